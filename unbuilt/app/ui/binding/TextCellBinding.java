/*
 * Holds a LinearLayout root and the tv_text TextView found under it. Inflation always happens with
 * attach set to false, and the view is then added to the parent when requested. bind then performs
 * the child lookup and the root cast, failing fast when either does not hold.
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

// View binding for a LinearLayout holding one text view.
public final class TextCellBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    private TextCellBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.text = textView;
    }

    @NonNull
    public static TextCellBinding bind(@NonNull View view) {
        // Any descendant with ID tv_text satisfies this lookup, and null triggers the exception
        // with the resource name.
        TextView textView = (TextView) view.findViewById(R.id.tv_text);
        if (textView == null) {
            String missingId = view.getResources().getResourceName(R.id.tv_text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new TextCellBinding((LinearLayout) view, textView);
    }

    @NonNull
    public static TextCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only, and addView below attaches the view, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.blessc_com_app_blessc_helpab1_activity_nmfiwt19, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
