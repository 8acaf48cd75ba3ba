/*
 * Throws IllegalArgumentException for a null key. Any other key passes, including an empty one.
 */
package base.util;

public class KeyChecks {
    public static void checkKey(String key) {
        if (key == null) {
            throw new IllegalArgumentException("key is null");
        }
    }
}
