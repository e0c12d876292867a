/*
 * Drives the settings screens with Robolectric and checks both what the screen shows and what was
 * stored, either in the fake backend's user row (through field) or in the Controller's local
 * preferences. Each test starts from setUp, which clears the logged user and loads the app config.
 * It then creates a rider, builds one activity directly, clicks its views and reads the stored
 * values back. Screens that open a page are checked by taking the started intent with opened and
 * building a WebPageActivity from it, whose WebView records the URL it was asked to load. The
 * default locale is saved before each test and restored after, because the language test changes
 * it.
 */
package com.velratra.taxizoneclients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.activities.FareInfoActivity;
import com.velratra.taxizoneclients.activities.LanguageSelectionActivity;
import com.velratra.taxizoneclients.activities.WebPageActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.modules.aboutModule.AboutActivity;
import com.velratra.taxizoneclients.modules.appSettingsModule.AppAppearanceActivity;
import com.velratra.taxizoneclients.modules.appSettingsModule.AppSettingsActivity;
import com.velratra.taxizoneclients.modules.appSettingsModule.AppThemeActivity;
import com.velratra.taxizoneclients.modules.legalModule.LegalActivity;
import com.velratra.taxizoneclients.modules.newAuthModule.main.MainActivity;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.custom.toggle.widget.LabeledSwitch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Locale;

/** App settings, legal pages, fare info and about; the side menu's switches are off, so each screen is started directly. */
public class SettingsJobsTest extends AppTestBase {
    /**
     * Default locale captured before a test and put back by restoreLocale, so a language switch in
     * one test does not carry into later tests run in the same JVM.
     */
    private Locale locale;
    private Controller controller;

    @Before
    public void setUp() {
        // Read first, before anything in the test can change the default locale.
        locale = Locale.getDefault();
        // Clearing the logged user gives each test a signed-out start; tests that need a rider
        // create one themselves with newRider.
        Controller.getInstance().saveLoggedUser(null);
        loadAppConfig();
        controller = Controller.getInstance();
    }

    @After
    public void restoreLocale() { Locale.setDefault(locale); }

    /**
     * Reads one key from a user's row in the backend state while holding the backend's monitor,
     * the same lock the other tests take around state(). optString returns an empty string for a
     * missing key, which is how the cancel test sees that no language was ever saved.
     */
    static String field(User u, String key) {
        synchronized (backend) {
            return backend.state().optJSONObject("users").optJSONObject(u.getUserId()).optString(key);
        }
    }

    /** A finger taps the list's row (the language list reads taps with a gesture detector). */
    static void tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // first wait with list() until the list has children.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Centre of the row in the list's own coordinates, since getLeft and getTop are relative
        // to the list. For example, a row at left 0 and width 480, top 96 and height 48 gives x
        // 240 and y 120.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up land on the same point, with the up 50 ms after the down. That is short
        // enough for a gesture detector to read as a single tap rather than a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Waits until the adapter holds exactly the expected number of items and at least one row view
     * exists, and fails the test through assertTrue if that never happens.
     */
    static RecyclerView list(Activity a, int id, int rows) {
        RecyclerView list = a.findViewById(id);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0));
        return list;
    }

    /** The web page a row opened, started as Android would. */
    static WebPageActivity opened(Activity a) {
        // getNextStartedActivity removes the recorded intent as it returns it, so each started
        // activity can be taken only once.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), i.getComponent().getClassName());
        // The recorded intent is replayed into a freshly built activity, so its extras pass
        // through the page's real setup.
        return Robolectric.buildActivity(WebPageActivity.class, i).setup().get();
    }

    /**
     * Robolectric's WebView does not fetch anything; it keeps the last URL passed to loadUrl,
     * which is what this returns.
     */
    static String page(WebPageActivity w) { return shadowOf((WebView) w.findViewById(R.id.webView)).getLastLoadedUrl(); }

    // ---- app settings ----

    @Test
    public void languageChangeIsSavedAndRestartsTheApp() {
        User u = newRider();
        LanguageSelectionActivity a = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        // Two languages are expected. Position 0 is the current one, as the next test shows by
        // tapping it without getting a dialog.
        RecyclerView langs = list(a, R.id.lang_list, 2);
        assertTrue(visibleTexts(a).containsAll(List.of("English", "Español")));
        // Tapping the language that is not current opens a confirmation dialog, and the positive
        // button then applies the change.
        tap(langs, 1);
        drain(a);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming ends with the activity finishing. The checks after it cover three separate
        // places: the backend user row, the local preference (read with en as its default), and
        // the Controller's resource configuration.
        assertTrue(idleUntil(a::isFinishing));
        assertEquals("es", field(u, "u_language"));
        assertEquals("es", controller.pref.getSelectedLanguage("en"));
        assertEquals("es", controller.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart targets MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so activities above it
        // are cleared and the app comes back up in the new language.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void languageTapOnCurrentOrCancelChangesNothing() {
        User u = newRider();
        LanguageSelectionActivity a = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        RecyclerView langs = list(a, R.id.lang_list, 2);
        // Counts the dialogs shown so far, so that tapping the current language can be checked to
        // add none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        tap(langs, 0);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        tap(langs, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A fixed half second gives any work started by the cancel a chance to run before the test
        // checks that nothing changed.
        idleFor(500);
        assertFalse(a.isFinishing());
        assertEquals("en", controller.pref.getSelectedLanguage("en"));
        // Empty here means the backend row never received a u_language key.
        assertEquals("", field(u, "u_language"));
    }

    @Test
    public void themeSwitchesDarkAutoAndLight() {
        newRider();
        AppThemeActivity a = Robolectric.buildActivity(AppThemeActivity.class).setup().get();
        LabeledSwitch auto = a.findViewById(R.id.switchAuto);
        // Choosing dark sets three things on their own: the stored theme, AppCompat's default
        // night mode, and the night bits of the Controller's configuration. Each is checked
        // separately.
        a.findViewById(R.id.layoutDark).performClick();
        assertEquals("dark", controller.pref.getTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(Configuration.UI_MODE_NIGHT_YES, controller.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // The auto switch toggles. The first click turns it on and stores auto; the second turns
        // it off and stores light, not the dark chosen earlier.
        auto.performClick();
        assertEquals("auto", controller.pref.getTheme());
        assertTrue(auto.isOn());
        auto.performClick();
        assertEquals("light", controller.pref.getTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertFalse(controller.isNightModeOn());
    }

    @Test
    public void appearanceSetsHomeLayoutAndBookingTypes() {
        newRider();
        AppAppearanceActivity a = Robolectric.buildActivity(AppAppearanceActivity.class).setup().get();
        // The vertical card and the horizontal radio share the vrtcl_lyt_stl flag: vertical sets
        // it and horizontal clears it.
        a.findViewById(R.id.layoutVertical).performClick();
        assertTrue(controller.pref.isFeatureEnabled("vrtcl_lyt_stl"));
        a.findViewById(R.id.rbHorizontal).performClick();
        assertFalse(controller.pref.isFeatureEnabled("vrtcl_lyt_stl"));
        // The rental flag starts at whatever the loaded config gives, so the test only expects the
        // click to flip it.
        boolean rental = controller.pref.isFeatureEnabled("app_er");
        a.findViewById(R.id.switchRental).performClick();
        assertEquals(!rental, controller.pref.isFeatureEnabled("app_er"));
    }

    @Test
    public void notificationSoundIsSavedAndFailedSaveKeepsChoice() {
        User u = newRider();
        AppSettingsActivity a = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        // The next profile update answers 500. The first tap on voice must therefore leave app_evn
        // off, because the local choice follows the server's answer.
        backend.failNext("userapi/updateuserprofile", 500);
        a.findViewById(R.id.layoutVoice).performClick();
        // There is no state change to wait for after a failed save, so a fixed second is waited
        // out instead.
        idleFor(1000);
        assertFalse(controller.pref.isFeatureEnabled("app_evn"));
        a.findViewById(R.id.layoutVoice).performClick();
        // The second tap succeeds: the local flag turns on and the backend row stores is_evn as 1.
        // Tapping the default sound afterwards turns both back to 0.
        assertTrue(idleUntil(() -> controller.pref.isFeatureEnabled("app_evn")));
        assertEquals("1", field(u, "is_evn"));
        a.findViewById(R.id.layoutDefault).performClick();
        assertTrue(idleUntil(() -> !controller.pref.isFeatureEnabled("app_evn")));
        assertEquals("0", field(u, "is_evn"));
    }

    // ---- legal pages, fare info and about ----

    @Test
    public void legalListsSettingPagesAndOpensOne() {
        newRider();
        LegalActivity a = Robolectric.buildActivity(LegalActivity.class).setup().get();
        // Both legal pages are expected as the only two rows of the not_rec list.
        RecyclerView rows = list(a, R.id.not_rec, 2);
        assertTrue(visibleTexts(a).containsAll(List.of("Terms and conditions", "Privacy policy")));
        drain(a);
        // Child index 1 is adapter position 1, the privacy row, because the list has not been
        // scrolled.
        rows.getChildAt(1).performClick();
        WebPageActivity w = opened(a);
        // The page loads the row's link and shows the row's title.
        assertEquals("https://www.example.com/privacy", page(w));
        assertTrue(visibleTexts(w).contains("Privacy policy"));
    }

    @Test
    public void webPageWithoutLinkSaysNoDetails() {
        // The intent carries a title but no link, so the page hides its WebView and shows the
        // localized no-details text instead.
        WebPageActivity w = Robolectric.buildActivity(WebPageActivity.class, new Intent().putExtra("title", "Legal")).setup().get();
        assertEquals(View.GONE, w.findViewById(R.id.webView).getVisibility());
        assertTrue(visibleTexts(w).contains(Localizer.getLocalizerString("k_r2_s11_no_detail_avail")));
    }

    @Test
    public void fareInfoShowsCityCategoryFares() {
        newRider();
        // city_id 1 selects the city whose four categories are listed with their fares.
        FareInfoActivity a = Robolectric.buildActivity(FareInfoActivity.class, new Intent().putExtra("city_id", "1")).setup().get();
        RecyclerView rows = list(a, R.id.not_rec, 4);
        // Amounts appear as the app formats them, with a dot between thousands.
        assertTrue(visibleTexts(a).containsAll(List.of("Mini", "$4.000", "$1.200", "$150")));
        // Only the first rows are laid out at first; scrolling to position 3 binds the last
        // category so its fares can be read.
        rows.scrollToPosition(3);
        assertTrue(idleUntil(() -> visibleTexts(a).containsAll(List.of("Courier", "$5.000", "$1.100", "$100"))));
    }

    @Test
    public void aboutShowsAppAndOpensTerms() {
        newRider();
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The about list is expected to hold three rows, with the app's name and version in its
        // header.
        RecyclerView rows = list(a, R.id.rvList, 3);
        assertTrue(visibleTexts(a).contains("TaxiZone 2.1.3"));
        drain(a);
        // Row 1 opens the terms page, and opened builds it so the loaded URL can be read.
        rows.getChildAt(1).performClick();
        assertEquals("https://www.example.com/terms", page(opened(a)));
    }
}
