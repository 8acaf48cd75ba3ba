package display.metrics.util;

import app.binding.ApplicationHolder;

/**
 * Screen density: dp to pixels.
 */
public class DensityUtils {
    public static float dpToPx(float dp) {
        return dp * ApplicationHolder.getResources().getDisplayMetrics().density;
    }
}
