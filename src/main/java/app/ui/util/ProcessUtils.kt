package app.ui.util

import android.app.ActivityManager
import android.content.Context
import app.config.SecureStrings
import lib.base.util.Logger

object ProcessUtils {
    fun isAppBackground(context: Context): Boolean {
        val am= context.getSystemService(SecureStrings.encrypt(""))
                as ActivityManager
        val runningAppProcesses = am.runningAppProcesses
        var isBackground = true
        var topActivity = SecureStrings.encrypt("")
        for (appProcess in runningAppProcesses.orEmpty()) {
            if (appProcess.processName == context.packageName) {
                topActivity = appProcess.processName
                when (appProcess.importance) {
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND -> isBackground = true
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND, ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE -> isBackground =
                        false
                    else -> isBackground = true
                }
            }
        }
        if (isBackground) {
            Logger.log(SecureStrings.encrypt("") + topActivity)
        } else {
            Logger.log(SecureStrings.encrypt("") + topActivity)
        }
        return isBackground
    }
}
