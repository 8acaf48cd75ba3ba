/*
 * Adapts a Callback to the no-argument Action interface; each call reports Boolean.FALSE to the
 * wrapped callback.
 */
package app.city.picker;

import framework.function.Action;
import lib.base.util.function.Callback;

public final class CancelCallback implements Action {

    public final Callback callback;

    @Override
    public final void call() {
        callback.call(Boolean.FALSE);
    }

    public CancelCallback(Callback callback) {
        this.callback = callback;
    }
}
