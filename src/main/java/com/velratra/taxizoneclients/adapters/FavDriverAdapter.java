/*
 * Lists favourite drivers with name, category, profile photo and rating, in one of two modes
 * chosen at construction. In selection mode the remove button is hidden and tapping a row makes it
 * the single selected driver, tracked by the isSelected flag on each model, which
 * getSelectedFavDriver later reads. Otherwise rows ignore taps and each shows a remove button.
 * Taps and removal requests go to the FavouriteListener, and the adapter redraws all rows whenever
 * the list or the selection changes.
 */
package com.velratra.taxizoneclients.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.databinding.ListItemFavDriverBinding;
import com.velratra.taxizoneclients.model.Driver;
import com.velratra.taxizoneclients.modules.favDriverModule.FavDriverModel;
import com.velratra.taxizoneclients.modules.favDriverModule.FavouriteDriversActivity;
import com.velratra.taxizoneclients.utils.Localizer;

import java.util.ArrayList;
import java.util.List;

public class FavDriverAdapter extends RecyclerView.Adapter<FavDriverAdapter.MyViewHolder> {

    /**
     * The empty list is replaced by the constructor's argument; the adapter later mutates this
     * list in removeItem and the models' isSelected flags.
     */
    private List<FavDriverModel> favDrivers = new ArrayList<>();
    private final Context context;
    private boolean isForSelection;
    private final FavouriteDriversActivity.FavouriteListener favouriteListener;

    public FavDriverAdapter(List<FavDriverModel> favDrivers, Context context, boolean isForSelection, FavouriteDriversActivity.FavouriteListener favouriteListener) {
        this.favDrivers = favDrivers;
        this.context = context;
        this.isForSelection = isForSelection;
        this.favouriteListener = favouriteListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ListItemFavDriverBinding binding = ListItemFavDriverBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);

        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        FavDriverModel favDriver = favDrivers.get(position);
        holder.bind(favDriver);
    }

    /**
     * Clears isSelected on every model; it runs before the tapped model is toggled, so at most one
     * driver stays selected.
     */
    private void deselectOtherDrivers() {
        for (FavDriverModel favDriver : favDrivers) {
            favDriver.isSelected = false;
        }
    }

    @Override
    public int getItemCount() {
        return favDrivers.size();
    }

    /**
     * Removes the first element equal to the given model and redraws all rows; if no element
     * matches, the list is unchanged.
     */
    public void removeItem(FavDriverModel favDriver){
        this.favDrivers.remove(favDriver);
        notifyDataSetChanged();
    }

    public void setFavDrivers(List<FavDriverModel> favDrivers) {
        this.favDrivers = favDrivers;
        notifyDataSetChanged();
    }

    /**
     * Returns the driver of the first model flagged selected, or null when none is, for example
     * after the selected row was tapped again.
     */
    public Driver getSelectedFavDriver() {
        for (FavDriverModel favDriver:favDrivers) {
            if(favDriver.isSelected) {
                return favDriver.getDriver();
            }
        }
        return null;
    }

    /**
     * Non-static so the click handlers can reach the adapter's list, mode flag, listener and
     * notifyDataSetChanged.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ListItemFavDriverBinding binding;

        public MyViewHolder(@NonNull ListItemFavDriverBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(FavDriverModel favDriver){
            // Rows whose model or driver is null are left showing whatever they were bound to
            // before.
            if(favDriver == null || favDriver.getDriver() == null) return;

            binding.tvName.setText(favDriver.getDriver().getD_name(false));
            binding.tvCategory.setText(favDriver.getDriver().getCatName());
            // The stored profile path is appended to the fixed media host path to form the image
            // URL.
            binding.ivProfile.setImageURI("https://media.service.example/originals/" + favDriver.getDriver().getD_profile_image_path());

            // Rating defaults to zero when missing
            float rating = 0.0F;
            // A non-null rating must be numeric text, since it goes through Float.parseFloat.
            if (favDriver.getDriver().getD_rating() != null) {
                rating = Float.parseFloat(favDriver.getDriver().getD_rating());
            }

            binding.btnRemove.setText(Localizer.getLocalizerString("k_s10_fav_remv"));

            if (isForSelection) {
                binding.btnRemove.setVisibility(View.GONE);
            } else {
                binding.btnRemove.setVisibility(View.VISIBLE);
            }

            if (favDriver.isSelected) {
                binding.ivSelected.setVisibility(View.VISIBLE);

            } else {
                binding.ivSelected.setVisibility(View.GONE);

            }

            binding.ratingBar1.setRating(rating);

            // Stores the model on the row's root view as its tag.
            binding.getRoot().setTag(favDriver);

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Outside selection mode a tap does nothing, not even notify the listener.
                    if (!isForSelection) return;

                    // Saving the old state before clearing all flags makes a tap on the selected
                    // row deselect it: with A selected, tapping A leaves none selected, while
                    // tapping B selects B and clears A.
                    boolean selectionState = favDriver.isSelected;
                    deselectOtherDrivers();

                    favDriver.isSelected = !selectionState;
                    // A full redraw is needed so the previously selected row also hides its
                    // selection mark.
                    notifyDataSetChanged();

                    if (favouriteListener != null) {
                        favouriteListener.onItemClicked(favDriver);
                    }
                }
            });

            binding.btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // The row is not removed here; only the listener is told.
                   if (favouriteListener != null)
                        favouriteListener.onRemoveClicked(favDriver);
                }
            });

        }
    }
}
