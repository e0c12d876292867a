/*
 * Runs a four-page phone sign-in flow in a pager that the user cannot swipe: intro, phone entry,
 * code entry and a profile page. Public methods take each step's result, run server or Firebase
 * requests, and move the pager by fixed index, handing data to a page through incomingData before
 * showing it. A number is validated, a four-digit code is generated and texted unless constants
 * turn texting off, and after the code step the number is validated again to choose between
 * showing the profile page and logging in directly. Both the registration and login paths sign in
 * to Firebase, send the Firebase uid to the server, store the user through the controller and open
 * the home screen. A shared isCalling flag holds off overlapping requests, and each resume
 * compares a server version constant to decide whether to force an update dialog.
 */
package com.velratra.taxizoneclients.modules.phoneAuthModule;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.activities.WebPageActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityPhoneAuthBinding;
import com.velratra.taxizoneclients.databinding.FragContactUsActionsheetBinding;
import com.velratra.taxizoneclients.grepixutils.DeviceTokenService;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.modules.phoneAuthModule.pages.BaseFragment;
import com.velratra.taxizoneclients.modules.phoneAuthModule.pages.IntroFragment;
import com.velratra.taxizoneclients.modules.phoneAuthModule.pages.OTPFragment;
import com.velratra.taxizoneclients.modules.phoneAuthModule.pages.OldProfileFragment;
import com.velratra.taxizoneclients.modules.phoneAuthModule.pages.PhoneAuthFragment;
import com.velratra.taxizoneclients.utils.FirebaseLoginResponseListener;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;
import com.velratra.taxizoneclients.utils.UtilsKt;
import com.android.volley.VolleyError;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneAuthActivity extends BaseCompatActivity {
    /**
     * True only between onResume and onPause of an instance, and readable without a reference to
     * the activity.
     */
    public static boolean isActivityOpened = false;
    private static final String TAG = "PhoneAuthActivity";
    /**
     * Page instances in pager order, addressed by hard-coded index throughout: 0 intro, 1 phone
     * entry, 2 OTPFragment, 3 OldProfileFragment. Reordering pages means changing every index used
     * below, including those in onBackPressed and gotoNextPage.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    private ViewPager2 vpPager;
    private MyPagerAdapter adapterViewPager;
    /**
     * Busy flag, set just before a server or Firebase call and cleared in its callback or failure
     * branch. Entry points that check it return early while it is set, so a repeated tap does not
     * start a parallel request.
     */
    private boolean isCalling = false;
    private Controller controller;
    private ActivityPhoneAuthBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhoneAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        controller = Controller.getInstance();
        // The field starts empty on every new instance, so the four pages are always built here
        // before the restore loop below swaps in any instances the fragment manager kept.
        if (fragments.size() == 0) {
            fragments.add(IntroFragment.newInstance("", ""));
            fragments.add(PhoneAuthFragment.newInstance("", ""));
            fragments.add(OTPFragment.newInstance("phone", ""));
            fragments.add(OldProfileFragment.newInstance("", ""));
        }
        // After a recreate the pager shows the pages the fragment manager restored (tagged "f" + position).
        for (int i = 0; i < fragments.size(); i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("f" + i);
            if (restored != null) {
                fragments.set(i, (BaseFragment) restored);
            }
        }
        // The adapter reads straight from fragments, so it has to be created after the restore
        // loop has replaced instances.
        adapterViewPager = new MyPagerAdapter(this);
        binding.vpPager.setAdapter(adapterViewPager);
        // Pages change only through setCurrentItem calls in this class.
        binding.vpPager.setUserInputEnabled(false);
        // A limit far above four keeps every page built while the user moves between them, so the
        // held instances stay the live ones that incomingData reaches.
        binding.vpPager.setOffscreenPageLimit(100);
    }

    /**
     * Of the validation response, only is_test from a JSON-object "response" is carried on. A
     * failed request, a parse error or a boolean "response" all leave is_test at "0", so the flow
     * always continues to sendOTP.
     */
    public void onPhoneEntered(final String phone, final String cCode) {
        Map<String, String> params = new HashMap<>();
        params.put("u_phone", phone);
        params.put("c_code", cCode);

        // This method has no busy check of its own. The flag is set here and cleared at the top of
        // the callback before sendOTP runs.
        isCalling = true;
        showProgress();
        WebService.executeRequest(this, params, "https://app.cabservice.example/api/v1/userapi/uservalidate?", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean isresponse, VolleyError error) {
                // Has to be cleared before sendOTP is called, because sendOTP returns at once
                // while the flag is set.
                isCalling = false;
                hideProgress();
                String status = "";
                String message = "";
                boolean responseFlag = false;
                JSONObject respJsonObj = null;
                String is_test = "0";
                if (isresponse) {
                    try {
                        JSONObject resp = new JSONObject(response.toString());

                        if (resp.has("status"))
                            status = resp.getString("status");
                        if (resp.has("message"))
                            message = resp.getString("message");
                        else
                            message = Localizer.getLocalizerString("k_41_s2_phone_no_exist");
                        if (resp.has("response") && !resp.isNull("response") && resp.get("response") instanceof Boolean) {
                            responseFlag = resp.getBoolean("response");
                        }

                        // Example: {"response":{"is_test":"1"}} gives "1", which makes sendOTP
                        // skip the text message; {"response":true} leaves "0".
                        if (resp.has("response") && resp.get("response") instanceof JSONObject) {
                            respJsonObj = resp.getJSONObject("response");
                            is_test = respJsonObj.optString("is_test", "0");
                        }
                    } catch (Exception exception) {
                    }
                }
                // optString returns an empty string when the key holds one. Resetting it to "0"
                // here means an empty value leads to the message being sent.
                if (Utils.isNullOrEmpty(is_test)) is_test = "0";
                sendOTP(phone, cCode, is_test);
            }
        });
    }

    /**
     * Registration path: signs in to Firebase with the u_email entry of params, then
     * afterFirebaseRegister adds Firebase fields to this same map and posts it. Null params, or a
     * call while busy, does nothing.
     */
    public void onProfileEntered(Map<String, String> params) {
        if (params == null || isCalling)
            return;

        if (!isCalling) {
            showProgress();
            isCalling = true;
            // isCalling stays set across both the Firebase call and the registration request. It
            // is cleared only in the failure branch below or inside afterFirebaseRegister.
            controller.firebaseLogin(params.get("u_email"), new FirebaseLoginResponseListener() {
                @Override
                public void onResponseSuccess(FirebaseAuth auth) {
                    afterFirebaseRegister(auth, params);
                }

                @Override
                public void onResponseFailure(Exception exception) {
                    isCalling = false;
                    hideProgress();
                    if (exception != null)
                        Log.e(TAG, "onComplete: " + exception.getMessage(), exception);
                    Toast.makeText(controller, "Authentication failed.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Generates the code. When the otp_off constant and is_test are both "0", the code is texted
     * through the server and the pager advances only after that request succeeds. Otherwise the
     * pager moves to the code page at once and no message is sent.
     */
    private void sendOTP(String phone, String cCode, String is_test) {
        // Returns silently while a request is running. onPhoneEntered clears the flag before
        // calling this method, so its own call gets past this check.
        if (isCalling) return;

        String otp = genrateOtp();
        String constantsValueForKey = controller.getConstantsValueForKey("otp_off");
        // Example: otp_off "0" with is_test "0" sends a message. otp_off "1", or is_test "1",
        // skips the message and uses the branch further down.
        if (constantsValueForKey.equalsIgnoreCase("0") && is_test.equalsIgnoreCase("0")) {
            String message = otpMessage(otp);
            // Country code and number are joined with nothing between them, e.g. "91" and "98765"
            // become "9198765".
            String phoneNo = cCode + phone;
            final Map params = new HashMap<>();
            // "e" carries the current GMT time in milliseconds from the shared helper.
            params.put("e", UtilsKt.Companion.getCurrentGMTTimeInMills());
            params.put("msg", message);
            params.put("ph", phoneNo);

            showProgress();
            isCalling = true;
            WebService.executeRequest(this, params, "https://app.cabservice.example/api/v1/tw_sms", true, (response, isresponse, error) -> {
                hideProgress();
                isCalling = false;
                // On a failed send, progress is hidden and the user stays on the phone page with
                // no message.
                if (isresponse) {
                    Toast.makeText(PhoneAuthActivity.this, Localizer.getLocalizerString("k_9_s3_messege_sent_successfull"), Toast.LENGTH_SHORT).show();
                    // The size check keeps the index-2 lookup in range. Page 2 gets the number,
                    // the country code and the generated code before it is shown.
                    if (fragments.size() > 2) {
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", phone);
                        bundle.putString("cCode", cCode);
                        bundle.putString("otp", otp);
                        fragments.get(2).incomingData(bundle);
                        binding.vpPager.setCurrentItem(2);
                    }
                }
            });
        } else {
            // Without a message the generated code still goes to page 2, along with is_test, so
            // the page receives the same data either way.
            if (fragments.size() > 2) {
                Bundle bundle = new Bundle();
                bundle.putString("phone", phone);
                bundle.putString("cCode", cCode);
                bundle.putString("otp", otp);
                bundle.putString("is_test", is_test);
                fragments.get(2).incomingData(bundle);
                binding.vpPager.setCurrentItem(2);
            }
        }
    }

    /**
     * Login path for a number the server already knows. loginResponse is the raw login body. The
     * method returns without effect while busy, or when parsing yields no user or no user id.
     */
    public void onConsentAgreed(String loginResponse, String phone, String cCode) {
        if (isCalling) {
            return;
        }
        User user = User.parse(loginResponse);
        if (user == null || user.getUser_id() == null) {
            return;
        }

        String email = user.getUEmail();
        if (email == null) {
            email = cCode + phone + "@gmail.com";
        }

        showProgress();
        isCalling = true;
        // On success the chain continues in afterFirebaseSignIn with the raw body and the parsed
        // user. The busy flag and progress stay up until that chain ends.
        controller.firebaseLogin(email, new FirebaseLoginResponseListener() {
            @Override
            public void onResponseSuccess(FirebaseAuth auth) {
                afterFirebaseSignIn(auth, loginResponse, user);
            }

            @Override
            public void onResponseFailure(Exception exception) {
                isCalling = false;
                hideProgress();
                if (exception != null)
                    Log.e(TAG, "onComplete: " + exception.getMessage(), exception);
                Toast.makeText(controller, "Authentication failed.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Puts a fixed fire_password value and the Firebase uid into the caller's map, which is
     * changed in place, then posts it to the registration endpoint. A body that parses to a user
     * is saved and the home screen is opened. A failed request or an unparsable body only hides
     * progress, leaving the user on the page.
     */
    private void afterFirebaseRegister(FirebaseAuth auth, Map<String, String> params) {
        FirebaseUser user = auth.getCurrentUser();
        // Firebase reported success but has no current user: clear the flag and progress and only
        // log.
        if (user != null) {
            params.put("fire_password", "testtest");
            params.put("fire_id", user.getUid());
            WebService.executeRequest(PhoneAuthActivity.this, params, "https://app.cabservice.example/api/v1/userapi/phregistration?", (response, isResponse, error) -> {
                hideProgress();
                isCalling = false;
                if (isResponse) {
                    User userModel = User.parse(response.toString());
                    if (userModel != null) {
                        controller.saveLoggedUser(userModel);
                        Intent intent1 = new Intent(PhoneAuthActivity.this, Utils.getHomeScreenClass());
                        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent1);
                        // finishAffinity also closes the other activities of this task below this
                        // one, unlike the finish() used on the login path.
                        PhoneAuthActivity.this.finishAffinity();
                    }
                }
            });
        } else {
            isCalling = false;
            hideProgress();
            Log.d(TAG, "onComplete: " + "no user logged in");
        }
    }

    /**
     * Runs a second validation after the code step. A trimmed status of "OK" together with a
     * boolean "response" of true shows the profile page. Any other parsed result goes to the login
     * request. Example: {"status":"OK","response":true} leads to page 3;
     * {"status":"OK","response":{...}} or "response":false leads to login.
     */
    public void onValidOtpEntered(String phone, String cCode) {
        if (isCalling) return;
        Map<String, String> params = new HashMap<>();
        params.put("u_phone", phone);
        params.put("c_code", cCode);

        showProgress();
        isCalling = true;
        WebService.executeRequest(this, params, "https://app.cabservice.example/api/v1/userapi/uservalidate?", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean isresponse, VolleyError error) {
                isCalling = false;
                hideProgress();
                if (isresponse) {
                    try {
                        JSONObject resp = new JSONObject(response.toString());
                        String status = "";
                        if (resp.has("status"))
                            status = resp.getString("status");
                        String message = "";
                        if (resp.has("message"))
                            message = resp.getString("message");
                        else
                            message = Localizer.getLocalizerString("k_41_s2_phone_no_exist");
                        if (status != null)
                            status = status.trim();
                        boolean responseFlag = false;
                        if (resp.has("response") && !resp.isNull("response") && resp.get("response") instanceof Boolean) {
                            responseFlag = resp.getBoolean("response");
                        }
                        JSONObject respJsonObj = null;
                        if (resp.has("response") && !resp.isNull("response") && resp.get("response") instanceof JSONObject) {
                            respJsonObj = resp.getJSONObject("response");
                        }

                        if (status != null && status.equalsIgnoreCase("OK") && responseFlag) {
                            Log.d(TAG, "onApiResponseListener: " + responseFlag);
                            // The size check keeps index 3 in range. The profile page receives
                            // only the number and the country code.
                            if (fragments.size() > 3) {
                                Bundle bundle = new Bundle();
                                bundle.putString("phone", phone);
                                bundle.putString("cCode", cCode);
                                fragments.get(3).incomingData(bundle);
                                binding.vpPager.setCurrentItem(3);
                            }
                        } else {
                            // The login request runs without setting isCalling, so the flag is
                            // already clear when onConsentAgreed checks it.
                            Map<String, String> params = new HashMap<>();
                            params.put("u_phone", phone);
                            params.put("c_code", cCode);
                            showProgress();
                            WebService.executeRequest(PhoneAuthActivity.this, params, "https://app.cabservice.example/api/v1/userapi/phlogin?", false, new WebService.WebRequestResponseListener() {
                                @Override
                                public void onApiResponseListener(Object response, boolean isresponse, VolleyError error) {
                                    hideProgress();
                                    if (isresponse) {
                                        // The body is parsed here only to test it. onConsentAgreed
                                        // parses the same string again.
                                        User userModel = User.parse(response.toString());
                                        if (userModel != null) {
                                            onConsentAgreed(response.toString(), phone, cCode);
                                        }
                                    } else {
                                        // No network response (for example a timeout or no
                                        // connection) shows the generic network toast. Otherwise
                                        // the error body's "message" is used as a Localizer key. A
                                        // body without a JSON message is only printed.
                                        if (error == null || error.networkResponse == null) {
                                            Toast.makeText(PhoneAuthActivity.this, Localizer.getLocalizerString("k_8_s1_net_error"), Toast.LENGTH_LONG).show();
                                        } else {
                                            String trimMessage = null;
                                            String errorBody = new String(error.networkResponse.data);
                                            try {
                                                JSONObject trimmedString = new JSONObject(errorBody);
                                                trimMessage = trimmedString.getString("message");
                                                Toast.makeText(PhoneAuthActivity.this, Localizer.getLocalizerString("" + trimMessage), Toast.LENGTH_LONG).show();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    } catch (Exception exception) {
                        // A parse failure is only logged. Progress was already hidden at the top
                        // of the callback.
                        Log.e(TAG, "onApiResponseListener: " + exception.getMessage(), exception);
                    }
                } else {
                    // Only a null error shows the internet toast. A failed request that carries a
                    // VolleyError shows nothing here.
                    if (error == null) {
                        Toast.makeText(PhoneAuthActivity.this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Copies the saved device token, when there is one, and the Firebase uid into both the request
     * params and the user model. It then sends them through DeviceTokenService and finishes the
     * login only if that request succeeds. A failed upload leaves the user on the page with
     * progress hidden.
     */
    private void afterFirebaseSignIn(FirebaseAuth auth, String loginResponse, User userModel) {
        FirebaseUser user = auth.getCurrentUser();
        if (user != null) {

            Map<String, String> params = new HashMap<>();
            if (getSaveDiceToken() != null) {
                params.put("u_device_token", getSaveDiceToken());
                userModel.setUDeviceToken(getSaveDiceToken());
            }

            params.put("fire_password", "testtest");
            params.put("fire_id", user.getUid());
            userModel.setFire_id(user.getUid());

            DeviceTokenService.sendDeviceTokenToServer(controller, userModel, params, new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object response, boolean isresponse, VolleyError error) {
                    hideProgress();
                    isCalling = false;
                    if (isresponse) {
                        login_Progress(loginResponse, userModel);
                    }
                }
            });
        } else {
            // Firebase reported success but has no current user: clear the flag and progress and
            // only log.
            isCalling = false;
            hideProgress();
            Log.d(TAG, "onComplete: " + "no user logged in");
        }
    }

    /**
     * Saves the user. Then, when the model carries a language, it stores and applies that language
     * before the home activity is started. A null model does nothing.
     */
    public void login_Progress(String response, User userModel) {
        if (userModel != null) {
            controller.saveLoggedUser(userModel);
            if (userModel.getU_language() != null) {
                onSusscessSavedLanguageToServer(userModel.getU_language());
            }
            Intent intent = new Intent(PhoneAuthActivity.this, Utils.getHomeScreenClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            PhoneAuthActivity.this.finish();
        }
    }

    /**
     * The language is written to preferences first, then Utils.applyAppLanguage is run with this
     * activity.
     */
    private void onSusscessSavedLanguageToServer(String language) {
        controller.pref.setSelectedLanguage(language);
        Utils.applyAppLanguage(this);
    }

    /**
     * The localized template is formatted with the code as the first argument and the app name as
     * the second, so its placeholders must take them in that order.
     */
    private String otpMessage(String otp) {
        return String.format(Localizer.getLocalizerString("k_r25_s2_otp_message"), otp, getString(R.string.app_name));
    }

    /**
     * nextInt(9000) returns 0 to 8999, and adding 1000 gives 1000 to 9999, so the code always has
     * four digits: 0 gives "1000" and 8999 gives "9999".
     */
    private String genrateOtp() {
        java.security.SecureRandom r = new java.security.SecureRandom();
        int code = r.nextInt(9000) + 1000;
        return String.valueOf(code);
    }

    /**
     * True while the forced update dialog is showing, so onResume does not build a second copy on
     * top of it.
     */
    private boolean ishowingUpdateDailog = false;

    @Override
    protected void onResume() {
        super.onResume();
        isActivityOpened = true;
        // The dialog's button clears the flag, so coming back from the store runs the check again
        // and shows the dialog again if the server value is still higher.
        if (!ishowingUpdateDailog)
            checkVersionUpdateRequired();
    }

    /**
     * Reads and_app_ver. A null, blank or "0" value means no check. Otherwise the value is parsed
     * as an int and compared with the constant in the code: "43" shows the dialog and "42" does
     * not. A non-integer such as "4.2" throws, the exception is swallowed, and no dialog appears.
     */
    private void checkVersionUpdateRequired() {
        try {
            String serverVersion = controller.getConstantsValueForKey("and_app_ver");
            Log.d("serverVersion", "" + serverVersion);
            Log.d("currentAppVersion", "" + 42);
            if (serverVersion != null && !serverVersion.trim().equalsIgnoreCase("") && !serverVersion.equals("0")) {
                int servAppVersion = Integer.valueOf(serverVersion);
                Log.d("servAppVersion", "" + servAppVersion);
                Log.d("currAppVersion", "" + 42);
                if (42 < servAppVersion) {
                    showUpdateDialogForceFully();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Not cancelable, so back presses and outside touches cannot close it. Its single button is
     * the only way out.
     */
    public void showUpdateDialogForceFully() {
        ishowingUpdateDailog = true;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.app_name));

        alertDialogBuilder.setMessage(Localizer.getLocalizerString("k_76_s4_new_ver"));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_94_s4_upt_now"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Utils.openStoreLink(PhoneAuthActivity.this);
                dialog.dismiss();
                ishowingUpdateDailog = false;
            }
        });
        alertDialogBuilder.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityOpened = false;
    }

    /**
     * From page 3, back jumps to the phone page and skips the code page. From pages 1 and 2 it
     * goes back one page. From page 0, or with no child views, the default back behaviour runs.
     */
    @Override
    public void onBackPressed() {
        if (binding.vpPager.getChildCount() > 0 && binding.vpPager.getCurrentItem() != 0) {
            if (binding.vpPager.getCurrentItem() == 3) {
                binding.vpPager.setCurrentItem(1);
            } else {
                gotoPreviousPage();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The bounds check keeps get() in range. The type test still matches after a restored instance
     * has been swapped into the list.
     */
    public boolean isOtpPage() {
        if (fragments.size() > 0 && binding.vpPager.getCurrentItem() != -1 && binding.vpPager.getCurrentItem() < fragments.size()) {
            if (fragments.get(binding.vpPager.getCurrentItem()) instanceof OTPFragment) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hides the keyboard, moves back one page, then tries again 300 ms later after the page change
     * has been posted. Failures of either attempt are ignored.
     */
    public void gotoPreviousPage() {
        try {
            Utils.hideKeyboard(PhoneAuthActivity.this);
        } catch (Exception e) {
        }
        binding.vpPager.setCurrentItem(binding.vpPager.getCurrentItem() - 1);

        try {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Utils.hideKeyboard(PhoneAuthActivity.this);
                    } catch (Exception e) {
                    }
                }
            }, 300L);
        } catch (Exception e) {
        }
    }

    /**
     * Only the move to page 1 sends incomingData(null) before switching. Every other move carries
     * no data.
     */
    public void gotoNextPage() {
        int nextPage = binding.vpPager.getCurrentItem() + 1;
        if (nextPage == 1) {
            fragments.get(nextPage).incomingData(null);
        }

        binding.vpPager.setCurrentItem(nextPage);
    }

    /**
     * Returns the activity's held instances instead of new ones, so the fragments that methods
     * pass data to are the ones on screen.
     */
    public class MyPagerAdapter extends FragmentStateAdapter {
        public MyPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }


    /**
     * An enable_chat constant of "1" shows a sheet with email and chat choices. Any other value
     * goes straight to email.
     */
    public void onSupportButtonClicked() {
        if (controller.getConstantsValueForKey("enable_chat").equalsIgnoreCase("1")) {
            ActionSheetDialog contactUsActionSheetDialog = new ActionSheetDialog(PhoneAuthActivity.this);
            contactUsActionSheetDialog.show(getSupportFragmentManager(), "SupportOptions");
        } else {
            /* open gmail intent */
            startEmailSupport();
        }
    }

    /**
     * A static nested class with a no-argument constructor, so the framework can recreate it.
     * After recreation the activity reference is empty and is filled from getActivity() in
     * onCreateView.
     */
    public static class ActionSheetDialog extends DialogFragment {

        private PhoneAuthActivity activity;
        private FragContactUsActionsheetBinding binding;

        public ActionSheetDialog() {
        }

        public ActionSheetDialog(PhoneAuthActivity activity) {
            this.activity = activity;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = FragContactUsActionsheetBinding.inflate(inflater, container, false);
            // Has to run before handleView, whose click handlers call methods on activity.
            if (activity == null) {
                activity = (PhoneAuthActivity) getActivity();
            }
            handleView();
            return binding.getRoot();
        }

        public void handleView() {
            binding.actionCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            binding.actionEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    activity.startEmailSupport();
                }
            });

            binding.actionChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    activity.startChatSupportPage();
                }
            });

            // Every label comes from a Localizer key and is set each time the view is built.
            binding.btvNavigation.setText(Localizer.getLocalizerString("k_11_s4_a1_contact_us"));
            binding.actionEmail.setText(Localizer.getLocalizerString("k_11_s4_email_us"));
            binding.actionChat.setText(Localizer.getLocalizerString("k_11_s4_chat_us"));
            binding.actionCancel.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Frameless and translucent, so the sheet's own layout is drawn over the activity
            // without a dialog frame.
            setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
            setCancelable(true);
        }
    }

    /**
     * Turns a null, empty or "null" recipient or second argument into "". The second argument goes
     * into EXTRA_SUBJECT, and the text goes into the body.
     */
    private void shareToGMail(String emailTo, String emailCC, String emailText) {
        if (emailTo == null || emailTo.isEmpty() || emailTo.equalsIgnoreCase("null"))
            emailTo = "";
        if (emailCC == null || emailCC.isEmpty() || emailCC.equalsIgnoreCase("null"))
            emailCC = "";

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailTo});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailCC);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailText);

        final PackageManager pm = getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
        ResolveInfo best = null;
        // The loop has no break, so the last app whose package ends in ".gm" or whose activity
        // name contains "gmail" is chosen. With no match the intent stays implicit and the system
        // resolves it.
        for (final ResolveInfo info : matches)
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                best = info;
        if (best != null)
            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        startActivity(emailIntent);
    }

    private void startEmailSupport() {
        // The recipient comes from the support_email setting. The subject is localized and the
        // body is left empty.
        String support_email = controller.getSettingsValueForKeyEmpty("support_email");
        String support_email_subject = Localizer.getLocalizerString("k_9_s5_support_subject");
        String support_email_content = "";
        shareToGMail(support_email, support_email_subject, support_email_content);
    }

    private void startChatSupportPage() {
        // The URL extra is the settings value stored under enable_chat, and the title is the
        // localized chat label.
        startActivity(new Intent(PhoneAuthActivity.this, WebPageActivity.class)
                .putExtra("title", Localizer.getLocalizerString("k_11_s4_chat_us"))
                .putExtra("url", Controller.getInstance().getSettingsValueForKeyEmpty("enable_chat")));
    }
}
