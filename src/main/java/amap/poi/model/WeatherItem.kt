package amap.poi.model

import a.m.l_2
import android.view.View
import app.core.main.ui.summary.drawable.BackgroundDrawable
import app.core.main.ui.summary.model.WeatherSummary
import app.recycler.base.AdapterItem
import app.core.widget.drawable.TintDrawable
import app.config.SecureStrings
import app.res.main.databinding.WeatherItemBinding
import base.kit.adapter.ItemHolder
import com.blessing.calendar.R
import java.text.MessageFormat

class WeatherItem : AdapterItem(R.layout.bcl_iaazg) {
    private val backgroundLazy: Lazy<BackgroundDrawable> = lazy { BackgroundDrawable() }

    private var dataSource: WeatherSummary? = null
    private var isToday: Boolean = false
    private var city: CityInfo? = null
    private var tintBackground: TintDrawable? = null

    override fun bind(holder: ItemHolder<*>) {
        val d1 = dataSource ?: return
        val pc = l_2.a(holder.containerView) as WeatherItemBinding?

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
            pc.tvTag?.text = city?.cityName() ?: ""
        }
    }

    fun bindData(dataSource: WeatherSummary?, isToday: Boolean, city: CityInfo?) {
        this.dataSource = dataSource
        this.isToday = isToday
        this.city = city

        // 使用 AQI 等级的颜色作为 Tint color
        if (null != dataSource) {
            tintBackground = TintDrawable(dataSource.aqiLevel().color)
        }
    }

    private fun backgroundDrawable(): BackgroundDrawable {
        return backgroundLazy.value
    }
}
