/*
 * Draws one column per Forecast24Data hour through ChartBaseView. setForecast stores the data, the
 * sunrise and sunset texts and the current time, then asks for a redraw. drawChart finds the
 * temperature range, draws each column's texts, icon and AQI, and strokes one temperature line
 * through all columns at the end.
 */
package amap.poi.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import core.main.weather.util.DateChecker;

/**
 * The 24-hour chart: for each hour its time (or "now"), sunrise or sunset in it, its icon, its temperature on a line,
 * the wind direction and the AQI.
 */
public class HourlyView extends ChartBaseView {
    private final SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private Forecast24Data data;
    private String sunrise;
    private String sunset;
    private long now;

    public HourlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setForecast(Forecast24Data data, String sunrise, String sunset, long now) {
        this.data = data;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.now = now;
        refresh();
    }

    @Override
    protected int getColumnCount() {
        // No data means zero columns.
        return data == null ? 0 : data.mForecastHour.size();
    }

    @Override
    protected void drawChart(Canvas canvas, float h) {
        List<Forecast24Data.ForecastHour> hours = data.mForecastHour;
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (Forecast24Data.ForecastHour hour : hours) {
            min = Math.min(min, hour.mTemperature);
            max = Math.max(max, hour.mTemperature);
        }
        Path line = new Path();
        for (int i = 0; i < hours.size(); i++) {
            Forecast24Data.ForecastHour hour = hours.get(i);
            float x = centerOf(i);
            float y = yOf(hour.mTemperature, min, max, 0.45f * h, 0.7f * h);
            // An hour counts as "now" only when DateChecker.hourOf matches and it lies less than
            // an hour (3600000 ms) from now. The same hour a day later fails the time check.
            boolean isNow = DateChecker.hourOf(hour.mPredictTime) == DateChecker.hourOf(now) && Math.abs(hour.mPredictTime - now) < 3600000L;
            canvas.drawText(isNow ? getResources().getString(R.string.text_now) : hourFormat.format(hour.mPredictTime), x, 0.1f * h, textPaint);
            // Sunrise is checked first, so when both fall in one hour, the sunrise label wins.
            String sun = hourOf(sunrise) == DateChecker.hourOf(hour.mPredictTime) ? getResources().getString(R.string.text_sunrise, sunrise)
                    : hourOf(sunset) == DateChecker.hourOf(hour.mPredictTime) ? getResources().getString(R.string.text_sunset, sunset) : null;
            if (sun != null) {
                canvas.drawText(sun, x, 0.2f * h, textPaint);
            }
            drawIcon(canvas, hour.mIcon, x, 0.3f * h);
            canvas.drawText(hour.mTemperature + "°", x, y - textPaint.getTextSize() / 2, textPaint);
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
            canvas.drawText(hour.mWindDir, x, 0.84f * h, textPaint);
            if (hour.mAqiDesc != null) {
                // textPaint is shared by every text, so its colour is restored after the AQI text.
                int color = textPaint.getColor();
                textPaint.setColor(hour.mAqiLevelColor);
                canvas.drawText(hour.mAqiDesc, x, 0.95f * h, textPaint);
                textPaint.setColor(color);
            }
        }
        linePaint.setColor(getResources().getColor(R.color.home_chart_line, null));
        canvas.drawPath(line, linePaint);
    }

    /** The hour of an "HH:mm" time; -1 when there is none. */
    private static int hourOf(String time) {
        try {
            return Integer.parseInt(time.substring(0, time.indexOf(':')));
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
