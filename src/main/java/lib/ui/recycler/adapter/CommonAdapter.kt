/*
 * Keeps its items in its own list and binds each row by setting the holder's item and then calling
 * convert. Rows are inflated from getLayoutId, which gives one layout unless a subclass overrides
 * it per view type. Each holder gets a single click listener when created, and that listener looks
 * up the row's current position at tap time.
 */
package lib.ui.recycler.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import common.core.adapter.ItemViewHolder

/**
 * A list adapter: each item gets a row of the layout getLayoutId gives for its view type, filled by convert;
 * a tap on a row goes to the item click listener.
 */
abstract class CommonAdapter<T>(private val layoutId: Int) : RecyclerView.Adapter<ItemViewHolder<T>>() {
    /**
     * Public and mutable, but edits made directly to it send no change notification, unlike
     * setItems, add and clear.
     */
    val items: MutableList<T> = ArrayList()
    private var onItemClickListener: OnItemClickListener? = null

    open fun getLayoutId(viewType: Int): Int = layoutId

    protected abstract fun convert(holder: ItemViewHolder<T>, data: T)

    fun getItem(position: Int): T = items[position]

    fun setItems(list: List<T>?) {
        items.clear()
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // don't show. A null list leaves the adapter empty.
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    fun add(item: T) {
        items.add(item)
        // The new item is always last, so only that slot is announced: with three items already
        // present it reports position 3.
        notifyItemInserted(items.size - 1)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<T> {
        // Inflated against the parent so it gets the parent's layout params, but not attached,
        // because RecyclerView attaches rows itself.
        val holder = ItemViewHolder<T>(LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false))
        holder.itemView.setOnClickListener { view ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onItemClickListener?.onItemClick(this, holder, view, position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ItemViewHolder<T>, position: Int) {
        // Set before convert, so convert can also read the item from the holder.
        holder.item = items[position]
        convert(holder, items[position])
    }

    fun interface OnItemClickListener {
        fun onItemClick(adapter: CommonAdapter<*>, holder: ItemViewHolder<*>, view: View, position: Int)
    }
}
