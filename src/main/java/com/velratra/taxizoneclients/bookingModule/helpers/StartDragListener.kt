/*
 * Callbacks for starting a row drag and reporting whether dragging is active.
 */
package com.velratra.taxizoneclients.bookingModule.helpers

import androidx.recyclerview.widget.RecyclerView

interface StartDragListener {
    fun requestDrag(viewHolder: RecyclerView.ViewHolder)
    fun dragAndDropStarted(isDragging : Boolean)
}
