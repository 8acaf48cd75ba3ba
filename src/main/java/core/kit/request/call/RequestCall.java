/*
 * Lets a callback cancel its request, or check whether the request was cancelled.
 */
package core.kit.request.call;

/** A running request, as its callbacks see it. */
public interface RequestCall {
    void cancel();

    boolean isCancelled();
}
