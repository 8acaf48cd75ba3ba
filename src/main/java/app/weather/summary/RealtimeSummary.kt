/*
 * Builds today's summary. The subtitle still comes from the daily item's half of the day, while
 * the headline temperature, the AQI and every detail value come from the realtime data. The same
 * fallbacks apply: 0.0 for a missing AQI, and empty strings for a missing wind direction or cloud
 * rate.
 */
package app.weather.summary

import amap.poi.model.AqiLevel
import amap.poi.model.WeatherData

/** Today: the values of now (temperature, AQI, details), with the condition of today's half of the day. */
class RealtimeSummary(private val realtime: WeatherData.BeanRealtime, day: WeatherData.BeanDaily.BeanItem, isNight: Boolean) :
    DailySummary(day, isNight) {
    override fun headline(): String = realtime.temperatureStr
    override fun aqiValue(): Double = realtime.aqi?.value ?: 0.0
    override fun aqiLevel(): AqiLevel = realtime.aqiEnum
    override val feelsLike: String get() = realtime.temperatureApparentFormat
    override val windDirection: String get() = realtime.direction?.getDesc() ?: ""
    override val humidity: String get() = realtime.humidityFormat
    override val pressure: String get() = realtime.pressureFormat
    override val visibility: String get() = realtime.visibilityFormat
    override val cloudiness: String get() = realtime.cloudrate?.valueStr ?: ""
}
