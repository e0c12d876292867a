/*
 * Starts the app as the launcher does, with a MAIN intent in the LAUNCHER category, and follows
 * MainActivity's navigation graph from the splash onward. launch and destination are also used by
 * other tests; destination reports 0 while the graph has no current destination. The tests cover a
 * normal start, which also prints the visible texts and saves a PNG of the screen; a start against
 * an unreachable backend followed by a retry; and a start whose localisation request fails.
 */
package com.velratra.taxizoneclients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.velratra.taxizoneclients.modules.newAuthModule.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Android creates Controller, then launches the launcher; the splash loads the kit, texts and settings. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends AppTestBase {

    static MainActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static int destination(MainActivity activity) {
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        // 0 is never a real destination id, so callers comparing against an id see a mismatch
        // until navigation has settled.
        return nav.getCurrentDestination() == null ? 0 : nav.getCurrentDestination().getId();
    }

    /** The README's start: prints what the first settled screen shows and saves its picture. */
    @Test
    public void newRiderReachesAuthScreen() throws Exception {
        MainActivity activity = launch();
        assertTrue(idleUntil(() -> destination(activity) == R.id.mainAuthFragment));
        // Half a second more lets the screen finish its layout before it is captured.
        idleFor(500);
        System.out.println("Screen: " + visibleTexts(activity));
        View root = activity.getWindow().getDecorView();
        // The bitmap is sized to the decor view. The NATIVE graphics mode on the class makes draw
        // render real pixels, so the PNG shows the screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory the tests run in.
        File out = new File("target/start-screen.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Picture: " + out.getAbsolutePath());
    }

    @Test
    public void backendDownShowsNetworkErrorAndOkRetries() {
        // Port 1 on the loopback address refuses connections, so the splash's requests fail and it
        // shows the network error dialog.
        System.setProperty(com.grepix.gikit.GIKit.BASE_URL_SETTING, "http://127.0.0.1:1");
        MainActivity activity = launch();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("Network Error!"));
        // The base URL is pointed back at the fake backend before OK is pressed, so the retry
        // succeeds and navigation reaches the auth screen.
        System.setProperty(com.grepix.gikit.GIKit.BASE_URL_SETTING, backend.url());
        dialog.findViewById(R.id.yes_btn).performClick();
        assertTrue(idleUntil(() -> destination(activity) == R.id.mainAuthFragment));
    }

    @Test
    public void localisationNotFoundShowsForcedUpdate() {
        // A 404 on the localisation request leads to an AlertDialog, and the graph stays on the
        // splash fragment behind it.
        backend.failNext("localisationapi/getlocalisations", 404);
        MainActivity activity = launch();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        assertEquals(R.id.SplashScreenFragment, destination(activity));
    }
}
