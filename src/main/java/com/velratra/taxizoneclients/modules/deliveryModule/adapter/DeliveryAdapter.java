/*
 * Fills RecyclerView rows from a list of TripHistory deliveries. Each row shows the payer, notes,
 * formatted price, receiver, pickup and drop text, an optional image and a localized delivery
 * status. onCreateViewHolder inflates a DeliveryListItemBinding, and ViewHolder.bind reads the
 * entry at the given position from the shared list and sets every view. Tapping "view image" opens
 * ViewImageActivity with the URL held in that view's tag. Tapping the row hands the TripHistory to
 * the DeliveryTrackerListener.
 */
package com.velratra.taxizoneclients.modules.deliveryModule.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.DeliveryListItemBinding;
import com.velratra.taxizoneclients.model.Image;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.modules.deliveryModule.DeliveryTrackerListener;
import com.velratra.taxizoneclients.modules.deliveryModule.ViewImageActivity;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;

import java.util.List;

public class DeliveryAdapter extends RecyclerView.Adapter<DeliveryAdapter.ViewHolder> {

    /**
     * The list reference is stored as given, so getItemCount and bind see any later changes the
     * caller makes to it.
     */
    private final List<TripHistory> deliveries;
    /**
     * Used only to start ViewImageActivity; FLAG_ACTIVITY_NEW_TASK lets that start work from a
     * context that is not an activity.
     */
    Context context;
    private final DeliveryTrackerListener listener;

    public DeliveryAdapter(List<TripHistory> deliveries, Context context, DeliveryTrackerListener listener) {
        this.deliveries = deliveries;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DeliveryListItemBinding binding = DeliveryListItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return deliveries.size();
    }

    /**
     * Ids equal positions, so an entry's id changes whenever rows before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final DeliveryListItemBinding binding;

        public ViewHolder(DeliveryListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(int position) {
            TripHistory rowData = deliveries.get(position);
            // A null entry skips all binding, including both click listeners and tags.
            if(rowData!=null){

                binding.paidBy.setText(rowData.getPaidBy());

                // Requires non-null notes; an empty string is shown as "---".
                binding.descriptionDelicvcery.setText(rowData.getDeliveryNotes().isEmpty()?"---":rowData.getDeliveryNotes());

                // The amount is formatted with the currency unit of the trip's city, looked up
                // through the Controller singleton.
                binding.priceDelivery.setText(Controller.getInstance().formatAmmountWithCurrencyUnit(rowData.getTripPayAmount(),rowData.getCity_id()));

                // The name is cleared when there is no receiver because holders are recycled and
                // would otherwise keep an earlier row's name.
                if(rowData.getReceiver()!=null)
                    binding.receiverName.setText(rowData.getReceiver().getUName(false));
                else
                    binding.receiverName.setText("");


                binding.pickupLocation.setText(Utils.getFromLocationText(rowData));

                binding.dropLocation.setText(Utils.getToLocationText(rowData));


                // Only the first image is shown; its URL is the fixed originals prefix plus that
                // image's imgPath, used for the preview and stored in the tag for the click.
                if (rowData.getImage()!=null&&rowData.getImage().size()>0){
                    binding.lineDelivery.setVisibility(View.VISIBLE);
                    binding.layoutDeliveryImage.setVisibility(View.VISIBLE);
                    String imgUrl="https://images.example/originals/"+((Image) rowData.getImage().get(0)).getImgPath();
                    binding.ivDeliveryImage.setImageURI(imgUrl);
                    binding.tvViewImage.setTag("https://images.example/originals/"+((Image) rowData.getImage().get(0)).getImgPath());
                }
                else {
                    // Clearing the tag makes the "view image" click do nothing for rows without
                    // images.
                    binding.layoutDeliveryImage.setVisibility(View.GONE);
                    binding.lineDelivery.setVisibility(View.GONE);
                    binding.tvViewImage.setTag(null);
                }

                // The URL is read from the tag at click time, so the listener always follows the
                // most recent bind.
                binding.tvViewImage.setOnClickListener(view -> {
                    if(view.getTag()!=null){
                        Intent intent=new Intent(context, ViewImageActivity.class);
                        intent.putExtra("img_url", (String) view.getTag());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });


                // Status is chosen from both fields, and getTripStatus must be non-null. For
                // example, "Initiated" with "completed" shows payment awaited, and "Paid" with
                // "completed" shows completed.
                if (rowData.getTripPayStatus()!=null && rowData.getTripPayStatus().equalsIgnoreCase("Initiated") && rowData.getTripStatus().equalsIgnoreCase("completed")){
                    binding.deliveryStatus.setText(Localizer.getLocalizerString("k_con_21_trip_payment_awaited"));
                }
                else if (rowData.getTripPayStatus()!=null && rowData.getTripPayStatus().equalsIgnoreCase("Paid") && rowData.getTripStatus().equalsIgnoreCase("completed")) {
                    binding.deliveryStatus.setText(Localizer.getLocalizerString("k_com_18_completed"));
                } else if (!rowData.getTripStatus().equalsIgnoreCase("paid_cancel")
                        && (rowData.getTripPayStatus() == null || rowData.getTripPayStatus().equalsIgnoreCase("Paid") || !rowData.getTripStatus().equalsIgnoreCase("completed"))) {
                    // Not awaiting payment: show cancelled, requested or in-progress state
                    if (rowData.getTripStatus().equalsIgnoreCase("cancel") || rowData.getTripStatus().equalsIgnoreCase("p_cancel_pickup")) {
                        binding.deliveryStatus.setText(Localizer.getLocalizerString("k_r8_s10_cancelled"));
                    } else if (rowData.getTripStatus().equalsIgnoreCase("request")) {
                        binding.deliveryStatus.setText(Localizer.getLocalizerString("k_con_21_request"));
                    } else {
                        binding.deliveryStatus.setText(Localizer.getLocalizerString("k_com_18_in_prgrs"));
                    }
                }
                else{
                    // Covers "paid_cancel", and "completed" with any pay status other than
                    // Initiated or Paid, such as "Failed".
                    binding.deliveryStatus.setText(Localizer.getLocalizerString("k_con_21_trip_payment_awaited"));
                }
                // Labels are reset on every bind, so rows pick up the current localized strings.
                setLocalized();
                // The tag makes the instanceof check in the click listener pass; the listener then
                // receives the captured rowData.
                binding.layoutParent.setTag(rowData);
                binding.layoutParent.setOnClickListener(view -> {
                    if(view.getTag() instanceof TripHistory && listener!=null){
                        listener.onDeliveryClickListener(rowData);
                    }
                });
            }
        }

        /**
         * Sets only the static label texts; row values are set in bind.
         */
        private void setLocalized() {
            binding.tvStatusLabel.setText(Localizer.getLocalizerString("k_com_s_18_dlvry_status"));
            binding.tvPaidByLabel.setText(Localizer.getLocalizerString("k_14_s8_pyd_by"));
            binding.tvPriceLabel.setText(Localizer.getLocalizerString("k_3_s5_amount"));
            binding.tvDescriptionLabel.setText(Localizer.getLocalizerString("k_3_s5_desc"));
            binding.tvReceiverNameLabel.setText(Localizer.getLocalizerString("k_r12_s9_receiver_name"));
            binding.msaTvPickup.setText(Localizer.getLocalizerString("k_1_s11_pickup_n_loc"));
            binding.msaTvDrop.setText(Localizer.getLocalizerString("k_11_s8_search_drop_location"));
            binding.tvViewImage.setText(Localizer.getLocalizerString("k_97_s4_view_img"));
        }
    }
}
