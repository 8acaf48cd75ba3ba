/*
 * A status overlay that inflates its own layout, starts hidden, and shows a logo, a message and a
 * button in any mix. Each part is hidden by passing null to its setter and shown by passing a
 * value. setShow and setError control the visibility of the whole view. Child views are reached
 * through getters that call findCachedView, so each id is searched with findViewById once and then
 * served from a map until clearViews empties it.
 */
package amap.poi.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import lib.base.util.Logger
import core.security.strings.StringDecoder
import app.ui.util.ErrorResult
import app.ui.util.ResourceUtils
import java.util.HashMap

class StatusView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    def: Int = 0,
) : FrameLayout(context, attributeSet, def) {

    init {
        // Inflating into this with attachToRoot set to true makes the layout's children
        // descendants of this view, which the findViewById call in findCachedView depends on.
        LayoutInflater.from(context).inflate(R.layout.bcl_iaasj, this, true)
        // The view starts hidden, so callers must call setShow, showMessage or setError with a
        // non-null error before anything appears.
        visibility = GONE
    }

    fun hideAllParts() {
        view_Logo.visibility = GONE
        view_Message.visibility = GONE
        view_Button.visibility = GONE
    }

    /**
     * A null resid hides the button; otherwise the string is resolved and passed on to setButton.
     */
    fun setButtonRes(resid: Int?, onclick: OnClickListener? = null) {
        setButton(if (resid == null) null else ResourceUtils.getString(resid), onclick)
    }

    fun setButton(text: String?, onclick: OnClickListener? = null) {
        if (text == null) {
            view_Button.visibility = GONE
        } else {
            view_Button.visibility = VISIBLE
            view_Button.text = text
            // Passing a null listener here removes any listener set by an earlier call.
            view_Button.setOnClickListener(onclick)
        }
    }

    fun showMessage(msg: String?) {
        setMessage(msg)
        setShow(true)
    }

    fun showMessageWithButton(msg: String?, bttext: String?, onclick: OnClickListener? = null) {
        setMessage(msg)
        setButton(bttext, onclick)
        setShow(true)
    }

    /**
     * A null error hides the whole view and returns. Otherwise the error is logged as JSON, the
     * view is shown and the logo and message are filled in, while the button keeps whatever state
     * it had.
     */
    fun setError(error: ErrorResult?) {
        if (error == null) {
            visibility = GONE
            return
        }
        Logger.log(StringDecoder.decode("") + gson.toJson(error))
        visibility = VISIBLE
        setLogo(R.drawable.bcdb_caatw)
        setMessage(error.getMessageText())
        error.getErrorType().ordinal
    }

    fun setLogo(resid: Int?) {
        if (resid == null) {
            view_Logo.visibility = GONE
        } else {
            view_Logo.visibility = VISIBLE
            view_Logo.setImageResource(resid)
        }
    }

    fun setMessage(resid: Int?) {
        setMessage(if (resid == null) null else ResourceUtils.getString(resid))
    }

    fun setMessageColor(color: Int) {
        view_Message.setTextColor(color)
    }

    fun setShow(isShow: Boolean) {
        visibility = if (isShow) VISIBLE else GONE
    }

    fun setShowBackground(isShow: Boolean) {
        view_Background.visibility = if (isShow) VISIBLE else GONE
    }

    fun setMessage(text: String?) {
        val tvMessage = view_Message
        if (text == null) {
            tvMessage.visibility = GONE
        } else {
            tvMessage.visibility = VISIBLE
            tvMessage.text = text
        }
    }

    fun clearViews() {
        viewCache?.clear()
    }

    /**
     * The map is created on the first lookup and stays null until then, so calling clearViews
     * before any lookup does nothing.
     */
    private var viewCache: HashMap<Int, View?>? = null

    // Looks up child views by id once and keeps them for later calls.
    fun findCachedView(i: Int): View? {
        if (viewCache == null) { viewCache = HashMap() }
        var view = viewCache!![i]
        // A null result from findViewById is stored as well, but reading it back also gives null,
        // so an id with no matching child is searched again on every call.
        if (view == null) { view = findViewById(i); viewCache!![i] = view }
        return view
    }

    /**
     * Each access goes through the cache, and the cast throws if the id has no matching child.
     */
    private val view_Button: TextView get() = findCachedView(R.id.view_Button) as TextView

    private val view_Message: TextView get() = findCachedView(R.id.view_Message) as TextView

    private val view_Logo: ImageView get() = findCachedView(R.id.view_Logo) as ImageView

    private val view_Background: ImageView get() = findCachedView(R.id.view_Background) as ImageView

    /**
     * Counts from 0 to 82 and returns without touching any view state.
     */
    fun idleLoop82() { var a = 0; while (a < 82) { a++ } }

    fun idleLoop48() { var a = 0; while (a < 48) { a++ } }

    fun idleLoop74() { var a = 0; while (a < 74) { a++ } }

    fun idleLoop66() { var a = 0; while (a < 66) { a++ } }

}
