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
    private val backgroundLazy: Lazy<ColorBackground> = lazy { ColorBackground(ResourceUtils.getColor(R.color.home_card)) }

    private var dataSource: WeatherSummary? = null
    private var isToday: Boolean = false
    private var city: CityInfo? = null
    private var tintBackground: ColorBackground? = null

    override fun bind(holder: ItemViewHolder<*>) {
        val d1 = dataSource ?: return
        val pc = WeatherItemBinding.bind(holder.itemView) as WeatherItemBinding?

        pc?.tvHeadline?.text = d1.headline()
        pc?.tvSubtitle?.text = d1.subtitle()

        val b = d1.aqiValue()
        val aqiLevel = d1.aqiLevel()
        pc?.tvAqi?.setText(MessageFormat.format(SecureStrings.encrypt("GF8QVVMR"), b.toInt(), aqiLevel.names))

        if (null != tintBackground && null != pc) {
            pc.tvAqi?.background = tintBackground!!
        }

        pc?.tvTag?.background = backgroundDrawable()
        pc?.tvTag?.visibility = if (isToday) View.VISIBLE else View.INVISIBLE
        if (isToday && null != pc) {
            pc.tvTag?.text = city?.getName() ?: ""
        }
    }

    fun bindData(dataSource: WeatherSummary?, isToday: Boolean, city: CityInfo?) {
        this.dataSource = dataSource
        this.isToday = isToday
        this.city = city

        // 使用 AQI 等级的颜色作为 Tint color
        if (null != dataSource) {
            tintBackground = ColorBackground(dataSource.aqiLevel().color)
        }
    }

    private fun backgroundDrawable(): ColorBackground {
        return backgroundLazy.value
    }
}
