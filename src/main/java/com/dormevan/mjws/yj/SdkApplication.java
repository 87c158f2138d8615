/*
 * Application class for the channel SDK that runs ProxyApplication's game setup in onCreate before
 * the base class's own onCreate, and logs each lifecycle step.
 */
package com.dormevan.mjws.yj;

import android.content.Context;
import android.util.Log;

import com.dorrorix.ProxyApplication;
import com.belsanex.cn.ganga.helper.SFOnlineApplication;

/**
 * 游戏的Application类
 */
public class SdkApplication extends SFOnlineApplication {

    @Override
    protected void attachBaseContext(Context base) {
        Log.i("SDK", "SDK Application is attachBaseContext!");
        super.attachBaseContext(base);

    }

    @Override
    public void onCreate() {
        new ProxyApplication().initGame(this);

        Log.i("SDK", "SDK Application is Creat!");
        super.onCreate();

    }

}
