/*
 * Provides a typed handle on one TextView, tv_text, inside a layout whose root is a LinearLayout.
 * Each inflation path creates the root without attaching it, adds it to the parent only when
 * asked, and hands it to bind for the single lookup.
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

public final class TextRowEightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView textView;

    private TextRowEightBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextRowEightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static TextRowEightBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps bind's input as the row root, and the parent, if any, only supplies
        // layout params. A true attachToParent with a null parent throws.
        View root = inflater.inflate(R.layout.blessc_com_app_blessc_hxdrrdb29_activity_jgdbcc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextRowEightBinding bind(@NonNull View rootView) {
        // If tv_text is absent, the exception always names that id. A root that is not a
        // LinearLayout fails the cast with ClassCastException.
        TextView textView = rootView.findViewById(R.id.tv_text);
        if (textView != null) {
            return new TextRowEightBinding((LinearLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(R.id.tv_text);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
