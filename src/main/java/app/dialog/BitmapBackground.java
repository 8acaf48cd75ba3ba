/*
 * Background setter that shows the dialog only after a blurred capture of the host activity's
 * content view is ready. onShow starts a DialogBuilder.BlurTask with three listeners: the result
 * listener stores the bitmap here, the error listener logs, and the completion listener runs the
 * show callback. apply then paints that bitmap, or a color resource when none is held. onRelease
 * cancels the task and recycles the bitmap, so the bitmap field is owned here between show and
 * release.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.config.SecureStrings;
import app.task.Task;

import com.blessing.calendar.R;

import lib.base.util.Logger;
import framework.function.Action;

/**
 * Uses a blurred capture of the current screen as the dialog background.
 */
public class BitmapBackground extends DialogBuilder.BackgroundSetter {

    public final DialogBuilder builder;
    public Bitmap bitmap;
    public Task task;

    public BitmapBackground(DialogBuilder builder) {
        this.builder = builder;
    }

    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static void logError(Throwable throwable) {
        Logger.error(SecureStrings.encrypt(""), throwable);
    }

    public static void runCallback(Action callback) {
        callback.call();
    }

    @Override
    public void onRelease() {
        // Cancelling first means a blur still in flight recycles its own result in
        // BlurTask.onBlurred instead of handing it here after the field is cleared.
        task.cancel();
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void onShow(Action callback) {
        // A bitmap left from an earlier showing is recycled before a new capture replaces it.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }

        // run BlurTask
        (task = new DialogBuilder.BlurTask(builder.getContext())
                .setListener(new BitmapHolderListener(this))
                .addListener(LogErrorListener.INSTANCE)
                .addListener(new RunnableCompletion(callback)))
                .start();
    }

    @Override
    public void apply(ImageView view) {
        // Falls back to a color when no result was delivered, for example after a failed or
        // cancelled blur, or when the bitmap was already recycled.
        if (bitmap == null || bitmap.isRecycled()) {
            view.setBackgroundResource(R.color.colorBlack_alp2);
        } else {
            view.setImageBitmap(bitmap);
        }
    }

    public void updateBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
