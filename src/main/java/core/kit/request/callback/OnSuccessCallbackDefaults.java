/*
 * Static no-op versions of all four OnSuccessCallback events, each taking the callback it acts
 * for. An implementation can forward to these the events it ignores.
 */
package core.kit.request.callback;

import core.kit.request.call.RequestCall;

/** What a callback does with the events it has no use for: nothing. */
public final class OnSuccessCallbackDefaults {
    public static void onStart(OnSuccessCallback callback, RequestCall request) {
    }

    public static void onSuccess(OnSuccessCallback callback, RequestCall request, Object response) {
    }

    public static void onError(OnSuccessCallback callback, RequestCall request, Throwable e) {
    }

    public static void onComplete(OnSuccessCallback callback, RequestCall request) {
    }
}
