/*
 * Turns one day of a WeatherData model into the item list of a detail screen: a header, an
 * optional hourly forecast card, a daily card and a summary card. addDayItems decides whether the
 * day is today by comparing it with server time. It then picks a realtime or daily summary, builds
 * hourly entries from that day's hours, binds the four items and replaces the adapter's list. The
 * same four item instances live as long as the mapper, so each call overwrites what the previous
 * one bound.
 */
package app.weather.detail

import app.config.SecureStrings
import amap.poi.model.AqiLevel
import amap.poi.model.CityInfo
import amap.poi.model.Forecast24Data
import amap.poi.model.WeatherData
import amap.poi.model.WeatherItem
import app.recycler.base.AdapterItem
import app.recycler.base.ItemTypeAdapter
import app.ui.util.ServerTime
import app.weather.summary.DailySummary
import app.weather.summary.RealtimeSummary
import app.weather.summary.WeatherSummary
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import lib.base.util.DateUtils

class ForecastMapper(val adapter: ItemTypeAdapter<AdapterItem>) {
    private val headerItem = WeatherItem()
    private val hourlyItem = HourlyCardItem()
    private val dailyItem = Day15DetailCard()
    private val summaryItem = LifeIndexCard()

    /** Night is before 08:00 or from 20:00 on. */
    private fun isNightTime(): Boolean {
        // Uses the device clock rather than ServerTime; for example, hour 7 or 20 counts as night
        // and hour 19 counts as day.
        val date = Date(System.currentTimeMillis())
        val calendar = Calendar.getInstance()
        calendar.time = date
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        return hour < 8 || hour >= 20
    }

    /**
     * Returns false and leaves the adapter untouched when the model or its daily list is null;
     * position must be a valid index because get(position) is not guarded.
     */
    fun addDayItems(position: Int, model: WeatherData?, city: CityInfo?): Boolean {
        if (model == null) return false
        val day = model.daily?.item?.get(position) ?: return false
        val dayFormat = SimpleDateFormat(SecureStrings.encrypt(""))
        val hourFormat = SimpleDateFormat(SecureStrings.encrypt(""))

        // The day counts as today when the server time and the day's time format to the same
        // string under dayFormat.
        val isToDay = DateUtils.format(ServerTime.getServerTime(), dayFormat) == DateUtils.format(day.getTime(), dayFormat)
        val isNight = isNightTime()
        val realtime = model.realtime
        // Realtime data backs the summary only when the day is today and the model has a realtime
        // section; otherwise the daily forecast is used.
        val weatherData: WeatherSummary = if (isToDay && realtime != null) RealtimeSummary(realtime, day, isNight) else DailySummary(day, isNight)


        val forecastData = Forecast24Data()
        // Overdue days get no hourly entries, and the hourly card is later left out of the list.
        if (!day.isOverdue) {
            val hourList = model.hourly?.getHourlyOfDay(day.getTime())
            DateUtils.format(ServerTime.getServerTime(), hourFormat)

            hourList?.forEach { hour ->
                val forecastHour = Forecast24Data.ForecastHour()

                // For today, AQI, wind speed and direction come from the realtime observation, so
                // every hour shows the same values; other days use each hour's own values.
                val aqi = if (isToDay) realtime?.aqi else hour.aqi
                val cloudRate = hour.cloudrate
                val wind = if (isToDay) realtime?.speed else hour.getWindSpeed()
                val direction = if (isToDay) realtime?.direction else hour.getWindDirection()

                aqi?.let {
                    val aqiLevel = AqiLevel.fromValue(it.value)
                    forecastHour.mAqiDesc = aqiLevel.names
                    forecastHour.mAqiValue = it.value.toInt()
                    forecastHour.mAqiLevel = it.value.toInt()
                    forecastHour.mAqiLevelColor = aqiLevel.color
                    forecastHour.mAqiLevelColorLight = aqiLevel.color
                }
                cloudRate?.let {
                    forecastHour.mCloudCover = it.value.toInt()
                }
                forecastHour.mIcon = hour.getSkycon().logo.logo
                forecastHour.mCondition = hour.getSkycon().text
                forecastHour.mTemperature = hour.getTemperature()
                forecastHour.mPredictTime = hour.getDate()
                // Without wind data the speed is 0 and fixed placeholder strings fill the level
                // and direction.
                if (wind == null) {
                    forecastHour.mWindLevel = SecureStrings.encrypt("")
                    forecastHour.mWindSpeed = 0
                    forecastHour.mWindDir = SecureStrings.encrypt("")
                } else {
                    forecastHour.mWindLevel = wind.windLevel
                    // The level is multiplied by 3.6 and truncated toward zero, so 5 becomes 18
                    // and 2.5 becomes 9.
                    forecastHour.mWindSpeed = (wind.getLevel().toDouble() * 3.6).toInt()
                    forecastHour.mWindDir = direction?.getDesc() ?: ""
                }
                forecastData.mForecastHour.add(forecastHour)
            }
            if (isToDay) forecastData.mDesc = model.hourly?.getDescription()
        }

        headerItem.bindData(weatherData, isToDay, city)
        // Sunrise and sunset come from the realtime section for today and from the day's own astro
        // data otherwise.
        val astro = if (isToDay) model.realtime?.astro else day.astro
        hourlyItem.setData(forecastData, isToDay, astro)
        dailyItem.updateData(weatherData)
        if (isToDay && realtime != null) summaryItem.updateRealtime(realtime) else summaryItem.updateDaily(day)

        val items = mutableListOf<AdapterItem>()
        items += headerItem
        // Without the hourly card the list holds three items instead of four, in the same order.
        if (!day.isOverdue) items += hourlyItem
        items += dailyItem
        items += summaryItem
        adapter.setItems(items)
        return true
    }
}
