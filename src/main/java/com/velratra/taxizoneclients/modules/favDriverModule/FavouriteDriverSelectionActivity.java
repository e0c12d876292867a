/*
 * Screen that lets the user pick one favourite driver for a category, or take the alternative
 * button, and reports the choice to the calling screen as an activity result. The list comes from
 * the Controller's favourites for the category. Tapping an item reads the adapter's current
 * selection into the Driver field and shows or hides the confirm button. Confirm returns that
 * driver, btnSendToAllDrivers returns an explicit null driver extra, and back returns
 * RESULT_CANCELED.
 */
package com.velratra.taxizoneclients.modules.favDriverModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.adapters.FavDriverAdapter;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityFavDriverSelectionBinding;
import com.velratra.taxizoneclients.model.Driver;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.custom.CustomProgressDialog;

import java.io.Serializable;

public class FavouriteDriverSelectionActivity extends BaseCompatActivity {

    private ActivityFavDriverSelectionBinding binding;
    private Controller controller;
    private CustomProgressDialog progressDialog;
    private FavDriverAdapter favDriverAdapter;
    /**
     * Holds the last selection read from the adapter. It is null until an item is selected, and
     * null again if the adapter reports no selection.
     */
    private Driver Driver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFavDriverSelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String categoryId = getIntent().getStringExtra("categoryId");
        // Without a category there is nothing to list, so the screen closes at once with RESULT_OK
        // but no Intent, so no driver extra is returned at all.
        if (categoryId == null) {
            setResult(RESULT_OK);
            finish();
            return;
        }

        controller = Controller.getInstance();
        progressDialog = new CustomProgressDialog(this);

        binding.notRec.setLayoutManager(new LinearLayoutManager(this));
        binding.notRec.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The third argument is true here, whereas the favourites list screen passes false. Remove
        // clicks are ignored and only item clicks update the selection.
        favDriverAdapter = new FavDriverAdapter(controller.getFavDriversResponse(categoryId), this, true, new FavouriteDriversActivity.FavouriteListener() {
            @Override
            public void onRemoveClicked(FavDriverModel removeDriver) {

            }

            @Override
            public void onItemClicked(FavDriverModel clickedDriver) {
                setFavouriteDriver();
            }
        });
        binding.notRec.setAdapter(favDriverAdapter);
        binding.notiBack.setOnClickListener(view -> onBackPressed());

        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("driver", Driver));
                finish();
            }
        });
        binding.btnSendToAllDrivers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast selects the Serializable overload of putExtra, since a bare null would
                // match several overloads. The extra is present but null, unlike the confirm path,
                // which carries the selected driver.
                setResult(RESULT_OK, new Intent().putExtra("driver", (Serializable) null));
                finish();
            }
        });
        setLocalizeData();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    private void setFavouriteDriver() {
        Driver = favDriverAdapter.getSelectedFavDriver();
        if (Driver != null) {
            binding.btnConfirm.setVisibility(View.VISIBLE);
        } else {
            binding.btnConfirm.setVisibility(View.GONE);
        }
    }

    private void setLocalizeData() {
        binding.textView14.setText(Localizer.getLocalizerString("k_s10_chs_dvrs"));
        binding.tvOr.setText(Localizer.getLocalizerString("k_s10_or"));
        binding.btnSendToAllDrivers.setText(Localizer.getLocalizerString("k_s10_snd_to_nrb_dvrs"));
        binding.btnConfirm.setText(Localizer.getLocalizerString("k_s10_contne"));
    }
}
