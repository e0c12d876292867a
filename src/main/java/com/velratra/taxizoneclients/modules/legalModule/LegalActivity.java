/*
 * Screen listing legal documents built from the "legal" settings value, which is parsed as a JSON
 * array of objects, one LegalOption each. A single shared click listener reads the tapped option
 * from the row view's tag. It opens WebPageActivity with that option's title and url, or shows a
 * toast when no url is available. The back control finishes the screen.
 */
package com.velratra.taxizoneclients.modules.legalModule;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.activities.WebPageActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityNotificationBinding;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.custom.CustomProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LegalActivity extends BaseCompatActivity {
    private static final String TAG = "LegalActivity";
    ArrayList<LegalOption> legalOptions = new ArrayList<>();
    private ActivityNotificationBinding binding;
    private LegalAdapter legalAdapter;
    private CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        progressDialog = new CustomProgressDialog(this);
        Controller controller = (Controller) getApplication();
        if (legalOptions.size() == 0) {
            try {
                // If the setting is not a valid JSON array, or an entry fails, the exception is
                // logged. The list keeps whatever entries were added before the failure, possibly
                // none.
                JSONArray legalChildArray = new JSONArray(controller.getSettingsValueForKeyEmpty("legal"));
                for (int i = 0; i < legalChildArray.length(); i++) {
                    JSONObject jsonObject = legalChildArray.getJSONObject(i);
                    LegalOption legalOption = LegalOption.parseLegalOption(jsonObject);
                    legalOptions.add(legalOption);
                }
            } catch (Exception e) {
                Log.e(TAG, "onCreate: " + e.getMessage(), e);
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.notRec.setLayoutManager(linearLayoutManager);
        legalAdapter = new LegalAdapter(legalOptions, this, legalClickListener);
        binding.notRec.setAdapter(legalAdapter);
        binding.notiBack.setOnClickListener(view -> finish());

        setLocalizeData();
    }


    /**
     * A field initializer runs when the activity is constructed, before onCreate, so this listener
     * exists when the adapter is built. One instance serves every row.
     */
    private final View.OnClickListener legalClickListener = view -> {
        LegalOption legalOption = (LegalOption) view.getTag();
        // A missing tag, a null url and an empty url all lead to a localized toast instead of
        // opening a page.
        if (legalOption == null || legalOption.getUrl() == null || legalOption.getUrl().equalsIgnoreCase("")) {
            Toast.makeText(this, Localizer.getLocalizerString("k_r2_s11_no_detail_avail"), Toast.LENGTH_SHORT).show();
        } else {
            Intent openIntent = new Intent(this, WebPageActivity.class);
            openIntent.putExtra("title", legalOption.getTitle());
            openIntent.putExtra("url", legalOption.getUrl());
            startActivity(openIntent);
        }
    };

    private void setLocalizeData() {
        binding.textView14.setText(Localizer.getLocalizerString("k_2_s10_legal"));
    }

}
