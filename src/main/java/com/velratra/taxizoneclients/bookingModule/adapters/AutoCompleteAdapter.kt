/*
 * Shows place predictions in an autocomplete dropdown, and each row displays the prediction's full
 * description in its placeDetail view. The row count comes straight from the predictions property
 * instead of ArrayAdapter's own count, so both must refer to the same list.
 */
package com.velratra.taxizoneclients.bookingModule.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.databinding.AutocompleteRowBinding
import com.velratra.taxizoneclients.model.mapHelper.model.Prediction

import java.util.StringTokenizer

class AutoCompleteAdapter(mContext: Context, val predictions: List<Prediction>): ArrayAdapter<Prediction>(mContext, R.layout.autocomplete_row, predictions) {

    override fun getCount(): Int {
        return predictions.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A recycled row is rebound instead of being inflated again. This assumes every
        // convertView came from the autocomplete_row layout.
        val binding = if(convertView == null){
            AutocompleteRowBinding.inflate(inflater, parent, false)
        }else{
            AutocompleteRowBinding.bind(convertView!!)
        }
        // The position must lie within predictions. An index past its size throws.
        val prediction = predictions[position]
        val st = StringTokenizer(prediction.description, ",")
        val tokens = st.countTokens()
        for (i in 1 until tokens) {
            if (i == st.countTokens() - 1) {
                st.nextToken()
            } else {
                st.nextToken()
            }
        }
        try {
            binding.placeDetail.text = prediction.description
        } catch (e: Exception) {
        }
        return binding.root
    }
}
