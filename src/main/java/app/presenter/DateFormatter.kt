package app.presenter

import android.text.format.DateUtils
import app.config.SecureStrings
import app.ui.util.ServerTime
import common.util.ext.toDateString
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DateFormatter {

    companion object DateFormatHelper {
        private val timeFormat = SimpleDateFormat(SecureStrings.encrypt(""))
        private val dateFormat = SimpleDateFormat(SecureStrings.encrypt(""))

        val getDateFormat: SimpleDateFormat
            get() = dateFormat

        val getTimeFormat: SimpleDateFormat
            get() = timeFormat


        fun formatTime(time: Long): String = time.toDateString(getTimeFormat)


        fun formatRelativeDay(time: Long): String {

            val currentTimeMS = ServerTime.instance.getServerTime()
            return when (time.toDateString(getDateFormat)) {
                currentTimeMS.toDateString(getDateFormat) -> SecureStrings.encrypt("")

                (currentTimeMS - DateUtils.DAY_IN_MILLIS).toDateString(getDateFormat) -> SecureStrings.encrypt("")

                (currentTimeMS + DateUtils.DAY_IN_MILLIS).toDateString(getDateFormat) -> SecureStrings.encrypt("")

                else -> {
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
                    val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1
                    dayNames[dayOfWeek.coerceAtLeast(0)]
                }
            }
        }

        fun isToday(currentTime: Long): Boolean {
            val todayFormat = SimpleDateFormat(SecureStrings.encrypt(""))

            val todayStr = ServerTime.instance.getServerTime().toDateString(todayFormat)

            val startOfDayMillis = currentTime.toDateString(todayFormat)

            return todayStr == startOfDayMillis
        }

        fun isTomorrow(currentTime: Long): Boolean {

            val dayFormat = SimpleDateFormat(SecureStrings.encrypt(""))

            val tomorrowStr = (ServerTime.instance.getServerTime() + DateUtils.DAY_IN_MILLIS).toDateString(dayFormat)

            val startOfDayMillis = currentTime.toDateString(dayFormat)

            return tomorrowStr == startOfDayMillis
        }
    }
}
