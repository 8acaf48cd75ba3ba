/*
 * Decides whether this app's process is in the background. It scans the running app processes for
 * one named like the package and checks its importance. It then logs the result together with the
 * matched process name.
 */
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
        // Starting as background means that finding no matching process counts as background.
        var isBackground = true
        var processName = SecureStrings.encrypt("")
        for (appProcess in runningAppProcesses.orEmpty()) {
            if (appProcess.processName == context.packageName) {
                processName = appProcess.processName
                // Only FOREGROUND and VISIBLE count as foreground, and every other importance
                // level counts as background. If several processes match, the last one decides.
                when (appProcess.importance) {
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND -> isBackground = true
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND, ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE -> isBackground =
                        false
                    else -> isBackground = true
                }
            }
        }
        if (isBackground) {
            Logger.log(SecureStrings.encrypt("") + processName)
        } else {
            Logger.log(SecureStrings.encrypt("") + processName)
        }
        return isBackground
    }
}
