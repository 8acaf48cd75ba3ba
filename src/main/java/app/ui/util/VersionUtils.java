/*
 * Reports the running API level, formatted through a MessageFormat pattern, and whether the device
 * runs Android 9 (API 28) or later.
 */
package app.ui.util;

import android.os.Build;

import app.config.SecureStrings;

import java.text.MessageFormat;

public class VersionUtils {
    public static final String getSdkVersionName() {
        return MessageFormat.format(SecureStrings.encrypt(""), Build.VERSION.SDK_INT);
    }

    public static final boolean isAndroid9OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
