/*
 * Delivers onDestroy to the activity's stub, logs the event, then asks the manager to release the
 * activity. The three steps run in that order inside one try block.
 */
package com.belsanex.cn.ganga.dispatch;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.utils.EncodedStrings;

final class DestroyTask implements Runnable {
   DestroyTask(SdkManager manager, Activity activity) {
      this.manager = manager;
      this.activity = activity;
   }

   public final void run() {
      try {
         SdkManager.getActivityStub(this.manager, this.activity).onDestroy(this.activity);
         Log.w(this.manager.tag, IUtils.bytesToString(EncodedStrings.DESTROY));
         // If onDestroy throws, release is skipped and only the error line is logged.
         this.manager.release(this.activity);
      } catch (Exception e) {
         Log.w(this.manager.tag, IUtils.bytesToString(EncodedStrings.DESTROY) + " e=" + e.toString());
      }
   }

   private final Activity activity;
   private SdkManager manager;
}
