package app.city.picker;

import amap.poi.model.ApiResponse;
import amap.poi.model.CityInfo;

import sdk.base.request.context.RequestContext;
import sdk.base.request.observer.RequestObserver;
import sdk.base.request.observer.RequestObserverDefaults;

public final class ResultObserver implements RequestObserver {

    public final CityInfo presenter;

    public ResultObserver(CityInfo presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(RequestContext context, Object object) {
        presenter.onResponse(context, (ApiResponse) object);
    }

    @Override
    public void onError(RequestContext context, Throwable e) {
        RequestObserverDefaults.onError(this, context, e);
    }

    @Override
    public void onStart(RequestContext context) {
        RequestObserverDefaults.onStart(this, context);
    }

    @Override
    public void onFinish(RequestContext context) {
        RequestObserverDefaults.onFinish(this, context);
    }
}
