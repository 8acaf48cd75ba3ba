package amap.poi.model

import a.u.j_2
import a.u.o_2
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.config.SecureStrings
import app.core.AppHolder
import app.core.callback.SimpleCallback

object ActivityHelper {
    private fun findWrappedActivity(context: Context?): Activity? {
        context ?: throw IllegalArgumentException(SecureStrings.decode(""))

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
        context ?: throw IllegalArgumentException(SecureStrings.decode(""))
        return if (context !is Application) {
            context.applicationContext as Application
        } else {
            context
        }
    }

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

    fun bindLifecycle(
        context: Context,
        onDestroy: SimpleCallback? = null,
        onAny: SimpleCallback? = null,
        onCreate: SimpleCallback? = null,
        onStart: SimpleCallback? = null,
        onStop: SimpleCallback? = null,
        onResume: SimpleCallback? = null,
        onPause: SimpleCallback? = null
    ) {
        findLifecycle(context)?.a(object : j_2 {
            override fun i(source: o_2, event: Lifecycle.Event) {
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
            (this as? o_2)?.lifecycle
        }
    }

    fun isActivityAlive(act: Activity?): Boolean {
        return act != null && !act.isFinishing && !act.isDestroyed
    }

    fun isComponentResolvable(pkg: String, cls: String): Boolean {
        val intent = Intent().apply {
            setClassName(pkg, cls)
        }
        val app = AppHolder.getApplication()
        val reso = app.packageManager.resolveActivity(intent, 0)
        return reso != null && intent.resolveActivity(app.packageManager) != null && app.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
    }

    fun getActivity(context: Context?): Activity? {
        return findWrappedActivity(context)
    }

    fun getApplication(context: Context?): Application {
        return resolveApplication(context)
    }

    class LifecycleCallbacks {
        var onDestroy: SimpleCallback? = null
        var onAny: SimpleCallback? = null
        var onCreate: SimpleCallback? = null
        var onStart: SimpleCallback? = null
        var onStop: SimpleCallback? = null
        var onResume: SimpleCallback? = null
        var onPause: SimpleCallback? = null
    }
}
