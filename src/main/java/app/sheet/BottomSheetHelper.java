/*
 * Wraps a BottomSheetDialog around a layout that is inflated once in the constructor, and relays
 * the dialog's show and dismiss events to an optional Callback. Both listeners read the callback
 * field only when an event fires. A callback therefore set any time before show still receives
 * that show's events.
 */
package app.sheet;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 底部抽屉帮助类
 */
public class BottomSheetHelper {

    private final Context context;
    private BottomSheetDialog dialog;
    private View contentView;
    private final int layoutRes;
    private Callback callback;

    /**
     * Hooks fired from the dialog's listeners. On every show, onContentReady comes immediately
     * before onShown and receives the same view instance each time.
     */
    public interface Callback {
        void onContentReady(View contentView);

        void onShown();

        void onDismissed();
    }

    public BottomSheetHelper(Context context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
        initDialog();
    }

    private void initDialog() {
        // The view is inflated with no parent, so the root's XML layout params are not applied;
        // this one view is reused for every show.
        contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(contentView);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (callback != null) {
                    callback.onContentReady(contentView);
                    callback.onShown();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onDismissed();
                }
            }
        });
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        // Skips the call while the dialog is already visible, so repeated show calls do not reshow
        // it.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void close() {
        dismiss();
    }

    public BottomSheetHelper setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

}
