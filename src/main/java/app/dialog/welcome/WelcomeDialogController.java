/*
 * Decides at startup whether the welcome agreement must be shown, and reports the outcome through
 * an optional Listener. show calls onAgreed at once when the stored flag says the user already
 * agreed. Otherwise it opens WelcomeProtocolDialog: its next button stores agreement and then
 * calls onAgreed, while exit, close or an unconfirmed dismissal call onExit.
 */
package app.dialog.welcome;

import android.content.Context;

import app.config.SecureStrings;
import app.storage.MmkvStore;

public class WelcomeDialogController {
    private static final boolean DEBUG = false;
    /**
     * Storage key, computed once when the class loads and shared by isAgreed and markAgreed.
     */
    private static final String flagKey = SecureStrings.encrypt("");
    private Listener listener;

    /**
     * proceed and exit copy listener into a local and skip the call when none is set.
     */
    private void proceed() {
        Listener l = listener;
        if (l != null) {
            l.onAgreed();
        }
    }

    private void exit() {
        Listener l = listener;
        if (l != null) {
            l.onExit();
        }
    }

    // The stored flag defaults to true and is cleared once the next button has been used.
    public static final boolean isAgreed() {
        return !MmkvStore.getBooleanOrDefault(flagKey, true);
    }

    /**
     * Writes false first, so a later show finds isAgreed true and skips the dialog, then notifies
     * onAgreed through onDismiss.
     */
    private void markAgreed() {
        MmkvStore.putBoolean(flagKey, false);
        onDismiss();
    }

    private void exitWith(Context context) {
        exit();
    }

    private void onConfirmed() {
        exit();
    }

    private void onCancelled() {
        proceed();
    }

    private void onNextClicked(Context context) {
        exitWith(context);
    }

    private void onExitClicked(Context context) {
        exitWith(context);
    }

    private void onCloseClicked(Context context) {
        exitWith(context);
    }

    private void onDismiss() {
        proceed();
    }

    public WelcomeDialogController setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void show(final Context context) {
        if (isAgreed()) {
            proceed();
        } else {
            new WelcomeProtocolDialog(context)
                    .setNextCallback(() -> markAgreed())
                    .setExitCallback(() -> exitWith(context))
                    .setCloseCallback(() -> exitWith(context))
                    .setDismissCallback(() -> exitWith(context))
                    .setOnDismissCallback(() -> { })
                    .show();
        }
    }

    public interface Listener {
        void onExit();
        void onAgreed();
    }
}
