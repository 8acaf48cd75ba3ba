/*
 * Builds a confirmation dialog from a fixed layout, set up so that it is not cancelled by back
 * presses or outside taps. Its three buttons feed two optional actions: the next button runs
 * nextCallback, and the exit and close buttons both run closeCallback. Callers chain
 * setNextCallback and setCloseCallback. onCreated wires the buttons once the dialog exists.
 */
package app.dialog.welcome;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import app.dialog.CustomDialog;
import app.dialog.DefaultDialogBuilder;

import com.third.party.tts.R;

import framework.function.Action;

public class SecondaryConfirmDialog extends DefaultDialogBuilder<SecondaryConfirmDialog> {
    private Action nextCallback;
    private Action closeCallback;

    public SecondaryConfirmDialog(Context context) {
        super(context);
        setLayoutResource(R.layout.dialog_welcome_secondary_confirmation);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public CustomDialog createDialog(Context context) {
        return new CustomDialog(context, this);
    }

    /**
     * The dialog is dismissed before any action runs, for every clicked view. An unset action is
     * skipped, and a view with any other id only dismisses.
     */
    private void onButtonClick(CustomDialog dialog, View view) {
        dialog.dismiss();
        if (view.getId() == R.id.view_P_Next) {
            if (nextCallback != null) {
                nextCallback.call();
            }
        } else if (view.getId() == R.id.view_Close || view.getId() == R.id.view_Exit) {
            if (closeCallback != null) {
                closeCallback.call();
            }
        }
    }

    @Override
    public void onCreated(CustomDialog dialog) {
        super.onCreated(dialog);
        TextView protocolView = dialog.findViewById(R.id.view_Protocol);
        // Lets clickable spans in the protocol text supplied by the layout respond to taps.
        protocolView.setMovementMethod(LinkMovementMethod.getInstance());
        // One listener serves all three buttons and tells them apart by view id in onButtonClick.
        View.OnClickListener onClickListener = (view) -> onButtonClick(dialog, view);
        dialog.findViewById(R.id.view_P_Next).setOnClickListener(onClickListener);
        dialog.findViewById(R.id.view_Exit).setOnClickListener(onClickListener);
        dialog.findViewById(R.id.view_Close).setOnClickListener(onClickListener);
    }

    public SecondaryConfirmDialog setNextCallback(Action nextCallback) {
        this.nextCallback = nextCallback;
        return this;
    }

    public SecondaryConfirmDialog setCloseCallback(Action closeCallback) {
        this.closeCallback = closeCallback;
        return this;
    }
}
