/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes its RecyclerView and title
 * TextView as typed fields. Both inflate paths end in bind, which looks up each child once and
 * fails fast if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.blessing.calendar.R;

public final class RecyclerTitleBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView viewTitle;

    private RecyclerTitleBinding2(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView viewTitle) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerTitleBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static RecyclerTitleBinding2 inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here. Attaching happens separately
        // below, so bind always gets the inflated root rather than the parent that inflate returns
        // when attachToRoot is true. Passing true for attachToParent with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.bcl_iaazf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerTitleBinding2 bind(@NonNull View rootView) {
        // id always holds the id currently being searched for, so the exception below names the
        // first missing view. The RecyclerView is checked before the title.
        int id = R.id.view_RecyclerView;
        RecyclerView recyclerView = rootView.findViewById(R.id.view_RecyclerView);
        if (recyclerView != null) {
            id = com.third.party.tts.R.id.view_Title;
            TextView viewTitle = rootView.findViewById(com.third.party.tts.R.id.view_Title);
            if (viewTitle != null) {
                // The cast throws ClassCastException if the given root is not a LinearLayout.
                return new RecyclerTitleBinding2((LinearLayout) rootView, recyclerView, viewTitle);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
