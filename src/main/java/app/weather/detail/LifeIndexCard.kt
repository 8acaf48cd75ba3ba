package app.weather.detail

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.config.SecureStrings
import app.recycler.base.AdapterItem
import app.recycler.base.ItemTypeAdapter
import com.blessing.calendar.R
import recycler.adapter.core.ViewHolder
import recycler.adapter.util.toDisplayText
import amap.poi.model.WeatherData

class LifeIndexCard : AdapterItem(R.layout.bcl_iaazf) {
    private val adapter3 = ItemTypeAdapter<AdapterItem>()

    override fun bind(holder: ViewHolder<*>) {
        holder.getView<RecyclerView>(R.id.view_RecyclerView).apply {
            if (this.layoutManager == null) {
                layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
            }
            adapter = this@LifeIndexCard.adapter3
        }
    }

    fun updateRealtime(data: WeatherData.BeanRealtime) {
        adapter3.apply {
            clearItems()
            addItem(LifeIndexItem(value = data.dressing?.desc ?: "", title = SecureStrings.decrypt(""), icon = com.third.party.tts.R.drawable.ic_home_weather_cy, detail = data.dressing?.sub_desc ?: ""))
            addItem(LifeIndexItem(value = data.cold_risk?.desc ?: "", title = SecureStrings.decrypt(""), icon = com.third.party.tts.R.drawable.ic_home_weather_gm, detail = data.cold_risk?.sub_desc ?: ""))
            addItem(LifeIndexItem(value = data.car_washing?.desc ?: "", title = SecureStrings.decrypt(""), icon = com.third.party.tts.R.drawable.ic_home_weather_xc, detail = data.car_washing?.sub_desc ?: ""))
            addItem(LifeIndexItem(value = data.ultraviolet?.desc ?: "", title = SecureStrings.decrypt(""), icon = com.third.party.tts.R.drawable.ic_home_weather_zwx, detail = data.ultraviolet?.sub_desc ?: ""))
            notifyDataSetChanged()
        }
    }

    fun updateDaily(data: WeatherData.BeanDaily.BeanItem) {
        adapter3.apply {
            clearItems()
            addItem(LifeIndexItem(value = data.dressing?.desc ?: "", title = SecureStrings.decrypt(""), icon = com.third.party.tts.R.drawable.ic_home_weather_cy, detail = data.dressing?.sub_desc ?: ""))
            addItem(LifeIndexItem(value = data.cold_risk?.desc ?: "", title = SecureStrings.decrypt(""), icon = com.third.party.tts.R.drawable.ic_home_weather_gm, detail = data.cold_risk?.sub_desc ?: ""))
            addItem(LifeIndexItem(value = data.car_washing?.desc ?: "", title = SecureStrings.decrypt(""), icon = com.third.party.tts.R.drawable.ic_home_weather_xc, detail = data.car_washing?.sub_desc ?: ""))
            addItem(LifeIndexItem(value = data.ultraviolet?.desc ?: "", title = SecureStrings.decrypt(""), icon = com.third.party.tts.R.drawable.ic_home_weather_zwx, detail = data.ultraviolet?.sub_desc ?: ""))
            notifyDataSetChanged()
        }
    }

    class LifeIndexItem(value: String, title: String, icon: Int, detail: String) : AdapterItem(R.layout.bcl_iaass) {
        var value: String = ""
        var icon: Int = 0
        var title: String = ""
        var detail: String = ""

        init {
            this.value = value
            this.title = title
            this.icon = icon
            this.detail = detail
        }

        override fun attach(context: Context) {
            super.attach(context)
        }

        override fun bind(holder: ViewHolder<*>) {
            holder.setText(com.third.party.tts.R.id.view_Value, value.toDisplayText())
            holder.setText(com.third.party.tts.R.id.view_Title, title.toDisplayText())
            holder.setImageResource(com.third.party.tts.R.id.view_Icon, icon)
        }
    }
}
