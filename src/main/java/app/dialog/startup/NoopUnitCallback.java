package app.dialog.startup;

import g.l.r.a_2;

import kotlin.Unit;

public final class NoopUnitCallback implements a_2 {
    public static final NoopUnitCallback INSTANCE = new NoopUnitCallback();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
