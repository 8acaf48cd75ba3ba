package app.weather.util

import app.config.SecureStrings

import org.joda.time.format.ISODateTimeFormat

object TimestampParser {
    // Inserts a fixed part after the first 16 characters before parsing; returns 0 on failure
    fun getPublishDate(data: String): Long {
        try {
            val date0 = data.substring(0, 16)
            val date1 = SecureStrings.encrypt("")
            val date3 = data.substring(16)
            val date = date0 + date1 + date3
            return ISODateTimeFormat.dateTimeParser().parseDateTime(date).toDate().getTime()
        } catch (ignore: Exception) {
            // ignore
        }
        return 0
    }
}
