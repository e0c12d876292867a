/*
 * Backs the editable list of booking stops, and all data is read from and written to the view
 * model's location list, with at most five rows shown. The add, replace and removeAt methods edit
 * that list and redraw every row. Drag-and-drop works through the ItemMoveCallback contract: a
 * touch on the handle asks the drag listener to start a drag, onRowMoved reorders the list and
 * flags the locations as changed, and onRowSelected and onRowClear switch the row's background.
 * Row clicks go to the stop listener.
 */
package com.velratra.taxizoneclients.bookingModule.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.bookingModule.helpers.ItemMoveCallback
import com.velratra.taxizoneclients.bookingModule.helpers.StartDragListener
import com.velratra.taxizoneclients.bookingModule.helpers.StopItemListener
import com.velratra.taxizoneclients.bookingModule.viewModels.BaseBookingViewModel
import com.velratra.taxizoneclients.bookingModule.viewModels.BookingLocation
import com.velratra.taxizoneclients.bookingModule.viewModels.bookingLocationsList
import com.velratra.taxizoneclients.bookingModule.viewModels.bookingLocationsSize
import com.velratra.taxizoneclients.bookingModule.viewModels.setItemLocationsChanged
import com.velratra.taxizoneclients.databinding.ListItemDraggableBinding
import com.velratra.taxizoneclients.utils.Localizer

import java.util.Collections

class StopsListAdapter(
    private val viewModel: BaseBookingViewModel,
    private val mStartDragListener: StartDragListener? = null,
    private val mStopItemListener: StopItemListener
) : RecyclerView.Adapter<StopsListAdapter.MyViewHolder>(), ItemMoveCallback.ItemTouchHelperContract {

    private val tagStr = "StopsListAdapter"
    /**
     * The error flag is cleared before inserting at index. The whole list is then rebound so that
     * first and last row styling stays correct.
     */
    fun add(index: Int, bookingLocation: BookingLocation) {
        bookingLocation.hasError = false
        viewModel.addBookingLocation(bookingLocation, index)
        notifyDataSetChanged()
    }

    /**
     * This removes and then inserts at the same index, so index must already exist. The replaced
     * stop keeps its place in the route.
     */
    fun replace(index: Int, bookingLocation: BookingLocation) {
        bookingLocation.hasError = false
        viewModel.removeBookingLocation(index)
        viewModel.addBookingLocation(bookingLocation, index)
        notifyDataSetChanged()
    }

    fun removeAt(position: Int) {
        viewModel.removeBookingLocation(position)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = ListItemDraggableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(position, holder)
    }

    override fun getItemCount(): Int {
        // The same five-row cap applies here. Rows past index 4 can't be bound or dragged.
        val size = viewModel.bookingLocationsSize
        return if (size <=5) size else 5
    }

    /**
     * The row is moved by a chain of adjacent swaps. For example, moving from 1 to 3 swaps (1,2)
     * and then (2,3), so the item ends at 3 and the old items 2 and 3 shift up to 1 and 2. Only
     * notifyItemMoved is sent, which keeps the drag animation running instead of rebinding every
     * row.
     */
    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition..toPosition-1) {
                Collections.swap(viewModel.bookingLocationsList, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition+1) {
                Collections.swap(viewModel.bookingLocationsList, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        Log.d(tagStr, "onRowMoved: ");
        viewModel.setItemLocationsChanged(true)
    }

    /**
     * Called when a drag begins. It highlights the card and tells the listener that dragging is
     * active.
     */
    override fun onRowSelected(myViewHolder: MyViewHolder) {
        myViewHolder.binding.cardView.setBackgroundResource(R.drawable.bg_dragging_white_with_border)
        mStartDragListener?.dragAndDropStarted(true)
    }

    /**
     * The normal or error background is restored from the item cached at the last bind, since no
     * position lookup is done here.
     */
    override fun onRowClear(myViewHolder: MyViewHolder) {
        myViewHolder.binding.cardView.setBackgroundResource(if(myViewHolder.item?.hasError==true)R.drawable.bg_draggable_white_with_border_error else R.drawable.bg_draggable_white_with_border)
        mStartDragListener?.dragAndDropStarted(false)
    }

    /**
     * A row can be dropped only onto a target that has an address, so empty add-stop rows can't be
     * swapped into. A target with no location also returns false.
     */
    override fun isItemSwappable(adapterPosition: Int, targetPosition: Int): Boolean {
        viewModel.getBookingLocation(adapterPosition)
        val targetBl = viewModel.getBookingLocation(targetPosition)
        return targetBl?.address != null
    }

    inner class MyViewHolder(val binding: ListItemDraggableBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The location from the last bind. onRowClear reads it to pick the background.
         */
        var item: BookingLocation? = null
        fun bind(position: Int, holder: MyViewHolder) {
            val bookingLocation = viewModel.getBookingLocation(position)!!
            if (bookingLocation.address == null) {
                // Empty rows show a placeholder: the pickup prompt for row 0 and "Add Stop" for
                // every other row.
                binding.txtTitle.text = Localizer.getLocalizerString(if (position == 0) "k_r7_s3_enter_pickup_loc" else "Add Stop")
            } else {
                binding.txtTitle.text = bookingLocation.title
            }
            binding.cardView.setBackgroundResource(if(bookingLocation.hasError)R.drawable.bg_draggable_white_with_border_error else R.drawable.bg_draggable_white_with_border)
            item = bookingLocation
            // The drag handle appears only for filled rows, and only when a drag listener was
            // supplied.
            binding.imageView.visibility = if(bookingLocation.address !=null && mStartDragListener!=null) View.VISIBLE else View.GONE
            binding.imageView.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Dragging starts as soon as the finger touches the handle. Returning false
                    // leaves the touch event unconsumed.
                    mStartDragListener?.requestDrag(holder)
                }
                false
            }
            // The position is read at click time. An empty row opens add-stop, and a filled row
            // opens that stop.
            binding.cardView.setOnClickListener {
                val currentPosition = adapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (bookingLocation.address == null)
                    mStopItemListener.onAddNewStopClicked(currentPosition)
                else
                    mStopItemListener.onStopItemClicked(currentPosition, bookingLocation)
            }
        }

    }
}
