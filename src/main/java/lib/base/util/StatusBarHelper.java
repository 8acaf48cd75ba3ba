package lib.base.util;

import android.app.Activity;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * The status bar: the colour of its icons, and views that sit under it.
 */
public class StatusBarHelper {
    /** Dark status-bar icons on a light screen (light = true), light ones otherwise. */
    public static void apply(Activity activity, boolean light) {
        if (activity == null) {
            return;
        }
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(light);
    }

    /** Pads the top of the view by the status bar's height where the window draws under it. */
    public static void fitStatusBar(View view, boolean fit) {
        if (view == null || !fit) {
            return;
        }
        int top = view.getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            int inset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            v.setPadding(v.getPaddingLeft(), top + inset, v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });
    }
}
