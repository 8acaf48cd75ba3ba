/*
 * Maps the level part of an alert code to a text colour and a background drawable, with UNKNOWN as
 * the fallback.
 */
package amap.poi.model

import com.blessing.calendar.R

/**
 * Alert levels: the last two digits of an alert code.
 */
enum class AlertLevel(val code: String, val textColor: Int, val backgroundRes: Int) {
    BLUE("01", 0xFF2F7FE8.toInt(), R.drawable.bg_alert_blue),
    YELLOW("02", 0xFFD9A51B.toInt(), R.drawable.bg_alert_yellow),
    ORANGE("03", 0xFFF2862E.toInt(), R.drawable.bg_alert_orange),
    RED("04", 0xFFE8453C.toInt(), R.drawable.bg_alert_red),
    UNKNOWN("", 0xFF888888.toInt(), R.drawable.bg_alert_unknown);

    companion object {
        /**
         * UNKNOWN is never matched by code and is only the fallback, so "03" gives ORANGE and a
         * code no entry holds, such as "05", gives UNKNOWN.
         */
        @JvmStatic
        fun fromCode(code: String): AlertLevel = values().firstOrNull { it.code == code && it != UNKNOWN } ?: UNKNOWN
    }
}
