/*
 * Walks a rider from phone sign-in to the side menu on a 360 by 740 dp screen using real touch
 * events rather than performClick. A control that is hidden, zero-sized, partly off screen or
 * covered by another view breaks the walk. tap asserts those conditions and then sends a down and
 * an up at the control's centre. Helpers from StartAppTest, AuthJobsTest, BookingJobsTest and
 * SideMenuTest supply the launch, the sent code, the home screen and the drawer settling.
 */
package com.velratra.taxizoneclients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.activities.MainScreenActivity;
import com.velratra.taxizoneclients.activities.TripHistoryActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.modules.newAuthModule.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


/** On a phone of 360 by 740 dp, a rider goes from the first screen to the side menu by touch alone. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneWalkTest extends AppTestBase {

    /** Touches the middle of the control, which must be on the screen and not 0 px; what lies on top there gets the touch. */
    static void tap(Activity activity, int id) {
        View root = activity.getWindow().getDecorView();
        View v = root.findViewById(id);
        String name = v.getResources().getResourceEntryName(id);
        int[] at = new int[2];
        // Window coordinates are used because the activity hands the event to the decor view,
        // which spans the window.
        v.getLocationInWindow(at);
        assertTrue(name + " is shown", v.isShown());
        assertTrue(name + " is " + v.getWidth() + "x" + v.getHeight() + " px", v.getWidth() > 0 && v.getHeight() > 0);
        assertTrue(name + " at " + at[0] + "," + at[1] + " is on the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + v.getWidth() <= root.getWidth() && at[1] + v.getHeight() <= root.getHeight());
        // Centre of the control; for example, a 200 by 48 px button at 20,100 is touched at
        // 120,124.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same point, so it reads as a tap rather than a
        // long press or a drag.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Gives the click and any navigation it starts time to run before the next check.
        idleFor(300);
    }

    @Test
    public void riderReachesTheSideMenuByTouch() {
        Context app = RuntimeEnvironment.getApplication();
        // The network country is set to Colombia, whose calling code 57 matches the number the
        // code is later looked up under: 57 followed by the typed digits.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("co");
        // With no saved user, the app starts at the sign-in graph.
        Controller.getInstance().saveLoggedUser(null);
        MainActivity main = StartAppTest.launch();
        assertTrue(idleUntil(() -> StartAppTest.destination(main) == R.id.mainAuthFragment));
        tap(main, R.id.btnContinueWithPhone);
        assertTrue(idleUntil(() -> StartAppTest.destination(main) == R.id.loginFragment));
        type(main, R.id.tilMobileNo, "3001234567");
        // Counting the outbox before sending lets codeSentTo consider only messages sent after
        // this point.
        int sent = backend.outbox().size();
        tap(main, R.id.btnContinue1);
        assertTrue(idleUntil(() -> StartAppTest.destination(main) == R.id.otpFragment));
        type(main, R.id.otpView, AuthJobsTest.codeSentTo("573001234567", sent));
        tap(main, R.id.btnContinue);
        assertEquals(MainScreenActivity.class.getName(), startedBy(main).getComponent().getClassName());

        ActivityController<MainScreenActivity> home = BookingJobsTest.openHome(BookingJobsTest.PARK_LAT, BookingJobsTest.PARK_LNG);
        MainScreenActivity a = home.get();
        RecyclerView menu = a.findViewById(R.id.list_slidermenu);
        // The menu adapter fills asynchronously, and opening the drawer before it has rows would
        // leave nothing to tap.
        assertTrue(idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0));
        tap(a, R.id.drawicon);
        SideMenuTest.settle(a);
        tap(a, R.id.drawerItemLayout); // the first row: the rider's trips
        assertEquals(TripHistoryActivity.class.getName(), startedBy(a).getComponent().getClassName());
        // Tears the home screen down so it does not outlive the test.
        home.pause().stop().destroy();
    }
}
