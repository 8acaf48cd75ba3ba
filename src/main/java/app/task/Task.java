/*
 * Listeners are plain Objects, matched by the interfaces they implement: TaskListener hears start
 * and cancel, while OnCompleteListener and OnErrorListener hear the ending. The ended flag lets
 * only the first call to finish or fail notify anyone; later calls are ignored.
 */
package app.task;

import app.task.core.TaskListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A unit of work run once: start() calls doWork(), which ends with finish() or fail(e), unless cancelled.
 * Listeners are told of the steps that apply to them (TaskListener: start and cancel too).
 */
public abstract class Task {
    private final List<Object> listeners = new ArrayList<>();
    private boolean cancelled;
    private boolean ended;

    public abstract void doWork() throws Throwable;

    public Task addListener(Object listener) {
        listeners.add(listener);
        return this;
    }

    public Task start() {
        // Iterates over a copy, so a listener can add listeners during onStart without a
        // ConcurrentModificationException.
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof TaskListener) {
                ((TaskListener) listener).onStart();
            }
        }
        try {
            doWork();
        } catch (Throwable e) {
            // A throw from doWork becomes fail(e), which is ignored if doWork already called
            // finish or fail.
            fail(e);
        }
        return this;
    }

    public void cancel() {
        // Cancelling only sets the flag and notifies. doWork has to check isCancelled itself, and
        // the task is not ended, so a later finish or fail still notifies.
        cancelled = true;
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof TaskListener) {
                ((TaskListener) listener).onCancel();
            }
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void finish() {
        if (end()) {
            for (Object listener : listeners) {
                if (listener instanceof OnCompleteListener) {
                    ((OnCompleteListener) listener).onComplete();
                }
            }
        }
    }

    public void fail(Throwable e) {
        if (end()) {
            for (Object listener : listeners) {
                if (listener instanceof OnErrorListener) {
                    ((OnErrorListener) listener).onError(e);
                }
            }
        }
    }

    private boolean end() {
        boolean first = !ended;
        ended = true;
        return first;
    }
}
