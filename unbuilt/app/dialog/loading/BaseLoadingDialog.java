/*
 * Base for a modal loading dialog that cannot be cancelled with back or by touching outside it.
 * Subclasses supply the layout and a dismiss hook, and show and dismiss track visibility in a flag
 * shared by all instances.
 */
package app.dialog.loading;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.blessing.calendar.R;

public abstract class BaseLoadingDialog
{
    public Activity activity;
    public Dialog dialog;
    public View contentView;
    public static boolean isDialogShowing;

    public BaseLoadingDialog(final Activity activity) {
        this.dialog = null;
        this.activity = activity;
        // getLayoutId runs inside this super constructor, before subclass fields are set, so it
        // must not read them.
        this.contentView = LayoutInflater.from(activity).inflate(this.getLayoutId(), null);
        if (this.dialog == null) {
            this.dialog = new Dialog(activity, R.style.LoadingDialog);
        }
        this.dialog.setContentView(this.contentView);
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
    }

    public void dismiss() {
        if (this.dialog != null && this.dialog.isShowing() && this.activity != null) {
            this.dialog.dismiss();
            BaseLoadingDialog.isDialogShowing = false;
            this.onDismissed();
        }
    }

    public void show() {
        // Nothing is shown for an activity that is finishing.
        if (this.dialog != null && !this.dialog.isShowing() && this.activity != null && !this.activity.isFinishing()) {
            this.dialog.show();
            BaseLoadingDialog.isDialogShowing = true;
        }
    }

    public abstract int getLayoutId();

    public abstract void onDismissed();
}
