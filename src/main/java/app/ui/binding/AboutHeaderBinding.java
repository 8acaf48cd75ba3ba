/*
 * Wraps an inflated header layout whose LinearLayout root holds an ActionBarView, three TextViews
 * and an ImageView, and exposes each child as a final field. inflate builds the view tree
 * detached, adds it to the parent when asked, then passes it to bind. bind resolves the five
 * children in a fixed order and either constructs the binding or throws NullPointerException
 * naming the first id it could not find.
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

public final class AboutHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActionBarView actionBar;

    @NonNull
    public final TextView appNameView;

    @NonNull
    public final TextView companyView;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final TextView versionView;

    /**
     * Private, so the only caller is bind, which passes views it has already checked for null.
     */
    private AboutHeaderBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView actionBar,
            @NonNull TextView appNameView, @NonNull TextView companyView, @NonNull ImageView logoView,
            @NonNull TextView versionView) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.appNameView = appNameView;
        this.companyView = companyView;
        this.logoView = logoView;
        this.versionView = versionView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params for that parent,
        // while attachToParent alone decides whether it is added.
        View root = inflater.inflate(com.blessing.calendar.R.layout.bcl_iaaqy, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutHeaderBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id for the error message.
        int id;
        missingId: {
            // Lookups stop at the first null, so the reported id is the earliest missing one; for
            // example, if both the app name and logo views are absent, the message names
            // view_AppName because it is checked before view_Logo.
            id = R.id.view_ActionBar;
            ActionBarView actionBar = rootView.findViewById(id);
            if (actionBar == null) {
                break missingId;
            }

            id = com.blessing.calendar.R.id.view_AppName;
            TextView appNameView = rootView.findViewById(id);
            if (appNameView == null) {
                break missingId;
            }

            id = com.blessing.calendar.R.id.view_Company;
            TextView companyView = rootView.findViewById(id);
            if (companyView == null) {
                break missingId;
            }

            id = R.id.view_Logo;
            ImageView logoView = rootView.findViewById(id);
            if (logoView == null) {
                break missingId;
            }

            id = com.blessing.calendar.R.id.view_Version;
            TextView versionView = rootView.findViewById(id);
            if (versionView == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout, or this cast throws ClassCastException.
            return new AboutHeaderBinding((LinearLayout) rootView, actionBar, appNameView,
                    companyView, logoView, versionView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
