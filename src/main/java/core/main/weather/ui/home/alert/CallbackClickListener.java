/*
 * Turns an Action into a click listener. Each click on any view it is set on runs the action once,
 * and the clicked view is not passed along.
 */
package core.main.weather.ui.home.alert;

import android.view.View;

import framework.function.Action;

/** A click that runs an action. */
public class CallbackClickListener implements View.OnClickListener {
    private final Action action;

    public CallbackClickListener(Action action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        action.call();
    }
}
