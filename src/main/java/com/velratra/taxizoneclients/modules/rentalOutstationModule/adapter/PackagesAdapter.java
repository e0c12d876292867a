/*
 * Lists packages as horizontal chips showing hours and kilometres, and tracks the selected package
 * by its name rather than its position. Clicking a chip stores that name, tells the
 * PackageChangeListener and redraws all chips so the highlight moves. getPackageSelected looks the
 * name up in the current list, and getFirstItem offers the first package as a default. Because
 * setPackages keeps the stored name, a package with the same name in a new list stays selected.
 */
package com.velratra.taxizoneclients.modules.rentalOutstationModule.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.databinding.ListItemPackagesBinding;
import com.velratra.taxizoneclients.model.City;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.PackageChangeListener;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.model.PackageCat;

import java.util.ArrayList;

public class PackagesAdapter extends RecyclerView.Adapter<PackagesAdapter.MyViewHolder> {


    private final Context context;
    /**
     * Matched ignoring case, so two packages whose names differ only in case both highlight, and
     * getPackageSelected returns the earlier one.
     */
    private String packageCatSelected;
    /**
     * Replaced by setPackages but never copied, so edits the caller makes to this list appear only
     * after the next notify.
     */
    private ArrayList<PackageCat> catList;
    private final City city;

    private final PackageChangeListener packageChangeListener;

    public PackagesAdapter(ArrayList<PackageCat> catList, Context context, City city, PackageChangeListener packageChangeListener, int selectedCatId) {
        this.catList = catList;
        this.context = context;
        this.city = city;
        this.packageChangeListener = packageChangeListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the item Layout
        ListItemPackagesBinding binding = ListItemPackagesBinding.inflate(LayoutInflater.from(context), parent, false);
        // set the view to the ViewHolder
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return catList.size();
    }

    public PackageCat getFirstItem() {
        // Returns null for an empty list, so callers must check before using the result as a
        // default.
        return catList.size() > 0 ? catList.get(0) : null;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setPackages(ArrayList<PackageCat> catList) {
        // The selected name is not cleared here, so the highlight carries over to any package in
        // the new list that has the same name.
        this.catList = catList;
        notifyDataSetChanged();
    }

    public PackageCat getPackageSelected() {
        for (PackageCat packageCat : catList) {
            // Returns null when nothing is selected, because equalsIgnoreCase(null) is false, and
            // also when the stored name no longer appears in the list.
            if (packageCat.getName().equalsIgnoreCase(packageCatSelected)) {
                return packageCat;
            }
        }
        return null;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final ListItemPackagesBinding binding;

        public MyViewHolder(ListItemPackagesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @SuppressLint("NotifyDataSetChanged")
        public void bind(int position) {
            PackageCat categoryActor = catList.get(position);

            binding.startGap.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            binding.endGap.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);

            // The units are appended to the raw strings; for example "4" and "40" show as "4 hr"
            // and "40 km".
            binding.tvTime.setText(categoryActor.getHours() + " hr");
            binding.tvDistance.setText(categoryActor.getDistance() + " km");
            binding.parentLayout.setTag(categoryActor);
            binding.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (v.getTag() instanceof PackageCat) {
                        PackageCat category = (PackageCat) v.getTag();

                        // The name is stored before the listener runs, so a listener that calls
                        // getPackageSelected already sees the new package.
                        packageCatSelected = category.getName();
                        packageChangeListener.onPackageChange(category);
                        // A full redraw is needed so the previously selected chip, wherever it is,
                        // loses its highlight.
                        notifyDataSetChanged();
                    }
                }
            });

            if (packageCatSelected != null && packageCatSelected.equalsIgnoreCase(categoryActor.getName())) {
                binding.parentLayout.setBackgroundResource(R.drawable.rounded_selected);
            } else {
                binding.parentLayout.setBackgroundResource(R.drawable.rounded_not_selected);
            }
        }
    }
}
