/*
 * Holds the city picker's state as LiveData: the ordered city entries, the selected index and the
 * selected entry. The constructor builds a first list straight from the AppContainer, with a GPS
 * entry first. startLoad runs at most one LocationLoader at a time. On the main thread, that
 * loader refreshes the GPS location when the stored one is missing or not fixed, then reloads the
 * container's cities. It rebuilds the entry list only when the keys changed or pendingCheck asks
 * for it, then restores the container's saved selection and calls finish(). CompletionObserver
 * then clears loadTask, so the next startLoad can begin a new load.
 */
package app.city.picker;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import amap.poi.model.AddressLocation;
import amap.poi.model.AppContainer;
import amap.poi.model.City;
import amap.poi.model.CityInfo;
import amap.poi.model.HomeLayout;
import amap.poi.model.LocationError;

import app.config.SecureStrings;
import app.task.Task;
import app.task.core.TaskAdapter;
import app.weather.lifecycle.StateLiveData;
import app.core.service.location.LocationCallback;
import app.weather.log.TagLogger;
import app.weather.data.WeatherViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import framework.ThreadUtils;
import lib.base.util.function.Callback;
import sdk.base.util.function.Provider;

public class CityPickerViewModel extends ViewModel {

    /**
     * Entries shown by the picker. loadCities puts the GPS entry first, and each load adds a blank
     * GPS city at position 0 when the container has none.
     */
    public final MutableLiveData<List<CityInfo>> cities;

    /**
     * Position into cities. It starts at 0, and getCurrentCity returns null when it points past
     * the end of the list.
     */
    public final MutableLiveData<Integer> selectedIndex;
    public final MutableLiveData<CityInfo> selectedCity;

    public final MutableLiveData<HomeLayout> selectedRegion;

    private final Map<String, CityInfo> cityCache;

    /**
     * Non-null while a LocationLoader is running. startLoad will not start a second one until
     * onLoadFinished clears it.
     */
    private Task loadTask;

    public CityPickerViewModel() {
        this.cities = new StateLiveData<>();
        this.selectedIndex = new StateLiveData<>(0);
        this.selectedCity = new StateLiveData<>(null);
        this.selectedRegion = new StateLiveData<>(null);
        this.cityCache = new HashMap<>();
        // Runs synchronously, so cities holds a list from construction on; the first applyCities
        // compares against that list.
        loadCities();
    }

    private String joinCityNames(List<CityInfo> cities) {
        if (cities == null) {
            return SecureStrings.encrypt("");
        }

        StringBuffer result = new StringBuffer();
        for (CityInfo city: cities) {
            result.append(city.toString());
        }

        return result.toString();
    }

    private void loadCities() {
        AppContainer container = AppContainer.Companion.getInstance();

        // Load the city list
        List<City> list = container.getCities();

        // Take the GPS city apart from the other cities
        List<City> others = new ArrayList<>();
        City gps = null;
        for (City city: list) {
            // If several cities carry the GPS flag, the last one wins, and none of them go into
            // others.
            if (city.isGpsLocal()) {
                gps = city;
            } else {
                others.add(city);
            }
        }

        // Add a new GPS city if there is none

        if (gps == null) {
            // A blank City keeps a GPS slot at the head of the list even when the container has no
            // GPS city.
            gps = new City();
        }

        // Build the city entries
        List<CityInfo> infos = new ArrayList<>();

        // Add GPS city first
        infos.add(new CityInfo(gps, CityInfo.CityType.GPS));

        // Add other cities
        for (City city: others) {
            infos.add(new CityInfo(city, CityInfo.CityType.SEARCH));
        }

        // LiveData.setValue must be called on the main thread.
        cities.setValue(infos);
    }

    // Refreshes the GPS location if it is not fixed, then reloads the city list and the selection.
    public final class LocationLoader extends Task {

        public LocationLoader() {
            // The listener only logs the loader's lifecycle events; it does not change any state.
            addListener(new TaskAdapter() {

                @Override
                public void onStart() {
                    AppLog.debug(SecureStrings.encrypt(""));
                }

                @Override
                public void onCancel() {
                    AppLog.debug(SecureStrings.encrypt(""));
                }

                @Override
                public void onComplete() {
                    AppLog.debug(SecureStrings.encrypt(""));
                }

                @Override
                public void onError(Throwable e) {
                    AppLog.infoFormat(SecureStrings.encrypt(""), e);
                }
            });
        }

        /**
         * The anonymous LocationCallback uses this entry point, so both a found address and a
         * failure continue into loadLocations.
         */
        public static void finishLoad(LocationLoader task) {
            task.loadLocations();
        }

        /**
         * A one-shot check: the provider is asked at most once and then cleared, so a later load
         * compares keys again.
         */
        private boolean takePendingCheck() {
            boolean shouldCheck = false;
            Provider<Boolean> check = pendingCheck;
            if (check != null) {
                shouldCheck = check.call();
                pendingCheck = null;
            }
            return shouldCheck;
        }

        /**
         * Answers true when either list is null or empty, so in that case only pendingCheck can
         * force a rebuild. Otherwise it compares the joined city keys in order. For example, old
         * [G, A, B] against new [G, A, B] is the same, but [G, B, A] is not.
         */
        private boolean sameCities(List<CityInfo> oldCities, List<City> newCities) {
            if (oldCities == null || oldCities.isEmpty() || newCities == null || newCities.isEmpty()) {
                return true;
            }

            List<String> oldKeys = new ArrayList<>();
            List<String> newKeys = new ArrayList<>();

            for (CityInfo info: oldCities) {
                oldKeys.add(CityInfo.keyOf(info.getCity()));
            }

            for (City city: newCities) {
                newKeys.add(CityInfo.keyOf(city));
            }

            String oldKey = TextUtils.join("", oldKeys);
            String newKey = TextUtils.join("", newKeys);
            return oldKey.equals(newKey);
        }

        /**
         * Two paths end in loadLocations. If the container already has a fixed location, it is
         * called at once. Otherwise it runs after an asynchronous location request, whether that
         * request succeeds or fails.
         */
        private void resolveLocation() {
            AppContainer container = AppContainer.Companion.getInstance();

            // Resolve the newest location

            City location = container.getLocation();

            AppLog.debugFormat(SecureStrings.encrypt(""), location);
            if (location == null || !location.isFixed()) {
                AppLog.debug(SecureStrings.encrypt(""));
                // Both callbacks re-post to the main thread, because the later steps call
                // LiveData.setValue.
                container.requestLocation(new LocationCallback() {
                    private void cancel() {
                        AppLog.info(SecureStrings.encrypt(""));
                        // A failed request still reloads the list, using whatever location the
                        // container already holds.
                        finishLoad(LocationLoader.this);
                    }

                    private void applyAddress(@org.jetbrains.annotations.NotNull AddressLocation address, AppContainer container) {
                        City location = new City(address);

                        AppLog.debugFormat(SecureStrings.encrypt(""), location);
                        // Stores the resolved city in the container before the list is reloaded.
                        container.setLocation(location);

                        finishLoad(LocationLoader.this);
                    }

                    @Override
                    public void onSuccess(@org.jetbrains.annotations.NotNull AddressLocation address) {
                        // Load locations and notify the job is done
                        ThreadUtils.runOnMainThread(() -> applyAddress(address, container));
                    }

                    @Override
                    public void onFailure(@org.jetbrains.annotations.NotNull LocationError error){
                        // Load locations and notify the job is done
                        ThreadUtils.runOnMainThread(() -> cancel());
                    }
                }, null);
            } else {
                AppLog.info(SecureStrings.encrypt(""));
                loadLocations();
            }
        }

        /**
         * Works on the list returned by getCities and makes sure it holds a GPS city before
         * handing it to applyCities.
         */
        private void loadLocations() {
            AppContainer container = AppContainer.Companion.getInstance();

            // Load the newest location list
            List<City> cities = container.getCities();

            // Find GPS city
            boolean containsGPS = false;
            for (City location: cities) {
                if (location.isGpsLocal()) {
                    containsGPS = true;
                    break;
                }
            }

            // Add new city if no GPS city
            if (!containsGPS) {
                // A blank City at the head marks the GPS slot, matching how loadCities orders the
                // list.
                cities.add(0, new City());
            }

            applyCities(cities);
        }

        /**
         * Rebuilds cities when pendingCheck says so or the keys differ; otherwise it keeps the
         * current list object. In both cases applyCurrent then restores the selection.
         * takePendingCheck runs first, so a pending check is always used up, even when the keys
         * differ.
         */
        private void applyCities(List<City> newCities) {
            List<CityInfo> oldCities = cities.getValue();

            if (takePendingCheck() || !sameCities(oldCities, newCities)) {
                Map<String, CityInfo> oldCityMaps = new HashMap<>();
                if (oldCities == null || oldCities.isEmpty()) {
                    // No old cities, leave oldCityMaps empty
                } else {
                    for (CityInfo info: oldCities) {
                        if (info.isGps()) {
                            // Every GPS entry is stored under one fixed key instead of its city
                            // key. A GPS entry whose city changed therefore still matches and is
                            // reused.
                            oldCityMaps.put(SecureStrings.encrypt(""), info);
                        } else {
                            City city = info.getCity();
                            oldCityMaps.put(CityInfo.keyOf(city), info);
                        }
                    }
                }

                List<CityInfo> infos = new ArrayList<>();
                for (City city: newCities) {
                    CityInfo info;
                    boolean matchGPS = city.isGpsLocal();
                    // Old entries are found by key, so entries whose city is unchanged keep their
                    // identity across a rebuild.
                    String key = matchGPS ? SecureStrings.encrypt("") : CityInfo.keyOf(city);
                    info = oldCityMaps.get(key);

                    if (info == null) {
                        // Example: old entries [GPS, A] and new cities [GPS', A, C]. GPS is reused
                        // with GPS' set as its city, A is reused unchanged, and C becomes a new
                        // SEARCH entry.
                        info = matchGPS ? new CityInfo(city, CityInfo.CityType.GPS) : new CityInfo(city, CityInfo.CityType.SEARCH);
                    } else {
                        if (matchGPS) {
                            // Only GPS entries get the new City object. A reused non-GPS entry
                            // already has a city with the same key.
                            info.setCity(city);
                        }
                    }
                    infos.add(info);
                }

                cities.setValue(infos);
                applyCurrent(infos);
            } else {
                applyCurrent(cities.getValue());
            }
        }

        /**
         * Selects the entry whose city id equals the container's saved city, and falls back to
         * index 0 when nothing is saved or nothing matches.
         */
        private void applyCurrent(List<CityInfo> cities) {
            try {
                AppLog.debugFormat(SecureStrings.encrypt(""),
                    TextUtils.join(SecureStrings.encrypt(""), cities));

                AppContainer container = AppContainer.Companion.getInstance();
                City saved = container.getSelected();

                AppLog.debug(SecureStrings.encrypt("") + saved);
                // Try to select saved city
                int index = 0;
                if (saved != null) {
                    // Example: the saved id matches the entry at position 2, so the index becomes
                    // 2. With no match the index stays 0, which always exists because the list
                    // holds a GPS entry.
                    for (int i = 0; i < cities.size(); ++i) {
                        CityInfo info = cities.get(i);
                        String id = saved.getId();
                        String cid = info.getCity().getId();
                        if (id.equals(cid)) {
                            // Selected
                            index = i;
                            break;
                        }
                    }
                }

                AppLog.debugFormat(SecureStrings.encrypt(""),
                        selectedIndex.getValue(), index);
                // The index is only written when it changed, so observers are not notified again
                // for the same index.
                if (selectedIndex.getValue() != index) {
                    selectedIndex.setValue(index);
                }

                CityInfo selected = cities.get(index);

                AppLog.debugFormat(SecureStrings.encrypt(""),
                        selectedCity.getValue(), selected);
                // The chosen city is written back to the container on every load, even when the
                // selection did not change.
                AppContainer.Companion.getInstance().setSelected(selected.getCity());
                // Compares by reference: a reused CityInfo at the same position triggers no
                // update.
                if (selectedCity.getValue() != selected) {
                    selectedCity.setValue(selected);
                }
            } catch (Exception e) {
                // A failure while selecting is logged, and execution still reaches finish().
                AppLog.error(e);
            }

            // Ends the loader on every path through applyCurrent.
            finish();
        }

        @Override
        public void doWork() throws Throwable {
            // Resolve the newest location
            AppLog.debug(SecureStrings.encrypt(""));
            ThreadUtils.runOnMainThread(() -> resolveLocation());
        }
    }

    private final CityInfo wrap(City city) {
        if (city == null) {
            return new CityInfo(null, CityInfo.CityType.GPS);
        }

        String cid = city.getId();
        CityInfo info = cityCache.get(cid);
        if (info == null) {
            if (city.isGpsLocal()) {
                info = new CityInfo(city, CityInfo.CityType.GPS);
            } else {
                info = new CityInfo(city, CityInfo.CityType.SEARCH);
            }
            cityCache.put(cid, info);
        }

        return info;
    }

    /**
     * Reports to the callback whether the located city differs from current. Only a different city
     * is stored and triggers a new load.
     */
    private void applyLocation(City current, Callback callback,
                                              AppContainer container, AddressLocation address) {
        City location = new City(address);
        // Uses City.equals, so the meaning of "updated" depends on how City defines equality.
        boolean updated = !current.equals(location);
        if (callback != null) {
            callback.call(updated);
        }
        if (updated) {
            container.setLocation(location);
            startLoad();
        }
    }

    /// Try to update location.
    public void tryUpdateLocation(Callback<Boolean> callback) {
        // The callback gets false without locating when there is no stored location or it is
        // already fixed. Otherwise locate answers it with the comparison result or, on cancel,
        // with false.
        AppContainer container = AppContainer.Companion.getInstance();
        City current = container.getLocation();

        if (current == null) {
            callback.call(false);
        } else if (current.isFixed()) {
            callback.call(false);
        } else {
            container.locate(address -> applyLocation(current,
                    callback, container, address), new CancelCallback(callback), null);
        }
    }

    public static void callFalse(Callback callback) {
        callback.call(Boolean.FALSE);
    }

    private void clearLoadTask() {
        this.loadTask = null;
    }

    public CityInfo getCurrentCity() {
        List<CityInfo> cities = this.cities.getValue();
        Integer index = selectedIndex.getValue();
        // Returns null when the index is past the end, for example index 3 with only 3 entries.
        return (cities.size() <= index) ?
                null : cities.get(index);
    }

    private final WeatherViewModel locationStore =
            new WeatherViewModel();

    public WeatherViewModel getLocationStore() {
        return this.locationStore;
    }

    // When set, its answer decides whether the next load rebuilds the city list.
    public Provider<Boolean> pendingCheck;

    /**
     * CompletionObserver calls this on completion, which lets startLoad create a new loader.
     */
    public void onLoadFinished() {
        this.clearLoadTask();
    }

    /**
     * Adds a TagLogger and a CompletionObserver before starting, so the task's completion clears
     * loadTask.
     */
    public void startLoad() {
        if (this.loadTask == null) {
            this.loadTask = new LocationLoader()
                    .addListener(new TagLogger(SecureStrings.encrypt("")))
                    .addListener(new CompletionObserver(this));
            this.loadTask.start();
        } else {
            // A load is already running, so this request is dropped instead of queued.
            AppLog.info(SecureStrings.encrypt(""));
        }
    }

    /**
     * Moves the selection to index, then writes the entry at that index to the container and to
     * selectedCity. An index past the end updates selectedIndex only.
     */
    public void selectIndex(int index) {
        try {
            AppLog.debugFormat(SecureStrings.encrypt(""), selectedIndex.getValue(), index);

            if (selectedIndex.getValue() != index) {
                selectedIndex.setValue(index);
            }

            CityInfo selected = getCurrentCity();
            AppLog.debugFormat(SecureStrings.encrypt(""), this.selectedCity.getValue(), selected);
            if (selected != null) {
                AppContainer container = AppContainer.Companion.getInstance();
                container.setSelected(selected.getCity());
                // Compares by reference, the same way applyCurrent does.
                if (this.selectedCity.getValue() != selected) {
                    this.selectedCity.setValue(selected);
                }
            }
        } catch (Exception e) {
            AppLog.error(e);
        }
    }

    /**
     * Goes through startLoad, so a reload while a load runs is ignored.
     */
    public void reload() {
        this.startLoad();
    }

}
