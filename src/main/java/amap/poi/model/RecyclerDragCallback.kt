/*
 * Drag-to-reorder support for a RecyclerView, built on ItemTouchHelper. Long-press dragging is
 * off, so drags start only through startDrag. Each accepted move passes the source and target
 * adapter positions to the onMove function. setDragEnabled attaches the helper to the view and
 * reports the new flag to the listener set with setOnDragEnabledChanged. Targets listed through
 * setExcludedPositions refuse drops.
 */
package amap.poi.model

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lib.base.util.function.Callback

class RecyclerDragCallback(private val recyclerView: RecyclerView,
                           private val onMove: Function2<Int, Int, Unit>) : ItemTouchHelper.Callback() {
    private var dragEnabled: Boolean = false
    private var onDragEnabledChanged: Callback<Boolean>? = null
    private var excludedPositions: IntArray? = null
    /**
     * Created during construction with this callback, and it has no effect until setDragEnabled
     * attaches it to the view.
     */
    private val itemTouchHelper = ItemTouchHelper(this)

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    /**
     * GridLayoutManager must be tested first because it extends LinearLayoutManager. Any other
     * layout manager gets no drag directions, and the swipe flags are always 0.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Grids drag in all four directions, lists only up and down
        val dragFlags = when (recyclerView.layoutManager) {
            is GridLayoutManager -> ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            is LinearLayoutManager -> ItemTouchHelper.UP or ItemTouchHelper.DOWN
            else -> 0
        }
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                       target: RecyclerView.ViewHolder): Boolean {
        val src = viewHolder.adapterPosition
        val tgt = target.adapterPosition

        // A null exclusion array allows every target; returning false leaves the items in place.
        if (excludedPositions?.contains(tgt) == true) {
            return false
        }

        onMove(src, tgt)

        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    fun setExcludedPositions(indexs: IntArray) {
        excludedPositions = indexs
    }

    fun setOnDragEnabledChanged(listener: Callback<Boolean>) {
        onDragEnabledChanged = listener
    }

    fun startDrag(viewHolder: RecyclerView.ViewHolder) {
        getItemTouchHelper().startDrag(viewHolder)
    }

    fun getOnMove(): Function2<Int, Int, Unit> {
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
        getItemTouchHelper().attachToRecyclerView(recyclerView)
        onDragEnabledChanged?.call(enable)
    }

    private fun getItemTouchHelper(): ItemTouchHelper {
        return itemTouchHelper
    }
}
