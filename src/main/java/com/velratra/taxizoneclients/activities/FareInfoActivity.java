/*
 * Lists fare information for each vehicle category in a RecyclerView, reusing the notification
 * screen's layout. Categories come first from the response cached in preferences. Only when that
 * cache yields nothing and a city_id extra was given does getcategory fetch them from the server.
 * The fetched response is cached and the new list is handed to the adapter.
 */
package com.velratra.taxizoneclients.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.adapters.FareInfoAdapter;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityNotificationBinding;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.velratra.taxizoneclients.utils.custom.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FareInfoActivity extends BaseCompatActivity {

    private ActivityNotificationBinding binding;

    private CustomProgressDialog progressDialog;

    private Controller controller;

    /**
     * Starts empty and is replaced by the cached parse or by the server response.
     */
    List<CategoryActor> categories = new ArrayList<>();

    private FareInfoAdapter fareInfoAdapter;
    /**
     * Stays null when the extra is absent, in which case no fetch happens and the adapter receives
     * null.
     */
    private String city_id = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        controller = (Controller) getApplication();
        progressDialog = new CustomProgressDialog(this);

        if (getIntent().hasExtra("city_id")) {
            city_id = getIntent().getStringExtra("city_id");
        }


        categories = ParseJson.getCatgory(controller.pref.getCatagoryResponce());

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.notRec.setLayoutManager(linearLayoutManager2);
        // The adapter is created with the cached list first and updated later through
        // setLegalOptions if a fetch succeeds.
        fareInfoAdapter = new FareInfoAdapter(categories, this, city_id);
        binding.notRec.setAdapter(fareInfoAdapter);

        binding.notiBack.setOnClickListener(view -> {
            finish();
        });


        setLocalizeData();

        // With no cached categories and no city, the list stays empty.
        if (categories.size() == 0 && city_id != null) {
            getcategory(city_id);
        }

    }


    //**********************   catagoryResponce  ***********************
    private void getcategory(String city_id_) {
        progressDialog.showDialog();

        User user_info = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user_info.getApiKey());
        params.put("city_id", city_id_);

        controller.getCategories(this, params, false, (response, isSuccess, error) -> {
            progressDialog.dismiss();

            if (isSuccess) {

                // The raw response is cached so the next opening uses it without a fetch. On
                // failure the list stays as it was and no message is shown.
                String string_response = response.toString();
                controller.pref.setCatagoryResponce(string_response);
                // The response is parsed with CategoryActor.parseResponseModelList, whereas the
                // cache read in onCreate uses ParseJson.getCatgory.
                categories = CategoryActor.parseResponseModelList(string_response, CategoryActor.class);

                fareInfoAdapter.setLegalOptions(categories);
            }
        });

    }

    private void setLocalizeData() {
        binding.textView14.setText(Localizer.getLocalizerString("k_2_s10_fare_info"));

    }
}
