/*
 * Lets the tab draw a forecast day and today the same way. DailySummary fills it from daily data,
 * and RealtimeSummary from realtime data.
 */
package app.weather.summary

import amap.poi.model.AqiLevel

/** What the 15-day tab shows of one day: the header (headline, subtitle, AQI) and the detail grid. */
interface WeatherSummary {
    fun headline(): String
    fun subtitle(): String
    fun aqiValue(): Double
    fun aqiLevel(): AqiLevel
    val feelsLike: String
    val windDirection: String
    val humidity: String
    val pressure: String
    val visibility: String
    val cloudiness: String
}
