/*
 * Binds an ImageView with id view_ScrollToTop that sits under a given root view. inflate adds the
 * layout's views straight into parent and then binds parent itself, so getRoot returns the
 * caller's ViewGroup, not a newly inflated view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.blessing.calendar.R;

import java.util.Objects;

/**
 * 回到顶部按钮视图绑定类
 */
public final class ScrollToTopBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView viewScrollToTop;

    private ScrollToTopBinding(@NonNull View rootView, @NonNull ImageView viewScrollToTop) {
        this.rootView = rootView;
        this.viewScrollToTop = viewScrollToTop;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollToTopBinding bind(@NonNull View rootView) {
        // If the lookup finds nothing, bind throws and the message names the id's resource name,
        // so a binding never holds a null ImageView.
        ImageView viewScrollToTop = rootView.findViewById(R.id.view_ScrollToTop);
        if (viewScrollToTop == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(R.id.view_ScrollToTop)));
        }
        return new ScrollToTopBinding(rootView, viewScrollToTop);
    }

    @NonNull
    public static ScrollToTopBinding inflate(
            @NonNull LayoutInflater inflater, 
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches to the non-null parent, which is why parent is bound
        // rather than the result of inflate.
        inflater.inflate(R.layout.bcl_iaate, parent);
        return bind(parent);
    }
}
