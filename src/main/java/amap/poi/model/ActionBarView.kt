/*
 * Inflates the bar's layout into itself at construction. A screen then colours it with a Style,
 * sets the title text and its compound drawables, and shows the left image with a click callback.
 * The title view is looked up again on every access, so the setters work only after the init block
 * has inflated the layout.
 */
package amap.poi.model

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import lib.base.util.function.Callback

/**
 * A screen's title bar: a left button and a centred title, coloured by its style.
 */
class ActionBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Holds colour resource ids rather than colours; setStyle resolves both through the context.
     */
    enum class Style(val backgroundColor: Int, val textColor: Int) {
        LIGHT(R.color.colorWhite, R.color.colorText)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_action_bar, this, true)
    }

    private val titleView: TextView
        get() = findViewById(R.id.view_ActionBar_Title)

    fun setStyle(style: Style) {
        setBackgroundColor(context.getColor(style.backgroundColor))
        titleView.setTextColor(context.getColor(style.textColor))
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setTitleDrawables(left: Drawable? = null, top: Drawable? = null, right: Drawable? = null, bottom: Drawable? = null) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    }

    /**
     * Each call makes the left image visible and replaces its icon and click listener, because a
     * view keeps only one click listener.
     */
    fun setLeftIcon(iconRes: Int, callback: Callback<View>) {
        val left = findViewById<ImageView>(R.id.view_ActionBar_Left)
        left.setImageResource(iconRes)
        left.visibility = View.VISIBLE
        left.setOnClickListener { callback.call(it) }
    }

    fun setLeftButton(iconRes: Int, callback: Callback<View>) {
        setLeftIcon(iconRes, callback)
    }
}
