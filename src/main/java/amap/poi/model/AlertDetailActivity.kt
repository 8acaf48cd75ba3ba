/*
 * Shows the details of one weather alert. onCreate first calls readIntentExtras, which fills item
 * and extra from the intent. If extra is missing, the screen shows a toast and closes. Otherwise
 * it sets up the action bar with a back button. Only when item is also present does it fill the
 * title, alert colour, text, source line and logo. onContentReady is then called as the last step
 * on the non-closing path.
 */
package amap.poi.model

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import app.binding.LayoutRes
import app.ui.util.ToastHelper
import app.ui.util.ResourceUtils
import app.config.SecureStrings
import app.weather.util.TimestampParser

import java.text.MessageFormat
import java.text.SimpleDateFormat

import lib.base.util.DateUtils
import lib.base.util.function.Callback
import lib.base.util.Logger

/**
 * 预警详情页面
 */
@LayoutRes(com.blessing.calendar.R.layout.activity_alert_detail)
class AlertDetailActivity : BaseActivity<ViewDataBinding>() {
    /**
     * 预警数据
     */
    var item: WeatherData.BeanAlert.BeanItem? = null
    /**
     * 城市ID的信息
     */
    var extra: City? = null

    fun idleWait() {
        var i = 0
        val n = 80
        while (i < n) {
            i++
        }
    }

    fun idleSpin() {
        var i = 0
        val n = 51
        while (i < n) {
            i++
        }
    }

    fun idleHold() {
        var i = 0
        val n = 22
        while (i < n) {
            i++
        }
    }

    /**
     * onCreate
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both fields stay null when the intent carries no extras bundle, so the null check below
        // covers that case as well.
        readIntentExtras()
        Logger.verbose(MessageFormat.format(SecureStrings.encrypt(""), extra))

        // A missing City ends the screen before any view is set up, but a missing alert item alone
        // does not: the action bar is still configured and onContentReady still runs.
        if (null == extra) {
            ToastHelper.showToast(SecureStrings.encrypt(""))
            finish()
            return
        }
        findViewById<ActionBarView>(R.id.view_ActionBar).setStyle(ActionBarView.Style.LIGHT)
        // The left button only finishes this activity and passes no result back.
        findViewById<ActionBarView>(R.id.view_ActionBar).setLeftButton(com.third.party.tts.R.drawable.ic_back_black, object : Callback<View> {
            override fun call(view: View) {
                finish()
            }
        })

        if (item != null) {
            findViewById<ActionBarView>(R.id.view_ActionBar).setTitle(item!!.location)
            // The right title drawable is the GPS icon only when the city's isShowGpsIco flag is
            // set; otherwise null is passed.
            findViewById<ActionBarView>(R.id.view_ActionBar).setTitleDrawables(right = if (extra!!.isShowGpsIco) ResourceUtils.getDrawable(com.third.party.tts.R.drawable.ic_local_black) else null)

            // The alert level gives both the text colour and the logo background, while the alert
            // type gives the logo image.
            findViewById<TextView>(R.id.view_Alert).setTextColor(item!!.getCodeLevel().textColor)
            findViewById<TextView>(R.id.view_Alert).setText(item!!.title)
            findViewById<TextView>(R.id.view_Message).setText(item!!.description)
            // The source line is built from the source name, a space, the publish time parsed by
            // TimestampParser and formatted with a SimpleDateFormat pattern, and then a suffix.
            findViewById<TextView>(R.id.view_Source).setText(item!!.source + " " + DateUtils.format(TimestampParser.getPublishDate(item!!.publish_time), SimpleDateFormat(SecureStrings.encrypt(""))) + SecureStrings.encrypt(""))

            findViewById<ImageView>(R.id.view_Logo).setImageResource(item!!.getCodeType().logo)
            findViewById<ImageView>(R.id.view_Logo).setBackgroundResource(item!!.getCodeLevel().backgroundRes)
        }
        // This is reached only when extra is non-null, after the item views have been filled or
        // skipped.
        onContentReady()
    }

    /**
     * 获取intent extras
     */
    private fun readIntentExtras() {
        val intent: android.content.Intent = getIntent()
        val data: Bundle? = intent.getExtras()
        if (data != null) {
            // Casting to the nullable type turns a missing key into null. A value of a different
            // class would throw ClassCastException.
            item = data.getSerializable(EXTRA_ITEM) as WeatherData.BeanAlert.BeanItem?
            extra = data.getParcelable<City>(EXTRA_CITY)
        }
    }

    /**
     * 内容已加载完成
     */
    fun onContentReady() {
    }

    companion object {
        // The extras' keys are hidden ("" at run time), so the two would share one slot: the types they carry keep
        // them apart.
        @JvmField
        val EXTRA_ITEM = SecureStrings.encrypt("") + WeatherData.BeanAlert.BeanItem::class.java.name

        /**
         * This key is read with getParcelable, so senders must put a Parcelable City under it,
         * while EXTRA_ITEM expects a Serializable alert item.
         */
        @JvmField
        val EXTRA_CITY = SecureStrings.encrypt("") + City::class.java.name
    }
}
