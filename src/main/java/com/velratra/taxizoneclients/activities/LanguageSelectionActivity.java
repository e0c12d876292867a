/*
 * Shows the list of app languages with the saved one checked, and lets the user switch to another
 * active language after confirming in a dialog. A confirmed choice is checked in the list right
 * away and sent to the server. On success the code is stored in preferences, the app language is
 * applied and the main screen is restarted. On failure the checkmarks are reset to the saved code.
 * langList is shared by the list setup, the dialog handler and the server callback.
 */
package com.velratra.taxizoneclients.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velratra.taxizoneclients.adapters.CustomLangAdapter;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityLanguageSelectionBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.LangModel;
import com.velratra.taxizoneclients.modules.newAuthModule.main.MainActivity;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.RecyclerItemClickListener;
import com.velratra.taxizoneclients.utils.Utils;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class LanguageSelectionActivity extends BaseCompatActivity {

    private ActivityLanguageSelectionBinding binding;
    private Controller controller;
    private List<LangModel> langList;
    int firstPos;
    /**
     * Kept so that a second tap while the dialog is showing does not open another one.
     */
    AlertDialog languageChangePopup = null;


    @Override
    protected void attachBaseContext(Context newBase) {
        // From API 26 the activity context is built with the saved language's locale, and the
        // process-wide default Locale is also changed. Older versions get the context unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Configuration overrideConfiguration = newBase.getResources().getConfiguration();
            // "en" is used when no language has been selected yet
            String lang = Controller.getInstance().pref.getSelectedLanguage("en");
            Locale locale = new Locale(lang);
            Locale.setDefault(locale);
            overrideConfiguration.setLocale(locale);
            Context context = newBase.createConfigurationContext(overrideConfiguration);
            super.attachBaseContext(context);
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLanguageSelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must be assigned before setLang, which reads the language list through it.
        controller = Controller.getInstance();

        binding.lnBtBack.setOnClickListener(v -> onBackPressed());
        binding.tvRating.setText(Localizer.getLocalizerString("k_12_s4_a1_language"));

        // setLang replaces this empty list with the controller's list.
        langList = new ArrayList<>();
        setLang();
    }


    public void onBackButtonTap(View view){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    /**
     * getLoggedUser must return a user here, since its key and id are read with no null check. The
     * progress indicator is shown before the request and hidden in the callback for both outcomes.
     */
    private void updateLanguageToServer(String language) {
        Controller controller = Controller.getInstance();

        HashMap<String, String> jsonParams = new HashMap<String, String>();

        jsonParams.put("u_language", language);
        jsonParams.put("api_key", controller.getLoggedUser().getApiKey());
        jsonParams.put("user_id", controller.getLoggedUser().getUserId());
        jsonParams.put("dev_type", Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL);
        jsonParams.put("os_ver", "" + Build.VERSION.SDK_INT);
        jsonParams.put("app_ver", "2.1.3");

        showProgress();
        WebService.executeRequest(this, jsonParams,
                "https://app.ride-service.example/api/v1/userapi/updateuserprofile?",
                new WebService.WebRequestResponseListener() {
                    @Override
                    public void onApiResponseListener(Object responseObject, boolean status, VolleyError error) {
                        hideProgress();
                        if (status) {
                            onSusscessSavedLanguageToServer(language);
                        } else {
                            // Undoes the optimistic check from the dialog: only entries whose code
                            // equals the stored one stay checked. For example, with "en" saved and
                            // "fr" picked, "fr" is unchecked and "en" is checked again.
                            String savedLangCode = Controller.getInstance().pref.getSelectedLanguage("en");
                            for (LangModel model : langList) {
                                model.setisChecked(model.getCode().equals(savedLangCode));
                            }
                            binding.langList.getAdapter().notifyDataSetChanged();
                        }

                    }

                });
    }

    /**
     * The code is stored before the restart because attachBaseContext reads the locale from this
     * same preference.
     */
    private void onSusscessSavedLanguageToServer(String language) {

        Controller.getInstance().pref.setSelectedLanguage(language);
        Utils.applyAppLanguage(Controller.getInstance());

        // restart the main screen so the new language takes effect
        Intent i = new Intent(Controller.getInstance(), MainActivity.class);
        // If MainActivity is already in the task, the activities above it are removed and that
        // instance receives the intent instead of a new one being created.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);

        // On API 16 and up, this activity and those below it with the same affinity are finished.
        // Below that, only this activity is.
        if (Build.VERSION.SDK_INT >= 16)
            finishAffinity();
        else finish();
    }


    private void setLang() {
        langList = controller.getLangList("0");
        String selectedLangCode = Controller.getInstance().pref.getSelectedLanguage("en");
        // Only the first entry with the saved code is checked because of the break. If no entry
        // matches, nothing is checked.
        if (langList.size() > 0) {
            for (LangModel model : langList) {
                if (model.getCode().equals(selectedLangCode)) {
                    model.setisChecked(true);
                    break;
                }
            }
        }



        final CustomLangAdapter adapter = new CustomLangAdapter(this, langList);
        binding.langList.setHasFixedSize(true);
        binding.langList.setLayoutManager(new LinearLayoutManager(this));
        binding.langList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.langList.setAdapter(adapter);
        // A tap opens the dialog only for an entry whose active flag equals "1" (ignoring case)
        // and which is not already checked. Other taps are ignored.
        binding.langList.addOnItemTouchListener(new RecyclerItemClickListener(Controller.getInstance(), binding.langList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (langList.get(position).getActive().equalsIgnoreCase("1")) {
                    if (!langList.get(position).getisChecked()) {
                        showLanguageChangePopup(position,adapter);

                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));


    }
    /**
     * Does nothing while a dialog is already showing. OK clears every checkmark, checks the tapped
     * entry, refreshes the list, then sends the code. Cancel leaves the list unchanged. Any
     * exception while building or showing the dialog is caught, so the tap has no effect.
     */
    private void showLanguageChangePopup(int position,CustomLangAdapter adapter) {
        try {
            if ((languageChangePopup != null) && (languageChangePopup.isShowing())) {
            }else {
                languageChangePopup = new AlertDialog.Builder(LanguageSelectionActivity.this)
                        .setCancelable(false)
                        .setTitle(Localizer.getLocalizerString("k_3_s16_app_restart_required"))
                        .setPositiveButton(Localizer.getLocalizerString("k_r8_s8_ok"), (dialog, which) -> {
                            dialog.dismiss();
                            for (int i = 0; i < langList.size(); i++) {
                                if (langList.get(i).getisChecked()) {
                                    langList.get(i).setisChecked(false);
                                }
                            }
                            langList.get(position).setisChecked(true);
                            adapter.notifyDataSetChanged();
                            setLanguage(position);
                        })
                        .setNegativeButton(Localizer.getLocalizerString("k_30_s6_cancel_j"), (dialog, which) -> dialog.dismiss()).create();
                languageChangePopup.show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Negative positions are skipped. Otherwise the entry's code is logged and posted to the
     * server.
     */
    void setLanguage(int position) {
            if (position >= 0) {
                LangModel model = langList.get(position);
                Log.e("LanguageSelected",""+model.getCode());
                updateLanguageToServer(model.getCode());
            }
    }
}
