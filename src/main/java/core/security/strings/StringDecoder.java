/*
 * decode returns its argument as it is, null included.
 */
package core.security.strings;

/**
 * String hider: no decoder is built, so it gives back the text it is handed.
 */
public class StringDecoder {
    public static String decode(String hidden) {
        return hidden;
    }
}
