package app.weather.data;

import core.kit.request.call.RequestCall;
import core.kit.request.callback.OnCompleteCallback;
import core.kit.request.callback.OnCompleteCallbackDefaults;

public final class RequestResetCallback implements OnCompleteCallback {
    public final WeatherViewModel viewModel;

    public RequestResetCallback(WeatherViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(RequestCall request, Object response) {
        OnCompleteCallbackDefaults.onSuccess(this, request, response);
    }

    @Override
    public void onError(RequestCall request, Throwable e) {
        OnCompleteCallbackDefaults.onError(this, request, e);
    }

    @Override
    public final void onComplete(RequestCall request) {
        viewModel.onRequestDone(request);
    }

    @Override
    public void onStart(RequestCall request) {
        OnCompleteCallbackDefaults.onStart(this, request);
    }
}
