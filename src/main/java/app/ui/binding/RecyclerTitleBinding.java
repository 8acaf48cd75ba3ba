/*
 * Wraps a LinearLayout root holding a RecyclerView and a title TextView, and exposes both as final
 * fields. bind looks each child up by id, throws NullPointerException naming the first missing id,
 * and then casts the root. The inflate overloads build a fixed layout detached, add it to the
 * parent if asked, and pass its root to bind.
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

public final class RecyclerTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private RecyclerTitleBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView,
      @NonNull TextView title) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }


  @NonNull
  public static RecyclerTitleBinding bind(@NonNull View rootView) {
    String missingId;
    // The search covers every descendant of rootView. The list is checked first, so when both
    // views are missing the message names only its id.
    RecyclerView recyclerView = rootView.findViewById(R.id.view_RecyclerView);
    if (recyclerView == null) {
      // The resource name is resolved only on failure, to put the full id name in the message.
      missingId = rootView.getResources().getResourceName(R.id.view_RecyclerView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The title id comes from a different R class than the list id, and both must exist in the
    // same layout.
    TextView title = rootView.findViewById(com.third.party.tts.R.id.view_Title);
    if (title == null) {
      missingId = rootView.getResources().getResourceName(com.third.party.tts.R.id.view_Title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
    return new RecyclerTitleBinding((LinearLayout) rootView, recyclerView, title);
  }

  @NonNull
  public static RecyclerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not measured against a container and stays detached.
    return inflate(inflater, null, false);
  }


  @NonNull
  public static RecyclerTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root that bind needs.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.bcl_iaaze, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
