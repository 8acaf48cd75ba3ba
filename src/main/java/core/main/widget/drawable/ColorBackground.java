/*
 * A GradientDrawable filled with one ARGB colour. Its corners are rounded by the home_chip_radius
 * dimension, read in pixels from the application's resources when the drawable is built.
 */
package core.main.widget.drawable;

import android.graphics.drawable.GradientDrawable;

import app.binding.ApplicationHolder;

import com.blessing.calendar.R;

/** A chip's background: one colour, rounded. */
public class ColorBackground extends GradientDrawable {
    public ColorBackground(int color) {
        setColor(color);
        setCornerRadius(ApplicationHolder.getResources().getDimension(R.dimen.home_chip_radius));
    }
}
