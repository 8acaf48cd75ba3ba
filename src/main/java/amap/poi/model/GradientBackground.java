/*
 * The corner radius comes from a dimension through ApplicationHolder, so the drawable is built
 * without a Context.
 */
package amap.poi.model;

import android.graphics.drawable.GradientDrawable;

import app.binding.ApplicationHolder;

/** A chip's background: a left-to-right gradient, rounded. */
public class GradientBackground extends GradientDrawable {
    public GradientBackground(int startColor, int endColor) {
        super(Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
        setCornerRadius(ApplicationHolder.getResources().getDimension(R.dimen.home_chip_radius));
    }
}
