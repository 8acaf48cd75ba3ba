/*
 * Draws one column per ChartItem through ChartBaseView's column layout and text and line paints.
 * setData replaces the items and asks for a redraw. drawChart places each day's texts and icons at
 * fixed fractions of the height h, and it builds the two temperature lines across all columns
 * before stroking them. Taps are resolved by remembering the x of the last touch-down on the chart
 * and dividing it by the column width in the click listener.
 */
package amap.poi.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import core.main.widget.chart.item.ChartItem;

/**
 * The 15-day chart: for each day its date, day condition and icon, the highest and lowest temperatures on two lines,
 * night icon and condition, wind and AQI; a tap on a day tells the click listener.
 */
public class DailyView extends ChartBaseView {
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
    private final Paint chipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ChartItem> items = new ArrayList<>();
    private OnClickWeatherListener clickListener;
    /**
     * X of the last touch-down relative to the chart, read by the click listener that follows it.
     */
    private float touchX;

    @SuppressLint("ClickableViewAccessibility")
    public DailyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Returning false lets the click listener still fire after the touch.
        chart.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchX = event.getX();
            }
            return false;
        });
        chart.setOnClickListener(v -> {
            // The column is the touch x divided by the column width: with columnWidth 120 and
            // touchX 250, the tapped day is index 2. Out-of-range indexes are ignored.
            int index = (int) (touchX / columnWidth);
            if (clickListener != null && index >= 0 && index < items.size()) {
                clickListener.onClickWeather(items.get(index));
            }
        });
    }

    public void setData(List<ChartItem> list) {
        items.clear();
        items.addAll(list);
        refresh();
    }

    public void setOnUserScrollListener(UserScrollListener listener) {
        setScrollListener(listener);
    }

    public void setOnClickWeatherListener(OnClickWeatherListener listener) {
        clickListener = listener;
    }

    @Override
    protected int getColumnCount() {
        return items.size();
    }

    @Override
    protected void drawChart(Canvas canvas, float h) {
        // One range covers both lines, so the highs and lows are drawn on the same scale.
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (ChartItem item : items) {
            min = Math.min(min, item.getTemperatureMin());
            max = Math.max(max, item.getTemperatureMax());
        }
        Path maxLine = new Path(), minLine = new Path();
        float text = textPaint.getTextSize();
        for (int i = 0; i < items.size(); i++) {
            ChartItem item = items.get(i);
            float x = centerOf(i);
            canvas.drawText(dateFormat.format(item.getTime()), x, 0.06f * h, textPaint);
            canvas.drawText(item.getDayText(), x, 0.14f * h, textPaint);
            drawIcon(canvas, item.getDayIcon(), x, 0.22f * h);
            // Both temperatures are placed by yOf within the band from 0.34 h to 0.66 h.
            float yMax = yOf(item.getTemperatureMax(), min, max, 0.34f * h, 0.66f * h);
            float yMin = yOf(item.getTemperatureMin(), min, max, 0.34f * h, 0.66f * h);
            // The high's label sits half a text height above its point, and the low's label sits
            // 1.5 text heights below its point.
            canvas.drawText(item.getTemperatureMax() + "°", x, yMax - text / 2, textPaint);
            canvas.drawText(item.getTemperatureMin() + "°", x, yMin + text * 1.5f, textPaint);
            lineTo(maxLine, i, x, yMax);
            lineTo(minLine, i, x, yMin);
            drawIcon(canvas, item.getNightIcon(), x, 0.76f * h);
            canvas.drawText(item.getNightText(), x, 0.84f * h, textPaint);
            canvas.drawText(item.getWindDirection() + " " + Math.round(item.getWindLevel()), x, 0.9f * h, textPaint);
            // The AQI chip is the label's width plus one text size, half on each side. A 60 px
            // label at text size 30 gives a chip 90 px wide, centred on x, from 1.2 text sizes
            // above the baseline to 0.3 below it.
            float width = textPaint.measureText(item.getAqiName()) + text;
            chipPaint.setColor(item.getAqiColor());
            canvas.drawRoundRect(new RectF(x - width / 2, 0.97f * h - text * 1.2f, x + width / 2, 0.97f * h + text * 0.3f), text / 2, text / 2, chipPaint);
            canvas.drawText(item.getAqiName(), x, 0.97f * h, textPaint);
        }
        // The paths are stroked after the loop so that each line is drawn whole; the shared
        // linePaint has its colour changed between the two lines.
        linePaint.setColor(getResources().getColor(R.color.home_chart_line_max, null));
        canvas.drawPath(maxLine, linePaint);
        linePaint.setColor(getResources().getColor(R.color.home_chart_line_min, null));
        canvas.drawPath(minLine, linePaint);
    }

    /**
     * The first column starts the path, and every later column extends it.
     */
    private static void lineTo(Path path, int index, float x, float y) {
        if (index == 0) {
            path.moveTo(x, y);
        } else {
            path.lineTo(x, y);
        }
    }

    public interface UserScrollListener extends ChartBaseView.ScrollListener {
    }

    public interface OnClickWeatherListener {
        void onClickWeather(ChartItem item);
    }
}
