/*
 * Adapts an activity to the Callback interface: call ignores its argument and finishes the
 * activity held since construction.
 */
package app.dialog.finish;

import amap.poi.model.HostActivity;

import lib.base.util.function.Callback;

public final class FinishActivityCallback implements Callback {
    public final HostActivity activity;

    @Override
    public final void call(Object value) {
        this.activity.finish();
    }

    public FinishActivityCallback(HostActivity activity) {
        this.activity = activity;
    }
}
