/*
 * Holds typed references to a dialog layout's root LinearLayout and the four child views it must
 * contain: three TextViews and one FrameLayout. Both inflate overloads build the view tree from
 * the layout resource and hand it to bind, which looks up every child and creates the instance
 * through the private constructor. bind can also be called on a view tree inflated elsewhere. The
 * child ids come from two R classes: the imported one and a fully qualified one, which also
 * supplies the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.third.party.tts.R;

public final class DialogExitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final FrameLayout contentAd;

    @NonNull
    public final TextView exitButton;

    @NonNull
    public final TextView titleView;

    private DialogExitBinding(
            @NonNull LinearLayout root,
            @NonNull TextView cancelButton,
            @NonNull FrameLayout contentAd,
            @NonNull TextView exitButton,
            @NonNull TextView titleView) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.contentAd = contentAd;
        this.exitButton = exitButton;
        this.titleView = titleView;
    }

    /**
     * Looks up the children in a fixed order: cancel, content-ad container, exit, title. The first
     * one that is absent records its id and breaks out of missingId, so only that id is reported.
     * For example, if both the cancel and title views are missing, the message names only
     * view_Cancel.
     */
    @NonNull
    public static DialogExitBinding bind(@NonNull View view) {
        int id;
        missingId: {
            TextView cancelButton = view.findViewById(R.id.view_Cancel);
            if (cancelButton != null) {
                FrameLayout contentAd = view.findViewById(com.blessing.calendar.R.id.view_ContentAd);
                if (contentAd != null) {
                    TextView exitButton = view.findViewById(R.id.view_Exit);
                    if (exitButton != null) {
                        TextView titleView = view.findViewById(R.id.view_Title);
                        if (titleView != null) {
                            // The bound view itself must be a LinearLayout; otherwise this cast
                            // throws ClassCastException instead of the missing-view exception.
                            return new DialogExitBinding((LinearLayout) view, cancelButton, contentAd, exitButton, titleView);
                        }
                        id = R.id.view_Title;
                        break missingId;
                    }
                    id = R.id.view_Exit;
                    break missingId;
                }
                id = com.blessing.calendar.R.id.view_ContentAd;
                break missingId;
            }
            id = R.id.view_Cancel;
        }
        // Converts the recorded int id into its resource name so the message says which view the
        // layout lacks.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    /** Inflates a new view and binds it to a new instance of {@link DialogExitBinding}. */
    @NonNull
    public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view, optionally attaches it, and binds it to a new instance of {@link
     * DialogExitBinding}.
     */
    @NonNull
    public static DialogExitBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so the call returns the layout's own root rather than
        // the parent. A non-null parent still supplies layout params. Passing attachToParent true
        // with a null parent throws NullPointerException at addView.
        View view = inflater.inflate(com.blessing.calendar.R.layout.bcl_iaasa, parent, false);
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
