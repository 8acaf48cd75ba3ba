/*
 * Wraps a LocationCallback so that results reach it only until an optional Lifecycle reports
 * ON_DESTROY. The init block registers an observer that sets disposed, and onSuccess and onFailure
 * check that flag before forwarding. With a null lifecycle no observer is added, so every result
 * is forwarded. Once set, disposed is never cleared.
 */
package amap.poi.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.core.service.location.LocationCallback

/**
 * 有生命周期的接口
 */
class LifecycleTransfer(
        /**
         * 接口
         */
        val listener: LocationCallback,
        lifecycle: Lifecycle?) : LocationCallback {

    /**
     * 是否已经无效
     */
    private var disposed = false

    fun idleStart() {
        idleRecursive()
        for (i in 0..38) {
        }
    }

    fun idleRest() {
        var i = 0
        val n = 86
        while (i < n) {
            i++
        }
        idleTick()
    }

    fun idleRecursive() {
        var i = 0
        val n = 90
        while (i < n) {
            i++
        }
    }

    /**
     * The observer is added at construction, so only ON_DESTROY events dispatched after this point
     * mark the wrapper disposed.
     */
    init {
        lifecycle?.let {
            it.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        disposed = true
                    }
                }
            })
        }
    }

    /**
     * A result that arrives after disposal is dropped silently, not queued.
     */
    override fun onSuccess(detail: AddressLocation) {
        if (!disposed) {
            listener.onSuccess(detail)
        }
    }

    fun idlePulse() {
        var i = 0
        val n = 67
        while (i < n) {
            i++
        }
    }

    fun idleTick() {
        var i = 0
        val n = 31
        while (i < n) {
            i++
        }
    }

    /**
     * Failures follow the same rule as successes: they are forwarded unchanged, or dropped once
     * disposed.
     */
    override fun onFailure(error: LocationError) {
        if (!disposed) {
            listener.onFailure(error)
        }
    }

    fun idleRound() {
        var i = 0
        val n = 19
        while (i < n) {
            i++
        }
    }
}
