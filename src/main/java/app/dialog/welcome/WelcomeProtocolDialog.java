/*
 * Builds the non-cancelable welcome agreement dialog. It turns marked ranges of the protocol
 * string into coloured clickable links that open web pages, and maps the next, exit and close
 * buttons to separate optional actions. The agreed flag ties the button handler to dismissal: each
 * button sets it, and onDialogDismissed calls dismissCallback only while it is still false.
 * Callbacks are set through the chained setters and read when a button is clicked.
 */
package app.dialog.welcome;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.config.SecureStrings;
import app.dialog.CustomDialog;
import app.dialog.DefaultDialogBuilder;
import app.main.feature.web.LinkNavigator;
import app.ui.util.ResourceUtils;
import app.main.util.TextIndexUtils;

import com.third.party.tts.R;

import java.util.List;

import framework.function.Action;
import lib.base.util.Logger;

public class WelcomeProtocolDialog extends DefaultDialogBuilder<WelcomeProtocolDialog> {
    /**
     * Set to true by any of the three buttons, not only next, so a dismissal after any button
     * skips dismissCallback.
     */
    private boolean agreed = false;
    private Action nextCallback;
    private Action dismissCallback;
    private Action closeCallback;
    private Action exitCallback;

    public WelcomeProtocolDialog(Context context) {
        super(context);
        setLayoutResource(R.layout.dialog_welcome);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public CustomDialog createDialog(Context context) {
        return new CustomDialog(context, this);
    }

    /**
     * Dismisses first for every clicked view, then sets agreed and runs the action matching the
     * view id, skipping an unset action.
     */
    private void onButtonClick(CustomDialog dialog, View view) {
        dialog.dismiss();
        if (view.getId() == R.id.view_P_Next) {
            agreed = true;
            if (nextCallback != null) {
                nextCallback.call();
            }
        } else if (view.getId() == R.id.view_Exit) {
            agreed = true;
            if (exitCallback != null) {
                exitCallback.call();
            }
        } else if (view.getId() == R.id.view_Close) {
            agreed = true;
            if (closeCallback != null) {
                closeCallback.call();
            }
        }
    }

    @Override
    public void onCreated(CustomDialog dialog) {
        super.onCreated(dialog);
        String protocolString = ResourceUtils.getString(R.string.text_welcome_protocol);
        TextView protocolView = dialog.findViewById(R.id.view_Protocol);
        // Start and end positions are found separately and paired by list position, so the end
        // list needs at least as many entries as the start list, or get(i) below throws.
        List<Integer> linkStartIndexes = TextIndexUtils.findIndexes(protocolString, SecureStrings.encrypt(""), 50);
        List<Integer> linkEndIndexes = TextIndexUtils.findIndexes(protocolString, SecureStrings.encrypt(""), 50);
        SpannableString spannableString = new SpannableString(protocolString);
        for (int i = 0; i<linkStartIndexes.size(); i++) {
            // For example, a start of 10 and an end index of 15 give a span over characters 10 to
            // 15, because setSpan's end is exclusive.
            int start = linkStartIndexes.get(i);
            // The end index points at the last character of the link, so the span end is one past it.
            int end = linkEndIndexes.get(i) + 1;
            // Only the first link opens the first target; every later link opens the second.
            boolean isFirst = i == 0;
            // INCLUSIVE_INCLUSIVE lets the span grow over text inserted at either edge.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    Logger.debug(SecureStrings.encrypt("") + isFirst);
                    if (isFirst) {
                        // getContext must return an Activity here, or the cast throws when a link
                        // is tapped.
                        LinkNavigator.open((Activity) getContext(), SecureStrings.encrypt(""));
                    } else {
                        LinkNavigator.open((Activity) getContext(), SecureStrings.encrypt(""));
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // super is not called, so ClickableSpan's default link colour and underline
                    // are not applied; only this colour is set.
                    ds.setColor(0xFF57C1FF);
                }
            }, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        protocolView.setText(spannableString);
        // ClickableSpans only receive taps once this movement method is set.
        protocolView.setMovementMethod(LinkMovementMethod.getInstance());

        View.OnClickListener onClickListener = (view) -> onButtonClick(dialog, view);
        dialog.findViewById(R.id.view_P_Next).setOnClickListener(onClickListener);
        dialog.findViewById(R.id.view_Exit).setOnClickListener(onClickListener);
        dialog.findViewById(R.id.view_Close).setOnClickListener(onClickListener);
    }

    @Override
    public void onDialogDismissed(CustomDialog dialog) {
        super.onDialogDismissed(dialog);
        // agreed is still false only when no button was clicked, so dismissCallback covers every
        // close that does not come from the three buttons.
        if (!agreed) {
            if (dismissCallback != null) {
                dismissCallback.call();
            }
        }
    }

    public WelcomeProtocolDialog setNextCallback(Action nextCallback) {
        this.nextCallback = nextCallback;
        return this;
    }

    public WelcomeProtocolDialog setDismissCallback(Action dismissCallback) {
        this.dismissCallback = dismissCallback;
        return this;
    }

    public WelcomeProtocolDialog setCloseCallback(Action closeCallback) {
        this.closeCallback = closeCallback;
        return this;
    }

    public WelcomeProtocolDialog setExitCallback(Action exitCallback) {
        this.exitCallback = exitCallback;
        return this;
    }
}
