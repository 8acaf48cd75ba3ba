/*
 * Gives field access to an inflated row's LinearLayout root and its one text view. Both inflate
 * overloads load the layout and pass it to bind, which looks up the text view, throws if it is
 * absent, and stores both views. getRoot returns the root.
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

public final class TextRowBinding95 implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvText;

    private TextRowBinding95(
        @NonNull LinearLayout rootView,
        @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @NonNull
    public static TextRowBinding95 bind(@NonNull View rootView) {

        // findViewById searches the root and all nested children. A null result means the ID is
        // absent from the layout, and the exception below reports its resource name.
        TextView tvText = rootView.findViewById(R.id.tv_text);
        if (tvText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_text);
            throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Assumes a LinearLayout root; any other root type throws ClassCastException here.
        return new TextRowBinding95((LinearLayout) rootView, tvText);
    }

    @NonNull
    public static TextRowBinding95 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextRowBinding95 inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {

        // With attach false, a non-null parent is used only for layout params. The manual addView
        // below does the attaching and throws when attachToParent is true but parent is null.
        View root = inflater.inflate(R.layout.blessc_com_app_blessc_nchpyj9_activity_wykaxq16, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
