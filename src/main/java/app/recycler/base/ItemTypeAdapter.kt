package app.recycler.base

import android.view.View
import lib.base.adapter.ItemViewHolder
import lib.base.adapter.core.ItemAdapter

class ItemTypeAdapter<T : AdapterItem> : ItemAdapter<T>(0) {

    private val viewTypeByItemType = HashMap<Int, Int>()
    private val itemTypeByViewType = HashMap<Int, Int>()

    init {
        @Suppress("UNCHECKED_CAST")
        this.addOnItemClickListener(ItemClickListener as ItemAdapter.OnItemClickListener<T>)
    }

    // View types are handed out in the order in which item types first appear.
    override fun getItemViewType(position: Int): Int {
        val itemType = (this.getItem(position) as AdapterItem).getType()
        var viewType = viewTypeByItemType[itemType]
        if (viewType == null) {
            viewType = viewTypeByItemType.size
            viewTypeByItemType[itemType] = viewType
            itemTypeByViewType[viewType] = itemType
        }
        return viewType
    }

    override fun getLayoutId(viewType: Int): Int {
        return itemTypeByViewType[viewType]!!
    }

    override fun bind(holder: ItemViewHolder<T>, data: T) {
        data.setAdapter(this)
        data.bind(holder)
    }

    fun indexOfItem(model: T): Int {
        val list = getItems()
        val size = list.size
        for (i in 0 until size) {
            if (list[i] === model) {
                return i
            }
        }
        return -1
    }

    object ItemClickListener : ItemAdapter.OnItemClickListener<AdapterItem> {
        override fun onItemClick(adapter: ItemAdapter<AdapterItem>, holder: ItemViewHolder<AdapterItem>, view: View, position: Int) {
            (holder.getItem() as AdapterItem).attach(holder.getContext())
        }
    }
}
