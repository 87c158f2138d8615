/*
 * One scripted run of the whole start: launcher entry, splash, permission answer and
 * UnityActivity, followed by the SDK calls a game script makes, printing each message sent toward
 * Unity. A LoginCheckServer started here checks the login and is stopped before the payment.
 */
package com.dormevan.mjws.yj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.belsanex.cn.ganga.helper.SFOnlineSplashActivity;
import com.gameserver.LoginCheckServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The hosts' part, run by "mvn -B test -Dtest=GameStart": Android launches the app from its
 * launcher entry and the game reaches UnityActivity; then the game's scripts call SDK. Prints each
 * message that reaches Unity.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    /**
     * How many messages have been printed so far; show starts from here, so each call prints only
     * the new ones.
     */
    private int shown = 0;

    @Test
    public void play() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup creates the entry activity, which starts the splash; the intent it started is
        // taken from the shadow to build the splash.
        SplashActivity3 entry = Robolectric.buildActivity(SplashActivity3.class, launch).setup().get();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(entry).getNextStartedActivity()).setup().get();
        // Advancing the main clock by the splash time runs onSplashStop.
        ShadowLooper.idleMainLooper(SFOnlineSplashActivity.SPLASH_TIME, TimeUnit.MILLISECONDS);
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // new int[n] is all zeros, which is PERMISSION_GRANTED, so every permission asked for is
        // granted.
        splash.onRequestPermissionsResult(1, asked, new int[asked.length]);
        Intent game = shadowOf(splash).getNextStartedActivity();
        System.out.println("started " + game.getComponent().getClassName());
        // Built from the splash's own intent, so UnityActivity receives whatever the splash put
        // into it.
        Robolectric.buildActivity(UnityActivity.class, game).setup();

        // The first argument is the Unity object, the second the callback names; messages arrive
        // as "GameRoot.OnInit 0" and so on.
        SDK.Init("GameRoot", "OnInit,OnLogin,OnLogout,OnRelogin,OnPay,OnExit");
        // Waits for the OnInit message; the login reply follows with show(2).
        show(1);
        HttpServer server = LoginCheckServer.start();
        SDK.Login(LoginCheckServer.url(server));
        show(2);
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0);
        SDK.Pay(600, "60 gems", 1, "order-info", "");
        show(3);
        SDK.CreatNewRole("1", "Server 1", "1001", "Hero", "1");
        SDK.setData("enterServer", "1001", "Hero", "1", "1", "Server 1", "0", "0", "", "1700000000", "1700000000");
        SDK.ShowExitView();
        // Presses the exit dialog's positive button, then idles the looper so work posted by the
        // click runs and OnExit becomes the fourth message.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        show(4);
    }

    private void show(int count) throws InterruptedException {
        // Returns once count messages or more have been sent; the loop prints from where the last
        // call stopped.
        List<String> messages = UnityMessages.await(count);
        for (; shown < messages.size(); shown++) {
            System.out.println("to Unity: " + messages.get(shown));
        }
    }
}
