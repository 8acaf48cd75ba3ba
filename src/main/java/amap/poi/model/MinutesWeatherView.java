/*
 * setData stores the points, picks the colour, shows the view and redraws. onDraw then scales the
 * curve so the largest value reaches the top edge.
 */
package amap.poi.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.weather.common.PrecipitationCurve;

/** The minute-by-minute precipitation of the next two hours, as a curve; shown once it has data. */
public class MinutesWeatherView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<PrecipitationCurve.Point> points = new ArrayList<>();

    public MinutesWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.home_chart_line));
    }

    public void setData(PrecipitationData.Type type, List<PrecipitationCurve.Point> list) {
        points.clear();
        points.addAll(list);
        // Only SNOW gets the snow colour; every other type is drawn in the rain colour.
        paint.setColor(getResources().getColor(type == PrecipitationData.Type.SNOW ? R.color.home_snow : R.color.home_rain, null));
        setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float max = 0;
        for (PrecipitationCurve.Point point : points) {
            max = Math.max(max, point.getValue());
        }
        Path curve = new Path();
        for (int i = 0; i < points.size(); i++) {
            // Points are spread evenly across the width. With 7 points and a width of 600 px they
            // are 100 px apart, and a single point sits at x 0.
            float x = points.size() == 1 ? 0 : i * getWidth() / (float) (points.size() - 1);
            // Heights are measured from the bottom edge: with max 2 and a height of 200, a value
            // of 1 lands at y 100. When every value is 0 the curve lies flat on the bottom.
            float y = getHeight() - (max == 0 ? 0 : points.get(i).getValue() / max * getHeight());
            if (i == 0) {
                curve.moveTo(x, y);
            } else {
                curve.lineTo(x, y);
            }
        }
        canvas.drawPath(curve, paint);
    }
}
