/*
 * Holds the one TextView, tv_text, of a row layout whose root is a LinearLayout. inflate calls
 * inflateAttached with no parent, and inflateAttached inflates detached, optionally attaches the
 * root, and passes it to bind, which finds the child once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.blessing.calendar.R;

public final class TextRowSevenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView textView;

    private TextRowSevenBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextRowSevenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static TextRowSevenBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, inflate returns the row root rather than the parent. A
        // parent, if given, contributes only layout params, and attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.blessc_com_app_blessc_yblqpq16_activity_wgrbmo14, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextRowSevenBinding bind(@NonNull View rootView) {
        // A missing tv_text leads to the exception, whose message always names that id. A root
        // that is not a LinearLayout fails the cast with ClassCastException.
        TextView textView = rootView.findViewById(R.id.tv_text);
        if (textView != null) {
            return new TextRowSevenBinding((LinearLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(R.id.tv_text);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
