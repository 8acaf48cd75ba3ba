/*
 * Locates the Activity, Application or Lifecycle behind a Context and attaches per-event actions
 * to that Lifecycle. bindCallbacks feeds bindLifecycle, which goes through findLifecycle and the
 * depth-capped findActivity. As a result, a binding does nothing when no Activity that is a
 * LifecycleOwner is found. getActivity and getApplication throw on a null context, while the other
 * lookups return null instead.
 */
package amap.poi.model

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.config.SecureStrings
import app.binding.ApplicationHolder
import framework.function.Action

object ActivityHelper {
    private fun findWrappedActivity(context: Context?): Activity? {
        // A null context is rejected with IllegalArgumentException rather than answered with null.
        context ?: throw IllegalArgumentException(SecureStrings.decrypt(""))

        return when {
            context is FragmentActivity -> context
            context is Activity -> context
            context is ContextWrapper -> {
                if (context.baseContext.applicationContext != null) {
                    findWrappedActivity(context.baseContext)
                } else {
                    null
                }
            }

            else -> null
        }
    }

    private fun resolveApplication(context: Context?): Application {
        context ?: throw IllegalArgumentException(SecureStrings.decrypt(""))
        return if (context !is Application) {
            // A non-Application context is replaced by its applicationContext, and the hard cast
            // throws if that is null or not an Application.
            context.applicationContext as Application
        } else {
            context
        }
    }

    /**
     * The seven actions are read once here and passed as values, so reassigning a field of source
     * after binding does not change the observer already registered.
     */
    fun bindCallbacks(context: Context, source: LifecycleCallbacks) {
        bindLifecycle(
            context,
            source.onDestroy,
            source.onAny,
            source.onCreate,
            source.onStart,
            source.onStop,
            source.onResume,
            source.onPause
        )
    }

    /**
     * Each call registers a new observer, so binding twice for the same context runs every
     * non-null action twice per event. If the Lifecycle is already past its initial state,
     * androidx replays the catch-up events, such as ON_CREATE then ON_START, to the new observer
     * at once.
     */
    fun bindLifecycle(
        context: Context,
        onDestroy: Action? = null,
        onAny: Action? = null,
        onCreate: Action? = null,
        onStart: Action? = null,
        onStop: Action? = null,
        onResume: Action? = null,
        onPause: Action? = null
    ) {
        findLifecycle(context)?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_CREATE -> onCreate?.call()
                    Lifecycle.Event.ON_START -> onStart?.call()
                    Lifecycle.Event.ON_RESUME -> onResume?.call()
                    Lifecycle.Event.ON_PAUSE -> onPause?.call()
                    Lifecycle.Event.ON_STOP -> onStop?.call()
                    Lifecycle.Event.ON_DESTROY -> onDestroy?.call()
                    Lifecycle.Event.ON_ANY -> onAny?.call()
                }
            }
        })
    }

    fun findActivity(context: Context): Activity? {
        if (context is Activity) {
            return context
        }
        // Unwraps at most a fixed number of ContextWrapper layers
        var depth = 0
        var tmp = context
        while (tmp is ContextWrapper) {
            if (tmp is Activity) {
                return tmp
            }
            // Depth counts the baseContext steps already taken, and steps happen at depth 0
            // through 15. So at most 16 layers are unwrapped, and the 17th context is still
            // checked for Activity before null is returned.
            if (depth > 15) {
                return null
            }
            tmp = tmp.baseContext
            depth++
        }
        return null
    }

    fun findComponentActivity(from: Context): ComponentActivity? {
        val act = findActivity(from)
        return if (act is ComponentActivity) {
            act
        } else {
            null
        }
    }

    fun findLifecycle(context: Context): Lifecycle? {
        return findActivity(context)?.run {
            (this as? LifecycleOwner)?.lifecycle
        }
    }

    fun isActivityAlive(act: Activity?): Boolean {
        return act != null && !act.isFinishing && !act.isDestroyed
    }

    /**
     * Builds an explicit Intent for the package and class, and returns true only when the
     * PackageManager's resolveActivity, Intent.resolveActivity and queryIntentActivities all find
     * a match, each queried with no flags.
     */
    fun isComponentResolvable(pkg: String, cls: String): Boolean {
        val intent = Intent().apply {
            setClassName(pkg, cls)
        }
        val app = ApplicationHolder.getApplication()
        val reso = app.packageManager.resolveActivity(intent, 0)
        return reso != null && intent.resolveActivity(app.packageManager) != null && app.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
    }

    fun getActivity(context: Context?): Activity? {
        return findWrappedActivity(context)
    }

    fun getApplication(context: Context?): Application {
        return resolveApplication(context)
    }

    /**
     * Mutable holder read by bindCallbacks; any field left null is skipped for its event.
     */
    class LifecycleCallbacks {
        var onDestroy: Action? = null
        var onAny: Action? = null
        var onCreate: Action? = null
        var onStart: Action? = null
        var onStop: Action? = null
        var onResume: Action? = null
        var onPause: Action? = null
    }
}
