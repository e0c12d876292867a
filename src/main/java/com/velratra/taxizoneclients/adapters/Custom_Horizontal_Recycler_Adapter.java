/*
 * Shows ride categories as a horizontal list with an icon and a name for each, and remembers which
 * one is selected. Tapping an icon makes that category the selected one, reports its adapter
 * position through NotifyCarTypeChangeCallback and redraws every item so the highlight moves.
 * Other code can read or set the selection and clear the fare estimates kept on each category.
 */
package com.velratra.taxizoneclients.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.databinding.CustomCarCatageryLayoutBinding;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback;

import java.util.List;

public class Custom_Horizontal_Recycler_Adapter extends RecyclerView.Adapter<Custom_Horizontal_Recycler_Adapter.HorizontalViewHolder> {

    Context context;
    List<CategoryActor> catList;
    NotifyCarTypeChangeCallback notifyCarTypeChangeCallback;

    /**
     * Held by reference, and each bind compares it with ==, so only this exact object is
     * highlighted and an equal copy is not.
     */
    private CategoryActor categoryActorSelected;

    public Custom_Horizontal_Recycler_Adapter(List<CategoryActor> actorList, Context context, NotifyCarTypeChangeCallback notifyCarTypeChangeCallback, int previousSelectedIndex) {
        this.catList = actorList;
        this.context = context;
        this.notifyCarTypeChangeCallback = notifyCarTypeChangeCallback;
        // previousSelectedIndex must be a valid index whenever the list is not empty; an empty
        // list leaves nothing selected.
        if (actorList.size() > 0)
            categoryActorSelected = actorList.get(previousSelectedIndex);
    }

    @Override
    public HorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CustomCarCatageryLayoutBinding binding = CustomCarCatageryLayoutBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new HorizontalViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(HorizontalViewHolder holder, int position) {
        CategoryActor actor = catList.get(position);
        holder.bind(actor);
    }

    @Override
    public int getItemCount() {
        return catList.size();
    }

    public class HorizontalViewHolder extends RecyclerView.ViewHolder {
        private final CustomCarCatageryLayoutBinding binding;

        public HorizontalViewHolder(CustomCarCatageryLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(CategoryActor actor) {
            binding.tvCarCategoryName.setText(actor.getCat_name());
            binding.tvCarCategoryName.setTag(actor);
            binding.ivCarCategoryIcon1.setTag(actor);
            // Redraws every item because the old highlight and the new highlight can be in any two
            // rows.
            binding.ivCarCategoryIcon1.setOnClickListener(view -> {
                categoryActorSelected = (CategoryActor) view.getTag();
                notifyCarTypeChangeCallback.notifyCarTypeChange(getBindingAdapterPosition());
                notifyDataSetChanged();
            });

            // Appending an empty string turns a null path into text, so toLowerCase below cannot
            // throw.
            String mapIcon = actor.getCat_icon_path() + "";

            // Paths that do not start with http, in any letter case, are treated as relative and
            // prefixed with the backend base address.
            if (!(mapIcon.toLowerCase().startsWith("http"))) {
                mapIcon = "https://backend.rides.example/" + mapIcon;
            }

            binding.ivCarCategoryIcon1.setImageURI(mapIcon);

            if(categoryActorSelected == actor){
                binding.vSelected.setBackgroundResource(R.drawable.rounded_selected_category);
            }else{
                binding.vSelected.setBackgroundResource(R.color.transparent);
            }
        }
    }


    public List<CategoryActor> getCatagories() {
        return this.catList;
    }

    public CategoryActor getCategoryActorSelected() {
        return categoryActorSelected;
    }

    public void setCategoryActorSelected(CategoryActor categoryActorSelected) {
        this.categoryActorSelected = categoryActorSelected;
    }

    /**
     * Clears the stored fare estimate on each category in place and then redraws the list.
     */
    public void clearEstimateFareModel(){
        for (CategoryActor category:catList) {
            category.setEstimateFareModel(null);
        }
        notifyDataSetChanged();
    }
}
