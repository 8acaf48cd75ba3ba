package app.dialog.finish;

import amap.poi.model.HostActivity;

import r.a.c.m0.a_2;

public final class FinishActivityCallback implements a_2 {
    public final HostActivity activity;

    @Override
    public final void call(Object value) {
        this.activity.finish();
    }

    public FinishActivityCallback(HostActivity activity) {
        this.activity = activity;
    }
}
