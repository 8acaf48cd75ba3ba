/*
 * Wraps a one-row layout rooted at a LinearLayout and keeps its TextView tv_text in a final field.
 * Both inflate methods inflate without attaching, add the root to the parent only on request, and
 * funnel into bind for the lookup.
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

public final class TextRowFourBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView textView;

    private TextRowFourBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextRowFourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static TextRowFourBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the row root, which is the view bind expects.
        // If attachToParent is true and parent is null, addView throws.
        View root = inflater.inflate(R.layout.blessc_com_app_blessc_hbqebub46_activity_zfyudd3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextRowFourBinding bind(@NonNull View rootView) {
        // tv_text is the only required view, so a failed lookup always reports that id. A root
        // that is not a LinearLayout fails the cast with ClassCastException.
        TextView textView = rootView.findViewById(R.id.tv_text);
        if (textView != null) {
            return new TextRowFourBinding((LinearLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(R.id.tv_text);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
