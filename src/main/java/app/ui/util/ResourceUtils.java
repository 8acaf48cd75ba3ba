/*
 * Every call reads through ApplicationHolder.getResources(). Drawables and colours are looked up
 * with a null theme, so no theme attributes are resolved.
 */
package app.ui.util;

import android.graphics.drawable.Drawable;

import app.binding.ApplicationHolder;

/**
 * The app's one resource helper: reads resources of the application context.
 */
public class ResourceUtils {
    /** The drawable with its bounds set to its intrinsic size, ready for setCompoundDrawables. */
    public static Drawable getDrawable(int resId) {
        Drawable drawable = ApplicationHolder.getResources().getDrawable(resId, null);
        // A drawable without bounds draws at zero size when passed to setCompoundDrawables, so the
        // bounds are set here.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public static String getString(int resId) {
        return ApplicationHolder.getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return ApplicationHolder.getResources().getColor(resId, null);
    }
}
