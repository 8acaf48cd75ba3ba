/*
 * Fluent builder that holds a dialog's configuration, creates the dialog on the first show and
 * then reuses it. Setters store values and return this cast to the self type, so calls chain on
 * subclasses. show hands control to the current BackgroundSetter, which may delay the real show,
 * as the blur variant does. The dialog reads the builder's fields when it is created and started,
 * and calls back into the builder on creation and dismissal. BlurTask captures the host activity's
 * content view, blurs it off the main thread and delivers the result on the main thread.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.config.SecureStrings;
import app.task.Task;
import app.ui.util.ContextUtils;
import app.ui.util.ImageBlur;
import app.ui.util.ViewCapture;

import com.blessing.calendar.R;
import core.error.AppException;

import framework.ThreadUtils;
import framework.function.Action;

public abstract class DialogBuilder<Builder extends DialogBuilder, Dialog extends CustomDialog> {

    public Context context;
    private Dialog dialog;
    public int layoutRes;
    public boolean fullScreen = true;
    public int themeRes;
    public boolean canceledOnTouch = false;
    public boolean cancelable = true;
    public BackgroundSetter backgroundSetter;
    public Action onDismissCallback;

    public DialogBuilder(Context context) {
        this.context = context;
        // Every builder starts with a plain color background until another setter replaces it.
        setBackgroundResource(R.color.colorBlack_alp6);
    }

    private void showDialog() {
        dialog.show();
    }

    public Context getContext() {
        return context;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void onCreated(Dialog dialog) {
    }

    /**
     * Runs on dismissal: resources held by the background are released before the user callback
     * runs.
     */
    public void onDialogDismissed(Dialog dialog) {
        BackgroundSetter setter = backgroundSetter;
        if (setter != null) {
            setter.onRelease();
        }
        Action callback = onDismissCallback;
        if (callback != null) {
            callback.call();
        }
    }

    public Builder setBackgroundResource(int resId) {
        backgroundSetter = new BackgroundSetter() {
            @Override
            public void apply(ImageView view) {
                view.setImageResource(resId);
            }
        };
        return (Builder) this;
    }

    /**
     * The given bitmap is only referenced; this setter's onRelease does nothing, so the caller
     * keeps ownership of it.
     */
    public Builder setBackgroundBitmap(Bitmap bitmap) {
        backgroundSetter = new BackgroundSetter() {
            @Override
            public void apply(ImageView view) {
                view.setImageBitmap(bitmap);
            }
        };
        return (Builder) this;
    }

    public Builder useBitmapBackground() {
        backgroundSetter = new BitmapBackground(this);
        return (Builder) this;
    }

    public Builder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return (Builder) this;
    }

    public Builder setCanceledOnTouchOutside(boolean canceledOnTouch) {
        this.canceledOnTouch = canceledOnTouch;
        return (Builder) this;
    }

    public Builder setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return (Builder) this;
    }

    public Builder setLayoutResource(int layoutRes) {
        this.layoutRes = layoutRes;
        return (Builder) this;
    }

    public Builder setOnDismissCallback(Action onDismissCallback) {
        this.onDismissCallback = onDismissCallback;
        return (Builder) this;
    }

    public Builder setThemeResource(int themeRes) {
        this.themeRes = themeRes;
        return (Builder) this;
    }

    /**
     * Returns the dialog at once, even when a background setter has deferred the actual show.
     */
    public Dialog show() {
        if (dialog == null) {
            dialog = createDialog(context);
        }
        if (!dialog.isShowing()) {
            BackgroundSetter setter = backgroundSetter;
            if (setter != null) {
                setter.onShow(() -> dialog.show());
            } else {
                dialog.show();
            }
        }
        return dialog;
    }

    public abstract Dialog createDialog(Context context);

    /**
     * Hooks for a dialog background: onShow decides when the dialog is shown and by default shows
     * it at once, apply paints the background view in onStart, and onRelease frees resources at
     * dismissal.
     */
    public static abstract class BackgroundSetter {

        public abstract void apply(ImageView view);

        public void onRelease() {
        }

        public void onShow(Action callback) {
            callback.call();
        }
    }

    public static final class BlurTask extends Task {

        public ResultListener listener;
        public Context context;

        public BlurTask(Context context) {
            this.context = context;
        }

        /**
         * Runs off the main thread; the capture is recycled once blurred, because only the blurred
         * bitmap is passed on.
         */
        private void blurAndPost(Bitmap bitmap) {
            Bitmap blurredBitmap = ImageBlur.blur(context, bitmap);

            bitmap.recycle();

            ThreadUtils.runOnMainThread(() -> onBlurred(blurredBitmap));
        }

        private void onBlurred(Bitmap bitmap) {
            // If the task was cancelled while blurring, the result is recycled here and never
            // delivered; finish is called in both cases.
            if (isCancelled()) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } else if (listener != null) {
                listener.onResult(bitmap);
            }
            finish();
        }

        public BlurTask setListener(ResultListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void doWork() throws Throwable {
            Activity activity = ContextUtils.INSTANCE.getActivity(context);
            // A context with no activity behind it has no content view to capture, so the task
            // fails instead.
            if (activity == null) {
                fail(new AppException(SecureStrings.encrypt("")));
                return;
            }

            View view = activity.findViewById(android.R.id.content);
            Bitmap bitmap = ViewCapture.capture(view, Bitmap.Config.ARGB_8888);

            ThreadUtils.runInBackground(() -> blurAndPost(bitmap));
        }

        public interface ResultListener {
            void onResult(Bitmap bitmap);
        }
    }
}
