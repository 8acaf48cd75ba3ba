package app.ui.util;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.binding.ApplicationHolder;

/**
 * The app's one resource helper: reads resources of the application context.
 */
public class ResourceUtils {
    public static String getString(int resId) {
        return ApplicationHolder.getResources().getString(resId);
    }

    /** The drawable with its bounds set to its own size (as compound drawables need). */
    public static Drawable getDrawable(int resId) {
        Drawable drawable = ContextCompat.getDrawable(ApplicationHolder.getAppContext(), resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
