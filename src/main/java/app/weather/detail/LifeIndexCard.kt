/*
 * Shows four life-index entries (dressing, cold risk, car washing, ultraviolet) in a four-column
 * staggered grid nested inside a recycler item. bind hooks the card's own indexAdapter to the
 * item's RecyclerView. updateRealtime and updateDaily each rebuild that adapter from realtime data
 * or from one daily item, so whichever of them ran last decides what the grid shows.
 */
package app.weather.detail

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.config.SecureStrings
import app.recycler.base.AdapterItem
import app.recycler.base.ItemTypeAdapter
import app.weather.index.LifeIndexPanel.IndexItem
import com.blessing.calendar.R
import common.core.adapter.ItemViewHolder
import amap.poi.model.WeatherData

class LifeIndexCard : AdapterItem(R.layout.bcl_iaazf) {
    /**
     * Held by the card across rebinds, so entries filled by either update method reappear when
     * bind sets it on a reused view.
     */
    private val indexAdapter = ItemTypeAdapter<AdapterItem>()

    override fun bind(holder: ItemViewHolder<*>) {
        holder.getView<RecyclerView>(R.id.view_RecyclerView).apply {
            // Only created when absent, so rebinding a recycled view reuses its manager.
            if (this.layoutManager == null) {
                layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
            }
            adapter = this@LifeIndexCard.indexAdapter
        }
    }

    fun updateRealtime(data: WeatherData.BeanRealtime) {
        indexAdapter.apply {
            clear()
            // A missing index object falls back to blank text through the elvis operator, so a
            // partial response still yields all four cells.
            add(IndexItem(data.dressing?.desc ?: "", SecureStrings.decrypt(""), com.third.party.tts.R.drawable.ic_home_weather_cy, data.dressing?.sub_desc ?: ""))
            add(IndexItem(data.cold_risk?.desc ?: "", SecureStrings.decrypt(""), com.third.party.tts.R.drawable.ic_home_weather_gm, data.cold_risk?.sub_desc ?: ""))
            add(IndexItem(data.car_washing?.desc ?: "", SecureStrings.decrypt(""), com.third.party.tts.R.drawable.ic_home_weather_xc, data.car_washing?.sub_desc ?: ""))
            add(IndexItem(data.ultraviolet?.desc ?: "", SecureStrings.decrypt(""), com.third.party.tts.R.drawable.ic_home_weather_zwx, data.ultraviolet?.sub_desc ?: ""))
            notifyDataSetChanged()
        }
    }

    /**
     * Same four entries, icons and fallbacks as updateRealtime, but read from a single daily item.
     */
    fun updateDaily(data: WeatherData.BeanDaily.BeanItem) {
        indexAdapter.apply {
            clear()
            add(IndexItem(data.dressing?.desc ?: "", SecureStrings.decrypt(""), com.third.party.tts.R.drawable.ic_home_weather_cy, data.dressing?.sub_desc ?: ""))
            add(IndexItem(data.cold_risk?.desc ?: "", SecureStrings.decrypt(""), com.third.party.tts.R.drawable.ic_home_weather_gm, data.cold_risk?.sub_desc ?: ""))
            add(IndexItem(data.car_washing?.desc ?: "", SecureStrings.decrypt(""), com.third.party.tts.R.drawable.ic_home_weather_xc, data.car_washing?.sub_desc ?: ""))
            add(IndexItem(data.ultraviolet?.desc ?: "", SecureStrings.decrypt(""), com.third.party.tts.R.drawable.ic_home_weather_zwx, data.ultraviolet?.sub_desc ?: ""))
            // The whole list was replaced, so a full refresh is used.
            notifyDataSetChanged()
        }
    }
}
