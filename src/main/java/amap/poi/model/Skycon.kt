/*
 * Maps the server's condition strings to display data. Each constant carries the exact wire
 * string, a label, an icon preset and a two-color static style. fromValue looks up a constant by
 * its wire string and falls back to UNKNOWN. WeatherBackgroundView reads staticstyle from the
 * condition of the source it is given.
 */
package amap.poi.model

import app.weather.util.IconPreset

/**
 * The weather condition codes the server sends in `skycon`, with their text, icons and the static style of the
 * background that shows them.
 */
enum class Skycon(val value: String, val text: String, val logo: IconPreset, val staticstyle: StaticStyle) {
    /**
     * Clear and partly cloudy each have separate day and night constants with their own icon and
     * colors. Each value must equal the server's string exactly, because fromValue compares
     * case-sensitively.
     */
    CLEAR_DAY("CLEAR_DAY", "Clear", IconPreset.getPresetU(), StaticStyle(0xFF3C8CE7.toInt(), 0xFF00EAFF.toInt())),
    CLEAR_NIGHT("CLEAR_NIGHT", "Clear", IconPreset.getPresetL(), StaticStyle(0xFF1B2A4E.toInt(), 0xFF3A4F7A.toInt())),
    PARTLY_CLOUDY_DAY("PARTLY_CLOUDY_DAY", "Partly cloudy", IconPreset.getPresetO(), StaticStyle(0xFF5B9BD5.toInt(), 0xFF9CC3E6.toInt())),
    PARTLY_CLOUDY_NIGHT("PARTLY_CLOUDY_NIGHT", "Partly cloudy", IconPreset.getPresetG(), StaticStyle(0xFF2C3E60.toInt(), 0xFF52667F.toInt())),
    CLOUDY("CLOUDY", "Cloudy", IconPreset.getPresetP(), StaticStyle(0xFF6E8096.toInt(), 0xFFA3B1C2.toInt())),
    LIGHT_HAZE("LIGHT_HAZE", "Light haze", IconPreset.getPresetE(), StaticStyle(0xFF9A8F7A.toInt(), 0xFFC9BFA8.toInt())),
    MODERATE_HAZE("MODERATE_HAZE", "Moderate haze", IconPreset.getPresetI(), StaticStyle(0xFF8A7E66.toInt(), 0xFFB5A98F.toInt())),
    HEAVY_HAZE("HEAVY_HAZE", "Heavy haze", IconPreset.getPresetS(), StaticStyle(0xFF6F6450.toInt(), 0xFF9A8F7A.toInt())),
    LIGHT_RAIN("LIGHT_RAIN", "Light rain", IconPreset.getPresetT(), StaticStyle(0xFF4F6D8A.toInt(), 0xFF8AA4BD.toInt())),
    MODERATE_RAIN("MODERATE_RAIN", "Moderate rain", IconPreset.getPresetD(), StaticStyle(0xFF3F5A75.toInt(), 0xFF7590AA.toInt())),
    HEAVY_RAIN("HEAVY_RAIN", "Heavy rain", IconPreset.getPresetN(), StaticStyle(0xFF2F4760.toInt(), 0xFF5F7A94.toInt())),
    STORM_RAIN("STORM_RAIN", "Rainstorm", IconPreset.getPresetQ(), StaticStyle(0xFF22344A.toInt(), 0xFF4A627C.toInt())),
    FOG("FOG", "Fog", IconPreset.getPresetK(), StaticStyle(0xFF8C96A0.toInt(), 0xFFC0C8D0.toInt())),
    LIGHT_SNOW("LIGHT_SNOW", "Light snow", IconPreset.getPresetM(), StaticStyle(0xFF7FA3C7.toInt(), 0xFFCFE0F0.toInt())),
    MODERATE_SNOW("MODERATE_SNOW", "Moderate snow", IconPreset.getPresetW(), StaticStyle(0xFF6F93B7.toInt(), 0xFFBFD3E6.toInt())),
    HEAVY_SNOW("HEAVY_SNOW", "Heavy snow", IconPreset.getPresetH(), StaticStyle(0xFF5F83A7.toInt(), 0xFFAFC6DC.toInt())),
    STORM_SNOW("STORM_SNOW", "Snowstorm", IconPreset.getPresetF(), StaticStyle(0xFF4F7397.toInt(), 0xFF9FB8D2.toInt())),
    DUST("DUST", "Dust", IconPreset.getPresetV(), StaticStyle(0xFFA08A5C.toInt(), 0xFFCDB98C.toInt())),
    SAND("SAND", "Sand", IconPreset.getPresetJ(), StaticStyle(0xFFB08A4C.toInt(), 0xFFD9B77E.toInt())),
    WIND("WIND", "Windy", IconPreset.getPresetR(), StaticStyle(0xFF5E8C8C.toInt(), 0xFF9CC2C2.toInt())),
    /**
     * UNKNOWN has an empty value and reuses CLOUDY's icon preset and colors. fromValue excludes it
     * from the scan, so it is only ever returned as the fallback.
     */
    UNKNOWN("", "", IconPreset.getPresetP(), StaticStyle(0xFF6E8096.toInt(), 0xFFA3B1C2.toInt()));

    /** The background of a condition when no media is shown: a vertical gradient, or an image where one is set. */
    class StaticStyle(val startColor: Int, val endColor: Int, val image: Int = 0)

    /**
     * For example, fromValue("LIGHT_RAIN") returns LIGHT_RAIN, while null, "" and "light_rain"
     * find no match and return UNKNOWN. Each call scans all constants in order.
     */
    companion object {
        @JvmStatic
        fun fromValue(value: String?): Skycon = values().firstOrNull { it.value == value && it != UNKNOWN } ?: UNKNOWN
    }
}
