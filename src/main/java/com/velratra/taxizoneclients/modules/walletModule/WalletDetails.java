/*
 * Shows the details of one wallet transaction, received as the Serializable "transaction" extra.
 * Trip transactions show a payment-success message and hide the driver section. All other types
 * show a money-added message and the recharge section, and hide the user section. The id, amount,
 * date and order id are then filled in, and the cancel button closes the screen.
 */
package com.velratra.taxizoneclients.modules.walletModule;

import android.os.Bundle;
import android.view.View;

import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityWalletDetailsBinding;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;

public class WalletDetails extends BaseCompatActivity {

    private ActivityWalletDetailsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWalletDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Controller appController = Controller.getInstance();
        // The extra must be present and be a TransactionList, since its fields are read
        // immediately with no null check.
        TransactionList data = (TransactionList) getIntent().getSerializableExtra("transaction");
        if (data.getUserTransactions().getTrans_type().equalsIgnoreCase("Trip")) {
            binding.paidText.setText(Localizer.getLocalizerString("k_r16_s9_amt_paid_success"));
            binding.driverLayout.setVisibility(View.GONE);
        } else {
            binding.paidText.setText(Localizer.getLocalizerString("p_25_s12_money_added_successfully"));
            binding.rechargeLayout.setVisibility(View.VISIBLE);
            binding.userLayout.setVisibility(View.GONE);
        }

        binding.addTxnId.setText(Localizer.getLocalizerString("k_r14_s7_wallet_txn_id") + data.getTrans_user_id());
        // The amount is formatted with an empty city id rather than the user's city.
        binding.amt.setText(appController.formatAmmountWithCurrencyUnit(data.getAmount(), ""));
        binding.date.setText(Utils.convertServerDateToAppLocalDate(data.getCreated()));
        binding.orderId.setText(Localizer.getLocalizerString("k_r15_s7_ordr_id") + data.getUserTransactions().getTransaction_id());
        binding.txnId.setText(data.getTrans_user_id());

        binding.recancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
