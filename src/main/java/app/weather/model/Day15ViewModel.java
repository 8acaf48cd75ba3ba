/*
 * Keeps the city and weather it is handed, plus the shown day's index as live data that starts at
 * 0. selectDay maps a time to a forecast day and publishes that day's index through setDayIndex,
 * so every dayIndex observer moves to it.
 */
package app.weather.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Calendar;
import java.util.List;

import amap.poi.model.CityInfo;
import amap.poi.model.WeatherData;
import app.weather.lifecycle.StateLiveData;

/**
 * The 15-day tab's state: the city it shows, that city's weather, and the day it shows (the one day index: the home
 * and its links set it, the tab's pager follows it and a swipe sets it).
 */
public class Day15ViewModel extends ViewModel {
    public final MutableLiveData<Integer> dayIndex = new StateLiveData<>(0);
    private CityInfo city;
    private WeatherData weather;

    public void updateCity(CityInfo city) {
        this.city = city;
    }

    public void updateWeatherData(WeatherData weather) {
        this.weather = weather;
    }

    public void setDayIndex(int index) {
        // LiveData.setValue must run on the main thread, so selectDay and its callers must too.
        dayIndex.setValue(index);
    }

    /** Shows the day of time: the first day for a time before the forecast, the last day for one after it. */
    public void selectDay(long time) {
        // If there is no weather, no daily block or no item list, the loop is skipped and the
        // index stays 0.
        List<WeatherData.BeanDaily.BeanItem> items = weather == null || weather.getDaily() == null ? null : weather.getDaily().getItem();
        int index = 0;
        for (int i = 0; items != null && i < items.size(); i++) {
            // Take items in date order on days 100 to 114. A time on day 105 ends at index 5,
            // because the last item not after that day wins. A time on day 90 stays at 0, and one
            // on day 200 gives 14.
            if (dayOf(items.get(i).getTime()) <= dayOf(time)) {
                index = i;
            }
        }
        setDayIndex(index);
    }

    private static int dayOf(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // The year times 1000 plus the day of year keeps ordering across a new year, in the
        // device's time zone.
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }
}
