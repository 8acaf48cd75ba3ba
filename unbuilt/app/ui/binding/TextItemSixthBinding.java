/*
 * Exposes the LinearLayout root of a fixed layout and its TextView with id tv_text. bind finds the
 * view and throws if it is absent. The inflate overloads inflate the layout, attach it manually
 * when asked, and return the bound result.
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

public final class TextItemSixthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView text;

  private TextItemSixthBinding(@NonNull LinearLayout root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }


  @NonNull
  public static TextItemSixthBinding bind(@NonNull View rootView) {
    String missingId;
    // Looks for tv_text among all descendants of rootView, not only its direct children.
    TextView text = rootView.findViewById(R.id.tv_text);
    if (text == null) {
      // The resource name is looked up only on failure, so the thrown message identifies the
      // missing view.
      missingId = rootView.getResources().getResourceName(R.id.tv_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Casts rootView directly, so a root of another type throws ClassCastException.
    return new TextItemSixthBinding((LinearLayout) rootView, text);
  }

  @NonNull
  public static TextItemSixthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }


  @NonNull
  public static TextItemSixthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates detached, so the returned view is the root that bind casts.
    View root = inflater.inflate(R.layout.blessc_com_app_blessc_hppnbf5_activity_agcdho14, parent, false);
    if (attachToParent) {
      // addView needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
