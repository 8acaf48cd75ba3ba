/*
 * Wraps a layout whose root is a LinearLayout that holds the TextView tv_text. inflate turns the
 * layout resource into views and passes them to bind. bind finds the TextView and creates the
 * instance; bind can also wrap a tree inflated by other code.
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

public final class SingleTextThirteenthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView textView;

    private SingleTextThirteenthBinding(@NonNull LinearLayout root, @NonNull TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    /**
     * Requires the view itself to be a LinearLayout and tv_text to exist beneath it. Otherwise it
     * throws ClassCastException or a NullPointerException that names the missing resource.
     */
    @NonNull
    public static SingleTextThirteenthBinding bind(@NonNull View view) {
        TextView textView = view.findViewById(R.id.tv_text);
        if (textView == null) {
            String resourceName = view.getResources().getResourceName(R.id.tv_text);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        return new SingleTextThirteenthBinding((LinearLayout) view, textView);
    }

    /** Inflates a new view and binds it to a new instance of {@link SingleTextThirteenthBinding}. */
    @NonNull
    public static SingleTextThirteenthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view, optionally attaches it, and binds it to a new instance of {@link
     * SingleTextThirteenthBinding}.
     */
    @NonNull
    public static SingleTextThirteenthBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Returns the layout root, not the parent, since attachToRoot is false. addView attaches
        // only on request and throws NullPointerException if attachToParent is true while parent
        // is null.
        View view = inflater.inflate(R.layout.blessc_com_app_blessc_jxbamac52_activity_zgiimf5, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
