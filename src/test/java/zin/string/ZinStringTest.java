/*
 * Checks ZinString searching. indexOf reports every start, overlaps included, and the
 * multi-pattern form maps each pattern to its list, which is empty when the pattern is absent.
 * containsOr matches any pattern, ignoring case.
 */
package zin.string;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.List;

import org.junit.Test;

public class ZinStringTest {

    @Test(timeout = 10000)
    public void indexOfFindsOverlappingMatches() {
        assertEquals(Arrays.asList(0, 1, 2), new ZinString("aaaa").indexOf("aa"));
        // An empty pattern matches at 0, 1 and 2 of 'ab', the end included; the timeout would stop
        // an endless loop here.
        assertEquals(Arrays.asList(0, 1, 2), new ZinString("ab").indexOf(""));
        Map<String, List<Integer>> found = new ZinString("a`b`c").indexOf("`", "x");
        assertEquals(Arrays.asList(1, 3), found.get("`"));
        assertEquals(Collections.emptyList(), found.get("x"));
    }

    @Test
    public void containsOrIgnoresCase() {
        assertTrue(new ZinString("Hello World").containsOr("nope", "WORLD"));
        assertFalse(new ZinString("Hello World").containsOr("nope"));
    }
}
