package app.dialog.startup;

import g.l.r.a_2;

import kotlin.Unit;

public final class StartupLaunchCallback implements a_2 {
    public final StartupController presenter;

    @Override
    public final Object invoke() {
        this.presenter.launch();
        return Unit.INSTANCE;
    }

    public StartupLaunchCallback(StartupController presenter) {
        this.presenter = presenter;
    }
}
