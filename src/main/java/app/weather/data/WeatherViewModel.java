/*
 * Holds the minute-by-minute precipitation forecast as LiveData and decides when to show the
 * stored copy and when to fetch again. Callers pass a City to updateLocation or refreshWeather.
 * Either may load the stored forecast, then call fetchWeather, which keeps one request in flight
 * at a time. On success, WeatherFetchCallback leads to saveWeather, which persists the time, place
 * and JSON and posts the data, and RequestResetCallback clears the request field. getForecastList
 * and getPrecipitation read the posted data back as a 120-point curve starting at dataTime.
 */
package app.weather.data;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import android.app.Application;

import app.binding.ApplicationViewModelProvider;
import app.config.SecureStrings;
import app.geo.GeoDistance;
import app.geo.GeoPoint;
import app.weather.lifecycle.StateLiveData;
import app.storage.MmkvStore;
import app.ui.util.ServerTime;
import app.weather.api.ApiClient;
import amap.poi.model.ApiResponse;
import amap.poi.model.City;
import app.weather.common.PrecipitationCurve;
import amap.poi.model.PrecipitationData;

import com.google.gson.Gson;

import core.kit.request.RequestTask;
import core.kit.request.call.RequestCall;
import app.binding.ApplicationHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Precipitation weather data ViewModel.
 * Handles location caching, weather API requests, and cached data management.
 */
public class WeatherViewModel extends ViewModel {


    /**
     * 2 × 60 × 1000 = 120000 ms, so updateLocation refetches once the last fetch is more than two
     * minutes old.
     */
    private static final long CACHE_DURATION_MS = 2 * 60 * 1000;
    /**
     * In metres, compared with GeoDistance.between: a move of more than 2000 m forces a fetch even
     * inside the two-minute window.
     */
    private static final long DISTANCE_THRESHOLD_M = 2000;
    /**
     * Non-null only while a fetch runs; fetchWeather refuses to start another until onRequestDone
     * sets it back to null.
     */
    private RequestTask<ApiResponse<PrecipitationData>> request;

    private static final String updateTimeKey = SecureStrings.encrypt("");
    private static final String latitudeKey = SecureStrings.encrypt("");
    private static final String longitudeKey = SecureStrings.encrypt("");
    private static final String dataTimeKey = SecureStrings.encrypt("");
    private static final String dataJsonKey = SecureStrings.encrypt("");

    /**
     * Set by saveWeather after a fetch and by loadCache when the stored copy is under an hour old.
     */
    public MutableLiveData<PrecipitationData> weather = new StateLiveData<>();


    /**
     * Returns null unless the Application implements ApplicationViewModelProvider, so callers must
     * check.
     */
    public static final WeatherViewModel getInstance() {
        Application app = ApplicationHolder.getApplication();
        if (app != null && app instanceof ApplicationViewModelProvider) {
            ApplicationViewModelProvider provider = ((ApplicationViewModelProvider) app);
            return provider.getViewModelAtApplication(WeatherViewModel.class);
        }
        return null;
    }

    /**
     * Start of the forecast's minute series, taken from the response time; getTimeAt adds one
     * minute per index.
     */
    private long dataTime;

    // The last fetch's time and place, read from the store once and kept here too: the store's keys are hidden ("" at
    // run time), so they share one slot with each other and with other hidden keys.
    private long updateTime = MmkvStore.getLongOrDefault(updateTimeKey, 0L);
    private GeoPoint updateLocation = getCachedLocation();

    private GeoPoint getCachedLocation() {
        double latitude = MmkvStore.getDouble(latitudeKey);
        double longitude = MmkvStore.getDouble(longitudeKey);
        return new GeoPoint(latitude, longitude);
    }

    /**
     * On non-null data, updateTime is set from the device clock, so the two-minute check counts
     * from now; time, place, response time and the data's Gson JSON are written before posting.
     * request is not read.
     */
    private void saveWeather(double latitude, double longitude, RequestCall request, ApiResponse response) {
        PrecipitationData data = (PrecipitationData) response.getData();
        if (data == null) { // no minute rain for the place: nothing to keep or show
            return;
        }
        updateTime = System.currentTimeMillis();
        updateLocation = new GeoPoint(latitude, longitude);
        MmkvStore.putLong(updateTimeKey, updateTime);
        MmkvStore.putDouble(latitudeKey, latitude);
        MmkvStore.putDouble(longitudeKey, longitude);
        MmkvStore.putLong(dataTimeKey, response.getTime());
        String json = new Gson().toJson(data);
        MmkvStore.putString(dataJsonKey, json);
        // shown as fetched: read back, the hidden keys and time format (ApiResponse.time is 0) would drop it
        dataTime = response.getTime();
        weather.setValue(data);

    }

    private void resetRequest(RequestCall check) {
        this.request = null;
    }

    /**
     * While a request is in flight, the passed City is dropped, not queued. The service gets the
     * adcode, then longitude before latitude as strings, then the request name.
     */
    private void fetchWeather(City city) {
        if (this.request != null) {
            return;
        }
        double longitude = city.getLongitude();
        double latitude = city.getLatitude();
        // Configure request with callbacks
        this.request = new RequestTask<>(ApiClient.INSTANCE.getWeatherService()
                .fetchMinutelyWeather(city.getAdcode(), String.valueOf(longitude), String.valueOf(latitude), city.getRequestName()),
                null)
                .addCallback(new WeatherFetchCallback(this, latitude, longitude))
                .addCallback(new RequestResetCallback(this));
        this.request.start();
    }

    /**
     * Loads only when server time minus the stored response time is at most 3600000 ms. For
     * example, a 59-minute gap (3540000) loads, but a 61-minute gap (3660000) returns and leaves
     * weather as it was. dataTime is overwritten either way.
     */
    private void loadCache() {
        dataTime = MmkvStore.getLongOrDefault(dataTimeKey, 0L);
        long cur = ServerTime.INSTANCE.getServerTime();
        long diff = cur - dataTime;
        if (diff > 60 * 60 * 1000) { // Cache expires after 1 hour
            return;
        }
        String wtJson = MmkvStore.getStringOrDefault(dataJsonKey, SecureStrings.encrypt(""));
        PrecipitationData data = new Gson().fromJson(wtJson, PrecipitationData.class);
        // A null parse result leaves the current value in place.
        if (data != null) {
            weather.setValue(data);
        }
    }


    /**
     * Returns 0 without data or for an empty array. An index past the end gets the last entry; for
     * example, minute 110 of a 100-entry array returns entry 99. minute is expected to be zero or
     * more.
     */
    public float getPrecipitation(int minute) {
        PrecipitationData wt = weather.getValue();
        if (wt == null) {
            return 0;
        }
        float[] precips = wt.getPrecipitation_2h();
        if (precips == null || precips.length == 0) {
            return 0;
        }
        if (precips.length > minute) {
            return precips[minute];
        }
        return precips[precips.length - 1];
    }

    /**
     * 120 points, one per minute for two hours; the list is empty when nothing is posted.
     */
    public List<PrecipitationCurve.Point> getForecastList() {
        List<PrecipitationCurve.Point> dataList = new ArrayList<>();
        if (weather.getValue() != null) {
            for (int i = 0; i < 60 * 2; i++) {
                dataList.add(new PrecipitationCurve.Point(getTimeAt(i), getPrecipitation(i)));
            }
        }
        return dataList;
    }

    /**
     * For example, i = 5 gives dataTime + 300000 ms.
     */
    public long getTimeAt(int i) {
        return dataTime + i * (60 * 1000);
    }

    /**
     * Fetches at once when no fetch was recorded (updateTime 0). Otherwise it loads the stored
     * forecast first and fetches only after a move of over 2000 m or a gap of over 120000 ms. For
     * example, 1500 m and 90 s later uses the cache alone, while 2500 m fetches.
     */
    public void updateLocation(City autoLocation) {
        if (autoLocation == null) {
            return;
        }
        if (updateTime > 0) {
            GeoPoint oldLocation = updateLocation;
            GeoPoint newLocation = new GeoPoint(autoLocation.getLatitude(), autoLocation.getLongitude());
            float distance_m = GeoDistance.between(newLocation, oldLocation);
            boolean locationChanged = distance_m > DISTANCE_THRESHOLD_M;
            // Uses the device clock, as saveWeather does; loadCache's one-hour check uses server
            // time instead.
            long timeDiff = System.currentTimeMillis() - updateTime;
            boolean needRequest = locationChanged || timeDiff > CACHE_DURATION_MS;
            {
                loadCache();
                if (needRequest) {
                    fetchWeather(autoLocation);
                }
            }
        } else {
            fetchWeather(autoLocation);
        }
    }

    /**
     * Callback invoked when a weather request completes successfully.
     */
    public void onWeatherFetched(double latitude, double longitude, RequestCall request, ApiResponse response) {
        saveWeather(latitude, longitude, request, response);
    }

    /**
     * Callback invoked when a request completes (success or failure).
     */
    public void onRequestDone(RequestCall request) {
        // Clear the in-flight request reference
        this.request = null;
    }


    /**
     * Unlike updateLocation, this always attempts a fetch. It loads the stored forecast first if
     * one was ever saved, and is still skipped while another request runs.
     */
    public void refreshWeather(City city) {
        if (city == null) {
            return;
        }
        if (updateTime > 0) {
            loadCache();
        }
        fetchWeather(city);
    }
}
