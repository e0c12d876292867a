/*
 * Draws a read-only vertical route of up to five booking stops from the view model's location
 * list. The first row is the pickup pin, the last row has a letter and no line below it, and the
 * middle rows show their letter only once an address is set. The add and removeAt methods do not
 * change any data, so callers must update the view model first and then call one of them to redraw
 * every row.
 */
package com.velratra.taxizoneclients.bookingModule.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.bookingModule.helpers.StopItemListener
import com.velratra.taxizoneclients.bookingModule.viewModels.BaseBookingViewModel
import com.velratra.taxizoneclients.bookingModule.viewModels.bookingLocationsSize
import com.velratra.taxizoneclients.databinding.ListItemStopPointsBinding
import com.velratra.taxizoneclients.utils.Utils
import com.velratra.taxizoneclients.utils.UtilsKt

class RecyclerViewStopPointsAdapter(private val viewModel: BaseBookingViewModel, private val mStopItemListener: StopItemListener) : RecyclerView.Adapter<RecyclerViewStopPointsAdapter.MyViewHolder>() {

    /**
     * The index is ignored. This only forces a full rebind after the caller has inserted into the
     * view model.
     */
    fun add(index: Int) {
        notifyDataSetChanged()
    }

    /**
     * The position is ignored. The view model must already be missing the row before this is
     * called.
     */
    fun removeAt(position: Int) {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = ListItemStopPointsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }

    /**
     * The bind-time absoluteAdapterPosition is passed along so the clear button can report it
     * later.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(position, holder.absoluteAdapterPosition)
    }

    override fun getItemCount(): Int {
        // Rows are capped at five. With 7 locations, only indexes 0 to 4 are shown.
        val size = viewModel.bookingLocationsSize
        return if (size <=5) size else 5
    }

    inner class MyViewHolder(val binding: ListItemStopPointsBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, absoluteAdapterPosition: Int) {
            // The !! means every position up to itemCount - 1 must resolve to a location in the
            // view model.
            val bookingLocation = viewModel.getBookingLocation(position)!!
            // Holders are reused, so the lines and padding are reset first. Otherwise a holder
            // that last showed the pickup row would keep its hidden top line and padding.
            binding.viewTop.visibility = View.VISIBLE
            binding.viewBottom.visibility = View.VISIBLE
            binding.imageView.setPadding(0,0,0,0)

            if (position == 0) {
                binding.viewTop.visibility = View.INVISIBLE
                binding.tvPoint.visibility = View.INVISIBLE
                binding.imageView.setPadding(Utils.dpToPx(2f),Utils.dpToPx(2f),Utils.dpToPx(2f),Utils.dpToPx(2f))
                binding.imageView.setImageResource(R.drawable.ic_pick_location);
                // With only one row there is nothing below pickup, so the bottom connector is
                // hidden as well.
                if (itemCount == 1) {
                    binding.viewBottom.visibility = View.INVISIBLE
                }
            } else if (position == itemCount - 1) {
                binding.tvPoint.visibility =  View.VISIBLE
                binding.viewBottom.visibility = View.INVISIBLE
                binding.imageView.setImageResource(R.drawable.circle_white_stroke_grey);
                binding.tvPoint.text = UtilsKt.getAlphabetAtIndex(position);
            } else {
                binding.imageView.setImageResource(R.drawable.circle_white_stroke_grey);
                binding.tvPoint.visibility = if(bookingLocation.address!=null) View.VISIBLE else View.INVISIBLE
                binding.tvPoint.text = UtilsKt.getAlphabetAtIndex(position);
            }

            // Only rows with an address can be cleared. Empty rows hide the button and disable it.
            val hasLocationAndAdded = bookingLocation.address !=null;
            binding.ivClearPoint.visibility = if(hasLocationAndAdded) View.VISIBLE else View.INVISIBLE
            binding.ivClearPoint.isEnabled = hasLocationAndAdded;
            // The position is captured at bind time. It stays correct because every change goes
            // through notifyDataSetChanged, which rebinds all rows.
            binding.ivClearPoint.setOnClickListener {
                mStopItemListener.onItemRemoved(absoluteAdapterPosition)
            }
        }

    }
}
