package app.ui.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import app.config.SecureStrings

object ContextUtils {

    fun getApplication(context: Context?): Application {
        val application: Application
        application = findApplication(context)

        return application
    }

    fun getActivity(context: Context?): Activity? {
        val activity: Activity?
        activity = findActivity(context)

        return activity
    }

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
                val applicationContext = context.applicationContext
                application = applicationContext as Application
            }

            return application
        } else {
            throw IllegalArgumentException(SecureStrings.encrypt(""))
        }
    }
}
