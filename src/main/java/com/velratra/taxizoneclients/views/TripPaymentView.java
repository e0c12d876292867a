/*
 * Drives the same payment popup for a trip record. The city, amount and status come from a
 * TripHistory, and the amount is parsed from its string each time it is needed. Card and cash are
 * shown according to the city's options. Cash is also disabled when the trip has no driver, an
 * empty or cancelled status, or the "paid_cancel" status. show swaps in a new trip, clears
 * selections, updates cash availability and rebuilds the options. Confirming sends the chosen mode
 * and the wallet flag to the callback.
 */
package com.velratra.taxizoneclients.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Toast;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.TripPaymentPopupBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.modules.paymentModule.cryptoPayModule.DebouncedOnClickListener;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;

public class TripPaymentView {

    private final Context context;
    private final TripPaymentViewCallBack callback;
    private final Controller controller;
    /**
     * Public and replaced by show. Listeners read it at event time, so later clicks use the latest
     * trip.
     */
    public TripHistory tripHistory;

    private double userWalletAmount = 0;

    private final TripPaymentPopupBinding binding;
    private Typeface typeface;

    public TripPaymentView(Context context, TripPaymentViewCallBack callback, TripHistory tripHistory, TripPaymentPopupBinding binding) {
        binding.getRoot().setOnTouchListener((v, event) -> true);
        this.binding = binding;
        this.context = context;
        this.callback = callback;
        controller = Controller.getInstance();
        this.tripHistory = tripHistory;
        // The balance is computed here before init runs, and again in setUserWallet on each
        // options setup.
        setUserWalletAmount();
        typeface = Typeface.createFromAsset(controller.getAssets(), "Karla-Bold.ttf");

        init();
    }

    private void setUserWalletAmount() {
        User user = controller.getLoggedUser();
        if (user != null) {
            userWalletAmount = Double.parseDouble(user.getU_wallet());

            // Conversion to the trip city's currency happens only when both cities are known and
            // differ.
            if (tripHistory != null && tripHistory.getCity_id() != null && user.getCity_id() != null && !tripHistory.getCity_id().equals(user.getCity_id())) {
                userWalletAmount = (float) controller.getPriceAfterCurrencyRateAppliedToCityCurrency(userWalletAmount, tripHistory.getCity_id());
            }
        }
    }

    private void init() {
        binding.tvTPPTitle.setText(Localizer.getLocalizerString("k_s8_chose_opt"));

        binding.rbCash.setText(Localizer.getLocalizerString("k_r39_s9_cash"));
        binding.rbCard.setText(Localizer.getLocalizerString("k_r39_s9_card"));


        binding.rbCard.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                binding.rbCash.setChecked(false);
        });

        binding.rbCash.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                binding.rbCard.setChecked(false);
        });

        binding.cbUseWallet.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Parsing the trip amount string throws if it is null or not numeric.
                double amount = Double.parseDouble(tripHistory.getTripPayAmount());
                if (userWalletAmount >= amount) {
                    binding.layoutCard.setEnabled(false);
                    binding.layoutCash.setEnabled(false);
                    binding.rbCard.setEnabled(false);
                    binding.rbCash.setEnabled(false);

                    binding.rbCard.setChecked(false);
                    binding.rbCash.setChecked(false);
                } else {
                    binding.layoutCard.setEnabled(true);
                    binding.layoutCash.setEnabled(true);
                    binding.rbCard.setEnabled(true);
                    // Unlike card, cash comes back only when the trip is not cancelled, driverless
                    // or paying a cancellation fee.
                    binding.rbCash.setEnabled(!isTripPaidCancelledOrPayingCancellationFee(tripHistory));
                }
            } else {
                binding.layoutCard.setEnabled(true);
                binding.layoutCash.setEnabled(true);
                binding.rbCard.setEnabled(true);
                binding.rbCash.setEnabled(!isTripPaidCancelledOrPayingCancellationFee(tripHistory));
            }
        });

        binding.btnCompletePayment.setOnClickListener(new DebouncedOnClickListener(1500) {
            @Override
            public void onDebouncedClick(View view) {
                double amount = Double.parseDouble(tripHistory.getTripPayAmount());
                String payMode = getPayMode(binding.cbUseWallet, binding.rbCard, binding.rbCash);
                // Example: balance 20 and amount 30 with only the wallet checked shows the toast.
                // A card or cash choice passes whatever the balance.
                if (payMode == null || (payMode.equalsIgnoreCase("Wallet") && userWalletAmount < amount)) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_s8_plz_select_chose_opt"), Toast.LENGTH_SHORT).show();
                    return;
                }

                callback.onTripCompleted(payMode, binding.cbUseWallet.isChecked());
            }
        });

        binding.ivClose.setOnClickListener(v -> {
            binding.cbUseWallet.setChecked(false);
            hide();
        });

        setupPaymentOptions(tripHistory);
    }

    private void setupPaymentOptions(TripHistory tripHistory) {

        String paymentOptions = controller.getCityPaymentOptions(tripHistory.getCity_id());

        boolean stripeEnabled = paymentOptions.contains("stripe");
        boolean cashEnabled = paymentOptions.contains("cash");
        boolean isUsingWallet = WebService.check("ewl") && paymentOptions.contains("wallet");

        // The separator appears only when both card and cash rows are shown.
        binding.separator3.setVisibility(cashEnabled && stripeEnabled ? View.VISIBLE : View.GONE);

        binding.layoutCard.setVisibility(stripeEnabled ? View.VISIBLE : View.GONE);
        binding.layoutCash.setVisibility(cashEnabled ? View.VISIBLE : View.GONE);

        // The second argument is true when card or cash is offered. This lets an unusable wallet
        // be hidden only when another method remains.
        setUserWallet(isUsingWallet, stripeEnabled || cashEnabled);

        binding.btnCompletePayment.setText(String.format("%s (%s)", Localizer.getLocalizerString("k_s8_pay"), controller.formatAmmountWithCurrencyUnit(tripHistory.getTripPayAmount(), tripHistory.getCity_id())));
    }

    private boolean isTripPaidCancelledOrPayingCancellationFee(TripHistory tripHistory) {
        // Conditions are checked left to right: no driver, empty status, cancelled status, then
        // "paid_cancel". The emptiness check runs before the string comparison.
        return tripHistory.getDriver() == null || Utils.isNullOrEmpty(tripHistory.getTripStatus()) || Utils.isTripCancelled(tripHistory.getTripStatus()) || (tripHistory.getTripStatus().equalsIgnoreCase("paid_cancel"));
    }

    /**
     * Card wins over cash, and cash wins over wallet. Null means nothing is selected.
     */
    private String getPayMode(CheckBox cbUseWallet, RadioButton rbCard, RadioButton rbCash) {
        if (binding.rbCard.isChecked()) {
            return "Card";
        } else if (binding.rbCash.isChecked()) {
            return "Cash";
        } else if (cbUseWallet.isChecked()) {
            return "Wallet";
        }

        return null;
    }

    public void hide() {
        binding.getRoot().setVisibility(View.GONE);
    }

    public void show(TripHistory tripHistory) {
        this.tripHistory = tripHistory;
        binding.getRoot().setVisibility(View.VISIBLE);

        binding.cbUseWallet.setChecked(false);
        binding.rbCash.setChecked(false);
        binding.rbCard.setChecked(false);
        // Runs against the newly set trip before the options are rebuilt.
        updateCashPaymentStatus();
        setupPaymentOptions(tripHistory);
    }

    /**
     * Disables cash for the current trip and unchecks it if it was selected. Because it is public,
     * it can be run again when the trip's status changes.
     */
    public void updateCashPaymentStatus() {
        boolean isTripPaidCancelledOrPayingCancellationFee = isTripPaidCancelledOrPayingCancellationFee(tripHistory);
        binding.rbCash.setEnabled(!isTripPaidCancelledOrPayingCancellationFee);
        if (isTripPaidCancelledOrPayingCancellationFee)
            binding.rbCash.setChecked(false);
    }

    private void setUserWallet(boolean isUsingWallet, boolean stripeEnabled) {
        setUserWalletAmount();

        String useWalletBalanceText = Localizer.getLocalizerString("k_s8_use_wlt_bal");
        // The balance is formatted in the trip city's currency after the conversion done by
        // setUserWalletAmount.
        String walletBalanceString = String.format("%s \n%s", useWalletBalanceText, controller.formatAmmountWithCurrencyUnit(userWalletAmount, tripHistory.getCity_id()));
        SpannableStringBuilder str = new SpannableStringBuilder(walletBalanceString);
        str.setSpan(new StyleSpan(typeface.getStyle()), 0, useWalletBalanceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.cbUseWallet.setText(str);

        boolean visible = (userWalletAmount > 0) && isUsingWallet;
        // The parameter here is the card-or-cash flag passed in by setupPaymentOptions, not card
        // alone.
        if (!visible && stripeEnabled) {
            binding.cbUseWallet.setChecked(false);
            binding.cbUseWallet.setEnabled(false);
            binding.cbUseWallet.setTextColor(controller.getResources().getColor(R.color.hint_color_new));
            binding.cbUseWallet.setVisibility(View.GONE);
            binding.ivWalletIcon.setVisibility(View.GONE);
        } else {
            binding.cbUseWallet.setTextColor(controller.getResources().getColor(R.color.text_color_black_new));
            binding.cbUseWallet.setEnabled(true);

            binding.cbUseWallet.setVisibility(View.VISIBLE);
            binding.ivWalletIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only while the popup root is VISIBLE. hide sets it to GONE.
     */
    public boolean isShowing() {
        return binding.getRoot().getVisibility() == View.VISIBLE;
    }

    public interface TripPaymentViewCallBack {
        void onTripCompleted(String paymentType, boolean isUsingWallet);
    }
}
