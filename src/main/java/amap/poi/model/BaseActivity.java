/*
 * Gives every screen a common base. onCreate sets the content view from ViewBinder's layout id.
 * View models come from the application or from the activity's own ViewModelProvider. Listeners
 * added with addActivityResultListener receive every activity result. Permission asks store their
 * callbacks by request code in a SparseArray, and onRequestPermissionsResult takes them out and
 * calls the granted, denied or rationale callback.
 */
package amap.poi.model;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import app.binding.ActivityViewModelProvider;
import app.binding.ApplicationHolder;
import app.binding.ApplicationViewModelProvider;
import app.binding.ViewBinder;
import framework.function.Action;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lib.ui.util.function.Action3;

/**
 * Base of every screen: the layout of its {@code @LayoutRes}, view models, activity results and permissions.
 */
public class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity implements ActivityViewModelProvider {
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * The single request code askPermissions uses, so a second ask made before the first is
     * answered replaces the first ask's callbacks.
     */
    private static final int ASK_PERMISSIONS_CODE = 0x0F01;

    private final List<Action3<Integer, Integer, Intent>> activityResultListeners = new ArrayList<>();
    /**
     * Each entry is {granted, denied, rationale}. The rationale slot is null for askPermissions,
     * which therefore never shows the settings dialog.
     */
    private final SparseArray<Action[]> permissionCallbacks = new SparseArray<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = ViewBinder.INSTANCE.getLayoutId(this);
        // -1 is taken to mean this class has no layout, and the subclass then sets its own
        // content.
        if (layoutId != -1) {
            setContentView(layoutId);
        }
    }

    public Context getActivityContext() {
        return this;
    }

    @Override
    public <VM extends ViewModel> VM getViewModelAtApplication(Class<VM> clazz) {
        return ((ApplicationViewModelProvider) getApplication()).getViewModelAtApplication(clazz);
    }

    @Override
    public <VM extends ViewModel> VM getViewModelAtActivity(Class<VM> clazz) {
        return new ViewModelProvider(this).get(clazz);
    }

    public void addActivityResultListener(Action3<Integer, Integer, Intent> listener) {
        activityResultListeners.add(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Iterates over a copy, so a listener may add another listener during the call without
        // breaking the loop.
        for (Action3<Integer, Integer, Intent> listener : new ArrayList<>(activityResultListeners)) {
            listener.call(requestCode, resultCode, data);
        }
    }

    public static boolean isPermissionGranted(String permission) {
        // Checks against the application context, so it works as a static call with no activity at
        // hand.
        return ContextCompat.checkSelfPermission(ApplicationHolder.getAppContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (!isPermissionGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the given permissions; granted or denied is called with the answer.
     */
    public void askPermissions(Action granted, Action denied, String... permissions) {
        // When everything is already granted, granted runs at once and no request or callback
        // entry is made.
        if (hasPermissions(permissions)) {
            granted.call();
            return;
        }
        permissionCallbacks.put(ASK_PERMISSIONS_CODE, new Action[]{granted, denied, null});
        ActivityCompat.requestPermissions(this, permissions, ASK_PERMISSIONS_CODE);
    }

    /**
     * Asks for the location permission. Returns true when it is already granted; otherwise asks, and calls
     * granted or denied with the answer. When the user has turned the question off, rationale explains why it is
     * needed and offers the app's settings page (onSettings, then a result with requestCode on the way back).
     */
    public boolean requestPermission(Function0<Unit> granted, Function0<Unit> denied, Action onSettings,
                                     int requestCode, String rationale) {
        if (hasPermissions(LOCATION_PERMISSIONS)) {
            return true;
        }
        // Adapts the Kotlin functions to Action. The third action is a dialog used only after a
        // denial the system will no longer explain. Its positive button opens this app's details
        // settings page with requestCode, so the return arrives in onActivityResult.
        permissionCallbacks.put(requestCode, new Action[]{granted::invoke, denied::invoke, () -> {
            new AlertDialog.Builder(this)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.text_ok, (dialog, which) -> {
                        onSettings.call();
                        startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null)), requestCode);
                    })
                    .setNegativeButton(R.string.text_cancel, (dialog, which) -> denied.invoke())
                    .show();
        }});
        ActivityCompat.requestPermissions(this, LOCATION_PERMISSIONS, requestCode);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Action[] callbacks = permissionCallbacks.get(requestCode);
        if (callbacks == null) {
            return;
        }
        // Removed before any callback runs, so a callback that asks again with the same code keeps
        // its new entry.
        permissionCallbacks.remove(requestCode);
        // Granted needs a non-empty result, since an interrupted request can return empty arrays,
        // and every listed permission must now be held. For the location pair, both fine and
        // coarse must be granted.
        if (grantResults.length > 0 && hasPermissions(permissions)) {
            callbacks[0].call();
        } else if (callbacks[2] != null && !shouldShowRationale(permissions)) {
            callbacks[2].call();
        } else {
            callbacks[1].call();
        }
    }

    private boolean shouldShowRationale(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                return true;
            }
        }
        return false;
    }
}
