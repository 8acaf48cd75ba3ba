/*
 * Records which LiveData each observer is on, so the observer can be moved or every pairing
 * removed. bind observes through the owner, and unbindAll detaches every recorded pair.
 */
package app.core.lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * Observes data for an owner, each observer on one LiveData at a time: binding it again moves it.
 */
public class LifecycleBinder {
    private final LifecycleOwner owner;
    private final Map<Observer<?>, LiveData<?>> bound = new HashMap<>();

    public LifecycleBinder(LifecycleOwner owner) {
        this.owner = owner;
    }

    public <T> void bind(LiveData<T> data, Observer<T> observer) {
        LiveData<?> old = bound.put(observer, data);
        // Binding to the same data again does nothing, so repeated binds never register an
        // observer twice. Binding to different data detaches the observer from its old data first.
        if (old == data) {
            return;
        }
        if (old != null) {
            removeObserver(old, observer);
        }
        data.observe(owner, observer);
    }

    public void unbindAll() {
        for (Map.Entry<Observer<?>, LiveData<?>> entry : bound.entrySet()) {
            removeObserver(entry.getValue(), entry.getKey());
        }
        bound.clear();
    }

    @SuppressWarnings("unchecked")
    private static <T> void removeObserver(LiveData<T> data, Observer<?> observer) {
        data.removeObserver((Observer<? super T>) observer);
    }
}
