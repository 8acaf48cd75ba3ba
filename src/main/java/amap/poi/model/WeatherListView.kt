package amap.poi.model

import a.u.v
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.live.LiveManager
import app.core.main.presenter.Presenter
import app.city.picker.CityPickerViewModel
import app.weather.detail.ForecastMapper
import app.recycler.base.AdapterItem
import app.recycler.base.ItemTypeAdapter
import com.blessing.calendar.R

class WeatherListView(context: Context, mAdAllotManager: Presenter<String>) : BaseCardView(context) {
    private val adapterLazy: Lazy<ItemTypeAdapter<AdapterItem>> = lazy { ItemTypeAdapter<AdapterItem>() }
    private val recyclerViewLazy: Lazy<RecyclerView> = lazy {
        LayoutInflater.from(context).inflate(R.layout.bcl_iaazh, this, true).findViewById<RecyclerView>(R.id.view_RecyclerView)
    }
    private val liveManagerLazy: Lazy<LiveManager> = lazy { LiveManager(owner) }
    private val viewHolderManagerLazy: Lazy<ForecastMapper> = lazy { ForecastMapper(adapterLazy.value) }

    private var currentCity: CityInfo? = null

    val mAdAllotManager: Presenter<String>

    init {
        this.mAdAllotManager = mAdAllotManager

        recyclerViewLazy.value.layoutManager = LinearLayoutManager(context)
        recyclerViewLazy.value.setAdapter(adapterLazy.value)
    }

    private val cityObserver = object : v<CityInfo> {
        override fun a(bean: CityInfo) {
            currentCity = bean
            liveManagerLazy.value.observe(bean.cityId, weatherObserver)
        }
    }

    private val weatherObserver = object : v<WeatherData> {
        override fun a(bean: WeatherData) {
            viewHolderManagerLazy.value.addDayItems(getPosition(), bean, currentCity)
        }
    }

    override fun bindLiveData() {
        val viewModel = getViewModel(CityPickerViewModel::class.java)
        liveManagerLazy.value.observe(viewModel.selectedCity, cityObserver)
    }

    override fun onStop() {
        super.onStop()
        liveManagerLazy.value.release()
    }
}
