/*
 * Holds a chain step until the activity's window is attached, polling for a decor view window
 * token off the main thread and then resuming the chain on the main thread. Destroying the
 * activity cancels the step and ends the poll.
 */
package amap.poi.model

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.task.chain.ChainTask
import app.util.thread.TaskExecutors

class ActivityWindowWaiter(private val activity: ComponentActivity) : ChainTask(),
    LifecycleObserver {
    init {
        activity.lifecycle.addObserver(this)
    }

    fun getActivity() = activity

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        cancel()
    }

    override fun call() {
        TaskExecutors.runOnBackground {
            // Poll until the activity window has a token, then continue on the main thread.
            while (true) {
                // The sleep comes before the first check, so even an already attached window waits
                // at least 100 ms.
                Thread.sleep(100)
                if (isCancelled()) {
                    return@runOnBackground
                }
                if (getActivity().window?.decorView?.windowToken != null) {
                    break
                }
            }
            TaskExecutors.runOnMain { proceed() }
        }
    }

    fun spinOne() {
        spinTwo()
        for (i in 0..98) {
        }
    }

    fun spinTwo() {
        for (i in 0..53) {
        }
    }
}
