/*
 * Plain public flags with no logic of their own; they start false and change only when callers set
 * them.
 */
package app.main.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * State the whole app shares: what the screens record about permission requests and launches of other apps.
 */
public class AppViewModel extends ViewModel {
    public boolean permissionRequested;
    public boolean permissionResolved;
    public boolean isExternalLaunch;
    public boolean isReturningFromExternal;
}
