/*
 * Turns millisecond timestamps into display strings and day checks, measured against ServerTime.
 * Day tests format both timestamps with the same pattern and compare the resulting strings. Two
 * times therefore count as the same day exactly when their formatted text is equal. The two
 * formatters live in the companion and are shared by every caller.
 */
package app.presenter

import android.text.format.DateUtils
import app.config.SecureStrings
import app.ui.util.ServerTime
import lib.base.util.DateUtils.format
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DateFormatter {

    companion object DateFormatHelper {
        /**
         * Built once, using the default locale and time zone.
         */
        private val timeFormat = SimpleDateFormat(SecureStrings.encrypt(""))
        private val dateFormat = SimpleDateFormat(SecureStrings.encrypt(""))

        val getDateFormat: SimpleDateFormat
            get() = dateFormat

        val getTimeFormat: SimpleDateFormat
            get() = timeFormat


        /**
         * Formats with the shared time formatter through the imported format helper.
         */
        fun formatTime(time: Long): String = format(time, getTimeFormat)


        fun formatRelativeDay(time: Long): String {

            val currentTimeMS = ServerTime.getServerTime()
            // The value is formatted once and matched against the today, yesterday and tomorrow
            // branches in that order. The first equal branch wins.
            return when (format(time, getDateFormat)) {
                format(currentTimeMS, getDateFormat) -> SecureStrings.encrypt("")

                format(currentTimeMS - DateUtils.DAY_IN_MILLIS, getDateFormat) -> SecureStrings.encrypt("")

                format(currentTimeMS + DateUtils.DAY_IN_MILLIS, getDateFormat) -> SecureStrings.encrypt("")

                else -> {
                    // Seven labels indexed from zero in Calendar order, beginning with Sunday.
                    val dayNames = arrayOf(
                        SecureStrings.encrypt(""),
                        SecureStrings.encrypt(""),
                        SecureStrings.encrypt(""),
                        SecureStrings.encrypt(""),
                        SecureStrings.encrypt(""),
                        SecureStrings.encrypt(""),
                        SecureStrings.encrypt("")
                    )
                    val calendar = Calendar.getInstance().apply { this.time = Date(time) }
                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. For a Wednesday, 4
                    // minus 1 gives index 3.
                    val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1
                    // The upper bound already holds, because DAY_OF_WEEK never exceeds 7.
                    dayNames[dayOfWeek.coerceAtLeast(0)]
                }
            }
        }

        fun isToday(time: Long): Boolean {
            // Makes a fresh formatter on each call instead of using the shared ones.
            val todayFormat = SimpleDateFormat(SecureStrings.encrypt(""))

            val todayStr = format(ServerTime.getServerTime(), todayFormat)

            val dayStr = format(time, todayFormat)

            return todayStr == dayStr
        }

        fun isTomorrow(time: Long): Boolean {

            val dayFormat = SimpleDateFormat(SecureStrings.encrypt(""))

            // Shifts server time by one day, as the tomorrow branch of formatRelativeDay does.
            val tomorrowStr = format(ServerTime.getServerTime() + DateUtils.DAY_IN_MILLIS, dayFormat)

            val dayStr = format(time, dayFormat)

            return tomorrowStr == dayStr
        }
    }
}
