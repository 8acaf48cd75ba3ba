/*
 * Holds typed references to the five required child views of an alert screen layout whose root is
 * a LinearLayout: an ActionBarView, three TextViews and an ImageView. inflate builds the layout
 * and hands its root to bind. bind looks up each child in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The private constructor is reached
 * only when all five are present.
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

import amap.poi.model.ActionBarView;

import com.third.party.tts.R;

/**
 * A view binding for a layout with action bar, alert, logo, message and source views.
 */
public final class ActionBarAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final TextView alert;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView source;

  private ActionBarAlertBinding(@NonNull LinearLayout rootLayout, @NonNull ActionBarView actionBar,
      @NonNull TextView alert, @NonNull ImageView logo, @NonNull TextView message, @NonNull TextView source) {
    this.rootLayout = rootLayout;
    this.actionBar = actionBar;
    this.alert = alert;
    this.logo = logo;
    this.message = message;
    this.source = source;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActionBarAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no parent, so the inflater has no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent lets the root take layout params from it, while attaching stays
    // under the flag below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(com.blessing.calendar.R.layout.activity_alert_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarAlertBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    // Each id is stored before its lookup, so after a break id still names the view that was
    // missing; with the action bar present but the alert absent, id holds view_Alert.
    missingId: {
      id = R.id.view_ActionBar;
      ActionBarView actionBar = rootView.findViewById(R.id.view_ActionBar);
      if (actionBar == null) {
        break missingId;
      }

      id = com.blessing.calendar.R.id.view_Alert;
      TextView alert = rootView.findViewById(com.blessing.calendar.R.id.view_Alert);
      if (alert == null) {
        break missingId;
      }

      id = R.id.view_Logo;
      ImageView logo = rootView.findViewById(R.id.view_Logo);
      if (logo == null) {
        break missingId;
      }

      id = R.id.view_Message;
      TextView message = rootView.findViewById(R.id.view_Message);
      if (message == null) {
        break missingId;
      }

      id = com.blessing.calendar.R.id.view_Source;
      TextView source = rootView.findViewById(com.blessing.calendar.R.id.view_Source);
      if (source == null) {
        break missingId;
      }

      // The cast needs the root view itself to be a LinearLayout.
      return new ActionBarAlertBinding((LinearLayout) rootView, actionBar, alert, logo, message,
          source);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
