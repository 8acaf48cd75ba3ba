/*
 * Builds one forecast day's summary from a daily item. For night it shows the low and
 * getSkycon_20h_32h; for day it shows the high and getSkycon_08h_20h. The detail values are the
 * item's averages whichever half it is. A missing AQI reads 0.0, and a missing wind direction or
 * cloud rate reads as an empty string. The class is open so that today's summary can replace these
 * values.
 */
package app.weather.summary

import amap.poi.model.AqiLevel
import amap.poi.model.WeatherData

/** A day of the forecast: its high by day (low by night), the condition of that half of the day, its averages. */
open class DailySummary(private val day: WeatherData.BeanDaily.BeanItem, private val isNight: Boolean) : WeatherSummary {
    override fun headline(): String = (if (isNight) day.temperatureMin else day.temperatureMax).toString()
    override fun subtitle(): String = (if (isNight) day.getSkycon_20h_32h() else day.getSkycon_08h_20h()).text
    override fun aqiValue(): Double = day.aqi?.value ?: 0.0
    override fun aqiLevel(): AqiLevel = day.getAqiEnum()
    override val feelsLike: String get() = day.temperatureAvgFormat
    override val windDirection: String get() = day.direction_avg?.getDesc() ?: ""
    override val humidity: String get() = day.humidityAvgFormat
    override val pressure: String get() = day.pressureAvgFormat
    override val visibility: String get() = day.visibilityAvgFormat
    override val cloudiness: String get() = day.cloudrate?.valueStr ?: ""
}
