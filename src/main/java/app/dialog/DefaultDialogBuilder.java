/*
 * Concrete builder whose createDialog returns a CustomDialog configured by the builder itself.
 */
package app.dialog;

import android.content.Context;

public class DefaultDialogBuilder<Control extends DefaultDialogBuilder> extends DialogBuilder<Control, CustomDialog> {

    public DefaultDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public CustomDialog createDialog(Context context) {
        return new CustomDialog(context, this);
    }
}
