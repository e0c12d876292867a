/*
 * Lists the logged user's saved passengers, either fetched from the server or, in view mode,
 * parsed from a JSON string passed in the intent. Intent extras set the mode: viewPassengers hides
 * the add button and skips every fetch, isSelectable shows Continue, and an optional category
 * supplies a seat limit. onResume reloads the list each time the screen comes back, so a passenger
 * added or edited in AddPassengerActivity shows up on return. Selections are mirrored into
 * selectedPassengers so that a refetch can restore them, and Continue hands the adapter's current
 * selection back to the caller as the activity result.
 */
package com.velratra.taxizoneclients.modules.recurringModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityPassengersBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.modules.recurringModule.adapter.PassengersAdapter;
import com.velratra.taxizoneclients.modules.recurringModule.model.Passenger;
import com.velratra.taxizoneclients.utils.Localizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PassengersActivity extends BaseCompatActivity {

    private static final String TAG = "PassengersActivity";
    private ActivityPassengersBinding binding;
    private Controller controller;
    private SwipeRefreshLayout srlRefresh;
    private PassengersAdapter passengersAdapter;
    private boolean isSelectable = false, viewPassengers = false;
    /**
     * Starts from the caller's earlier selection, is replaced by the adapter's list after each
     * selection change and is passed back into setPassengers on every fetch.
     */
    private List<Passenger> selectedPassengers = new ArrayList<>();
    /**
     * JSON list of passengers, used only in view mode.
     */
    private String passengerData = null;
    private CategoryActor category = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPassengersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        controller = (Controller) getApplication();
        category = (CategoryActor) getIntent().getSerializableExtra("category");
        isSelectable = getIntent().getBooleanExtra("isSelectable", false);
        viewPassengers = getIntent().getBooleanExtra("viewPassengers", false);
        passengerData = getIntent().getStringExtra("passengerData");
        if (!viewPassengers) {
            // In view mode the passed selection is ignored and this list stays empty.
            selectedPassengers = (ArrayList<Passenger>) getIntent().getSerializableExtra("selectedPassengers");
            if (selectedPassengers == null) {
                selectedPassengers = new ArrayList<>();
            }
        }

        binding.textView14.setText(Localizer.getLocalizerString("k_5_s40_psngrs"));
        binding.btnContinue.setText(Localizer.getLocalizerString("k_r35_s1_continue"));

        if (category != null) {
            // Inserts the category's maximum size into the localized format string.
            binding.tvSeatCapacity.setText(String.format(Locale.getDefault(), Localizer.getLocalizerString("k_5_s40_psngrs_mx_seat_cpcty"), category.getCat_max_size()));
            binding.tvSeatCapacity.setVisibility(View.VISIBLE);
        }
        binding.rvPassengers.setLayoutManager(new LinearLayoutManager(this));
        binding.rvPassengers.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts empty; onResume fills it.
        passengersAdapter = new PassengersAdapter(new ArrayList<>(), this, isSelectable, new PassengerSelectionListener() {
            @Override
            public void onPassengerSelected(final Passenger passenger) {
                selectedPassengers = passengersAdapter.getSelectedPassengers();
            }

            @Override
            public void onPassengerClicked(final Passenger passenger) {
                Intent updateIntent = new Intent(PassengersActivity.this, AddPassengerActivity.class);
                // A click opens the details screen read-only in view mode, or editable with update
                // and remove otherwise.
                updateIntent.putExtra(viewPassengers ? "viewPassenger" : "updatePassenger", passenger);
                PassengersActivity.this.startActivity(updateIntent);
            }
        });
        binding.rvPassengers.setAdapter(passengersAdapter);
        binding.srlRefresh.setOnRefreshListener(PassengersActivity.this::getPassengers);
        binding.btnContinue.setOnClickListener(view -> {
            // Rejects only when the selection exceeds the seat limit: with a limit of 4, five
            // selected shows the toast and stays, while four are returned. With no category, any
            // count is accepted.
            if (category != null && category.getCat_max_sizeInt() < passengersAdapter.getSelectedPassengers().size()) {
                Toast.makeText(controller, Localizer.getLocalizerString("k_5_s40_psngrs_mx_seat_cpcty_vldtn"), Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();
                intent.putExtra("selectedPassengers", passengersAdapter.getSelectedPassengers());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        binding.addMembers.setVisibility(viewPassengers ? View.GONE : View.VISIBLE);
        binding.btnContinue.setVisibility(isSelectable ? View.VISIBLE : View.GONE);
        binding.addMembers.setOnClickListener(view -> {
            PassengersActivity.this.startActivity(new Intent(PassengersActivity.this, AddPassengerActivity.class));
        });

        binding.recancel.setOnClickListener(view -> PassengersActivity.this.onBackPressed());
    }

    private List<Passenger> getPassengersFromData() {
        // A null parse result becomes an empty list, so the adapter always gets a list.
        List<Passenger> passengers = Passenger.parseModelList(passengerData, Passenger.class);
        return passengers == null ? new ArrayList<>() : passengers;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // View mode re-reads the intent data on each resume and makes no network call.
        if (viewPassengers) {
            passengersAdapter.setPassengers(getPassengersFromData());
        } else {
            getPassengers();
        }
    }

    private void getPassengers() {
        if (viewPassengers) {
            return;
        }
        // Stops the swipe spinner at once and shows the progress dialog for the request instead.
        binding.srlRefresh.setRefreshing(false);
        showProgress();
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("api_key", controller.getLoggedUser().getApiKey());
        jsonParams.put("user_id", controller.getLoggedUser().getUserId());
        WebService.executeRequest(PassengersActivity.this, jsonParams, "https://api.ridehail.example/api/v1/memberapi/getmembers", (response, success, error) -> {
            PassengersActivity.this.hideProgress();
            if (success) {
                // On failure nothing changes, and the previously shown list stays.
                passengersAdapter.setPassengers(Passenger.parseResponseModelList(response.toString(), Passenger.class), selectedPassengers);
            }
        });
    }

}
