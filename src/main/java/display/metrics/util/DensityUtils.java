/*
 * Scales dp by the application's display density without rounding, so 16dp at density 2.0 gives
 * 32.0 pixels.
 */
package display.metrics.util;

import app.binding.ApplicationHolder;

/**
 * The app's one size helper: converts dp to pixels with the screen's density.
 */
public class DensityUtils {
    public static float dpToPx(float dp) {
        return dp * ApplicationHolder.getResources().getDisplayMetrics().density;
    }
}
