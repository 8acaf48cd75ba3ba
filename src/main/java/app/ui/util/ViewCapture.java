/*
 * Draws a view into a new bitmap of its current size. An unlaid view, 0 by 0, still gets a 1 by 1
 * bitmap instead of making createBitmap fail.
 */
package app.ui.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ViewCapture {
    public static Bitmap capture(View view, Bitmap.Config config) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), config);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
