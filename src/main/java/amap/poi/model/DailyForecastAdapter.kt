/*
 * A card adapter whose number of cards follows the number of daily forecast items. It adds itself
 * as an observer of the provider's lifecycle owner, and every card view it creates is a
 * WeatherListView sharing one lazily created AdAllotManager.
 */
package amap.poi.model

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import app.card.CardAdapter
import app.card.context.CardContext
import app.config.SecureStrings
import app.core.feature.ad.AdAllotManager

class DailyForecastAdapter(val activity: Activity?, provider: CardContext) :
    CardAdapter(provider), LifecycleObserver {

    init {
        SecureStrings.encrypt("")
        provider.getLifecycleOwner()?.lifecycle?.addObserver(this)
    }

    override fun createCardView(container: ViewGroup): BaseCardView {
        SecureStrings.encrypt("")
        val context = container.context
        SecureStrings.encrypt("")
        return WeatherListView(context, adAllotManager)
    }

    /**
     * 根据当前数据更新DailyForecast view数量
     */
    fun updateDailyCount(it: WeatherData?) {
        // A null WeatherData, daily or item list gives 0 cards; a 15-item list gives 15.
        setCardCount(it?.daily?.item?.size ?: 0)
    }

    private val adAllotManager by lazy {
        AdAllotManager(*arrayOf("", "", "", ""))
    }
}
