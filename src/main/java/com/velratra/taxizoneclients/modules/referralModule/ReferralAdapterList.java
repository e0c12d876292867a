/*
 * Fills the same referral row layout as ReferralAdapter, but for a list view through BaseAdapter.
 * getView rebinds the offered convertView when there is one, or inflates a new row, and then a
 * short-lived holder fills it. The list is final but its contents change: clear empties it and
 * addReferrals appends to it, and each calls notifyDataSetChanged. Row filling follows
 * ReferralAdapter, except that the user's first name is shown and colors come from the row's own
 * context.
 */
package com.velratra.taxizoneclients.modules.referralModule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.databinding.ReferralListItemBinding;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;

import java.util.ArrayList;
import java.util.List;

class ReferralAdapterList extends BaseAdapter {
    /**
     * Holds the caller's list itself, so clear and addReferrals also change that same list for the
     * caller.
     */
    private final List<Referral> referrals;

    public ReferralAdapterList(ArrayList<Referral> referrals) {
        this.referrals = referrals;
    }

    @Override
    public int getCount() {
        return referrals.size();
    }

    @Override
    public Referral getItem(int i) {
        return referrals.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever the list is cleared or reordered.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        final ReferralListItemBinding binding;
        // With no view to reuse, a new row is inflated. Otherwise the existing row is rebound with
        // bind(convertView), which expects that row to use the same layout.
        if (convertView == null) {
            binding = ReferralListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        } else {
            binding = ReferralListItemBinding.bind(convertView);
        }
        // The holder only wraps the binding so it can reuse the row-filling code, and it is not
        // kept after this call.
        new MyViewHolder(binding, referrals).bind(i);
        return binding.getRoot();
    }

    public void clear() {
        referrals.clear();
        // Redraws the list view with zero rows.
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing entries in the given order and does not filter out duplicates.
     */
    public void addReferrals(ArrayList<Referral> referrals) {
        this.referrals.addAll(referrals);
        notifyDataSetChanged();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private final ReferralListItemBinding binding;
        private List<Referral> referrals;

        public MyViewHolder(@NonNull ReferralListItemBinding itemView, List<Referral> referrals) {
            super(itemView.getRoot());
            this.binding = itemView;
            this.referrals = referrals;
        }

        public void bind(final int position) {
            // Guards -1 and any position beyond the list, leaving the row untouched.
            if (position == -1 || position >= referrals.size()) {
                return;
            }
            Referral referral = referrals.get(position);
            if (referral.getStatus().equalsIgnoreCase("Completed")) {
                binding.tvStatus.setBackgroundResource(R.drawable.rounded_corner_completed);
                binding.tvStatus.setText(Localizer.getLocalizerString("k_9_s4_completed"));

                // The d_comm detail line is description, from-label, start date, to-label, end
                // date. An empty reward type falls to the branch that blanks the line.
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

            binding.tvType.setText(referral.getToType());
            // The color comes from the row's context, because this holder stores none. Resetting
            // it to green here keeps a reused row from staying blue after showing a driver.
            binding.tvType.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.green_wallet));
            binding.tvName.setText("");
            if (referral.getDriver() != null) {
                binding.tvName.setText(String.format("%s", referral.getDriver().getD_name(false)));
                binding.tvType.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.blue_dark));

            }
            if (referral.getUser() != null) {
                // Shows the user's first name through getUFname, unlike ReferralAdapter, which
                // uses getUName(false). User wins over Driver because it is checked last.
                binding.tvName.setText(String.format("%s", referral.getUser().getUFname()));
                binding.tvType.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.green_wallet));

            }
            // The date shown is the record's created value, converted by Utils.
            binding.tvDate.setText(Utils.convertServerDateToAppLocalDateOnly1(referral.getCreated()));
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
