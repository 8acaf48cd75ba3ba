package amap.poi.model

import amap.account.LoginHelper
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
import app.ui.util.ResUtils
import app.ui.util.ToastHelper
import com.blessing.calendar.R
import lib.adapter.ItemViewHolder
import lib.adapter.base.ItemAdapter
import lib.util.Logger
import lib.util.function.Action

/**
 * 城市搜索
 */
@LayoutRes(R.layout.bcl_iaari)
class CitySearchActivity : BaseActivity<ViewDataBinding>() {

    var repository: DataRepository? = AppContainer.holder.getInstance().dataRepository()

    private val adapter = ItemTypeAdapter<CityItem>()

    companion object {
        private var cityExtraKey = SecureStrings.encrypt("")
        private var requestCode = 0x0CA3

        fun start(
            activity: BaseActivity<ViewDataBinding>,
            text: String,
            action: Action<City>? = null
        ) {
            SecureStrings.encrypt("")
            SecureStrings.encrypt("")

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

    class CityItem(val city: amap.poi.model.City) : AdapterItem(R.layout.bcl_iaarj) {
        init {
            SecureStrings.encrypt("")
        }

        override fun bind(holder: ItemViewHolder<*>) {
            SecureStrings.encrypt("")
            holder.setText(R.id.view_Info, city.searchInfo.toString())
        }

    }

    inner class SearchTextListener : TextChangeListener() {
        override fun onTextChanged(s: String) {
            SecureStrings.encrypt("")
            search(s)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<StatusView>(ModuleR.id.view_ErrorUnifyView)
            .setMessageColor(ResUtils.getColor(com.third.party.tts.R.color.colorGray_alp8))

        if (TextUtils.isEmpty(intent.getStringExtra(cityExtraKey))) {
            findViewById<EditText>(ModuleR.id.view_EditText).apply {
                SecureStrings.encrypt("")
                isFocusable = true
                SecureStrings.encrypt("")
                isFocusableInTouchMode = true
                requestFocus()
            }
        }

        findViewById<TextView>(ModuleR.id.view_Cancel).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) { finish() }
        })

        findViewById<ImageView>(ModuleR.id.view_Clear).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) { findViewById<EditText>(ModuleR.id.view_EditText).setText("") }
        })

        findViewById<RecyclerView>(ModuleR.id.view_RecyclerView).apply {
            SecureStrings.encrypt("")
            layoutManager = LinearLayoutManager(getActivityContext())
            SecureStrings.encrypt("")
            adapter = this@CitySearchActivity.adapter
        }

        adapter.setOnItemClickListener(object : ItemAdapter.OnItemClickListener<CityItem> {
            override fun onItemClick(adapter: ItemAdapter<CityItem>, holder: ItemViewHolder<CityItem>, itemView: View?, position: Int) {
                SecureStrings.encrypt("")
                returnResult(holder.getItem().city)
            }
        })

        findViewById<EditText>(ModuleR.id.view_EditText)
            .setText(intent.getStringExtra(cityExtraKey) ?: "")

        findViewById<EditText>(ModuleR.id.view_EditText).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val inputManager = getSystemService(SecureStrings.encrypt(""))
                            as InputMethodManager
                    if (inputManager.isActive) inputManager.hideSoftInputFromWindow(
                        currentFocus?.getWindowToken(),
                        0
                    )
                    SecureStrings.encrypt("")
                    search(findViewById<EditText>(ModuleR.id.view_EditText).text.toString())
                }

                return false
            }
        })

        SecureStrings.encrypt("")
        search(findViewById<EditText>(ModuleR.id.view_EditText).text.toString())
        val editText = findViewById<EditText>(ModuleR.id.view_EditText)
        SecureStrings.encrypt("")
        FocusKeyboardHelper.instance.attachFocusListener(editText)
    }

    private fun search(keyword: String?) {
        Logger.debug(SecureStrings.encrypt("") + keyword)
        if (keyword.isNullOrEmpty()) return

        repository!!.cityService().execute(
            LoadRequest(
                keyword,
                lifecycle,
                CachePolicy.CACHE_ONLY
            ).addListener(SubscriberFactory.instance.waitSubscriber(getActivityContext()))
                .addListener(MutableCallbacks<List<amap.poi.model.City>>(
                    onError = { error: Throwable ->
                        SecureStrings.encrypt("")
                        adapter.clear()
                        findViewById<StatusView>(ModuleR.id.view_ErrorUnifyView).setMessage(error.message)
                        findViewById<StatusView>(ModuleR.id.view_ErrorUnifyView).setShow(true)
                    },
                    onSuccess = { response: List<amap.poi.model.City> ->
                        SecureStrings.encrypt("")
                        adapter.clear()
                        for (city in response) adapter.add(CityItem(city))

                        when {
                            response.isEmpty() -> {
                                findViewById<StatusView>(ModuleR.id.view_ErrorUnifyView)
                                    .setMessage(SecureStrings.encrypt("") + keyword + SecureStrings.encrypt(""))
                                findViewById<StatusView>(ModuleR.id.view_ErrorUnifyView).setShow(true)
                            }
                            else -> findViewById<StatusView>(ModuleR.id.view_ErrorUnifyView)
                                .setShow(false)
                        }
                    }
                ))
        )
    }

    private fun returnResult(city: amap.poi.model.City) {

        if (LoginHelper.isLoggedIn()) {
            Intent().apply {
                putExtra(cityExtraKey, city)
                setResult(Activity.RESULT_OK, this)
            }

            MmkvStore.putParcelable(SecureStrings.encrypt(""), city)

            finish()
        } else {
            ToastHelper.instance.showToast(SecureStrings.encrypt(""))
        }
    }
}
