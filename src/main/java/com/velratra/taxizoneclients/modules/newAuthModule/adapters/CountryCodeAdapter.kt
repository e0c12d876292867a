/*
 * Supplies country dialing codes to an ArrayAdapter-based dropdown: each row shows a flag, a
 * country name and "+code", and the list narrows as the user types. The full list lives in
 * countryCodes, and filteredList holds the rows currently on screen. getCount, getItem,
 * getItemObject, getItemId and getView all read filteredList. The filter always searches the full
 * countryCodes and swaps its result into filteredList on publish.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import androidx.recyclerview.widget.DiffUtil
import com.velratra.taxizoneclients.databinding.ItemCountryCodeBinding
import com.velratra.taxizoneclients.model.CountryCode
import okhttp3.internal.toLongOrDefault
import java.util.Locale

class CountryCodeAdapter(
    val mContext: Context,
    val resource: Int,
    val countryCodes: MutableList<CountryCode>,
) : ArrayAdapter<String>(mContext, resource) {

    /**
     * Identity check for items and equals check for contents, so two equal but separate strings
     * count as different items with the same contents.
     */
    class comparator : DiffUtil.ItemCallback<String>() {
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem === newItem
        }

    }

    /**
     * Starts as the same list object as countryCodes, not a copy, so changes to one show in the
     * other until a filter result replaces it.
     */
    private var filteredList = countryCodes

    override fun getCount(): Int {
        return filteredList.size
    }

    /**
     * The text placed in the field when a row is chosen; codeStr "us" with code "1" gives "US
     * (+1)".
     */
    override fun getItem(position: Int): String? {
        return "${filteredList[position].codeStr.uppercase(Locale.getDefault())} (+${filteredList[position].code})"
    }

    fun getItemObject(position: Int): CountryCode {
        return filteredList[position]
    }

    override fun getItemId(position: Int): Long {
        // A code that does not parse as a number gives the id 0, so several rows can share that
        // id.
        return filteredList[position].code.toLongOrDefault(0)
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Only works when the adapter was created with an Activity context, since the cast throws
        // otherwise.
        val inflater = (mContext as Activity).layoutInflater
        val itemRowBinding: ItemCountryCodeBinding
        if (convertView == null) {
            itemRowBinding = ItemCountryCodeBinding.inflate(inflater, parent, false)
        } else {
            itemRowBinding = ItemCountryCodeBinding.bind(convertView)
        }
        // A failure while filling the row is only printed, and the view is still returned.
        try {
            val countryCode = filteredList[position]
            val countryCodeName = countryCode.title
            val country = countryCode.codeStr.uppercase(Locale.getDefault())

            // No divider above the first row
            if (position == 0) {
                itemRowBinding.preferenceDivider.setVisibility(View.INVISIBLE)
            } else {
                itemRowBinding.preferenceDivider.setVisibility(View.VISIBLE)
            }

            itemRowBinding.textViewCode.setText("+" + countryCode.code)
            itemRowBinding.textViewCountryName.setText(countryCodeName)
            itemRowBinding.imageFlag.setImageResource(countryCode.iconResId)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return itemRowBinding.root
    }

    /**
     * Replaces the full list in place, so the list passed to the constructor is changed too.
     */
    fun setItems(tempCountryCodes: List<CountryCode>?) {
        countryCodes.clear()
        if (tempCountryCodes != null) {
            countryCodes.addAll(tempCountryCodes)
            filteredList = countryCodes
        }
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return countryCodeFilter
    }

    private val countryCodeFilter: Filter = object : Filter() {
        // Android runs this on a worker thread and publishResults on the UI thread, so this method
        // only builds a new list and leaves filteredList alone.
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filteredList = mutableListOf<CountryCode>()

            if (constraint.isNullOrEmpty()) {
                filteredList.addAll(countryCodes)
            } else {
                for (item in countryCodes) {
                    // A leading "+" searches only the dialing code: "+4" matches codes 44 and 49
                    // but not 34. Without a "+", the text can match the code, codeStr or title,
                    // ignoring case.
                    if (constraint.startsWith("+")) {
                        if ("+${item.code.lowercase(Locale.getDefault())}".contains(constraint.toString(), true)) {
                            filteredList.add(item)
                        }
                    } else {
                        if (item.code.lowercase(Locale.getDefault())
                                .contains(constraint.toString(), true) || item.codeStr.lowercase(Locale.getDefault())
                                .contains(constraint.toString(), true) || item.title.lowercase(Locale.getDefault())
                                .contains(constraint.toString(), true)
                        ) {
                            filteredList.add(item)
                        }
                    }
                }
            }

            return FilterResults().apply {
                values = filteredList
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, filterResults: FilterResults?) {
            filteredList = filterResults?.values as MutableList<CountryCode>
            notifyDataSetChanged()
        }
    }

}
