/*
 * Shows a RecyclerView list of languages, one row per LangModel, and sets each row's name,
 * background and radio icon from the model's active flag and checked state. onCreateViewHolder
 * inflates a row binding, and onBindViewHolder passes the model at the given position to
 * ViewHolder.bind. getItemCount reads the same list, which is kept by reference.
 */
package com.velratra.taxizoneclients.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.databinding.LanguageListsBinding;
import com.velratra.taxizoneclients.model.LangModel;

import java.util.List;

public class CustomLangAdapter extends RecyclerView.Adapter<CustomLangAdapter.ViewHolder> {

    private final List<LangModel> listData;
    private final Context context;
    public static int selectedItem = -100;


    public CustomLangAdapter(Context context, List<LangModel> listData) {
        this.listData = listData;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's layout params but with attach set to false, because
        // RecyclerView adds the row view itself.
        LanguageListsBinding binding = LanguageListsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ViewHolder(binding);
    }

    /**
     * Declared non-static so bind can read the adapter's context for colour lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final LanguageListsBinding binding;
        public TextView languagesTv;
        public View relativeLayout;

        public ViewHolder(LanguageListsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // These public fields point at the same views as binding.relativeLayout and
            // binding.languagesTv.
            relativeLayout = itemView.findViewById(R.id.relativeLayout);
            languagesTv = (TextView) itemView.findViewById(R.id.languagesTv);
        }

        public void bind(LangModel listData) {
            binding.languagesTv.setText(listData.getName());

            // Inactive languages ("0") are greyed out
            if (listData.getActive().equalsIgnoreCase("0")) {
                binding.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.off_white_new));
            } else {
                binding.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.white_new));
            }

            // The inactive check comes first, so a language whose active flag is "0" shows the
            // inactive icon even when its checked flag is true; getActive must not return null.
            if (listData.getActive().equalsIgnoreCase("0")){
                binding.languagesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,  R.drawable.bg_radio_inactive, 0);
            }else if (listData.getisChecked()) {
                binding.languagesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_radio_selected, 0);
            } else {
                binding.languagesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,  R.drawable.bg_radio_normal, 0);
            }
        }
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.bind(listData.get(position));

    }
    @Override
    public int getItemCount() {
        return listData.size();
    }



}
