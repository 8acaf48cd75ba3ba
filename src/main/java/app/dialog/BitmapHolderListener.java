/*
 * Result listener that writes the blurred bitmap straight into a BitmapBackground's field, where
 * apply reads it when the dialog starts.
 */
package app.dialog;

import android.graphics.Bitmap;

public final class BitmapHolderListener implements DialogBuilder.BlurTask.ResultListener {

    public final BitmapBackground background;

    public BitmapHolderListener(BitmapBackground background) {
        this.background = background;
    }

    @Override
    public final void onResult(Bitmap bitmap) {
        this.background.bitmap = bitmap;
    }
}
