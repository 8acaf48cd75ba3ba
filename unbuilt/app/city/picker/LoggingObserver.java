package app.city.picker;

import amap.poi.model.CityInfo;

import sdk.base.request.context.RequestContext;
import sdk.base.request.observer.RequestListener;
import sdk.base.request.observer.RequestListenerDefaults;
import sdk.base.request.observer.RequestObserver;

public final class LoggingObserver implements RequestListener {

    public final String tag;
    public final RequestObserver delegate;

    public LoggingObserver(String tag, RequestObserver delegate) {
        this.tag = tag;
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(RequestContext context, Object object) {
        RequestListenerDefaults.onSuccess(this, context, object);
    }

    @Override
    public final void onError(RequestContext context, Throwable e) {
        CityInfo.logError(tag, delegate, context, e);
    }

    @Override
    public void onStart(RequestContext context) {
        RequestListenerDefaults.onStart(this, context);
    }

    @Override
    public void onFinish(RequestContext context) {
        RequestListenerDefaults.onFinish(this, context);
    }
}
