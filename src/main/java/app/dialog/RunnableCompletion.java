/*
 * Adapts an Action to an OnCompleteListener; BitmapBackground passes the dialog's show action
 * through it.
 */
package app.dialog;

import app.task.OnCompleteListener;

import framework.function.Action;

public final class RunnableCompletion implements OnCompleteListener {

    public final Action callback;

    public RunnableCompletion(Action callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        this.callback.call();
    }
}
