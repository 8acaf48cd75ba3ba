/*
 * Gives typed access to an inflated layout whose LinearLayout root holds a TextView with id
 * tv_text. Both inflate overloads end in bind, which is also the entry point for a view that has
 * already been inflated.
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

public final class TextActivityBindingB2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Set only through bind after the id lookup succeeds, so it is non-null.
   */
  @NonNull
  public final TextView text;

  private TextActivityBindingB2(@NonNull LinearLayout rootLayout, @NonNull TextView text) {
    this.rootLayout = rootLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TextActivityBindingB2 inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates detached, with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextActivityBindingB2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, supplies layout params, while attachment is left to the explicit
    // addView so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.blessc_com_app_blessc_gxflfc2_activity_zzxbzv21, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextActivityBindingB2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView text = (TextView) rootView.findViewById(id);
      // A missing tv_text leaves the labeled block, and the id is resolved to a name ending in
      // id/tv_text to build the exception message.
      if (text == null) {
        break missingId;
      }

      // rootView has to be the LinearLayout at the top of this layout for the cast to hold.
      return new TextActivityBindingB2((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
