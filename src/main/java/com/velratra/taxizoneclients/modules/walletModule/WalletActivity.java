/*
 * Shows the logged-in user's wallet balance and a paged list of wallet transactions, and opens the
 * add-money screen. Each time the screen resumes, reSignIn reloads the profile, saves the user,
 * colours the balance and installs a new WalletAdapter. It then requests the first page through
 * callwebservice. Pull-to-refresh and the "wallet_notif_receiver" broadcast both run reSignIn
 * again. Load-more asks callwebservice for the next page, using the adapter's row count as the
 * offset. The adapter, dialog and controller fields are shared by these callbacks, and the adapter
 * exists only after the first successful profile load.
 */
package com.velratra.taxizoneclients.modules.walletModule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityWalletBinding;
import com.velratra.taxizoneclients.grepixutils.ConnectionManager;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.modules.walletNewModule.AddMoneyActivityNew;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.velratra.taxizoneclients.utils.custom.CustomProgressDialog;
import com.velratra.taxizoneclients.utils.custom.view.XListView;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletActivity extends BaseCompatActivity {

    private ActivityWalletBinding binding;
    private Controller controller;
    private WalletAdapter adapter;
    private CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWalletBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        controller = Controller.getInstance();
        dialog = new CustomProgressDialog(this);
        binding.recancel.setOnClickListener(view->{onBackPressed();});

        binding.addMoney.setText(Localizer.getLocalizerString("k_4_s10_add_money"));
        // Replaces this thread's StrictMode policy with one that permits every operation, so no
        // StrictMode violations are reported on the main thread after this point.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
                .build();
        StrictMode.setThreadPolicy(policy);
        binding.addMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(WalletActivity.this, AddMoneyActivityNew.class));

            }
        });

        setLocalizeData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile and the list reload on every resume, not only on first creation, so
        // returning from the add-money screen shows the new balance.
        reSignIn();

        // The receiver is registered here and unregistered in onPause, so wallet broadcasts
        // trigger a reload only while this screen is in the foreground.
        Controller.getInstance().registerReceiver(walletNotifReceiver, new IntentFilter("wallet_notif_receiver"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        Controller.getInstance().unregisterReceiver(walletNotifReceiver);
    }

    private void setLocalizeData() {
        binding.text.setText(Localizer.getLocalizerString("k_2_s10_current_bal"));
        binding.text1.setText(Localizer.getLocalizerString("k_3_s10_recents"));
        binding.textView14.setText(Localizer.getLocalizerString("k_1_s10_wallet"));
    }

    /*
     * Reloads the user profile, shows the wallet balance and reloads the transaction list
     * */
    private void reSignIn() {

        dialog.showDialog();

        // Both the progress dialog and the list's refresh indicator are stopped first, whatever
        // the outcome.
        controller.getUserProfile((response, status, message) -> {
            dialog.dismiss();
            binding.listtransaction.stopRefresh();

            if (status) {
                User user = User.parse(response.toString());
                if (user != null) {

                    controller.saveLoggedUser(user);
                    // The balance arrives as text in u_wallet and is parsed to a float, which is
                    // used both for formatting and for the sign check.
                    float walletBal = Float.parseFloat(controller.getLoggedUser().getU_wallet());
                    binding.walletBalance.setText(controller.formatAmmountWithCurrencyUnit(walletBal, controller.getLoggedUser().getCity_id()));
                    // Zero or positive balances are shown in green_wallet and negative ones in the
                    // theme colour. For example, 0 is green and -3.5 is theme.
                    if (walletBal >= 0) {
                        binding.walletBalance.setTextColor(getResources().getColor(R.color.green_wallet));
                    } else {
                        binding.walletBalance.setTextColor(getResources().getColor(R.color.theme));
                    }

                    binding.listtransaction.setXListViewListener(xListViewListener);
                    binding.listtransaction.setDivider(null);
                    // A fresh adapter is created on each reload, so old rows are dropped before
                    // the first page (offset 0, not load-more) is requested.
                    adapter = new WalletAdapter(WalletActivity.this);
                    binding.listtransaction.setAdapter(adapter);
                    if (net_connection_check()) {
                        callwebservice(0, adapter.getDataLimit(),
                                false, false);
                    }
                }

            } else {
                dialog.dismiss();
                // A toast appears only when the failure carries no message; a failure that does
                // carry a message shows nothing here.
                if (message == null) {
                    Toast.makeText(this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private final XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            reSignIn();
        }

        @Override
        public void onLoadMore() {
            // The offset is the number of rows already held. With 20 rows and a limit of 10, this
            // requests offset 20, limit 10 and appends the result.
            callwebservice(adapter.getLastOffSet(), adapter.getDataLimit(),
                    true, false);
        }
    };

    private void callwebservice(final int offset, final int limit,
                                final boolean isLoadMore, final boolean isLoading) {

        // Only first-page loads show the blocking dialog; load-more relies on the list's own
        // footer indicator.
        if (!isLoadMore)
            showProgressBar();

        Map<String, String> mapKeys = new HashMap<>();

        mapKeys.put("api_key", controller.getLoggedUser().getApiKey());
        mapKeys.put("user_id", controller.getLoggedUser().getUserId());
        mapKeys.put("limit", String.valueOf(limit));
        mapKeys.put("offset", String.valueOf(offset));

        String url = "https://api.rideapp.example/api/v1/transusrapi/getusrtrans";
        WebService.executeRequest(this, mapKeys, url, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean status, VolleyError error) {

                // The dialog and both list indicators are stopped on every response, including
                // failures, so the list never stays in a loading state.
                hidePDialog();
                binding.listtransaction.stopRefresh();
                binding.listtransaction.stopLoadMore();

                if (status) {
                    // A first-page load clears the adapter before adding rows, so a refresh
                    // replaces the list instead of appending to it.
                    if (!isLoadMore) {
                        adapter.clear();
                    }
                    ArrayList<TransactionList> transactions = ParseJson.getTransactions(response.toString());
                    // A short page means no more data. With a limit of 10, receiving 7 disables
                    // load-more, while receiving exactly 10 keeps it enabled, which can lead to
                    // one more request that returns 0 rows.
                    if (transactions.size() != limit) // check size if user loaded all data
                        binding.listtransaction.setPullLoadEnable(false);
                    else
                        binding.listtransaction.setPullLoadEnable(true);
                    adapter.addTransactions(transactions);

                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(WalletActivity.this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    String errorResponse = new String(error.networkResponse.data);
                    try {
                        JSONObject object = new JSONObject(errorResponse);
                        // The server's "message" field is passed through Localizer as a key before
                        // it is shown. If the body is not JSON, the toast is skipped.
                        Toast.makeText(WalletActivity.this, Localizer.getLocalizerString("" + object.getString("message")), Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    private void hidePDialog() {
        dialog.dismiss();
    }

    private void showProgressBar() {

        dialog.showDialog();

    }

    /**
     * Returns the connectivity state and, when offline, also shows a toast at the top of the
     * screen, offset 70 px down. It uses the application controller as the toast context.
     */
    public boolean net_connection_check() {
        ConnectionManager ob = new ConnectionManager(WalletActivity.this);
        boolean net_con = ob.isConnectingToInternet();
        if (!net_con) {
            Toast toast = Toast.makeText(
                    Controller.getInstance(),
                    Localizer.getLocalizerString("k_39_s4_no_mob_net"),
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 70);
            toast.show();
        }
        return net_con;
    }

    /**
     * Any broadcast delivered to this receiver reloads the profile and the first transaction page,
     * exactly like pull-to-refresh.
     */
    private final BroadcastReceiver walletNotifReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reSignIn();
        }
    };

}
