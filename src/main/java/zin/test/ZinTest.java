/*
 * Runs each ZinTestUser's testTask a configurable number of times under one shared ZinTimer and
 * logs a lap after each user. The timer name and iteration count are static and shared by all
 * callers, and they are changed through Setting. Constructing a ZinTest runs the tests
 * immediately.
 */
package zin.test;

import zin.tools.ZinTimer;
import zin.user.ZinTestUser;

public class ZinTest {

    private static String defaultTimerName = "ZinTest";
    private static int iteration = 1;

    public ZinTest(ZinTestUser... users) {
        this(false, users);
    }

    public ZinTest(boolean shouldPrintRightThere, ZinTestUser... users) {
        test(shouldPrintRightThere, users);
    }

    public static void test(ZinTestUser... users) {
        test(false, users);
    }

    public static void test(boolean shouldPrintRightThere,ZinTestUser... users) {
        // Restarting the timer discards earlier laps under this name, so the log covers only this
        // call's users.
        ZinTimer.startTimer(defaultTimerName);
        for (int j = 0; j < users.length; j++) {
            for (int i = 0; i < iteration; i++)
                users[j].testTask();
            // The lap covers every iteration of this user and is labelled with its task name in
            // single quotes.
            ZinTimer.logTimer(defaultTimerName, shouldPrintRightThere,'\'' + users[j].taskName + '\'');
        }
        // When laps are not printed as they are logged, the whole log is printed once at the end.
        if(! shouldPrintRightThere)
        ZinTimer.printTimeLog(defaultTimerName);
    }

    public static class Setting {
        public static String getDefaultTimerName() {
            return defaultTimerName;
        }

        public static int getIteration() {
            return iteration;
        }

        public static void setDefaultTimerName(String defaultTimerName) {
            ZinTest.defaultTimerName = defaultTimerName;
        }

        /**
         * With zero or a negative count, testTask is never called, but a lap is still logged for
         * each user.
         */
        public static void setIteration(int iteration) {
            ZinTest.iteration = iteration;
        }
    }
}
