/*
 * Static no-op versions of start, cancel and error, each taking the listener it acts for.
 */
package app.task.core;

/** What a listener does with the steps it has no use for: nothing. */
public final class TaskListenerDefaults {
    public static void onStart(TaskListener listener) {
    }

    public static void onCancel(TaskListener listener) {
    }

    public static void onError(TaskListener listener, Throwable e) {
    }
}
