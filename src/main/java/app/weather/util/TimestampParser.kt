package app.weather.util

import app.config.SecureStrings

import org.joda.time.format.ISODateTimeFormat

object TimestampParser {
    // Inserts a fixed part after the first 16 characters before parsing; returns 0 on failure
    fun getPublishDate(data: String): Long {
        try {
            val head = data.substring(0, 16)
            val inserted = SecureStrings.encrypt("")
            val tail = data.substring(16)
            val date = head + inserted + tail
            return ISODateTimeFormat.dateTimeParser().parseDateTime(date).toDate().getTime()
        } catch (ignore: Exception) {
            // ignore
        }
        return 0
    }
}
