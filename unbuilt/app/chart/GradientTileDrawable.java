/*
 * Draws a pill-shaped bar filled with a horizontal gradient, then tiles a bitmap along its width.
 * setBounds computes the corner radius and installs the gradient shader on the inherited paint, so
 * it must run before draw. Until it runs, radius is 0 and no shader is set.
 */
package app.chart;

import androidx.annotation.NonNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import amap.poi.model.BezierPaths;

import c.app.ui.drawable.TileDrawable;

/**
 * 渐变色拉伸图形
 * <p>
 * 颜色渐变的圆角图形 - 尾部为圆角，中间为可拉伸的内容部分
 *
 */
public class GradientTileDrawable extends TileDrawable {

    private final int startColor;
    private final int endColor;
    private final Bitmap tileBitmap;
    private Shader shader;
    private float radius;

    public GradientTileDrawable(Bitmap tileBitmap, int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.tileBitmap = tileBitmap;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Once setBounds has installed a shader, the shader supplies the fill; the start colour
        // alone shows only without one.
        paint.setColor(startColor);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        // Steps from 0 by the bitmap's width, so a width of 100 with a 30-pixel bitmap gives calls
        // at 0, 30, 60 and 90.
        for (int x = 0; x < getWidth(); x += tileBitmap.getWidth()) {
            BezierPaths.INSTANCE.drawBitmapAbove(canvas, tileBitmap, x, getHeight(), paint);
        }
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);

        // Half the height turns the ends into full semicircles, so a height of 40 gives a radius
        // of 20.
        radius = getHeight() / 2f;

        // The gradient runs horizontally at mid-height from left to right, and CLAMP repeats the
        // end colours beyond those points.
        shader = new LinearGradient(left, radius, right, radius, startColor, endColor,
                Shader.TileMode.CLAMP);

        paint.setShader(shader);
    }
}
