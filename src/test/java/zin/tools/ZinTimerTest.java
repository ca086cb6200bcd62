/*
 * Checks the console output of ZinTest and ZinTimer by swapping System.out for a buffer while each
 * action runs. The order matters. A task run twice logs two finish marks on the ZinTest timer, and
 * printing all timers repeats them. Only then is the default timer used and printed.
 */
package zin.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import zin.test.ZinTest;
import zin.user.ZinTestUser;

public class ZinTimerTest {

    private static String printed(Runnable action) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush makes every println reach the buffer, and finally restores System.out even if
        // the action throws.
        System.setOut(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setOut(console);
        }
        return out.toString();
    }

    /**
     * The default timer must stay unused until printTimeLogOfAllTimers has run, so all of this
     * stands in one test.
     */
    @Test
    public void tasksAndTimersPrintTheirMarks() {
        int[] runs = { 0 };
        ZinTestUser task = new ZinTestUser("count") {
            @Override
            public void testTask() {
                runs[0]++;
            }
        };
        ZinTest.Setting.setIteration(2);
        String testLog;
        try {
            testLog = printed(() -> ZinTest.test(task));
        } finally {
            // Iteration is reset to 1 so that later tests run tasks once.
            ZinTest.Setting.setIteration(1);
        }
        assertEquals(2, runs[0]);
        // Splitting on the mark gives one more piece than there are marks, so 3 pieces means 2
        // marks.
        assertEquals(2, testLog.split("timer ZinTest finished").length - 1);
        assertTrue(testLog.contains("timer ZinTest finished 'count' task"));

        assertTrue(printed(ZinTimer::printTimeLogOfAllTimers).contains("timer ZinTest finished 'count' task"));

        String defaultLog = printed(() -> {
            ZinTimer.logTime(false);
            ZinTimer.logTime("second");
        });
        assertTrue(defaultLog.startsWith("timer " + ZinTimer.Setting.getDefaultTimerName() + " finished second task in "));
        assertTrue(printed(ZinTimer::printTimeLog).contains("finished To-Start task in 0 ms. Total time=0"));
    }
}
