/*
 * Shows the logged-in user's past trips in a pull-to-refresh XListView, paging through a trip API.
 * Paging uses an offset equal to the number of trips the adapter already holds. onCreateView
 * builds the binding, adapter and list listener, then starts a first load if the device reports a
 * connection. A refresh clears the adapter and reloads from offset 0, while load-more appends and
 * runs only when the adapter reports more trips. Each response stops both list indicators, parses
 * trips or shows an error toast, decides whether load-more stays enabled, and shows the empty-list
 * text when the adapter holds nothing.
 */
package com.velratra.taxizoneclients.fragments;

import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.adapters.CustomRiderAdapter;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.PastTripsBinding;
import com.velratra.taxizoneclients.grepixutils.ConnectionManager;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.velratra.taxizoneclients.utils.custom.view.XListView;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PastTripsFragment extends Fragment {
    private PastTripsBinding binding;
    private static final String TAG = "TripHistoryActivity";
    private Controller controller;
    private XListView listView;
    private CustomRiderAdapter adapter;
    private TextView tv_no_item;

    public PastTripsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken in onCreate, before onCreateView, because every request reads the API key and user
        // id from this controller's logged-in user.
        controller = Controller.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PastTripsBinding.inflate(inflater, container, false);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        setLocalizeData();
        binding.listhistory.setXListViewListener(xListViewListener);
        binding.listhistory.setDivider(null);
        // The adapter is rebuilt on every view creation, and the host activity must be a
        // BaseCompatActivity or this cast throws.
        adapter = new CustomRiderAdapter((BaseCompatActivity)getActivity(), false, null);
        binding.listhistory.setAdapter(adapter);
        // When offline, net_connection_check has already shown a toast and the list stays empty
        // until the user pulls to refresh.
        if (net_connection_check()) {
            callwebservice(false);
        }
        return  binding.getRoot();
    }

    private void setLocalizeData()
    {
        binding.tvNoItems.setText(Localizer.getLocalizerString("k_r17_s10_no_trips_avail"));
        binding.textView14.setText(Localizer.getLocalizerString("k_6_s4_a1_your_rides"));
    }

    /**
     * loadMore false empties the adapter first, so the offset sent becomes 0. With true, the
     * existing trips stay and the offset equals their count. For example, with 20 trips loaded and
     * a limit of 10, the request carries offset 20 and limit 10.
     */
    private void callwebservice(boolean loadMore) {
        if (!loadMore) {
            // Fresh load: drop the already loaded trips
            adapter.clear();
        }

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("api_key", controller.getLoggedUser().getApiKey());
        dataMap.put("user_id", controller.getLoggedUser().getUserId());
        dataMap.put("is_request", "0");
        // Sent as one comma-separated value, so a single request covers every finished or
        // cancelled status listed.
        dataMap.put("statuses", "completed,paid_cancel,paid,cancel,p_cancel_drop,p_cancel_pickup,expired");
        dataMap.put("limit", String.valueOf(adapter.getDataLimit()));
        // Read after the optional clear above, which is why a fresh load always requests from
        // offset 0.
        dataMap.put("offset", String.valueOf(adapter.getCount()));
        WebService.executeRequest(getActivity(), dataMap, "https://app.ridehub.example/api/v1/tripapi/gettrips?", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object res, boolean result, VolleyError volleyError) {
                // Both indicators are stopped on every response, success or failure, so neither
                // spinner is left running.
                binding.listhistory.stopRefresh();
                binding.listhistory.stopLoadMore();
                // On failure this stays empty: nothing is appended, and load-more is turned off only
                // on a fresh load. A failed load-more leaves it on.
                ArrayList<TripHistory> tripHistories = new ArrayList<>();
                if (result) {
                    tripHistories = ParseJson.getTripHistory(res.toString(), controller.getLoggedUser().getUserId());
                } else {
                    if (volleyError instanceof NoConnectionError) {
                        Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("k_38_s4_internet_connection_failed"), Toast.LENGTH_SHORT).show();
                    } else if (volleyError instanceof ServerError) {
                        // For a server error, the response body is parsed as JSON and its message
                        // field is shown through Localizer. A body that is not JSON is only
                        // logged, and errors of other types show nothing.
                        String res1 = new String(volleyError.networkResponse.data);
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(res1);
                            Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("" + obj.getString("message")), Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Load-more stays enabled only when a full page came back. For example, with a
                // limit of 10, a result of 10 trips keeps it on and a result of 7 turns it off.
                if (!loadMore || result)
                    binding.listhistory.setPullLoadEnable(tripHistories.size() == adapter.getDataLimit());
                // Appended after the enable decision. On a fresh load the adapter was just
                // cleared, so these trips become the whole list.
                adapter.addHistory(tripHistories);
                if (adapter.getCount() != 0) {
                    //hide the text view
                    binding.tvNoItems.setVisibility(View.GONE);
                } else {
                    //show the text view
                    binding.tvNoItems.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Any exception, such as a host that is not a BaseCompatActivity, is swallowed so progress
     * handling never crashes the fragment.
     */
    private void hidePDialog() {
        try {
            ((BaseCompatActivity) getActivity()).hideProgress();
        } catch (Exception ignored) {
        }
    }

    private void showProgressBar() {
        try {
            ((BaseCompatActivity) getActivity()).showProgress();
        } catch (Exception ignored) {

        }
    }

    /**
     * Fragments do not receive back presses on their own, so this runs only when some caller
     * invokes it; it then finishes the host activity.
     */
    public void onBackPressed() {
        handelBack();
    }

    public void handelBack() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Returns the ConnectionManager result unchanged and, only when offline, shows a toast near
     * the top of the screen, 70 pixels down.
     */
    public boolean net_connection_check() {
        boolean cd = new ConnectionManager(getActivity()).isConnectingToInternet();
        if (!cd) {
            Toast mToast = Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("k_38_s4_internet_connection_failed"), Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.TOP, 0, 70);
            mToast.show();
        }
        return cd;
    }

    /**
     * A refresh always reloads from scratch. Load-more is gated a second time by the adapter's own
     * hasMore flag, separate from the pull-load setting made after each response.
     */
    private final XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            callwebservice(false);
        }

        @Override
        public void onLoadMore() {
            if (adapter.getHasMore()) {
                callwebservice(true);
            }
        }
    };
}
