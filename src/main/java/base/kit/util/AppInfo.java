/*
 * Reads the running package's label, version name and version code through the application
 * context. Each version getter asks the package manager again on every call. If the package can't
 * be found, it falls back to an empty name or to code 0.
 */
package base.kit.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.binding.ApplicationHolder;

/**
 * The app's one helper for its own name and version, read from the package.
 */
public class AppInfo {
    public static String getAppName() {
        return ApplicationHolder.getAppContext().getApplicationInfo()
                .loadLabel(ApplicationHolder.getAppContext().getPackageManager()).toString();
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    public static long getVersionCode() {
        PackageInfo info = packageInfo();
        // getLongVersionCode exists only from API 28, so this call needs that level or higher.
        return info == null ? 0 : info.getLongVersionCode();
    }

    private static PackageInfo packageInfo() {
        try {
            return ApplicationHolder.getAppContext().getPackageManager()
                    .getPackageInfo(ApplicationHolder.getAppContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
