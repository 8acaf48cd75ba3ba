/*
 * Opens the 15-day tab on a chosen day by updating the host's Day15ViewModel before switching
 * tabs. For alerts, it starts the alert screen with the alert and its city as extras.
 */
package core.main.weather.route;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import amap.poi.model.AlertDetailActivity;
import amap.poi.model.City;
import amap.poi.model.HostActivity;
import amap.poi.model.WeatherData;
import app.ui.util.ServerTime;
import app.weather.model.Day15ViewModel;

/**
 * Where the home page's links lead: a day of the 15-day tab, an alert's details.
 */
public class Navigator {
    /** The 15-day tab on the day of time (the tab shows the selected city). */
    public static void openDaily(Activity activity, long time) {
        // Only the host activity owns the tab. From any other activity, or a null one, the call
        // does nothing.
        if (!(activity instanceof HostActivity)) {
            return;
        }
        HostActivity host = (HostActivity) activity;
        // The view model is scoped to the host. A tab that asks the host's provider gets this same
        // instance with dayIndex already set.
        new ViewModelProvider(host).get(Day15ViewModel.class).selectDay(time);
        host.showTab(HostActivity.TAB_DAY15);
    }

    /** Today's details: the 15-day tab on today. */
    public static void openDetail(Activity activity, WeatherData weather, City city) {
        // Today is taken from ServerTime's clock, not the device's.
        openDaily(activity, ServerTime.INSTANCE.getServerTime());
    }

    /** The alert's detail screen, for the city it was issued for. */
    public static void openAlert(Activity activity, WeatherData.BeanAlert.BeanItem item, City city) {
        // A null activity, as from a detached fragment, ends the call before any intent is built.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AlertDetailActivity.class);
        intent.putExtra(AlertDetailActivity.EXTRA_ITEM, item);
        intent.putExtra(AlertDetailActivity.EXTRA_CITY, city);
        activity.startActivity(intent);
    }
}
