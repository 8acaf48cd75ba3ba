/*
 * On create, publishes itself through ApplicationHolder and initializes MmkvStore. It serves
 * app-wide view models from one ViewModelStore that it owns.
 */
package amap.poi.model;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.binding.ApplicationHolder;
import app.binding.ApplicationViewModelProvider;
import app.storage.MmkvStore;

public class WeatherApp extends Application implements ApplicationViewModelProvider {
    private final ViewModelStore viewModelStore = new ViewModelStore();

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationHolder.application = this;
        MmkvStore.init(this);
    }

    @Override
    public <T extends ViewModel> T getViewModelAtApplication(Class<T> clazz) {
        // Each call builds a new provider, but the store keeps the instance per class, so every
        // call for one class returns the same view model.
        return new ViewModelProvider(viewModelStore, ViewModelProvider.AndroidViewModelFactory.getInstance(this)).get(clazz);
    }
}
