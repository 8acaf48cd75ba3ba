/*
 * Subclasses supply load and may override the cache hooks. observe wraps them in a deferred
 * Observable, so the cache check happens on each subscription rather than when observe is called.
 * execute hands that Observable to a RequestTask bound to the request's lifecycle and relays each
 * of its callbacks to the request.
 */
package amap.poi.model

import core.kit.request.RequestTask
import core.kit.request.call.RequestCall
import core.kit.request.callback.OnSuccessCallback
import io.reactivex.Observable

/**
 * Runs LoadRequests: [load] gives a request's data off the main thread; under [CachePolicy.CACHE_ONLY] a value
 * [readCache] has is used instead, and every loaded value goes to [writeCache]. The request's listeners hear of it
 * on the main thread (start, success or error, complete).
 */
abstract class RequestQueue<P, T> {
    protected abstract fun load(request: LoadRequest<P, T>): Observable<T>

    open fun readCache(subscribe: LoadRequest<P, T>?): T? = null

    open fun writeCache(subscribe: LoadRequest<P, T>?, t: T?) {
    }

    /** The request's data: the cached value under CACHE_ONLY when there is one, else loaded (and cached). */
    fun observe(request: LoadRequest<P, T>): Observable<T> = Observable.defer {
        // The cache calls here are synchronized on the queue, so observe never runs readCache and
        // writeCache at the same time. A null from readCache falls through to loading, as does any
        // policy other than CACHE_ONLY.
        val cached = if (request.cachePolicy == CachePolicy.CACHE_ONLY) synchronized(this) { readCache(request) } else null
        if (cached != null) Observable.just(cached) else load(request).doOnNext { synchronized(this) { writeCache(request, it) } }
    }

    fun execute(request: LoadRequest<P, T>) {
        RequestTask(observe(request), request.lifecycle).addCallback(object : OnSuccessCallback {
            override fun onStart(call: RequestCall) = request.dispatchStart()

            @Suppress("UNCHECKED_CAST")
            override fun onSuccess(call: RequestCall, response: Any?) = request.dispatchSuccess(response as T)

            override fun onError(call: RequestCall, e: Throwable) = DispatchErrorAction(request)(e)

            override fun onComplete(call: RequestCall) = DispatchCompleteAction(request)()
        }).start()
    }
}
