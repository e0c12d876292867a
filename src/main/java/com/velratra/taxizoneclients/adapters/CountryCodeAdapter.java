/*
 * Supplies the rows of a country-code spinner from a list of City objects. The list is kept in its
 * own field and not in ArrayAdapter's storage, so getCount and every lookup read
 * citiesCountryCode. Entry 0 is a placeholder that shows its city name, while every other entry
 * shows "+code" when collapsed and "code | city name" in the drop-down. getCityId and
 * getCountryCode map a selected position back into the same list, and setCountryCodes swaps that
 * list and asks the spinner to redraw.
 */
package com.velratra.taxizoneclients.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.databinding.SpinnerTextCcBinding;
import com.velratra.taxizoneclients.model.City;

import java.util.ArrayList;

public class CountryCodeAdapter extends ArrayAdapter<String>  {
    private final LayoutInflater inflater;
     /**
      * Field initialisers run after the super constructor, so getContext() already returns the
      * context passed in; the font is loaded once per adapter and applied to every row.
      */
     private final Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Karla-Regular.ttf");

    private ArrayList<City> citiesCountryCode = new ArrayList<>();

    /**
     * The list is kept by reference and never handed to super, so ArrayAdapter's own storage stays
     * empty and the overridden getCount decides how many rows the spinner shows.
     */
    public CountryCodeAdapter(Context context, int textViewResourceId, ArrayList<City> countryCode) {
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

        SpinnerTextCcBinding binding;
        // A recycled row still holds the text of the position it showed before, which is why both
        // branches below set all three text views.
        if(convertView != null) {
            binding = SpinnerTextCcBinding.bind(convertView);
        } else {
            binding = SpinnerTextCcBinding.inflate(inflater);
            binding.spinnerSeprator.setTypeface(font);
            binding.spinnerCountryCode.setTypeface(font);
            binding.spinnerCountryName.setTypeface(font);
        }
        // The first entry is a placeholder showing only its name
        if(position == 0){
            binding.spinnerCountryCode.setText(String.format("%s", citiesCountryCode.get(position).getCity_name()));
            binding.spinnerSeprator.setText("");
            binding.spinnerCountryName.setText("");
        }else {
            // For example, a country code of 44 shows as +44, and the empty separator and name
            // leave only the code visible in the collapsed spinner.
            binding.spinnerCountryCode.setText(String.format("+%s", citiesCountryCode.get(position).getCountry_code()));
            binding.spinnerSeprator.setText("");
            binding.spinnerCountryName.setText("");
        }

        binding.spinnerCountryCode.setTypeface(font);
        binding.spinnerSeprator.setTypeface(font);
        binding.spinnerCountryName.setTypeface(font);

        return binding.getRoot();

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        SpinnerTextCcBinding binding;
        if(convertView != null) {
            binding = SpinnerTextCcBinding.bind(convertView);
        } else {
            binding = SpinnerTextCcBinding.inflate(inflater);
            binding.spinnerSeprator.setTypeface(font);
            binding.spinnerCountryCode.setTypeface(font);
            binding.spinnerCountryName.setTypeface(font);
        }

        if (position == 0) {
            binding.spinnerCountryCode.setText(String.format("%s", citiesCountryCode.get(position).getCity_name()));
            binding.spinnerCountryName.setText("");
            binding.spinnerSeprator.setText("");
        } else {
            // Drop-down rows omit the plus sign and add the city name after a separator, so code
            // 44 gives "44 | " followed by the name.
            binding.spinnerCountryCode.setText(String.format("%s", citiesCountryCode.get(position).getCountry_code()));
            binding.spinnerCountryName.setText(String.format("%s", citiesCountryCode.get(position).getCity_name()));
            binding.spinnerSeprator.setText(" | ");
        }

        binding.spinnerCountryCode.setTypeface(font);
        binding.spinnerCountryName.setTypeface(font);
        binding.spinnerSeprator.setTypeface(font);

        // Only drop-down rows get an explicit text colour; collapsed rows keep the layout's
        // colour.
        binding.spinnerSeprator.setTextColor(getContext().getResources().getColor(R.color.text_color_black_new));
        binding.spinnerCountryCode.setTextColor(getContext().getResources().getColor(R.color.text_color_black_new));
        binding.spinnerCountryName.setTextColor(getContext().getResources().getColor(R.color.text_color_black_new));

        return binding.getRoot();
    }

    /**
     * Positions match the spinner's, so position 0 returns the placeholder entry's id, and an
     * index outside the list throws IndexOutOfBoundsException from ArrayList.get.
     */
    public String getCityId(int position) {
        return citiesCountryCode.get(position).getCity_id();
    }

    public String getCountryCode(int position) {
        return citiesCountryCode.get(position).getCountry_code();
    }

    /**
     * The new list replaces the old one by reference, and notifyDataSetChanged makes the spinner
     * re-query getCount and rebuild its rows.
     */
    public void setCountryCodes(ArrayList<City> countryCodes){
        this.citiesCountryCode=countryCodes;
        notifyDataSetChanged();
    }

}
