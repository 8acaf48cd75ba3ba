/*
 * Picks the first band whose upper bound holds the AQI value, and carries that band's display
 * name, solid colour and gradient ends.
 */
package amap.poi.model

/**
 * Air quality levels by AQI value (China's six bands), with their names and colours.
 */
enum class AqiLevel(val max: Int, val names: String, val color: Int, val colorGradientStart: Int, val colorGradientEnd: Int) {
    EXCELLENT(50, "Excellent", 0xFF3DC85C.toInt(), 0xFF5FD97A.toInt(), 0xFF2FB04C.toInt()),
    GOOD(100, "Good", 0xFFE8B92E.toInt(), 0xFFF2CB55.toInt(), 0xFFD9A51B.toInt()),
    LIGHT(150, "Light pollution", 0xFFF2862E.toInt(), 0xFFF79F55.toInt(), 0xFFE0711A.toInt()),
    MODERATE(200, "Moderate pollution", 0xFFE8453C.toInt(), 0xFFF06A62.toInt(), 0xFFD1332A.toInt()),
    HEAVY(300, "Heavy pollution", 0xFF9C3FAF.toInt(), 0xFFB460C5.toInt(), 0xFF852D97.toInt()),
    SEVERE(Int.MAX_VALUE, "Severe pollution", 0xFF7E2233.toInt(), 0xFF9A3549.toInt(), 0xFF661526.toInt());

    companion object {
        @JvmStatic
        fun fromValue(value: Double?): AqiLevel {
            // A null value counts as 0 and maps to EXCELLENT. The bounds are inclusive, so 100 is
            // GOOD and 100.5 is LIGHT; SEVERE's Int.MAX_VALUE bound catches everything higher.
            val aqi = value ?: 0.0
            return values().first { aqi <= it.max }
        }
    }
}
