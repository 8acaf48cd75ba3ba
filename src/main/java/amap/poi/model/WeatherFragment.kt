/*
 * A fragment that pages through a city's daily forecast in a ViewPager. When the selected city
 * changes, the fragment passes it to the Day15ViewModel and starts observing that city's weather.
 * Each weather update goes to the model, resets the adapter's card count and moves the pager to
 * the model's dayIndex. A swipe writes the new page into dayIndex, and a change to dayIndex moves
 * the pager, so the two stay in step.
 */
package amap.poi.model

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.binding.LayoutRes
import app.card.context.FragmentCardContext
import app.city.picker.CityPickerViewModel
import app.config.SecureStrings
import app.core.lifecycle.LifecycleBinder
import app.ui.binding.WeatherFragmentBinding
import app.weather.model.Day15ViewModel
import com.blessing.calendar.R
import lib.base.util.ViewUtils

@LayoutRes(R.layout.bcl_iaazc)
class WeatherFragment : BaseFragment<WeatherFragmentBinding>() {

    private val mLifecycleBinder by lazy { LifecycleBinder(this) }
    private val mDay15Model by lazy { getViewModelAtActivity(Day15ViewModel::class.java) }

    /**
     * viewLifecycleOwner is read on first access, so the first use of mAdapter must come after the
     * view exists, as it does in onCreatedAfterContextAccess.
     */
    private val mAdapter by lazy { DailyForecastAdapter(activity, FragmentCardContext(viewLifecycleOwner, this)) }

    private val observerCurrentCity = object : Observer<amap.poi.model.CityInfo?> {
        override fun onChanged(data: amap.poi.model.CityInfo?) {
            data?.let {
                mDay15Model.updateCity(it)
                //监听该城市的天气数据
                mLifecycleBinder.bind(it.weather, observerWeatherData)
            }
        }
    }

    inner class WeatherPageChangeListener : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            mDay15Model.setDayIndex(position)
        }
    }

    private val observerWeatherData = object : Observer<amap.poi.model.WeatherData?> {
        override fun onChanged(it: amap.poi.model.WeatherData?) {
            mDay15Model.updateWeatherData(it)
            mAdapter.updateDailyCount(it)
            // This runs after the card count is updated, so the target page exists; dayIndex must
            // already hold a value or the !! throws.
            mViewDataBind.viewPager.setCurrentItem(mDay15Model.dayIndex.value!!, false)
        }
    }

    private val observerPage = object : Observer<Int?> {
        override fun onChanged(it: Int?) {
            SecureStrings.encrypt("")
            // Scrolling is not animated, so a jump across several days shows no in-between pages.
            mViewDataBind.viewPager.setCurrentItem(it!!, false)
        }
    }

    override fun onCreatedAfterContextAccess(view: View, savedInstanceState: Bundle?) {
        SecureStrings.encrypt("")
        super.onCreatedAfterContextAccess(view, savedInstanceState)
        mViewDataBind = WeatherFragmentBinding(null, view)
        ViewUtils.setVisibility(mViewDataBind.headerView, View.VISIBLE)
        SecureStrings.encrypt("")
        mViewDataBind.setModel(mDay15Model)
        SecureStrings.encrypt("")
        mViewDataBind.viewPager.setAdapter(mAdapter)
        mViewDataBind.viewPager.setOnPageChangeListener(WeatherPageChangeListener())

        // The picker ViewModel comes from the adapter's card context, so the city observed here is
        // the one that context's picker selects.
        val cityPicker = mAdapter.getCardContext().getViewModel(CityPickerViewModel::class.java)
        //监听城市选择变化
        mLifecycleBinder.bind(cityPicker.selectedCity, observerCurrentCity)
        //监听切换的page是否变化
        mLifecycleBinder.bind(mDay15Model.dayIndex, observerPage)
    }
}
