/*
 * Tests the start sequence before the game. The launcher entry SplashActivity3 starts
 * SplashActivity and finishes, and the splash goes on to UnityActivity only after both its timer
 * has run and its permission request has been answered, in either order. When READ_PHONE_STATE is
 * denied, a dialog appears: its negative button goes on, its positive button opens the app's
 * settings page and waits for the return, and its neutral button finishes the splash.
 */
package com.dormevan.mjws.yj;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.belsanex.cn.ganga.helper.SFOnlineSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherEntryStartsTheSplashNamedInItsMetaData() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher resolves to SplashActivity3, and create alone is enough for it to start
        // SplashActivity and finish.
        assertEquals(SplashActivity3.class.getName(), launch.getComponent().getClassName());
        SplashActivity3 entry = Robolectric.buildActivity(SplashActivity3.class, launch).create().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void splashEndAndGrantedPermissionsReachUnityInEitherOrder() {
        SplashActivity splash = splash();
        endSplash();
        // The timer has ended but the request is unanswered, so nothing has started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());
        answer(splash, null);
        assertReachedUnity(splash);

        splash = splash();
        answer(splash, null);
        assertNull(shadowOf(splash).getNextStartedActivity());
        endSplash();
        assertReachedUnity(splash);

        // a denied permission that the game can do without asks nothing
        splash = splash();
        answer(splash, Manifest.permission.ACCESS_WIFI_STATE);
        endSplash();
        assertReachedUnity(splash);

        // permissions granted before the start: no request, the splash end alone goes on
        String[] all = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(all);
        splash = splash();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        endSplash();
        assertReachedUnity(splash);
    }

    @Test
    public void deniedRequiredPermissionAsksToCancelOpenSettingsAndComeBackOrExit() {
        SplashActivity splash = splash();
        endSplash();
        // The timer has already ended; the negative button goes straight on to Unity.
        click(splash, DialogInterface.BUTTON_NEGATIVE);
        assertReachedUnity(splash);

        splash = splash();
        click(splash, DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // A package URI naming this app, so the settings page opens on its details.
        assertEquals("package:com.dormevan.mjws.yj", settings.getDataString());
        // Coming back from settings, even with RESULT_CANCELED, is enough: once the timer ends the
        // splash goes on to Unity.
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
        endSplash();
        assertReachedUnity(splash);

        splash = splash();
        click(splash, DialogInterface.BUTTON_NEUTRAL);
        // The neutral button finishes the splash.
        assertTrue(splash.isFinishing());
    }

    /** A new splash; the permission request it may start is taken off the started activities. */
    private static SplashActivity splash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(splash).getNextStartedActivity();
        return splash;
    }

    private static void endSplash() {
        ShadowLooper.idleMainLooper(SFOnlineSplashActivity.SPLASH_TIME, TimeUnit.MILLISECONDS);
    }

    /** Answers the splash's permission request, granting all but the one named. */
    private static void answer(SplashActivity splash, String denied) {
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // A null name denies nothing, because equals(null) is false; every other permission is set
        // to granted.
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            results[i] = asked[i].equals(denied) ? PERMISSION_DENIED : PERMISSION_GRANTED;
        }
        splash.onRequestPermissionsResult(1, asked, results);
    }

    private static void click(SplashActivity splash, int button) {
        // Denying READ_PHONE_STATE is what brings up the dialog; everything else is granted.
        answer(splash, Manifest.permission.READ_PHONE_STATE);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Lets work posted by the click run before the caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    private static void assertReachedUnity(SplashActivity splash) {
        // getNextStartedActivity removes the intent it returns, so each check sees the splash's
        // next start.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
