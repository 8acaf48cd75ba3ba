/*
 * Presents a city picker that returns the chosen City to the caller through an activity result. A
 * caller launches it with start and receives the city in a callback. On this screen the user can
 * tap one of nine hot city tiles, use the GPS-located city, or type a query. Typed text goes from
 * the text watcher or the keyboard search action through startSearchQuery into CitySearchManager.
 * That manager runs one cache-only lookup at a time and reports back through lambdas that switch
 * the loading, tip and result views. Both search result taps and GPS location end in
 * finishWithCity, while hot city taps only fill the search box.
 */
package amap.poi.model

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.MutableCallbacks
import app.dialog.startup.StartupController
import app.ui.util.ResourceUtils
import app.ui.util.ToastHelper
import app.recycler.base.AdapterItem
import app.recycler.base.ItemTypeAdapter
import app.binding.LayoutRes
import app.config.SecureStrings
import com.blessing.calendar.R
import calendar.base.account.login.helper.LoginHelper
import kotlinx.android.synthetic.main.bcl_iaarg.*
import common.core.adapter.ItemViewHolder
import display.metrics.util.DensityUtils
import lib.ui.recycler.adapter.CommonAdapter
import lib.base.util.StatusBarHelper
import lib.base.util.function.Callback
import lib.ui.util.function.Action3

@LayoutRes(R.layout.bcl_iaarg)
class CitySelectActivity : BaseActivity<ViewDataBinding>() {
    companion object {
        private var EXTRA_CITY = SecureStrings.encrypt("")
        private var EXTRA_KEY = SecureStrings.encrypt("")
        /**
         * REQUEST_CODE is both the code passed to startActivityForResult and the filter in the
         * result listener, so changing one side alone stops results from reaching the callback.
         */
        private var REQUEST_CODE = 3234

        /**
         * Registers a result listener on the caller before launching, then hands the parcelled
         * City stored under EXTRA_CITY to action; results with another request code or a code
         * other than RESULT_OK are ignored, and a null action drops the city.
         */
        fun start(baseActivity: BaseActivity<ViewDataBinding>, action: Callback<City>? = null) {
            baseActivity.run {
                addActivityResultListener(object : Action3<Int?, Int?, Intent?> {
                    override fun call(requestCode: Int?, resultCode: Int?, data: Intent?) {
                        if (requestCode == null || requestCode != REQUEST_CODE) {
                            return
                        }
                        if (resultCode == null || resultCode != Activity.RESULT_OK) {
                            return
                        }
                        action?.call(data?.getParcelableExtra<City>(EXTRA_CITY) as City)
                    }
                })
                startActivityForResult(Intent(baseActivity, CitySelectActivity::class.java), REQUEST_CODE)
            }
        }
    }

    /**
     * initGpsCity and CitySearchManager.run dereference this with !!, so it must be non-null by
     * the time onCreate runs.
     */
    var cityManager: CityManager? = AppContainer.getInstance().getCityManager()
    private val hotCityAdapter = ItemTypeAdapter<HotCityItem>()
    private val searchAdapter = ItemTypeAdapter<CityItem>()
    /**
     * Search start and end toggle the spinner; an error shows the tip text and hides the list, and
     * success hides the tip and shows the list.
     */
    private val mCitySearchManager = CitySearchManager(onSearchStart = {
        view_SearchLoading.visibility = View.VISIBLE
    }, onSearchEnd = {
        view_SearchLoading.visibility = View.GONE
    }, onError = {
        view_SearchTips.run {
            text = it
            visibility = View.VISIBLE
        }
        view_SearchRecyclerView.visibility = View.GONE
    }, onSucceed = {
        view_SearchTips.run {
            visibility = View.GONE
        }
        view_SearchRecyclerView.visibility = View.VISIBLE
        searchAdapter.clear()
        for (city in it) {
            searchAdapter.add(CityItem(city))
        }
    })
    /**
     * Fires on every edit, including the programmatic setText calls from hot city taps and the
     * clear button.
     */
    private val searchWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            val text = s.toString()
            layout_Search.run {
                // The clear area shows only while there is text; for empty text startSearchQuery
                // ignores the query, so the last results stay as they were.
                visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            startSearchQuery(text)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    class CityItem(val city: City) : AdapterItem(R.layout.bcl_iaarj) {
        override fun bind(holder: ItemViewHolder<*>) {
            holder.setText(R.id.view_Info, city.searchInfo.toString())
        }
    }

    inner class HotCityItem(val cityName: String) : AdapterItem(R.layout.bcl_iaarh) {
        override fun bind(holder: ItemViewHolder<*>) {
            // A tile is marked selected when any managed city id contains its name, so a tile
            // named Ab is selected if an id such as Ab01 exists; with no manager it stays
            // unselected.
            val cities = cityManager?.getCities()
            val isAdded = cities?.any {
                it.id.contains(cityName)
            } == true
            holder.setText(com.third.party.tts.R.id.view_Title, cityName)
            holder.getView<View>(com.third.party.tts.R.id.view_Title).isSelected = isAdded
            // Tapping copies the name into the search box, which goes through searchWatcher and
            // starts a search rather than returning the city directly.
            holder.getView<View>(com.third.party.tts.R.id.view_Title).setOnClickListener {
                setEditText(cityName)
            }
        }
    }

    /**
     * Gives every grid cell 15dp of right and bottom spacing and none on the left or top; the lazy
     * values are converted from dp once, on first use.
     */
    class MyItemDecoration : RecyclerView.ItemDecoration() {
        val divi_bottom by lazy {
            DensityUtils.dpToPx(15.0f).toInt()
        }
        val divi_left by lazy {
            DensityUtils.dpToPx(0.0f).toInt()
        }
        val divi_right by lazy {
            DensityUtils.dpToPx(15.0f).toInt()
        }
        val divi_top by lazy {
            DensityUtils.dpToPx(0.0f).toInt()
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.set(divi_left, divi_top, divi_right, divi_bottom)
        }
    }

    /**
     * Serialises lookups: search stores the newest text, and run sends it only when no request is
     * in flight.
     */
    inner class CitySearchManager(
        val onSearchStart: (() -> Unit)? = null,
        val onSearchEnd: (() -> Unit)? = null,
        val onError: ((String) -> Unit)? = null,
        val onSucceed: ((List<City>) -> Unit)? = null
    ) {
        var query: String? = null
        /**
         * True means idle; it is set false while a request is outstanding and back to true in the
         * completion callback.
         */
        var running = true

        // Only one request runs at a time; the latest pending query is picked up when it completes.
        fun run() {
            val next = query
            if (running) {
                // When idle with no pending query there is nothing to do; when busy, run returns
                // and the stored query waits for completion.
                if (next == null) {
                    return
                }
                running = false
                // Clearing the slot marks this query as taken, so the run after completion does
                // not send it again.
                synchronized(this) { this.query = null }
                // Reads from cache only and is tied to the activity lifecycle. Three listener sets
                // are attached: result handling, a completion hook that marks the manager idle and
                // calls run again to send any query typed in the meantime, and start/complete
                // hooks for the spinner.
                cityManager!!.getRequestExecutor().execute(
                    LoadRequest<String, List<City>>(next, lifecycle, CachePolicy.CACHE_ONLY).addListener(MutableCallbacks(onError = {
                        onError?.invoke(it.message ?: "")
                    }, onSucceed = {
                        if (it.isEmpty()) {
                            // An empty list is reported through onError with a message that
                            // includes the query, so the tip is shown instead of an empty list.
                            onError?.invoke(SecureStrings.encrypt("") + next + SecureStrings.encrypt(""))
                        } else {
                            onSucceed?.invoke(it)
                        }
                    })).addListener(MutableCallbacks(onComplete = {
                        running = true
                        run()
                    })).addListener(MutableCallbacks(onStart = {
                        onSearchStart?.invoke()
                    }, onComplete = {
                        onSearchEnd?.invoke()
                    }))
                )
            }
        }

        /**
         * Example: while "a" is in flight, typing "ab" and then "abc" overwrites query twice; when
         * "a" completes, run sends only "abc", and "ab" is never searched.
         */
        fun search(text: String) {
            synchronized(this) {
                this.query = text
            }
            run()
        }
    }

    /**
     * Only a logged-in user gets a result; otherwise a toast is shown and the screen stays open.
     */
    private fun finishWithCity(city: City) {
        if (LoginHelper.isLoggedIn()) {
            val intent = Intent()
            // Stored under EXTRA_CITY, the same key that start reads back.
            intent.putExtra(EXTRA_CITY, city)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            ToastHelper.showToast(SecureStrings.encrypt(""))
        }
    }

    private fun initGpsCity() {
        // Shows the known GPS city if there is one and hides the view when none is known.
        val currentGpsCity = cityManager!!.getGpsCity()
        view_GpsCityName.run {
            visibility = if (currentGpsCity == null) View.GONE else View.VISIBLE
        }
        if (currentGpsCity != null) {
            view_GpsCityName.run {
                text = currentGpsCity.cityManagerList_CityTitle
                // The location icon goes in the right-hand slot only when isShowGpsIco is set.
                setCompoundDrawables(
                    null,
                    null,
                    if (currentGpsCity.isShowGpsIco) ResourceUtils.getDrawable(com.third.party.tts.R.drawable.ic_local_black) else null,
                    null
                )
            }
        }
        // onAgreed shows the search animation, onDeclined hides it and shows a toast, and
        // onLocated hides it and returns the found city through finishWithCity.
        val startupController = StartupController(this)
        startupController.setListener(object : StartupController.Listener {
            override fun onAgreed() {
                view_GpsCitySearchAnimation.visibility = View.VISIBLE
            }

            override fun onDeclined() {
                view_GpsCitySearchAnimation.run {
                    visibility = View.GONE
                }
                ToastHelper.showToast(SecureStrings.encrypt(""))
            }

            override fun onLocated(gpsCity: City) {
                view_GpsCitySearchAnimation.run {
                    visibility = View.GONE
                }
                finishWithCity(gpsCity)
            }
        })
        // Location is only attempted when the user taps the GPS search view.
        view_GpsCitySearch.setOnClickListener {
            startupController.checkAndStart()
        }
        // On a result with request code 2731 the permission is checked again, and location is
        // launched only if it is now granted; other codes and denials do nothing here.
        addActivityResultListener(object : Action3<Int?, Int?, Intent?> {
            override fun call(requestCode: Int?, resultCode: Int?, data: Intent?) {
                if (requestCode != null && requestCode == 2731) {
                    val granted = BaseActivity.isPermissionGranted(SecureStrings.encrypt(""))
                    if (granted) {
                        startupController.launch()
                    }
                }
            }
        })
    }

    private fun initHotCities() {
    }

    private fun initSearchViews() {
        // Setting empty text triggers searchWatcher, which hides the clear area and skips
        // searching.
        view_Clear.setOnClickListener {
            view_EditText.setText("")
        }
        view_EditText.run {
            addTextChangedListener(searchWatcher)
            // The keyboard search key hides the soft input if it is active and searches the
            // current text again; returning false leaves the event unconsumed, so default editor
            // handling still runs.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val systemService = getSystemService(SecureStrings.encrypt("")) as? InputMethodManager
                    if (systemService != null && systemService.isActive) {
                        systemService.hideSoftInputFromWindow(getCurrentFocus()?.getWindowToken(), 0)
                    }
                    startSearchQuery(view_EditText.text.toString())
                }
                false
            }
        }
        // All three search views start hidden, and the first search callback decides which one
        // appears.
        view_SearchRecyclerView.run {
            visibility = View.GONE
        }
        view_SearchTips.run {
            visibility = View.GONE
        }
        view_SearchLoading.run {
            visibility = View.GONE
        }
        view_SearchRecyclerView.run {
            layoutManager = LinearLayoutManager(getActivityContext())
            // With no item animator, clearing and refilling the list does not animate items.
            itemAnimator = null
            adapter = searchAdapter
        }
        searchAdapter.setOnItemClickListener(object : CommonAdapter.OnItemClickListener {
            override fun onItemClick(adapter: CommonAdapter<*>, holder: ItemViewHolder<*>, view: View, position: Int) {
                // Only CityItem rows are ever added to searchAdapter, so the cast holds.
                finishWithCity((holder.item as CityItem).city)
            }
        })
    }

    private fun isExitAllowed(): Boolean {
        return true
    }

    private fun setEditText(text: String) {
        view_EditText.setText(text)
    }

    /**
     * Empty text is dropped here, so neither the watcher nor the keyboard action can start an
     * empty lookup.
     */
    private fun startSearchQuery(query: String) {
        if (TextUtils.isEmpty(query)) {
            return
        }
        mCitySearchManager.search(query)
    }

    /**
     * isExitAllowed returns true, so back and cancel always close the screen without setting a
     * result.
     */
    override fun onBackPressed() {
        if (isExitAllowed()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.fitStatusBar(layout_ActionBar, true)
        StatusBarHelper.setLightStatusBar(getWindow(), true)
        view_Cancel.setOnClickListener {
            if (isExitAllowed()) {
                finish()
            }
        }
        view_RecyclerView.run {
            // Hot city tiles are laid out three per row.
            setLayoutManager(GridLayoutManager(getActivityContext(), 3))
            addItemDecoration(MyItemDecoration())
            adapter = hotCityAdapter
        }
        // This fixed list of nine names becomes the hot city tiles, added before initGpsCity and
        // initSearchViews run.
        for (city in listOf(
            SecureStrings.encrypt(""),
            SecureStrings.encrypt(""),
            SecureStrings.encrypt(""),
            SecureStrings.encrypt(""),
            SecureStrings.encrypt(""),
            SecureStrings.encrypt(""),
            SecureStrings.encrypt(""),
            SecureStrings.encrypt(""),
            SecureStrings.encrypt("")
        )) {
            hotCityAdapter.add(HotCityItem(city))
        }
        initHotCities()
        initGpsCity()
        initSearchViews()
    }

    fun paddingStepA() {
        paddingStepC()
        for (int in 0 until 33) {}
        paddingStepB()
    }

    fun paddingStepB() {
        for (int2 in 0 until 53) { }
        paddingStepG()
    }

    fun paddingStepC() {
        var k = 0
        while (k < 33) {
            k++
        }
    }

    fun paddingStepD() {
        var int = 0
        while (int < 23) {int++}
    }

    fun paddingStepE() {
        var int = 0
        while (int < 89) {int++}
    }

    fun paddingStepF() {
        var int = 0
        while (int < 35) {int++}
    }

    fun paddingStepG() {
        var int = 0
        while (int < 77) {int++}
    }

    fun paddingStepH() {
        var int = 0
        while (int < 9) {int++}
    }

    fun paddingStepI() {
        var int = 0
        while (int < 49) {int++}
    }
}
