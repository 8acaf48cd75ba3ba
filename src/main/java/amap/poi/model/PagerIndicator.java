/*
 * Draws a row of dots, one per page, with the pager's selected page in the highlight color.
 * setCount sets how many dots and is never read from the pager, so callers keep it in step; attach
 * reads the pager's current item, then follows page selections, and each change redraws the view.
 */
package amap.poi.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** One dot a page, the current page's highlighted. */
public class PagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void attach(ViewPager pager) {
        current = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getResources().getDimension(R.dimen.home_indicator_radius);
        float step = radius * 4;
        // Centers the row: adjacent dot centers are step apart, so the row spans step*(count-1).
        // For example, width 100, radius 5 and count 3 give step 20, first center 30, and centers
        // at 30, 50 and 70.
        float x = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(getResources().getColor(i == current ? R.color.home_indicator_current : R.color.home_indicator, null));
            canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
