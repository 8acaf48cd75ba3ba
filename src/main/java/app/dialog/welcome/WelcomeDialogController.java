package app.dialog.welcome;

import android.content.Context;

import app.config.SecureStrings;
import app.storage.MmkvStore;

public class WelcomeDialogController {
    private static final boolean DEBUG = false;
    private static final String flagKey = SecureStrings.encrypt("");
    private Listener listener;

    private void cancel() {
        Listener l = listener;
        if (l != null) {
            l.onCancel();
        }
    }

    private void confirm() {
        Listener l = listener;
        if (l != null) {
            l.onConfirm();
        }
    }

    // The stored flag defaults to true and is cleared once the next button has been used.
    public static final boolean shouldShow() {
        return !MmkvStore.getBooleanOrDefault(flagKey, true);
    }

    private void markShown() {
        MmkvStore.putBoolean(flagKey, false);
        onDismiss();
    }

    private void acceptWith(Context context) {
        confirm();
    }

    private void onConfirmed() {
        confirm();
    }

    private void onCancelled() {
        cancel();
    }

    private void onNextClicked(Context context) {
        acceptWith(context);
    }

    private void onExitClicked(Context context) {
        acceptWith(context);
    }

    private void onCloseClicked(Context context) {
        acceptWith(context);
    }

    private void onDismiss() {
        cancel();
    }

    public WelcomeDialogController setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void show(final Context context) {
        if (shouldShow()) {
            cancel();
        } else {
            new WelcomeProtocolDialog(context)
                    .setNextCallback(() -> markShown())
                    .setExitCallback(() -> acceptWith(context))
                    .setCloseCallback(() -> acceptWith(context))
                    .setDismissCallback(() -> acceptWith(context))
                    .setOnDismissCallback(() -> { })
                    .show();
        }
    }

    public interface Listener {
        void onConfirm();
        void onCancel();
    }
}
