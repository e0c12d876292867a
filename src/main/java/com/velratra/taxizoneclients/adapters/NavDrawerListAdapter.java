/*
 * Renders drawer menu entries with an icon, a title and an optional counter, and forwards a tapped
 * entry to the SlideMenuClickListener. The list given at construction is held final and only read,
 * by position, when binding rows and in getNavId.
 */
package com.velratra.taxizoneclients.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.databinding.DrawerListItemBinding;
import com.velratra.taxizoneclients.model.NavDrawerItem;
import com.velratra.taxizoneclients.utils.SlideMenuClickListener;

import java.util.ArrayList;

/**
 * Adapter class that binds the navigation drawer item data to the views
 */
public class NavDrawerListAdapter extends RecyclerView.Adapter<NavDrawerListAdapter.NavDrawerViewHolder> {

    private final ArrayList<NavDrawerItem> navDrawerItems;
    private final SlideMenuClickListener slideMenuClickListener;
    private final Context context;

    public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems, SlideMenuClickListener slideMenuClickListener) {
        this.context = context;
        this.navDrawerItems = navDrawerItems;
        this.slideMenuClickListener = slideMenuClickListener;
    }

    @NonNull
    @Override
    public NavDrawerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context passed to the constructor rather than the parent's.
        DrawerListItemBinding binding = DrawerListItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new NavDrawerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull NavDrawerViewHolder holder, int position) {
        NavDrawerItem navDrawerItem = navDrawerItems.get(position);
        holder.bind(navDrawerItem);
    }


    @Override
    public int getItemCount() {
        return navDrawerItems.size();
    }

    /**
     * Maps an adapter position to its item's id; the position must lie between 0 and
     * getItemCount() minus one, or the ArrayList lookup throws.
     */
    public int getNavId(int pos) {
        return navDrawerItems.get(pos).getId();
    }

    public class NavDrawerViewHolder extends RecyclerView.ViewHolder {
        private final DrawerListItemBinding binding;

        public NavDrawerViewHolder(DrawerListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(final NavDrawerItem navDrawerItem) {
            // An icon value of -1 marks an entry with no icon, in which case no image is set.
            if (navDrawerItem.getIcon() != -1) {
                binding.icon.setImageResource(navDrawerItem.getIcon());
            }
            binding.title.setText(navDrawerItem.getTitle());

            // displaying count
            // check whether it set visible or not
            if (navDrawerItem.getCounterVisibility()) {
                binding.counter.setText(navDrawerItem.getCount());
                binding.counter.setVisibility(View.VISIBLE);
            } else {
                // hide the counter view
                binding.counter.setVisibility(View.GONE);
            }
            // The listener is optional; with none set, taps do nothing. The item passed is the one
            // bound to this row when bind last ran.
            binding.drawerItemLayout.setOnClickListener(view -> {
                if (slideMenuClickListener != null) {
                    slideMenuClickListener.onItemClick(navDrawerItem);
                }
            });
        }
    }


}
