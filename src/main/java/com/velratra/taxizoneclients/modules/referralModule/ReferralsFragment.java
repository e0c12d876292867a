/*
 * Shows the logged-in user's referrals in a paged list that supports pull-to-refresh and
 * load-more. Once the view exists, onViewCreated builds an empty adapter and a progress dialog,
 * checks connectivity and requests the first page. A refresh reloads from offset 0, and load-more
 * requests from the adapter's current item count. Each response is parsed into Referral objects,
 * which either replace or extend the adapter's contents. After each response the empty-results
 * label is shown or hidden.
 */
package com.velratra.taxizoneclients.modules.referralModule;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.FragmentReferralsBinding;
import com.velratra.taxizoneclients.grepixutils.ConnectionManager;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.custom.CustomProgressDialog;
import com.velratra.taxizoneclients.utils.custom.view.XListView;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReferralsFragment extends Fragment implements XListView.IXListViewListener {
    private static final String TAG = "ReferralsFragment";
    /**
     * Page size sent with every request. A response holding exactly this many items is taken to
     * mean more may follow, so load-more stays enabled.
     */
    private final int limit = 10;
    private FragmentReferralsBinding binding;
    private Controller controller;
    private CustomProgressDialog progressDialog;
    private XListView lvReferrals;
    private ReferralAdapterList referralAdapter;
    private TextView tvNoResult;

    public ReferralsFragment() {
        // Required empty public constructor

    }


    public static ReferralsFragment newInstance() {
        ReferralsFragment fragment = new ReferralsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Controller singleton supplies the logged user, whose api key and user id go into
        // each request.
        controller = Controller.getInstance();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentReferralsBinding.inflate(inflater, container,
                false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The progress dialog needs an Activity context, so nothing is set up while the fragment
        // is detached.
        if (getActivity() == null) return;
        progressDialog = new CustomProgressDialog(getActivity());
        // The adapter starts empty. getReferrals fills it, and onLoadMore reads its count as the
        // next offset.
        referralAdapter = new ReferralAdapterList(new ArrayList<>());
        binding.lvReferrals.setAdapter(referralAdapter);
        binding.lvReferrals.setXListViewListener(this);
        // The first page is requested only when a connection is available; otherwise the offline
        // toast from net_connection_check is shown.
        if (net_connection_check()) {
            getReferrals(0, false);
        }
        // Runs whether or not a request was made, so the empty-results text is always localized.
        setLocalizerString();
    }

    /**
     * Checks connectivity and shows a long toast near the top of the screen when offline. The
     * returned flag tells the caller whether to request.
     */
    private boolean net_connection_check() {
        boolean isConnected = new ConnectionManager(getActivity()).isConnectingToInternet();
        if (!isConnected) {
            Toast toast = Toast.makeText(getActivity(), Localizer.getLocalizerString("k_38_s4_internet_connection_failed"), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 70);
            toast.show();
        }
        return isConnected;
    }

    /**
     * Fetches one page starting at offset. When isLoadMore is false (first load or refresh), it
     * shows the blocking dialog and later clears the adapter; when true, it appends without a
     * dialog.
     */
    private void getReferrals(int offset, boolean isLoadMore) {
        if (!isLoadMore) {
            progressDialog.showDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("from_id", controller.getLoggedUser().getUserId());
        params.put("from_type", "user");
        WebService.executeRequest(getContext(), params, "https://backend.example/api/v1/referralapi/getreferrals", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean status, VolleyError error) {
                // The dialog and both list indicators are stopped on every response, success or
                // failure, so the list never stays in a loading state.
                progressDialog.dismiss();
                binding.lvReferrals.stopLoadMore();
                binding.lvReferrals.stopRefresh();
                ArrayList<Referral> referrals = new ArrayList<>();
                // failed covers transport failure and JSON errors. A parsed body whose status is
                // not OK leaves failed false with an empty list.
                boolean failed = !status;
                if (status) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        if (jsonObject.getString("status").equalsIgnoreCase("OK")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("response");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                Referral referral = Referral.parseReferral(object.toString());
                                // Entries that parseReferral returns as null are skipped. The
                                // driver and user parsed from the same JSON object are attached to
                                // each kept referral.
                                if (referral != null) {
                                    referral.setDriver(Referral.parseDriver(object));
                                    referral.setUser(Referral.parseUser(object));
                                    referrals.add(referral);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // On a parse error partway through the array, the referrals parsed so far
                        // are still added below.
                        failed = true;
                        e.printStackTrace();
                    }
                }

                if (!isLoadMore) {
                    referralAdapter.clear();
                }
                // After a failed load-more the flag is left as it was, so the user can retry.
                // Otherwise load-more is enabled only for a full page: 10 items with limit 10
                // keeps it on, while 7 turns it off.
                if (!isLoadMore || !failed)
                    binding.lvReferrals.setPullLoadEnable(referrals.size() == limit);
                referralAdapter.addReferrals(referrals);

                // The empty-results text is visible only when the adapter holds no items after
                // this merge.
                if (referralAdapter.getCount() > 0)
                    binding.tvNoResult.setVisibility(View.GONE);
                else
                    binding.tvNoResult.setVisibility(View.VISIBLE);
            }
        });


    }

    private void setLocalizerString() {
        binding.tvNoResult.setText(Localizer.getLocalizerString("k_1_s17_rests_nt_fnd"));
    }

    @Override
    public void onRefresh() {
        referralAdapter.clear();
        getReferrals(0, false);
    }

    @Override
    public void onLoadMore() {
        // The offset equals the number of items already shown; for example, after 20 items the
        // next request asks for offset 20 with limit 10.
        getReferrals(referralAdapter.getCount(), true);
    }
}
