/*
 * Forwards a new Intent to the activity's stub through onNewIntent and logs the event first. The
 * activity is used only to look up the stub and is not passed to the handler. Any exception is
 * caught and logged with the intent dropped.
 */
package com.belsanex.cn.ganga.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.utils.EncodedStrings;

final class NewIntentTask implements Runnable {
   NewIntentTask(SdkManager manager, Activity activity, Intent intent) {
      this.manager = manager;
      this.activity = activity;
      this.intent = intent;
   }

   public final void run() {
      try {
         Log.w(this.manager.tag, IUtils.bytesToString(EncodedStrings.NEW_INTENT));
         SdkManager.getActivityStub(this.manager, this.activity).onNewIntent(this.intent);
      } catch (Exception e) {
         Log.w(this.manager.tag, IUtils.bytesToString(EncodedStrings.NEW_INTENT) + " e = " + e.toString());
      }
   }

   private final Activity activity;
   private final Intent intent;
   private SdkManager manager;
}
