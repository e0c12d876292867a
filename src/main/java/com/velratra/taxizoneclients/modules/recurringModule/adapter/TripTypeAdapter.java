/*
 * Shows trip types as a single-choice list in which only the row whose type number equals
 * selectedTripType shows a check mark. A tap on another row makes it the selection, tells the
 * listener and redraws every row so the old mark disappears. Callers can also set the selection by
 * type number and read back the matching TripType.
 */
package com.velratra.taxizoneclients.modules.recurringModule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.databinding.ListItemRcrngTypeBinding;
import com.velratra.taxizoneclients.modules.recurringModule.TripTypeChangeListener;
import com.velratra.taxizoneclients.modules.recurringModule.model.TripType;

import java.util.List;

public class TripTypeAdapter extends RecyclerView.Adapter<TripTypeAdapter.MyViewHolder> {

    private final List<TripType> tripTypes;
    private final Context context;
    private final TripTypeChangeListener tripTypeChangeListener;
    /**
     * A type number, not a list position; it is 0 until setSelectedTripType or a tap changes it.
     */
    private int selectedTripType;

    public TripTypeAdapter(List<TripType> tripTypes, Context context, TripTypeChangeListener tripTypeChangeListener) {
        this.tripTypes = tripTypes;
        this.context = context;
        this.tripTypeChangeListener = tripTypeChangeListener;
    }

    @NonNull
    @Override
    public TripTypeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ListItemRcrngTypeBinding binding = ListItemRcrngTypeBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        return new TripTypeAdapter.MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TripTypeAdapter.MyViewHolder viewHolder, int i) {
        viewHolder.bind(tripTypes.get(i));
    }

    @Override
    public int getItemCount() {
        return tripTypes.size();
    }

    /**
     * This method return the selected TripType
     *
     * @return {@link TripType}
     */
    public TripType getSelectedTripType() {
        // Returns the first trip type with the selected number, or null when none matches.
        for (TripType item : tripTypes) {
            if (item.getType() == selectedTripType) {
                return item;
            }
        }
        return null;
    }

    /**
     * This method set the selected TripType
     */
    public void setSelectedTripType(int tripType) {
        // Every row is redrawn, because both the old and the new selection may need their check
        // marks changed.
        this.selectedTripType = tripType;
        notifyDataSetChanged();
    }

    /**
     * This method return the all TripTypes
     *
     * @return List of TripType
     */
    public List<TripType> getTripTypes() {
        return tripTypes;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ListItemRcrngTypeBinding binding;

        public MyViewHolder(@NonNull ListItemRcrngTypeBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        public void bind(TripType tripType) {
            binding.tvTripType.setText(tripType.getTripType());

            binding.ivCheckMark.setVisibility(tripType.getType() == selectedTripType ? View.VISIBLE : View.GONE);

            // Tagging the row on each bind ties a recycled view's click to the trip type it
            // currently shows.
            binding.parentLayout.setTag(tripType);
            binding.parentLayout.setOnClickListener(v -> {
                if (v.getTag() instanceof TripType) {
                    TripType item = (TripType) v.getTag();
                    if (item != null) {
                        // A tap on the row that is already selected is ignored, so the listener
                        // fires only on a real change.
                        if (item.getType() == selectedTripType) return;
                        // For example, with 1 selected, tapping type 2 sets the field to 2 before
                        // the listener runs and the rebind, so only type 2 shows the mark
                        // afterwards.
                        selectedTripType = item.getType();
                        tripTypeChangeListener.onTripTypeChange(item);
                        notifyDataSetChanged();
                    }
                }
            });

        }
    }

}
