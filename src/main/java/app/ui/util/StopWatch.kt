/*
 * Measures wall-clock milliseconds from one start point that every caller shares.
 */
package app.ui.util

import app.config.SecureStrings
import lib.base.util.Logger
import java.text.MessageFormat

object StopWatch {
    private var startTime: Long = 0

    fun startTimer() {
        startTime = System.currentTimeMillis()
    }

    fun getElapsedTime(): Long {
        // Before startTimer or setStartTime is called, startTime is 0, so this returns the current
        // epoch milliseconds.
        return System.currentTimeMillis() - startTime
    }

    fun getStartTime(): Long {
        return startTime
    }

    fun setStartTime(time: Long) {
        startTime = time
    }

    fun logElapsed(tag: String) {
        // The tag and the elapsed milliseconds are the two format arguments.
        Logger.log(
            SecureStrings.encrypt(""), MessageFormat.format(SecureStrings.encrypt(""), tag, getElapsedTime())
        )
    }
}
