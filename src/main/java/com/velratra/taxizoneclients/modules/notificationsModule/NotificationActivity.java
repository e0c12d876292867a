/*
 * Lists the signed-in user's notifications from the notification API in a RecyclerView, and shows
 * a text instead when the list is empty. onCreate sets up an empty adapter and starts the first
 * fetch. getNotification posts the user's key and id, parses each entry into a
 * NotificationResponse, replaces the adapter's data and calls checkEmptyList. While the activity
 * is started, an "updateNotifications" broadcast triggers a fresh fetch. Back opens the home
 * screen when this activity is alone in its task and was not opened from the fare flow.
 */
package com.velratra.taxizoneclients.modules.notificationsModule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityNotificationBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends BaseCompatActivity {

    private RecyclerView recyclerView;
    /**
     * Read from the "isFromFare" extra, default false; only onBackPressed uses it.
     */
    private boolean isFromFare;
    private TextView tvNoResult;
    private NotificationAdapter tripDetailsAdapter;
    private Controller controller;
    private ActivityNotificationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();
        isFromFare = getIntent().getBooleanExtra("isFromFare", false);
        binding.notiBack.setOnClickListener(view -> onBackPressed());
        binding.notRec.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with an empty list, so checkEmptyList below shows the no-result text
        // until the first response arrives. The Controller instance, not this activity, is passed
        // as the adapter's context.
        tripDetailsAdapter = new NotificationAdapter(new ArrayList<NotificationResponse>(), Controller.getInstance(), NotificationActivity.this);
        binding.notRec.setAdapter(tripDetailsAdapter);
        setLocalizeData();
        checkEmptyList();
        getNotification();
    }

    private void setLocalizeData() {
        binding.textView14.setText(Localizer.getLocalizerString("k_r1_s11_notification"));
        binding.tvNoResult.setText(Localizer.getLocalizerString("k_s4_no_notifications"));
    }

    private void getNotification() {
        // The progress indicator is hidden in the callback whatever the outcome.
        showProgress();

        // The request names the recipient as a user by the logged-in user's id and sends that
        // user's API key, so getLoggedUser must return a user here.
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("to_type", "user");
        postParam.put("api_key", Controller.getInstance().getLoggedUser().getApiKey());
        postParam.put("to_id", Controller.getInstance().getLoggedUser().getUserId());
        WebService.executeRequest(this, postParam, "https://app.rides.example/api/v1/notificationapi/getnotification", false, new WebService.WebRequestResponseListener() {

            @Override
            public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                hideProgress();
                // A new list is built for every response. A failed request or a status other than
                // "OK" (case ignored) leaves it empty, which clears the adapter.
                ArrayList<NotificationResponse> notificationResponses = new ArrayList<>();
                if (isSuccess) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String status = jsonObject.getString("status");
                        if (status.equalsIgnoreCase("OK")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("response");
                            // Every field is read with getString, which throws JSONException when
                            // a key is missing. That ends the loop, but the entries added before
                            // it are still shown.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject responseObject = jsonArray.getJSONObject(i);
                                NotificationResponse notificationResponse = new NotificationResponse();
                                String id = responseObject.getString("id");
                                notificationResponse.setId(id);
                                String fromType = responseObject.getString("from_type");
                                notificationResponse.setFrom_type(fromType);
                                String toType = responseObject.getString("to_type");
                                notificationResponse.setTo_type(toType);
                                String fromId = responseObject.getString("from_id");
                                notificationResponse.setFrom_id(fromId);
                                String toId = responseObject.getString("to_id");
                                notificationResponse.setTo_id(toId);
                                String refType = responseObject.getString("ref_type");
                                notificationResponse.setRef_type(refType);
                                String refId = responseObject.getString("ref_id");
                                notificationResponse.setRef_id(refId);
                                String refStatus = responseObject.getString("ref_status");
                                notificationResponse.setRef_status(refStatus);
                                String title = responseObject.getString("title");
                                notificationResponse.setTitle(title);
                                String url = responseObject.getString("url");
                                notificationResponse.setUrl(url);
                                String message = responseObject.getString("message");
                                notificationResponse.setMessage(message);
                                String responseStatus = responseObject.getString("status");
                                notificationResponse.setStatus(responseStatus);
                                String createdTime = responseObject.getString("created");
                                notificationResponse.setCreated(createdTime);
                                notificationResponses.add(notificationResponse);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The adapter's list is swapped for the new one, then visibility is recomputed
                // from the new count.
                tripDetailsAdapter.setNotifications(notificationResponses);
                checkEmptyList();
            }
        });
    }

    private void checkEmptyList() {
        // Exactly one of the list and the no-result text is visible; a count of zero shows the
        // text.
        if (tripDetailsAdapter.getItemCount() > 0) {
            binding.tvNoResult.setVisibility(View.GONE);
            binding.notRec.setVisibility(View.VISIBLE);
        } else {
            binding.notRec.setVisibility(View.GONE);
            binding.tvNoResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so broadcasts refresh the list only
        // while the activity is visible. The two calls must stay paired, because
        // unregisterReceiver throws for a receiver that is not registered.
        registerReceiver(notificationReceiver, new IntentFilter("updateNotifications"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(notificationReceiver);
    }

    /**
     * Created as a field initializer, so the receiver exists before onStart registers it; each
     * broadcast repeats the whole fetch.
     */
    private final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getNotification();
        }
    };

    @Override
    public void onBackPressed() {
        // When nothing is below this activity in its task and it was not opened from the fare
        // flow, the home screen class is started and this activity finishes instead of closing the
        // task. Otherwise the normal back behaviour applies.
        if (isTaskRoot() && !isFromFare) {
            Intent i = new Intent(NotificationActivity.this, Utils.getHomeScreenClass());
            startActivity(i);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
