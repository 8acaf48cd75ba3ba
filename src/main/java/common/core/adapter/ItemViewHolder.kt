/*
 * Wraps a row view for RecyclerView and keeps the item it shows in item, which is null until set.
 * The setters look up the child by id on every call. A missing id fails with a null reference, and
 * a child of another type fails with a cast error, both at that call.
 */
package common.core.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The row holder every list adapter hands to its items: the item the row shows, and setters for the row's views.
 */
class ItemViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var item: T? = null

    val context: Context
        get() = itemView.context

    fun setText(id: Int, text: CharSequence?) {
        itemView.findViewById<TextView>(id).text = text
    }

    fun <V : View> getView(id: Int): V = itemView.findViewById(id)

    fun setImageResource(id: Int, resId: Int) {
        itemView.findViewById<ImageView>(id).setImageResource(resId)
    }
}
