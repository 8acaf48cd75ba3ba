package app.dialog.startup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StartupLaunchCallback implements Function0<Unit> {
    public final StartupController presenter;

    @Override
    public final Unit invoke() {
        this.presenter.launch();
        return Unit.INSTANCE;
    }

    public StartupLaunchCallback(StartupController presenter) {
        this.presenter = presenter;
    }
}
