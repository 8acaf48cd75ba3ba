/*
 * Task calls onComplete on each listener of this type when the task finishes.
 */
package app.task;

public interface OnCompleteListener {
    void onComplete();
}
