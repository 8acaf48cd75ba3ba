/*
 * An adapter row that displays one weather summary. bindData stores the summary, the today flag
 * and the city, and prepares a background tinted with the AQI level's colour. bind later writes
 * the headline, the subtitle, the formatted AQI text and a city tag onto the row's views. bind has
 * an effect only after bindData has supplied a non-null summary.
 */
package amap.poi.model

import android.view.View
import app.recycler.base.AdapterItem
import app.config.SecureStrings
import app.res.main.databinding.WeatherItemBinding
import app.ui.util.ResourceUtils
import app.weather.summary.WeatherSummary
import com.blessing.calendar.R
import common.core.adapter.ItemViewHolder
import core.main.widget.drawable.ColorBackground
import java.text.MessageFormat

class WeatherItem : AdapterItem(R.layout.bcl_iaazg) {
    /**
     * The tag background is created on first use and then reused for every later bind of this
     * item.
     */
    private val backgroundLazy: Lazy<ColorBackground> = lazy { ColorBackground(ResourceUtils.getColor(R.color.home_card)) }

    private var dataSource: WeatherSummary? = null
    private var isToday: Boolean = false
    private var city: CityInfo? = null
    private var tintBackground: ColorBackground? = null

    override fun bind(holder: ItemViewHolder<*>) {
        // With no summary, bind leaves the row's views untouched.
        val summary = dataSource ?: return
        val binding = WeatherItemBinding.bind(holder.itemView)

        binding?.tvHeadline?.text = summary.headline()
        binding?.tvSubtitle?.text = summary.subtitle()

        val aqiValue = summary.aqiValue()
        val aqiLevel = summary.aqiLevel()
        // The format takes two arguments: the AQI value converted with toInt() and the level's
        // names.
        binding?.tvAqi?.setText(MessageFormat.format(SecureStrings.encrypt("GF8QVVMR"), aqiValue.toInt(), aqiLevel.names))

        // This branch runs only after bindData has received a non-null summary. Otherwise the AQI
        // view keeps its current background.
        if (null != tintBackground && null != binding) {
            binding.tvAqi?.background = tintBackground!!
        }

        binding?.tvTag?.background = backgroundDrawable()
        // INVISIBLE rather than GONE keeps the tag's space in the layout on rows that are not
        // today.
        binding?.tvTag?.visibility = if (isToday) View.VISIBLE else View.INVISIBLE
        if (isToday && null != binding) {
            // A null city gives an empty tag.
            binding.tvTag?.text = city?.getName() ?: ""
        }
    }

    fun bindData(dataSource: WeatherSummary?, isToday: Boolean, city: CityInfo?) {
        this.dataSource = dataSource
        this.isToday = isToday
        this.city = city

        // 使用 AQI 等级的颜色作为 Tint color
        if (null != dataSource) {
            // A null summary keeps the old tint. In that case bind returns early anyway, because
            // dataSource is now null.
            tintBackground = ColorBackground(dataSource.aqiLevel().color)
        }
    }

    private fun backgroundDrawable(): ColorBackground {
        return backgroundLazy.value
    }
}
