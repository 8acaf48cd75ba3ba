/*
 * Binds a LinearLayout-rooted layout to one ImageView and two TextViews found beneath it. inflate
 * builds the layout and passes the root to bind. bind checks icon, title and value in that order
 * and throws a NullPointerException naming the first missing one, so a binding is created only
 * when all three are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.third.party.tts.R;

/**
 * A view binding for a layout with icon, title and value views.
 */
public final class IconTitleValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Refers to the same LinearLayout object as the root, not to a separate child.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private IconTitleValueBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout content,
      @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView value) {
    this.rootLayout = rootLayout;
    this.content = content;
    this.icon = icon;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IconTitleValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconTitleValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params for the root, while attaching happens below;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(com.blessing.calendar.R.layout.bcl_iaass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTitleValueBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when every child exists.
      LinearLayout content = (LinearLayout) rootView;

      // id is set before each lookup, so a break reports the view that was just searched for.
      id = R.id.view_Icon;
      ImageView icon = rootView.findViewById(R.id.view_Icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.view_Title;
      TextView title = rootView.findViewById(R.id.view_Title);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_Value;
      TextView value = rootView.findViewById(R.id.view_Value);
      if (value == null) {
        break missingId;
      }

      return new IconTitleValueBinding((LinearLayout) rootView, content, icon, title, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
