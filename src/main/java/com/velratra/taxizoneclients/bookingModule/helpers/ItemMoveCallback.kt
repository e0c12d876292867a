/*
 * Connects ItemTouchHelper drag events to the adapter through ItemTouchHelperContract. On each
 * move it asks isItemSwappable with both adapter positions, then calls onRowMoved. Selection and
 * clear hooks reach the adapter only for StopsListAdapter.MyViewHolder rows, so the adapter can
 * change how the dragged row looks while it is held.
 */
package com.velratra.taxizoneclients.bookingModule.helpers

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.velratra.taxizoneclients.bookingModule.adapters.StopsListAdapter

/**
 * Up/down drag of the stop rows, started from a row's handle (no long press, no swipe). A row moves
 * only onto a target the adapter calls swappable.
 */
class ItemMoveCallback(private val mAdapter: ItemTouchHelperContract) : ItemTouchHelper.Callback() {

    /**
     * With long press off, a drag starts only from an explicit ItemTouchHelper.startDrag call.
     */
    override fun isLongPressDragEnabled() = false

    override fun isItemViewSwipeEnabled() = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Returning false leaves the row where it is; ItemTouchHelper keeps offering other targets
        // as the drag goes on.
        if (!mAdapter.isItemSwappable(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)) return false
        mAdapter.onRowMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The idle state (the drop) is excluded here because clearView handles the end of the
        // drag.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is StopsListAdapter.MyViewHolder) {
            mAdapter.onRowSelected(viewHolder)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // The default view state is restored before the adapter's onRowClear runs.
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is StopsListAdapter.MyViewHolder) mAdapter.onRowClear(viewHolder)
    }

    interface ItemTouchHelperContract {
        fun onRowMoved(fromPosition: Int, toPosition: Int)
        fun onRowSelected(myViewHolder: StopsListAdapter.MyViewHolder)
        fun onRowClear(myViewHolder: StopsListAdapter.MyViewHolder)
        fun isItemSwappable(adapterPosition: Int, targetPosition: Int): Boolean
    }
}
