/*
 * Exposes the single TextView tv_text of a row layout rooted at a LinearLayout. Both inflate
 * methods create the root detached, attach it on request, and hand it to bind, which resolves the
 * child once so callers can skip repeated findViewById calls.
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

public final class TextRowTenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView textView;

    private TextRowTenBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextRowTenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static TextRowTenBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the row root, with the parent used only for
        // layout params. A null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.blessc_com_app_blessc_jdurqwb48_activity_ksxcyt19, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextRowTenBinding bind(@NonNull View rootView) {
        // Because only one child is required, the exception message always names tv_text. A root
        // that is not a LinearLayout fails the cast with ClassCastException.
        TextView textView = rootView.findViewById(R.id.tv_text);
        if (textView != null) {
            return new TextRowTenBinding((LinearLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(R.id.tv_text);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
