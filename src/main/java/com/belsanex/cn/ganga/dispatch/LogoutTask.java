/*
 * Passes a logout request and its extra object to the user handler that SdkManager returns for the
 * activity. It catches Throwable rather than Exception, so Errors raised by the handler are logged
 * as well and do not escape.
 */
package com.belsanex.cn.ganga.dispatch;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.utils.EncodedStrings;

final class LogoutTask implements Runnable {
   LogoutTask(SdkManager manager, Activity activity, Object extra) {
      this.manager = manager;
      this.activity = activity;
      this.extra = extra;
   }

   public final void run() {
      try {
         Log.w(this.manager.tag, IUtils.bytesToString(EncodedStrings.LOGOUT));
         SdkManager.getUserHandler(this.manager, this.activity).logout(this.activity, this.extra);
      } catch (Throwable t) {
         Log.w(this.manager.tag, IUtils.bytesToString(EncodedStrings.LOGOUT) + " e = " + t.toString());
      }
   }

   private final Activity activity;
   private final Object extra;
   private SdkManager manager;
}
