/*
 * Shows a settings screen as a vertical list of three menu rows, each pairing an icon and a
 * decoded title with an action. onCreate sets up the action bar, attaches the adapter and item
 * decoration to the RecyclerView, and then fills the adapter. Each row's action runs from
 * MenuItem.attach. The first two rows open a decoded address through WebPageLauncher, while the
 * third fires an implicit intent and records the hand-off to another app on the application-scoped
 * AppViewModel. MyItemDecoration paints a band behind every visible row.
 */
package amap.poi.model

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.third.party.tts.R
import app.main.viewmodel.AppViewModel
import app.binding.LayoutRes
import app.ui.util.ResourceUtils
import app.ui.util.ToastHelper
import app.recycler.base.AdapterItem
import app.recycler.base.ItemTypeAdapter
import core.base.web.page.WebPageLauncher
import core.security.strings.StringDecoder
import common.core.adapter.ItemViewHolder
import display.metrics.util.DensityUtils
import lib.base.util.function.Callback
import kotlin.math.roundToInt

/**
 * 该界面显示应用设置选项列表，包括协议、隐私、反馈等。
 */
@LayoutRes(com.blessing.calendar.R.layout.bcl_iaarq)
class SettingsActivity : BaseActivity<ViewDataBinding>() {
    /**
     * Holds the menu rows in the order onCreate adds them; it becomes the RecyclerView's adapter
     * before any row is added.
     */
    private val items = ItemTypeAdapter<MenuItem>()

    companion object {
        fun createInstance(): SettingsActivity? = SettingsActivity()
    }

    fun warmUp() {
        // 仅执行空循环，随后调用 spinCore()
        for (i in 0..71) {
        }
        spinCore()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The left icon's callback calls finish(), so it closes this screen the way a back button
        // would.
        findViewById<ActionBarView>(R.id.settings_action_bar_view).apply {
            setStyle(ActionBarView.Style.LIGHT)
            setTitle(StringDecoder.decode(""))
            setLeftIcon(
                R.drawable.ic_back_black,
                object : Callback<View> {
                    override fun call(v: View?) {
                        finish()
                    }
                }
            )
        }
        findViewById<RecyclerView>(R.id.view_RecyclerView).apply {
            layoutManager = LinearLayoutManager(getActivityContext())
            adapter = items
            addItemDecoration(MyItemDecoration())
        }
        items.add(MenuItem(R.drawable.ic_setting_agreement, StringDecoder.decode(""), {
            WebPageLauncher.open(this@SettingsActivity, StringDecoder.decode(""))
        }))
        items.add(MenuItem(R.drawable.ic_setting_privacy, StringDecoder.decode(""), {
            WebPageLauncher.open(this@SettingsActivity, StringDecoder.decode(""))
        }))
        items.add(MenuItem(R.drawable.ic_setting_yjfk, StringDecoder.decode(""), {
            // Builds an implicit intent from a decoded action and data URI. resolveActivity
            // returns null when no installed app can handle it, and the else branch then shows a
            // toast instead of calling startActivity, which would throw ActivityNotFoundException.
            val intent = Intent(StringDecoder.decode("")).apply { data = Uri.parse(StringDecoder.decode("")) }
            if (intent.resolveActivity(getActivityContext().packageManager) != null) run {
                startActivity(intent)
                // Both flags are set only after startActivity returns, and only when a handler was
                // found; both are written on the same application-scoped AppViewModel, so they
                // outlive this activity.
                getViewModelAtApplication(AppViewModel::class.java).isExternalLaunch = true
                getViewModelAtApplication(AppViewModel::class.java).isReturningFromExternal = true
            } else run { ToastHelper.showToast(StringDecoder.decode("")) }
        }))
    }

    fun spinLong() {
        var i=0
        while(i<83){
            i=i+1
        }
    }

    fun spinExtended() {
        for (i in 0..68) {
        }
    }

    fun spinLonger() {
        for (i in 0..90) {
        }
    }

    fun spinMedium() {
        for (i in 0..78) {
        }
    }

    fun spinShort() {
        for (i in 0..89) {
        }
    }

    fun spinBrief() {
        for (i in 0..18) {
        }
    }

    fun spinCore() {
        var i=0
        while(i<8){
            i=i+1
        }
    }

    inner class MenuItem(val iconRes: Int, val title: String, val onClick: () -> Unit) :
        AdapterItem(com.blessing.calendar.R.layout.bcl_iaarr) {

        /**
         * The row's action runs right after super.attach, so whenever the adapter attaches this
         * item, the item's action fires.
         */
        override fun attach(context: Context?) {
            super.attach(context)
            onClick()
        }

        override fun bind(holder: ItemViewHolder<*>) {
            holder.setImageResource(R.id.view_Logo, iconRes)
            holder.setText(R.id.view_Title, title)
        }
    }

    class MyItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Divider thickness is 0.5 dp rounded to whole pixels, and roundToInt rounds halves up.
         * For example, 1.5 px becomes 2, while 0.4 px becomes 0, which leaves each painted rect
         * equal to its child's bounds.
         */
        private val dividerHeight = DensityUtils.dpToPx(0.5F).roundToInt()
        private val paintLazy: Lazy<Paint> = lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

        private val paint: Paint
            get() = paintLazy.value

        /**
         * Reading paint here forces the lazy Paint to be created during construction, so its
         * colour is already set before the first onDraw.
         */
        init {
            paint.color = ResourceUtils.getColor(R.color.colorTransparency)
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            // Every item gets zero offsets, so rows sit edge to edge and no space is reserved for
            // the painted band.
            outRect.set(0, 0, 0, 0)
        }

        /**
         * onDraw runs before the children draw, so each rect sits behind its row as the child's
         * bounds widened by dividerHeight above and below. For example, with dividerHeight 2, a
         * row spanning top 100 to bottom 160 gets a rect from 98 to 162, overlapping each
         * neighbouring row by 2 px.
         */
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(canvas, parent, state)
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val rect = Rect(
                    child.left,
                    child.top - dividerHeight,
                    child.right,
                    child.bottom + dividerHeight
                )
                canvas.drawRect(rect, paint)
            }
        }
    }
}
