/*
 * Supplies spinner rows from a fixed string array, drawing the closed spinner view and each
 * dropdown row with one font loaded from the app's assets. Dropdown rows also get a dark text
 * color. Both methods reuse a recycled convertView by binding to it and inflate a new layout only
 * when none is given.
 */
package com.velratra.taxizoneclients.modules.rentalOutstationModule.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.databinding.SpinnerDropdownBinding;
import com.velratra.taxizoneclients.databinding.SpinnerTextBinding;

public class CustomSpinnerAdapter extends ArrayAdapter<String> {
    private final LayoutInflater inflater;
    /**
     * This is the same array handed to ArrayAdapter, so items[position] matches the adapter's own
     * position indexing.
     */
    private final String[] items;
    private final Typeface font;

    public CustomSpinnerAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
        // The font is loaded once per adapter instead of per row; Typeface.createFromAsset throws
        // if the asset is not found.
        font = Typeface.createFromAsset(getContext().getAssets(), "Karla-Regular.ttf");
        inflater = LayoutInflater.from(context);
        items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerTextBinding binding;
        if (convertView == null) {
            binding = SpinnerTextBinding.inflate(inflater);
        } else {
            // Rebinding a recycled view avoids inflating a new layout for every row shown.
            binding = SpinnerTextBinding.bind(convertView);
        }

        binding.spinnerTextView.setText(items[position]);
        binding.spinnerTextView.setTypeface(font);
        return binding.getRoot();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        SpinnerDropdownBinding binding;
        if (convertView == null) {
            binding = SpinnerDropdownBinding.inflate(inflater);
        } else {
            binding = SpinnerDropdownBinding.bind(convertView);
        }

        binding.spinnerTextView.setText(items[position]);
        binding.spinnerTextView.setTypeface(font);
        // The color is set on every call, since the dropdown layout is styled separately from the
        // closed-spinner layout.
        binding.spinnerTextView.setTextColor(getContext().getResources().getColor(R.color.text_color_black_new));
        return binding.getRoot();
    }
}
