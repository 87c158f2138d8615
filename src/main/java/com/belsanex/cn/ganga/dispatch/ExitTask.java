/*
 * Runs the exit flow by passing the activity and the caller's exit listener to the exit handler
 * that SdkManager returns for that activity. Errors are caught and logged instead of propagating.
 */
package com.belsanex.cn.ganga.dispatch;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.utils.EncodedStrings;

final class ExitTask implements Runnable {
   ExitTask(SdkManager manager, Activity activity, SFOnlineExitListener listener) {
      this.manager = manager;
      this.activity = activity;
      this.listener = listener;
   }

   public final void run() {
      try {
         SdkManager.getExitHandler(this.manager, this.activity).exit(this.activity, this.listener);
         // The plain label is logged only after exit returns normally; a thrown exception skips it
         // and logs the error form instead.
         Log.w(this.manager.tag, IUtils.bytesToString(EncodedStrings.EXIT));
      } catch (Exception e) {
         Log.w(this.manager.tag, IUtils.bytesToString(EncodedStrings.EXIT) + " e=" + e.toString());
      }
   }

   private final Activity activity;
   private final SFOnlineExitListener listener;
   private SdkManager manager;
}
