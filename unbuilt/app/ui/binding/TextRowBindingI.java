package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import a.b.g0;
import a.b.h0;
import a.j0.c_2;

import com.blessing.calendar.R;

public final class TextRowBindingI implements c_2 {
  @g0
  private final LinearLayout root;

  @g0
  public final TextView textView;

  private TextRowBindingI(@g0 LinearLayout root, @g0 TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  @g0
  public LinearLayout getRoot() {
    return root;
  }

  @g0
  public static TextRowBindingI inflate(@g0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @g0
  public static TextRowBindingI inflate(@g0 LayoutInflater inflater, @h0 ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached so the returned view is the layout root, not parent; parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.blessc_com_app_blessc_bxizja0_activity_hgszvi8, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @g0
  public static TextRowBindingI bind(@g0 View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new TextRowBindingI((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
