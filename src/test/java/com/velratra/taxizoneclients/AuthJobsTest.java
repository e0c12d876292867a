/*
 * Robolectric tests that drive the rider's log-in, sign-up, password-reset and support flows,
 * mostly inside MainActivity's navigation host, against the shared backend from AppTestBase. Each
 * test starts logged out, opens the app as a phone on a Colombian network, then taps through pages
 * or jumps to a page with go, waiting on the main looper until the expected destination is
 * reached. Assertions read both the screen (visible texts, toasts, started intents) and the
 * backend's state: its request log, its users table and its outbox of sent messages. OTP codes are
 * read back from that outbox, counting only messages sent after the size noted before the request.
 */
package com.velratra.taxizoneclients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.velratra.taxizoneclients.activities.MainScreenActivity;
import com.velratra.taxizoneclients.activities.OTPActivity;
import com.velratra.taxizoneclients.activities.Resetpassword;
import com.velratra.taxizoneclients.activities.SignInSignUpMainActivity;
import com.velratra.taxizoneclients.activities.UpdatePassword;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.modules.newAuthModule.main.MainActivity;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.custom.ccp.CountryCodePicker;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Log in by OTP or password, sign up / complete the profile, reset the password, contact support. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthJobsTest extends AppTestBase {
    /**
     * Seeded from the clock (0 to 999) and incremented by each test that registers a new phone.
     * The seed plus 10000 gives a five-digit suffix, e.g. fresh=123 turns "31055" into
     * "3105510123", a ten-digit number. Numbers therefore differ between those tests.
     */
    private static int fresh = (int) (System.currentTimeMillis() % 1000);
    private MainActivity activity;

    /**
     * A stored user from an earlier test would change where the app lands.
     * badPhoneNumbersAndWrongOtpAreRefused also relies on this reset when it expects no logged
     * user at the end.
     */
    @Before
    public void loggedOut() { Controller.getInstance().saveLoggedUser(null); }

    /** A Colombian phone opens the app and reaches the first auth screen. */
    private void openApp() {
        Context app = RuntimeEnvironment.getApplication();
        // Set before launch; the tests type numbers without a country prefix and expect the code
        // to be sent to "57" plus the number.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("co");
        activity = StartAppTest.launch();
        assertTrue(idleUntil(() -> at(R.id.mainAuthFragment)));
    }

    /**
     * Compares the navigation host's current destination id, as StartAppTest.destination reports
     * it, with dest.
     */
    private boolean at(int dest) { return StartAppTest.destination(activity) == dest; }

    /**
     * Jumps straight to a page with its arguments, skipping the pages before it, e.g. the password
     * step with a bundle from step2. It then waits up to 15 s for the page to be current.
     */
    private void go(int dest, Bundle args) {
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(dest, args);
        assertTrue(idleUntil(() -> at(dest)));
    }

    private Fragment page() {
        // The shown page is the host's primary navigation fragment, so v and type look ids up
        // inside that page only. Ids such as btnContinue occur on several pages.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private <T extends View> T v(int id) { return page().requireView().findViewById(id); }

    private void type(int id, String text) {
        type(page().requireView(), id, text);
    }

    private void click(int id) {
        v(id).performClick();
        // 300 ms lets handlers posted by the click run. Replies from the network still need
        // idleUntil.
        idleFor(300);
    }

    /** The 4-digit code of the first message sent to `to` after the outbox held `from` messages. */
    static String codeSentTo(String to, int from) {
        // One-element array so the lambda can set the result.
        String[] msg = new String[1];
        assertTrue(idleUntil(() -> {
            List<Map<String, String>> out = backend.outbox();
            // Scans from index from onward, so messages sent before the request are ignored. A
            // later match to the same address overwrites an earlier one.
            for (int i = from; i < out.size(); i++) if (to.equals(out.get(i).get("to"))) msg[0] = out.get(i).get("msg");
            return msg[0] != null;
        }));
        // The first run of four digits in the message, e.g. "code 4821" yields "4821".
        Matcher m = Pattern.compile("\\d{4}").matcher(msg[0]);
        assertTrue(m.find());
        return m.group();
    }

    private boolean startedHome() {
        // Consumes each queued started intent, so an intent seen by one call is gone for the next.
        // It returns false once the queue is empty, which lets idleUntil keep polling.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(MainScreenActivity.class.getName())) return true;
        return false;
    }

    /** The params of the latest request to path, or null. */
    private static JSONObject lastCall(String path) {
        // Locks the backend, as AppTestBase's state readers do, while reading its shared state.
        synchronized (backend) {
            JSONArray log = backend.state().optJSONArray("log");
            // Walks the log from the end, so the newest call to path wins. Callers dereference the
            // result, so a path never called fails the test with an exception.
            for (int i = log.length() - 1; i >= 0; i--)
                if (path.equals(log.optJSONObject(i).optString("path"))) return log.optJSONObject(i).optJSONObject("params");
            return null;
        }
    }

    /**
     * Used to prove that a refused input sent no request: the count is compared before and after.
     */
    private static int calls(String path) {
        synchronized (backend) {
            JSONArray log = backend.state().optJSONArray("log");
            int n = 0;
            for (int i = 0; i < log.length(); i++) if (path.equals(log.optJSONObject(i).optString("path"))) n++;
            return n;
        }
    }

    private static JSONObject userWith(String field, String value) {
        synchronized (backend) {
            JSONObject users = backend.state().optJSONObject("users");
            for (java.util.Iterator<String> it = users.keys(); it.hasNext(); ) {
                // Returns the backend's own row object, not a copy as rows makes. The profile test
                // reads its fields again after the profile update.
                JSONObject u = users.optJSONObject(it.next());
                if (value.equals(u.optString(field))) return u;
            }
            return null;
        }
    }

    /**
     * Expected texts come from the app's Localizer, so assertions follow whatever language the
     * loaded texts are in.
     */
    private static String text(String key) { return Localizer.getLocalizerString(key); }

    /** From the auth screen: continue with phone or e-mail, type it, get to the OTP page; returns the code sent. */
    private String requestOtp(int button, int field, String value, String to) {
        click(button);
        assertTrue(idleUntil(() -> at(R.id.loginFragment)));
        // The log-in page shows only the field of the chosen channel: the e-mail field is hidden
        // when phone was chosen, and the reverse.
        assertFalse(v(field == R.id.tilMobileNo ? R.id.tilEmail : R.id.tilMobileNo).isShown());
        type(field, value);
        // Outbox size noted before the tap, so codeSentTo skips older codes.
        int sent = backend.outbox().size();
        click(R.id.btnContinue1);
        assertTrue(idleUntil(() -> at(R.id.otpFragment)));
        return codeSentTo(to, sent);
    }

    private void enterOtp(String code) {
        type(R.id.otpView, code);
        click(R.id.btnContinue);
    }

    private void loginWithOtp(int button, int field, String value, String to) {
        // User 1 already exists in the backend, so the code leads straight home instead of to
        // profile completion. The profile update must carry that user's id and a non-empty
        // Firebase id.
        openApp();
        enterOtp(requestOtp(button, field, value, to));
        assertTrue(idleUntil(this::startedHome));
        assertEquals("1", Controller.getInstance().getLoggedUser().getUserId());
        JSONObject update = lastCall("userapi/updateuserprofile");
        assertEquals("1", update.optString("user_id"));
        assertFalse(update.optString("fire_id").isEmpty());
    }

    @Test
    public void existingRiderLogsInWithPhoneAndOtp() {
        loginWithOtp(R.id.btnContinueWithPhone, R.id.tilMobileNo, "3001234567", "573001234567");
    }

    @Test
    public void existingRiderLogsInWithEmailAndOtp() {
        loginWithOtp(R.id.btnContinueWithEmail, R.id.tilEmail, "ana@example.com", "ana@example.com");
    }

    private void chooseGender(int position) {
        // Positions follow the adapter's order: in these tests 1 is saved as "Male" and 2 as
        // "Female".
        AutoCompleteTextView gender = (AutoCompleteTextView) ((TextInputLayout) v(R.id.tilGender)).getEditText();
        // Passing false sets the text without filtering, so no dropdown opens. The listener is
        // then called by hand, as a tap on that row would call it.
        gender.setText(gender.getAdapter().getItem(position).toString(), false);
        gender.getOnItemClickListener().onItemClick(null, null, position, position);
    }

    /** A new rider (the login creates the user in the backend) completes the profile and reaches home. */
    @Test
    public void newRiderLogsInWithOtpAndCompletesProfile() throws Exception {
        // A number no other test uses, so the OTP log-in creates a new user rather than finding
        // one.
        String phone = "31055" + (10000 + fresh++);
        openApp();
        enterOtp(requestOtp(R.id.btnContinueWithPhone, R.id.tilMobileNo, phone, "57" + phone));
        assertTrue(idleUntil(() -> at(R.id.completeProfileFragment)));
        // The user row exists already after the OTP step, before any profile data is entered.
        JSONObject created = userWith("u_phone", phone);
        assertNotNull(created);
        assertFalse(created.optString("fire_id").isEmpty());
        assertEquals(created.optString("user_id"), Controller.getInstance().getLoggedUser().getUserId());

        type(R.id.tilFirstName, "Marta");
        type(R.id.tilLastName, "Rojas");
        chooseGender(2);
        type(R.id.tilRefId, "TZ1");
        pickPhoto(activity);
        click(R.id.btnContinue);
        assertTrue(idleUntil(this::startedHome));
        // The completing update is marked with is_return_details "1". The fields checked below
        // come from that same update.
        assertEquals("1", lastCall("userapi/updateuserprofile").optString("is_return_details"));
        assertEquals("Marta Rojas", created.optString("u_name"));
        assertEquals("Female", created.optString("u_gender"));
        assertEquals("1", created.optString("city_id"));
        assertEquals("TZ1", created.optString("ref_by"));
        assertFalse(created.optString("u_profile_image_path").isEmpty());
        assertEquals("1", Controller.getInstance().getLoggedUser().getCity_id());
    }

    /** Sign-up from the first screen: the form with phone, e-mail and password registers the rider. */
    @Test
    public void signUpFormRegistersRider() throws Exception {
        String phone = "31066" + (10000 + fresh++), email = "rider" + phone + "@example.com";
        openApp();
        click(R.id.btnSignUp);
        assertTrue(idleUntil(() -> at(R.id.completeProfileFragment)));
        pickPhoto(activity);
        type(R.id.tilFirstName, "Luis");
        type(R.id.tilLastName, "Gómez");
        chooseGender(1);
        type(R.id.tilMobileNo, phone);
        assertTrue(v(R.id.tilEmail).isShown());
        type(R.id.tilEmail, email);
        type(R.id.tilPassword, "secret9");
        // A mismatching confirmation is tried first; the error must be on screen before the
        // matching one is typed.
        type(R.id.tilConfirmPassword, "secret8");
        click(R.id.btnContinue);
        assertTrue(visibleTexts(activity).contains(text("k_25_s2_password_not_match")));
        type(R.id.tilConfirmPassword, "secret9");
        click(R.id.btnContinue);
        assertTrue(idleUntil(this::startedHome));
        JSONObject u = userWith("u_email", email);
        assertEquals(phone, u.optString("u_phone"));
        assertEquals("Male", u.optString("u_gender"));
        assertEquals("1", u.optString("city_id"));
        assertEquals(u.optString("user_id"), Controller.getInstance().getLoggedUser().getUserId());
    }

    private Bundle step2(String with, String value) {
        // The bundle names the channel under "login_with" and carries the value under the
        // channel's own name. For example, step2("phone", "3001234567") gives {login_with=phone,
        // phone=3001234567}.
        Bundle b = new Bundle();
        b.putString("login_with", with);
        b.putString(with, value);
        return b;
    }

    /** Password log-in (switch epwl off): the password step reached directly; wrong password shows the server's message, the right one logs in. */
    @Test
    public void passwordLoginShowsServerErrorThenLogsIn() {
        openApp();
        go(R.id.loginStep2Fragment, step2("phone", "3001234567"));
        assertTrue(v(R.id.tvEditPhone).isShown());
        assertFalse(v(R.id.tvEditEmail).isShown());
        click(R.id.btnContinueWithPassword);
        type(R.id.tilPassword, "wrongpw1");
        click(R.id.btnContinue);
        // The server's refusal appears only as a toast; the page stays on the password step.
        assertTrue(idleUntil(() -> text("k_42_s6_password_not_matched").equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(at(R.id.loginStep2Fragment));
        type(R.id.tilPassword, "secret1");
        click(R.id.btnContinue);
        assertTrue(idleUntil(this::startedHome));
        assertEquals("1", Controller.getInstance().getLoggedUser().getUserId());
    }

    /** Password reset by e-mail: an unknown address is refused; forgetpassword mails the reset link and the app goes back to the auth screen. */
    @Test
    public void forgotPasswordByEmailMailsLinkAndReturnsToAuth() {
        openApp();
        go(R.id.loginStep2Fragment, step2("email", "ana@example.com"));
        click(R.id.tvForgotPassword);
        assertTrue(idleUntil(() -> at(R.id.forgotPasswordFragment)));
        int sent = backend.outbox().size();
        type(R.id.tilEmail, "nobody@example.com");
        click(R.id.btnContinue);
        assertTrue(idleUntil(() -> text("k_r8_s4_invalid_email").equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(at(R.id.forgotPasswordFragment));
        // An unknown address is refused without any message being sent.
        assertEquals(sent, backend.outbox().size());
        type(R.id.tilEmail, "ana@example.com");
        click(R.id.btnContinue);
        assertTrue(idleUntil(() -> at(R.id.mainAuthFragment)));
        // The reset mail is the first outbox entry after the size noted before the valid request.
        Map<String, String> mail = backend.outbox().get(sent);
        assertEquals("ana@example.com", mail.get("to"));
        assertTrue(mail.get("msg").contains("reset"));
    }

    /** Password reset by phone: OTP, then a new password (a mismatch is refused first), then log in with it. */
    @Test
    public void resetPasswordByPhoneThenLogInWithNewPassword() {
        String phone = "31077" + (10000 + fresh++);
        // Registered straight through the backend with a password, so the password step and its
        // forgot link apply to this number.
        backend.call("userapi/registration", Map.of("u_phone", phone, "c_code", "57", "u_email", "r" + phone + "@example.com",
                "u_fname", "Rosa", "city_id", "1", "u_password", "oldpass1", "is_password_required", "1"));
        openApp();
        go(R.id.loginStep2Fragment, step2("phone", phone));
        click(R.id.tvForgotPassword);
        assertTrue(idleUntil(() -> at(R.id.forgotPasswordFragment)));
        int sent = backend.outbox().size();
        // Nothing is typed here: the number given to the password step in its bundle is used, and
        // the code goes to "57" plus that number.
        click(R.id.btnContinue);
        assertTrue(idleUntil(() -> at(R.id.otpFragment)));
        enterOtp(codeSentTo("57" + phone, sent));
        assertTrue(idleUntil(() -> at(R.id.resetPasswordFragment)));
        type(R.id.tilPassword, "newpass2");
        type(R.id.tilConfirmPassword, "newpass3");
        click(R.id.btnContinue);
        assertTrue(visibleTexts(activity).contains(text("k_25_s2_password_not_match")));
        type(R.id.tilConfirmPassword, "newpass2");
        click(R.id.btnContinue);
        // After a successful reset the flow returns to the password step, where the new password
        // then logs in.
        assertTrue(idleUntil(() -> at(R.id.loginStep2Fragment)));
        click(R.id.btnContinueWithPassword);
        type(R.id.tilPassword, "newpass2");
        click(R.id.btnContinue);
        assertTrue(idleUntil(this::startedHome));
        assertEquals(userWith("u_phone", phone).optString("user_id"), Controller.getInstance().getLoggedUser().getUserId());
    }

    /** On the older sign-in screen: forgot password goes by phone OTP to UpdatePassword; the new password then logs in there. */
    @Test
    public void olderSignInScreenResetsPasswordByOtpThenLogsIn() {
        String phone = "31078" + (10000 + fresh++), email = "s" + phone + "@example.com";
        backend.call("userapi/registration", Map.of("u_phone", phone, "c_code", "57", "u_email", email,
                "u_fname", "Sara", "city_id", "1", "u_password", "oldpass1", "is_password_required", "1"));
        // These screens are built directly, without the splash, so texts, settings and cities are
        // loaded first.
        loadAppConfig();
        SignInSignUpMainActivity main = Robolectric.buildActivity(SignInSignUpMainActivity.class).setup().get();
        assertTrue(idleUntil(() -> main.findViewById(R.id.forgotpsw) != null));
        main.findViewById(R.id.forgotpsw).performClick();
        // Each older screen is built from the intent the previous one started; startedBy passes
        // over permission requests.
        Resetpassword reset = Robolectric.buildActivity(Resetpassword.class, startedBy(main)).setup().get();
        ((CountryCodePicker) reset.findViewById(R.id.ccp)).setCountryForPhoneCode(57);
        type(reset, R.id.tilMobile, phone);
        int sent = backend.outbox().size();
        reset.findViewById(R.id.rp_bt_reset_password).performClick();
        String code = codeSentTo("57" + phone, sent);
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, startedBy(reset)).setup().get();
        type(otp, R.id.otpView, code);
        // Typing the code alone is enough for the OTP screen to start UpdatePassword; no button is
        // tapped.
        UpdatePassword update = Robolectric.buildActivity(UpdatePassword.class, startedBy(otp)).setup().get();
        type(update, R.id.tilPassword, "newpass4");
        type(update, R.id.tilConfirmPassword, "newpass4");
        update.findViewById(R.id.edit_bt_save).performClick();
        // The screen finishing is taken as the sign that the new password was saved.
        assertTrue(idleUntil(update::isFinishing));

        type(main, R.id.tilEmail, email);
        type(main, R.id.tilPassword, "newpass4");
        main.findViewById(R.id.signin_dones1).performClick();
        assertTrue(idleUntil(() -> Controller.getInstance().isUserLoggedIn()));
        assertEquals(userWith("u_phone", phone).optString("user_id"), Controller.getInstance().getLoggedUser().getUserId());
    }

    /** Contact us before login: the e-mail goes to the support_email constant, the chat opens in the web page. */
    @Test
    public void supportBeforeLoginOffersEmailAndChat() {
        openApp();
        click(R.id.tvContactUs);
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SupportOptions");
        sheet.requireView().findViewById(R.id.action_email).performClick();
        // The mail intent is wrapped in a chooser, so the address is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        click(R.id.tvContactUs);
        // The sheet is looked up again by tag after the second tap on contact us.
        sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SupportOptions");
        sheet.requireView().findViewById(R.id.action_chat).performClick();
        assertTrue(idleUntil(() -> at(R.id.webPageFragment)));
        // The chat page loads the URL held in the enable_chat setting.
        assertEquals(Controller.getInstance().getSettingsValueForKeyEmpty("enable_chat"), shadowOf((WebView) v(R.id.webView)).getLastLoadedUrl());
        assertTrue(visibleTexts(activity).contains(text("k_11_s4_chat_us")));
    }

    /** Rules: an empty or short phone number is refused before any request; a wrong OTP is refused. */
    @Test
    public void badPhoneNumbersAndWrongOtpAreRefused() {
        openApp();
        click(R.id.btnContinueWithPhone);
        assertTrue(idleUntil(() -> at(R.id.loginFragment)));
        int validations = calls("userapi/uservalidate");
        // Both an empty number and a five-digit one must show the same error.
        for (String bad : new String[]{"", "30012"}) {
            type(R.id.tilMobileNo, bad);
            click(R.id.btnContinue1);
            assertTrue(visibleTexts(activity).contains(text("k_21_s2_plz_enter_valid_mobile_number")));
            assertTrue(at(R.id.loginFragment));
        }
        // An unchanged count proves neither bad number reached the validation request.
        assertEquals(validations, calls("userapi/uservalidate"));
        type(R.id.tilMobileNo, "3001234567");
        int sent = backend.outbox().size();
        click(R.id.btnContinue1);
        assertTrue(idleUntil(() -> at(R.id.otpFragment)));
        String code = codeSentTo("573001234567", sent);
        // Picks a four-digit code that differs from the sent one, e.g. "2222" when "1111" was
        // sent.
        enterOtp(code.equals("1111") ? "2222" : "1111");
        assertEquals(text("k_r12_s6_invalid_otp"), ShadowToast.getTextOfLatestToast());
        assertTrue(at(R.id.otpFragment));
        assertEquals(null, Controller.getInstance().getLoggedUser());
    }
}
