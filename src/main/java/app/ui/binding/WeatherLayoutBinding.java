/*
 * Gives callers typed access to the root ConstraintLayout and four child views of an inflated
 * weather layout. Both inflate overloads inflate without attaching, optionally add the view to the
 * parent, and pass it to bind, the one place that resolves and checks every child. A binding
 * exists only if all four views were found; the first missing one aborts with a
 * NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import amap.poi.model.ActionButtonView;
import amap.poi.model.ContentLayout;

import com.third.party.tts.R;

/**
 * UI 绑定类
 */
public final class WeatherLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ContentLayout contentLayout;

    @NonNull
    public final View tableLayout;

    @NonNull
    public final ActionButtonView forecast15Day;

    @NonNull
    public final ActionButtonView forecastTabWeather;

    private WeatherLayoutBinding(@NonNull ConstraintLayout root,
                                 @NonNull ContentLayout contentLayout,
                                 @NonNull View tableLayout,
                                 @NonNull ActionButtonView forecast15Day,
                                 @NonNull ActionButtonView forecastTabWeather) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.tableLayout = tableLayout;
        this.forecast15Day = forecast15Day;
        this.forecastTabWeather = forecastTabWeather;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static WeatherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeatherLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here lets parent supply layout params while attachment is decided below;
        // if attachToParent is true, parent must be non-null because addView is called on it.
        View view = inflater.inflate(com.blessing.calendar.R.layout.bcl_iaars, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static WeatherLayoutBinding bind(@NonNull View rootView) {

        // Holds the ID being looked up so each error branch reports the name of the view that was
        // just missed.
        int id;

        // This ID comes from a different R class than the other three; lookups run in this order
        // and stop at the first miss.
        id = R.id.layout_Content;
        ContentLayout contentLayout = rootView.findViewById(id);
        if (contentLayout == null) {
            // getResourceName converts the numeric ID into its package:type/name form for the
            // exception message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.blessing.calendar.R.id.layout_TableLayout;
        View tableLayout = rootView.findViewById(id);
        if (tableLayout == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.blessing.calendar.R.id.view_15Day;
        ActionButtonView forecast15Day = rootView.findViewById(id);
        if (forecast15Day == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.blessing.calendar.R.id.view_TabWeather;
        ActionButtonView forecastTabWeather = rootView.findViewById(id);
        if (forecastTabWeather == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the bound view itself to be a ConstraintLayout; otherwise
        // ClassCastException is thrown even after all four lookups succeed.
        return new WeatherLayoutBinding(
                (ConstraintLayout) rootView,
                contentLayout,
                tableLayout,
                forecast15Day,
                forecastTabWeather
        );
    }

}
