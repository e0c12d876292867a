/*
 * Adapts a growing list of wallet transactions into list rows and opens a trip's details when a
 * trip row is tapped. WalletActivity fills it through clear and addTransactions, and reads
 * getLastOffSet and getDataLimit to request pages of 10. Each row shows an id, a date, a
 * description, card and wallet amounts converted by an optional exchange rate, and a running
 * balance. Tapping a row is debounced; for trip transactions, getTripByID fetches the trip and
 * shows either a delivery screen or a trip dialog. The isLoading flag keeps only one trip fetch
 * running at a time.
 */
package com.velratra.taxizoneclients.modules.walletModule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.WalletLayoutBinding;
import com.velratra.taxizoneclients.fragments.TripDetailsDialog;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.modules.deliveryModule.DeliveryDetailsActivity;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.velratra.taxizoneclients.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class WalletAdapter extends BaseAdapter {

    private static final String TAG = "WalletAdapter";
    private final BaseCompatActivity context;
    private final Controller controller;
    private final List<TransactionList> transactionLists;
    private LayoutInflater inflater;
    /**
     * Time in milliseconds of the last accepted row tap; 0 means no tap has been accepted yet.
     */
    private long lastClickTime = 0l;
    Dialog dialog;
    float balance;
    double bal;
    /**
     * Set while a trip fetch is in flight, so further taps are ignored until the response callback
     * clears it.
     */
    boolean isLoading = false;

    public WalletAdapter(BaseCompatActivity context) {
        this.context = context;
        this.controller = Controller.getInstance();
        this.transactionLists = new ArrayList<>();

        bal = balance;
    }

    @Override
    public int getCount() {
        return transactionLists.size();
    }

    @Override
    public TransactionList getItem(int position) {
        return transactionLists.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        if (inflater == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }
        WalletLayoutBinding binding;
        if (convertView == null) {
            binding = WalletLayoutBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        } else {
            // A recycled row is rebound rather than inflated again, so every view it contains must
            // be reset below for the new position.
            binding = WalletLayoutBinding.bind(convertView);
        }
        View rowView = binding.getRoot();

        // setting alternate row color
        if (i % 2 == 1) {
            rowView.setBackgroundColor(rowView.getContext().getResources().getColor(R.color.white_new));
        } else {
            rowView.setBackgroundColor(rowView.getContext().getResources().getColor(R.color.divider_light_gray_new));
        }

        TransactionList data = transactionLists.get(i);
        binding.transId.setText(String.format(Locale.ENGLISH, "%s: %s", Localizer.getLocalizerString("k_27_s40_id"), data.getTransaction_id()));
        binding.transTime.setText(Utils.convertServerDateToAppLocalDate(data.getCreated()));
        String tName = data.getUserTransactions().getTrans_description();
        // An empty description, a null one, or the literal text "null" falls back to the
        // transaction type, which is then used as the Localizer key.
        if (tName == null || tName.isEmpty() || tName.equalsIgnoreCase("null"))
            tName = data.getUserTransactions().getTrans_type();
        binding.transDesc.setText(Localizer.getLocalizerString(tName));

        String currency = controller.currencyUnit(controller.getLoggedUser().getCity_id());
        float rate = 1.0f;
        String exc_dt = data.getUserTransactions().getExc_dt();
        // The city's currency and a rate of 1 are the defaults. A JSON exc_dt may replace either
        // with u_currency and exchange_rate. If parsing fails, the error is logged and the
        // defaults stay, so amounts are shown unconverted.
        if (exc_dt != null) {
            try {
                JSONObject jResult = new JSONObject(exc_dt);
                currency = jResult.optString("u_currency", currency);
                rate = (float) jResult.optDouble("exchange_rate", 1.0f);
            } catch (Exception e) {
                Log.e(TAG, "getView: " + e.getMessage(), e);
            }
        }

        // For card payments, when both the card and wallet amounts are the exact text "0", the
        // card line shows the whole amount instead. For example, amount "20" at rate 1.5 displays
        // 30. Text such as "0.00" does not match and goes to the else branch.
        if (data.getUserTransactions().getTrans_pay_mode().equalsIgnoreCase("Card")) {
            if (data.getCardAmt().equalsIgnoreCase("0") && data.getWalletAmt().equalsIgnoreCase("0")) {
                binding.cardAmount.setText(String.format(Locale.ENGLISH, "%s: %s", data.getUserTransactions().getTrans_pay_mode(), String.format(Locale.ENGLISH, "%s%s", currency, controller.formatAmountValue(rate * Float.parseFloat(data.getAmount())))));
            } else
                binding.cardAmount.setText(String.format(Locale.ENGLISH, "%s: %s", data.getUserTransactions().getTrans_pay_mode(), String.format(Locale.ENGLISH, "%s%s", currency, controller.formatAmountValue(Float.parseFloat(data.getCardAmt()) * rate))));
            binding.walletAmount.setText(String.format(Locale.ENGLISH, "%s: %s", Localizer.getLocalizerString("k_r39_s9_wallet"), String.format(Locale.ENGLISH, "%s%s", currency, controller.formatAmountValue(rate * Float.parseFloat(data.getWalletAmt())))));
        } else if (data.getUserTransactions().getTrans_pay_mode().equalsIgnoreCase("Wallet")) {
            binding.cardAmount.setText(String.format(Locale.ENGLISH, "%s: %s", Localizer.getLocalizerString("k_r39_s9_card"), String.format(Locale.ENGLISH, "%s%s", currency, controller.formatAmountValue(Float.parseFloat(data.getCardAmt()) * rate))));
            binding.walletAmount.setText(String.format(Locale.ENGLISH, "%s: %s", Localizer.getLocalizerString("k_r39_s9_wallet"), String.format(Locale.ENGLISH, "%s%s", currency, controller.formatAmountValue(rate * Float.parseFloat(data.getAmount())))));
        } else {
            if (data.getCardAmt().equalsIgnoreCase("0") && data.getWalletAmt().equalsIgnoreCase("0")) {
                binding.cardAmount.setText(String.format(Locale.ENGLISH, "%s: %s", data.getUserTransactions().getTrans_pay_mode(), String.format(Locale.ENGLISH, "%s%s", currency, controller.formatAmountValue(Float.parseFloat(data.getAmount()) * rate))));
            } else
                binding.cardAmount.setText(String.format(Locale.ENGLISH, "%s: %s", data.getUserTransactions().getTrans_pay_mode(), String.format(Locale.ENGLISH, "%s%s", currency, controller.formatAmountValue(Float.parseFloat(data.getCardAmt()) * rate))));
            binding.walletAmount.setText(String.format(Locale.ENGLISH, "%s: %s", Localizer.getLocalizerString("k_r39_s9_wallet"), String.format(Locale.ENGLISH, "%s%s", currency, controller.formatAmountValue(rate * Float.parseFloat(data.getWalletAmt())))));
        }

        // Credits ("CR") show both amounts in green_wallet; every other type uses the theme
        // colour.
        if (data.getTrans_type().equalsIgnoreCase("CR")) {
            binding.cardAmount.setTextColor(context.getResources().getColor(R.color.green_wallet));
            binding.walletAmount.setTextColor(context.getResources().getColor(R.color.green_wallet));
        } else {
            binding.cardAmount.setTextColor(context.getResources().getColor(R.color.theme));
            binding.walletAmount.setTextColor(context.getResources().getColor(R.color.theme));
        }

        try {
            float currentBal = Float.parseFloat(data.getCurrent_bal());
            // A negative balance is shown with the minus sign placed before the currency. For
            // example, -5 becomes "-" + currency + the formatted 5.
            if (currentBal < 0) {
                binding.remAmount.setText(String.format(Locale.ENGLISH, "%s: %s", Localizer.getLocalizerString("k_27_s40_curr_bal"), String.format(Locale.ENGLISH, "-%s%s", currency, controller.formatAmountValue(currentBal * -1))));
            } else {
                binding.remAmount.setText(String.format(Locale.ENGLISH, "%s: %s", Localizer.getLocalizerString("k_27_s40_curr_bal"), String.format(Locale.ENGLISH, "%s%s", currency, controller.formatAmountValue(currentBal))));
            }
        } catch (Exception e) {
            // If the current balance cannot be parsed, the row shows the adapter's balance field
            // instead.
            binding.remAmount.setText(String.format(Locale.ENGLISH, "%s: %s", Localizer.getLocalizerString("k_27_s40_curr_bal"), String.format(Locale.ENGLISH, "%s%s", currency, controller.formatAmountValue(balance))));
        }
        /*
         * Item Click on Listview
         * */
        rowView.setOnClickListener(v -> {
            // The first tap always passes; later taps need more than 2500 ms since the last
            // accepted one. With an accepted tap at 10000, a tap at 12000 is ignored and leaves
            // lastClickTime unchanged, while a tap at 12600 passes.
            boolean fClick = lastClickTime == 0;
            long currentClickTime = Calendar.getInstance().getTimeInMillis();
            fClick = fClick ? true : currentClickTime - lastClickTime > 2500L;
            if (!fClick) return;

            lastClickTime = currentClickTime;

            if (data.getUserTransactions() != null) {
                // Only trip transactions with a trip id that is non-empty and not the text "null"
                // open details; other rows only update the tap time.
                if (data.getUserTransactions().getTrans_type().equalsIgnoreCase("Trip")) {

                    String tripId = data.getUserTransactions().getTrip_id();
                    if (tripId != null && !tripId.equals("null") && !tripId.equals("")) {
                        getTripByID(tripId);
                    }
                }
            }

        });

        return binding.getRoot();
    }

    /**
     * Fetches one trip by id and shows it. The fetch is skipped when another fetch is in flight or
     * no user is logged in.
     */
    private void getTripByID(String tripid) {

        User user = controller.getLoggedUser();
        if (isLoading || user == null)
            return;
        // A dialog left showing from an earlier view is dismissed and released before the new
        // fetch starts.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        isLoading = true;
        Map<String, String> mapKey = new HashMap<>();


        mapKey.put("api_key", user.getApiKey());
        mapKey.put("trip_id", tripid);


        System.out.println("GetTripByID : " + tripid);

        WebService.executeRequest(context, mapKey, "https://api.rideapp.example/api/v1/tripapi/gettrips?", false, (response, status, error) -> {
            // The flag is cleared before checking the result, so failed or unparsable responses
            // still allow a new tap.
            isLoading = false;
            if (status) {
                TripHistory trip = ParseJson.getTripDetails(response.toString());
                if (trip == null) return;
                // Only is_delivery "1" opens DeliveryDetailsActivity, in a new task, with the trip
                // attached as the "tripHistory" extra; any other value shows TripDetailsDialog.
                if (trip.getIs_delivery().equalsIgnoreCase("1")) {
                    Intent intent = new Intent(context, DeliveryDetailsActivity.class);
                    intent.putExtra("tripHistory", trip);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    TripDetailsDialog tripDetailsDialog = new TripDetailsDialog(context, trip, false);
                    tripDetailsDialog.show();
                }

            }
        });
    }

    /**
     * Fills the fixed labels of a trip-detail dialog with localized text. The dialog's layout must
     * contain all eight of these ids.
     */
    private void setDialogTripDetail(Dialog dialog) {

        TextView tripstatus = dialog.findViewById(R.id.tripStatus);
        TextView msa_tv_pickup = dialog.findViewById(R.id.msa_tv_pickup);
        TextView msa_tv_drop = dialog.findViewById(R.id.msa_tv_drop);
        TextView waitTime = dialog.findViewById(R.id.waiting_label);
        TextView promo = dialog.findViewById(R.id.promo_label);
        TextView tip = dialog.findViewById(R.id.tip_label);
        TextView tax = dialog.findViewById(R.id.tax_layout);
        TextView rideCost = dialog.findViewById(R.id.cost_label);

        tripstatus.setText(Localizer.getLocalizerString("k_r8_s10_cancelled"));
        msa_tv_pickup.setText(Localizer.getLocalizerString("k_20_s4_pick"));
        msa_tv_drop.setText(Localizer.getLocalizerString("k_10_s8_drop"));
        waitTime.setText(Localizer.getLocalizerString("k_3_s11_wait_time"));
        promo.setText(Localizer.getLocalizerString("k_4_s11_promo"));
        tip.setText(Localizer.getLocalizerString("k_16_s8_tip"));
        tax.setText(Localizer.getLocalizerString("k_6_s11_taxes"));
        rideCost.setText(Localizer.getLocalizerString("k_7_s11_ride_cost"));
    }

    /**
     * The current row count doubles as the next page offset, because pages are only ever appended
     * in order.
     */
    public int getLastOffSet() {
        return transactionLists.size();
    }

    public void addTransactions(List<TransactionList> trans) {
        transactionLists.addAll(trans);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and resets bal from balance before a first-page reload.
     */
    public void clear() {
        bal = balance;
        transactionLists.clear();
        notifyDataSetChanged();
    }

    /**
     * Page size shared with WalletActivity, which compares each returned page against it to decide
     * whether more pages exist.
     */
    public int getDataLimit() {
        return 10;
    }
}
