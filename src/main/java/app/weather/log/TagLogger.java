/*
 * Writes a debug line for start, cancel and completion, and an error line carrying the throwable,
 * all under the tag fixed at construction. One instance can therefore trace a task wherever a
 * TaskListener is taken.
 */
package app.weather.log;

import app.task.core.TaskListener;

import lib.base.util.Logger;

/** Logs a task's steps under a tag. */
public class TagLogger implements TaskListener {
    private final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void onStart() {
        Logger.debug(tag, "start");
    }

    @Override
    public void onCancel() {
        Logger.debug(tag, "cancel");
    }

    @Override
    public void onComplete() {
        Logger.debug(tag, "complete");
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(tag, e);
    }
}
