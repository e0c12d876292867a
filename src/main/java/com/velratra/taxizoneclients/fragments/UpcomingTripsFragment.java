/*
 * Lists the user's trips whose status is one of request, assigned, accept, arrive or begin. Trips
 * are fetched page by page into a CustomRiderAdapter shown in an XListView. Refresh clears the
 * adapter and reloads from the first row; load-more requests the next page, using the current row
 * count as the offset. Each reply stops both spinners, appends the parsed trips, decides whether
 * load-more stays enabled and toggles the empty-list text.
 */
package com.velratra.taxizoneclients.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.adapters.CustomRiderAdapter;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.UpcomingLayoutBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.velratra.taxizoneclients.utils.custom.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Upcoming and running trips in pages, like PastTripsFragment. Row actions go to the host
 * activity through ClickListenerCallback.
 */
public class UpcomingTripsFragment extends Fragment {

    public interface ClickListenerCallback {
        void onCancelTrip(TripHistory tripHistory);

        void onContactDriver(TripHistory tripHistory);

        void onViewRecurringTrip(TripHistory tripHistory);
    }

    private UpcomingLayoutBinding binding;
    private Controller controller;
    private CustomRiderAdapter adapter;

    public UpcomingTripsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = UpcomingLayoutBinding.inflate(inflater, container, false);
        controller = Controller.getInstance();
        binding.tvNoItems.setText(Localizer.getLocalizerString("k_r17_s10_no_trips_avail"));
        binding.textView14.setText(Localizer.getLocalizerString("k_r15_s10_upcoming"));
        binding.listupcoming.setDivider(null);
        binding.listupcoming.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                callwebservice(false);
            }

            @Override
            public void onLoadMore() {
                // Skips the request when the adapter reports no further pages, so a load-more
                // gesture after the last page does nothing.
                if (adapter.getHasMore()) callwebservice(true);
            }
        });
        // The cast throws ClassCastException unless the host activity is a BaseCompatActivity that
        // also implements ClickListenerCallback.
        adapter = new CustomRiderAdapter((BaseCompatActivity) getActivity(), true, (ClickListenerCallback) getActivity());
        binding.listupcoming.setAdapter(adapter);
        callwebservice(false);
        return binding.getRoot();
    }

    private void callwebservice(boolean loadMore) {
        // Clearing first makes getCount() zero below, so a refresh always asks for offset 0.
        if (!loadMore) adapter.clear();
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("api_key", controller.getLoggedUser().getApiKey());
        dataMap.put("user_id", controller.getLoggedUser().getUserId());
        dataMap.put("trip_status", "request,assigned,accept,arrive,begin");
        dataMap.put("limit", String.valueOf(adapter.getDataLimit()));
        // The offset is the number of rows already shown; for example, after two full pages of 10
        // rows, the next request uses offset 20.
        dataMap.put("offset", String.valueOf(adapter.getCount()));
        WebService.executeRequest(getActivity(), dataMap, "https://app.rides.example/api/v1/tripapi/getusertrips?", (res, result, volleyError) -> {
            binding.listupcoming.stopRefresh();
            binding.listupcoming.stopLoadMore();
            ArrayList<TripHistory> trips = result ? ParseJson.getTripHistory(res.toString(), controller.getLoggedUser().getUserId()) : new ArrayList<>();
            // A failed load-more leaves the load-more setting unchanged. Otherwise load-more stays
            // on only when the page came back full: with a limit of 10, a reply of 10 trips keeps
            // it on and a reply of 7 turns it off.
            if (!loadMore || result)
                binding.listupcoming.setPullLoadEnable(trips.size() == adapter.getDataLimit());
            adapter.addHistory(trips);
            binding.tvNoItems.setVisibility(adapter.getCount() != 0 ? View.GONE : View.VISIBLE);
        });
    }
}
