/*
 * Binds a card layout with a ConstraintLayout root to seven child views: a content frame, three
 * text views and three image views. inflate and inflateAttached both inflate without attaching,
 * optionally add the root to the parent, and then hand it to bind. bind looks each child up once
 * and keeps the references in final public fields. Callers reach the children through these fields
 * instead of repeated findViewById calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.third.party.tts.R;

public final class WeatherCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout layoutContent;
    @NonNull
    public final TextView viewArea;
    @NonNull
    public final TextView viewCity;
    @NonNull
    public final ImageView viewDelete;
    @NonNull
    public final ImageView viewDrag;
    @NonNull
    public final ImageView viewLocalFlag;
    @NonNull
    public final TextView viewWeather;

    private WeatherCardBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout layoutContent, @NonNull TextView viewArea, @NonNull TextView viewCity, @NonNull ImageView viewDelete, @NonNull ImageView viewDrag, @NonNull ImageView viewLocalFlag, @NonNull TextView viewWeather) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.viewArea = viewArea;
        this.viewCity = viewCity;
        this.viewDelete = viewDelete;
        this.viewDrag = viewDrag;
        this.viewLocalFlag = viewLocalFlag;
        this.viewWeather = viewWeather;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params derived from a container. Use
        // inflateAttached with a parent when those params matter.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static WeatherCardBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the card root rather than the parent, which is
        // the view bind needs. A non-null parent still supplies the root's layout params. Passing
        // true for attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(com.blessing.calendar.R.layout.bcl_iaark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeatherCardBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order: content frame, area, city, delete, drag, local flag,
        // weather. id is updated before each one, so when a lookup returns null the nested checks
        // fall through with id naming that exact view. For example, if only the drag icon is
        // missing, id ends as view_Drag and the message reports that resource name.
        int id = R.id.layout_Content;
        FrameLayout layoutContent = rootView.findViewById(R.id.layout_Content);
        if (layoutContent != null) {
            id = com.blessing.calendar.R.id.view_Area;
            TextView viewArea = rootView.findViewById(com.blessing.calendar.R.id.view_Area);
            if (viewArea != null) {
                id = com.blessing.calendar.R.id.view_City;
                TextView viewCity = rootView.findViewById(com.blessing.calendar.R.id.view_City);
                if (viewCity != null) {
                    id = com.blessing.calendar.R.id.view_Delete;
                    ImageView viewDelete = rootView.findViewById(com.blessing.calendar.R.id.view_Delete);
                    if (viewDelete != null) {
                        id = com.blessing.calendar.R.id.view_Drag;
                        ImageView viewDrag = rootView.findViewById(com.blessing.calendar.R.id.view_Drag);
                        if (viewDrag != null) {
                            id = com.blessing.calendar.R.id.view_LocalFlag;
                            ImageView viewLocalFlag = rootView.findViewById(com.blessing.calendar.R.id.view_LocalFlag);
                            if (viewLocalFlag != null) {
                                id = com.blessing.calendar.R.id.view_Weather;
                                TextView viewWeather = rootView.findViewById(com.blessing.calendar.R.id.view_Weather);
                                if (viewWeather != null) {
                                    // All seven fields are non-null from here on. A root that is
                                    // not a ConstraintLayout fails this cast with
                                    // ClassCastException.
                                    return new WeatherCardBinding((ConstraintLayout) rootView, layoutContent, viewArea, viewCity, viewDelete, viewDrag, viewLocalFlag, viewWeather);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
