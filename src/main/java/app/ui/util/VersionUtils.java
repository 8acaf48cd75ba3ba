package app.ui.util;

import android.os.Build;

import app.config.SecureStrings;
import sdk.base.core.DeviceInfo;

import java.text.MessageFormat;

public class VersionUtils {
    public static final String getSdkVersionName() {
        return MessageFormat.format(SecureStrings.encrypt(""), DeviceInfo.sdkInt());
    }

    public static final boolean isAndroid9OrLater() {
        return DeviceInfo.sdkInt() >= Build.VERSION_CODES.P;
    }
}
