/*
 * Exposes the LinearLayout root and the TextView tv_text of one layout. inflate creates the view
 * tree and delegates to bind. bind looks the TextView up and constructs the instance, so a
 * returned object always has both fields set.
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

public final class SingleTextEleventhBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView textView;

    private SingleTextEleventhBinding(
            @NonNull LinearLayout root,
            @NonNull TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    /**
     * Requires tv_text somewhere under the view and a LinearLayout as the view itself. A missing
     * id throws NullPointerException; a wrong root type throws ClassCastException.
     */
    @NonNull
    public static SingleTextEleventhBinding bind(@NonNull View view) {
        TextView textView =view.findViewById(R.id.tv_text);
        if (textView == null) {
            String resourceName = view.getResources().getResourceName(R.id.tv_text);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return new SingleTextEleventhBinding((LinearLayout) view, textView);
    }

    /**
     * A null parent leaves the root's XML layout params unresolved and the view unattached.
     */
    @NonNull
    public static SingleTextEleventhBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the layout root comes back. It is added to parent only
     * on request, and attachToParent true with a null parent throws NullPointerException.
     */
    @NonNull
    public static SingleTextEleventhBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.blessc_com_app_blessc_ixqhws18_activity_oofdtd3, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
