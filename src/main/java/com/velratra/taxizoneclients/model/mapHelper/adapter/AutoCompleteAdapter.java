/*
 * Shows place autocomplete suggestions as list rows, one row for each PlaceAutoComplete in the
 * list given to the constructor. getView reuses or inflates a row binding and wraps it in a
 * short-lived ViewHolder. The holder writes the description of the place at that position into the
 * row's detail text. Because the adapter reads the caller's list through its field, the row count
 * follows whatever that list holds when it is asked.
 */
package com.velratra.taxizoneclients.model.mapHelper.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.databinding.AutocompleteRowBinding;
import com.velratra.taxizoneclients.model.mapHelper.model.PlaceAutoComplete;

import java.util.List;
import java.util.StringTokenizer;

public class AutoCompleteAdapter extends ArrayAdapter<PlaceAutoComplete> {

    Context context;
    /**
     * Same list object that is handed to the superclass; getCount and the holder both read
     * positions from this field.
     */
    List<PlaceAutoComplete> Places;

    public AutoCompleteAdapter(@NonNull Context context, List<PlaceAutoComplete> Places, Activity activity) {
        super(context, R.layout.autocomplete_row, Places);
        this.context = context;
        this.Places = Places;
    }


    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        AutocompleteRowBinding binding;
        // A recycled row is rebound instead of re-inflated. A new row is inflated only when no
        // view is offered, and it is not attached (false) so the parent list can attach it itself.
        if (convertView != null) binding = AutocompleteRowBinding.bind(convertView);
        else binding = AutocompleteRowBinding.inflate(inflater, parent, false);
        // A new holder is built on every call; it is not kept on the view.
        ViewHolder viewHolder = new ViewHolder(binding);
        viewHolder.bind(position);
        return binding.getRoot();
    }

    @Override
    public int getCount() {
        // The count comes from the field list, so getView receives positions from 0 to size-1 of
        // that same list.
        return Places.size();
    }

    class ViewHolder {
        private final AutocompleteRowBinding binding;
        TextView name, location;
        PlaceAutoComplete place;

        ViewHolder(AutocompleteRowBinding binding) {
            this.binding = binding;
        }

        @SuppressLint("StringFormatInvalid")
        public void bind(int position) {
            place = Places.get(position);
            StringTokenizer tokens = new StringTokenizer(place.getPlaceDesc(), ",");
            for (int i = 1; i < tokens.countTokens(); i++) {
                if (i == tokens.countTokens() - 1) {
                    tokens.nextToken();
                } else {
                    tokens.nextToken();
                }
            }
            try{
                // The full description is shown as it stands, commas included.
                binding.placeDetail.setText(Places.get(position).getPlaceDesc());
            }catch (Exception e){}
        }

    }


}
