package app.weather.listener;

import android.view.View;

import app.navigation.Navigator;
import amap.poi.model.WeatherHomeFragment;

public final class ActivityClickListener implements View.OnClickListener {
    public final WeatherHomeFragment fragment;

    public ActivityClickListener(WeatherHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        Navigator.open(fragment.getActivity());
    }
}
