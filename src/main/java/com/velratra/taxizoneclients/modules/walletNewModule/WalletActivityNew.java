/*
 * Shows the rider's current wallet balance and a paged list of transactions, with buttons that
 * open the add-money screen and, behind a feature check, the transfer screen. reSignIn fetches the
 * user profile, saves it, shows the balance in green or red, and then loads the first page through
 * callwebservice. Pull-to-refresh and a RESULT_OK from the add, transfer or transaction-details
 * screens all go through reSignIn, so the balance and the list are refreshed together. Load-more
 * asks for the next page from the adapter's last offset and appends those rows instead of
 * replacing the list.
 */
package com.velratra.taxizoneclients.modules.walletNewModule;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityWalletNewBinding;
import com.velratra.taxizoneclients.grepixutils.ConnectionManager;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.modules.walletNewModule.model.NewTransaction;
import com.velratra.taxizoneclients.utils.BetterActivityResult;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.custom.view.XListView;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletActivityNew extends BaseCompatActivity {
    private ActivityWalletNewBinding binding;
    private Controller controller;
    /**
     * Holds the loaded transactions and supplies the page size and next offset used by load-more.
     */
    private WalletAdapterNew2 adapter;
    /**
     * Refresh reloads the profile and first page. Load-more fetches the page after the adapter's
     * last offset without a progress dialog.
     */
    private final XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            reSignIn();
        }

        @Override
        public void onLoadMore() {
            callwebservice(adapter.getLastOffSet(), adapter.getDataLimit(), true, false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWalletNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();
        // Replaces this thread's StrictMode policy with one that permits everything, so disk or
        // network work on it is not reported or penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        binding.listtransaction.setXListViewListener(xListViewListener);
        // Must exist before reSignIn runs at the end of onCreate, because its callback reads the
        // adapter's data limit.
        adapter = new WalletAdapterNew2(this);
        binding.listtransaction.setAdapter(adapter);
        binding.recancel.setOnClickListener(v -> onBackPressed());
        binding.addMoney.setText(Localizer.getLocalizerString("k_4_s10_add_money"));
        binding.addMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WalletActivityNew.this, AddMoneyActivityNew.class);
                // The wallet reloads only on RESULT_OK. Leaving the child screen with back returns
                // without a refresh.
                activityLauncher.launch(intent, new BetterActivityResult.OnActivityResult<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            reSignIn();
                        }
                    }
                });

            }
        });

        // The transfer button is shown only when WebService.check("etm") returns true, and hidden
        // without taking space otherwise.
        binding.transferMoney.setVisibility(WebService.check("etm") ? View.VISIBLE : View.GONE);
        binding.transferMoney.setText(Localizer.getLocalizerString("k_4_s10_transfer_money"));
        binding.transferMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WalletActivityNew.this, TransferMoneyActivity.class);
                activityLauncher.launch(intent, new BetterActivityResult.OnActivityResult<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            reSignIn();
                        }
                    }
                });

            }
        });
        setLocalizeData();
        // Initial load. The balance appears first and the list follows once the profile request
        // succeeds.
        reSignIn();
    }

    /**
     * Called with a tapped transaction. The transaction is passed as an intent extra, and
     * RESULT_OK from the details screen triggers a full reload.
     */
    public void openTransactionDetailsPage(NewTransaction transaction) {
        Intent intent = new Intent(this, WalletDetailsActivityNew.class);
        intent.putExtra("transaction", transaction);
        activityLauncher.launch(intent, new BetterActivityResult.OnActivityResult<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    reSignIn();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        // Does no reloading on resume. Data refreshes only through reSignIn.
        super.onResume();
    }

    private void setLocalizeData() {
        binding.text.setText(Localizer.getLocalizerString("k_2_s10_current_bal"));
        binding.text1.setText(Localizer.getLocalizerString("k_3_s10_recents"));
        binding.textView14.setText(Localizer.getLocalizerString("k_1_s10_wallet"));
    }

    /**
     * Refreshes the stored user from the server before anything else, so the balance shown and the
     * list request both use the freshly saved user.
     */
    private void reSignIn() {
        showProgress();
        controller.getUserProfile((object, isSuccess, error) -> {
            hideProgress();
            // Ends the pull-to-refresh indicator, since refresh also enters through this method.
            binding.listtransaction.stopRefresh();
            if (isSuccess) {
                User user = User.parse(object.toString());
                if (user != null) {
                    controller.saveLoggedUser(user);
                    // The balance is read back from the saved user. A value of 0 counts as
                    // non-negative and is shown in green.
                    float walletAmt = Float.parseFloat(controller.getLoggedUser().getU_wallet());
                    binding.walletBalance.setText(controller.formatAmountWithCurrencyUnitOnly(walletAmt, controller.currencyUnit(controller.getLoggedUser().getCity_id())));
                    if (walletAmt >= 0) {
                        binding.walletBalance.setTextColor(getResources().getColor(R.color.green_wallet));
                    } else {
                        binding.walletBalance.setTextColor(getResources().getColor(R.color.red));
                    }

                    // Without a connection the balance is still updated, but the transaction list
                    // is left as it was.
                    if (net_connection_check()) {
                        callwebservice(0, adapter.getDataLimit(), false, false);
                    }
                }
            } else {
                // A toast appears only when the failure carries no error object. Other failures
                // pass silently here.
                if (error == null) {
                    Toast.makeText(this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * offSet and limit page through the transactions. A first-page call uses offset 0 and replaces
     * the list. Either flag being true skips the progress dialog.
     */
    private void callwebservice(int offSet, int limit, boolean isLoadMore, boolean isMiscellaneous) {
        if (!isLoadMore && !isMiscellaneous)
            showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("limit", String.valueOf(limit));
        params.put("offset", String.valueOf(offSet));
        WebService.executeRequest(this, params, "https://app.rideservice.example/api/v1/tronsactionapi/gettransactions", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object object, boolean isSuccess, VolleyError error) {
                // Both list indicators are stopped on every outcome, whichever one started the
                // request.
                hideProgress();
                binding.listtransaction.stopRefresh();
                binding.listtransaction.stopLoadMore();
                if (isSuccess) {
                    // With a limit of 10, a page of 10 rows keeps load-more enabled, while 7 rows
                    // turns it off below.
                    List<NewTransaction> transactions = NewTransaction.parseResponseModelList(object.toString(), NewTransaction.class);
                    // A full page means more entries may follow
                    binding.listtransaction.setPullLoadEnable(transactions.size() == limit);
                    // A first-page load clears the old rows so that a refresh does not duplicate
                    // them.
                    if (!isLoadMore)
                        adapter.clear();
                    adapter.addTransactions(transactions);
                } else {
                    // Only no-connection and server errors get a message. Other error types show
                    // nothing.
                    if (error instanceof NoConnectionError) {
                        Toast.makeText(WalletActivityNew.this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_SHORT).show();
                    } else if (error instanceof ServerError) {
                        // The server's "message" field is passed through Localizer as a key. A
                        // body that is not JSON is only printed to the log.
                        String json = new String(error.networkResponse.data);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            Toast.makeText(WalletActivityNew.this, Localizer.getLocalizerString("" + jsonObject.getString("message")), Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });
    }

    /**
     * Returns whether the device reports an internet connection. When it does not, a toast is
     * shown near the top of the screen, 70 pixels down, using the application context.
     */
    public boolean net_connection_check() {
        boolean isNetConn;
        ConnectionManager connectionManager = new ConnectionManager(WalletActivityNew.this);
        isNetConn = connectionManager.isConnectingToInternet();
        if (!isNetConn) {
            Toast toast = Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("k_39_s4_no_mob_net"), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 70);
            toast.show();
        }
        return isNetConn;
    }
}
