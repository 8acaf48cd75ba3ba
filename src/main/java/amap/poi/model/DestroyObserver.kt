package amap.poi.model

import a.u.m_2
import a.u.o_2
import androidx.lifecycle.Lifecycle
import app.core.callback.SimpleCallback

class DestroyObserver(private val onDestroy: SimpleCallback? = null) : m_2 {
    private var alive: Boolean = true

    fun isAlive(): Boolean {
        return alive
    }

    override fun i(source: o_2, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                alive = false
                onDestroy?.call()
            }
            else -> { }
        }
    }
}
