package amap.poi.model

import a.b0.a.n_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.callback.ParamCallback
import g.l.r.p_2

class RecyclerDragCallback(private val recyclerView: RecyclerView,
                           private val onMove: p_2<Int, Int, Unit>) : n_2.f_2() {
    private var dragEnabled: Boolean = false
    private var onDragEnabledChanged: ParamCallback<Boolean>? = null
    private var excludedPositions: IntArray? = null
    private val itemTouchHelper: n_2 by lazy { n_2(this) }

    override fun t(): Boolean {
        return false
    }

    override fun l(recyclerView: RecyclerView, viewHolder: RecyclerView.e0): Int {
        // Grids drag in all four directions, lists only up and down
        val dragFlags = when (recyclerView.layoutManager) {
            is GridLayoutManager -> 15
            is LinearLayoutManager -> 3
            else -> 0
        }
        return n_2.f_2.v(dragFlags, 0)
    }

    override fun A(recyclerView: RecyclerView, viewHolder: RecyclerView.e0,
                       target: RecyclerView.e0): Boolean {
        val src = viewHolder.adapterPosition
        val tgt = target.adapterPosition

        if (excludedPositions?.contains(tgt) == true) {
            return false
        }

        onMove(src, tgt)

        return true
    }

    override fun D(viewHolder: RecyclerView.e0, direction: Int) {
    }

    fun setExcludedPositions(indexs: IntArray) {
        excludedPositions = indexs
    }

    fun setOnDragEnabledChanged(listener: ParamCallback<Boolean>) {
        onDragEnabledChanged = listener
    }

    fun startDrag(viewHolder: RecyclerView.e0) {
        getItemTouchHelper().B(viewHolder)
    }

    fun getOnMove(): p_2<Int, Int, Unit> {
        return onMove
    }

    fun getRecyclerView(): RecyclerView {
        return recyclerView
    }

    fun isDragEnabled(): Boolean {
        return dragEnabled
    }

    fun setDragEnabled(enable: Boolean) {
        dragEnabled = enable
        getItemTouchHelper().f(recyclerView)
        onDragEnabledChanged?.call(enable)
    }

    private fun getItemTouchHelper(): n_2 {
        return itemTouchHelper
    }
}
