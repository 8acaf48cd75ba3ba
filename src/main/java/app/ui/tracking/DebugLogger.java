package app.ui.tracking;

import app.config.SecureStrings;

import lib.base.util.Logger;

import java.text.MessageFormat;

public class DebugLogger {

    private static final String TAG = SecureStrings.encrypt("");

    /**
     * Whether logging is enabled.
     */
    private boolean enabled;

    /**
     * Log a message if logging is enabled.
     */
    public final void debug(String msg) {
        if (enabled) {
            Logger.debug(TAG, msg);
        }
    }

    /**
     * Format a message with MessageFormat and log it at debug level.
     *
     * @param format the message pattern
     * @param args the pattern arguments
     */
    public final void debugFormat(String format, Object... args) {
        debug(MessageFormat.format(format, args));
    }

    /**
     * Log an exception and it's stack trace, if logging is enabled.
     */
    public final void logException(Throwable e) {
        if (enabled) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Log a message at an information level, if logging is enabled.
     */
    public final void info(String msg) {
        if (enabled) {
            Logger.info(TAG, msg);
        }
    }

    public final void infoFormat(String format, Object... args) {
        info(MessageFormat.format(format, args));
    }

    /**
     * Set the enable field. True to enable logging statements.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
