/*
 * Shows one wallet transaction passed in the intent under "transaction" and offers a refund for an
 * eligible received transfer. onCreate finishes at once if the extra is missing; otherwise it
 * fills the labels with the same type and amount rules as the list row. The refund section appears
 * only when the total is non-negative, the type is Transfer, the refund flag is "1" and the date
 * is within the last day. Tapping it disables the section and posts the transaction id: success
 * returns RESULT_OK and closes the screen, and failure enables the section again.
 */
package com.velratra.taxizoneclients.modules.walletNewModule;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityWalletDetailsNewBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.modules.walletNewModule.model.NewTransaction;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class WalletDetailsActivityNew extends BaseCompatActivity {

    private static final String TAG = WalletDetailsActivityNew.class.getSimpleName();
    private ActivityWalletDetailsNewBinding binding;
    private Controller controller;
    private NewTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWalletDetailsNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();
        // The value is read with getSerializableExtra, so the caller must put a Serializable
        // NewTransaction under this exact key.
        transaction = (NewTransaction) getIntent().getSerializableExtra("transaction");
        if (transaction == null) {
            // With no transaction there is nothing to show, and the return stops the code below
            // from dereferencing null.
            finish();
            return;
        }


        binding.tvTitle.setText(Localizer.getLocalizerString("k_19_s8_trnsctn_dtls"));
        binding.tvRefundText.setText(Localizer.getLocalizerString("k_19_s8_rfnd_txt"));
        binding.btnRefund.setText(Localizer.getLocalizerString("k_19_s8_rfnd"));

        binding.tvTransId.setText(String.format("#%s", transaction.getTransactionId()));
        binding.tvTransType.setText(Utils.getTextForTransType(transaction.getTransType()));
        binding.tvTransDesc.setText(transaction.getTransDesc());

        // These captions follow the same rule as the list row: the ref id for refunds and the trip
        // id for Trip and Change Payment.
        if (transaction.getTransType().equalsIgnoreCase("Refund Transfer")) {
            binding.tvTripId.setText(String.format("(%s:%s)", Localizer.getLocalizerString("k_2_s6_ref_id"), transaction.getRefId()));
        } else if (transaction.getTransType().equalsIgnoreCase("Trip")) {
            binding.tvTripId.setText(String.format("(%s:%s)", Localizer.getLocalizerString("k_27_s40_id"), transaction.getTripId()));
        } else if (transaction.getTransType().equalsIgnoreCase("Change Payment")) {
            binding.tvTripId.setText(String.format("(%s:%s)", Localizer.getLocalizerString("k_r2_s8_ride"), transaction.getTripId()));
        } else {
            binding.tvTripId.setText("");
        }

        binding.tvTransTime.setText(Utils.convertServerDateToAppLocalDate(transaction.getTransDate()));


        if (transaction.getDriver() != null) {
            binding.ivOpsProfile.setImageURI("https://image.rideapp.example/originals/" + transaction.getDriver().getD_profile_image_path());
            binding.tvOpsName.setText(transaction.getDriver().getD_name(false));
        } else {
            binding.ivOpsProfile.setImageURI((Uri) null);
            binding.tvOpsName.setText("");
        }


        binding.tvTripId.setVisibility((transaction.getTransType().equalsIgnoreCase("Trip") || transaction.getTransType().equalsIgnoreCase("Change Payment")
                || transaction.getTransType().equalsIgnoreCase("Refund Transfer") ? View.VISIBLE : View.GONE));

        binding.layoutTransfer.setVisibility(transaction.getTransType().equalsIgnoreCase("Transfer") ? View.VISIBLE : View.GONE);

        // Unlike the list row, this screen also has a trip section, and it is shown only for Trip.
        binding.layoutTrip.setVisibility(transaction.getTransType().equalsIgnoreCase("Trip") ? View.VISIBLE : View.GONE);

        // Same rule as the list row: a null or empty part counts as zero. Their sum decides
        // colour and direction.
        float total = WalletAdapterNew2.parseAmount(transaction.getrWallet()) + WalletAdapterNew2.parseAmount(transaction.getrCash()) + WalletAdapterNew2.parseAmount(transaction.getrCard());

        binding.tvFare.setTextColor(controller.getResources().getColor(total >= 0 ? R.color.green_wallet : R.color.red));


        // Only an incoming Transfer whose refund flag is "1" sets this to true; in every other
        // case the refund section stays hidden.
        boolean isRefund = false;

        if (total < 0) {
            total = total * -1;
        } else {
            if (transaction.getTransType().equalsIgnoreCase("Transfer")) {
                binding.tvTransType.setText(Utils.getTextForTransType("Received"));
                binding.ivTransDirection.setImageResource(R.drawable.ic_left_arrow_grad);
                isRefund = transaction.getIsRefund().equalsIgnoreCase("1");
            }

        }

        binding.tvFare.setText(controller.formatAmmountWithCurrencyUnitManual(total, transaction.getrCurr()));

        binding.ivCard.setVisibility(Utils.isNullOrEmptyOrZero(transaction.getrCard()) ? View.GONE : View.VISIBLE);
        binding.ivWallet.setVisibility(Utils.isNullOrEmptyOrZero(transaction.getrWallet()) ? View.GONE : View.VISIBLE);
        binding.ivCash.setVisibility(Utils.isNullOrEmptyOrZero(transaction.getrCash()) ? View.GONE : View.VISIBLE);

        // a received transfer can only be refunded within one day
        if (isRefund) {
            // The date narrows this further, and a date that fails to parse counts as not
            // refundable.
            isRefund = checkRefundTime(transaction.getTransDate());
        }
        binding.layoutRefund.setVisibility(isRefund ? View.VISIBLE : View.GONE);

        // The section is disabled before the request so that a second tap cannot send a duplicate
        // refund.
        binding.layoutRefund.setOnClickListener(v -> {
            binding.layoutRefund.setEnabled(false);
            refundTransfer();
        });
    }

    /**
     * Sends the logged-in user's api key and the transaction id, and shows progress until the
     * response arrives.
     */
    private void refundTransfer() {
        Map<String, String> map = new HashMap<>();
        map.put("api_key", controller.getLoggedUser().getApiKey());
        map.put("transaction_id", transaction.getTransactionId());

        showProgress();

        WebService.executeRequest(WalletDetailsActivityNew.this, map, "https://app.rideapp.example/api/v1/tronsactionapi/refundtransferamount", (response, isSuccess, error) -> {
            hideProgress();
            if (isSuccess) {
                Toast.makeText(controller, Localizer.getLocalizerString("k_19_s8_rfnd_scs_msg"), Toast.LENGTH_SHORT).show();
                // RESULT_OK tells the calling screen that the refund went through.
                setResult(RESULT_OK);
                finish();
            } else {
                // The section is enabled again only on failure, so the user can retry.
                binding.layoutRefund.setEnabled(true);
            }
        });
    }

    /**
     * Returns true when the transaction time, converted to local time, is strictly later than the
     * current time minus one day. For example, at 12:00 today a transfer at 12:30 yesterday passes
     * and one at 11:30 yesterday fails.
     */
    private boolean checkRefundTime(String transDate) {
        try {
            Date convertDate = Utils.convertServerDateToAppLocalDateType(transDate);
            Calendar transCalender = Calendar.getInstance();
            transCalender.setTime(convertDate);
            Calendar currentCalender = Calendar.getInstance();
            // Adding -1 to DAY_OF_YEAR rolls across month and year boundaries, so on 1 January the
            // limit falls on 31 December of the previous year at the same time of day.
            currentCalender.add(Calendar.DAY_OF_YEAR, -1);
            return transCalender.getTimeInMillis() > currentCalender.getTimeInMillis();
        } catch (Exception e) {
            Log.e(TAG, "checkRefundTime: " + e.getMessage(), e);
        }
        return false;
    }
}
