/*
 * A ViewPager with no behavior of its own except getLightStatusBar, which always answers false, so
 * callers never switch to dark status bar icons for it.
 */
package amap.poi.model;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The home pager of city pages. */
public class WeatherViewPager extends ViewPager {
    public WeatherViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the status bar wants dark icons: not over the pages, which lie on the dark weather background. */
    public boolean getLightStatusBar() {
        return false;
    }
}
