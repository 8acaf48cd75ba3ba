/*
 * Each click passes the fragment's current host activity to Navigator.open. Which view was clicked
 * doesn't matter.
 */
package app.weather.listener;

import android.view.View;

import app.navigation.Navigator;
import amap.poi.model.WeatherHomeFragment;

public final class CityManagerClickListener implements View.OnClickListener {
    public final WeatherHomeFragment fragment;

    public CityManagerClickListener(WeatherHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        Navigator.open(fragment.getActivity());
    }
}
