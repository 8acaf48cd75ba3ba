/*
 * Writes one info log line per call to track, holding the given activity's simple class name.
 */
package app.ui.tracking.page

import android.app.Activity
import lib.base.util.Logger

/**
 * Records which page was opened.
 */
object PageTracker {
    @JvmStatic
    fun track(activity: Activity) {
        Logger.info(activity.javaClass.simpleName)
    }
}
