/*
 * Lifecycle observer that clears a liveness flag and runs an optional action on ON_DESTROY; the
 * caller must add it to a Lifecycle.
 */
package amap.poi.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import framework.function.Action

class DestroyObserver(private val onDestroy: Action? = null) : LifecycleEventObserver {
    private var alive: Boolean = true

    fun isAlive(): Boolean {
        return alive
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                // The flag is cleared first, so the action already sees isAlive() return false.
                alive = false
                onDestroy?.call()
            }
            else -> { }
        }
    }
}
