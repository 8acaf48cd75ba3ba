/*
 * Formats and parses epoch milliseconds with SimpleDateFormat.
 */
package lib.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's one date helper.
 */
public class DateUtils {
    /**
     * Uses the caller's format as it is, with that format's own zone and locale.
     */
    public static String format(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    /** The time of text in the format, or 0 when it is not one. */
    public static long parse(String text, SimpleDateFormat format) {
        try {
            return format.parse(text).getTime();
        } catch (ParseException | RuntimeException e) {
            // RuntimeException is caught as well, so a null text or a null format also yields 0
            // instead of throwing.
            return 0L;
        }
    }

    /**
     * Builds a new formatter on each call, in the default locale and zone, so no formatter is
     * shared across threads.
     */
    public static String toDateString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
