/*
 * Holds the root LinearLayout and its one required TextView, tv_text, for a single layout. inflate
 * builds the layout, and bind also takes a root built elsewhere. bind looks up the text view and
 * throws if it is absent, so every instance holds non-null views.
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

/**
 * A view binding for a layout with a single {@code tv_text} text view.
 */
public final class TextItemFiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView text;

  private TextItemFiveBinding(@NonNull LinearLayout rootLayout, @NonNull TextView text) {
    this.rootLayout = rootLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TextItemFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextItemFiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to give the root layout params; attaching is done by hand, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(com.blessing.calendar.R.layout.blessc_com_app_blessc_xbmhcl11_activity_rspkzj9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextItemFiveBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      TextView text = rootView.findViewById(com.blessing.calendar.R.id.tv_text);
      if (text == null) {
        id = R.id.tv_text;
        break missingId;
      }

      // The root view must itself be a LinearLayout, or this cast throws ClassCastException even
      // though tv_text exists.
      return new TextItemFiveBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
