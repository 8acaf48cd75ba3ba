/*
 * Draws a pill-shaped bar in one solid colour and tiles a bitmap across its width. setBounds sets
 * the corner radius, so drawing before it gives square corners.
 */
package app.chart;

import androidx.annotation.NonNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import amap.poi.model.BezierPaths;

import c.app.ui.drawable.TileDrawable;

/**
 * 圆角拉伸图形
 * <p>
 * 可拉伸的圆角图形 - 尾部为圆角，中间为可拉伸的内容部分
 *
 */
public class RoundedTileDrawable extends TileDrawable {

    private final int color;
    private final Bitmap bitmap;
    private float radius;

    public RoundedTileDrawable(Bitmap bitmap, int color) {
        this.color = color;
        this.bitmap = bitmap;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        paint.setColor(color);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);

        // Makes one drawBitmapAbove call per bitmap width, starting at 0. The last tile may extend
        // past getWidth(): width 100 with a 30-pixel bitmap ends at x = 90.
        for (int x = 0; x < getWidth(); x += bitmap.getWidth()) {
            BezierPaths.INSTANCE.drawBitmapAbove(canvas, bitmap, x, getHeight(), paint);
        }
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);

        // A radius of half the height rounds each end into a semicircle.
        radius = getHeight() / 2f;
    }
}
