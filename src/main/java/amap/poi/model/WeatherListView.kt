/*
 * A card that lists daily weather for the selected city. bindLiveData observes the selected city
 * in CityPickerViewModel. Each city change then binds an observer to that city's weather, and each
 * weather update goes to ForecastMapper. ForecastMapper adds day items, built for this card's
 * position, to the shared adapter. init inflates the RecyclerView and attaches its layout manager
 * and adapter when the view is constructed, and onStop unbinds everything through LifecycleBinder.
 */
package amap.poi.model

import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.feature.ad.AdAllotManager
import app.core.lifecycle.LifecycleBinder
import app.city.picker.CityPickerViewModel
import app.weather.detail.ForecastMapper
import app.recycler.base.AdapterItem
import app.recycler.base.ItemTypeAdapter
import com.blessing.calendar.R

class WeatherListView(context: Context, mAdAllotManager: AdAllotManager<String>) : BaseCardView(context) {
    private val adapterLazy: Lazy<ItemTypeAdapter<AdapterItem>> = lazy { ItemTypeAdapter<AdapterItem>() }
    private val recyclerViewLazy: Lazy<RecyclerView> = lazy {
        // Inflating with attachToRoot true adds the layout to this card. The lazy delegate makes
        // sure this happens only once.
        LayoutInflater.from(context).inflate(R.layout.bcl_iaazh, this, true).findViewById<RecyclerView>(R.id.view_RecyclerView)
    }
    private val binderLazy: Lazy<LifecycleBinder> = lazy { LifecycleBinder(owner) }
    /**
     * The mapper gets the same adapter that the RecyclerView shows, so the items it adds appear in
     * this card.
     */
    private val forecastMapperLazy: Lazy<ForecastMapper> = lazy { ForecastMapper(adapterLazy.value) }

    private var currentCity: CityInfo? = null

    val mAdAllotManager: AdAllotManager<String>

    init {
        this.mAdAllotManager = mAdAllotManager

        recyclerViewLazy.value.layoutManager = LinearLayoutManager(context)
        recyclerViewLazy.value.setAdapter(adapterLazy.value)
    }

    /**
     * Both observers are declared after init. They are referenced only from bindLiveData and from
     * onChanged callbacks, by which point they are initialized.
     */
    private val cityObserver = object : Observer<CityInfo> {
        override fun onChanged(bean: CityInfo) {
            // The city is stored before the weather is bound, so weatherObserver passes the
            // matching city to the mapper.
            currentCity = bean
            binderLazy.value.bind(bean.weather, weatherObserver)
        }
    }

    private val weatherObserver = object : Observer<WeatherData> {
        override fun onChanged(bean: WeatherData) {
            // getPosition() tells the mapper which card position the day items belong to.
            forecastMapperLazy.value.addDayItems(getPosition(), bean, currentCity)
        }
    }

    override fun bindLiveData() {
        val viewModel = getViewModel(CityPickerViewModel::class.java)
        binderLazy.value.bind(viewModel.selectedCity, cityObserver)
    }

    override fun onStop() {
        super.onStop()
        // Removes the bindings that LifecycleBinder holds. These were made in bindLiveData and
        // cityObserver.
        binderLazy.value.unbindAll()
    }
}
