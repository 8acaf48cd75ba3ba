/*
 * Carries a load's parameters, cache policy and listener callbacks, and passes each load event on
 * to those listeners. A loader calls the dispatch methods. Each one invokes the matching callback
 * of every listener, in the order they were registered. Cancelling, by cancel() or by the owner's
 * ON_DESTROY, silences all later dispatches and is never undone.
 */
package amap.poi.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.cache.MutableCallbacks
import lib.base.util.Logger

class LoadRequest<P, T>(val params: P? = null,
                        var lifecycle: Lifecycle? = null,
                        val cachePolicy: CachePolicy = CachePolicy.ONLINE_ONLY)
{

    /**
     * Only ever set to true. It is checked before and inside each dispatch loop, so a listener
     * that cancels stops the listeners after it.
     */
    private var isCancel = false
    private val listeners by lazy { ArrayList<MutableCallbacks<T>>() }

    var time = 0L
        private set


    init {
        lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Stop dispatching once the owner is destroyed
                if (event == Lifecycle.Event.ON_DESTROY) {
                    isCancel = true
                    lifecycle = null
                }
            }
        })
    }

    /**
     * Returns this so registrations can be chained. A listener added twice is called twice.
     */
    fun addListener(listener: MutableCallbacks<T>): LoadRequest<P, T> {
        listeners.add(listener)
        return this
    }


    fun dispatchNext(data: T) {
        if (isCancel) {
            return
        }
        for (listener in listeners) {
            if (isCancel) {
                break
            }
            listener.onCached?.invoke(data)
        }
    }

    fun dispatchComplete() {
        if (isCancel) {
            return
        }
        for (listener in listeners) {
            if (isCancel) {
                break
            }
            listener.onComplete?.invoke()
        }
    }

    fun dispatchError(e: Throwable) {
        // Logged before the cancel check, so errors are still recorded after cancellation.
        Logger.error(e)
        if (isCancel) {
            return
        }
        for (listener in listeners) {
            if (isCancel) {
                break
            }
            listener.onError?.invoke(e)
        }
    }

    fun dispatchStart() {
        if (isCancel) {
            return
        }
        for (listener in listeners) {
            if (isCancel) {
                break
            }
            listener.onStart?.invoke()
        }
    }

    fun dispatchSuccess(data: T) {
        if (isCancel) {
            return
        }
        for (listener in listeners) {
            if (isCancel) {
                break
            }
            listener.onSucceed?.invoke(data)
        }
    }

    /**
     * Stores the value as given and returns this for chaining. Nothing in this class reads it.
     */
    fun withTime(second: Long): LoadRequest<P, T> {
        time = second
        return this
    }


    fun cancel(){
        isCancel=true
    }


}
