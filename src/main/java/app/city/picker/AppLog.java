/*
 * Static logging helpers that send every message to Logger under one fixed tag for the city
 * picker. The format variants build the message with MessageFormat first, then pass it to the
 * plain variant of the same level.
 */
package app.city.picker;

import app.config.SecureStrings;

import java.text.MessageFormat;

import lib.base.util.Logger;

public class AppLog {

    private final static String TAG =
            SecureStrings.encrypt("");

    public final static void info(String message) {
        Logger.info(TAG, message);
    }

    public final static void infoFormat(String format, Object... params) {
        // MessageFormat fills placeholders such as {0} from params, and treats single quotes in
        // the pattern as quoting.
        info(MessageFormat.format(format, params));
    }

    public final static void error(Throwable e) {
        Logger.error(TAG, e);
    }

    public final static void debug(String message) {
        Logger.debug(TAG, message);
    }

    public final static void debugFormat(String format, Object... params) {
        debug(MessageFormat.format(format, params));
    }
}
