/*
 * Shows place autocomplete suggestions in a RecyclerView, one row per entry of the list given at
 * construction, with the place description as the row text. Each bound row stores a new
 * AutoCompleteAddress, built from that place and the adapter's isPickup flag, as the tag of its
 * clickable layout. It also attaches whatever listener was last set through setOnClickListener, so
 * the click handler reads the tag to learn which suggestion was picked and for which end of the
 * trip. The static hideKeyboard helper closes the soft keyboard for any activity.
 */
package com.velratra.taxizoneclients.modules.rentalOutstationModule.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.databinding.ItemCustomAutoLocationAdapterBinding;
import com.velratra.taxizoneclients.model.mapHelper.model.PlaceAutoComplete;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.model.AutoCompleteAddress;

import java.util.List;

public class AutoCompleteLocationAdapter extends RecyclerView.Adapter<AutoCompleteLocationAdapter.MyViewHolder> {

    private final Activity ctx;
    /**
     * Held by reference, so changes the caller makes to this list show up only once the caller
     * notifies the adapter.
     */
    private final List<PlaceAutoComplete> locationList;
    private final boolean isPickup;
    /**
     * May be null, and then rows are bound without a click listener; rows bound earlier keep the
     * listener they had until they are rebound.
     */
    private View.OnClickListener onClickListener;

    public AutoCompleteLocationAdapter(Activity ctx, List<PlaceAutoComplete> locationList, boolean isPickup) {
        this.ctx = ctx;
        this.locationList = locationList;
        this.isPickup = isPickup;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the item Layout
        ItemCustomAutoLocationAdapterBinding binding = ItemCustomAutoLocationAdapterBinding.inflate(LayoutInflater.from(ctx), parent, false);
        // set the view to the ViewHolder
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(position);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return locationList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final ItemCustomAutoLocationAdapterBinding binding;

        MyViewHolder(ItemCustomAutoLocationAdapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(int position) {
            binding.tvLocationName.setText(locationList.get(position).getPlaceDesc());
            // The tag is rebuilt on every bind, because a reused holder would otherwise still
            // carry the previous row's place.
            binding.layoutSearch1.setTag(new AutoCompleteAddress(locationList.get(position), isPickup));
            binding.layoutSearch1.setOnClickListener(onClickListener);
        }
    }
}
