package app.ui.util;

import app.binding.ApplicationHolder;

/**
 * The app's one resource helper: reads resources of the application context.
 */
public class ResourceUtils {
    public static String getString(int resId) {
        return ApplicationHolder.getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return ApplicationHolder.getResources().getColor(resId, null);
    }
}
