/*
 * Builds a two-button confirm dialog. The setters store the texts and the confirm action and
 * return the builder for chaining. onCreated fills the four views of R.layout.dialog_confirm and
 * wires the buttons. Both buttons dismiss the dialog; only the OK button then runs onConfirm.
 */
package app.dialog.confirm;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.dialog.CustomDialog;
import app.dialog.DefaultDialogBuilder;

import com.blessing.calendar.R;

import framework.function.Action;

/**
 * A small dialog with a title, a message and two buttons; the positive one calls onConfirm.
 */
public class ConfirmDialog extends DefaultDialogBuilder<ConfirmDialog> {
    private String title;
    private String message;
    private String negativeText;
    private String positiveText;
    private Action onConfirm;

    public ConfirmDialog(Context context) {
        super(context);
        setLayoutResource(R.layout.dialog_confirm);
    }

    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public ConfirmDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public ConfirmDialog setOnConfirm(Action onConfirm) {
        this.onConfirm = onConfirm;
        return this;
    }

    @Override
    public void onCreated(CustomDialog dialog) {
        super.onCreated(dialog);
        setText(dialog.findViewById(R.id.view_Title), title);
        setText(dialog.findViewById(R.id.view_Message), message);
        setText(dialog.findViewById(R.id.view_Cancel), negativeText);
        setText(dialog.findViewById(R.id.view_Ok), positiveText);
        dialog.findViewById(R.id.view_Cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.view_Ok).setOnClickListener(v -> {
            // Dismisses first, so onConfirm runs with the dialog already closing; a null action
            // leaves only the dismiss.
            dialog.dismiss();
            if (onConfirm != null) {
                onConfirm.call();
            }
        });
    }

    private static void setText(View view, String text) {
        // Null or empty text leaves the layout's own text in place, so a setter that was never
        // called keeps the default. The view must be a TextView, or the cast throws.
        if (text != null && !text.isEmpty()) {
            ((TextView) view).setText(text);
        }
    }
}
