/*
 * Wraps a string and answers searches on it by delegating to a ZinService.
 * ZinPrivate.decideService chooses that service and returns a JavaLogic built on String methods.
 * indexOf gives every start position of a substring, overlapping ones included, and containsOr
 * reports whether any of several substrings occurs, ignoring case.
 */
package zin.string;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZinString {

    public enum Method {
        SUBSTRING, INDEX_OF, CONTAINS
    }

    private final ZinService zinService;

    /**
     * decideService does not read its method argument and returns a JavaLogic in every case.
     */
    public ZinString(String str) {
        zinService = ZinPrivate.decideService(str, null);
    }

    /**
     * Returns true if any argument occurs in the string, ignoring case. With no arguments it
     * returns false.
     */
    public boolean containsOr(String... substrings) {
        return zinService.containsOr(substrings);
    }

    public List<Integer> indexOf(String substring) {
        return zinService.indexOf(substring);
    }

    /**
     * Each argument is searched for by its toString() and mapped to its positions. For "abab",
     * indexOf("a", "b") gives {a=[0, 2], b=[1, 3]}. A repeated argument overwrites the same key.
     */
    public <T> Map<T, List<Integer>> indexOf(T... substrings) {
        Map<T, List<Integer>> op = new HashMap<>();
        for (T t : substrings)
            op.put(t, indexOf(t.toString()));
        return op;
    }

    private static class ZinPrivate {
        private static ZinService decideService(String str, Method method) {
            return new JavaLogic(str);
        }
    }

    private static abstract class ZinService {
        /**
         * The wrapped string, which toString returns unchanged.
         */
        public String str;

        private ZinService(String str) {
            this.str = str;
        }

        public abstract List<Integer> indexOf(String substring);

        public abstract boolean containsOr(String... substrings);
    }

    private static class JavaLogic extends ZinService {

        public JavaLogic(String str) {
            super(str);
        }

        @Override
        public List<Integer> indexOf(String substring) {
            List<Integer> op = new ArrayList<>();
            // Restarting at in + 1 counts overlapping matches: "aaa" searched for "aa" gives [0,
            // 1]. The search ends at the end of str, so "ab" searched for "" gives [0, 1, 2].
            for (int in = str.indexOf(substring, 0); in != -1; in = in < str.length() ? str.indexOf(substring, in + 1) : -1)
                op.add(in);
            return op;
        }

        @Override
        public boolean containsOr(String... substrings) {
            // Both sides are lowercased before the check, so "ABC" matches "bc".
            for (String s : substrings)
                if (str.toLowerCase().contains(s.toLowerCase()))
                    return true;
            return false;
        }
    }

    @Override
    public String toString() {
        return zinService.str;
    }
}
