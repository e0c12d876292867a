/*
 * Shared base for the app's screens. It applies the saved theme and language before the window is
 * built, keeps the screen on, and creates a progress dialog and a file-picker helper for
 * subclasses to use. Between onStart and onStop it holds two receivers on the application context:
 * one refreshes an offline banner, and the other shows a popup for incoming user notifications. It
 * records each screen's visible state in the controller's activityStatus map under the class's
 * simple name. After creation it checks the Firebase login and, on success, sends the stored
 * device token to the server and copies it into the saved user.
 */
package com.velratra.taxizoneclients.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.grepixutils.DeviceTokenService;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.NavDrawerItem;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.modules.notificationsModule.NotificationActivity;
import com.velratra.taxizoneclients.utils.BetterActivityResult;
import com.velratra.taxizoneclients.utils.FirebaseLoginResponseListener;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;
import com.velratra.taxizoneclients.utils.custom.CustomProgressDialog;
import com.velratra.taxizoneclients.utils.imagePicker.FilePickerHelper;
import com.velratra.taxizoneclients.utils.imagePicker.NewPickerWrapper;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Abstract so each screen extends it; the picker callbacks have empty bodies, so a subclass
 * overrides only the results it handles.
 */
public abstract class BaseCompatActivity extends AppCompatActivity implements FilePickerHelper.FilePickerHelperCallBack{

    private static final String TAG = BaseCompatActivity.class.getSimpleName();

    /**
     * Built as field initializers, so they exist before onCreate hands activityLauncher to the
     * file-picker helper.
     */
    protected final BetterActivityResult<Intent, ActivityResult> activityLauncher =
            BetterActivityResult.registerActivityForResult(this);
    protected final BetterActivityResult<String, Boolean> singlePermissionLauncher =
            BetterActivityResult.registerForActivityResult(this,
                    new ActivityResultContracts.RequestPermission());
    protected final BetterActivityResult<String[], Map<String, Boolean>> multiPermissionLauncher =
            BetterActivityResult.registerForActivityResult(this,
                    new ActivityResultContracts.RequestMultiplePermissions());
    protected FilePickerHelper filePickerHelper;
    protected NewPickerWrapper newPickerWrapper = new NewPickerWrapper(this, 2);
    private CustomProgressDialog progressDialog;
    public boolean isWaitingForActivityResult = false;

    /**
     * Empty by default; screens with a navigation drawer override it to switch content.
     */
    public void displayView(NavDrawerItem navDrawerItem) {

    }

    /**
     * Kept so that a second notification arriving while this popup is open does not stack another
     * dialog on top.
     */
    private AlertDialog notificationPopup = null;

    /**
     * Acts only for a logged-in user, and only when both extras are non-empty and "to" equals
     * "user" ignoring case. For example, to "USER" passes while to "driver" is ignored. It first
     * cancels notifications through the controller. It then either tells an open notification
     * screen to refresh via "updateNotifications" or shows the popup on the current screen.
     */
    private final BroadcastReceiver notifReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String msg = intent.getStringExtra("message");
            String to = intent.getStringExtra("to");
            Controller controller = Controller.getInstance();

            if (controller.isUserLoggedIn()) {

                if (!Utils.isNullOrEmpty(msg) && !Utils.isNullOrEmpty(to) && to.equalsIgnoreCase("user")) {

                    controller.notiCancel();

                    if (controller.isInForeground("NotificationActivity")) {
                        sendBroadcast(new Intent("updateNotifications"));
                    } else {
                        showNotificationPopup(msg);
                    }
                }
            }
        }
    };

    /**
     * Returns early while a popup is already showing, so rapid messages show only the first one.
     * The dialog cannot be cancelled, so the user must choose View, which opens
     * NotificationActivity with isFromFare set, or Cancel. Any exception while building or showing
     * it is dropped, and no popup appears.
     */
    private void showNotificationPopup(String msg){
        if (notificationPopup != null && notificationPopup.isShowing()){
            return;
        }
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(Localizer.getLocalizerString("k_1_s11_notification"));
            builder.setMessage(msg);
            builder.setPositiveButton(Localizer.getLocalizerString("k_97_s4_view"), (dialog, w) -> {
                dialog.dismiss();
                Intent intent = new Intent(BaseCompatActivity.this, NotificationActivity.class);
                intent.putExtra("isFromFare", true);
                startActivity(intent);
            });
            builder.setNegativeButton(Localizer.getLocalizerString("k_30_s6_cancel_j"), (dialog, w) -> {
                dialog.dismiss();
            });
            notificationPopup = builder.create();
            notificationPopup.show();
        }catch (Exception e){

        }

    }

    /**
     * Held so that repeated calls to showPermissionDeniedPopup replace the open dialog instead of
     * adding another.
     */
    private AlertDialog permissionDeniedDialog = null;

    /**
     * Call only when a user is logged in, because the returned user is dereferenced directly. The
     * token and device type are sent only if a token is saved; otherwise the request carries just
     * the api key and user id. The result is only logged.
     */
    protected void updateDeviceToken(){
        Map<String, String> paramsBooking = new HashMap<>();
        User user = Controller.getInstance().getLoggedUser();
        paramsBooking.put("api_key", user.getApi_key());
        paramsBooking.put("user_id", user.getUserId());


        String senderDeviceToken = getSaveDiceToken();

        if (senderDeviceToken != null) {
            paramsBooking.put("u_device_token", senderDeviceToken);
            paramsBooking.put("u_device_type", "Android");
        }

        String jsonRequestBooking = "https://app.service.example/api/v1/userapi/updateuserprofile?";
        WebService.executeRequest(BaseCompatActivity.this, paramsBooking, jsonRequestBooking, false,
                (results, isSuccess, error) -> {
                    Log.d(TAG, "updateDeviceToken: "+isSuccess);
        });
    }

    /**
     * Reads "regId" from the private "ah_firebase" preferences; returns null when no token has
     * been stored.
     */
    protected String getSaveDiceToken(){
        Controller controller = Controller.getInstance();
        SharedPreferences sharedPreferences = controller.getSharedPreferences("ah_firebase", 0);
        return sharedPreferences.getString("regId", null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Theme mode is set before super.onCreate so it is in place ahead of any view creation.
        Controller.getInstance().setThemeMode();
        super.onCreate(savedInstanceState);
        progressDialog = new CustomProgressDialog(this);


        // Created after super.onCreate and given activityLauncher, so picker and camera results
        // come back through the launcher registered at construction.
        filePickerHelper = new FilePickerHelper(this, this,
                activityLauncher, newPickerWrapper);

        Utils.applyAppLanguage(this);
        Controller controller = Controller.getInstance();
        // Every screen extending this class keeps the display awake while visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A login failure is ignored, so the device-token sync happens only when the check
        // succeeds.
        controller.checkFirebaseLogin(new FirebaseLoginResponseListener() {
            @Override
            public void onResponseSuccess(FirebaseAuth mAuth) {
                afterFirebaseUpdateProfile(mAuth);
            }

            @Override
            public void onResponseFailure(Exception e) {

            }
        });

    }

    /**
     * Does nothing but log when there is no Firebase user. When the server accepts the token, it
     * stores the Firebase uid as fire_id and the token on the saved user, persists that user, and
     * passes both values to updateUserToken. If no user is saved locally, the server update still
     * happens but nothing local changes.
     */
    private void afterFirebaseUpdateProfile(FirebaseAuth mAuth){
        Controller controller = (Controller) getApplication();
        FirebaseUser currentUser = mAuth.getCurrentUser();
        if (currentUser != null && controller != null) {
            DeviceTokenService.sendDeviceTokenToServer(controller, currentUser.getUid(), getSaveDiceToken(), (results, isSuccess, error) -> {
                if (isSuccess) {
                    User mUserdata = controller.getLoggedUser();
                    if (mUserdata != null) {
                        mUserdata.setFire_id(currentUser.getUid());
                        mUserdata.setUDeviceToken(getSaveDiceToken());
                        controller.saveLoggedUser(mUserdata);
                        controller.updateUserToken(currentUser.getUid(), getSaveDiceToken());
                    }
                }
            });
        } else {
            Log.d(TAG, "onComplete: no user logged in");
        }
    }

    /**
     * Re-applies the chosen app language after a configuration change, so the UI keeps that
     * language.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Utils.applyAppLanguage(this);
    }

    /**
     * On API 26 and later, it wraps the base context in one configured with the saved language,
     * defaulting to "en", and sets it as the JVM default locale. A saved "fr", for instance,
     * becomes Locale("fr"). On older versions the base context is passed through unchanged.
     */
    @Override
    protected void attachBaseContext(Context base) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Configuration configuration = base.getResources().getConfiguration();
            String lang = Controller.getInstance().pref.getSelectedLanguage("en");
            Locale locale = new Locale(lang);
            Locale.setDefault(locale);
            configuration.setLocale(locale);
            base = base.createConfigurationContext(configuration);
        }
        super.attachBaseContext(base);
    }

    /**
     * Failures while showing are logged instead of thrown, so callers need no guard.
     */
    public void showProgress() {

        try {
            progressDialog.showDialog();
        } catch (Exception e) {
            Log.e(TAG, "showProgress: " + e.getMessage(), e);
        }
    }
    /**
     * Exposes the dialog for callers that need it directly; it is null before onCreate runs.
     */
    public CustomProgressDialog getProgressDialog(){
        return progressDialog;
    }

    /**
     * Dismiss errors are logged and swallowed, like those in showProgress.
     */
    public void hideProgress() {

        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            Log.e(TAG, "showProgress: " + e.getMessage(), e);
        }
    }

    /**
     * Marks the screen as not in front. onStop does the same, so the entry is false whenever the
     * screen is hidden or paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Controller controller = Controller.getInstance();
        controller.activityStatus.put(this.getClass().getSimpleName(), false);
    }

    /**
     * Marks the screen as in front again and refreshes the offline banner, since connectivity may
     * have changed while it was away.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Controller controller = Controller.getInstance();
        controller.activityStatus.put(this.getClass().getSimpleName(), true);
        checkNetwork();
        Log.d(TAG, "onResume: BaseCompatActivity");
    }

    /**
     * Dismisses any dialog already open, then shows a non-cancellable alert. Its positive button
     * opens the system app-details settings page for this app's package, where the user can grant
     * the denied permission.
     */
    public void showPermissionDeniedPopup(){
        try{
            if (permissionDeniedDialog != null &&  permissionDeniedDialog.isShowing()){
                permissionDeniedDialog.dismiss();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"))
                    .setCancelable(false)
                    .setMessage(Localizer.getLocalizerString("k_prmsn_dnid"))
                    .setPositiveButton(Localizer.getLocalizerString("k_com_s18_check_setting"), (dialog,which) -> {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:com.velratra.taxizoneclients"));
                        startActivity(intent);
                    })
                    .setNegativeButton(Localizer.getLocalizerString("k_30_s6_cancel_j"), (dialog, which) -> {
                        dialog.dismiss();
                    });

            permissionDeniedDialog = builder.create();
            permissionDeniedDialog.setCanceledOnTouchOutside(false);
            permissionDeniedDialog.show();

        }catch (Exception e){
            Log.e( "Utils", "requestLocationPermission: "+e.getMessage(), e);
        }
    }

    /**
     * Both receivers are registered as not exported, so only broadcasts from inside the app reach
     * them. They use the application context, so onStop must unregister them, or they would
     * outlive this screen. Only the network receiver's registration is wrapped in a try.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            ContextCompat.registerReceiver(Controller.getInstance(), broadcastReceiver,
                    new IntentFilter("network_state_changed"), ContextCompat.RECEIVER_NOT_EXPORTED);
        }catch (Exception e){

        }
        Controller controller = Controller.getInstance();
        controller.activityStatus.put(this.getClass().getSimpleName(), true);
        ContextCompat.registerReceiver(controller, notifReceiver,
                new IntentFilter("notif_receiver"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }



    /**
     * Unregisters what onStart registered. The network receiver's removal is in a try, so a failed
     * or repeated unregister does not throw.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            Controller.getInstance().unregisterReceiver(broadcastReceiver);
        }catch (Exception e){

        }
        Controller controller = Controller.getInstance();
        controller.activityStatus.put(this.getClass().getSimpleName(), false);
        controller.unregisterReceiver(notifReceiver);
    }


    /**
     * Fires on the app's "network_state_changed" broadcast and re-evaluates the offline banner.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive: " + intent.getAction());
            checkNetwork();
        }
    };


    /**
     * Both views are optional, so screens without them skip those steps. The banner text is
     * localized, and tapping it opens the network operator settings in a new task. The layout is
     * hidden when the controller reports the device online and shown otherwise. Any exception is
     * logged, so a banner failure never breaks resume.
     */
    private void checkNetwork() {
        try {
            Controller controller = Controller.getInstance();
            TextView tvInternetError = (TextView) findViewById(R.id.tv_internet_error);
            if (tvInternetError != null) {
                tvInternetError.setText(Localizer.getLocalizerString("k_com_s18_setting_internet_msg"));
                tvInternetError.setOnClickListener(v -> {
                    try {
                        final String SETTINGS_ACTION = Settings.ACTION_NETWORK_OPERATOR_SETTINGS;
                        Intent intnet = new Intent(SETTINGS_ACTION);
                        intnet.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intnet);
                    } catch (Exception e) {
                        Log.e(TAG, "onClick: " + e.getMessage(), e);
                    }
                });
            }

            View layoutInternetError = findViewById(R.id.layoutInternetError);
            if (controller.isOnline(this)) {
                if (layoutInternetError != null) {
                    layoutInternetError.setVisibility(View.GONE);
                }
            } else {
                if (layoutInternetError != null) {
                    layoutInternetError.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "checkNetwork: " + e.getMessage(), e);
        }
    }

    /**
     * Empty default callbacks; subclasses override only the picker results they use.
     */
    @Override
    public void onPdfResult(Uri fileUri, String filePath) {

    }

    @Override
    public void onMultiPdfResult(Map<Uri, String> filePaths) {

    }

    @Override
    public void onCameraImageResult() {

    }

    @Override
    public void onStorageImageResult(Uri fileUri) {

    }

    @Override
    public void onCropImageResult() {

    }

    @Override
    public void onMultiImageResult(Map<Uri, Bitmap> bitmaps) {

    }
}
