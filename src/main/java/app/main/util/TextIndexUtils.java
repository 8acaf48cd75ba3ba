/*
 * Collects match starts that do not overlap: after a hit, the search resumes past the match, so
 * "aa" in "aaaa" gives 0 and 2.
 */
package app.main.util;

import java.util.ArrayList;
import java.util.List;

public class TextIndexUtils {
    /**
     * The start indexes of target in text, from the left, at most max of them.
     */
    public static List<Integer> findIndexes(String text, String target, int max) {
        List<Integer> indexes = new ArrayList<>();
        int index = text.indexOf(target);
        // The length check stops an empty target at the end of text: "" in "abc" gives 0, 1 and 2.
        while (index != -1 && index < text.length() && indexes.size() < max) {
            indexes.add(index);
            index = text.indexOf(target, index + Math.max(1, target.length()));
        }
        return indexes;
    }
}
