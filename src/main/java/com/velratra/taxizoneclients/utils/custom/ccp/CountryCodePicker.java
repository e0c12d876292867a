/*
 * Renders a phone-code selector and lets the user change it through a searchable dialog. The
 * constructor reads the styled attributes, picks a starting country with the two static lookups
 * and hands it to setSelectedCountry, the one method that writes selectedCountry and redraws the
 * label and flag. A tap builds a new Dialog and CountryAdapter; the adapter copies the shared
 * country list, narrows it as the query changes and reports a tapped row through OnCountryClick,
 * which selects it and closes the dialog. Both lookups scan from the start of the list, so when
 * two entries share a code the earlier one wins.
 */
package com.velratra.taxizoneclients.utils.custom.ccp;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.databinding.LayoutCodePickerBinding;
import com.velratra.taxizoneclients.databinding.LayoutPickerDialogBinding;
import com.velratra.taxizoneclients.databinding.LayoutRecyclerCountryTileBinding;
import com.velratra.taxizoneclients.model.CountryCode;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.UtilsKt;
import com.velratra.taxizoneclients.utils.custom.recyclerviewfastscroll.FastScroller;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows the selected country's flag and phone code ("(IN) +91"); a tap opens a searchable list of
 * UtilsKt.countryCodes to pick another. The first selection is ccp_defaultNameCode, else
 * ccp_defaultPhoneCode, else the country of the device locale; with none of them nothing is
 * selected and the code reads as 0.
 */
public class CountryCodePicker extends RelativeLayout {
    private final LayoutCodePickerBinding binding;
    /**
     * Read once from XML and final; they are set before setSelectedCountry runs, since it reads
     * them to build the label.
     */
    private final boolean showNameCode, showPhoneCode, showFlag;
    private CountryCode selectedCountry;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutCodePickerBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountryCodePicker);
        showNameCode = a.getBoolean(R.styleable.CountryCodePicker_ccp_showNameCode, true);
        showPhoneCode = a.getBoolean(R.styleable.CountryCodePicker_ccp_showPhoneCode, true);
        showFlag = a.getBoolean(R.styleable.CountryCodePicker_ccp_showFlag, true);
        binding.imageViewArrow.setVisibility(a.getBoolean(R.styleable.CountryCodePicker_ccp_showArrow, true) ? VISIBLE : GONE);
        if (a.hasValue(R.styleable.CountryCodePicker_ccp_textSize)) {
            // getDimension already returns pixels, so COMPLEX_UNIT_PX applies the XML size as is
            // instead of scaling it again.
            binding.textViewSelectedCountry.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.CountryCodePicker_ccp_textSize, 0));
        }
        // Applied only when set, so the layout's own colors stay otherwise; the same color tints
        // the arrow to match the text.
        if (a.hasValue(R.styleable.CountryCodePicker_ccp_contentColor)) {
            int color = a.getColor(R.styleable.CountryCodePicker_ccp_contentColor, 0);
            binding.textViewSelectedCountry.setTextColor(color);
            binding.imageViewArrow.setImageTintList(ColorStateList.valueOf(color));
        }
        String nameCode = a.getString(R.styleable.CountryCodePicker_ccp_defaultNameCode);
        // Unset gives 0, which the fallback below turns into the string "0" and looks up like any
        // other code.
        int phoneCode = a.getInt(R.styleable.CountryCodePicker_ccp_defaultPhoneCode, 0);
        boolean clickable = a.getBoolean(R.styleable.CountryCodePicker_ccp_clickable, true);
        // All attributes are read before recycle, since the TypedArray must not be used after it.
        a.recycle();

        // Fallback order is name code, then phone code, then the locale's country. E.g. with
        // neither attribute set and a device locale of en_IN, a null name code matches no entry,
        // "0" matches only if a listed code is "0", and "IN" is then matched case-insensitively.
        CountryCode country = findByNameCode(nameCode);
        if (country == null) country = findByPhoneCode(String.valueOf(phoneCode));
        if (country == null) country = findByNameCode(Locale.getDefault().getCountry());
        // Null is accepted: it clears the label and hides the flag.
        setSelectedCountry(country);
        // Without this listener the dialog can't be opened; the selection can still change through
        // setCountryForPhoneCode.
        if (clickable) binding.rlClickConsumer.setOnClickListener(v -> showPickerDialog());
    }

    private static List<CountryCode> countries() {
        return UtilsKt.Companion.getCountryCodes();
    }

    private static CountryCode findByNameCode(String nameCode) {
        for (CountryCode c : countries()) if (c.getCodeStr().equalsIgnoreCase(nameCode)) return c;
        return null;
    }

    private static CountryCode findByPhoneCode(String phoneCode) {
        // Exact string match, so the code carries no plus sign; the callers pass String.valueOf of
        // an int.
        for (CountryCode c : countries()) if (c.getCode().equals(phoneCode)) return c;
        return null;
    }

    private void setSelectedCountry(CountryCode country) {
        selectedCountry = country;
        if (country == null) {
            binding.textViewSelectedCountry.setText("");
            binding.linearFlagHolder.setVisibility(GONE);
            return;
        }
        // E.g. an entry with name code "in" and code "91": the name part gives "(IN)" and the
        // phone part adds " +91"; with showNameCode false the isEmpty check drops the space and
        // the label is "+91".
        String text = showNameCode ? "(" + country.getCodeStr().toUpperCase(Locale.ROOT) + ")" : "";
        if (showPhoneCode) text += (text.isEmpty() ? "" : " ") + "+" + country.getCode();
        binding.textViewSelectedCountry.setText(text);
        binding.imageFlag.setImageResource(country.getIconResId());
        binding.linearFlagHolder.setVisibility(showFlag ? VISIBLE : GONE);
    }

    /**
     * The phone code without "+", e.g. "91"; empty when nothing is selected.
     */
    public String getSelectedCountryCode() {
        return selectedCountry == null ? "" : selectedCountry.getCode();
    }

    public int getSelectedCountryCodeAsInt() {
        try {
            // "91" gives 91; the empty code of no selection, or any code that isn't a plain
            // integer, throws and gives 0.
            return Integer.parseInt(getSelectedCountryCode());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Selects the first listed country with this phone code; an unknown code changes nothing.
     */
    public void setCountryForPhoneCode(int phoneCode) {
        CountryCode country = findByPhoneCode(String.valueOf(phoneCode));
        if (country != null) setSelectedCountry(country);
    }

    private void showPickerDialog() {
        // A new dialog and adapter for every tap, so an earlier search doesn't carry over.
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutPickerDialogBinding d = LayoutPickerDialogBinding.inflate(LayoutInflater.from(getContext()));
        d.textViewTitle.setText(Localizer.getLocalizerString("k_15_s3_select_country_code"));
        CountryAdapter adapter = new CountryAdapter(country -> {
            setSelectedCountry(country);
            dialog.dismiss();
        });
        d.recyclerCountryDialog.setLayoutManager(new LinearLayoutManager(getContext()));
        d.recyclerCountryDialog.setAdapter(adapter);
        d.fastscroll.setRecyclerView(d.recyclerCountryDialog);
        // Hidden at first because the query is empty and the whole list is shown.
        d.imgClearQuery.setVisibility(GONE);
        d.textViewNoresult.setVisibility(GONE);
        d.editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter gets the trimmed query but the clear icon follows the raw length, so
                // a query of only spaces lists every country and still shows the icon.
                adapter.filter(s.toString().trim());
                d.imgClearQuery.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                // Read after filter, which rebuilds the list synchronously, so the count is the
                // new one.
                d.textViewNoresult.setVisibility(adapter.getItemCount() == 0 ? VISIBLE : GONE);
            }
        });
        // Clearing the text runs afterTextChanged, which restores the full list and hides this
        // icon and the no-result label.
        d.imgClearQuery.setOnClickListener(v -> d.editTextSearch.setText(""));
        d.imgDismiss.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(d.getRoot());
        dialog.show();
    }

    private interface OnCountryClick {
        void onClick(CountryCode country);
    }

    /**
     * The country list, filtered by a query matching the name, the name code or the phone code.
     */
    private static class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.Holder> implements FastScroller.SectionTitleProvider {
        private final OnCountryClick onClick;
        /**
         * A copy, so filter can clear and refill it without touching the shared list; unfiltered
         * it holds every country.
         */
        private final List<CountryCode> shown = new ArrayList<>(countries());

        CountryAdapter(OnCountryClick onClick) {
            this.onClick = onClick;
        }

        void filter(String query) {
            // A plus sign is dropped so "+91" searches "91"; a query like "in" matches any title
            // containing it as well as a name code containing it, and the empty query matches all.
            String q = query.toLowerCase(Locale.ROOT).replace("+", "");
            shown.clear();
            for (CountryCode c : countries()) {
                if (c.getTitle().toLowerCase(Locale.ROOT).contains(q) || c.getCodeStr().toLowerCase(Locale.ROOT).contains(q)
                        || c.getCode().contains(q)) shown.add(c);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutRecyclerCountryTileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            CountryCode c = shown.get(position);
            holder.tile.textViewCountryName.setText(String.format("%s (%s)", c.getTitle(), c.getCodeStr().toUpperCase(Locale.ROOT)));
            holder.tile.textViewCode.setText(String.format("+%s", c.getCode()));
            holder.tile.imageFlag.setImageResource(c.getIconResId());
            holder.tile.getRoot().setOnClickListener(v -> onClick.onClick(c));
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }

        @Override
        public String getSectionTitle(int position) {
            return shown.get(position).getTitle().substring(0, 1).toUpperCase(Locale.ROOT);
        }

        static class Holder extends RecyclerView.ViewHolder {
            final LayoutRecyclerCountryTileBinding tile;

            Holder(LayoutRecyclerCountryTileBinding tile) {
                super(tile.getRoot());
                this.tile = tile;
            }
        }
    }
}
