/*
 * Wraps a StartupController as a Kotlin Function0, so that a permission request can call its
 * launch through invoke, which returns Unit.
 */
package app.dialog.startup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StartupLaunchCallback implements Function0<Unit> {
    public final StartupController controller;

    @Override
    public final Unit invoke() {
        this.controller.launch();
        return Unit.INSTANCE;
    }

    public StartupLaunchCallback(StartupController controller) {
        this.controller = controller;
    }
}
