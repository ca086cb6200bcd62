/*
 * Checks that arrToStringWithSeparator prints enums by name and joins elements with the given
 * separator.
 */
package zin.tools;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ZIOTest {

    @Test
    public void arrayJoinsEnumsByName() {
        assertEquals("SECONDS, 5", ZIO.arrToStringWithSeparator(new Object[] { TimeUnit.SECONDS, 5 }, ", "));
    }
}
