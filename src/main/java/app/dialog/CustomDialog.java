/*
 * Dialog driven by a DialogBuilder config, which supplies the theme, layout, cancel rules and
 * background. In full-screen mode the builder's layout is inflated into a wrapper layout whose
 * background ImageView dismisses on tap, and onStart lets the config's BackgroundSetter paint that
 * view. Dismissal is routed back to the config so it can release the background and run its
 * dismiss callback. Show and dismiss do nothing while ActivityUtils reports the context's activity
 * as not alive.
 */
package app.dialog;

import androidx.annotation.NonNull;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.ui.util.ActivityUtils;

import com.blessing.calendar.R;

public class CustomDialog extends Dialog {

    private final DialogBuilder config;
    /**
     * Local copies of the cancel rules, read by the background click handler and onKeyDown;
     * onStart overwrites these defaults from the config.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouch = true;

    public CustomDialog(@NonNull Context context, DialogBuilder config) {
        super(context, resolveTheme(config));
        this.config = config;
    }

    /**
     * A themeRes of 0 means none was chosen, so one follows fullScreen: for example, 0 with
     * fullScreen true gives FullScreenDialogStyle.
     */
    private static int resolveTheme(DialogBuilder config) {
        int themeRes = config.themeRes;

        if (themeRes == 0) {
            if (config.fullScreen) {
                themeRes = R.style.FullScreenDialogStyle;
            } else {
                themeRes = R.style.BaseDialogStyle;
            }
        }

        return themeRes;
    }

    private void inflateContent() {
        setContentView(R.layout.bcl_iaasc);
        // The window is stretched to match its parent with a transparent background, so the
        // wrapper layout fills the screen rather than a default dialog frame.
        applyWindowStyle();

        ViewGroup group = findViewById(R.id.layout_DialogRoot);

        View view = LayoutInflater.from(getContext()).inflate(config.layoutRes, group, true);
        ImageView bg = findViewById(R.id.view_DialogBackground);
        bg.setOnClickListener(v -> {
            if (canceledOnTouch) {
                dismiss();
            }
        });

        view.setOnClickListener(v -> {
            // Absorb touch on UI.
        });
    }

    private void onBackgroundClick(View view) {
        if (canceledOnTouch) {
            dismiss();
        }
    }

    private void onDismissed(DialogInterface di) {
        config.onDialogDismissed(this);
    }

    @Override
    public void dismiss() {
        if (ActivityUtils.isActivityAlive(getContext())) {
            super.dismiss();
        }
    }

    public void applyWindowStyle() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a config there is no layout to inflate, so the dialog stays empty.
        if (config == null) {
            return;
        }

        if (config.fullScreen) {
            inflateContent();
        } else {
            setContentView(config.layoutRes);
        }
        config.onCreated(this);
        setOnDismissListener(dialog -> CustomDialog.this.config.onDialogDismissed(CustomDialog.this));
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // When not cancelable, the back key is consumed here and never reaches the default
        // handling that would cancel.
        if (!cancelable && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (config == null) {
            return;
        }

        // Order matters: with config.cancelable false and canceledOnTouch true,
        // setCancelable(false) clears both local flags, then setCanceledOnTouchOutside(true) sets
        // both back to true.
        setCancelable(config.cancelable);
        setCanceledOnTouchOutside(config.canceledOnTouch);

        ImageView view = findViewById(R.id.view_DialogBackground);
        DialogBuilder.BackgroundSetter setter = config.backgroundSetter;
        if (setter != null) {
            setter.apply(view);
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
        // A dialog that cannot be cancelled also cannot be dismissed by a background tap.
        if (!flag) {
            canceledOnTouch = false;
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Allowing touch-outside cancel makes the dialog cancelable again.
        if (cancel && !cancelable) {
            cancelable = true;
        }
        canceledOnTouch = cancel;
    }

    @Override
    public void show() {
        if (ActivityUtils.isActivityAlive(getContext())) {
            super.show();
        }
    }

}
