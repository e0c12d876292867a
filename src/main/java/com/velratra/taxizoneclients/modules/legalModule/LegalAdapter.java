/*
 * RecyclerView adapter that shows each LegalOption's title in a row and sends every row click to
 * one listener supplied by the activity. Each bind stores the option as the row view's tag, which
 * is how the listener learns which option was tapped.
 */
package com.velratra.taxizoneclients.modules.legalModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.databinding.LegalOptionsItemBinding;

import java.util.ArrayList;

public class LegalAdapter extends RecyclerView.Adapter<LegalAdapter.MyViewHolder> {

    private ArrayList<LegalOption> legalOptions;

    Context context;
    private final View.OnClickListener legalClickListener;

    public LegalAdapter(ArrayList<LegalOption> legalOptions, Context context, View.OnClickListener legalClickListener) {
        // Keeps the caller's list reference, so the adapter shows that list's current contents.
        this.legalOptions = legalOptions;
        this.context = context;
        this.legalClickListener = legalClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LegalOptionsItemBinding binding = LegalOptionsItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new MyViewHolder(binding, legalClickListener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        LegalOption legalOption = legalOptions.get(i);
        myViewHolder.bind(legalOption);
    }

    @Override
    public int getItemCount() {
        return legalOptions.size();
    }

    public void setLegalOptions(ArrayList<LegalOption> legalOptions) {
        this.legalOptions = legalOptions;
        // Replaces the whole list, so every row is redrawn; there is no finer-grained change
        // notice.
        notifyDataSetChanged();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private final LegalOptionsItemBinding binding;
        View.OnClickListener legalClickListener;

        public MyViewHolder(LegalOptionsItemBinding binding, View.OnClickListener legalClickListener) {
            super(binding.getRoot());
            this.binding = binding;
            this.legalClickListener = legalClickListener;
        }

        public void bind(LegalOption legalOption) {
            binding.title.setText(legalOption.getTitle());
            // The tag must be reset on every bind because recycled rows are reused for other
            // positions. A stale tag would open the wrong document.
            binding.getRoot().setTag(legalOption);
            binding.getRoot().setOnClickListener(legalClickListener);
        }
    }
}
