/*
 * Shows six weather readings from a WeatherSummary in a three-column staggered grid nested inside
 * a recycler item. bind attaches the card's own indexAdapter to the item's RecyclerView, and
 * updateData refills that same adapter, so data set before or after binding reaches the grid.
 */
package app.weather.detail

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.config.SecureStrings
import app.recycler.base.AdapterItem
import app.recycler.base.ItemTypeAdapter
import app.weather.index.LifeIndexPanel.IndexItem
import app.weather.summary.WeatherSummary
import com.blessing.calendar.R
import common.core.adapter.ItemViewHolder

class Day15DetailCard : AdapterItem(R.layout.bcl_iaaze) {
    /**
     * Lives as long as the card, so rows added by updateData are still there when bind reattaches
     * it to a recycled view.
     */
    private val indexAdapter = ItemTypeAdapter<AdapterItem>()

    override fun bind(holder: ItemViewHolder<*>) {
        holder.getView<RecyclerView>(R.id.view_RecyclerView).apply {
            // Set only on the first bind, so a reused view keeps its existing manager.
            if (this.layoutManager == null) {
                layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            }
            adapter = this@Day15DetailCard.indexAdapter
        }
    }

    fun updateData(data: WeatherSummary) {
        indexAdapter.apply {
            // Clearing first keeps the grid at six cells however often this is called.
            clear()
            add(IndexItem(data.feelsLike, SecureStrings.decrypt(""), com.third.party.tts.R.drawable.ic_day15_somatosensory_tem, ""))
            add(IndexItem(data.windDirection, SecureStrings.decrypt(""), com.third.party.tts.R.drawable.ic_day15_wind_direction, ""))
            add(IndexItem(data.humidity, SecureStrings.decrypt(""), com.third.party.tts.R.drawable.ic_day15_humidity, ""))
            add(IndexItem(data.pressure, SecureStrings.decrypt(""), com.third.party.tts.R.drawable.ic_day15_pressure, ""))
            add(IndexItem(data.visibility, SecureStrings.decrypt(""), com.third.party.tts.R.drawable.ic_day15_visibility, ""))
            add(IndexItem(data.cloudiness, SecureStrings.decrypt(""), com.third.party.tts.R.drawable.ic_day15_cloudiness, ""))
            notifyDataSetChanged()
        }
    }
}
