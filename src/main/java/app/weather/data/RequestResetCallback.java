/*
 * Lets the owning WeatherViewModel know when a weather request finishes, so it can clear its
 * record of the running request. Start, success and error go to the request library's default
 * handlers.
 */
package app.weather.data;

import core.kit.request.call.RequestCall;
import core.kit.request.callback.OnSuccessCallback;
import core.kit.request.callback.OnSuccessCallbackDefaults;

public final class RequestResetCallback implements OnSuccessCallback {
    public final WeatherViewModel viewModel;

    public RequestResetCallback(WeatherViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(RequestCall request, Object response) {
        OnSuccessCallbackDefaults.onSuccess(this, request, response);
    }

    @Override
    public void onError(RequestCall request, Throwable e) {
        OnSuccessCallbackDefaults.onError(this, request, e);
    }

    @Override
    public final void onComplete(RequestCall request) {
        // This is what lets fetchWeather start again: while the view model's request field is
        // non-null, every fetch returns early.
        viewModel.onRequestDone(request);
    }

    @Override
    public void onStart(RequestCall request) {
        OnSuccessCallbackDefaults.onStart(this, request);
    }
}
