/*
 * Drives a startup step. checkAndStart requires a logged-in user and asks the host activity for a
 * permission. launch then reports agreement and starts a location lookup through the shared
 * AppContainer. Every result passes through the private callback listener, which updates the shown
 * flag before forwarding onAgreed, onDeclined or onLocated to the optional external Listener set
 * by setListener. The shown flag stays true from launch until the lookup answers, and
 * checkAndStart does nothing while it is set.
 */
package app.dialog.startup;

import kotlin.Unit;

import amap.poi.model.AddressLocation;
import amap.poi.model.AppContainer;
import amap.poi.model.BaseActivity;
import amap.poi.model.City;

import app.config.SecureStrings;
import app.ui.util.ToastHelper;
import app.main.viewmodel.AppViewModel;

import calendar.base.account.login.helper.LoginHelper;

public class StartupController {
    private Listener listener;
    private final AppContainer container = AppContainer.Companion.getInstance();
    private final BaseActivity host;
    /**
     * Set by onAgreed and cleared by onDeclined or onLocated; while true, checkAndStart returns at
     * once, so repeated calls during a pending lookup start nothing new.
     */
    private boolean shown = false;

    /**
     * Internal relay for all results; each method skips the forward when no external listener is
     * set.
     */
    private final Listener callback = new Listener() {
        @Override
        public void onAgreed() {
            StartupController.this.shown = true;
            if (getListener(StartupController.this) != null) {
                getListener(StartupController.this).onAgreed();
            }

        }

        @Override
        public void onDeclined() {
            StartupController.this.shown = false;
            if (getListener(StartupController.this) != null) {
                getListener(StartupController.this).onDeclined();
            }

        }

        @Override
        public void onLocated(City city) {
            StartupController.this.shown = false;
            if (getListener(StartupController.this) != null) {
                getListener(StartupController.this).onLocated(city);
            }

        }
    };

    public static boolean setShown(StartupController controller, boolean shown) {
        controller.shown = shown;
        return shown;
    }

    public static Listener getListener(StartupController controller) {
        return controller.listener;
    }

    /**
     * Passed as the third argument of requestPermission, and sets both flags on the
     * application-scoped AppViewModel.
     */
    private void markPermissionRequested() {
        AppViewModel viewModel = (AppViewModel) this.host.getViewModelAtApplication(AppViewModel.class);
        viewModel.permissionRequested = true;
        viewModel.permissionResolved = true;
    }

    private void reportLocation(AddressLocation address) {
        this.callback.onLocated(new City(address));
    }

    private void onDeclined() {
        this.callback.onDeclined();
    }

    public void launch() {
        this.callback.onAgreed();
        // A located address is wrapped in a City and reported through onLocated, while the failure
        // lambda reports onDeclined; either one clears shown again.
        this.container.locate(location -> this.callback.onLocated(new City(location)),
                () -> this.callback.onDeclined(), this.host.getLifecycle());
    }

    private Object finishInit() {
        this.launch();
        return Unit.INSTANCE;
    }

    public void checkAndStart() {
        if (!this.shown) {
            String msg;
            if (!LoginHelper.isLoggedIn()) {
                msg = SecureStrings.encrypt("");
                ToastHelper.INSTANCE.showToast(msg);
            } else {
                msg = SecureStrings.encrypt("");
                // When requestPermission returns true, launch runs here directly;
                // StartupLaunchCallback, which also calls launch, is passed as the first callback.
                if (this.host.requestPermission(new StartupLaunchCallback(this), NoopUnitCallback.INSTANCE,
                        () -> markPermissionRequested(), 2731, msg)) {
                    this.launch();
                }
            }
        }
    }

    public Object startFlow() {
        this.launch();
        return Unit.INSTANCE;
    }

    public static Object unitResult() {
        return Unit.INSTANCE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public StartupController(BaseActivity host) {
        this.host = host;
    }


    public interface Listener {
        void onAgreed();

        void onDeclined();

        void onLocated(City city);
    }
}
