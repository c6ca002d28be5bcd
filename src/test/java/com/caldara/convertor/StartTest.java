/*
 * Starts the app as the launcher does: it resolves the package's launch intent and builds whatever
 * activity that intent names. It then checks the splash screen's two paths. With storage granted,
 * the splash shows its animated image, starts the home activity about three seconds later and
 * finishes. Without the grant, it requests storage with request code 0; when both permissions are
 * denied, it shows a dialog whose Skip view finishes it.
 */
package com.caldara.convertor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ImageView;

import com.caldara.convertor.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The launcher activity that the manifest names, started as Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The two storage permissions the splash checks. One test grants both before launch; the other
     * returns both as denied.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The activity class comes from the manifest's launch intent rather than being named here, so
     * the test follows whichever activity is declared as launcher. asSubclass throws if that class
     * is not an Activity.
     */
    private Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("screen: " + launcher.getSimpleName());
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void splashShowsTheGifAndOpensHomeThreeSecondsAfterTheAdFails() throws Exception {
        // Granting before launch skips the request path, so only the timed switch to home is left.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Activity splash = launch();
        assertNotNull(((ImageView) splash.findViewById(R.id.gifDemo)).getDrawable());

        // Idling 2900 ms and then 200 ms more brackets the switch. Nothing is started before 2.9
        // s, and home has been started by 3.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Home is built from the splash's own intent, so any extras it carries are kept.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("screen: " + home.getClass().getSimpleName());
        assertNotNull(home.findViewById(R.id.rl_En_Hi_Dictionary));
    }

    @Test
    public void deniedStoragePermissionShowsTheAllowOrSkipDialog() throws Exception {
        // Nothing is granted here. After 4 s of looper time the splash has asked for storage with
        // code 0 and has not moved on or finished.
        Activity splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertTrue(!splash.isFinishing());

        // The permission result is not delivered on its own in this environment, so the test calls
        // the callback with both permissions denied.
        splash.onRequestPermissionsResult(0, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // tvSkip belongs to the dialog's layout; clicking it finishes the splash.
        dialog.findViewById(R.id.tvSkip).performClick();
        assertTrue(splash.isFinishing());
    }
}
