/*
 * Exposes the LinearLayout root and the tv_text TextView of an inflated row layout as final fields
 * set once in the private constructor. Both inflate overloads inflate unattached, optionally
 * attach, then rely on bind to find tv_text or throw a NullPointerException with its name.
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

/**
 * App UI 绑定类
 */
public final class TextRowBindingG2 implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView textView;

    private TextRowBindingG2(@NonNull LinearLayout root, @NonNull TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TextRowBindingG2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextRowBindingG2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; a requested attach needs a non-null parent
        // because addView is called directly.
        View view = inflater.inflate(R.layout.blessc_com_app_blessc_tqumerb43_activity_tixqwf5, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TextRowBindingG2 bind(@NonNull View rootView) {

        TextView textView = rootView.findViewById(R.id.tv_text);
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root type is assumed, not checked: a root that is not a LinearLayout fails this
        // cast.
        return new TextRowBindingG2((LinearLayout) rootView, textView);
    }

}
