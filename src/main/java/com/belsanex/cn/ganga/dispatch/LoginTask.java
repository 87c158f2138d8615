/*
 * Starts a login through the user handler SdkManager returns for the activity, passing an opaque
 * extra object through unchanged. The manager is reached through the LoginHost, and nothing is
 * caught, so exceptions propagate to the caller.
 */
package com.belsanex.cn.ganga.dispatch;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.utils.EncodedStrings;

final class LoginTask implements Runnable {
   LoginTask(LoginHost host, Activity activity, Object extra) {
      this.host = host;
      this.activity = activity;
      this.extra = extra;
   }

   public final void run() {
      Log.w(this.host.manager.tag, IUtils.bytesToString(EncodedStrings.LOGIN));
      // The manager is registered as the user listener before login is called, so it is in place
      // for any callbacks the login produces.
      SdkManager.getUserHandler(this.host.manager, this.activity).setUserListener(this.activity, this.host.manager);
      SdkManager.getUserHandler(this.host.manager, this.activity).login(this.activity, this.extra);
   }

   private final Activity activity;
   private final Object extra;
   private LoginHost host;
}
