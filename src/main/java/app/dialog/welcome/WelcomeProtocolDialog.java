package app.dialog.welcome;

import a.b.g0;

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
import app.main.util.ResourceUtils;
import app.main.util.TextIndexUtils;

import com.third.party.tts.R;

import java.util.List;

import r.a.c.m0.f_2;
import r.a.c.u;

public class WelcomeProtocolDialog extends DefaultDialogBuilder<WelcomeProtocolDialog> {
    private boolean agreed = false;
    private f_2 nextCallback;
    private f_2 dismissCallback;
    private f_2 closeCallback;
    private f_2 exitCallback;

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
        List<Integer> linkStartIndexes = TextIndexUtils.findIndexes(protocolString, SecureStrings.encrypt(""), 50);
        List<Integer> linkEndIndexes = TextIndexUtils.findIndexes(protocolString, SecureStrings.encrypt(""), 50);
        SpannableString spannableString = new SpannableString(protocolString);
        for (int i = 0; i<linkStartIndexes.size(); i++) {
            int finalI = i;
            int start = linkStartIndexes.get(finalI);
            // The end index points at the last character of the link, so the span end is one past it.
            int end = linkEndIndexes.get(finalI) + 1;
            boolean isFirst = finalI == 0 ? true : false;
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@g0 View view) {
                    u.g(SecureStrings.encrypt("") + isFirst);
                    if (isFirst) {
                        LinkNavigator.open((Activity) getContext(), SecureStrings.encrypt(""));
                    } else {
                        LinkNavigator.open((Activity) getContext(), SecureStrings.encrypt(""));
                    }
                }

                @Override
                public void updateDrawState(@g0 TextPaint ds) {
                    ds.setColor(0xFF57C1FF);
                }
            }, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        protocolView.setText(spannableString);
        protocolView.setMovementMethod(LinkMovementMethod.getInstance());

        View.OnClickListener nextOnClickListener = (view) -> onButtonClick(dialog, view);
        dialog.findViewById(R.id.view_P_Next).setOnClickListener(nextOnClickListener);
        dialog.findViewById(R.id.view_Exit).setOnClickListener(nextOnClickListener);
        dialog.findViewById(R.id.view_Close).setOnClickListener(nextOnClickListener);
    }

    @Override
    public void onDialogDismissed(CustomDialog dialog) {
        super.onDialogDismissed(dialog);
        if (!agreed) {
            if (dismissCallback != null) {
                dismissCallback.call();
            }
        }
    }

    public WelcomeProtocolDialog setNextCallback(f_2 nextCallback) {
        this.nextCallback = nextCallback;
        return this;
    }

    public WelcomeProtocolDialog setDismissCallback(f_2 dismissCallback) {
        this.dismissCallback = dismissCallback;
        return this;
    }

    public WelcomeProtocolDialog setCloseCallback(f_2 closeCallback) {
        this.closeCallback = closeCallback;
        return this;
    }

    public WelcomeProtocolDialog setExitCallback(f_2 exitCallback) {
        this.exitCallback = exitCallback;
        return this;
    }
}
