/*
 * Feeds wallet transactions into a list view. The owning activity appends pages with
 * addTransactions, and getView binds each row through a new MyViewHolder that sets colours,
 * labels, amount and click handling from the transaction's type string and from the sum of its
 * wallet, cash and card parts. Clicking a Trip row fetches that trip through WebService and opens
 * either a delivery activity or a trip dialog, while clicking a Transfer row hands the transaction
 * back to the activity. The isLoading flag and lastClickTime are shared by every row, so they gate
 * clicks and trip requests for the whole list, not per transaction.
 */
package com.velratra.taxizoneclients.modules.walletNewModule;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.WalletLayoutNew2Binding;
import com.velratra.taxizoneclients.fragments.TripDetailsDialog;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.modules.deliveryModule.DeliveryDetailsActivity;
import com.velratra.taxizoneclients.modules.walletNewModule.model.NewTransaction;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.velratra.taxizoneclients.utils.Utils;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletAdapterNew2 extends BaseAdapter {
    private static final String TAG = WalletAdapterNew2.class.getSimpleName();
    /**
     * Serves as the context for requests and intents and as the target of Transfer clicks, so rows
     * can call back into the screen that owns the list.
     */
    private final WalletActivityNew activity;
    private final Controller controller;
    /**
     * Set just before a trip request and cleared in its response callback; while it is true,
     * further getTripByID calls return at once.
     */
    boolean isLoading = false;
    /**
     * If it is showing, it is dismissed and reset to null before each trip request.
     */
    Dialog dialog;
    private final List<NewTransaction> transactions;
    /**
     * Holds the time of the last accepted row click in milliseconds, with zero meaning no click
     * yet.
     */
    private long lastClickTime = 0;


    /**
     * The list starts empty, so no rows appear until addTransactions is called.
     */
    public WalletAdapterNew2(WalletActivityNew activity) {
        this.activity = activity;
        controller = Controller.getInstance();
        this.transactions = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return transactions.size();
    }

    @Override
    public NewTransaction getItem(int position) {
        return transactions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a transaction's id changes if rows before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WalletLayoutNew2Binding binding = null;
        // A recycled row is rebound to its existing views instead of being inflated again.
        if (convertView == null) {
            binding = WalletLayoutNew2Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        } else {
            binding = WalletLayoutNew2Binding.bind(convertView);
        }
        MyViewHolder holder = new MyViewHolder(binding);
        NewTransaction transaction = getItem(position);
        if (transaction != null) {
            holder.bind(transaction, position, binding);
        }
        return binding.getRoot();
    }

    /**
     * Loads full details for a Trip row and opens them. A trip whose is_delivery value is "1" goes
     * to DeliveryDetailsActivity and any other trip goes to TripDetailsDialog. The method returns
     * at once when no user is logged in or while a request is already in flight.
     */
    private void getTripByID(String tripID, final NewTransaction transaction) {
        User user = controller.getLoggedUser();
        if (isLoading || user == null)
            return;

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        isLoading = true;

        Map<String, String> map = new HashMap<>();
        map.put("api_key", user.getApiKey());
        map.put("trip_id", tripID);
        System.out.println("GetTripByID : " + map);

        WebService.executeRequest(activity, map, "https://app.rideapp.example/api/v1/tripapi/gettrips?", false,
                new WebService.WebRequestResponseListener() {
                    @Override
                    public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                        // Cleared before the success check, so a failed request also lets the next
                        // click start a new one.
                        isLoading = false;
                        if (isSuccess) {
                            TripHistory tripHistory = ParseJson.getTripDetails(response.toString());
                            // When the response cannot be parsed into a trip, nothing opens and no
                            // message is shown.
                            if (tripHistory == null) return;
                            // Any exception while opening the details is logged and swallowed, so
                            // the callback never crashes.
                            try {
                                if (tripHistory.getIs_delivery().equalsIgnoreCase("1")) {
                                    Intent intent = new Intent(activity, DeliveryDetailsActivity.class);
                                    intent.putExtra("tripHistory", tripHistory);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(intent);
                                } else {
                                    new TripDetailsDialog(activity, tripHistory, transaction, false).show();
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "Could not open trip details", e);
                            }
                        }
                    }
                });
    }

    /**
     * Fills the fixed labels of a trip-detail dialog with localized strings. The dialog's layout
     * must contain all eight ids, because findViewById returns null for a missing id and the
     * following setText call would then throw.
     */
    private void setDialogTripDetail(Dialog dialog) {
        TextView tv_tripPickUp = (TextView) dialog.findViewById(R.id.tripStatus);
        TextView msa_tv_pickup = (TextView) dialog.findViewById(R.id.msa_tv_pickup);
        TextView msa_tv_drop = (TextView) dialog.findViewById(R.id.msa_tv_drop);
        TextView waiting_label = (TextView) dialog.findViewById(R.id.waiting_label);
        TextView promo_label = (TextView) dialog.findViewById(R.id.promo_label);
        TextView tip_label = (TextView) dialog.findViewById(R.id.tip_label);
        TextView tax_layout = (TextView) dialog.findViewById(R.id.tax_layout);
        TextView cost_label = (TextView) dialog.findViewById(R.id.cost_label);

        tv_tripPickUp.setText(Localizer.getLocalizerString("k_r8_s10_cancelled"));
        msa_tv_pickup.setText(Localizer.getLocalizerString("k_20_s4_pick"));
        msa_tv_drop.setText(Localizer.getLocalizerString("k_10_s8_drop"));
        waiting_label.setText(Localizer.getLocalizerString("k_3_s11_wait_time"));
        promo_label.setText(Localizer.getLocalizerString("k_4_s11_promo"));
        tip_label.setText(Localizer.getLocalizerString("k_16_s8_tip"));
        tax_layout.setText(Localizer.getLocalizerString("k_6_s11_taxes"));
        cost_label.setText(Localizer.getLocalizerString("k_7_s11_ride_cost"));
    }


    /**
     * The offset for the next page equals the number of rows already loaded; for example, after
     * two pages of 10 it is 20.
     */
    public int getLastOffSet() {
        return transactions.size();
    }

    /**
     * Empties the list and refreshes the view, so a following load starts again from offset 0.
     */
    public void clear() {
        transactions.clear();
        notifyDataSetChanged();
    }

    public int getDataLimit() {
        return 10;
    }

    /**
     * Null, empty and zero-like strings count as 0. Any other string goes to Float.parseFloat,
     * which throws NumberFormatException on text that is not a number.
     */
    static float parseAmount(String value) {
        return Utils.isNullOrEmptyOrZero(value) ? 0f : Float.parseFloat(value);
    }

    /**
     * Appends without replacing or removing duplicates, so a fresh load must call clear first.
     */
    public void addTransactions(List<NewTransaction> list) {
        this.transactions.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Created anew on every getView call instead of being stored on the row, so it keeps no state
     * between binds.
     */
    private class MyViewHolder {
        private WalletLayoutNew2Binding binding;

        MyViewHolder(WalletLayoutNew2Binding itemView) {
            this.binding = itemView;
        }

        public void bind(final NewTransaction transaction, int position, WalletLayoutNew2Binding binding) {
            // Row backgrounds alternate by position: odd positions use wallet_odd and even
            // positions use wallet_even.
            if (position % 2 == 1)
                binding.root.setBackgroundColor(binding.getRoot().getContext().getResources().getColor(R.color.wallet_odd));
            else
                binding.root.setBackgroundColor(binding.getRoot().getContext().getResources().getColor(R.color.wallet_even));
            binding.tvTransTime.setText(Utils.convertServerDateToAppLocalDate(transaction.getTransDate()));
            binding.tvTransId.setText(String.format("#%s", transaction.getTransactionId()));
            binding.tvTransType.setText(Utils.getTextForTransType(transaction.getTransType()));

            // The id caption depends on the type, compared case-insensitively. Refund Transfer
            // shows the ref id, while Trip and Change Payment show the trip id under different
            // captions.
            if (transaction.getTransType().equalsIgnoreCase("Refund Transfer")) {
                binding.tvTripId.setText(String.format("(%s:%s)", Localizer.getLocalizerString("k_2_s6_ref_id"), transaction.getRefId()));
            } else if (transaction.getTransType().equalsIgnoreCase("Trip")) {
                binding.tvTripId.setText(String.format("(%s:%s)", Localizer.getLocalizerString("k_27_s40_id"), transaction.getTripId()));
            } else if (transaction.getTransType().equalsIgnoreCase("Change Payment")) {
                binding.tvTripId.setText(String.format("(%s:%s)", Localizer.getLocalizerString("k_r2_s8_ride"), transaction.getTripId()));
            } else {
                binding.tvTripId.setText("");
            }

            // Only these three types show the id label; rows of any other type hide it and free
            // its space.
            binding.tvTripId.setVisibility((transaction.getTransType().equalsIgnoreCase("Trip") || transaction.getTransType().equalsIgnoreCase("Change Payment")
                    || transaction.getTransType().equalsIgnoreCase("Refund Transfer") ? View.VISIBLE : View.GONE));
            // A null or empty part counts as zero. For example, wallet "-5", cash "0" and card
            // "-2.5" give -7.5.
            float total = parseAmount(transaction.getrWallet()) + parseAmount(transaction.getrCash()) + parseAmount(transaction.getrCard());

            //for changing color
            binding.tvTransAmount.setTextColor(binding.getRoot().getContext().getResources().getColor(total >= 0 ? R.color.green_wallet : R.color.red));


            // This is the default arrow, replaced below only for incoming transfers.
            binding.ivTransDirection.setImageResource(R.drawable.ic_right_arrow_grad);
            // A negative total is money going out: it stays red but is shown as its absolute
            // value, so -7.5 displays as 7.5. A non-negative Transfer is relabelled Received and
            // gets the left arrow.
            if (total < 0) {
                total = total * -1;
            } else {
                if (transaction.getTransType().equalsIgnoreCase("Transfer")) {
                    binding.tvTransType.setText(Utils.getTextForTransType("Received"));
                    binding.ivTransDirection.setImageResource(R.drawable.ic_left_arrow_grad);
                }
            }

            // The amount is formatted with the transaction's own currency.
            binding.tvTransAmount.setText(controller.formatAmmountWithCurrencyUnitManual(total, transaction.getrCurr()));
            binding.tvTransDesc.setText(String.format("%s", transaction.getTransDesc()));
            binding.layoutTransfer.setVisibility(transaction.getTransType().equalsIgnoreCase("Transfer") ? View.VISIBLE : View.GONE);
            // INVISIBLE keeps the icon's space, so rows without the icon keep the same layout.
            binding.ivRightIcon.setVisibility(transaction.getTransType().equalsIgnoreCase("Transfer") || transaction.getTransType().equalsIgnoreCase("Trip") ? View.VISIBLE : View.INVISIBLE);

            // Without a driver, the image and name are cleared so that a recycled row does not
            // show the previous transaction's driver.
            if (transaction.getDriver() != null) {
                binding.ivOpsProfile.setImageURI("https://image.rideapp.example/originals/" + transaction.getDriver().getD_profile_image_path());
                binding.tvOpsName.setText(transaction.getDriver().getD_name(false));
            } else {
                binding.ivOpsProfile.setImageURI((Uri) null);
                binding.tvOpsName.setText("");
            }
            // Only Trip and Transfer rows react to a click; rows of other types get a listener
            // that does nothing.
            binding.root.setOnClickListener(v -> {
                if (transaction.getTransType().equalsIgnoreCase("Trip") || transaction.getTransType().equalsIgnoreCase("Transfer")) {
                    // ignore repeated clicks within 2.5 seconds
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // Because lastClickTime is shared, a click 2500 ms or less after the last
                    // accepted one is dropped even on a different row. For example, if the last
                    // accepted click was at 10,000 ms, a click at 12,400 ms is ignored and one at
                    // 12,600 ms proceeds.
                    boolean isHrsSinceLastClick = lastClickTime == 0 ? true : !((currentTime - lastClickTime) <= 2500);
                    if (!isHrsSinceLastClick)
                        return;
                    lastClickTime = currentTime;

                    if (transaction.getTransType().equalsIgnoreCase("Trip")) {
                        String tripId = transaction.getTripId();
                        // A trip id that is null, empty or the literal text "null" triggers no
                        // request.
                        if (tripId != null && !tripId.equals("null") && !tripId.equals("")) {
                            getTripByID(tripId, transaction);
                        }
                    } else if (transaction.getTransType().equalsIgnoreCase("Transfer")) {
                        activity.openTransactionDetailsPage(transaction);
                    }
                }
            });


            // Each payment icon shows only when its part is non-zero, so a payment split across
            // sources shows several icons.
            binding.ivCard.setVisibility(Utils.isNullOrEmptyOrZero(transaction.getrCard()) ? View.GONE : View.VISIBLE);
            binding.ivWallet.setVisibility(Utils.isNullOrEmptyOrZero(transaction.getrWallet()) ? View.GONE : View.VISIBLE);
            binding.ivCash.setVisibility(Utils.isNullOrEmptyOrZero(transaction.getrCash()) ? View.GONE : View.VISIBLE);

        }
    }
}
