package app.weather.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.weather.lifecycle.StateLiveData;

/**
 * The 15-day tab's state: the day it shows.
 */
public class Day15ViewModel extends ViewModel {
    public final MutableLiveData<Integer> dayIndex = new StateLiveData<>(0);

    public void setDayIndex(int index) {
        dayIndex.setValue(index);
    }
}
