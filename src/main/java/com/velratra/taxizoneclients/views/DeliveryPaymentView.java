/*
 * Drives a payment-choice popup for deliveries over the shared trip payment layout. The
 * constructor stops touches from passing through the popup and wires the listeners.
 * setupPaymentOptions then reads the city's payment options, hides cash, shows card only when
 * "stripe" is listed, and configures the wallet checkbox. show runs the same setup again for a new
 * city and amount after clearing every selection. Listeners read cityId, tripPayAmount and
 * userWalletAmount at click time, so they always use the values from the latest show. Confirming
 * picks card over cash over wallet and passes that mode and the wallet checkbox state to the
 * callback.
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
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.modules.paymentModule.cryptoPayModule.DebouncedOnClickListener;
import com.velratra.taxizoneclients.utils.Localizer;

public class DeliveryPaymentView {

    private final Context context;
    private final TripPaymentViewCallBack callback;
    private final Controller controller;
    /**
     * Public and replaced by show. It selects the city's payment options and the currency used for
     * formatting and conversion.
     */
    public String cityId;
    private double tripPayAmount;

    /**
     * Wallet balance in the city's currency. It is recomputed on every setupPaymentOptions call
     * through setUserWallet.
     */
    private double userWalletAmount = 0;

    private TripPaymentPopupBinding binding;
    private Typeface typeface;

    public DeliveryPaymentView(Context context, TripPaymentViewCallBack callback, String cityId, double tripPayAmount, TripPaymentPopupBinding binding) {
        // Returning true consumes every touch on the popup root, so views behind it never receive
        // taps.
        binding.getRoot().setOnTouchListener((v, event) -> true);
        this.binding = binding;
        this.context = context;
        this.callback = callback;
        controller = Controller.getInstance();
        this.cityId = cityId;
        this.tripPayAmount = tripPayAmount;
        typeface = Typeface.createFromAsset(controller.getAssets(), "Karla-Bold.ttf");

        init();
    }

    private void init() {
        binding.tvTPPTitle.setText(Localizer.getLocalizerString("k_s8_chose_opt"));

        binding.rbCash.setText(Localizer.getLocalizerString("k_r39_s9_cash"));
        binding.rbCard.setText(Localizer.getLocalizerString("k_r39_s9_card"));


        // These two listeners keep card and cash exclusive by hand: checking one unchecks the
        // other.
        binding.rbCard.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                binding.rbCash.setChecked(false);
        });

        binding.rbCash.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                binding.rbCard.setChecked(false);
        });

        // With balance 50 and amount 30 the wallet covers the trip, so card and cash are disabled
        // and unchecked. With balance 20 the card stays selectable. Cash stays disabled in every
        // branch here.
        binding.cbUseWallet.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (userWalletAmount >= tripPayAmount) {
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
                    binding.rbCash.setEnabled(false);
                }
            } else {
                binding.layoutCard.setEnabled(true);
                binding.layoutCash.setEnabled(true);
                binding.rbCard.setEnabled(true);
                binding.rbCash.setEnabled(false);
            }
        });

        // Clicks within 1500 ms of each other are collapsed into one.
        binding.btnCompletePayment.setOnClickListener(new DebouncedOnClickListener(1500) {
            @Override
            public void onDebouncedClick(View view) {
                String payMode = getPayMode(binding.cbUseWallet, binding.rbCard, binding.rbCash);
                // Rejects two cases: nothing selected, or wallet as the only choice with too
                // little balance. Example: balance 20, amount 30, only wallet checked shows the
                // toast. Card plus wallet passes with mode Card and wallet flag true.
                if (payMode == null || (payMode.equalsIgnoreCase("Wallet") && userWalletAmount < tripPayAmount)) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_s8_plz_select_chose_opt"), Toast.LENGTH_SHORT).show();
                    return;
                }

                callback.onTripCompleted(payMode, binding.cbUseWallet.isChecked());
            }
        });

        // Unchecking the wallet first also fires its listener, which re-enables the card for the
        // next show.
        binding.ivClose.setOnClickListener(v -> {
            binding.cbUseWallet.setChecked(false);
            hide();
        });

        setupPaymentOptions(cityId);
    }

    private void setupPaymentOptions(String cityId) {
        String paymentOptions = controller.getCityPaymentOptions(cityId);

        // Options are matched by substring within the single string returned for the city.
        boolean stripeEnabled = paymentOptions.contains("stripe");
        // The wallet needs both the WebService.check("ewl") result and "wallet" in the city's
        // options.
        boolean isUsingWallet = WebService.check("ewl") && paymentOptions.contains("wallet");

        // Cash is not offered for deliveries
        binding.separator3.setVisibility(View.GONE);
        binding.layoutCash.setVisibility(View.GONE);
        binding.layoutCard.setVisibility(stripeEnabled ? View.VISIBLE : View.GONE);

        // The wallet is set up after the card visibility, and the card flag decides whether an
        // unusable wallet may be hidden.
        setUserWallet(isUsingWallet, stripeEnabled);

        // The button label joins the pay text with the amount formatted in the city's currency.
        binding.btnCompletePayment.setText(String.format("%s (%s)", Localizer.getLocalizerString("k_s8_pay"), controller.formatAmmountWithCurrencyUnit(tripPayAmount, cityId)));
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

    /**
     * Fields are set before anything else, so setupPaymentOptions and later clicks use the new
     * city and amount. Unchecking the wallet also runs its listener, which resets the enabled
     * states.
     */
    public void show(String cityId, double amount) {
        this.cityId = cityId;
        this.tripPayAmount = amount;
        binding.getRoot().setVisibility(View.VISIBLE);

        binding.cbUseWallet.setChecked(false);
        binding.rbCash.setChecked(false);
        binding.rbCard.setChecked(false);
        setupPaymentOptions(cityId);
    }

    private void setUserWalletAmount() {
        User user = controller.getLoggedUser();
        if (user != null) {
            // Double.parseDouble throws if the stored wallet string is null or not a number.
            userWalletAmount = Double.parseDouble(user.getU_wallet());

            // When the user's home city differs from the delivery city, the balance is converted
            // to the delivery city's currency.
            if (cityId != null && user.getCity_id() != null && !cityId.equals(user.getCity_id())) {
                userWalletAmount = (float) controller.getPriceAfterCurrencyRateAppliedToCityCurrency(userWalletAmount, cityId);
            }
        }
    }

    private void setUserWallet(boolean isUsingWallet, boolean stripeEnabled) {
        setUserWalletAmount();

        String useWalletBalanceText = Localizer.getLocalizerString("k_s8_use_wlt_bal");
        // Builds the label as the localized text, a newline, then the formatted balance. Only the
        // first part gets the style span.
        String walletBalanceString = String.format("%s \n%s", useWalletBalanceText, controller.formatAmmountWithCurrencyUnit(userWalletAmount, cityId));
        SpannableStringBuilder str = new SpannableStringBuilder(walletBalanceString);
        str.setSpan(new StyleSpan(typeface.getStyle()), 0, useWalletBalanceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.cbUseWallet.setText(str);

        // The wallet is hidden only when it cannot be used (zero balance or not offered) and card
        // is available. Otherwise it stays visible and enabled.
        boolean visible = (userWalletAmount > 0) && isUsingWallet;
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
