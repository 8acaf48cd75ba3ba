/*
 * Success handler for a minute-rain request. It keeps the coordinates the request was made for and
 * passes them, with the response, to WeatherViewModel.onWeatherFetched, which stores and posts the
 * data. Error, complete and start use the library defaults. The running-request field is cleared
 * by a separate RequestResetCallback added to the same task.
 */
package app.weather.data;

import amap.poi.model.ApiResponse;

import core.kit.request.call.RequestCall;
import core.kit.request.callback.OnSuccessCallback;
import core.kit.request.callback.OnSuccessCallbackDefaults;

public final class WeatherFetchCallback implements OnSuccessCallback {
    public final WeatherViewModel viewModel;
    public final double latitude;
    public final double longitude;

    public WeatherFetchCallback(WeatherViewModel viewModel, double latitude, double longitude) {
        this.viewModel = viewModel;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void onSuccess(RequestCall request, Object response) {
        // The cast relies on fetchWeather building the task as
        // RequestTask<ApiResponse<PrecipitationData>>.
        viewModel.onWeatherFetched(latitude, longitude, request, (ApiResponse) response);
    }

    @Override
    public void onError(RequestCall request, Throwable e) {
        OnSuccessCallbackDefaults.onError(this, request, e);
    }

    @Override
    public void onComplete(RequestCall request) {
        OnSuccessCallbackDefaults.onComplete(this, request);
    }

    @Override
    public void onStart(RequestCall request) {
        OnSuccessCallbackDefaults.onStart(this, request);
    }
}
