package app.recycler.base

import android.view.View
import r.a.a.a_2
import r.a.a.b_2
import r.a.a.e_2

class ItemTypeAdapter<T : AdapterItem> : a_2<T, b_2<T>>(0) {

    private val viewTypeByItemType = HashMap<Int, Int>()
    private val itemTypeByViewType = HashMap<Int, Int>()

    init {
        this.a0(ItemClickListener)
    }

    // View types are handed out in the order in which item types first appear.
    override fun getItemViewType(position: Int): Int {
        val itemType = (this.y(position) as AdapterItem).getType()
        var viewType = viewTypeByItemType[itemType]
        if (viewType == null) {
            viewType = viewTypeByItemType.size
            viewTypeByItemType[itemType] = viewType
            itemTypeByViewType[viewType] = itemType
        }
        return viewType
    }

    override fun i0(viewType: Int): Int {
        return itemTypeByViewType[viewType]!!
    }

    override fun p(holder: b_2<T>, data: T) {
        data.setAdapter(this)
        data.bind(holder)
    }

    fun indexOfItem(model: T): Int {
        val list = w()
        val size = list.size
        for (i in 0 until size) {
            if (list[i] === model) {
                return i
            }
        }
        return -1
    }

    object ItemClickListener : r.a.a.k.b_2.c_2 {
        override fun a(adapter: r.a.a.k.b_2?, holder: e_2, view: View?, position: Int) {
            (holder.e() as AdapterItem).attach(holder.c())
        }
    }
}
