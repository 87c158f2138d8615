/*
 * Drives the SDK the way the Unity scripts do and checks both sides: the messages sent toward
 * Unity, read through UnityMessages, and the calls the channel logs under the ChannelSdk tag.
 * Before each test, SDK's initResult is reset by reflection and a fresh UnityActivity is set up;
 * ChannelSdk's paid flag is cleared after each test. Tests that need the SDK call init first.
 */
package com.dormevan.mjws.yj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;

import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.channel.ChannelSdk;
import com.gameserver.LoginCheckServer;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    private ActivityController<UnityActivity> controller;
    private UnityActivity activity;

    @Before
    public void startGame() throws Exception {
        // each test is a new process: SDK starts uninitialised
        Field initResult = SDK.class.getDeclaredField("initResult");
        initResult.setAccessible(true);
        // The field is static, hence the null instance; setAccessible lets the write through
        // whatever its access.
        initResult.setInt(null, 0);
        controller = Robolectric.buildActivity(UnityActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void unpaid() {
        // setPaid is static state, so it is cleared here or the next test would start with a paid
        // channel.
        ChannelSdk.setPaid(false);
    }

    private static void init() {
        SDK.Init("GameRoot", "OnInit,OnLogin,OnLogout,OnRelogin,OnPay,OnExit");
    }

    private static List<String> channel() {
        List<String> calls = new ArrayList<>();
        // The channel logs each call under this tag, with the call's name followed by its
        // arguments as the message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ChannelSdk")) {
            calls.add(item.msg);
        }
        return calls;
    }

    @Test
    public void initAnswersZeroEachTime() {
        init();
        init();
        // A second Init is not ignored: it answers 0 again.
        assertEquals(Arrays.asList("GameRoot.OnInit 0", "GameRoot.OnInit 0"), UnityMessages.sent());
    }

    @Test
    public void loginIsCheckedByTheServerAndLogoutIsRelayed() throws Exception {
        init();
        HttpServer server = LoginCheckServer.start();
        String url = LoginCheckServer.url(server);
        SDK.Login(url);
        SDK.ReLogin(url);
        // Login replies arrive asynchronously, so the test waits for three messages: OnInit and
        // the two logins.
        List<String> sent = UnityMessages.await(3);
        // Success is 0, then a user id made of u and eight word characters, then "stub".
        assertTrue(sent.get(1), sent.get(1).matches("GameRoot\\.OnLogin 0,u\\w{8},stub"));
        assertTrue(sent.get(2), sent.get(2).matches("GameRoot\\.OnLogin 0,u\\w{8},stub"));

        // Logout through SFOnlineHelper instead of SDK still reaches Unity as OnLogout 0, with no
        // waiting.
        SFOnlineHelper.logout(activity, "switch");
        assertEquals("GameRoot.OnLogout 0", UnityMessages.sent().get(3));

        // nothing listens at the check URL any more: the login fails
        server.stop(0);
        SDK.Login(url);
        // Failure is 1 followed by the channel's message.
        assertEquals("GameRoot.OnLogin 1,未登录", UnityMessages.await(5).get(4));
    }

    @Test
    public void payAnswersUnpaidUntilTheChannelIsPaid() {
        init();
        SDK.Pay(600, "60 gems", 2, "info", "");
        ChannelSdk.setPaid(true);
        SDK.Pay(600, "60 gems", 2, "info", "");
        List<String> sent = UnityMessages.sent();
        // Unpaid answers 1 with the order number and "unpaid"; paid answers 0 with the order
        // number, the unit name and x with the count, here 2. Both arrive with no waiting.
        assertTrue(sent.get(1), sent.get(1).matches("GameRoot\\.OnPay 1,order-\\w{8} unpaid"));
        assertTrue(sent.get(2), sent.get(2).matches("GameRoot\\.OnPay 0,order-\\w{8} 60 gems x2"));

        final List<String> answers = new ArrayList<>();
        // The listener is answered before charge returns: first the order number, then success.
        SFOnlineHelper.charge(activity, 100, "card", 1, "info", "", new SFOnlinePayResultListener() {
            public void onSuccess(String message) { answers.add("success"); }
            public void onFailed(String message) { answers.add("failed"); }
            public void onOderNo(String orderNo) { answers.add("order"); }
        });
        assertEquals(Arrays.asList("order", "success"), answers);
    }

    @Test
    public void exitViewAnswersLeaveOrStayAndDisposeAnswersNothing() {
        init();
        SDK.ShowExitView();
        press(DialogInterface.BUTTON_POSITIVE);
        SDK.ShowExitView();
        press(DialogInterface.BUTTON_NEGATIVE);
        SDK.Dispose();
        press(DialogInterface.BUTTON_POSITIVE);
        // The negative button gives OnExit 1 and the positive gives OnExit 0; after Dispose,
        // pressing positive again sends nothing.
        assertEquals(Arrays.asList("GameRoot.OnInit 0", "GameRoot.OnExit 0", "GameRoot.OnExit 1"), UnityMessages.sent());
    }

    private static void press(int button) {
        // Clicks, then idles the main looper so work posted by the click runs before the next
        // assertion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void roleDataReachesTheChannel() throws Exception {
        init();
        // Zone id and name come first here, then role id, name and level; the channel receives
        // them reordered as setRoleData r1,Hero,10,z1,Zone 1.
        SDK.CreatNewRole("z1", "Zone 1", "r1", "Hero", "10");
        // The channel receives the key followed by a JSON object built from the remaining
        // arguments; here roleLevel is 11, partyName is Guild and roleLevelMTime is the last
        // argument.
        SDK.setData("levelUp", "r1", "Hero", "11", "z1", "Zone 1", "100", "2", "Guild", "1700000000", "1700000100");
        List<String> calls = channel();
        assertTrue(calls.contains("setRoleData r1,Hero,10,z1,Zone 1"));
        String setData = calls.get(calls.size() - 1);
        assertTrue(setData, setData.startsWith("setData levelUp {"));
        JSONObject json = new JSONObject(setData.substring("setData levelUp ".length()));
        assertEquals("11", json.getString("roleLevel"));
        assertEquals("Guild", json.getString("partyName"));
        assertEquals("1700000100", json.getString("roleLevelMTime"));
    }

    @Test
    public void activityCallbacksReachTheChannel() {
        init();
        // Drops the start-up entries so only the callbacks below are compared.
        ShadowLog.clear();
        SDK.onStop();
        // The controller's stop calls log nothing because UnityActivity does not forward onStop;
        // the only onStop in the log comes from SDK.onStop.
        controller.pause().stop().restart().start().resume().newIntent(new Intent("open"));
        activity.onActivityResult(7, -1, null);
        activity.onConfigurationChanged(new Configuration());
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        controller.pause().stop().destroy();
        // Configuration change, permission result and start leave no entry.
        assertEquals(Arrays.asList("onStop UnityActivity", "onPause UnityActivity", "onRestart UnityActivity",
                "onResume UnityActivity", "onNewIntent open", "onActivityResult 7 -1", "onPause UnityActivity", "onDestroy UnityActivity"), channel());
    }
}
