/*
 * Binds a row view to its four text views by id. bind looks up each view under the given root; if
 * one is absent, it throws at once with that id's resource name, and otherwise it builds the
 * binding. getRoot returns that same root as a LinearLayout.
 */
package app.res.main.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.blessing.calendar.R;

/**
 * Typed access to the 15-day header row (bcl_iaazg): headline, subtitle, AQI chip and tag. All four are required.
 */
public final class WeatherItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvHeadline;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvAqi;

    @NonNull
    public final TextView tvTag;

    private WeatherItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHeadline, @NonNull TextView tvSubtitle,
            @NonNull TextView tvAqi, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.tvHeadline = tvHeadline;
        this.tvSubtitle = tvSubtitle;
        this.tvAqi = tvAqi;
        this.tvTag = tvTag;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherItemBinding bind(@NonNull View rootView) {
        // The id order must match the constructor's arguments: views[0] becomes tvHeadline, and so
        // on through views[3] as tvTag.
        int[] ids = {R.id.tv_headline, R.id.tv_subtitle, R.id.tv_aqi, R.id.tv_tag};
        TextView[] views = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                // getResourceName gives the full package:type/name form of the missing id, which
                // goes into the message.
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The root must itself be a LinearLayout, or the cast throws ClassCastException even when
        // all four views are found.
        return new WeatherItemBinding((LinearLayout) rootView, views[0], views[1], views[2], views[3]);
    }
}
