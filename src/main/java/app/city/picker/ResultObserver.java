/*
 * Request callback that hands a successful result to a CityInfo by calling its onResponse with the
 * request and the response. Error, start and completion events go to OnSuccessCallbackDefaults
 * with this observer as the receiver.
 */
package app.city.picker;

import amap.poi.model.ApiResponse;
import amap.poi.model.CityInfo;

import core.kit.request.call.RequestCall;
import core.kit.request.callback.OnSuccessCallback;
import core.kit.request.callback.OnSuccessCallbackDefaults;

public final class ResultObserver implements OnSuccessCallback {

    public final CityInfo presenter;

    public ResultObserver(CityInfo presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(RequestCall context, Object object) {
        // The result must be an ApiResponse; any other type fails here with a ClassCastException.
        presenter.onResponse(context, (ApiResponse) object);
    }

    @Override
    public void onError(RequestCall context, Throwable e) {
        OnSuccessCallbackDefaults.onError(this, context, e);
    }

    @Override
    public void onStart(RequestCall context) {
        OnSuccessCallbackDefaults.onStart(this, context);
    }

    @Override
    public void onComplete(RequestCall context) {
        OnSuccessCallbackDefaults.onComplete(this, context);
    }
}
