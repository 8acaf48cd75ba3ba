package app.city.picker;

import sdk.base.util.function.Action;
import sdk.base.util.function.ValueCallback;

public final class CancelCallback implements Action {

    public final ValueCallback callback;

    @Override
    public final void call() {
        callback.call(Boolean.FALSE);
    }

    public CancelCallback(ValueCallback callback) {
        this.callback = callback;
    }
}
