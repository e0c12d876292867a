/*
 * Screen listing the user's favourite drivers fetched from the server, with a remove action on
 * each entry. The adapter starts empty. getNotification posts the logged-in user's id and key,
 * refills the adapter from the parsed response, and toggles between the list and a no-result
 * message. removeFromFavorite posts a removal for the entry's driver and, on success, drops the
 * entry locally and refetches without the progress dialog. FavouriteListener, declared here, is
 * also the callback type the selection screen hands to the same adapter.
 */
package com.velratra.taxizoneclients.modules.favDriverModule;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.adapters.FavDriverAdapter;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityNotificationBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.custom.CustomProgressDialog;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavouriteDriversActivity extends BaseCompatActivity {

    private ActivityNotificationBinding binding;
    private Controller controller;
    private CustomProgressDialog progressDialog;
    private FavDriverAdapter favDriverAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        controller = Controller.getInstance();
        progressDialog = new CustomProgressDialog(this);

        binding.notRec.setLayoutManager(new LinearLayoutManager(this));
        binding.notRec.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Passes false, whereas the selection screen passes true; here only remove clicks are
        // acted on.
        favDriverAdapter = new FavDriverAdapter(new ArrayList<>(), this, false, new FavouriteListener() {
            @Override
            public void onRemoveClicked(FavDriverModel removeDriver) {
                removeFromFavorite(removeDriver);
            }

            @Override
            public void onItemClicked(FavDriverModel clickedDriver) {
            }
        });

        binding.notRec.setAdapter(favDriverAdapter);
        binding.notiBack.setOnClickListener(view -> onBackPressed());


        getNotification(true);
        setLocalizeData();
    }

    public interface FavouriteListener {
        void onRemoveClicked(FavDriverModel removeDriver);

        void onItemClicked(FavDriverModel clickedDriver);
    }

    public void removeFromFavorite(FavDriverModel modelDriver) {
        // No request is sent without a logged-in user or a nested Driver, since the parameters
        // below are read from them.
        if (controller.getLoggedUser() == null || modelDriver == null || modelDriver.getDriver() == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApi_key());
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("driver_id", modelDriver.getDriver().getDriver_id());

        showProgress();
        WebService.executeRequest(this, params, "https://app.ridehail.example/api/v1/favouritedriverapi/removefavourite", (response, isSuccess, error) -> {
            hideProgress();
            // On failure the list is left untouched. On success the item is removed locally, then
            // the list is reloaded from the server without showing the progress dialog.
            if (isSuccess) {
                favDriverAdapter.removeItem(modelDriver);
                getNotification(false);
            }
        });
    }

    private void setLocalizeData() {
        binding.textView14.setText(Localizer.getLocalizerString("k_s10_fav_dvrs"));
        binding.tvNoResult.setText(Localizer.getLocalizerString("k_s10_no_fav_dvrs"));
    }

    private void getNotification(boolean showProgres) {
        // Returns before touching the dialog when no user is logged in, so the list stays as it
        // was.
        if (controller.getLoggedUser() == null) return;
        if (showProgres)
            progressDialog.showDialog();

        HashMap<String, String> postData = new HashMap<>();
        postData.put("user_id", controller.getLoggedUser().getUserId());
        postData.put("api_key", controller.getLoggedUser().getApiKey());

        WebService.executeRequest(this, postData, "https://app.ridehail.example/api/v1/favouritedriverapi/getfavouritedrivers", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object result, boolean isSucess, VolleyError e) {
                // Dismissed on every response, whether or not this call showed the dialog.
                progressDialog.dismiss();

                // A failed request leaves this list empty, so an error clears the adapter instead
                // of keeping the earlier rows.
                List<FavDriverModel> favDriverModels = new ArrayList<>();
                if (isSucess) {
                    favDriverModels = FavDriverModel.parseResponseModelList(result.toString(), FavDriverModel.class);
                }
                favDriverAdapter.setFavDrivers(favDriverModels);

                // Visibility follows the adapter's count after replacement. Zero entries, whether
                // from an empty reply or a failure, shows tvNoResult.
                if (favDriverAdapter.getItemCount() > 0) {
                    binding.tvNoResult.setVisibility(View.GONE);
                    binding.notRec.setVisibility(View.VISIBLE);
                } else {
                    binding.notRec.setVisibility(View.GONE);
                    binding.tvNoResult.setVisibility(View.VISIBLE);
                }
            }
        });
    }

}
