/*
 * Gives every TaskListener step an empty body, so a subclass overrides only the steps it reacts
 * to.
 */
package app.task.core;

/** A task listener that overrides only the steps it needs. */
public abstract class TaskAdapter implements TaskListener {
    @Override
    public void onStart() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
