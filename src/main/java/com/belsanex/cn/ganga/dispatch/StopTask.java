/*
 * Logs the event, then forwards onStop to the activity's stub. Exceptions from the lookup or the
 * stub are caught and logged with their text.
 */
package com.belsanex.cn.ganga.dispatch;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.utils.EncodedStrings;

final class StopTask implements Runnable {
   StopTask(SdkManager manager, Activity activity) {
      this.manager = manager;
      this.activity = activity;
   }

   public final void run() {
      try {
         Log.w(this.manager.tag, IUtils.bytesToString(EncodedStrings.STOP));
         SdkManager.getActivityStub(this.manager, this.activity).onStop(this.activity);
      } catch (Exception e) {
         Log.w(this.manager.tag, IUtils.bytesToString(EncodedStrings.STOP) + " e = " + e.toString());
      }
   }

   private final Activity activity;
   private SdkManager manager;
}
