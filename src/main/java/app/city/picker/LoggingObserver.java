/*
 * Request callback whose only specific behaviour is on error. It passes its tag, the delegate
 * callback, the request and the error to CityInfo.logError. Start, success and completion go to
 * OnSuccessCallbackDefaults with this observer as the receiver. The delegate is stored but is used
 * only in that error call.
 */
package app.city.picker;

import amap.poi.model.CityInfo;

import core.kit.request.call.RequestCall;
import core.kit.request.callback.OnSuccessCallback;
import core.kit.request.callback.OnSuccessCallbackDefaults;

public final class LoggingObserver implements OnSuccessCallback {

    public final String tag;
    public final OnSuccessCallback delegate;

    public LoggingObserver(String tag, OnSuccessCallback delegate) {
        this.tag = tag;
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(RequestCall context, Object object) {
        OnSuccessCallbackDefaults.onSuccess(this, context, object);
    }

    @Override
    public final void onError(RequestCall context, Throwable e) {
        // Errors are handed on to CityInfo.logError together with the stored tag and delegate.
        CityInfo.logError(tag, delegate, context, e);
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
