package amap.poi.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A block of a page: a vertical column of views. */
public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
