package app.weather.detail

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.config.SecureStrings
import app.recycler.base.AdapterItem
import app.recycler.base.ItemTypeAdapter
import app.weather.summary.WeatherSummary
import com.blessing.calendar.R
import recycler.adapter.core.ViewHolder
import recycler.adapter.util.toDisplayText

class Day15DetailCard : AdapterItem(R.layout.bcl_iaaze) {
    private val adapter2 = ItemTypeAdapter<AdapterItem>()

    override fun bind(holder: ViewHolder<*>) {
        holder.getView<RecyclerView>(R.id.view_RecyclerView).apply {
            if (this.layoutManager == null) {
                layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            }
            adapter = this@Day15DetailCard.adapter2
        }
    }

    fun updateData(data: WeatherSummary) {
        adapter2.apply {
            clearItems()
            addItem(Day15DetailItem(value = data.feelsLike, title = SecureStrings.decrypt(""), icon = com.third.party.tts.R.drawable.ic_day15_somatosensory_tem, detail = ""))
            addItem(Day15DetailItem(value = data.windDirection, title = SecureStrings.decrypt(""), icon = com.third.party.tts.R.drawable.ic_day15_wind_direction, detail = ""))
            addItem(Day15DetailItem(value = data.humidity, title = SecureStrings.decrypt(""), icon = com.third.party.tts.R.drawable.ic_day15_humidity, detail = ""))
            addItem(Day15DetailItem(value = data.pressure, title = SecureStrings.decrypt(""), icon = com.third.party.tts.R.drawable.ic_day15_pressure, detail = ""))
            addItem(Day15DetailItem(value = data.visibility, title = SecureStrings.decrypt(""), icon = com.third.party.tts.R.drawable.ic_day15_visibility, detail = ""))
            addItem(Day15DetailItem(value = data.cloudiness, title = SecureStrings.decrypt(""), icon = com.third.party.tts.R.drawable.ic_day15_cloudiness, detail = ""))
            notifyDataSetChanged()
        }
    }

    class Day15DetailItem(value: String, title: String, icon: Int, detail: String) : AdapterItem(R.layout.bcl_iaass) {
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
