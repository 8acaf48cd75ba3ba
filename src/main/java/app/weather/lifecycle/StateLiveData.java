/*
 * Exposes MutableLiveData's two constructors, so an instance can start empty or hold an initial
 * value.
 */
package app.weather.lifecycle;

import androidx.lifecycle.MutableLiveData;

/** A LiveData the view models set, with or without a first value. */
public class StateLiveData<T> extends MutableLiveData<T> {
    public StateLiveData() {
    }

    public StateLiveData(T value) {
        super(value);
    }
}
