/*
 * Adds the status-bar inset to a view's top padding, and sets the status bar's icon colour through
 * the window's insets controller.
 */
package lib.base.util;

import android.view.View;
import android.view.Window;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * The app's one status-bar helper: keeps a bar clear of the status bar and sets the status bar's icon colour.
 */
public class StatusBarHelper {
    /** With fit, the view's top padding follows the status-bar inset the window gives it (0 when nothing overlaps). */
    public static void fitStatusBar(View view, boolean fit) {
        if (!fit) {
            // With fit false nothing changes, and a listener set by an earlier call stays in
            // place.
            return;
        }
        // Captured once, so each dispatch sets the starting padding plus the inset and repeated
        // dispatches never stack. Returning the insets unchanged leaves them for the view's
        // children.
        int top = view.getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            int inset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            v.setPadding(v.getPaddingLeft(), top + inset, v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });
    }

    /** Dark status-bar icons for a light background (light true), light icons otherwise. */
    public static void setLightStatusBar(Window window, boolean light) {
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(light);
    }
}
