/*
 * Adds start and cancel to the inherited completion and error callbacks, so one listener covers a
 * whole task.
 */
package app.task.core;

import app.task.OnCompleteListener;
import app.task.OnErrorListener;

/** Told of every step of a task: its start, cancel, completion or error. */
public interface TaskListener extends OnCompleteListener, OnErrorListener {
    void onStart();

    void onCancel();
}
