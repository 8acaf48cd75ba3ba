/*
 * Exposes a layout whose root view is itself the RecyclerView, so getRoot and the list field hand
 * back the same object. Both inflate overloads build the view detached, optionally add it to the
 * parent, and then pass it to bind, which only null-checks and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.blessing.calendar.R;

import java.util.Objects;

// View binding for a layout whose root is a RecyclerView.
public final class RecyclerListBinding implements ViewBinding {

    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView list;

    private RecyclerListBinding(@NonNull RecyclerView recyclerView, @NonNull RecyclerView list) {
        this.rootView = recyclerView;
        this.list = list;
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull View view) {
        Objects.requireNonNull(view, "rootView");
        // No child lookup is needed here, and a root that is not a RecyclerView throws
        // ClassCastException at this cast.
        RecyclerView list = (RecyclerView) view;
        return new RecyclerListBinding(list, list);
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent, since addView is called on it after
        // inflation.
        View root = inflater.inflate(R.layout.bcl_iaaxk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }
}
