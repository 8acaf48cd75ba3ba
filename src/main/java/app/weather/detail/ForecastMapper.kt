package app.weather.detail

import app.config.SecureStrings
import amap.poi.model.CityInfo
import amap.poi.model.Forecast24Data
import amap.poi.model.WeatherData
import amap.poi.model.WeatherItem
import app.lib.util.TimeUtil
import app.recycler.base.AdapterItem
import app.recycler.base.ItemTypeAdapter
import app.ui.util.ServerTime
import app.weather.summary.DailySummary
import app.weather.summary.RealtimeSummary
import app.weather.summary.WeatherSummary
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ForecastMapper(val adapter: ItemTypeAdapter<AdapterItem>) {
    private val headerItem = WeatherItem()
    private val hourlyItem = HourlyCardItem()
    private val dailyItem = Day15DetailCard()
    private val summaryItem = LifeIndexCard()

    /** Night is before 08:00 or from 20:00 on. */
    private fun isNightTime(): Boolean {
        val date = Date(System.currentTimeMillis())
        val calendar = Calendar.getInstance()
        calendar.time = date
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        return hour < 8 || hour >= 20
    }

    fun addDayItems(position: Int, model: WeatherData?, mWeatherCity: CityInfo?): Boolean {
        if (model == null) return false
        val day = model.daily?.item?.get(position) ?: return false
        val dayFormat = SimpleDateFormat(SecureStrings.encrypt(""))
        val hourFormat = SimpleDateFormat(SecureStrings.encrypt(""))

        val isToDay = TimeUtil.formatTime(ServerTime.currentTime(), dayFormat) == TimeUtil.formatTime(day.time, dayFormat)
        val isNight = isNightTime()
        val weatherData: WeatherSummary = if (isToDay) RealtimeSummary(model.realtime, day, isNight) else DailySummary(day, isNight)


        val forecastData = Forecast24Data()
        if (!day.isOverdue) {
            val hourList = model.hourly?.getHourlyOfDay(day.time)
            TimeUtil.formatTime(ServerTime.currentTime(), hourFormat)

            val realTime = model.realtime
            hourList?.forEach { hour ->
                val forecastHour = Forecast24Data.ForecastHour()

                val aqi = if (isToDay) realTime?.aqi else hour.aqi
                val cloudRate = hour.cloudrate
                val wind = if (isToDay) realTime?.speed else hour.windSpeed

                aqi?.let {
                    forecastHour.mAqiDesc = hour.aqiEnum.names
                    forecastHour.mAqiValue = it.value.toInt()
                    forecastHour.mAqiLevel = it.value.toInt()
                    forecastHour.mAqiLevelColor = hour.aqiEnum.color
                    forecastHour.mAqiLevelColorLight = hour.aqiEnum.color
                }
                cloudRate?.let {
                    forecastHour.mCloudCover = it.value.toInt()
                }
                forecastHour.mIcon = hour.skycon.logo.resId()
                forecastHour.mCondition = hour.skycon.text
                forecastHour.mTemperature = hour.temperature
                forecastHour.mPredictTime = hour.date
                if (wind == null) {
                    forecastHour.mWindLevel = SecureStrings.encrypt("")
                    forecastHour.mWindSpeed = 0
                    forecastHour.mWindDir = SecureStrings.encrypt("")
                } else {
                    forecastHour.mWindLevel = wind.windLevel
                    forecastHour.mWindSpeed = (wind.level.toDouble() * 3.6).toInt()
                    forecastHour.mWindDir = wind.desc
                }
                forecastData.mForecastHour.add(forecastHour)
            }
            if (isToDay) forecastData.mDesc = model.hourly?.description
        }

        headerItem.bindData(weatherData, isToDay, mWeatherCity)
        val astro = if (isToDay) model.realtime?.astro else day.astro
        hourlyItem.setData(forecastData, isToDay, astro)
        dailyItem.updateData(weatherData)
        if (isToDay) summaryItem.updateRealtime(model.realtime) else summaryItem.updateDaily(day)

        val items = mutableListOf<AdapterItem>()
        items += headerItem
        if (!day.isOverdue) items += hourlyItem
        items += dailyItem
        items += summaryItem
        adapter.setItems(items)
        return true
    }
}
