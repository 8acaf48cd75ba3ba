/*
 * Binds the single TextView tv_text of a one-row layout whose root is a LinearLayout. inflate
 * passes no parent to inflateAttached, which inflates the root detached, optionally adds it to the
 * parent, and calls bind to locate the text view once.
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

public final class TextRowFiveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView textView;

    private TextRowFiveBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextRowFiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static TextRowFiveBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching after inflation, rather than through inflate, makes bind receive the row root
        // every time. Requesting attachment with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.blessc_com_app_blessc_xxwposb44_activity_olwgow22, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextRowFiveBinding bind(@NonNull View rootView) {
        // The lookup has only one target, so the thrown message always names tv_text. The cast
        // below fails with ClassCastException for a root that is not a LinearLayout.
        TextView textView = rootView.findViewById(R.id.tv_text);
        if (textView != null) {
            return new TextRowFiveBinding((LinearLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(R.id.tv_text);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
