/*
 * Forwards onPause to the activity's stub, then logs the event. If the stub throws, only the error
 * line is logged.
 */
package com.belsanex.cn.ganga.dispatch;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.utils.EncodedStrings;

final class PauseTask implements Runnable {
   PauseTask(SdkManager manager, Activity activity) {
      this.manager = manager;
      this.activity = activity;
   }

   public final void run() {
      try {
         SdkManager.getActivityStub(this.manager, this.activity).onPause(this.activity);
         Log.w(this.manager.tag, IUtils.bytesToString(EncodedStrings.PAUSE));
      } catch (Exception e) {
         Log.w(this.manager.tag, IUtils.bytesToString(EncodedStrings.PAUSE) + " e=" + e.toString());
      }
   }

   private final Activity activity;
   private SdkManager manager;
}
