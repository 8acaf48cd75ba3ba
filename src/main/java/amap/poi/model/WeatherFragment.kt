package amap.poi.model

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.binding.MenuRes
import app.card.context.FragmentCardContext
import app.city.picker.CityPickerViewModel
import app.config.SecureStrings
import app.live.LiveObserverManager
import app.ui.binding.WeatherFragmentBinding
import app.weather.model.Day15ViewModel
import com.blessing.calendar.R
import lib.util.ViewUtils

@MenuRes(R.layout.bcl_iaazc)
class WeatherFragment : BaseFragment<WeatherFragmentBinding>() {

    private val mLiveManager by lazy { LiveObserverManager(this) }
    private val mDay15Model by lazy { Day15ViewModel() }

    private val mAdapter by lazy { DailyForecastAdapter(activity, FragmentCardContext(viewLifecycleOwner, this)) }

    private val observerCurrentCity = object : Observer<amap.poi.model.CityInfo> {
        override fun onChanged(data: amap.poi.model.CityInfo?) {
            data?.let {
                mDay15Model.updateCity(it)
                //监听该城市的天气数据
                mLiveManager.observe(it.weatherData, observerWeatherData)
            }
        }
    }

    class WeatherPageChangeListener : CardViewPager.PageChangeAdapter()

    private val observerWeatherData = object : Observer<amap.poi.model.WeatherData?> {
        override fun onChanged(it: amap.poi.model.WeatherData?) {
            mDay15Model.updateWeatherData(it)
            mAdapter.updateDailyCount(it)
        }
    }

    private val observerPage = object : Observer<Int?> {
        override fun onChanged(it: Int?) {
            SecureStrings.encrypt("")
            mDay15Model.updatePage(it!!)
        }
    }

    override fun onCreatedAfterContextAccess(view: View, savedInstanceState: Bundle?) {
        SecureStrings.encrypt("")
        super.onCreatedAfterContextAccess(view, savedInstanceState)
        ViewUtils.setVisible(mViewDataBind.headerView, true)
        SecureStrings.encrypt("")
        mViewDataBind.setModel(mDay15Model)
        SecureStrings.encrypt("")
        mViewDataBind.viewPager.setAdapter(mAdapter)
        mViewDataBind.viewPager.setOnPageChangeListener(WeatherPageChangeListener())

        val cityManager = mAdapter.getCardContext().getViewModel(CityPickerViewModel::class.java)
        //监听城市选择变化
        mLiveManager.observe(cityManager.currentCity, observerCurrentCity)
        //监听切换的page是否变化
        mLiveManager.observe(cityManager.currentPage, observerPage)
    }
}
