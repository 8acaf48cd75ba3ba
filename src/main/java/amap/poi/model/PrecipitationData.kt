/*
 * Holds a parsed minutely forecast: the precipitation kind, its text and the two-hour value array.
 */
package amap.poi.model

/**
 * Minute-by-minute precipitation for the next two hours (`weather/minutely`): one value a minute.
 */
class PrecipitationData {
    var type: Type? = null
    var description: String = ""
    var precipitation_2h: FloatArray? = null

    enum class Type {
        RAIN, SNOW
    }
}
