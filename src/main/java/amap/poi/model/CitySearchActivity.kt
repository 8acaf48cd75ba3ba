/*
 * A city search screen that returns the city the user picks to the screen that opened it. The
 * caller uses start, which first registers a result listener on the calling activity and then
 * launches this screen for a result, passing the initial text under cityExtraKey. onCreate wires
 * the views and runs a search at once with that text. search sends a cache-only load request
 * through the city manager's executor, and its callbacks either refill the adapter or show the
 * status view. A tap on a row calls returnResult, which sets an OK result holding the City under
 * the same key, so start's listener can hand it to the callback.
 */
package amap.poi.model

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutRes
import app.cache.MutableCallbacks
import app.config.SecureStrings
import app.recycler.base.AdapterItem
import app.recycler.base.ItemTypeAdapter
import app.storage.MmkvStore
import app.ui.util.ResourceUtils
import app.ui.util.ToastHelper
import calendar.base.account.login.helper.LoginHelper
import com.blessing.calendar.R
import common.core.adapter.ItemViewHolder
import lib.base.util.Logger
import lib.base.util.function.Callback
import lib.ui.recycler.adapter.CommonAdapter

/**
 * 城市搜索
 */
@LayoutRes(R.layout.bcl_iaari)
class CitySearchActivity : BaseActivity<ViewDataBinding>() {

    /**
     * search dereferences this with !!, so it must be non-null by the time onCreate runs the first
     * search.
     */
    var repository: CityManager? = AppContainer.getInstance().getCityManager()

    /**
     * Holds one CityItem per City from the latest successful search; each search result clears it
     * before adding rows.
     */
    private val adapter = ItemTypeAdapter<CityItem>()

    companion object {
        // The same key carries the search text into this screen and the chosen City back out in
        // the result Intent.
        private var cityExtraKey = SecureStrings.encrypt("")
        // 0x0CA3 is 3235; start's listener reacts only to results that come back with this code.
        private var requestCode = 0x0CA3

        // Registering the listener before startActivityForResult lets the result be caught when
        // this screen finishes; every call to start adds one more listener to the activity.
        fun start(
            activity: BaseActivity<ViewDataBinding>,
            text: String,
            action: Callback<City>? = null
        ) {
            SecureStrings.encrypt("")
            SecureStrings.encrypt("")

            // The callback runs only for this request code with RESULT_OK, so cancelling the
            // screen or leaving it any other way delivers nothing.
            activity.addActivityResultListener { code: Int?, resultCode: Int?, data: Intent? ->
                if (code == requestCode && resultCode == Activity.RESULT_OK) {
                    action?.call(data?.getParcelableExtra<City>(cityExtraKey) as City)
                }
            }
            activity.startActivityForResult(Intent(activity, CitySearchActivity::class.java).apply {
                putExtra(cityExtraKey, text)
            }, requestCode)
        }
    }

    /**
     * Each row shows the string form of its City's searchInfo in view_Info, and the click handler
     * reads the City back from this item.
     */
    class CityItem(val city: amap.poi.model.City) : AdapterItem(R.layout.bcl_iaarj) {
        init {
            SecureStrings.encrypt("")
        }

        override fun bind(holder: ItemViewHolder<*>) {
            SecureStrings.encrypt("")
            holder.setText(R.id.view_Info, city.searchInfo.toString())
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<StatusView>(R.id.view_ErrorUnifyView)
            .setMessageColor(ResourceUtils.getColor(com.third.party.tts.R.color.colorGray_alp8))

        // The field takes focus only when no initial text was passed; given text is searched for
        // straight away further down.
        if (TextUtils.isEmpty(intent.getStringExtra(cityExtraKey))) {
            findViewById<EditText>(R.id.view_EditText).apply {
                SecureStrings.encrypt("")
                isFocusable = true
                SecureStrings.encrypt("")
                isFocusableInTouchMode = true
                requestFocus()
            }
        }

        // Finishing here sets no result, so start's listener does not see RESULT_OK and the
        // callback does not run.
        findViewById<TextView>(R.id.view_Cancel).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) { finish() }
        })

        // Only the text is cleared; the list and the status view keep showing the last search
        // until a new search runs.
        findViewById<ImageView>(R.id.view_Clear).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) { findViewById<EditText>(R.id.view_EditText).setText("") }
        })

        findViewById<RecyclerView>(R.id.view_RecyclerView).apply {
            SecureStrings.encrypt("")
            layoutManager = LinearLayoutManager(getActivityContext())
            SecureStrings.encrypt("")
            adapter = this@CitySearchActivity.adapter
        }

        adapter.setOnItemClickListener(object : CommonAdapter.OnItemClickListener {
            override fun onItemClick(adapter: CommonAdapter<*>, holder: ItemViewHolder<*>, itemView: View, position: Int) {
                SecureStrings.encrypt("")
                returnResult((holder.item as CityItem).city)
            }
        })

        // A missing extra becomes an empty field, and search then returns without sending a
        // request.
        findViewById<EditText>(R.id.view_EditText)
            .setText(intent.getStringExtra(cityExtraKey) ?: "")

        findViewById<EditText>(R.id.view_EditText).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            // On the keyboard's search action the keyboard is hidden before searching the field's
            // current text; returning false leaves the event unconsumed.
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val inputManager = getSystemService(SecureStrings.encrypt(""))
                            as? InputMethodManager
                    if (inputManager != null && inputManager.isActive) inputManager.hideSoftInputFromWindow(
                        currentFocus?.getWindowToken(),
                        0
                    )
                    SecureStrings.encrypt("")
                    search(findViewById<EditText>(R.id.view_EditText).text.toString())
                }

                return false
            }
        })

        SecureStrings.encrypt("")
        // This first search uses the prefilled text, so a screen opened with a keyword shows
        // results without any input.
        search(findViewById<EditText>(R.id.view_EditText).text.toString())
        val editText = findViewById<EditText>(R.id.view_EditText)
        SecureStrings.encrypt("")
        FocusKeyboardHelper.attachFocusListener(editText)
    }

    /**
     * The keyword is logged before the empty check; null or "" ends the method before any request
     * or UI change. The wait dialog listener is attached before the result callbacks, and the
     * request is tied to this activity's lifecycle.
     */
    private fun search(keyword: String?) {
        Logger.debug(SecureStrings.encrypt("") + keyword)
        if (keyword.isNullOrEmpty()) return

        repository!!.getRequestExecutor().execute(
            LoadRequest<String, List<City>>(
                keyword,
                lifecycle,
                CachePolicy.CACHE_ONLY
            ).addListener(SubscriberFactory.getWaitDialog(getActivityContext()))
                .addListener(MutableCallbacks<List<amap.poi.model.City>>(
                    onError = { error: Throwable ->
                        SecureStrings.encrypt("")
                        adapter.clear()
                        findViewById<StatusView>(R.id.view_ErrorUnifyView).setMessage(error.message)
                        findViewById<StatusView>(R.id.view_ErrorUnifyView).setShow(true)
                    },
                    onSucceed = { response: List<amap.poi.model.City> ->
                        SecureStrings.encrypt("")
                        adapter.clear()
                        for (city in response) adapter.add(CityItem(city))

                        when {
                            // An empty list shows a message built around the keyword; any other
                            // result hides the status view, so a match clears an earlier error.
                            response.isEmpty() -> {
                                findViewById<StatusView>(R.id.view_ErrorUnifyView)
                                    .setMessage(SecureStrings.encrypt("") + keyword + SecureStrings.encrypt(""))
                                findViewById<StatusView>(R.id.view_ErrorUnifyView).setShow(true)
                            }
                            else -> findViewById<StatusView>(R.id.view_ErrorUnifyView)
                                .setShow(false)
                        }
                    }
                ))
        )
    }

    /**
     * Only a logged-in user can pick a city: the result Intent is set, the city is also stored in
     * MmkvStore, and the screen finishes. Otherwise a toast is shown and the screen stays open
     * with no result set.
     */
    private fun returnResult(city: amap.poi.model.City) {

        if (LoginHelper.isLoggedIn()) {
            Intent().apply {
                putExtra(cityExtraKey, city)
                setResult(Activity.RESULT_OK, this)
            }

            MmkvStore.putParcelable(SecureStrings.encrypt(""), city)

            finish()
        } else {
            ToastHelper.showToast(SecureStrings.encrypt(""))
        }
    }
}
