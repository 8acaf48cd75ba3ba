/*
 * Shows the saved cities as weather cards and lets the user reorder, delete, add and re-locate
 * them. Every change is written to AppContainer first and then mirrored in the adapter's own list,
 * so the two stay in the same order. The card texts come from the CityPickerViewModel pages handed
 * over by start(). Its cities LiveData triggers showCities, which rebuilds the list and sets which
 * rows may be dragged. When the screen finishes, the pages are told to reload.
 */
package amap.poi.model

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.city.picker.CityPickerViewModel
import app.ui.binding.CityManagerBinding
import app.ui.binding.WeatherCardBinding
import com.blessing.calendar.R
import common.core.adapter.ItemViewHolder
import lib.base.util.StatusBarHelper
import lib.base.util.function.Callback
import lib.ui.recycler.adapter.CommonAdapter

/**
 * The city manager: the saved cities in their order (the GPS city first, with its flag), each with the weather the
 * home's pages hold for it; "edit" shows the delete and drag handles; add and search pick a city; the GPS row
 * locates again; links to settings and about. Changes go to AppContainer; the home's pages reload on the way back.
 */
class CityManagerActivity : BaseActivity<ViewDataBinding>() {
    companion object {
        /** The opener's pages, handed over by [start] (an intent can't carry them); kept while the manager lives. */
        private var openerPages: CityPickerViewModel? = null

        /** Opens the manager over an activity whose CityPickerViewModel holds the home's pages. */
        @JvmStatic
        fun start(activity: FragmentActivity) {
            // Stored before the activity starts, because onCreate of the new activity reads it.
            // After a recreation, onCreate finds it again because only a finishing onDestroy
            // clears it.
            openerPages = ViewModelProvider(activity).get(CityPickerViewModel::class.java)
            activity.startActivity(Intent(activity, CityManagerActivity::class.java))
        }
    }

    private lateinit var binding: CityManagerBinding

    /** The home's pages when opened from it, else this screen's own: their CityInfos hold the cities' weather. */
    private lateinit var pages: CityPickerViewModel
    /**
     * Built in onCreate before the cities observer is registered, because showCities and the
     * cards' touch listeners use it.
     */
    private lateinit var dragCallback: RecyclerDragCallback
    private val adapter = CardAdapter()
    /**
     * While true, saved cities show the delete and drag handles; the GPS city never does.
     */
    private var editing = false
    /**
     * One instance serves every page's weather, and any change redraws all the cards.
     */
    private val weatherObserver = Observer<WeatherData> { adapter.notifyDataSetChanged() }

    inner class CardAdapter : CommonAdapter<City>(R.layout.bcl_iaark) {
        override fun convert(holder: ItemViewHolder<City>, data: City) {
            val card = WeatherCardBinding.bind(holder.itemView)
            card.viewCity.text = data.cityManagerList_CityTitle
            card.viewArea.text = data.detail
            card.viewLocalFlag.visibility = if (data.isShowGpsIco) View.VISIBLE else View.GONE
            card.viewWeather.text = weatherOf(data)
            val handles = if (editing && !data.isGpsLocal) View.VISIBLE else View.GONE
            card.viewDelete.visibility = handles
            card.viewDrag.visibility = handles
            // The position is read at click time, because drags and deletions shift rows after
            // binding.
            card.viewDelete.setOnClickListener { delete(holder.bindingAdapterPosition) }
            // Pressing the drag handle starts the drag at once. Returning false leaves the touch
            // to the other handlers.
            card.viewDrag.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    dragCallback.startDrag(holder)
                }
                false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_city_manager, null)
        binding = CityManagerBinding(null, root)
        setContentView(root)
        StatusBarHelper.fitStatusBar(binding.viewActionBar, true)
        StatusBarHelper.setLightStatusBar(window, true)
        // Without start(), this screen's own CityPickerViewModel is used.
        pages = openerPages ?: getViewModelAtActivity(CityPickerViewModel::class.java)

        binding.viewRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.viewRecyclerView.adapter = adapter
        // AppContainer is reordered first and the adapter list is then moved the same way. With
        // items [A,B,C,D,E], from 1 and to 3, B is removed, giving [A,C,D,E], and inserted at 3,
        // giving [A,C,D,B,E].
        dragCallback = RecyclerDragCallback(binding.viewRecyclerView) { from, to ->
            AppContainer.getInstance().moveCity(from, to)
            adapter.items.add(to, adapter.items.removeAt(from))
            adapter.notifyItemMoved(from, to)
        }

        binding.viewBack.setOnClickListener { finish() }
        // A full redraw is needed, because every card's handle visibility depends on editing.
        binding.viewEditor.setOnClickListener {
            editing = !editing
            binding.viewEditor.setText(if (editing) R.string.text_city_manager_done else R.string.text_city_manager_edit)
            dragCallback.setDragEnabled(editing)
            adapter.notifyDataSetChanged()
        }
        binding.viewAdd.setOnClickListener { addCity() }
        binding.viewSearch.setOnClickListener { addCity() }
        // The spinning animation runs until tryUpdateLocation calls back.
        binding.layoutGpsRefresh.setOnClickListener {
            binding.viewGpsRefreshAnimation.setEnableAnimation(true)
            pages.tryUpdateLocation(Callback { binding.viewGpsRefreshAnimation.setEnableAnimation(false) })
        }
        binding.tvCityManagerSettings.setOnClickListener { startActivity(Intent(this, SettingsActivity::class.java)) }
        binding.tvCityManagerAboutUs.setOnClickListener { startActivity(Intent(this, AboutActivity::class.java)) }

        // a new location reloads the pages (tryUpdateLocation): the cards follow
        pages.cities.observe(this) { showCities() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing skips the destroys caused by configuration changes, where the next instance
        // still needs openerPages. Only a real exit clears it and makes the pages reload the
        // changed cities.
        if (isFinishing) {
            openerPages = null
            pages.reload()
        }
    }

    /**
     * Rebuilds the cards from AppContainer, the source of order. It then hooks every page's
     * weather so the cards redraw when weather arrives.
     */
    private fun showCities() {
        val container = AppContainer.getInstance()
        pages.cities.value?.forEach { it.weather.observe(this, weatherObserver) }
        adapter.items.clear()
        adapter.items.addAll(container.getCities())
        adapter.notifyDataSetChanged()
        // When a GPS city exists it sits at position 0, and that row is kept out of dragging; with
        // cities [GPS, A, B] only A and B can move.
        dragCallback.setExcludedPositions(if (container.getLocation() != null) intArrayOf(0) else IntArray(0))
    }

    /** The condition and temperatures of the city's page, when the page holds its weather. */
    private fun weatherOf(city: City): String {
        // Both the city and its GPS flag must match, so a located city and a saved copy of it each
        // find their own page. There is no text until the page has realtime weather.
        val info = pages.cities.value?.firstOrNull { it.getCity() == city && it.isGps() == city.isGpsLocal }
        val realtime = info?.weather?.value?.realtime ?: return ""
        return getString(R.string.text_city_manager_weather, realtime.getSkycon().text, realtime.temperatureMin,
            realtime.temperatureMax)
    }

    private fun delete(position: Int) {
        // Clicks on a row that no longer has an adapter position are dropped.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // The item is read from the adapter before its removal, so that AppContainer removes the
        // same city the row showed.
        AppContainer.getInstance().removeCity(adapter.getItem(position))
        adapter.items.removeAt(position)
        adapter.notifyItemRemoved(position)
    }

    /** The picked city is added (a located one becomes the GPS city) and selected. */
    private fun addCity() {
        CitySelectActivity.start(this, Callback { city ->
            val container = AppContainer.getInstance()
            // A picked located city replaces the location instead of joining the saved list.
            if (city.isGpsLocal) {
                container.setLocation(city)
            } else {
                container.addCity(city)
            }
            container.setSelected(city)
            // The list is rebuilt at once; the selection is saved for the home screen.
            showCities()
        })
    }
}
