package zin.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ZIOTest {

    @Test
    public void arrayJoinsEnumsByName() {
        assertEquals("SECONDS, 5", ZIO.arrToStringWithSeparator(new Object[] { TimeUnit.SECONDS, 5 }, ", "));
    }

    @Test
    public void stackTraceIsText() {
        String trace = ZIO.getStackTrace(new IllegalStateException("boom"));
        assertTrue(trace.startsWith("java.lang.IllegalStateException: boom"));
        assertTrue(trace.contains("at zin.tools.ZIOTest.stackTraceIsText"));
    }
}
