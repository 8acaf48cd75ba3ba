/*
 * Serves a mixed list where each item reports a type that doubles as its layout id; the adapter
 * maps those types to small sequential view types, then lets each item bind itself and react to
 * clicks.
 */
package app.recycler.base

import android.view.View
import common.core.adapter.ItemViewHolder
import lib.ui.recycler.adapter.CommonAdapter

class ItemTypeAdapter<T : AdapterItem> : CommonAdapter<T>(0) {

    private val viewTypeByItemType = HashMap<Int, Int>()
    private val itemTypeByViewType = HashMap<Int, Int>()

    init {
        this.setOnItemClickListener(ItemClickListener)
    }

    // View types are handed out in the order in which item types first appear.
    override fun getItemViewType(position: Int): Int {
        val itemType = this.getItem(position).getType()
        var viewType = viewTypeByItemType[itemType]
        if (viewType == null) {
            // Numbering is sequential: item types 7, 9, 7 give view types 0, 1, 0.
            viewType = viewTypeByItemType.size
            viewTypeByItemType[itemType] = viewType
            itemTypeByViewType[viewType] = itemType
        }
        return viewType
    }

    override fun getLayoutId(viewType: Int): Int {
        // Only valid for view types already issued by getItemViewType; unknown ones throw.
        return itemTypeByViewType[viewType]!!
    }

    override fun convert(holder: ItemViewHolder<T>, data: T) {
        data.setAdapter(this)
        data.bind(holder)
    }

    fun indexOfItem(model: T): Int {
        val list = items
        val size = list.size
        for (i in 0 until size) {
            // Compares by reference, so an equal but distinct object returns -1.
            if (list[i] === model) {
                return i
            }
        }
        return -1
    }

    object ItemClickListener : CommonAdapter.OnItemClickListener {
        override fun onItemClick(adapter: CommonAdapter<*>, holder: ItemViewHolder<*>, view: View, position: Int) {
            (holder.item as AdapterItem).attach(holder.context)
        }
    }
}
