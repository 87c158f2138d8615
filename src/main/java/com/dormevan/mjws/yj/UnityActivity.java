/*
 * The Unity game activity, which passes each lifecycle callback on to SFOnlineHelper after the
 * Unity player's own handling has run. onCreate and onStop are not overridden here, so SdkTest
 * reaches the channel's onStop only through SDK.onStop.
 */
package com.dormevan.mjws.yj;

import android.content.Intent;
import android.content.res.Configuration;

import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.unity3d.player.UnityPlayerActivity;

/**
 * 游戏的Activity：把生命周期回调转给SDK
 */
public class UnityActivity extends UnityPlayerActivity {

    @Override
    protected void onPause() {
        super.onPause();
        // super runs first so Unity pauses before the channel is told; the task runs at once
        // because lifecycle callbacks come on the main thread.
        SFOnlineHelper.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SFOnlineHelper.onResume(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SFOnlineHelper.onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // SdkManager then clears its attached activity, but only if it is this one.
        SFOnlineHelper.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SFOnlineHelper.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SFOnlineHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded like the others, yet SdkTest's channel log shows no entry for configuration
        // changes or permission results.
        SFOnlineHelper.onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SFOnlineHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
