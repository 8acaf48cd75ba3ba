/*
 * Wraps one inner child view that is as wide as the column count times the column width and as
 * tall as the scroll view, so the scroll view can scroll across it. The child's onDraw hands the
 * canvas and height to the subclass's drawChart. The base sets up the paints from resources, tells
 * a listener of every scroll change, and offers helpers for placing points and icons.
 */
package amap.poi.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * A chart that scrolls sideways, one column an item: the subclass draws the columns, this gives it the paints, the
 * column width and the scroll listener.
 */
public abstract class ChartBaseView extends HorizontalScrollView {
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float columnWidth;
    protected final View chart;
    private ScrollListener scrollListener;

    public ChartBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        columnWidth = getResources().getDimension(R.dimen.home_chart_column);
        textPaint.setColor(getResources().getColor(R.color.home_chart_text, null));
        textPaint.setTextSize(getResources().getDimension(R.dimen.home_chart_text));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(getResources().getDimension(R.dimen.home_chart_line));
        // The child measures from getColumnCount on every layout, so refresh's requestLayout is
        // what lets new data change the width: 24 columns of 40 px give 960 px.
        chart = new View(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                setMeasuredDimension((int) (getColumnCount() * columnWidth),
                        getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
            }

            @Override
            protected void onDraw(Canvas canvas) {
                // Nothing is drawn when there are no columns, so drawChart can assume at least
                // one.
                if (getColumnCount() > 0) {
                    drawChart(canvas, getHeight());
                }
            }
        };
        addView(chart, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll();
        }
    }

    /** Measures and draws the chart again, after new data. */
    protected void refresh() {
        chart.requestLayout();
        chart.invalidate();
    }

    protected abstract int getColumnCount();

    protected abstract void drawChart(Canvas canvas, float height);

    /** The x of the middle of a column. */
    protected float centerOf(int column) {
        // With a 40 px column width, column 0 is centred at 20 px and column 3 at 140 px.
        return (column + 0.5f) * columnWidth;
    }

    /** Where value lies between min (at bottom) and max (at top). */
    protected static float yOf(int value, int min, int max, float top, float bottom) {
        // A linear map with min at the bottom. For value 25, min 20, max 30, top 10 and bottom
        // 110, the result is 110 - 5 * 100 / 10 = 60. When min equals max, the middle is used to
        // avoid dividing by zero.
        return max == min ? (top + bottom) / 2 : bottom - (value - min) * (bottom - top) / (max - min);
    }

    protected void drawIcon(Canvas canvas, int resId, float centerX, float centerY) {
        // A resource id of 0 draws nothing. The icon is a square of the home_chart_icon size
        // centred on the point, with the half size taken by integer division.
        Drawable icon = resId == 0 ? null : AppCompatResources.getDrawable(getContext(), resId);
        if (icon != null) {
            int half = getResources().getDimensionPixelSize(R.dimen.home_chart_icon) / 2;
            icon.setBounds((int) centerX - half, (int) centerY - half, (int) centerX + half, (int) centerY + half);
            icon.draw(canvas);
        }
    }

    public interface ScrollListener {
        void onScroll();
    }
}
