/*
 * Shows one expandable row per ride category with its name, icon and base, per-km and per-minute
 * fares. The city id given at construction goes to every view holder, which passes it with each
 * price to Controller for formatting. Fixed labels are set once when a holder is created, and only
 * the category-specific parts are refreshed on each bind. Tapping a row's header toggles the
 * visibility of its fare details block.
 */
package com.velratra.taxizoneclients.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.FareInfoItemBinding;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.utils.Localizer;

import java.util.List;

public class FareInfoAdapter extends RecyclerView.Adapter<FareInfoAdapter.MyViewHolder> {
    /**
     * Replaced wholesale by setLegalOptions; the adapter only reads it, by position, and never
     * edits it.
     */
    private List<CategoryActor> categories;
    Context context;
    private final String city_id;

    public FareInfoAdapter(List<CategoryActor> categories,Context context, String city_id) {
        this.categories = categories;
        this.context = context;
        this.city_id = city_id;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FareInfoItemBinding binding = FareInfoItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new MyViewHolder(binding, city_id);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        CategoryActor category = categories.get(position);
        holder.bind(category);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Swaps in the new list and redraws every row, since no per-item change tracking is done.
     */
    public void setLegalOptions(List<CategoryActor> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private final FareInfoItemBinding binding;
        private final String city_id;

        public MyViewHolder(@NonNull FareInfoItemBinding binding,String city_id) {
            super(binding.getRoot());
            this.binding = binding;
            this.city_id = city_id;
            // The labels don't depend on the category, so they are filled in once per holder
            // rather than on every bind.
            setFareDetailsLocalizeData();
        }

        private void setFareDetailsLocalizeData() {
            binding.text1.setText(Localizer.getLocalizerString("k_r64_s3_base_fare"));
            binding.text3.setText(Localizer.getLocalizerString("k_r65_s3_fare_per_km"));
            binding.text4.setText(Localizer.getLocalizerString("k_r66_s3_fare_per_min"));

        }

        public void bind(CategoryActor category){
            Controller controller = Controller.getInstance();
            binding.title.setText(category.getCat_name());
            // An icon path counts as absent when it is null, blank or the literal text "null"; the
            // icon is then cleared so a recycled row does not keep the previous category's image.
            if (category.getCat_icon_path() != null && !category.getCat_icon_path().trim().equals("") && !category.getCat_icon_path().equals("null")) {
                String imageURI = "" + category.getCat_icon_path();
                // Relative paths get the API host prefixed, so "icons/car.png" becomes the host
                // URL followed by "icons/car.png", while a path starting with http in any letter
                // case is used unchanged.
                if(!imageURI.toLowerCase().startsWith("http")){
                    imageURI = "https://api.service.example/" + imageURI;
                }
                binding.icon.setImageURI(imageURI);
            } else {
                binding.icon.setImageURI((Uri) null);
            }


            // All three amounts are formatted with the same city id, so they share one currency
            // unit.
            binding.estFare.setText(controller.formatAmmountWithCurrencyUnit(category.getCat_base_price(),city_id));
            binding.estFarePerKm.setText(controller.formatAmmountWithCurrencyUnit(category.getCat_fare_per_km(),city_id));
            binding.estFarePerMin.setText(controller.formatAmmountWithCurrencyUnit(category.getCat_fare_per_min(),city_id));
            // The listener is set again on every bind and flips only this row's details block
            // between VISIBLE and GONE.
            binding.layoutCategory.setOnClickListener(view -> {
                if(binding.layoutInfo.getVisibility() == View.VISIBLE){
                    binding.layoutInfo.setVisibility(View.GONE);
                }else {
                    binding.layoutInfo.setVisibility(View.VISIBLE);
                }
            });

        }
    }
}
