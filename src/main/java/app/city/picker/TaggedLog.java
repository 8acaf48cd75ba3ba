/*
 * Static logging helpers like AppLog, except that the Logger tag is rebuilt on each call. It
 * formats a fixed pattern with the class TAG and the caller's tag object as its two arguments. The
 * format variants first build the message with MessageFormat and then pass it to the plain variant
 * of the same level.
 */
package app.city.picker;

import app.config.SecureStrings;

import java.text.MessageFormat;

import lib.base.util.Logger;

public class TaggedLog {

    private final static String TAG =
            SecureStrings.encrypt("");

    public final static void info(Object tag, String message) {
        // The caller's tag goes through MessageFormat, so any object works, and its text appears
        // in the Logger tag.
        Logger.info(MessageFormat.format(SecureStrings.encrypt(""), TAG, tag), message);
    }

    public final static void infoFormat(Object tag, String format, Object... params) {
        info(tag, MessageFormat.format(format, params));
    }

    public final static void error(Object tag, Throwable e) {
        Logger.error(MessageFormat.format(SecureStrings.encrypt(""), TAG, tag), e);
    }

    public final static void debug(Object tag, String message) {
        Logger.debug(MessageFormat.format(SecureStrings.encrypt(""), TAG, tag), message);
    }

    public final static void debugFormat(Object tag, String format, Object... params) {
        debug(tag, MessageFormat.format(format, params));
    }

}
