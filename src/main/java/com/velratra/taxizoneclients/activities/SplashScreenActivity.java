/*
 * Runs the launch screen's startup chain and then routes the user onward. onResume starts it with
 * the constants request, whose success fetches localisation strings; those in turn trigger the
 * all-in-one prefetch of constants, settings, cities and languages. Once all of these are stored,
 * a default language is picked if none is set, and postLoading opens either the authentication
 * screen or the home screen. The boolean fields record which stage has finished, so any failure
 * shows one network dialog whose Ok button retries only the first stage that has not finished.
 */
package com.velratra.taxizoneclients.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivitySplashScreenBinding;
import com.velratra.taxizoneclients.databinding.AlertPopupLayoutBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.DataParser;
import com.velratra.taxizoneclients.model.LangModel;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;
import com.greapp_library.MyHelper;
import com.grepix.gikit.GIKitListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Delay for the posted postLoading call; zero still defers it to a later pass of the main
     * message queue instead of running it inline.
     */
    private final static int SPLASH_SHOW_TIME = 0;
    private ActivitySplashScreenBinding binding;
    private Controller controller;
    private boolean isLocalizerLoaded = false;
    /**
     * Set only when constants, cities, settings and languages are all stored after the prefetch.
     */
    private boolean isAllInOneLoaded = false;
    /**
     * True only after the constants request has succeeded; the success callback checks it so a
     * duplicate response is ignored.
     */
    private boolean isConst = false;
    /**
     * Guards startAppMethod so only one delayed postLoading is pending at a time.
     */
    private boolean isHandlerCalled = false;
    /**
     * Makes onResume start the loading chain only on the first resume of this instance.
     */
    private boolean isFirstTime = true;
    /**
     * Set by either constants callback and blocks new constants requests, while isConst tells
     * whether that response was a success.
     */
    private boolean isConstLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme mode and the androidx splash screen are set up before super.onCreate, which
        // the splash screen library requires.
        Controller.getInstance().setThemeMode();
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);

        binding = ActivitySplashScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Utils.applyAppLanguage(this);
        // The light status bar flag exists only from API 23, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        String build = String.format("Version %s", "2.1.3");
        binding.version.setText(build);
        controller = Controller.getInstance();

        if (controller.isUserLoggedIn()) {
            // Re-saves the currently logged-in user through the controller when a session exists.
            Controller.getInstance().saveLoggedUser(controller.getLoggedUser());
        }
    }

    /**
     * Requests localisation strings, sending the last stored version as "ver" so the server can
     * reply with only what changed.
     */
    private void localizerStringAPI() {
        Map<String, String> params = new HashMap<>();
        if (controller.pref.getLatestVersionLD() != null) {
            params.put("ver", controller.pref.getLatestVersionLD());
        }
        WebService.executeRequest(SplashScreenActivity.this, params, "https://backend.example/api/v1/localisationapi/getlocalisations", false, (result, isSuccess, error) -> {
            // The cached strings are read before parsing, so a failed or malformed reply still
            // lets the chain go on with cached data.
            String localizeData = controller.pref.getLocalizeData();
            if (isSuccess) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.has("latest_version") && !jsonObject.isNull("latest_version")) {
                        controller.pref.setLatestVersionLD(jsonObject.getString("latest_version"));
                    }
                    if (jsonObject.has("response") && jsonObject.get("response") instanceof JSONObject) {
                        JSONObject response = jsonObject.getJSONObject("response");
                        // Merges the reply over the cache: with cache {"Ok":"OK","Yes":"Y"} and
                        // reply {"Ok":"Okay"}, the stored result is {"Ok":"Okay","Yes":"Y"}.
                        if (localizeData != null) {
                            JSONObject oldObject = new JSONObject(localizeData);
                            Iterator<String> keys = response.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                if (oldObject.has(key)) {
                                    oldObject.remove(key);
                                }
                                oldObject.put(key, response.get(key));
                            }
                            localizeData = oldObject.toString();
                            controller.setLocalizeData(oldObject.toString());
                        } else {
                            localizeData = response.toString();
                            controller.setLocalizeData(response.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 404) {
                showUpdateDialogForceFully();
                return;
            }
            // Proceeds when either fresh or cached strings exist; only a first run with no strings
            // at all ends in the network dialog.
            if (localizeData != null) {
                isLocalizerLoaded = true;
                getAllPreFetchData();
            } else {
                showNetworkIssue();
            }
        });
    }

    private void showNetworkIssue() {
        try {
            Dialog dialog = new Dialog(this);
            AlertPopupLayoutBinding binding = AlertPopupLayoutBinding.inflate(getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            binding.noBtn.setVisibility(View.GONE);
            binding.viewSaprator.setVisibility(View.GONE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            binding.tvMessage.setText(Localizer.getLocalizerString("Internet error, please check your internet connection"));
            binding.tvNotification.setText("Network Error!");
            binding.yesBtn.setText(Localizer.getLocalizerString("Ok"));
            binding.yesBtn.setOnClickListener(v -> {
                // When no connection is reported, the tap does nothing and the dialog, being
                // non-cancelable, stays open.
                if (controller.net_connection_check()) {
                    // Retries stages in chain order, so only the earliest unfinished request is
                    // sent; its callbacks then carry the chain forward.
                    if (!isConst) {
                        // allow the constants request to run again after a failure
                        isConstLoaded = false;
                        getConst();
                    } else if (!isLocalizerLoaded) {
                        localizerStringAPI();
                    } else if (!isAllInOneLoaded) {
                        getAllPreFetchData();
                    }
                    dialog.dismiss();
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Fetches the combined startup data, sending the stored "common_api_ver" constant as the
     * version.
     */
    private void getAllPreFetchData() {
        if (!controller.isOnline(this)) {
            showNetworkIssue();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("ver", controller.getConstantsValueForKey("common_api_ver"));
        WebService.executeRequest(SplashScreenActivity.this, params, "https://backend.example/api/v1/commonapi/getallinone", false, (result, isSuccess, error) -> {
            if (isSuccess) {
                Map<String, Object> dataObject = DataParser.parseResponseObject(result.toString());
                if (dataObject.containsKey("response") && dataObject.get("response") instanceof JSONObject) {
                    JSONObject object = (JSONObject) dataObject.get("response");
                    try {
                        // Each list is overwritten only when the reply holds a non-empty array, so
                        // an empty or missing array keeps the list stored before.
                        if (object.has("Constant") && object.get("Constant") instanceof JSONArray && object.getJSONArray("Constant").length() > 0) {
                            controller.setConstantsList(object.getJSONArray("Constant").toString());
                        }
                        if (object.has("Setting") && object.get("Setting") instanceof JSONArray && object.getJSONArray("Setting").length() > 0) {
                            controller.setSettingsList(object.getJSONArray("Setting").toString());
                        }
                        if (object.has("City") && object.get("City") instanceof JSONArray && object.getJSONArray("City").length() > 0) {
                            controller.setCities(object.getJSONArray("City").toString());
                        }
                        if (object.has("Language") && object.get("Language") instanceof JSONArray && object.getJSONArray("Language").length() > 0) {
                            controller.setLocalizeLang(object.getJSONArray("Language").toString());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Completeness is judged from the stored lists, not the reply alone, so cached
                // cities from an earlier run still count when this reply omits them.
                if (controller.getConstantsList().size() > 0 && controller.getCities().size() > 0 && controller.getSettingsList().size() > 0 && controller.pref.getLocalizeLang() != null) {
                    isAllInOneLoaded = true;
                    controller.setupConstants();
                }
                if (isAllInOneLoaded) {
                    setAppDefaultLang();
                    startAppMethod();
                } else {
                    showNetworkIssue();
                }
            } else {
                showNetworkIssue();
            }
        });
    }

    private void setAppDefaultLang() {
        // Runs only when no language has been chosen yet; it picks the first entry of
        // getLangList("1") whose isDefault is "1", and if none is, nothing changes.
        if (Controller.getInstance().pref.getSelectedLanguage(null) == null) {
            List<LangModel> langModels = controller.getLangList("1");
            for (int i = 0; i < langModels.size(); i++) {
                LangModel langModel = langModels.get(i);
                if (langModel.getIsDefault().equalsIgnoreCase("1")) {
                    Controller.getInstance().pref.setSelectedLanguage(langModel.getCode());
                    // The language is applied through the controller object, not through this
                    // activity.
                    Utils.applyAppLanguage(controller);
                    break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstTime) {
            isFirstTime = false;
            // The offline branch skips all requests and shows the network dialog; its Ok button
            // restarts the chain with getConst.
            if (controller.isOnline(this)) {
                getConst();
                if (controller.pref.isFirstTime()) {
                    // On a first run a second constants call is posted after 2000 ms; if a
                    // response has arrived by then, isConstLoaded makes it return at once.
                    new Handler().postDelayed(this::getConst, 2000);
                }
            } else {
                MyHelper.setSplashHold(true);
                controller.addNetworkNotifier();
                showNetworkIssue();
            }
        }
    }

    private void getConst() {
        // Blocks new requests once any response has arrived; the network dialog clears this flag
        // before it retries.
        if(isConstLoaded){
            return;
        }
        WebService.getCnst(new GIKitListener() {
            @Override
            public void success(Object result) {
                // A second request sent before the first response arrived can still succeed, so
                // this check keeps the localisation request from being started twice.
                if (isConst) {
                    return;
                }
                isConst = true;
                isConstLoaded = true;
                controller.pref.setIsFirstTime(false);
                // The initial data setup runs only on the first launch, because the flag is
                // cleared before setupInitialData is called.
                if (controller.pref.isFirstLaunch()) {
                    controller.pref.setIsFirstLaunch(false);
                    Utils.setupInitialData(controller);
                }
                Log.d("TAG", "success: localizerApiCalled: "+ Calendar.getInstance().getTimeInMillis());
                localizerStringAPI();
            }

            @Override
            public void error(Object result) {
                // A failure still sets isConstLoaded, so the delayed first-run call cannot send
                // another request; only the dialog's retry, which clears the flag, can.
                isConst = false;
                isConstLoaded = true;
                showNetworkIssue();
            }
        });

    }

    private void startAppMethod() {
        if (!isHandlerCalled) {
            try {
                isHandlerCalled = true;
                new Handler().postDelayed(() ->
                {
                    // The flag is cleared before postLoading, so a later prefetch success can post
                    // again.
                    isHandlerCalled = false;
                    postLoading();
                }, SPLASH_SHOW_TIME);
            } catch (Exception e) {
                Log.e("TAG", "parseAllPreFetchData: " + e.getMessage(), e);
                postLoading();
            }
        }
    }

    /**
     * Routes once loading is done: users who are not logged in go to authentication, and logged-in
     * users go to the class from Utils.getHomeScreenClass.
     */
    public void postLoading() {
        if (controller.isOnline(this)) {
            try {
                if (!controller.isUserLoggedIn()) {
                    openAuthenticationPage();
                } else {
                    boolean RegisterAndLinkedStatus = WebService.check("erc") && WebService.check("edl");
                    // Returns without starting anything when both "erc" and "edl" checks pass and
                    // HomeScreenActivity reports itself open, or when either check fails and
                    // MainScreenActivity does.
                    if (RegisterAndLinkedStatus && HomeScreenActivity.isActivityOpened || !RegisterAndLinkedStatus && MainScreenActivity.isActivityOpened) {
                        return;
                    }
                    Intent i = new Intent(this, Utils.getHomeScreenClass());
                    i.putExtra("loaded_info", " ");
                    startActivity(i);
                    finish();
                }
            } catch (Exception e) {
                // Any exception during routing falls back to the authentication screen.
                openAuthenticationPage();
            }
        } else {
            // When offline, it only sets the splash hold and registers the network notifier; this
            // class starts no screen on that path.
            MyHelper.setSplashHold(true);
            controller.addNetworkNotifier();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the stored app language after each configuration change delivered to this
        // activity.
        Utils.applyAppLanguage(this);
    }

    private void openAuthenticationPage(){
        Intent i = new Intent(this, Utils.getAuthActivity());
        // With CLEAR_TOP and SINGLE_TOP, an instance of the target already in the task is reused
        // and the activities above it are cleared; finish then removes this screen.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        finish();
    }

    public void showUpdateDialogForceFully() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(SplashScreenActivity.this);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage(Localizer.getLocalizerString("k_r22_s4_new_version_available"));
            // The dialog is non-cancelable and has only an update button, so the startup chain
            // stops here.
            builder.setCancelable(false);
            builder.setPositiveButton(Localizer.getLocalizerString("k_94_s4_upt_now"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    try {
                        // Opens the store page for the running package; if no app handles it, a
                        // fixed package id is tried, and a second failure is ignored.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    } catch (Exception e) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.velratra.taxizoneclients")));
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
            builder.show();
        } catch (Exception ignored) {
        }
    }
}
