/*
 * Adapter item that holds one day's hourly forecast and its astro data, and draws them into the
 * HourlyView when bound. setData must run before bind; until then, bind draws nothing.
 */
package app.weather.detail

import amap.poi.model.Forecast24Data
import amap.poi.model.HourlyView
import amap.poi.model.WeatherData
import app.recycler.base.AdapterItem
import app.ui.util.ServerTime
import common.core.adapter.ItemViewHolder
import com.blessing.calendar.R

class HourlyCardItem : AdapterItem(R.layout.bcl_iaazd) {
    private var hourData: Forecast24Data? = null
    private var isToday = false
    private var astro: WeatherData.BeanDaily.BeanItem.BeanAstro? = null

    override fun bind(holder: ItemViewHolder<*>) {
        val data = hourData ?: return
        val hourlyView = holder.getView<HourlyView>(R.id.hour_24)
        // Current server time is passed in together with the forecast; sunrise and sunset are null
        // when no astro data was set.
        hourlyView.setForecast(data, astro?.sunrise, astro?.sunset, ServerTime.getServerTime())
    }

    fun setData(hourData: Forecast24Data, isToday: Boolean, astro: WeatherData.BeanDaily.BeanItem.BeanAstro?) {
        this.isToday = isToday
        this.hourData = hourData
        this.astro = astro
    }
}
