/*
 * Sends messages to android.util.Log at verbose, debug, info, warn and error level. The tag is
 * Weather unless the caller gives one, and log is another name for info.
 */
package lib.base.util;

import android.util.Log;

/**
 * The app's one logger: every caller logs through it, with or without a tag.
 */
public class Logger {
    private static final String TAG = "Weather";

    public static void verbose(String msg) {
        // String.valueOf turns a null message into the text null, so Log always receives a
        // non-null message.
        Log.v(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        info(TAG, msg);
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void warn(String msg) {
        warn(TAG, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(Throwable e) {
        error(TAG, e);
    }

    public static void error(String tag, Throwable e) {
        // The throwable's toString becomes the message, and passing the throwable itself adds the
        // stack trace. A null e logs the text null.
        Log.e(tag, String.valueOf(e), e);
    }
}
