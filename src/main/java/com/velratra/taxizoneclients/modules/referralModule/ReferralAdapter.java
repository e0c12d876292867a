/*
 * Shows a list of Referral records in a RecyclerView, one row per entry. onCreateViewHolder
 * creates each row's binding, and onBindViewHolder gives the holder the adapter's current list
 * before bind fills the row for that position. setReferrals swaps in a new list and redraws every
 * row. Inside bind, the status picks the badge background and text, the reward type picks the
 * detail line, and the attached Driver or User picks the name and the type color.
 */
package com.velratra.taxizoneclients.modules.referralModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.databinding.ReferralListItemBinding;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;

import java.util.ArrayList;

public class ReferralAdapter extends RecyclerView.Adapter<ReferralAdapter.MyViewHolder> {
    private ArrayList<Referral> referrals;
    Context context;

    /**
     * Keeps the caller's list reference itself, and it must not be null, because getItemCount
     * reads its size.
     */
    public ReferralAdapter(ArrayList<Referral> referrals, Context context) {
        this.referrals = referrals;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ReferralListItemBinding binding = ReferralListItemBinding.inflate(LayoutInflater.from(context), parent, false);
        // Each holder stores the list passed here. onBindViewHolder refreshes it, so holders
        // created earlier index the list last given to setReferrals.
        return new MyViewHolder(binding, referrals, context);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.referrals = referrals;
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return referrals.size();
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row rebinds at
     * once, with no per-item change events.
     */
    public void setReferrals(ArrayList<Referral> referrals) {
        this.referrals = referrals;
        notifyDataSetChanged();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvStatus;
        TextView tvStatusText;
        TextView tvDate;
        TextView tvType;
        private ReferralListItemBinding binding;
        private ArrayList<Referral> referrals;
        private Context context;

        public MyViewHolder(@NonNull ReferralListItemBinding itemView, ArrayList<Referral> referrals, Context context) {
            super(itemView.getRoot());
            this.binding = itemView;
            this.referrals = referrals;
            this.context = context;
        }

        public void bind(final int position) {
            // Guards -1, the RecyclerView value for no position, and any index past the current
            // list, leaving the row's old contents in place.
            if (position == -1 || position >= referrals.size()) {
                return;
            }
            Referral referral = referrals.get(position);
            // Status is matched ignoring case, first against Completed and then against joined.
            // Any other value shows the raw status text on a plain white background with an empty
            // detail line.
            if (referral.getStatus().equalsIgnoreCase("Completed")) {
                binding.tvStatus.setBackgroundResource(R.drawable.rounded_corner_completed);
                binding.tvStatus.setText(Localizer.getLocalizerString("k_9_s4_completed"));

                // For d_comm the detail line reads: description, from-label, start date, to-label,
                // end date, with both dates converted by Utils. An empty reward type from
                // getRewardType falls through to the last branch, which blanks the line.
                if (referral.getRewardType().equalsIgnoreCase("d_comm")) {
                    binding.tvStatusText.setText(String.format("%s %s %s %s %s", referral.getRewardDesc(), Localizer.getLocalizerString("k_9_s4_from"), Utils.convertServerDateToAppLocalDateOnly1(referral.getStDt()), Localizer.getLocalizerString("k_9_s4_to"), Utils.convertServerDateToAppLocalDateOnly1(referral.getEtDt())));
                } else if (referral.getRewardType().equalsIgnoreCase("u_cash") || referral.getRewardType().equalsIgnoreCase("d_cash")) {
                    binding.tvStatusText.setText(String.format("%s", referral.getRewardDesc()));
                } else {
                    binding.tvStatusText.setText("");

                }
            } else if (referral.getStatus().equalsIgnoreCase("joined")) {
                binding.tvStatus.setBackgroundResource(R.drawable.rounded_corner_joined);
                binding.tvStatus.setText(Localizer.getLocalizerString("k_9_s4_joined"));
                binding.tvStatusText.setText(Localizer.getLocalizerString("k_9_s4_joined_msg"));
            } else {
                binding.tvStatus.setBackgroundResource(R.color.white_new);
                binding.tvStatus.setText(referral.getStatus());
                binding.tvStatusText.setText("");
            }

            // The type color is reset to green first, so a recycled row that was blue for a driver
            // does not keep that color.
            binding.tvType.setText(referral.getToType());
            binding.tvType.setTextColor(context.getResources().getColor(R.color.green_wallet));
            // The name is cleared for the same reason, and it stays empty when neither a Driver
            // nor a User is set.
            binding.tvName.setText("");
            if (referral.getDriver() != null) {
                binding.tvName.setText(String.format("%s", referral.getDriver().getD_name(false)));
                binding.tvType.setTextColor(context.getResources().getColor(R.color.blue_dark));

            }
            // Checked after Driver, so when both are present the user's name and the green color
            // win.
            if (referral.getUser() != null) {
                binding.tvName.setText(String.format("%s", referral.getUser().getUName(false)));
                binding.tvType.setTextColor(context.getResources().getColor(R.color.green_wallet));

            }
            // The date shown is the record's created value, not st_dt or et_dt.
            binding.tvDate.setText(Utils.convertServerDateToAppLocalDateOnly1(referral.getCreated()));
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
