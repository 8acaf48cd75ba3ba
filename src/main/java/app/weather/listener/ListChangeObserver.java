/*
 * Single shared LiveData observer that casts each received value to a raw List and keeps nothing.
 */
package app.weather.listener;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ListChangeObserver implements Observer {
    public static final ListChangeObserver INSTANCE = new ListChangeObserver();

    @Override
    public final void onChanged(Object t) {
        List listData = (List) t;
    }
}
