/*
 * Static helpers that log to Logger under one shared tag at info, debug or error level. The Format
 * variants build the text with MessageFormat first, so placeholders are {0}, {1} and so on, and
 * single quotes in a pattern act as quoting.
 */
package app.weather.log;

import app.config.SecureStrings;

import lib.base.util.Logger;

import java.text.MessageFormat;

/**
 * Logging helpers that write under a fixed tag.
 */
public class WeatherLog {
    private static final String TAG = SecureStrings.encrypt("");

    public static final void logInfo(String log) {
        Logger.info(TAG, log);
    }

    public static final void logInfoFormat(String format, Object... args) {
        logInfo(MessageFormat.format(format, args));
    }

    public static final void logError(Throwable throwable) {
        Logger.error(TAG, throwable);
    }

    public static final void logDebug(String log) {
        Logger.debug(TAG, log);
    }

    public static final void logDebugFormat(String format, Object... args) {
        logDebug(MessageFormat.format(format, args));
    }
}
