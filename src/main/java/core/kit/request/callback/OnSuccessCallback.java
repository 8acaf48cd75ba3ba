/*
 * RequestTask calls onStart first, then onSuccess or onError for each result, each followed by
 * onComplete on every callback.
 */
package core.kit.request.callback;

import core.kit.request.call.RequestCall;

/** Told of a request's start, its response or error, and its end (after either). */
public interface OnSuccessCallback {
    void onStart(RequestCall request);

    void onSuccess(RequestCall request, Object response);

    void onError(RequestCall request, Throwable e);

    void onComplete(RequestCall request);
}
