/*
 * Tests the home screen's side menu and its profile header. Before each test a fresh rider opens
 * the home map screen through BookingJobsTest's helper, at the park coordinates; after the test
 * the screen is paused, stopped and destroyed. One test opens the drawer with its icon, compares
 * the shown titles with Utils.getSideMenuItems, then clicks each row in turn, checks the intent it
 * started and checks that the drawer has closed again. The other follows the profile header to
 * ProfileActivity, logs out there, and follows the resulting intent back to MainActivity's auth
 * destination.
 */
package com.velratra.taxizoneclients;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.activities.EmergencyContactsActivity;
import com.velratra.taxizoneclients.activities.LanguageSelectionActivity;
import com.velratra.taxizoneclients.activities.MainScreenActivity;
import com.velratra.taxizoneclients.activities.TripHistoryActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.model.NavDrawerItem;
import com.velratra.taxizoneclients.modules.aboutModule.AboutActivity;
import com.velratra.taxizoneclients.modules.newAuthModule.main.MainActivity;
import com.velratra.taxizoneclients.modules.newAuthModule.main.ProfileActivity;
import com.velratra.taxizoneclients.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The home screen's side menu and profile header, and its share row. */
public class SideMenuTest extends AppTestBase {
    /**
     * Kept so closeHome can run the activity through the rest of its lifecycle; a is the same
     * activity, used by the tests.
     */
    ActivityController<MainScreenActivity> home;
    MainScreenActivity a;

    @Before
    public void openHome() {
        newRider();
        home = BookingJobsTest.openHome(BookingJobsTest.PARK_LAT, BookingJobsTest.PARK_LNG);
        a = home.get();
    }

    @After
    public void closeHome() {
        // Tearing the home screen down fully keeps it from staying alive into the next test.
        home.pause().stop().destroy();
    }

    /** Lets the drawer's slide run: frames are drawn while the clock moves. */
    static void settle(android.app.Activity a) {
        // Draws into a 480 by 800 ARGB bitmap ten times with 100 ms of idling before each draw,
        // giving the drawer's slide a full simulated second to finish.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            idleFor(100);
            a.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void drawerListsTheMenuAndEachItemOpensItsScreen() {
        RecyclerView menu = a.findViewById(R.id.list_slidermenu);
        // The menu adapter is filled only after the home screen has set up, so the test waits for
        // items before opening the drawer.
        assertTrue(idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0));
        a.findViewById(R.id.drawicon).performClick();
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        settle(a);
        // The drawer must be fully open after settling, checked on the rv view that isDrawerOpen
        // is given.
        assertTrue(drawer.isDrawerOpen(a.findViewById(R.id.rv)));
        List<String> expected = new ArrayList<>(), shown = new ArrayList<>();
        for (NavDrawerItem item : Utils.getSideMenuItems()) expected.add(item.getTitle());
        // Titles are read from the laid-out children, so this comparison needs every menu row on
        // screen at once.
        for (int i = 0; i < menu.getChildCount(); i++) shown.add(((TextView) menu.getChildAt(i).findViewById(R.id.title)).getText().toString());
        assertEquals(expected, shown);
        // every purchased-module switch reads off: rides, emergency contacts, language (two languages), share, about
        Class<?>[] screens = {TripHistoryActivity.class, EmergencyContactsActivity.class, LanguageSelectionActivity.class, null, AboutActivity.class};
        // Fails if the menu has a row that this array does not cover, or is missing one.
        assertEquals(screens.length, shown.size());
        for (int i = 0; i < screens.length; i++) {
            menu.getChildAt(i).findViewById(R.id.drawerItemLayout).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            if (screens[i] == null) {
                // The share row sends the share_text constant through a chooser
                assertEquals(Intent.ACTION_CHOOSER, next.getAction());
                // The chooser wraps the real SEND intent in EXTRA_INTENT, so the text is read from
                // the inner intent.
                Intent send = next.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, send.getAction());
                assertEquals("Ride with us and get a discount on your first trip. Use my code:", send.getStringExtra(Intent.EXTRA_TEXT));
            } else {
                assertEquals(screens[i].getName(), next.getComponent().getClassName());
                // Each started screen is built with its intent and torn down at once, so its own
                // setup runs without leaving it alive.
                Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), next).setup().pause().stop().destroy();
            }
            // Clicking a row closes the drawer, and settling lets the close animation finish
            // before the check.
            settle(a);
            assertFalse(drawer.isDrawerOpen(a.findViewById(R.id.rv)));
        }
    }

    @Test
    public void profileHeaderOpensProfileWhereLogoutReturnsToAuth() {
        a.findViewById(R.id.tv_edit_profile).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        // The profile screen is built from the intent the header click recorded.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        idleFor(500);
        profile.findViewById(R.id.btnLogout).performClick();
        // yes_btn on the confirmation dialog confirms the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
        // The auth intent may be recorded only after later tasks run, so the test waits for it.
        // peekNextStartedActivity leaves the intent in place for getNextStartedActivity to take.
        assertTrue(idleUntil(() -> shadowOf(profile).peekNextStartedActivity() != null));
        Intent auth = shadowOf(profile).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), auth.getComponent().getClassName());
        assertFalse(Controller.getInstance().isUserLoggedIn());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, auth).setup().get();
        // After logout, MainActivity has to settle on the auth fragment rather than go anywhere
        // else.
        assertTrue(idleUntil(() -> StartAppTest.destination(main) == R.id.mainAuthFragment));
    }
}
