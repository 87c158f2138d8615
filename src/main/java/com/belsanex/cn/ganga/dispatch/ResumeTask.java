/*
 * Logs the event, then forwards onResume to the activity's stub. Exceptions from the lookup or the
 * stub are caught and logged with their text.
 */
package com.belsanex.cn.ganga.dispatch;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.utils.EncodedStrings;

final class ResumeTask implements Runnable {
   ResumeTask(SdkManager manager, Activity activity) {
      this.manager = manager;
      this.activity = activity;
   }

   public final void run() {
      try {
         Log.w(this.manager.tag, IUtils.bytesToString(EncodedStrings.RESUME));
         SdkManager.getActivityStub(this.manager, this.activity).onResume(this.activity);
      } catch (Exception e) {
         Log.w(this.manager.tag, IUtils.bytesToString(EncodedStrings.RESUME) + " e = " + e.toString());
      }
   }

   private final Activity activity;
   private SdkManager manager;
}
