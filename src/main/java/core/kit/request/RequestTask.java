/*
 * Wraps an Observable so a caller adds callbacks, calls start, and hears the outcome on the main
 * thread. start tells every callback onStart on the calling thread, then subscribes on the io
 * scheduler. Each emitted item or error is posted to the main thread, where finish gives onSuccess
 * or onError to every callback and then onComplete to every callback. cancel, called directly or
 * on the lifecycle's ON_DESTROY, disposes the subscription. It also makes any finish already
 * posted return before telling anyone.
 */
package core.kit.request;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.ArrayList;
import java.util.List;

import core.kit.request.call.RequestCall;
import core.kit.request.callback.OnSuccessCallback;
import framework.ThreadUtils;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs one request off the main thread and tells its callbacks on the main thread. A lifecycle that ends cancels it;
 * a cancelled request tells nothing more.
 */
public class RequestTask<T> implements RequestCall {
    private final Observable<T> source;
    private final List<OnSuccessCallback> callbacks = new ArrayList<>();
    private Disposable disposable;
    /**
     * This is volatile because cancel may run on a different thread from the main-thread finish
     * that reads it.
     */
    private volatile boolean cancelled;

    public RequestTask(Observable<T> source, Lifecycle lifecycle) {
        this.source = source;
        if (lifecycle != null) {
            lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    cancel();
                }
            });
        }
    }

    public RequestTask<T> addCallback(OnSuccessCallback callback) {
        callbacks.add(callback);
        return this;
    }

    public RequestTask<T> start() {
        for (OnSuccessCallback callback : callbacks) {
            callback.onStart(this);
        }
        // An Observable that emits several items runs finish once per item, so onComplete also
        // fires each time. One that completes with no item leaves the callbacks with nothing after
        // onStart.
        disposable = source.subscribeOn(Schedulers.io()).subscribe(
                response -> ThreadUtils.runOnMainThread(() -> finish(response, null)),
                e -> ThreadUtils.runOnMainThread(() -> finish(null, e)));
        return this;
    }

    private void finish(T response, Throwable error) {
        if (cancelled) {
            return;
        }
        for (OnSuccessCallback callback : callbacks) {
            if (error == null) {
                callback.onSuccess(this, response);
            } else {
                callback.onError(this, error);
            }
        }
        for (OnSuccessCallback callback : callbacks) {
            callback.onComplete(this);
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }
}
