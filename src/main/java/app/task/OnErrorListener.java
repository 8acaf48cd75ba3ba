package app.task;

/**
 * Task calls onError with the failure on each listener of this type.
 */
public interface OnErrorListener {
    void onError(Throwable e);
}
