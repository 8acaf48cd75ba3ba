/*
 * Connects a layout that has a LinearLayout root and a tv_text TextView to typed fields. inflate
 * builds the tree, attaches it to parent only on request, then calls bind. bind looks up tv_text
 * and either builds the binding or raises NullPointerException naming the missing id.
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

public final class SimpleTextItemElevenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    /**
     * Private so that construction goes through bind's null check.
     */
    private SimpleTextItemElevenBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleTextItemElevenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleTextItemElevenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only to size the root's layout params, because attachment is left to the
        // next step.
        View root = inflater.inflate(R.layout.blessc_com_app_blessc_ixqhws18_activity_vlwcov21, parent, false);
        if (attachToParent) {
            // Calling with attachToParent true and a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleTextItemElevenBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.tv_text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // A root of any type other than LinearLayout fails this cast with ClassCastException.
            return new SimpleTextItemElevenBinding((LinearLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
