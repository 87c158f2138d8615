/*
 * Static front for the game over one SdkManager that lives as long as the class, so every activity
 * and every call share its channel, attached activity and login listener. The payment calls pack
 * their six arguments into a PayInfo first, and every other call passes its arguments through
 * unchanged. The lifecycle methods are fed from the game activity's own callbacks, as
 * UnityActivity does.
 */
package com.belsanex.cn.ganga.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.dispatch.SdkManager;

/**
 * The game's entry to the channel SDK: every call is handed to one SdkManager.
 */
public class SFOnlineHelper {
   /**
    * Created on first use of the class and never replaced, so state set through one activity is
    * still present for the next.
    */
   private static final SdkManager manager = new SdkManager();

   public static void onCreate(Activity activity, SFOnlineInitListener listener) {
      manager.onCreate(activity, listener);
   }

   /**
    * Only stores the listener; channel results are forwarded to whichever listener is stored when
    * they arrive, so it should be set before login.
    */
   public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
      manager.setLoginListener(listener);
   }

   public static void login(Activity activity, Object extra) {
      manager.login(activity, extra);
   }

   public static void logout(Activity activity, Object extra) {
      manager.logout(activity, extra);
   }

   /**
    * Prices and counts are not checked: in SdkTest, unitPrice 600 with count 2 reaches the channel
    * unchanged and comes back as "60 gems x2".
    */
   public static void pay(Activity activity, int unitPrice, String unitName, int count, String callBackInfo, String payUrl, SFOnlinePayResultListener listener) {
      manager.pay(activity, new PayInfo(unitPrice, unitName, count, callBackInfo, payUrl, listener));
   }

   /**
    * Packs the arguments exactly as pay does, but the request goes to the channel's charge.
    */
   public static void charge(Activity activity, int unitPrice, String unitName, int count, String callBackInfo, String payUrl, SFOnlinePayResultListener listener) {
      manager.charge(activity, new PayInfo(unitPrice, unitName, count, callBackInfo, payUrl, listener));
   }

   public static void exit(Activity activity, SFOnlineExitListener listener) {
      manager.exit(activity, listener);
   }

   /**
    * Unlike most calls, this runs synchronously on the calling thread.
    */
   public static void setRoleData(Activity activity, String roleId, String roleName, String roleLevel, String zoneId, String zoneName) {
      manager.setRoleData(activity, roleId, roleName, roleLevel, zoneId, zoneName);
   }

   public static void setData(Activity activity, String key, String value) {
      manager.setData(activity, key, value);
   }

   /**
    * Each lifecycle call becomes a task on the main thread; coming from an activity callback, it
    * runs before this returns.
    */
   public static void onPause(Activity activity) {
      manager.onPause(activity);
   }

   public static void onResume(Activity activity) {
      manager.onResume(activity);
   }

   public static void onStop(Activity activity) {
      manager.onStop(activity);
   }

   public static void onRestart(Activity activity) {
      manager.onRestart(activity);
   }

   public static void onDestroy(Activity activity) {
      manager.onDestroy(activity);
   }

   public static void onNewIntent(Activity activity, Intent intent) {
      manager.onNewIntent(activity, intent);
   }

   public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
      manager.onActivityResult(activity, requestCode, resultCode, data);
   }

   public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
      manager.onConfigurationChanged(activity, newConfig);
   }

   public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
      manager.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
   }
}
