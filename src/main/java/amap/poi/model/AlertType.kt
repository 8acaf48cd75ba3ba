/*
 * Maps the type part of an alert code to its logo drawable, with UNKNOWN for any code outside 01
 * to 16.
 */
package amap.poi.model

import com.blessing.calendar.R

/**
 * Alert types: the first two digits of an alert code.
 */
enum class AlertType(val code: String, val logo: Int) {
    TYPHOON("01", R.drawable.ic_alert_typhoon),
    RAINSTORM("02", R.drawable.ic_alert_rainstorm),
    SNOWSTORM("03", R.drawable.ic_alert_snowstorm),
    COLD_WAVE("04", R.drawable.ic_alert_cold_wave),
    GALE("05", R.drawable.ic_alert_gale),
    SANDSTORM("06", R.drawable.ic_alert_sandstorm),
    HEAT_WAVE("07", R.drawable.ic_alert_heat_wave),
    DROUGHT("08", R.drawable.ic_alert_drought),
    LIGHTNING("09", R.drawable.ic_alert_lightning),
    HAIL("10", R.drawable.ic_alert_hail),
    FROST("11", R.drawable.ic_alert_frost),
    FOG("12", R.drawable.ic_alert_fog),
    HAZE("13", R.drawable.ic_alert_haze),
    ROAD_ICING("14", R.drawable.ic_alert_road_icing),
    FOREST_FIRE("15", R.drawable.ic_alert_forest_fire),
    THUNDERSTORM_GALE("16", R.drawable.ic_alert_thunderstorm_gale),
    UNKNOWN("", R.drawable.ic_alert_unknown);

    companion object {
        /**
         * Searches the entries in order for an exact string match, skipping UNKNOWN so it comes
         * back only as the fallback. For example, "12" gives FOG, while "17" or "1" gives UNKNOWN,
         * since "1" is not "01".
         */
        @JvmStatic
        fun fromCode(code: String): AlertType = values().firstOrNull { it.code == code && it != UNKNOWN } ?: UNKNOWN
    }
}
