/*
 * Resolves an Application or an Activity from any Context by checking its runtime type. For
 * activities it walks down ContextWrapper layers. The public getters only forward to the private
 * finders, and both finders reject a null context with IllegalArgumentException.
 */
package app.ui.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import app.config.SecureStrings

object ContextUtils {

    fun getApplication(context: Context?): Application {
        return findApplication(context)
    }

    fun getActivity(context: Context?): Activity? {
        return findActivity(context)
    }

    /**
     * Each ContextWrapper level recurses into its baseContext until an Activity turns up, and any
     * other kind of context yields null.
     */
    private fun findActivity(context: Context?): Activity? {
        if (context != null) {

            if(context is FragmentActivity) {
                return context
            } else if (context is Activity) {
                return context
            } else if (context is ContextWrapper && context.baseContext.applicationContext != null) {
                  return findActivity(context.baseContext)
            } else {
                return null
            }

        } else {
            throw IllegalArgumentException(SecureStrings.encrypt(""))
        }
    }

    private fun findApplication(context: Context?): Application {
        if (context != null) {
            val application: Application
            if (context is Application) {
                application = context
            } else {
                // The cast throws ClassCastException if the application context is not an
                // Application.
                application = context.applicationContext as Application
            }

            return application
        } else {
            throw IllegalArgumentException(SecureStrings.encrypt(""))
        }
    }
}
