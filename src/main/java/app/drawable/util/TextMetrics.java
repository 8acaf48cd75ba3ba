/*
 * Holds a text run's pixel width, line height and baseline offset, computed from a Paint's integer
 * font metrics. measure returns a new instance, while measureInto overwrites the fields of one the
 * caller passes in.
 */
package app.drawable.util;

import android.graphics.Paint;

/**
 * 文本尺寸
 *
 */
public class TextMetrics {

    public int width;
    public int height;
    public int baseline;

    public TextMetrics() {
    }

    public TextMetrics(int width, int height, int baseline) {
        this.width = width;
        this.height = height;
        this.baseline = baseline;
    }

    public static TextMetrics measure(String text, Paint paint) {

        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();

        // ascent is negative and descent positive, so ascent -30 and descent 8 give a height of
        // 38.
        final int textHeight = Math.abs(metrics.ascent - metrics.descent);

        // Width is truncated toward zero from measureText. Baseline is the distance from the top
        // down to the baseline, which is 30 in the example above.
        return new TextMetrics((int) paint.measureText(text), textHeight, Math.abs(metrics.ascent));
    }

    public static void measureInto(String text, Paint paint, TextMetrics metrics) {

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();

        final int textHeight = Math.abs(fm.ascent - fm.descent);

        metrics.width = (int) paint.measureText(text);
        metrics.height = textHeight;
        metrics.baseline = Math.abs(fm.ascent);
    }

}
