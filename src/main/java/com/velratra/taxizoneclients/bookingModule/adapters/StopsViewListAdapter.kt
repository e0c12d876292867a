/*
 * Shows the booking stops as a read-only route of up to five rows, using titles, connector lines
 * and point letters taken from the view model's location list. The add, replace and removeAt
 * methods change that list and then rebind every row, which keeps the pickup, middle and last-row
 * styling consistent. Tapping a row sends an add-stop request or a stop-selected event to the
 * listener.
 */
package com.velratra.taxizoneclients.bookingModule.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.bookingModule.helpers.StopItemListener
import com.velratra.taxizoneclients.bookingModule.viewModels.BaseBookingViewModel
import com.velratra.taxizoneclients.bookingModule.viewModels.BookingLocation
import com.velratra.taxizoneclients.bookingModule.viewModels.bookingLocationsSize
import com.velratra.taxizoneclients.databinding.ListItemStopsViewBinding
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.Utils
import com.velratra.taxizoneclients.utils.UtilsKt

class StopsViewListAdapter(private val viewModel: BaseBookingViewModel, private val mStopItemListener: StopItemListener) : RecyclerView.Adapter<StopsViewListAdapter.MyViewHolder>() {

    private val tagStr = "StopsViewListAdapter"
    /**
     * The error flag is cleared before inserting at index, and then all rows are redrawn.
     */
    fun add(index: Int, bookingLocation: BookingLocation) {
        bookingLocation.hasError = false
        viewModel.addBookingLocation(bookingLocation, index)
        notifyDataSetChanged()
    }

    /**
     * Index must already exist, because the old entry is removed before the new one is inserted in
     * its place.
     */
    fun replace(index: Int, bookingLocation: BookingLocation) {
        bookingLocation.hasError = false
        viewModel.removeBookingLocation(index)
        viewModel.addBookingLocation(bookingLocation, index)
        notifyDataSetChanged()
    }

    /**
     * Removing a row triggers a full rebind, so the remaining rows pick up their new positions and
     * letters.
     */
    fun removeAt(position: Int) {
        viewModel.removeBookingLocation(position)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = ListItemStopsViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        // Only the first five locations are ever shown.
        val size = viewModel.bookingLocationsSize
        return if (size <=5) size else 5
    }

    inner class MyViewHolder(val binding: ListItemStopsViewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            // The !! requires a location for every position below itemCount.
            val bookingLocation = viewModel.getBookingLocation(position)!!

            if (bookingLocation.address == null) {
                binding.txtTitle.text = Localizer.getLocalizerString(if (position == 0) "k_r7_s3_enter_pickup_loc" else "Add Stop")
            } else {
                binding.txtTitle.text = bookingLocation.title
            }
            // The bind-time position is captured here. It stays correct because every change in
            // this adapter triggers a full rebind.
            binding.layoutItemParent.setOnClickListener {
                if (bookingLocation.address == null)
                    mStopItemListener.onAddNewStopClicked(position)
                else
                    mStopItemListener.onStopItemClicked(position, bookingLocation)
            }
            // Holders are reused, so the lines and padding are reset before the styling for this
            // row is applied.
            binding.viewTop.visibility = View.VISIBLE
            binding.viewBottom.visibility = View.VISIBLE
            binding.imageView.setPadding(0,0,0,0)

            if (position == 0) {
                binding.viewTop.visibility = View.INVISIBLE
                binding.tvPoint.visibility = View.INVISIBLE
                binding.imageView.setPadding(Utils.dpToPx(2f),Utils.dpToPx(2f),Utils.dpToPx(2f),Utils.dpToPx(2f))
                binding.imageView.setImageResource(R.drawable.ic_pick_location);
                // A lone pickup row has no connector below it.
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
                // Middle rows show their letter only after an address has been set.
                binding.tvPoint.visibility = if(bookingLocation.address!=null) View.VISIBLE else View.INVISIBLE
                binding.tvPoint.text = UtilsKt.getAlphabetAtIndex(position);
            }
        }

    }
}
