/*
 * Returns a new bitmap the size of the input, then recycles the shrunken one it made along the
 * way.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap by scaling it down and back up with filtering.
 */
public class ImageBlur {
    private static final int SCALE = 8;

    public static Bitmap blur(Context context, Bitmap bitmap) {
        // A 1080x1920 bitmap goes down to 135x240 and back up. The max with 1 keeps a side shorter
        // than 8 pixels from becoming 0, which createScaledBitmap rejects.
        int width = Math.max(1, bitmap.getWidth() / SCALE);
        int height = Math.max(1, bitmap.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
        small.recycle();
        return blurred;
    }
}
