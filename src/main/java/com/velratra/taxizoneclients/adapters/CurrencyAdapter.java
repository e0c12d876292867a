/*
 * Feeds a spinner from a list of City objects and shows only each entry's city name, in both the
 * collapsed row and the drop-down row. The layout's code and separator views are hidden on every
 * call, and the name is left-aligned and vertically centred. The list is held by reference instead
 * of in ArrayAdapter's storage, so getCount, both row builders and the id lookups all read
 * citiesCountryCode. setCountryCodes swaps that list and triggers a redraw.
 */
package com.velratra.taxizoneclients.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.databinding.SpinnerTextCurrencyBinding;
import com.velratra.taxizoneclients.model.City;

import java.util.ArrayList;
import java.util.List;

public class CurrencyAdapter extends ArrayAdapter<String> {
    private final LayoutInflater inflater;
    /**
     * Field initialisers run after the super constructor, so getContext() is already usable here.
     */
    private final Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Karla-Regular.ttf");


    private List<City> citiesCountryCode = new ArrayList<>();

    public CurrencyAdapter(Context context, int textViewResourceId, List<City> countryCode) {
        // No items are passed to super, so the overridden getCount supplies the row count from
        // citiesCountryCode.
        super(context, textViewResourceId);
        this.inflater = LayoutInflater.from(context);
        this.citiesCountryCode = countryCode;
    }

    @Override
    public int getCount() {
        return citiesCountryCode.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SpinnerTextCurrencyBinding binding;
        if(convertView != null) {
            binding = SpinnerTextCurrencyBinding.bind(convertView);
        } else {
            binding = SpinnerTextCurrencyBinding.inflate(inflater);
            binding.spinnerSeprator.setTypeface(font);
            binding.spinnerCountryCode.setTypeface(font);
            binding.spinnerCountryName.setTypeface(font);
        }

        // Hiding the code and separator views leaves the name as the only visible text, so the
        // collapsed spinner shows just the city name.
        binding.spinnerCountryCode.setVisibility(View.GONE);
        binding.spinnerSeprator.setVisibility(View.GONE);
        binding.spinnerCountryName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        binding.spinnerCountryName.setText(String.format("%s", citiesCountryCode.get(position).getCity_name()));

        binding.spinnerCountryCode.setTypeface(font);
        binding.spinnerSeprator.setTypeface(font);
        binding.spinnerCountryName.setTypeface(font);

        return binding.getRoot();

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        SpinnerTextCurrencyBinding binding;
        if(convertView != null) {
            binding = SpinnerTextCurrencyBinding.bind(convertView);
        } else {
            binding = SpinnerTextCurrencyBinding.inflate(inflater);
            binding.spinnerSeprator.setTypeface(font);
            binding.spinnerCountryCode.setTypeface(font);
            binding.spinnerCountryName.setTypeface(font);
        }

        binding.spinnerCountryCode.setVisibility(View.GONE);
        binding.spinnerSeprator.setVisibility(View.GONE);
        binding.spinnerCountryName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        binding.spinnerCountryName.setText(String.format("%s", citiesCountryCode.get(position).getCity_name()));

        binding.spinnerCountryCode.setTypeface(font);
        binding.spinnerCountryName.setTypeface(font);
        binding.spinnerSeprator.setTypeface(font);

        // Only drop-down rows get an explicit text colour; the collapsed row keeps the layout's
        // colour.
        binding.spinnerSeprator.setTextColor(getContext().getResources().getColor(R.color.text_color_black_new));
        binding.spinnerCountryCode.setTextColor(getContext().getResources().getColor(R.color.text_color_black_new));
        binding.spinnerCountryName.setTextColor(getContext().getResources().getColor(R.color.text_color_black_new));

        return binding.getRoot();
    }

    public String getCityId(int position) {
        return citiesCountryCode.get(position).getCity_id();
    }

    /**
     * Returns the country code even though neither row displays it; position is an index into the
     * same list the spinner shows.
     */
    public String getCountryCode(int position) {
        return citiesCountryCode.get(position).getCountry_code();
    }

    /**
     * Accepts any List and keeps it by reference, and notifyDataSetChanged makes the spinner
     * re-read getCount and rebuild its rows.
     */
    public void setCountryCodes(List<City> cityList){
        this.citiesCountryCode=cityList;
        notifyDataSetChanged();
    }
}
