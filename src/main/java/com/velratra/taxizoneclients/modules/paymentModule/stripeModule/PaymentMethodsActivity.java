/*
 * Shows the signed-in customer's saved Stripe card payment methods, lets the user pick one, and
 * detaches cards. Each resume fetches the list from Stripe, preselects the card saved as the
 * profile's pay_method, and hands the list to the adapter. Tapping a row calls changeSelection,
 * which keeps selectedMethod and the adapter's selectedIndex in step. Continue either returns the
 * pick to a calling ride screen or saves it through updateProfile. Delete runs through
 * deleteCardDialog, then deleteCard, which clears the profile default with updateProfile(null,
 * true) when the detached card was that default, and otherwise just reloads the list.
 */
package com.velratra.taxizoneclients.modules.paymentModule.stripeModule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.modules.paymentModule.stripeModule.CardModule.Card;
import com.velratra.taxizoneclients.modules.paymentModule.stripeModule.CardModule.Data;
import com.velratra.taxizoneclients.modules.paymentModule.stripeModule.CardModule.PaymentMethod;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.custom.swipereveallayout.SwipeRevealLayout;
import com.velratra.taxizoneclients.utils.custom.swipereveallayout.ViewBinderHelper;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentMethodsActivity extends BaseCompatActivity {
    private static final String TAG = PaymentMethodsActivity.class.getSimpleName();
    /**
     * Last parsed Stripe list response; stays null until the first successful fetch.
     */
    private PaymentMethod myPaymentMethods = null;
    /**
     * Card the Continue button acts on. It is set by changeSelection and by the profile
     * preselection, and cleared after a detach, always alongside the adapter's selectedIndex.
     */
    private Data selectedMethod = null;
    private Controller controller;
    private PaymentMethodAdapter adapterPaymentMethods;
    private SwipeRefreshLayout srlRefresh;
    /**
     * Blocks overlapping profile updates: it is set before the request and reset at the start of
     * the response callback, whatever the outcome.
     */
    private boolean isUpdateProfile = false;
    /**
     * Decides whether Continue hands the card back as an activity result or saves it as the
     * profile default; it also picks the button label.
     */
    private boolean isFromRide = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_methods);

         controller = (Controller) getApplication();
         isFromRide = getIntent().getBooleanExtra("isFromRide", false);

        ((TextView) findViewById(R.id.title)).setText(Localizer.getLocalizerString("k_r35_s1_payment_methods"));
        ((TextView) findViewById(R.id.btnContinue)).setText(Localizer.getLocalizerString(isFromRide ? "k_r35_s1_continue" : "k_r35_s1_default"));
        ((TextView) findViewById(R.id.btnAdd)).setText(Localizer.getLocalizerString("k_r35_s1_add"));

        RecyclerView listPaymentMethods = findViewById(R.id.listPaymentMethods);
        srlRefresh = findViewById(R.id.srlRefresh);

        listPaymentMethods.setLayoutManager(new LinearLayoutManager(this));
        listPaymentMethods.setItemAnimator(new DefaultItemAnimator());
        // The adapter is kept in a field so that row clicks, changeSelection and the network
        // callbacks can all reach it.
        listPaymentMethods.setAdapter(adapterPaymentMethods = new PaymentMethodAdapter(this));
        // Pull-to-refresh reruns the fetch; the spinner is stopped in that fetch's callback.
        srlRefresh.setOnRefreshListener(this::getPaymentMethods);

        findViewById(R.id.btnContinue).setOnClickListener(clickedView -> {
            // With nothing selected, Continue only shows a toast and does nothing else.
            if (selectedMethod != null) {
                if (isFromRide) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("paymentMethod", selectedMethod.getId());
                    returnIntent.putExtra("paymentMethodObj",  selectedMethod);
                    returnIntent.putExtra("payMode","Card");
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                } else
                    updateProfile(selectedMethod, false);
            } else
                Toast.makeText(this, Localizer.getLocalizerString("k_r35_s1_please_select_payment_method"), Toast.LENGTH_SHORT).show();
        });

        // Nothing is read back from the add screen; the new card shows up because onResume fetches
        // the list again.
        findViewById(R.id.btnAdd).setOnClickListener(clickedView -> startActivity(new Intent(this, AddPaymentMethodActivity.class)));
        findViewById(R.id.recancel).setOnClickListener(clickedView-> onBackPressed());
    }

    /**
     * The position comes from the row's tag. getItem returns null for -1 or a position past the
     * end, so selectedMethod can end up null here.
     */
    private void changeSelection(int position) {
        selectedMethod = adapterPaymentMethods.getItem(position);
        adapterPaymentMethods.setSelectedIndex(position);
    }

    /**
     * Sends the chosen card id as the profile's pay_method, or an empty string when selection is
     * null, which clears the default. With isDeleteCard false, a success closes the activity. With
     * true, the activity stays open and the list is reloaded.
     */
    private void updateProfile(Data selection, boolean isDeleteCard) {
        if (isUpdateProfile)
            return;
        isUpdateProfile = true;
        showProgress();

        String payMethodId = selection != null ? selection.getId() : "";
        final Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("pay_method", payMethodId);
        showProgress();
        WebService.executeRequest(this, params, "https://app.example/api/v1/userapi/updateuserprofile?", false, (response, isSuccess, error) -> {
            // The flag is reset before the outcome is handled, so a failed request does not block
            // later updates.
            isUpdateProfile = false;
            hideProgress();
            if (isSuccess) {
                User user = controller.getLoggedUser();
                if (user != null) {
                    // The locally saved user is updated too, so the next getPaymentMethods
                    // preselects the new default.
                    user.setPay_method(payMethodId);
                    controller.saveLoggedUser(user);
                    if (!isDeleteCard) {
                        if (isFromRide) {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("paymentMethod", payMethodId);
                            returnIntent.putExtra("paymentMethodObj", selection);
                            returnIntent.putExtra("payMode","Card");
                            setResult(Activity.RESULT_OK, returnIntent);
                        }
                        // The activity closes after a successful save even when it was not opened
                        // from a ride; in that case no result is set.
                        finish();
                    }
                }
            }
            else {

                // The generic connection toast appears only when no VolleyError is supplied; a
                // failure that carries an error shows nothing here.
                if (error == null)
                    Toast.makeText(this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
            }
            // After a card was detached, clear the selection and reload the list
            if (isDeleteCard){
                // This block runs whether or not the profile update succeeded, so the list is
                // reloaded in both cases.
                adapterPaymentMethods.setSelectedIndex(-1);
                selectedMethod = null;
                getPaymentMethods();
            }
        });
    }

    /**
     * Makes the add-card screen open automatically at most once per activity instance. Without it,
     * coming back from that screen with still no cards would trigger onResume again and reopen it.
     */
    private boolean isFirstTime = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume picks up cards added in AddPaymentMethodActivity.
        getPaymentMethods();
    }

    /**
     * GETs at most 100 card payment methods for the controller's Stripe customer id, sends the
     * controller's Stripe auth header, and uses a 60000 ms timeout.
     */
    private void getPaymentMethods() {
        showProgress();
        String getCardDetailsRequestParams = String.format("https://api.stripe.com/v1/payment_methods?customer=%s&type=card&limit=100", controller.getUserStripeCusId());
        Log.d(TAG, "getPaymentMethods: " + getCardDetailsRequestParams);
        WebService.executeRequestThirdParty(this, Request.Method.GET, new HashMap<>(), getCardDetailsRequestParams, 60000, "Stripe", true, false, controller.getStripeAuthHeader(), new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                // Spinners are stopped on any outcome. On failure the previous list and selection
                // stay as they were.
                hideProgress();
                srlRefresh.setRefreshing(false);
                if (isSuccess) {
                    myPaymentMethods = new Gson().fromJson(response.toString(), PaymentMethod.class);
                    // Preselect the payment method saved in the user's profile
                    if (controller != null && controller.getLoggedUser() != null)
                        if (controller.getLoggedUser().getPay_method() != null)
                            for (int i = 0; i < myPaymentMethods.getData().size(); i++) {
                                Data data = myPaymentMethods.getData().get(i);
                                if (data.getId() != null && data.getId().equals(controller.getLoggedUser().getPay_method())) {
                                    adapterPaymentMethods.setSelectedIndex(i);
                                    selectedMethod = data;
                                    break;
                                }
                            }
                    // The adapter receives the parsed list after the selection index is set, and
                    // its notifyDataSetChanged then rebinds the rows with the radio state already
                    // correct.
                    if (myPaymentMethods != null)
                        adapterPaymentMethods.setDataPaymentMethods(myPaymentMethods.getData());

                    // An empty list on the first fetch sends the user straight to the add screen
                    // with the addPaymentMethod flag set.
                    if (adapterPaymentMethods.getItemCount() == 0 && isFirstTime) {
                        isFirstTime = false;
                        Intent intent = new Intent(PaymentMethodsActivity.this, AddPaymentMethodActivity.class);
                        intent.putExtra("addPaymentMethod", true);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * POSTs a detach for the card to Stripe. On success, the local selection is cleared if it was
     * this card. If the card was also the profile default, the profile is cleared, which itself
     * reloads the list; otherwise the list is reloaded directly. On failure, only the spinner is
     * hidden.
     */
    public void deleteCard(String cardId) {
        String detachUrl = String.format("https://api.stripe.com/v1/payment_methods/%s/detach", cardId);
        showProgress();
        WebService.executeRequestThirdParty(this, Request.Method.POST, new HashMap<>(), detachUrl, 60000, "Stripe", true, false, controller.getStripeAuthHeader(), new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                hideProgress();
                if (isSuccess) {
                    if (selectedMethod != null && cardId.equalsIgnoreCase(selectedMethod.getId())) {
                        selectedMethod = null;
                        adapterPaymentMethods.setSelectedIndex(-1);
                    }
                    // equalsIgnoreCase returns false for a null argument, so a user with no saved
                    // default goes straight to the reload.
                    if (cardId.equalsIgnoreCase(controller.getLoggedUser().getPay_method())) {
                        updateProfile(null, true);
                    } else
                        getPaymentMethods();
                }
            }
        });
    }

    /**
     * The dialog cannot be dismissed by tapping outside it, so the user must answer yes or no;
     * only yes detaches the card.
     */
    public void deleteCardDialog(String cardId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Localizer.getLocalizerString("k_r35_s1_detach_card"));
        builder.setMessage(Localizer.getLocalizerString("k_r35_s1_detach_card_text"));
        builder.setCancelable(false);
        builder.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), (dialog, which) -> {
            deleteCard(cardId);
            dialog.dismiss();
        });
        builder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), (dialog, which) -> dialog.dismiss());

        builder.show();
    }

    /**
     * Declared as an inner class so that rows can call the activity's changeSelection and
     * deleteCardDialog directly.
     */
    public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodsViewHolder> {

        private final Context context;
        /**
         * Keyed by card id, it keeps each row's swipe-open state right as views are recycled.
         */
        private final ViewBinderHelper binderHelper = new ViewBinderHelper();
         /**
          * -1 means no row is selected; bind compares it with each row's adapter position.
          */
         int selectedIndex = -1;
        private List<Data> dataPaymentMethods = new ArrayList<>();

        public PaymentMethodAdapter(Context context) {
            this.context = context;
        }

        public void setSelectedIndex(int index){
            selectedIndex = index;
            // Every row is rebound so that only the radio button at the new index stays checked.
            notifyDataSetChanged();
        }

        public void setDataPaymentMethods(List<Data> paymentMethods) {
            // The given list itself is kept and shown; getItemCount and getItem read from it.
            this.dataPaymentMethods = paymentMethods;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public PaymentMethodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(context).inflate(R.layout.payment_methods_list_item, parent, false);
            return new PaymentMethodsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PaymentMethodsViewHolder holder, int position) {
            // Guards against positions outside the current list before any row data is read.
            if (dataPaymentMethods != null && position >= 0 && position < dataPaymentMethods.size()) {
                final Data data = dataPaymentMethods.get(position);
                binderHelper.bind(holder.swipeLayout, data.getId());
                holder.bind(data);
            }
        }

        @Override
        public int getItemCount() {
            return dataPaymentMethods.size();
        }

        /**
         * Returns null for -1 (no selection) and for positions at or past the end of the list.
         */
        public Data getItem(int position) {
            if (position != -1 && position < dataPaymentMethods.size())
                return dataPaymentMethods.get(position);
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class PaymentMethodsViewHolder extends RecyclerView.ViewHolder {

            TextView cardLastDigits, cardType, cardExpDate;
            private final SwipeRevealLayout swipeLayout;
            private final View frontLayout;
            TextView tvDeleteCard;
            RadioButton rbSelect;

            public PaymentMethodsViewHolder(View itemView) {
                super(itemView);
                swipeLayout =  itemView.findViewById(R.id.swipe_layout);
                frontLayout =  itemView.findViewById(R.id.front_layout);
                tvDeleteCard = itemView.findViewById(R.id.tvDeleteCard);
                cardLastDigits = itemView.findViewById(R.id.cardLastDigits);
                cardType = itemView.findViewById(R.id.cardType);
                cardExpDate = itemView.findViewById(R.id.cardExpDate);
                rbSelect = itemView.findViewById(R.id.radio1);
            }

            public void bind(Data data) {
                final Card card = data.getCard();

                cardLastDigits.setText(String.format("****%s", card.getLast4()));
                cardType.setText(String.format("%s", card.getBrand()).toUpperCase());
                cardExpDate.setText(String.format("%s/%s", card.getExp_month(), card.getExp_year()));
                // A row is checked only when its adapter position equals selectedIndex.
                rbSelect.setChecked(selectedIndex == getAdapterPosition());

                // The position is stored when the row is bound, and the click reads it back from
                // the tag. For example, tapping the third row calls changeSelection(2).
                frontLayout.setTag(getAdapterPosition());
                frontLayout.setOnClickListener(clickedView -> {
                    int index = (int) clickedView.getTag();
                    changeSelection(index);
                });

                // The card id travels in the tag. The delete tap first closes the swipe with
                // animation, then asks for confirmation before anything is detached.
                tvDeleteCard.setTag(data.getId());
                tvDeleteCard.setOnClickListener(clickedView -> {
                    String tag = (String) clickedView.getTag();
                    swipeLayout.close(true);
                    deleteCardDialog(tag);
                });
                tvDeleteCard.setText(Localizer.getLocalizerString("k_r35_s1_detach"));
            }

        }
    }
}
