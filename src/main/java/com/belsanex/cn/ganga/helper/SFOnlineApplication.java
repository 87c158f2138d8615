package com.belsanex.cn.ganga.helper;

import android.app.Application;

/**
 * The Application that the game's Application extends.
 */
public class SFOnlineApplication extends Application {
}
