/*
 * Drives account screens end to end under Robolectric against the in-process backend from
 * AppTestBase. Each test builds its rider and data through backend.call, starts the screen, and
 * waits with idleUntil for the asynchronous load before touching views. Results are checked on
 * screen, in toasts, in started intents, and in the backend's stored user record through field.
 * Tests that must see nothing change wait a fixed idleFor and then assert the old state.
 */
package com.velratra.taxizoneclients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.velratra.taxizoneclients.activities.EmergencyContactsActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.modules.favDriverModule.FavouriteDriversActivity;
import com.velratra.taxizoneclients.modules.newAuthModule.main.MainActivity;
import com.velratra.taxizoneclients.modules.newAuthModule.main.ProfileActivity;
import com.velratra.taxizoneclients.modules.notificationsModule.NotificationActivity;
import com.velratra.taxizoneclients.modules.notificationsModule.NotificationDetails;
import com.velratra.taxizoneclients.modules.referralModule.ReferEarnActivity;
import com.velratra.taxizoneclients.service.MyFirebaseMessagingService;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.custom.ccp.CountryCodePicker;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Favourite drivers, refer and earn, notifications, emergency contacts, profile; their side-menu switches are off, so each screen is started directly. */
public class AccountJobsTest extends AppTestBase {

    /**
     * Starts every test signed out with the app config loaded, so no user or settings leak from an
     * earlier test.
     */
    @Before
    public void setUp() {
        Controller.getInstance().saveLoggedUser(null);
        loadAppConfig();
    }

    /**
     * Expected texts come from the loaded strings, so assertions follow the configured wording
     * rather than fixed English.
     */
    static String text(String key) { return Localizer.getLocalizerString(key); }

    /**
     * Reads the stored record under the backend's lock; optString gives "" for a missing key,
     * which the refused-contacts test relies on.
     */
    static String field(User u, String key) {
        synchronized (backend) {
            return backend.state().optJSONObject("users").optJSONObject(u.getUserId()).optString(key);
        }
    }

    /**
     * The view holder exists only once the row is laid out, so callers first wait for the list's
     * child count.
     */
    static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The rider picks Colombia (+57) in each contact's country picker. */
    static EmergencyContactsActivity contacts() {
        // Choosing code 57 for all three pickers is why saved contacts end in "|57".
        EmergencyContactsActivity a = Robolectric.buildActivity(EmergencyContactsActivity.class).setup().get();
        for (int id : new int[]{R.id.ccpMobile1, R.id.ccpMobile2, R.id.ccpMobile3}) ((CountryCodePicker) a.findViewById(id)).setCountryForPhoneCode(57);
        return a;
    }

    // ---- favourite drivers ----

    @Test
    public void favouriteDriversAreListedAndOneIsRemoved() {
        User u = newRider();
        // Added before the screen starts, so its first load already lists both.
        for (String d : new String[]{"1", "2"}) backend.call("favouritedriverapi/addfavourite", Map.of("api_key", u.getApiKey(), "user_id", u.getUserId(), "driver_id", d));
        FavouriteDriversActivity a = Robolectric.buildActivity(FavouriteDriversActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.not_rec);
        // Waiting for child views as well as the item count makes row(list, 0, …) safe.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2));
        assertTrue(visibleTexts(a).containsAll(List.of("Carlos Rojas", "Luisa Gómez")));
        // The name is captured before removal to check it is gone both on screen and on the
        // server.
        String removed = ((TextView) row(list, 0, R.id.tvName)).getText().toString();
        row(list, 0, R.id.btnRemove).performClick();
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 1));
        assertFalse(visibleTexts(a).contains(removed));
        // The server list is queried directly, so a row hidden only on screen would fail here.
        JSONArray left = backend.call("favouritedriverapi/getfavouritedrivers", Map.of("api_key", u.getApiKey(), "user_id", u.getUserId())).optJSONArray("response");
        assertEquals(1, left.length());
        assertFalse(removed.equals(left.optJSONObject(0).optJSONObject("Driver").optString("d_name")));
    }

    @Test
    public void noFavouritesShowsEmptyTextAndFailedRemovalKeepsRow() {
        User u = newRider();
        FavouriteDriversActivity a = Robolectric.buildActivity(FavouriteDriversActivity.class).setup().get();
        assertTrue(idleUntil(() -> a.findViewById(R.id.tvNoResult).getVisibility() == View.VISIBLE));
        assertTrue(visibleTexts(a).contains(text("k_s10_no_fav_dvrs")));
        backend.call("favouritedriverapi/addfavourite", Map.of("api_key", u.getApiKey(), "user_id", u.getUserId(), "driver_id", "3"));
        // A second screen is built because the first loaded before the favourite existed.
        FavouriteDriversActivity b = Robolectric.buildActivity(FavouriteDriversActivity.class).setup().get();
        RecyclerView list = b.findViewById(R.id.not_rec);
        assertTrue(idleUntil(() -> list.getChildCount() == 1));
        // The forced 500 on removal must leave the row; with no state change to wait for, a fixed
        // wait is used.
        backend.failNext("favouritedriverapi/removefavourite", 500);
        row(list, 0, R.id.btnRemove).performClick();
        idleFor(1000);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    // ---- refer and earn ----

    @Test
    public void referEarnCopiesAndSharesCodeAndListsReferrals() {
        User friend = newRider();
        User u = newRider();
        // The friend's profile gets the referral code, "TZ" plus the user id, of the rider created
        // last, whose screen is then opened.
        backend.call("userapi/updateuserprofile", Map.of("api_key", friend.getApiKey(), "user_id", friend.getUserId(), "ref_id", "TZ" + u.getUserId()));
        ReferEarnActivity a = Robolectric.buildActivity(ReferEarnActivity.class).setup().get();
        assertTrue(idleUntil(() -> a.findViewById(R.id.tvRefCode) != null));
        assertTrue(visibleTexts(a).contains("TZ" + u.getUserId()));
        a.findViewById(R.id.btnCopyCode).performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("TZ" + u.getUserId(), clip.getPrimaryClip().getItemAt(0).getText().toString());
        a.findViewById(R.id.btnShare).performClick();
        // The share goes through a chooser, so the intent to check is the one wrapped in
        // EXTRA_INTENT.
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the invite message, one space, then the code.
        assertEquals(text("k_9_s4_invite_msg") + " TZ" + u.getUserId(), share.getStringExtra(Intent.EXTRA_TEXT));

        TabLayout tabs = a.findViewById(R.id.tabs);
        assertEquals(text("k_9_s4_a1_earning"), tabs.getTabAt(0).getText().toString());
        assertEquals(text("k_s10_referral"), tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        // The referral tab lists the friend by first name with the joined label.
        assertTrue(idleUntil(() -> a.findViewById(R.id.lvReferrals) != null && visibleTexts(a).contains(friend.getUFname())));
        assertTrue(visibleTexts(a).contains(text("k_9_s4_joined")));
    }

    @Test
    public void noReferralsShowsNoResult() {
        // A rider with no one using the code, so the referral tab shows the not-found text.
        newRider();
        ReferEarnActivity a = Robolectric.buildActivity(ReferEarnActivity.class).setup().get();
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(1).select();
        assertTrue(idleUntil(() -> a.findViewById(R.id.lvReferrals) != null && visibleTexts(a).contains(text("k_1_s17_rests_nt_fnd"))));
    }

    // ---- notifications ----

    @Test
    public void inboxReloadsOnPushAndRowWithoutLinkOpensNothing() {
        User u = newRider();
        NotificationActivity a = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.not_rec);
        assertTrue(idleUntil(() -> visibleTexts(a).contains(text("k_s4_no_notifications"))));
        // A wallet top-up of 1000 creates the "Money added" entry, and the push that follows makes
        // the open inbox reload.
        backend.call("tronsactionapi/addtranswithouttrip", Map.of("api_key", u.getApiKey(), "user_id", u.getUserId(), "total_amt", "1000"));
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage("admin", Map.of("type", "notif", "price", "You have a new message")));
        assertTrue(idleUntil(() -> list.getChildCount() == 1 && visibleTexts(a).contains("Money added")));
        drain(a);
        list.getChildAt(0).performClick();
        // A row without a link starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void inboxRowOpensNotificationDetails() {
        // Signs in as an account already stored in the backend, whose inbox holds a "Welcome!"
        // entry with a link.
        Controller.getInstance().saveLoggedUser(User.parse(backend.call("userapi/login", Map.of("u_email", "ana@example.com")).toString()));
        NotificationActivity a = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.not_rec);
        assertTrue(idleUntil(() -> visibleTexts(a).contains("Welcome!")));
        drain(a);
        // The row is found by its text rather than by position.
        for (int i = 0; i < list.getChildCount(); i++) if (visibleTexts(list.getChildAt(i)).contains("Welcome!")) list.getChildAt(i).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        // The details screen is built from the captured intent, and its WebView must have loaded
        // the entry's link.
        NotificationDetails d = Robolectric.buildActivity(NotificationDetails.class, open).setup().get();
        assertEquals("https://www.example.com/promos/welcome", shadowOf((WebView) d.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    // ---- emergency contacts ----

    @Test
    public void emergencyContactsAreSavedAndShownAgain() {
        User u = newRider();
        EmergencyContactsActivity a = contacts();
        type(a, R.id.etName1, "Luis");
        type(a, R.id.etMobile1, "3009998877");
        type(a, R.id.etName2, "Marta");
        type(a, R.id.etMobile2, "3105556677");
        a.findViewById(R.id.settg_bt_update_contact).performClick();
        assertTrue(idleUntil(a::isFinishing));
        // Each contact is stored as number|name|code; the unused third slot is stored as a single
        // space.
        assertEquals("3009998877|Luis|57", field(u, "emergency_contact_1"));
        assertEquals("3105556677|Marta|57", field(u, "emergency_contact_2"));
        assertEquals(" ", field(u, "emergency_contact_3"));
        // A new screen shows the saved names again.
        EmergencyContactsActivity again = Robolectric.buildActivity(EmergencyContactsActivity.class).setup().get();
        assertEquals("Marta", ((EditText) again.findViewById(R.id.etName2)).getText().toString());
    }

    @Test
    public void emergencyContactMistakesAreRefused() {
        User u = newRider();
        EmergencyContactsActivity a = contacts();
        // The empty form gets the contact-required toast.
        a.findViewById(R.id.settg_bt_update_contact).performClick();
        assertEquals(text("k_1_s26_contct_req"), ShadowToast.getTextOfLatestToast());
        type(a, R.id.etName1, "Luis");
        // A short number with a dash is refused.
        type(a, R.id.etMobile1, "300-999");
        a.findViewById(R.id.settg_bt_update_contact).performClick();
        assertEquals(text("k_21_s2_plz_enter_valid_mobile_number"), ShadowToast.getTextOfLatestToast());
        type(a, R.id.etMobile1, "3009998877");
        // A name in slot 3 without a number is refused as well, even with slot 1 now valid.
        type(a, R.id.etName3, "Marta");
        a.findViewById(R.id.settg_bt_update_contact).performClick();
        assertEquals(text("k_21_s2_plz_enter_valid_mobile_number"), ShadowToast.getTextOfLatestToast());
        idleFor(500);
        assertFalse(a.isFinishing());
        // Nothing was saved, so the record still has "" for the first contact.
        assertEquals("", field(u, "emergency_contact_1"));
    }

    // ---- profile ----

    static ProfileActivity profile(User u) {
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Waiting until the loaded first name appears keeps the test's typing from being
        // overwritten by the load.
        assertTrue(idleUntil(() -> u.getUFname().equals(til(a, R.id.tilFirstName).getText().toString())));
        return a;
    }

    static EditText til(Activity a, int id) { return ((TextInputLayout) a.findViewById(id)).getEditText(); }

    @Test
    public void profileEditsNameGenderAndPhoto() throws Exception {
        User u = newRider();
        ProfileActivity a = profile(u);
        // A name of only a space is refused as empty.
        type(a, R.id.tilFirstName, " ");
        a.findViewById(R.id.btnSave).performClick();
        idleFor(300);
        assertTrue(visibleTexts(a).contains(text("k_18_s2_plz_enter_first_name")));
        type(a, R.id.tilFirstName, "Marta");
        AutoCompleteTextView gender = (AutoCompleteTextView) til(a, R.id.tilGender);
        // setText with filtering off fills the field quietly, and the item click is fired by hand
        // so the screen records choice 2, stored as "Female".
        gender.setText(gender.getAdapter().getItem(2).toString(), false);
        gender.getOnItemClickListener().onItemClick(null, null, 2, 2);
        a.findViewById(R.id.btnSave).performClick();
        assertTrue(idleUntil(() -> "Marta".equals(field(u, "u_fname"))));
        assertEquals("Female", field(u, "u_gender"));
        assertTrue(idleUntil(() -> text("k_24_s6_profile_updated_sucessfully").equals(ShadowToast.getTextOfLatestToast())));
        pickPhoto(a);
        assertTrue(idleUntil(() -> !field(u, "u_profile_image_path").isEmpty()));
        // The photo path saved on the server must also reach the locally logged user.
        assertTrue(idleUntil(() -> field(u, "u_profile_image_path").equals(Controller.getInstance().getLoggedUser().getUProfileImagePath())));
    }

    @Test
    public void profileVerifiesPhoneThroughLoginOtp() {
        User u = newRider();
        // 315 followed by six digits from the clock, for example 3150123456, so reruns are
        // unlikely to reuse a number.
        String phone = String.valueOf(3150000000L + System.nanoTime() % 1000000);
        // Clearing the phone makes the profile offer verification.
        backend.call("userapi/updateuserprofile", Map.of("api_key", u.getApiKey(), "user_id", u.getUserId(), "u_phone", ""));
        ProfileActivity a = profile(u);
        assertTrue(idleUntil(() -> a.findViewById(R.id.tvVerifyPhone).getVisibility() == View.VISIBLE));
        drain(a);
        a.findViewById(R.id.tvVerifyPhone).performClick();
        // The network country is set before the login screen is built, so it starts with Colombia
        // and the message goes to "57" plus the number.
        shadowOf((TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("co");
        MainActivity m = Robolectric.buildActivity(MainActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> StartAppTest.destination(m) == R.id.loginFragment));
        type(m, R.id.tilMobileNo, phone);
        // Counting the outbox first puts the new message at index sent.
        int sent = backend.outbox().size();
        m.findViewById(R.id.btnContinue1).performClick();
        assertTrue(idleUntil(() -> StartAppTest.destination(m) == R.id.otpFragment && backend.outbox().size() > sent));
        // The first run of four digits in the message is used as the code.
        Matcher code = Pattern.compile("\\d{4}").matcher(backend.outbox().get(sent).get("msg"));
        assertTrue(code.find());
        assertEquals("57" + phone, backend.outbox().get(sent).get("to"));
        type(m, R.id.otpView, code.group());
        m.findViewById(R.id.btnContinue).performClick();
        assertTrue(idleUntil(m::isFinishing));
        assertEquals(phone, field(u, "u_phone"));
        assertEquals(phone, Controller.getInstance().getLoggedUser().getUPhone());
    }

    @Test
    public void profileChangesPasswordOnlyWithRightOldOne() {
        User u = newRider("u_password", "secret1", "is_password_required", "1");
        // The stored value is kept to compare with later, not the plain password.
        String before = field(u, "u_password");
        ProfileActivity a = profile(u);
        ((CompoundButton) a.findViewById(R.id.edit_switch)).setChecked(true);
        type(a, R.id.tilCurrentPassword, "secret1");
        type(a, R.id.tilNewPassword, "newpass2");
        type(a, R.id.tilConfirmPassword, "newpass3");
        a.findViewById(R.id.btnSave).performClick();
        idleFor(300);
        // A mismatched confirmation is shown on the form itself.
        assertTrue(visibleTexts(a).contains(text("k_25_s2_password_not_match")));
        type(a, R.id.tilConfirmPassword, "newpass2");
        type(a, R.id.tilCurrentPassword, "wrong99");
        a.findViewById(R.id.btnSave).performClick();
        assertTrue(idleUntil(() -> text("k_43_s6_old_Password_is_not_currect").equals(ShadowToast.getTextOfLatestToast())));
        // A wrong old password gives a toast and leaves the stored password as it was.
        assertEquals(before, field(u, "u_password"));
        type(a, R.id.tilCurrentPassword, "secret1");
        a.findViewById(R.id.btnSave).performClick();
        assertTrue(idleUntil(() -> text("k_c_s1_update_password").equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(before.equals(field(u, "u_password")));
    }

    @Test
    public void profileLogsOut() {
        User u = newRider();
        ProfileActivity a = profile(u);
        drain(a);
        a.findViewById(R.id.btnLogout).performClick();
        // The logout needs the dialog's yes button.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
        assertTrue(idleUntil(() -> Controller.getInstance().getLoggedUser() == null));
        // Logging out also marks the rider unavailable on the server.
        assertEquals("0", field(u, "u_is_available"));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileDeletesAccountAfterPhoneDigitsMatch() {
        User u = newRider();
        ProfileActivity a = profile(u);
        View sheet = a.findViewById(R.id.delete_profile_confirm_include_id);
        assertEquals(View.GONE, sheet.getVisibility());
        a.findViewById(R.id.btnDeleteAccount).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(() -> sheet.getVisibility() == View.VISIBLE));
        EditText digits = sheet.findViewById(R.id.otpView);
        digits.setText("0000");
        sheet.findViewById(R.id.btnVerifyOtp).performClick();
        assertEquals(text("k_s7_vld_last4"), ShadowToast.getTextOfLatestToast());
        // Cleared so the next assertion sees a new toast, not the first one again.
        ShadowToast.reset();
        // A single correct digit is refused too, so all four are needed.
        digits.setText(u.getUPhone().substring(u.getUPhone().length() - 1));
        sheet.findViewById(R.id.btnVerifyOtp).performClick();
        assertEquals(text("k_s7_vld_last4"), ShadowToast.getTextOfLatestToast());
        drain(a);
        digits.setText(u.getUPhone().substring(u.getUPhone().length() - 4));
        sheet.findViewById(R.id.btnVerifyOtp).performClick();
        // The last four digits mark the account deleted, sign the rider out and return to the main
        // screen.
        assertTrue(idleUntil(() -> "1".equals(field(u, "is_delete"))));
        assertTrue(idleUntil(() -> Controller.getInstance().getLoggedUser() == null));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
