/*
 * Shows the fare summary of the current trip and drives the rider's payment, tip, promo code,
 * driver rating and favourite-driver actions from it. The trip comes from the controller or from
 * the stored trip response. getTripStatus refreshes it from the server: it runs on a repeat timer
 * started in onStart, and after each load updateTripData redraws every section and chooses the
 * before-payment or after-payment layout. TripPaymentView reports the chosen pay mode through
 * onTripCompleted, which branches to cash initiation, a wallet transaction or a card payment. Each
 * of these ends with a trip update, a status reload and a push to the driver. While the screen is
 * resumed, local broadcasts trigger handling of pushed trip status changes. A side drawer links to
 * other screens, and a nested dialog fragment offers a pay-with sheet.
 */
package com.velratra.taxizoneclients.activities;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.adapters.NavDrawerListAdapter;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityFareBinding;
import com.velratra.taxizoneclients.databinding.AlertPopupLayoutBinding;
import com.velratra.taxizoneclients.databinding.FragActionsheetBinding;
import com.velratra.taxizoneclients.fragments.TripDetailsDialog;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.NavDrawerItem;
import com.velratra.taxizoneclients.model.PromoCode;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.model.TripMaster;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.modules.aboutModule.AboutActivity;
import com.velratra.taxizoneclients.modules.appSettingsModule.AppAppearanceActivity;
import com.velratra.taxizoneclients.modules.appSettingsModule.AppSettingsActivity;
import com.velratra.taxizoneclients.modules.appSettingsModule.AppThemeActivity;
import com.velratra.taxizoneclients.modules.deliveryModule.DeliveryBookingActivity;
import com.velratra.taxizoneclients.modules.deliveryModule.adapter.DeliveryAdapter;
import com.velratra.taxizoneclients.modules.favDriverModule.FavouriteDriversActivity;
import com.velratra.taxizoneclients.modules.legalModule.LegalActivity;
import com.velratra.taxizoneclients.modules.newAuthModule.main.ProfileActivity;
import com.velratra.taxizoneclients.modules.notificationsModule.NotificationActivity;
import com.velratra.taxizoneclients.modules.paymentModule.BasePaymentActivity;
import com.velratra.taxizoneclients.modules.paymentModule.PreTrans;
import com.velratra.taxizoneclients.modules.paymentModule.PreTransResponse;
import com.velratra.taxizoneclients.modules.paymentModule.stripeModule.PaymentMethodsActivity;
import com.velratra.taxizoneclients.modules.recurringModule.PassengersActivity;
import com.velratra.taxizoneclients.modules.referralModule.ReferEarnActivity;
import com.velratra.taxizoneclients.modules.walletNewModule.WalletActivityNew;
import com.velratra.taxizoneclients.modules.walletNewModule.model.NewTransaction;
import com.velratra.taxizoneclients.utils.AppUtil;
import com.velratra.taxizoneclients.modules.paymentModule.cryptoPayModule.DebouncedOnClickListener;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.velratra.taxizoneclients.utils.RandomStringGenerator;
import com.velratra.taxizoneclients.utils.RepeatTimerManager;
import com.velratra.taxizoneclients.utils.SlideMenuClickListener;
import com.velratra.taxizoneclients.utils.Utils;
import com.velratra.taxizoneclients.views.TripPaymentView;
import com.google.android.material.chip.Chip;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Helpers such as showProgress, hideProgress, tripPayment, setUseWalletBalance, showMessage and
 * preTransPaymentGateway are not defined here, so they come from BasePaymentActivity or above. The
 * overrides further down (onAppPaymentSuccess, onAppPaymentError, onPreTransPaymentSuccess,
 * onLocationChanged, onTripCompleted, processTripPaymentNew, displayView) are hooks required by
 * that base class or by the TripPaymentView callback interface.
 */
public class FareActivity extends BasePaymentActivity implements TripPaymentView.TripPaymentViewCallBack {
    protected static final String TAG = "FareActivity";
    private ActivityFareBinding binding;
    private ActionBarDrawerToggle mDrawerToggle;
    private NavDrawerListAdapter adapterNavDrawer;

    /**
     * handlePromoCode fills this from a successful promo validation response, and
     * updateTripAfterPromo reads its id and code when it writes the promo onto the trip.
     */
    private PromoCode promoCode;
    /**
     * Holds the value of the validated promo. updateTripAfterPromo formats it for the server and
     * sends it as trip_promo_amt. Nothing else in this class reads it.
     */
    private float amtPromo;

    /**
     * The trip every section draws from. updateTripData replaces it from the controller, and
     * getTripStatus replaces it from the stored response and then from the server response.
     * isPaymentFailed, isPaymentInitiated and isPaymentCompleted dereference it without a null
     * check, so they may only run after it has been set to a non-null trip.
     */
    private TripHistory currentTrip;

    /**
     * True when the logged-in user is the receiver of one leg of a delivery. The flag decides
     * whether rec_rating or trip_rating is read and written, whether the delivery paid label is
     * shown, and whether the payment push carries status "begin" or "Cash". updateTripData resets
     * it to false at the start of every redraw.
     */
    boolean isReciever = false;
    /**
     * The multi-leg delivery record loaded by getDeliveries. It stays null until the first
     * successful response, so the delivery total and the receiver detection only appear on the
     * redraw after that load.
     */
    private TripMaster tripMaster;
    /**
     * The trip id of the delivery leg whose receiver is the logged-in user. It is set only when
     * such a leg is found, and isPaidForDelivery and isPrePaidForDelivery use it to look that leg
     * up again.
     */
    private String deliveryId;

    /**
     * Rebuilt on every updateTripData pass that has a non-null trip. It stays null until a trip is
     * known, which is why most callers check it before calling show or hide.
     */
    private TripPaymentView tripPaymentView;
    /**
     * Filled lazily from the trip's city on the first press of the pay button and reused on later
     * presses. The wallet and "stripe" availability checks read it as plain text with substring
     * matching.
     */
    private String paymentOptions = null;
    /**
     * Kept so that opening the contact-admin popup again first dismisses the copy already on
     * screen.
     */
    private AlertDialog contactAdminDialog = null;

    /**
     * Each repeat posts getTripStatus(false) to the UI thread, so polling runs without a progress
     * spinner. getTripStatus calls setTimerForRepeat in every response, and
     * setupLayoutBeforePayment calls it as well. The second constructor argument is the repeat
     * interval passed to RepeatTimerManager.
     */
    private final RepeatTimerManager repeatTimerManager = new RepeatTimerManager(new RepeatTimerManager.RepeatTimerManagerCallBack() {
        @Override
        public void onRepeatPerfrom() {
            System.out.println("Repeat : onRepeatPerfrom");
            try {
                // getTripStatus reads and changes views, so the work is posted with runOnUiThread.
                // The nested try/catch logs any failure from the refresh itself, so one failed
                // poll does not end the callback.
                runOnUiThread(() -> {
                    try {
                        getTripStatus(false);
                    } catch (Exception e) {
                        Log.e(TAG, "onRepeatPerfrom: " + e.getMessage(), e);
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "onRepeatPerfrom: " + e.getMessage(), e);
            }
        }

        @Override
        public void onStopRepeatPerfrom() {
            System.out.println("Repeat : onStopRepeatPerfrom");
            // When the repeat is stopped, any pending call held in tripByID is cancelled, and the
            // field is cleared so it is not cancelled a second time.
            if (tripByID != null) {
                tripByID.cancel();
                tripByID = null;
            }
        }
    }, 10000);
    private Call<ResponseBody> tripByID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        manageLeftslider();

        // With single selection and required selection together, a checked chip cannot be
        // unchecked, only replaced. The state listener below therefore sees at most one checked
        // id.
        binding.cgFeedbackOptions.setSingleSelection(true);
        binding.cgFeedbackOptions.setSelectionRequired(true);
        setupRatingOptions();

        // Copies the text of the checked chip into the feedback field, and ratingDoneButton later
        // sends that text as the feedback. The null check covers an id that no longer finds a chip
        // in the group.
        binding.cgFeedbackOptions.setOnCheckedStateChangeListener((group, checkedIds) -> {
            for (Integer checkedId : checkedIds) {
                Chip chip = group.findViewById(checkedId);
                if (chip != null) {
                    binding.feedbackRating.setText(chip.getText());
                }
            }
        });


        // Opens the fare breakdown screen and passes the whole trip as the "tripHistory" extra.
        // Nothing happens until a trip has loaded.
        binding.ivFareDetails.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (currentTrip != null) {
                    Intent i = new Intent(FareActivity.this, FareDetailsActivity.class);
                    i.putExtra("tripHistory", currentTrip);
                    startActivity(i);
                }
            }
        });

        // Both the rating frame and the comment label reveal the same rating panel.
        // ratingSkipButton, ratingDoneButton (after the driver update succeeds) and onBackPressed
        // hide it again.
        binding.frameRating.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (currentTrip != null) {
                    binding.fareRatingView1.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.comment.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (currentTrip != null) {
                    binding.fareRatingView1.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.recancel.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
            }
        });

        updateTripData();
        setLocalizeData();
    }

    /**
     * Builds one selectable chip per entry of the "feedback_options" setting, which is split on
     * the '|' character and then reversed. For example, "Late|Rude|Great" becomes chips in the
     * order Great, Rude, Late. Collections.reverse works on the list from Arrays.asList because it
     * only sets elements and never resizes the list.
     */
    private void setupRatingOptions() {
        String fbOptions = controller.getSettingsValueForKeyEmpty("feedback_options");
        List<String> options = Arrays.asList(fbOptions.split("\\|"));
        Collections.reverse(options);
        for (var option : options) {
            Chip chip = (Chip) getLayoutInflater().inflate(R.layout.layout_chip_group_item,
                    binding.cgFeedbackOptions, false);
            // Each chip needs a generated id, because the checked-state listener finds the chip by
            // the id that the ChipGroup reports.
            int id = ViewCompat.generateViewId();
            chip.setId(id);
            chip.setText(Localizer.getLocalizerString(option));
            binding.cgFeedbackOptions.addView(chip);
        }
    }

    /**
     * Sends the driver a push for the given trip status. The driver's device token goes under the
     * key "android" or "ios", depending on whether the device type equals "Android" (ignoring
     * case). A sound file is added only when the driver's isEvn flag is set. A message text is
     * sent only for "Initiated", which uses the pay-by-cash text; every other status sends an
     * empty message. The response is ignored.
     */
    public void sendNotificationToDriver(String status) {
        if (currentTrip != null && currentTrip.getDriver() != null) {
            boolean isAndroid = currentTrip.getDriver().getD_device_type().equalsIgnoreCase("Android");
            Map<String, String> params = new HashMap<>();
            params.put("trip_id", currentTrip.getTripId());
            params.put("trip_status", status);
            if (currentTrip.getDriver().isEvn()) {
                params.put("sound", Utils.getSoundFileFromStatus(status));
            }
            if (isAndroid) {
                params.put("android", currentTrip.getDriver().getD_device_token());
            } else {
                params.put("ios", currentTrip.getDriver().getD_device_token());
            }
            String str = status.equalsIgnoreCase("Initiated") ? Localizer.getLocalizerString("trip_noti_msg_pay_by_cash") : "";
            params.put("message", str);
            WebService.executeRequest(this, params, "https://app.rides.example/api/v1/push2/driver-android-ios-push-notification", false, (data1, isSuccess, error) -> {
                // Not to do anything.
            });
        }
    }

    /**
     * Sets up the static views: the rating panel starts hidden, both rating bars are tinted, and
     * every button handler is attached. Most handlers do nothing until currentTrip is non-null.
     */
    private void initViews() {
        binding.fareRatingView1.setVisibility(View.GONE);
        ((LayerDrawable) binding.ratingBarDriver.getProgressDrawable()).getDrawable(2).setColorFilter(getResources().getColor(R.color.yellow_color), PorterDuff.Mode.SRC_ATOP);

        ((LayerDrawable) binding.fareRatingbar.getProgressDrawable()).getDrawable(2).setColorFilter(getResources().getColor(R.color.yellow_color), PorterDuff.Mode.SRC_ATOP);

        binding.recancel.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
            }
        });

        binding.recancel.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
            }
        });

        // Sends the tip only when the text, after Utils.getUSNumber, parses to a positive number.
        // An empty field and a value of zero or less both show the same enter-amount toast.
        binding.btnAddTip.setOnClickListener(view -> {
            String newText = Utils.getUSNumber(binding.etTipAmount.getText().toString());

            if (!newText.isEmpty()) {
                if (Float.parseFloat(newText) > 0) {
                    addTipAmountToTrip(newText);
                } else {
                    Toast.makeText(this, Localizer.getLocalizerString("k_r1_s6_please_enter_amount"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, Localizer.getLocalizerString("k_r1_s6_please_enter_amount"), Toast.LENGTH_SHORT).show();
            }
        });
        // Toggles the tip entry area. Opening it also shows the keyboard on the amount field, and
        // closing it hides the keyboard.
        binding.tvAddTip.setOnClickListener(view -> {
            binding.etTipAmount.requestFocus();
            binding.etTipAmount.setFocusable(true);

            if (binding.layoutTip.getVisibility() == View.GONE) {
                binding.layoutTip.setVisibility(View.VISIBLE);
                Utils.showKeyboard(this, binding.etTipAmount);
            } else {
                Utils.hideKeyboard(this);
                binding.layoutTip.setVisibility(View.GONE);
            }
        });

        // Keeps the tip input to at most two decimals and gives a leading dot a zero. For example,
        // "12.345" becomes "12.34" and ".5" becomes "0.5". Each setText runs afterTextChanged
        // again, but the corrected text has no leading dot and at most two decimals, so the second
        // pass changes nothing.
        binding.etTipAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (str.contains(".")) {
                    // Handle case where input starts with '.'
                    boolean startsWithDot = str.startsWith(".");
                    if (startsWithDot) {
                        str = "0" + str; // Convert ".50" to "0.50"
                    }
                    // String.split drops trailing empty parts, so "5." gives just ["5"]. That is
                    // why the decimal part falls back to an empty string when there is only one
                    // part.
                    String[] parts = str.split("\\.");
                    String integralPart = parts[0];
                    String decimalPart = parts.length > 1 ? parts[1] : "";
                    if (decimalPart.length() > 2) {
                        // Format to two decimal places if there are more than two
                        String formattedString = integralPart + "." + decimalPart.substring(0, 2);
                        binding.etTipAmount.setText(formattedString);
                        binding.etTipAmount.setSelection(formattedString.length());  // Move cursor to end
                    } else if (startsWithDot) {
                        // Update the field with corrected format (e.g., "0.50") if it was ".50"
                        binding.etTipAmount.setText(str);
                        binding.etTipAmount.setSelection(str.length());  // Move cursor to end
                    }
                }
            }
        });

        binding.tvEditProfile.setText(Localizer.getLocalizerString("k_15_s6_edit_profile"));
        binding.tvEditProfile.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                Intent intent = new Intent(FareActivity.this, ProfileActivity.class);
                startActivity(intent);
            }
        });

        // The bottom action buttons are all wrapped in DebouncedOnClickListener and all ignore
        // taps until currentTrip is loaded. goFareHome therefore cannot clear the trip before one
        // was ever shown.
        binding.fareGoHome.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (currentTrip != null) {
                    goFareHome(v);
                }
            }
        });

        binding.fareGoFareReview.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (currentTrip != null) {
                    goFareReview();
                }
            }
        });

        binding.fareSubmitButton.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (currentTrip != null) {
                    fareSubmitButton(v);
                }
            }
        });

        binding.farePromocode.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (currentTrip != null) {
                    farePromoCode(v);
                }
            }
        });

        binding.addToFavorite.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (currentTrip != null) {
                    addToFavorite(v);
                }
            }
        });

        binding.fareRatingSkip.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (currentTrip != null) {
                    ratingSkipButton(v);
                }
            }
        });

        binding.fareApplyPromo.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (currentTrip != null) {
                    fareApplyPromoCode(v);
                }
            }
        });

        binding.fareRatingDone.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (currentTrip != null) {
                    ratingDoneButton(v);
                }
            }
        });
    }

    /**
     * The whole tip block is shown or hidden by WebService.check("etp"). If the trip already has a
     * tip, the added amount is shown and the entry is hidden. Otherwise the entry is cleared once
     * payment is initiated or completed, and the "add tip" link appears only while the flag is on
     * and payment counts as failed but not initiated. For example, an empty pay status counts as
     * failed, so the link shows if the flag is on.
     */
    private void setupTip() {
        boolean enableTipConfig = WebService.check("etp");
        binding.layoutAddTip.setVisibility(enableTipConfig ? View.VISIBLE : View.GONE);

        if (currentTrip != null) {
            // trip_tip must be a numeric string. A value of "0" falls through to the branch
            // without a tip.
            float trip_tip = Float.parseFloat(currentTrip.getTrip_tip());

            if (trip_tip > 0) {
                binding.tvAddTip.setVisibility(View.GONE);
                binding.etTipAmount.setText("");
                binding.layoutTip.setVisibility(View.GONE);

                binding.addedTipText.setVisibility(View.VISIBLE);
                binding.addedTipText.setText(String.format("%s: %s", Localizer.getLocalizerString("k_16_s8_added_tip"), controller.formatAmmountWithCurrencyUnit(trip_tip, currentTrip.getCity_id())));
            } else {
                binding.addedTipText.setVisibility(View.GONE);

                if (isPaymentInitiated() || isPaymentCompleted()) {
                    binding.etTipAmount.setText("");
                    binding.layoutTip.setVisibility(View.GONE);
                }
                binding.tvAddTip.setVisibility(enableTipConfig && isPaymentFailed() && !isPaymentInitiated() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Mirrors setupTip for promo codes. A positive trip_promo_amt shows the applied code and
     * amount and hides the entry. Otherwise the "have a promo code" link is offered only for a
     * trip that is not cancelled, whose payment counts as failed and is not initiated.
     */
    private void setupPromo() {
        if (currentTrip != null) {
            float trip_promo_amt = Float.parseFloat(currentTrip.getTrip_promo_amt());

            if (trip_promo_amt > 0) {
                binding.farePromocode.setVisibility(View.GONE);
                binding.promoCodeDescription.setText(String.format("%s(%s) : %s", Localizer.getLocalizerString("k_r15_s9_promo_cde_applied"),
                        currentTrip.getTripPromoCode(), controller.formatAmmountWithCurrencyUnit(trip_promo_amt, currentTrip.getCity_id())));
                binding.promoCodeDescription.setVisibility(View.VISIBLE);
                binding.fareEtPromocode.setError("");
                binding.farePromoLayout.setVisibility(View.GONE);
            } else {
                binding.promoCodeDescription.setVisibility(View.GONE);

                // Example: trip status "completed", pay status "Failed" and isCancelled "0" leave
                // all three hide conditions false, so the link is shown. Pay status "Initiated"
                // hides it.
                binding.farePromocode.setVisibility((currentTrip.getIsCancelled().equalsIgnoreCase("1") || !isPaymentFailed()) || isPaymentInitiated() ? View.GONE : View.VISIBLE);

                if (isPaymentInitiated() || isPaymentCompleted()) {
                    binding.fareEtPromocode.setError("");
                    binding.farePromoLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Every label is taken from Localizer here, so this runs after updateTripData has set the
     * data-driven texts.
     */
    private void setLocalizeData() {
        binding.textView14.setText(Localizer.getLocalizerString("k_1_s8_fare_summary"));
        binding.payableText.setText(Localizer.getLocalizerString("k_2_s8_amount_payable"));

        binding.msaTvPickup.setText(Localizer.getLocalizerString("k_1_s11_pickup_n_loc"));
        binding.msaTvDrop.setText(Localizer.getLocalizerString("k_11_s8_search_drop_location"));

        binding.tvFareDistance.setText(Localizer.getLocalizerString("k_3_s8_distance"));
        binding.tvFareDuration.setText(Localizer.getLocalizerString("k_4_s8_duration"));

        binding.farePromocode.setText(Localizer.getLocalizerString("k_r7_s9_hve_promo_code"));
        binding.comment.setText(Localizer.getLocalizerString("k_7_s8_comment"));

        binding.tvPaymentInitiated.setText(Localizer.getLocalizerString("k_6_s4_a1_wtng_pymnt_initd"));

        binding.fareSubmitButton.setText(Localizer.getLocalizerString("k_r9_s9_pay_now"));
        binding.fareGoFareReview.setText(Localizer.getLocalizerString("k_5_s8_fare_review"));

        binding.addToFavorite.setText(Localizer.getLocalizerString("k_s10_ad_fav_dvrs"));
        binding.addToFavoriteMsg.setText(Localizer.getLocalizerString("k_s10_ad_fav_dvrs_msg"));
        binding.tvFareRateDriver.setText(Localizer.getLocalizerString("k_r32_s9_rate_driver"));

        binding.fareRatingSkip.setText(Localizer.getLocalizerString("k_22_s8_skip"));
        binding.fareRatingDone.setText(Localizer.getLocalizerString("k_23_s8_done"));

        binding.feedbackRating.setHint(Localizer.getLocalizerString("k_21_s8_feedback"));

        binding.fareGoHome.setText(Localizer.getLocalizerString("k_r30_s9_home"));

        binding.fareApplyPromo.setText(Localizer.getLocalizerString("k_r45_s3_apply"));
        binding.fareEtPromocode.setHint(Localizer.getLocalizerString("k_r49_s3_enter_valid_promo_code"));

        binding.btnAddTip.setText(Localizer.getLocalizerString("k_16_s8_add_tip"));
        binding.tvAddTip.setText(Localizer.getLocalizerString("k_r7_s9_want_add_tip"));
        binding.etTipAmount.setHint(Localizer.getLocalizerString("k_3_s18_entr_amt"));

        binding.tvSenderNameLabel.setText(Localizer.getLocalizerString("k_r11_s9_sender_name"));
        binding.tvCategoryLabel.setText(Localizer.getLocalizerString("k_31_s7_ctgry"));
        binding.tvDriverNameLabel.setText(Localizer.getLocalizerString("k_9_s11_driver_name"));

        binding.tvPickupDeliveryLabel.setText(Localizer.getLocalizerString("k_10_s8_pickup_nd_location"));

        // Pulses the "waiting for payment" label's alpha from 1 to 0.4 and back, every 800 ms. It
        // repeats without end because of the INFINITE count and REVERSE mode, and it runs whether
        // or not the label is visible.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.tvPaymentInitiated, "alpha", 1f, 0.4f);
        objectAnimator.setDuration(800);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.start();
    }

    /**
     * Writes the tip onto the trip with a trip-update request. On success the entry is cleared and
     * hidden, and a silent reload brings back the new trip_tip, which setupTip then shows as the
     * added tip. On failure the typed amount stays in the field so the user can retry. The
     * progress spinner is hidden in both cases.
     */
    private void addTipAmountToTrip(String newText) {
        String tripId = currentTrip != null && currentTrip.getTripId() != null ? currentTrip.getTripId() : null;

        if (tripId == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("trip_id", tripId);
        params.put("trip_tip", newText);
        params.put("api_key", controller.getLoggedUser().getApi_key());

        showProgress();
        WebService.executeRequest(this, params, "https://app.rides.example/api/v1/tripapi/updatetrip?", (data, isSuccess, error) -> {
            hideProgress();
            if (isSuccess) {
                binding.etTipAmount.setText("");
                binding.layoutTip.setVisibility(View.GONE);
                getTripStatus(false);
            }
        });
    }

    /**
     * The central redraw, called after every load. If the trip's category is not cached yet, it
     * fetches categories and returns; getCategories calls this method again once that succeeds. If
     * there is no trip at all, getTripStatus(true) reloads from the stored response. Otherwise it
     * fills the tip, promo and favourite sections, then either the delivery layout or the ride
     * layout, then the rating, and finally picks the before-payment or after-payment layout.
     */
    private void updateTripData() {
        currentTrip = controller.getCurrentTrip();

        if (currentTrip != null) {
            // A new payment view is built on every redraw, so it always refers to the latest trip
            // object.
            tripPaymentView = new TripPaymentView(this, this, currentTrip, binding.tripPaymentPopupIncludeId);
            if (controller.getCategoryActorFromId(currentTrip.getCategory_id()) == null) {
                getCategories(currentTrip);
                return;
            }

            setupFavDriver();
            setupTip();
            setupPromo();

            isReciever = false;
            if (currentTrip.getIs_delivery().equalsIgnoreCase("1")) {
                binding.detailsLayout.setVisibility(View.GONE);
                binding.deliveryLayout.setVisibility(View.VISIBLE);

                // If a leg's receiver is the logged-in user, the cost shown is that leg's amount
                // alone and the loop stops. Otherwise the legs' amounts are added up. For example,
                // legs of 10.00 and 5.50 with no match show 15.50. If the second leg matches, the
                // label shows 10.00 after the first pass and then 5.50.
                if (tripMaster != null && tripMaster.getTrips() != null) {
                    double totalCost = 0.0;
                    for (int i = 0; i < tripMaster.getTrips().size(); i++) {
                        TripHistory trip = tripMaster.getTrips().get(i);

                        if (trip.getReceiverId().equals(controller.getLoggedUser().getUserId())) {
                            totalCost = Double.parseDouble(trip.getTripPayAmount());
                            binding.costValue.setText(controller.formatAmmountWithCurrencyUnit(String.valueOf(totalCost), currentTrip.getCity_id()));
                            deliveryId = trip.getTripId();
                            isReciever = true;
                            break;
                        } else {
                            isReciever = false;
                            totalCost += Double.parseDouble(trip.getTripPayAmount());
                            binding.costValue.setText(controller.formatAmmountWithCurrencyUnit(String.valueOf(totalCost), currentTrip.getCity_id()));
                        }
                    }

                    // The list adapter is rebuilt from tripMaster on each redraw, so the rows
                    // always match the latest delivery record.
                    DeliveryAdapter deliveryAdapter = new DeliveryAdapter(tripMaster.getTrips(), this, null);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                    binding.deliveryList.setLayoutManager(linearLayoutManager);
                    binding.deliveryList.setAdapter(deliveryAdapter);
                }
                binding.serviceNameDelivery.setText(currentTrip.getCat_name());
                binding.senderNameDelivery.setText(controller.getLoggedUser().getUName(false));
                binding.pickupNameDelivery.setText(Utils.getFromLocationText(currentTrip));
                if (currentTrip.getDriver() != null) {
                    binding.driverNameDelivery.setText(String.format("%s", currentTrip.getDriver().getD_name(false)));
                }
            } else {
                binding.deliveryLayout.setVisibility(View.GONE);
                binding.alreadyPaid.setVisibility(View.GONE);
                binding.detailsLayout.setVisibility(View.VISIBLE);

                // The connector line and the drop row are hidden together when the trip has no
                // drop location.
                boolean hasDrop = Utils.isDropAvailable(currentTrip);
                if (hasDrop) {
                    binding.lin.setVisibility(View.VISIBLE);
                    binding.droplay.setVisibility(View.VISIBLE);
                } else {
                    binding.lin.setVisibility(View.GONE);
                    binding.droplay.setVisibility(View.GONE);
                }

                binding.pickupLocation.setText(Utils.getFromLocationText(currentTrip));
                binding.dropLocation.setText(Utils.getToLocationText(currentTrip));
                // tripTotalTime must parse as a long, which is then handed to
                // Utils.getDurationText for display.
                binding.duration.setText(Utils.getDurationText(Long.parseLong(currentTrip.getTripTotalTime())));
                binding.distance.setText(controller.formatDistanceWithUnit(currentTrip.getTripDistance(), currentTrip.getCity_id()));
                binding.costValue.setText(controller.formatAmmountWithCurrencyUnit(currentTrip.getTripPayAmount(), currentTrip.getCity_id()));
            }

            // A receiver sees the rating stored on their own leg. Both a Java null and the text
            // "null" count as unrated and leave the bars unchanged.
            String rating = isReciever ? currentTrip.getRec_rating() : currentTrip.getTripRating();
            if (rating != null && !rating.equalsIgnoreCase("null")) {
                binding.ratingBarDriver.setRating(Float.parseFloat(rating));
                binding.fareRatingbar.setRating(Float.parseFloat(rating));
            }

            // A receiver's leg counts as paid when it is prepaid or its pay status is "Paid".
            // Prepaid legs show "paid", and otherwise paid legs show "already paid". Unpaid legs
            // show an orange "not paid yet" label and keep the pay flow open.
            if (isReciever) {
                binding.alreadyPaid.setVisibility(View.VISIBLE);
                boolean isPaid = isPaidForDelivery();
                boolean isPrepaid = isPrePaidForDelivery();
                if (isPaid) {
                    if (isPrepaid) {
                        binding.alreadyPaid.setText(Localizer.getLocalizerString("k_12_s8_paid"));
                    } else {
                        binding.alreadyPaid.setText(Localizer.getLocalizerString("k_12_s8_already_paid"));
                    }
                    binding.alreadyPaid.setTextColor(
                            getResources().getColor(R.color.green));

                    setupLayoutAfterPayment();
                } else {
                    binding.alreadyPaid.setText(Localizer.getLocalizerString("k_14_s8_not_pay_yet"));
                    binding.alreadyPaid.setTextColor(
                            getResources().getColor(R.color.orange));

                    setupLayoutBeforePayment();
                }
            } else {
                String tripPayStatus = currentTrip.getTripPayStatus();
                // For a "paid_cancel" trip, an open payment view is asked to refresh its cash
                // payment status.
                if (currentTrip.getTripStatus().equalsIgnoreCase("paid_cancel")) {
                    if (tripPaymentView != null && tripPaymentView.isShowing()) {
                        tripPaymentView.updateCashPaymentStatus();
                    }
                }

                // The layout is chosen in this order. First, a failed payment shows the pay
                // button. Next, a "Paid" status or a zero amount finishes the flow. Anything else
                // shows the pay button or the waiting label. For example, pay status "Initiated"
                // with amount 12.00 shows the waiting label, while "Initiated" with amount 0 goes
                // to the after-payment layout.
                if (isPaymentFailed()) {
                    setupLayoutBeforePayment();
                } else if (tripPayStatus.equalsIgnoreCase("Paid")
                        || (Double.parseDouble(currentTrip.getTripPayAmount()) == 0)) {
                    setupLayoutAfterPayment();
                } else {
                    setupLayoutBeforePayment();
                }
            }
        } else {
            getTripStatus(true);
        }
    }

    /**
     * Treats a null or empty pay status, a "Failed" status, or a trip status of "paid_cancel" as
     * failed. A paid_cancel trip therefore always counts as failed, even when its pay status says
     * otherwise.
     */
    private boolean isPaymentFailed() {
        String payStatus = currentTrip.getTripPayStatus();
        return (Utils.isNullOrEmpty(payStatus) || payStatus.equalsIgnoreCase("Failed")) || currentTrip.getTripStatus().equalsIgnoreCase("paid_cancel");
    }

    /**
     * True only for pay status "Initiated" on a trip whose status is not "paid_cancel", so a
     * paid_cancel trip never counts as initiated.
     */
    private boolean isPaymentInitiated() {
        return !currentTrip.getTripStatus().equalsIgnoreCase("paid_cancel") && (!Utils.isNullOrEmpty(currentTrip.getTripPayStatus())
                && currentTrip.getTripPayStatus().equalsIgnoreCase("Initiated"));
    }

    /**
     * Checks only the pay status. It does not look at the trip status.
     */
    private boolean isPaymentCompleted() {
        return !Utils.isNullOrEmpty(currentTrip.getTripPayStatus()) && currentTrip.getTripPayStatus().equalsIgnoreCase("Paid");
    }

    /**
     * Loads every leg of the trip's master trip for this user. On success it stores the result in
     * tripMaster and redraws, which fills in the delivery total and the receiver state.
     * getTripStatus calls this after each successful load, including for trips that are not
     * deliveries.
     */
    private void getDeliveries(boolean showProgress) {
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("m_trip_id", currentTrip.getM_trip_id());
        params.put("user_id", controller.getLoggedUser().getUserId());

        if (showProgress) {
            showProgress();
        }

        WebService.executeRequest(this, params, "https://app.rides.example/api/v1/mtripapi/getmtrips", (data, isSuccess, error) -> {
            if (showProgress) {
                hideProgress();
            }
            if (isSuccess) {
                tripMaster = TripMaster.parseTripMaster(data.toString());
                updateTripData();
            }
        });
    }

    /**
     * The parameter shadows the field of the same name. The category response is saved in
     * preferences before updateTripData runs again, so that redraw checks the category lookup
     * again. Nothing is done if there is no logged-in user or the request fails.
     */
    private void getCategories(TripHistory currentTrip) {
        if (controller == null || controller.getLoggedUser() == null) return;
        User user = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("city_id", currentTrip.getCity_id());

        controller.getCategories(this, params, false, (data, isSuccess, error) -> {
            if (isSuccess) {
                controller.pref.setCatagoryResponce(data.toString());
                updateTripData();
            }
        });
    }

    /**
     * Finds the leg whose id matches deliveryId, ignoring case. If deliveryId is still null,
     * equalsIgnoreCase(null) is false for every leg, so the result is false.
     */
    private boolean isPaidForDelivery() {
        if (tripMaster != null && tripMaster.getTrips() != null) {
            for (var trip : tripMaster.getTrips()) {
                if (trip.getTripId().equalsIgnoreCase(deliveryId)) {
                    if (trip.getIsPrepaid().equalsIgnoreCase("1") || trip.getTripPayStatus().equalsIgnoreCase("Paid")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean isPrePaidForDelivery() {
        if (tripMaster != null && tripMaster.getTrips() != null) {
            for (var trip : tripMaster.getTrips()) {
                if (trip.getTripId().equalsIgnoreCase(deliveryId)) {
                    if (trip.getIsPrepaid().equalsIgnoreCase("1")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Refreshes the rider profile every time the screen is resumed, and listens for local
     * broadcasts with the "some_custom_id" action only while resumed. onPause unregisters the
     * receiver again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        reSignIn();
        LocalBroadcastManager.getInstance(this).registerReceiver(mNotificationReceiver, new IntentFilter("some_custom_id"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // The unregister call is wrapped so that any failure there cannot stop onPause.
            // clearTripAndGoToHomePage also unregisters the receiver before leaving.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Polling runs only between onStart and onStop, so a hidden screen makes no status
        // requests.
        repeatTimerManager.startRepeatCall();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            repeatTimerManager.stopRepeatCall();
        } catch (Exception e) {
        }
    }

    /**
     * Saves a freshly parsed profile as the logged-in user. The network toast is shown only when
     * the call fails without an error object.
     */
    private void reSignIn() {
        showProgress();
        controller.getUserProfile((data, isSuccess, error) -> {
            hideProgress();
            if (isSuccess) {
                User user = User.parse(data.toString());
                if (user != null) {
                    controller.saveLoggedUser(user);
                }
            } else {
                if (error == null) {
                    Toast.makeText(this, Localizer.getLocalizerString("k_r13_s6_net_error"), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Re-reads the trip from the stored trip response rather than from the controller. If that
     * cannot be parsed, the screen leaves for home. Otherwise it fetches the trip by id. The
     * result replaces currentTrip and the controller's copy, redraws the screen and reloads the
     * delivery legs. isFirstCall decides whether a spinner is shown, both here and in
     * getDeliveries. Timer-driven calls pass false.
     */
    private void getTripStatus(boolean isFirstCall) {
        currentTrip = ParseJson.getTripDetails(controller.pref.getTripResponce());

        if (currentTrip == null) {
            clearTripAndGoToHomePage();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("trip_id", currentTrip.getTripId());

        if (isFirstCall) {
            showProgress();
        }

        WebService.executeRequest(this, params, "https://app.rides.example/api/v1/tripapi/gettrips?", false, (data, isSuccess, error) -> {
            if (isFirstCall) {
                hideProgress();
            }

            // The next poll is scheduled before the success check, so a failed request still leads
            // to a later retry.
            repeatTimerManager.setTimerForRepeat();
            if (isSuccess) {
                try {
                    currentTrip = ParseJson.getTripDetails(data.toString());
                    controller.setCurrentTrip(currentTrip);

                    if (currentTrip == null) {
                        clearTripAndGoToHomePage();
                        return;
                    }

                    updateTripData();
                    getDeliveries(isFirstCall);

                    try {
                        // The keyboard is dismissed only when neither the tip area nor the promo
                        // area is visible and something has focus. Typing in those fields is
                        // therefore not cut off by a poll.
                        if (currentTrip != null && binding.layoutAddTip.getVisibility() != View.VISIBLE && binding.layoutPromo.getVisibility() != View.VISIBLE && getCurrentFocus() != null) {
                            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e1) {
                    clearTripAndGoToHomePage();
                }
            }
        });
    }

    /**
     * With the "efd" check on, the add-to-favourites row shows unless controller.isFavDriver
     * reports the trip's driver as a favourite. When there is no driver, the empty id "" is the
     * one checked.
     */
    private void setupFavDriver() {
        boolean enable = WebService.check("efd");
        if (enable) {
            String driverId = (currentTrip != null && currentTrip.getDriver() != null) ? currentTrip.getDriver().getDriver_id() : "";
            binding.layoutAddToFavourite.setVisibility(!controller.isFavDriver(driverId) ? View.VISIBLE : View.GONE);
        } else {
            binding.layoutAddToFavourite.setVisibility(View.GONE);
        }
    }

    /**
     * The broadcast's own extras are not read. The push data is taken from
     * controller.getRemoteMessageData after the push flag is cleared.
     */
    protected BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            controller.setPush(false);
            handleOnPick();
        }
    };

    /**
     * Reacts to the trip_status value of the last push. "completed" and unknown statuses do
     * nothing. "paid_cancel" reloads the trip with a spinner. "Cash", "paid" and
     * "declined_payment" show a dialog, close any open payment view and reload silently. The
     * dialog text is the push's "price" value used as a Localizer key, or the payment-success text
     * when that is missing. For example, "paid" without a price shows the payment-success message.
     */
    private void handleOnPick() {
        Map<String, String> data = controller.getRemoteMessageData();

        String alert = data.get("trip_status");
        String price = data.get("price");

        if (alert == null) return;

        if (alert.equals("completed")) {
            // Completed trips need no handling here.
        } else if (alert.equals("paid_cancel")) {
            getTripStatus(true);
        } else {
            if (alert.equalsIgnoreCase("Cash")
                    || alert.equalsIgnoreCase("paid")
                    || alert.equalsIgnoreCase("declined_payment")) {
                String message = data.get("price");
                if (alert.equalsIgnoreCase("declined_payment")) {
                    if (!Utils.isNullOrEmpty(message)) {
                        showdialog(Localizer.getLocalizerString(message));
                    } else {
                        message = Utils.isNullOrEmpty(price) ? Localizer.getLocalizerString("k_r16_s9_amt_paid_success") : Localizer.getLocalizerString(price);
                        showdialog(message);
                    }
                } else {
                    message = Utils.isNullOrEmpty(price) ? Localizer.getLocalizerString("k_r16_s9_amt_paid_success") : Localizer.getLocalizerString(price);
                    showdialog(message);
                }

                if (tripPaymentView != null && tripPaymentView.isShowing()) {
                    tripPaymentView.hide();
                }

                getTripStatus(false);
            }
        }
    }

    /**
     * A one-button alert: the title view, the No button and the separator are hidden, and OK only
     * dismisses. The local binding shadows the activity's field. The dialog is not shown if the
     * activity is finishing.
     */
    private void showdialog(String message) {
        Dialog dialogs = new Dialog(this);
        AlertPopupLayoutBinding binding = AlertPopupLayoutBinding.inflate(getLayoutInflater());
        dialogs.setContentView(binding.getRoot());
        dialogs.getWindow().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(R.color.transparent)));
        dialogs.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        Window window = dialogs.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        binding.tvNotification.setVisibility(View.GONE);
        binding.noBtn.setVisibility(View.GONE);
        binding.viewSaprator.setVisibility(View.GONE);
        binding.yesBtn.setText(Localizer.getLocalizerString("k_r8_s8_ok"));

        // Building this dialog always stores "completed" as the trip status in preferences,
        // whatever the message says.
        controller.pref.setTripStatus("completed");

        binding.tvMessage.setText(Localizer.getLocalizerString(message));


        binding.yesBtn.setOnClickListener(view -> {
            dialogs.dismiss();
        });
        if (!isFinishing()) {
            dialogs.show();
        }

    }

    public void goFareReview() {
        if (currentTrip != null && currentTrip.getTripId() != null) {
            TripDetailsDialog tripDetailsDialog = new TripDetailsDialog(this, currentTrip, false);
            tripDetailsDialog.show();
        }
    }

    /**
     * Adds the trip's driver to the rider's favourites. Success is recognised only when the JSON
     * "response" field is a real boolean true; a string "true" or a missing field ends silently.
     * The button is then relabelled and disabled so it cannot be sent twice.
     */
    public void addToFavorite(View view) {
        if (!controller.net_connection_check()) return;
        if (controller.getLoggedUser() == null || currentTrip == null || currentTrip.getDriver() == null)
            return;
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApi_key());
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("driver_id", currentTrip.getDriver().getDriver_id());

        String addFavDriver = "https://app.rides.example/api/v1/favouritedriverapi/addfavourite";

        WebService.executeRequest(this, params, addFavDriver, (data, isSuccess, error) -> {
            Log.d(TAG, "onApiResponseListener: " + data);
            if (isSuccess) {
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    if (!jsonObject.has("response") || !(jsonObject.get("response") instanceof Boolean) || !jsonObject.getBoolean("response"))
                        return;
                    Toast.makeText(this, Localizer.getLocalizerString("k_s10_ad_fav_dvrs_sus"), Toast.LENGTH_SHORT).show();
                    binding.addToFavorite.setText(Localizer.getLocalizerString("k_5_s8_added_to_fav"));
                    binding.addToFavorite.setEnabled(false);
                } catch (Exception e) {
                    Log.e(TAG, "addToFavorite: " + e.getMessage(), e);
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        if (binding.fareRatingView1.getVisibility() == View.VISIBLE) {
            binding.fareRatingView1.setVisibility(View.GONE);
            return;
        }

        if (binding.drawerLayout.isDrawerOpen(binding.rv)) {
            binding.drawerLayout.closeDrawer(binding.rv);
        }
    }

    public void goFareHome(View view) {
        clearTripAndGoToHomePage();
    }

    /**
     * Ends the trip session. It unregisters the push receiver and stops polling so that no late
     * response redraws this screen. It blanks every stored trip key, with log data reset to an
     * empty JSON array, clears the controller's trip and push flag, and then opens the home
     * screen. NEW_TASK together with CLEAR_TASK removes the existing back stack, and finish closes
     * this activity.
     */
    private void clearTripAndGoToHomePage() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver);
        controller.pref.setTripStatus("");
        repeatTimerManager.stopRepeatCall();
        controller.pref.setDeliveryList("");
        controller.pref.setTripResponce("");
        controller.pref.setLogData("[]");
        controller.pref.setTripId("");
        controller.pref.setDELIVERY_ID("");

        controller.pref.setEstimatedDetails("");
        controller.pref.setTripRunningStatus(false);
        controller.setCurrentTrip(null);
        controller.setPush(false);

        Intent intent = new Intent(FareActivity.this, Utils.getHomeScreenClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Sends the trip rating and then the driver's new average. Example: a driver rated 4.0 over 9
     * ratings who gets a 5 gives (4.0 × 9 + 5) / 10 = 4.1 with a count of 10. If the count does
     * not parse, it stays 0 and the new rating becomes the average. The rating panel is hidden
     * only when the driver update succeeds.
     */
    public void ratingDoneButton(View view) {
        if (!controller.net_connection_check()) return;
        if (currentTrip == null || currentTrip.getDriver() == null) return;
        showProgress();
        float rating = binding.fareRatingbar.getRating();
        float total_rating = 0f;
        int total_rating_count = 0;
        if (currentTrip.getDriver().getD_rating() != null) {
            try {
                total_rating = Float.parseFloat(currentTrip.getDriver().getD_rating());
                total_rating_count = Integer.parseInt(currentTrip.getDriver().getD_rating_count());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Adding 1.0 to the count makes the division floating-point, so a count of 0 still divides
        // by 1.
        float totalUserRating = (float) ((total_rating * total_rating_count) + rating);
        float newAverageUserRating = (float) (totalUserRating / (total_rating_count + 1.0));

        String message = binding.feedbackRating.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("d_rating", String.valueOf(newAverageUserRating));
        params.put("d_rating_count", String.valueOf(total_rating_count + 1));
        // The driver update is sent with the driver's own api key taken from the trip's driver
        // object, not the rider's key.
        params.put("api_key", currentTrip.getDriver().getApiKey());
        params.put("driver_id", currentTrip.getDriver().getDriverId());

        HashMap<String, String> params1 = new HashMap<>();
        // A receiver's score goes into the rec_ fields and anyone else's into the trip_ fields,
        // matching how updateTripData reads the rating back.
        if (isReciever) {
            params1.put("rec_rating", String.valueOf(rating));
            params1.put("rec_feedback", message);
        } else {
            params1.put("trip_rating", String.valueOf(rating));
            params1.put("trip_feedback", message);
        }

        updateTripRating(params1);
        binding.ratingBarDriver.setRating(rating);

        WebService.executeRequest(this, params, "https://app.rides.example/api/v1/driverapi/updatedriverprofile?", (data, isSuccess, error) -> {
            hideProgress();
            if (isSuccess) {
                binding.fareRatingView1.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Adds the rider's key, the trip id and the driver id to the map the caller built, then posts
     * the trip update. On failure the raw error is shown as a toast. This request runs
     * independently of the driver profile update.
     */
    public void updateTripRating(HashMap<String, String> params1) {
        params1.put("api_key", controller.getLoggedUser().getApiKey());
        params1.put("trip_id", currentTrip.getTripId());
        params1.put("driver_id", currentTrip.getDriver().getDriver_id());

        System.out.println("tripRating update : " + params1.keySet());
        WebService.executeRequest(this, params1, "https://app.rides.example/api/v1/tripapi/updatetrip?", (data, isSuccess, error) -> {
            if (!isSuccess) {
                Toast.makeText(this, "" + error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * An empty code only shows an inline error. Otherwise the code is sent for validation and the
     * error is cleared straight away; applyPromoCode sets the error again if validation fails.
     */
    public void fareApplyPromoCode(View view) {
        if (binding.fareEtPromocode.getText().toString().length() == 0) {
            String errorText = Localizer.getLocalizerString("k_r49_s3_plz_enter_valid_promo_code");
            binding.fareEtPromocode.setError(errorText);
        } else {
            applyPromoCode(binding.fareEtPromocode.getText().toString());
            binding.fareEtPromocode.setError(null);

            try {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(binding.fareEtPromocode.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Toggles the promo entry area. Opening it focuses the field and shows the keyboard, and
     * closing it hides the keyboard.
     */
    public void farePromoCode(View view) {

        if (binding.farePromoLayout.getVisibility() == View.GONE) {
            binding.farePromoLayout.setVisibility(View.VISIBLE);
            binding.fareEtPromocode.requestFocus();
            binding.fareEtPromocode.setFocusable(true);
            Utils.showKeyboard(this, binding.fareEtPromocode);

        } else {
            Utils.hideKeyboard(this);
            binding.farePromoLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Closes the rating panel without sending any rating.
     */
    public void ratingSkipButton(View view) {
        binding.fareRatingView1.setVisibility(View.GONE);
    }

    /**
     * Wallet counts only when the "ewl" check passes and the city options contain "wallet"; card
     * counts when they contain "stripe". A cancelled, paid_cancel, driverless or status-less trip
     * with neither of these gets the contact-admin popup instead of the payment view. For example,
     * a paid_cancel trip whose options are just "cash" gets the popup.
     */
    public void fareSubmitButton(View view) {
        if (!controller.net_connection_check()) return;
        if (paymentOptions == null) {
            paymentOptions = controller.getCityPaymentOptions(currentTrip.getCity_id());
        }

        boolean walletEnabled = WebService.check("ewl") && paymentOptions.contains("wallet");
        boolean stripeEnabled = paymentOptions.contains("stripe");

        if (isTripPaidCancelledOrPayingCancellationFee(currentTrip) && !(walletEnabled || stripeEnabled)) {
            showContactAdminPopup();
        } else {
            if (tripPaymentView != null) {
                tripPaymentView.show(currentTrip);
            }
        }
    }

    /**
     * A modal, non-cancelable alert. Its positive button opens the side drawer, where the other
     * screens are listed. Any exception while building or showing it is logged.
     */
    public void showContactAdminPopup() {
        try {
            if (contactAdminDialog != null && contactAdminDialog.isShowing()) {
                contactAdminDialog.dismiss();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"))
                    .setCancelable(false)
                    .setMessage(Localizer.getLocalizerString("k_33_s7_cntct_admn_trp_cncl"))
                    .setPositiveButton(Localizer.getLocalizerString("k_33_s7_opn_sdmnu"), (dialog, which) -> {
                        openSideMenu();
                    })
                    .setNegativeButton(Localizer.getLocalizerString("k_30_s6_cancel_j"), (dialog, which) -> dialog.dismiss());


            contactAdminDialog = builder.create();
            contactAdminDialog.setCanceledOnTouchOutside(false);
            contactAdminDialog.show();

        } catch (Exception e) {
            Log.e("Utils", "requestLocationPermission: " + e.getMessage(), e);
        }
    }

    /**
     * True when the trip has no driver, its status is empty, Utils reports the status as
     * cancelled, or the status is "paid_cancel".
     */
    private boolean isTripPaidCancelledOrPayingCancellationFee(TripHistory currentTrip) {
        return currentTrip.getDriver() == null || Utils.isNullOrEmpty(currentTrip.getTripStatus()) ||
                Utils.isTripCancelled(currentTrip.getTripStatus()) || currentTrip.getTripStatus().equalsIgnoreCase("paid_cancel");
    }

    /**
     * Sends the code together with the trip's amount, city and category for validation. Nothing is
     * sent without a logged-in user and a driver. On success the entry is hidden and the response
     * goes to handlePromoCode; on failure the inline error is set.
     */
    public void applyPromoCode(String promocode) {

        if (controller.getLoggedUser() != null && currentTrip.getDriver() != null) {
            showProgress();

            HashMap<String, String> params = new HashMap<>();

            params.put("api_key", controller.getLoggedUser().getApiKey());
            params.put("user_id", controller.getLoggedUser().getUser_id());
            params.put("promo_code", promocode);
            params.put("city_id", currentTrip.getCity_id());
            params.put("amount", currentTrip.getTripPayAmount());
            params.put("category_id", currentTrip.getCategory_id());

            WebService.executeRequest(this, params, "https://app.rides.example/api/v1/promoapi/validatepromos", false, (data, isSuccess, error) -> {
                hideProgress();
                if (isSuccess) {
                    binding.fareEtPromocode.setError(null);
                    binding.farePromoLayout.setVisibility(View.GONE);

                    handlePromoCode(data.toString());
                } else {
                    binding.fareEtPromocode.setError(Localizer.getLocalizerString("k_r49_s3_plz_enter_valid_promo_code"));
                }
            });
        }
    }

    /**
     * Tells the driver the promo was applied, using the fixed status "accept_payment_promo". The
     * token key follows the driver's device type, as in sendNotificationToDriver.
     */
    private void sendNotificationForPromo() {
        boolean isAndroid = currentTrip.getDriver().getD_device_type().equalsIgnoreCase("Android");
        Map<String, String> params = new HashMap<>();
        params.put("message", Localizer.getLocalizerString("k_17_s8_promo_comp_success"));
        params.put("trip_id", currentTrip.getTripId());
        params.put("trip_status", "accept_payment_promo");

        if (currentTrip.getDriver().isEvn()) {
            params.put("sound", Utils.getSoundFileFromStatus("accept_payment_promo"));
        }
        if (isAndroid) {
            params.put("android", currentTrip.getDriver().getD_device_token());
        } else {
            params.put("ios", currentTrip.getDriver().getD_device_token());
        }
        WebService.executeRequest(this, params, "https://app.rides.example/api/v1/push2/driver-android-ios-push-notification", false, (data, isSuccess, error) -> {
            // Not to do anything.
        });
    }

    /**
     * A response that cannot be parsed is ignored. Otherwise the promo value is kept and written
     * onto the trip, and any exception on the way is printed rather than raised.
     */
    public void handlePromoCode(String jsonstring) {
        promoCode = PromoCode.parsePromoCode(jsonstring);
        if (promoCode == null) return;

        try {
            amtPromo = promoCode.getPromo_value();
            updateTripAfterPromo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the promo id, code and formatted amount onto the trip. The driver is notified only on
     * success, but the trip is reloaded either way, so the promo section always shows the server's
     * state.
     */
    private void updateTripAfterPromo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("trip_id", currentTrip.getTripId());
        params.put("promo_id", promoCode.getPromoId());
        params.put("trip_promo_code", promoCode.getPromoCode());
        params.put("trip_promo_amt", controller.formatAmountValueForServer(amtPromo));

        System.out.println("updateTripAfterPromo  Params : " + params.keySet());
        WebService.executeRequest(this, params, "https://app.rides.example/api/v1/tripapi/updatetrip?", (data, isSuccess, error) -> {
            if (isSuccess) {
                sendNotificationForPromo();
            }
            getTripStatus(false);
        });
    }

    /**
     * The end state after payment. It stops polling, marks the trip as not running, closes the
     * payment view and swaps the pay button and waiting label for the home button. It also hides
     * the spinner, because several payment response paths end here.
     */
    public void setupLayoutAfterPayment() {
        hideProgress();

        controller.setPush(false);
        repeatTimerManager.stopRepeatCall();
        controller.pref.setTripRunningStatus(false);

        if (tripPaymentView != null && tripPaymentView.isShowing()) {
            tripPaymentView.hide();
        }

        binding.fareGoHome.setVisibility(View.VISIBLE);
        binding.fareSubmitButton.setVisibility(View.GONE);
        binding.tvPaymentInitiated.setVisibility(View.GONE);
    }

    /**
     * Shows either the pay button or the pulsing waiting label, depending on whether payment is
     * initiated, and keeps polling so the screen notices when the driver confirms.
     */
    private void setupLayoutBeforePayment() {
        binding.fareSubmitButton.setVisibility(isPaymentInitiated() ? View.GONE : View.VISIBLE);
        binding.tvPaymentInitiated.setVisibility(isPaymentInitiated() ? View.VISIBLE : View.GONE);

        binding.fareGoHome.setVisibility(View.GONE);
        repeatTimerManager.setTimerForRepeat();
    }

    /**
     * Tells the driver how the rider paid and then closes the pay flow. Without a trip or a driver
     * it goes straight home. A receiver always sends "begin"; anyone else sends "Cash". Wallet and
     * card payments fill a template with the pay mode, the total paid (driver commission + toll +
     * tip, e.g. 8.00 + 1.50 + 2.00 = 11.50) and the transaction's dWallet and dCurBal. Other
     * payments use the cash message.
     */
    public void sendPaidNotification(String value, NewTransaction tran) {
        if (currentTrip == null || currentTrip.getDriver() == null) {
            goFareHome(null);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("trip_id", currentTrip.getTripId());
        String sound = null;
        String message;
        String trip_status = isReciever ? "begin" : "Cash";
        if (!isReciever && (value.equalsIgnoreCase("Wallet") || value.equalsIgnoreCase("Card"))) {
            double totalAmountPaid = Double.parseDouble(currentTrip.getTripDriverCommision()) + Double.parseDouble(currentTrip.getToll_charges()) + Double.parseDouble(currentTrip.getTrip_tip());
            message = String.format(Localizer.getLocalizerString("trip_noti_msg_pay_by_wallet_or_card"),
                    Utils.getPayMode(tran.getTransPayMode()),
                    controller.formatAmmountWithCurrencyUnit(totalAmountPaid, currentTrip.getCity_id()),
                    controller.formatAmmountWithCurrencyUnit(tran.getdWallet(), currentTrip.getCity_id()),
                    controller.formatAmmountWithCurrencyUnit(tran.getdCurBal(), currentTrip.getCity_id()));
            if (currentTrip.getDriver().isEvn()) {
                sound = Utils.getSoundFileFromStatus("card_wallet");
            }
        } else {
            message = Localizer.getLocalizerString("trip_noti_msg_pay_by_cash");
            if (currentTrip.getDriver().isEvn()) {
                params.put("sound", Utils.getSoundFileFromStatus(trip_status));
            }
        }

        params.put("message", message);
        params.put("trip_status", trip_status);
        if (sound != null) {
            params.put("sound", sound);
        }

        // No token is added when the driver's device type is empty.
        if (!Utils.isNullOrEmpty(currentTrip.getDriver().getD_device_type())) {
            if (currentTrip.getDriver().getD_device_type().equalsIgnoreCase("Android")) {
                params.put("android", currentTrip.getDriver().getD_device_token());
            } else {
                params.put("ios", currentTrip.getDriver().getD_device_token());
            }
        }

        // The layout moves to after-payment whatever the push result is, for non-receivers.
        // Receivers only lose the spinner, because their paid state comes from the delivery
        // record.
        WebService.executeRequest(this, params, "https://app.rides.example/api/v1/push2/driver-android-ios-push-notification", false, (data, isSuccess, error) -> {
            if (!isReciever) {
                setupLayoutAfterPayment();
            } else {
                hideProgress();
            }
        });
    }

    /**
     * Builds the side drawer: scrim colour, the profile header, and the menu list whose clicks go
     * to displayView. The toggle refreshes the options menu when the drawer closes. It must run in
     * onCreate because onConfigurationChanged and onOptionsItemSelected use mDrawerToggle without
     * a null check.
     */
    private void manageLeftslider() {
        binding.drawerLayout.setScrimColor(getResources().getColor(R.color.nearTransparent));

        setUserProfile();

        binding.listSlidermenu.setLayoutManager(new LinearLayoutManager(this));

        binding.listSlidermenu.setItemAnimator(new DefaultItemAnimator());
        ArrayList<NavDrawerItem> navDrawerItems = Utils.getSideMenuItems();

        adapterNavDrawer = new NavDrawerListAdapter(this, navDrawerItems, new SlideMenuClickListener() {
            @Override
            public void onItemClick(NavDrawerItem navDrawerItem) {
                displayView(navDrawerItem);
            }
        });

        binding.listSlidermenu.setAdapter(adapterNavDrawer);

        // enabling action bar app icon and behaving it as toggle button
        mDrawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, R.drawable.menu, R.string.app_name, // nav drawer open - description for accessibility
                R.string.app_name // "nav drawer close" description for accessibility
        ) {
            @Override
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }
        };

        binding.drawerLayout.addDrawerListener(mDrawerToggle);
    }

    /**
     * Opens the drawer only when it is not already open. The contact-admin popup uses this.
     */
    private void openSideMenu() {
        if (!binding.drawerLayout.isDrawerOpen(binding.rv)) {
            binding.drawerLayout.openDrawer(binding.rv);
        }
    }

    private void closeSideMenu() {
        if (binding.drawerLayout.isDrawerOpen(binding.rv)) {
            binding.drawerLayout.closeDrawer(binding.rv);
        }
    }

    /**
     * Fills the drawer header from the logged-in user. The image is loaded only when a profile
     * image path exists, by appending that path to the image host prefix. Any exception is logged
     * so that a bad profile cannot stop onCreate.
     */
    private void setUserProfile() {
        try {
            User user = controller.getLoggedUser();

            if (user != null) {
                if (!Utils.isNullOrEmpty(user.getUProfileImagePath()))
                    binding.sideMProfileMage.setImageURI("https://image.rides.example/originals/" + user.getUProfileImagePath());

                binding.ridername.setText(user.getUName(false));
                binding.tvMobileNumber.setText(Utils.getUserPhoneEmail(user));
            }
        } catch (Exception e) {
            Log.e(TAG, "setUserProfile: " + e.getMessage(), e);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Maps each menu id to a screen, with ids 1 through 20 chosen by equality checks, and closes
     * the drawer afterwards. An unknown id just closes the drawer. Id 3 shares the "share_text"
     * constant through a chooser. Id 8 opens the wallet only when the "ewl" check passes. Id 17
     * opens a web page whose URL is the "enable_chat" setting.
     */
    @Override
    public void displayView(NavDrawerItem navDrawerItem) {
        if (navDrawerItem != null) {
            if (navDrawerItem.getId() == 1)
                startActivity(new Intent(FareActivity.this, TripHistoryActivity.class));
            else if (navDrawerItem.getId() == 2)
                startActivity(new Intent(FareActivity.this, EmergencyContactsActivity.class));
            else if (navDrawerItem.getId() == 13)
                startActivity(new Intent(FareActivity.this, ReferEarnActivity.class));
            else if (navDrawerItem.getId() == 3) {
                Intent share = new Intent();
                String message = controller.getConstantsValueForKeyEmpty("share_text");
                share.setAction(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, message);
                startActivity(Intent.createChooser(share, "Share"));
            } else if (navDrawerItem.getId() == 5)
                startActivity(new Intent(FareActivity.this, LanguageSelectionActivity.class));
            else if (navDrawerItem.getId() == 10)
                startActivity(new Intent(FareActivity.this, LegalActivity.class));
            else if (navDrawerItem.getId() == 4)
                startActivity(new Intent(FareActivity.this, AboutActivity.class));
            else if (navDrawerItem.getId() == 11) {
                Intent i = new Intent(FareActivity.this, FareInfoActivity.class);
                i.putExtra("city_id", controller.getLoggedUser().getCity_id());
                startActivity(i);
            } else if (navDrawerItem.getId() == 6) {
                Intent notificationActivity = new Intent(FareActivity.this, NotificationActivity.class);
                notificationActivity.putExtra("isFromFare", true);
                startActivity(notificationActivity);
            } else if (navDrawerItem.getId() == 16) {
                Intent passenger_activity = new Intent(FareActivity.this, PassengersActivity.class);
                passenger_activity.putExtra("isSelectable", false);
                startActivity(passenger_activity);
            } else if (navDrawerItem.getId() == 7) {
                // The static flag blocks a second delivery booking screen from being launched.
                // This early return skips the drawer close at the end, so the drawer stays open.
                if (DeliveryBookingActivity.isActivityOpened)
                    return; // Activity already opened, ignore further calls

                DeliveryBookingActivity.isActivityOpened = true; // Mark as opened
                Intent deliveryBooking_activity = new Intent(FareActivity.this, DeliveryBookingActivity.class);
                startActivity(deliveryBooking_activity);
            } else if (navDrawerItem.getId() == 8) {
                if (WebService.check("ewl")) {
                    Intent wallet_balance_intent = new Intent(FareActivity.this, WalletActivityNew.class);
                    startActivity(wallet_balance_intent);
                }
            } else if (navDrawerItem.getId() == 12) {
                Intent i = new Intent(FareActivity.this, PaymentMethodsActivity.class);
                startActivity(i);
            } else if (navDrawerItem.getId() == 14) {
                Intent i = new Intent(FareActivity.this, FavouriteDriversActivity.class);
                startActivity(i);
            } else if (navDrawerItem.getId() == 17) {
                Intent i = new Intent(this, WebPageActivity.class);
                i.putExtra("url", Controller.getInstance().getSettingsValueForKeyEmpty("enable_chat"));
                i.putExtra("title", Localizer.getLocalizerString("k_11_s4_chat_us"));
                startActivity(i);
            } else if (navDrawerItem.getId() == 18) {
                startActivity(new Intent(FareActivity.this, AppAppearanceActivity.class));
            } else if (navDrawerItem.getId() == 19) {
                startActivity(new Intent(FareActivity.this, AppSettingsActivity.class));
            } else if (navDrawerItem.getId() == 20) {
                startActivity(new Intent(FareActivity.this, AppThemeActivity.class));
            }
            binding.drawerLayout.closeDrawer(binding.rv);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle handles the home/menu item first; everything else goes to the
        // superclass.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void processTripPaymentNew(String payMode, double walletBalance) {
        if (controller == null) return;
        if (controller.getLoggedUser() == null) return;
        if (currentTrip == null) return;
        User user = controller.getLoggedUser();

        double tripAmount = Double.parseDouble(currentTrip.getTripPayAmount());
        double totalTripAmount = controller.getPriceAfterCurrencyRateApplied(tripAmount, currentTrip.getCity_id());
        if (payMode.equalsIgnoreCase("Wallet") && walletBalance < totalTripAmount) {
            Toast.makeText(this, Localizer.getLocalizerString("k_r16_s7_nt_engh_wallet"), Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("trip_id", currentTrip.getTripId());
        params.put("driver_id", currentTrip.getDriver().getDriver_id());
        params.put("user_id", currentTrip.getUser().getUserId());
        params.put("d_curr", controller.currencyUnit(currentTrip.getCity_id()));
        params.put("pay_mode", payMode);
        params.put("trans_desc", "Trip Payment");

        // The currency snapshot records the rider's and the trip city's currencies, the exchange
        // rate and the converted amount. If building it throws, exc_dt is simply left out of the
        // request.
        JSONObject currencyMap = null;
        try {
            JSONObject tempMap = new JSONObject();
            tempMap.put("u_pg_currency", controller.currencyPGUnit(user.getCity_id()));
            tempMap.put("u_currency", controller.currencyUnit(user.getCity_id()));
            tempMap.put("u_city_id", user.getCity_id());

            tempMap.put("pg_currency", controller.currencyPGUnit(currentTrip.getCity_id()));
            tempMap.put("city_id", currentTrip.getCity_id());
            tempMap.put("currency", controller.currencyUnit(currentTrip.getCity_id()));
            tempMap.put("exchange_rate", controller.getExchangeRate(currentTrip.getCity_id()));
            tempMap.put("rider_amt", totalTripAmount);
            currencyMap = tempMap;
        } catch (Exception e) {
            Log.e(TAG, "cardPaymentAfterProcess: " + e.getMessage(), e);
        }

        if (currencyMap != null) {
            params.put("exc_dt", currencyMap.toString());
        }

        params.put("r_curr", controller.currencyUnit(currentTrip.getCity_id()));
        params.put("rider_amt", totalTripAmount + "");
        params.put("curr_multiplier", controller.getExchangeRate(currentTrip.getCity_id()) + "");


        // The lambda needs an effectively final reference, so the map is copied into this local.
        JSONObject finalCurrencyMap = currencyMap;
        showProgress();
        WebService.executeRequest(this, params, "https://app.rides.example/api/v1/tronsactionapi/addtriptrans", false, (data, isSuccess, error) -> {
            if (isSuccess) {
                NewTransaction tran = NewTransaction.parseResponseModel(data.toString());
                if (tran != null) {
                    updateTripAfterPaymentNew(payMode, finalCurrencyMap, tran);
                } else {
                    hideProgress();
                }
            } else {
                hideProgress();
                String anError = Localizer.getLocalizerString("k_r8_s1_net_error");
                if (error != null && error.networkResponse != null && error.networkResponse.data != null && error.networkResponse.data.length > 0) {
                    String value = new String(error.networkResponse.data);
                    anError = value;

                    try {
                        JSONObject jsonObj = new JSONObject(value);
                        if (jsonObj.has("message") && !jsonObj.isNull("message")) {
                            anError = jsonObj.getString("message");
                        }
                    } catch (Exception ignore) {
                    }
                }
                Toast.makeText(this, Localizer.getLocalizerString(anError + ""), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Marks the trip "Paid", with trip status "cancel" for a cancelled trip and "completed"
     * otherwise. It also stamps the pay date in GMT server format and forwards the rider's and
     * driver's new, reward, subscription and trip flags. On success the trip reload and the driver
     * push start together; either of them ends by hiding the spinner.
     */
    private void updateTripAfterPaymentNew(String payMode, JSONObject currencyMap, NewTransaction tran) {
        User user = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("trip_id", currentTrip.getTripId());
        params.put("trip_pay_mode", payMode);
        params.put("trip_pay_status", "Paid");
        if (currentTrip.getIsCancelled().equalsIgnoreCase("1")) {
            params.put("trip_status", "cancel");
        } else {
            params.put("trip_status", "completed");
        }
        params.put("trip_pay_date", AppUtil.getCurrentDateInGMTZeroInServerFormat());

        params.put("is_u_new", user.getIsNew());
        params.put("is_d_new", currentTrip.getDriver().getIsNew());
        params.put("is_d_rew", currentTrip.getDriver().getIs_reward());
        params.put("is_subscribed", currentTrip.getDriver().getIsSubscribed());
        params.put("d_tp_trip", currentTrip.getDriver().getTpTrip());
        if (currencyMap != null) {
            params.put("exc_dt", currencyMap.toString());
        }

        WebService.executeRequest(this, params, "https://app.rides.example/api/v1/tripapi/updatetrip?", (data, isSuccess, error) -> {
            // The payment view is closed whether the update succeeds or fails.
            if (tripPaymentView != null) {
                tripPaymentView.hide();
            }
            if (isSuccess) {
                getTripStatus(true);
                sendPaidNotification(payMode, tran);
            } else {
                hideProgress();
                Toast.makeText(this, "" + error, Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    public void onTripCompleted(String selectedPayMode, boolean isWalletEnable) {
        if (!controller.net_connection_check()) return;

        setUseWalletBalance(isWalletEnable);
        tripPaymentView.hide();
        if (selectedPayMode.equalsIgnoreCase("Cash")) {
            sendCashPaymentInitiated(selectedPayMode, isWalletEnable ? "1" : "0");
        } else if (selectedPayMode.equalsIgnoreCase("Wallet")) {
            processTripPaymentNew("Wallet", Controller.getInstance().getWalletBalance());
        } else if (selectedPayMode.equalsIgnoreCase("Card")) {
            processTripOnlinePayment();
        }
    }

    /**
     * Passes the raw trip amount, the trip's city, the controller's wallet balance and the "Trip"
     * type to the inherited tripPayment.
     */
    private void processTripOnlinePayment() {
        if (controller == null || controller.getLoggedUser() == null || currentTrip == null)
            return;
        tripPayment(Double.parseDouble(currentTrip.getTripPayAmount()), currentTrip.getCity_id(), Controller.getInstance().getWalletBalance(), "Trip", currentTrip);
    }

    /**
     * The first argument is written as trip_pay_mode; onTripCompleted passes the selected pay mode
     * there. On success the driver is pushed an "Initiated" cash message and the trip reloads. Its
     * "Initiated" status then shows the waiting label instead of the pay button.
     */
    private void sendCashPaymentInitiated(String pay_amount, String is_use_wallet) {
        if (controller == null || controller.getLoggedUser() == null || currentTrip == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("trip_pay_status", "Initiated");
        params.put("trip_id", currentTrip.getTripId());
        params.put("trip_pay_mode", pay_amount);
        params.put("is_use_wallet", is_use_wallet);
        params.put("api_key", controller.getLoggedUser().getApi_key());

        WebService.executeRequest(this, params, "https://app.rides.example/api/v1/tripapi/updatetrip?", (data, isSuccess, error) -> {
            if (isSuccess) {
                if (tripPaymentView != null) {
                    tripPaymentView.hide();
                }

                sendNotificationToDriver("Initiated");
                getTripStatus(true);
            }
        });
    }

    /**
     * Records a completed card payment, with the gateway result sent as pay_response. For a hybrid
     * payment the wallet and card parts are also sent, formatted to two decimals with
     * Locale.ENGLISH so the decimal separator is always a dot; for example, 3.456 is sent as
     * "3.46". A parsed transaction starts both the outstanding-balance settlement and the trip
     * update without waiting for either.
     */
    private void cardPaymentAfterProcessNew(boolean is_hybrid, double finalBalance, double mWalletOutstandingBalance, double mStripeAmount, String result, boolean is_split_payment) {
        showProgress();
        Map<String, String> params = new HashMap<>();
        double tripAmount = Double.parseDouble(currentTrip.getTripPayAmount());
        double totalTripAmount = controller.getPriceAfterCurrencyRateApplied(tripAmount, currentTrip.getCity_id());
        if (is_hybrid) {
            params.put("user_wallet_amt", String.format(Locale.ENGLISH, "%.02f", finalBalance));
            params.put("user_card_amt", String.format(Locale.ENGLISH, "%.02f", mStripeAmount));
            params.put("is_hybrid", "1");
        }

        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("trip_id", currentTrip.getTripId());
        params.put("driver_id", currentTrip.getDriver().getDriver_id());
        params.put("user_id", currentTrip.getUser().getUserId());
        params.put("d_curr", controller.currencyUnit(currentTrip.getCity_id()));
        params.put("is_split", is_split_payment ? "1" : "0");
        params.put("pay_mode", "Card");
        params.put("trans_desc", "Trip Payment");
        params.put("pay_response", result);
        JSONObject currencyMap = null;
        try {
            JSONObject tempMap = new JSONObject();
            tempMap.put("u_pg_currency", controller.currencyPGUnit(controller.getLoggedUser().getCity_id()));
            tempMap.put("u_currency", controller.currencyUnit(controller.getLoggedUser().getCity_id()));
            tempMap.put("u_city_id", controller.getLoggedUser().getCity_id());

            tempMap.put("pg_currency", controller.currencyPGUnit(currentTrip.getCity_id()));
            tempMap.put("city_id", currentTrip.getCity_id());
            tempMap.put("currency", controller.currencyUnit(currentTrip.getCity_id()));
            tempMap.put("exchange_rate", controller.getExchangeRate(currentTrip.getCity_id()));
            tempMap.put("rider_amt", totalTripAmount);
            currencyMap = tempMap;
        } catch (Exception e) {
            Log.e(TAG, "cardPaymentAfterProcess: " + e.getMessage(), e);
        }

        if (currencyMap != null) {
            params.put("exc_dt", currencyMap.toString());
        }

        params.put("r_curr", controller.currencyUnit(currentTrip.getCity_id()));
        params.put("rider_amt", totalTripAmount + "");
        params.put("curr_multiplier", controller.getExchangeRate(currentTrip.getCity_id()) + "");


        JSONObject finalCurrencyMap = currencyMap;
        WebService.executeRequest(this, params, "https://app.rides.example/api/v1/tronsactionapi/addtriptrans", (data, isSuccess, error) -> {
            if (isSuccess) {
                NewTransaction tran = NewTransaction.parseResponseModel(data.toString());
                if (tran != null) {
                    addOutstandingAmountNew(mWalletOutstandingBalance, result);
                    updateTripAfterPaymentNew("Card", finalCurrencyMap, tran);
                } else {
                    hideProgress();
                }
            } else {
                hideProgress();
            }
        });

    }

    /**
     * Acts only on a negative outstanding wallet balance, which it settles as a transaction not
     * linked to the trip. For example, -4.25 is sent as total_amt "4.25", with rider_amt being
     * that value after currency conversion for the user's city. A successful response needs no
     * action; a failure without an error object shows the internet-settings toast.
     */
    private void addOutstandingAmountNew(double mWalletOutstandingBalance, String result) {
        if (mWalletOutstandingBalance >= 0) return;

        User user = controller.getLoggedUser();

        Map<String, String> params = new HashMap<>();
        params.put("trans_desc", "Trip Payment");
        params.put("api_key", user.getApiKey());
        params.put("user_id", user.getUserId());
        params.put("city_id", user.getCity_id());
        params.put("pay_response", result);

        mWalletOutstandingBalance = mWalletOutstandingBalance * (-1);
        double totalTripAmount = controller.getPriceAfterCurrencyRateApplied(mWalletOutstandingBalance, user.getCity_id());
        params.put("total_amt", mWalletOutstandingBalance + "");
        params.put("rider_amt", totalTripAmount + "");
        params.put("curr_multiplier", controller.getExchangeRate(user.getCity_id()) + "");
        params.put("r_curr", controller.currencyUnit(user.getCity_id()) + "");

        WebService.executeRequest(this, params, "https://app.rides.example/api/v1/tronsactionapi/addtranswithouttrip", (data, isSuccess, error) -> {
            if (isSuccess) {
                // No need perform any action.
            } else {
                if (error == null) {
                    Toast.makeText(this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onAppPaymentSuccess(String value, double mStripeAmount, boolean is_split_payment) {
        cardPaymentAfterProcessNew(isWalletAdjusted(), getWalletAmount(), getWalletOutstandingBalance(), mStripeAmount, value, is_split_payment);
    }

    @Override
    public void onAppPaymentError(String errorMessage) {
        hideProgress();
        showMessage(errorMessage, Localizer.getLocalizerString("k_r35_s1_payment_failed"));
    }

    @Override
    protected void onPreTransPaymentSuccess(String value, double mStripeAmount, PreTrans obj) {
        getTripStatus(true);
    }

    @Override
    protected void onLocationChanged(Location location) {
        // Do Not need to do any thing.
    }

    /**
     * Splits the fare between wallet and card before a pre-transaction. The wallet balance is
     * converted to the trip city's currency when the cities differ. If wallet use is on and the
     * balance covers the fare, the wallet pays alone. Otherwise a positive balance with wallet use
     * makes the payment hybrid, and the card part is raised to the city minimum when needed. For
     * example, a fare of 10.00 with 9.00 in the wallet and a minimum of 2.00 becomes 8.00 from the
     * wallet and 2.00 by card.
     */
    private void preTransApi(boolean useWallet) {
        User user = controller.getLoggedUser();
        String cityId = currentTrip.getCity_id();
        double tripAmount = Double.parseDouble(currentTrip.getTripPayAmount());
        double walletBalance = Double.parseDouble(user.getU_wallet());
        double convertedWalletBalance = !cityId.equals(user.getCity_id()) ? controller.getPriceAfterCurrencyRateAppliedToCityCurrency(walletBalance, cityId) : walletBalance;
        if (useWallet && convertedWalletBalance >= tripAmount) {
            processTripPaymentNew("Wallet", walletBalance);
            return;
        }


        // Hybrid applies only when wallet use is on and the converted balance is positive.
        boolean isHybhrid = convertedWalletBalance >= 0 && convertedWalletBalance > 0 && useWallet;

        double tripAmountTemp = isHybhrid ? (tripAmount - convertedWalletBalance) : tripAmount;

        if (isHybhrid) {
            double minimumPayAmount = Double.parseDouble(controller.getCityMinOnlinePayAmount(cityId));
            if (tripAmountTemp < minimumPayAmount) {
                convertedWalletBalance = tripAmount - minimumPayAmount;
                tripAmountTemp = minimumPayAmount;
            }
        }
        Map<String, String> params = new HashMap<>();
        // The same 15-character identifier is sent with the pre-transaction and passed to the
        // gateway, so both refer to the same pending payment.
        String identifire = RandomStringGenerator.generateRandomString(15);
        params.put("api_key", user.getApiKey());

        try {
            JSONObject currencyMap;
            currencyMap = new JSONObject();
            double tripAmountRate = Double.parseDouble(currentTrip.getTripPayAmount());
            double totalTripAmount = controller.getPriceAfterCurrencyRateApplied(tripAmountRate, currentTrip.getCity_id());
            if (isHybhrid) {
                currencyMap.put("user_wallet_amt", String.format(Locale.ENGLISH, "%.02f", convertedWalletBalance));
                currencyMap.put("user_card_amt", String.format(Locale.ENGLISH, "%.02f", tripAmountTemp));
                currencyMap.put("is_hybrid", "1");
            }

            currencyMap.put("api_key", controller.getLoggedUser().getApiKey());
            currencyMap.put("trip_id", currentTrip.getTripId());
            currencyMap.put("driver_id", currentTrip.getDriver().getDriver_id());
            currencyMap.put("user_id", currentTrip.getUser().getUserId());
            currencyMap.put("d_curr", controller.currencyUnit(currentTrip.getCity_id()));
            currencyMap.put("is_split", "0");
            currencyMap.put("pay_mode", "Card");
            currencyMap.put("trans_desc", "Trip Payment");

            JSONObject currencyMap1 = null;
            try {
                JSONObject tempMap = new JSONObject();
                tempMap.put("u_pg_currency", controller.currencyPGUnit(controller.getLoggedUser().getCity_id()));
                tempMap.put("u_currency", controller.currencyUnit(controller.getLoggedUser().getCity_id()));
                tempMap.put("u_city_id", controller.getLoggedUser().getCity_id());

                tempMap.put("pg_currency", controller.currencyPGUnit(currentTrip.getCity_id()));
                tempMap.put("city_id", currentTrip.getCity_id());
                tempMap.put("currency", controller.currencyUnit(currentTrip.getCity_id()));
                tempMap.put("exchange_rate", controller.getExchangeRate(currentTrip.getCity_id()));
                tempMap.put("rider_amt", totalTripAmount);
                currencyMap1 = tempMap;
            } catch (Exception e) {
                Log.e(TAG, "cardPaymentAfterProcess: " + e.getMessage(), e);
            }

            if (currencyMap1 != null) {
                currencyMap.put("exc_dt", currencyMap1.toString());
            }

            currencyMap.put("r_curr", controller.currencyUnit(currentTrip.getCity_id()));
            currencyMap.put("rider_amt", totalTripAmount + "");
            currencyMap.put("curr_multiplier", controller.getExchangeRate(currentTrip.getCity_id()) + "");

            // The whole transaction request is stored as trans_json, and end_point_url names the
            // transaction endpoint it is meant for.
            params.put("trans_json", currencyMap.toString());
        } catch (Exception e) {
            Log.e(TAG, "preTransApi: " + e.getMessage(), e);
        }

        params.put("unqiue_identifier", identifire);
        params.put("end_point_url", "https://app.rides.example/api/v1/tronsactionapi/addtriptrans");
        params.put("is_trip", "1");
        showProgress();

        double finalTripAmountTemp = tripAmountTemp;
        WebService.executeRequest(this, params, "https://app.rides.example/api/v1/commonapi/addpretrans", (data, isSuccess, error) -> {
            hideProgress();
            // Only a response that carries a pre_trans_id goes on to the gateway, using the card
            // part and the user's city id. Any other response shows the server's message.
            if (isSuccess && data != null) {
                try {
                    String value = data.toString();
                    PreTransResponse preTransResponse = new Gson().fromJson(value, PreTransResponse.class);
                    if (preTransResponse == null) return;

                    if (preTransResponse.getResponse() != null && preTransResponse.getResponse().getPre_trans_id() != null) {
                        preTransPaymentGateway(finalTripAmountTemp + "", controller.getLoggedUser().getCity_id(), preTransResponse, identifire, "Trip");
                    } else {
                        showMessage(preTransResponse.getMessage() + "", "");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "preTransApi: " + e.getMessage(), e);
                }
            } else {
                Toast.makeText(this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The pay-with sheet. It shows one action per payment option the trip's city offers and routes
     * the tap back into the activity's payment methods.
     */
    public static class ActionSheetDialog extends DialogFragment {


        private FareActivity activity;
        private FragActionsheetBinding actionsheetBinding;
        private final Controller controller;

        /** Used when the system re-creates the sheet; onCreateView then takes the activity. */
        public ActionSheetDialog() {
            this.controller = Controller.getInstance();
        }

        public ActionSheetDialog(FareActivity activity) {
            this.activity = activity;
            this.controller = Controller.getInstance();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflate the layout for this fragment
            actionsheetBinding = FragActionsheetBinding.inflate(inflater, container, false);
            // Without a constructor argument, the hosting activity is used, so the sheet must be
            // hosted by a FareActivity or the cast fails. The nested class can read the private
            // currentTrip field directly; without a trip the city id is empty.
            if (activity == null) {
                activity = (FareActivity) getActivity();
            }
            String cityId = activity.currentTrip != null && activity.currentTrip.getCity_id() != null ? activity.currentTrip.getCity_id() : "";
            handleView(cityId);
            return actionsheetBinding.getRoot();
        }

        /**
         * Options are matched by substring in the city's payment option text, and wallet also
         * needs the "ewl" check. Cash and wallet both go through processTripPaymentNew with the
         * controller's wallet balance. Card turns wallet use on first, then starts online payment.
         * Tapping the sheet's background or Cancel only dismisses it.
         */
        public void handleView(String cityId) {

            String paymentOptionString = controller.getCityPaymentOptions(cityId);

            if (WebService.check("ewl")) {
                if (paymentOptionString.contains("wallet")) {
                    actionsheetBinding.actionWallet.setVisibility(View.VISIBLE);
                } else {
                    actionsheetBinding.actionWallet.setVisibility(View.GONE);
                }
            } else {
                actionsheetBinding.actionWallet.setVisibility(View.GONE);
            }
            if (paymentOptionString.contains("stripe")) {
                actionsheetBinding.actionCard.setVisibility(View.VISIBLE);
            } else {
                actionsheetBinding.actionCard.setVisibility(View.GONE);
            }
            if (paymentOptionString.contains("cash")) {
                actionsheetBinding.actionCash.setVisibility(View.VISIBLE);
            } else {
                actionsheetBinding.actionCash.setVisibility(View.GONE);
            }

            actionsheetBinding.actionCancel.setOnClickListener(view -> {
                dismiss();
            });

            actionsheetBinding.actionCash.setOnClickListener(view -> {
                dismiss();
                activity.processTripPaymentNew("Cash", Controller.getInstance().getWalletBalance());
            });

            actionsheetBinding.actionWallet.setOnClickListener(view -> {
                dismiss();
                activity.processTripPaymentNew("Wallet", Controller.getInstance().getWalletBalance());
            });

            actionsheetBinding.actionCard.setOnClickListener(view -> {
                dismiss();
                activity.setUseWalletBalance(true);
                activity.processTripOnlinePayment();
            });

            actionsheetBinding.actionMainView.setOnClickListener(view -> {
                dismiss();
            });

            setPayWithDialogLocalizeData();

        }

        private void setPayWithDialogLocalizeData() {
            actionsheetBinding.actionSheetTitle.setText(Localizer.getLocalizerString("k_r38_s9_pay_with"));
            actionsheetBinding.actionCash.setText(Localizer.getLocalizerString("k_r39_s9_cash"));
            actionsheetBinding.actionCard.setText(Localizer.getLocalizerString("k_r39_s9_card"));
            actionsheetBinding.actionWallet.setText(Localizer.getLocalizerString("k_r39_s9_wallet"));
            actionsheetBinding.actionCancel.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The frameless, translucent style lets the sheet's own layout cover the screen;
            // setCancelable(true) allows back to dismiss it.
            setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
            setCancelable(true);
        }
    }
}
