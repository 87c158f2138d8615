/*
 * Forwards onRestart to the activity's stub, with no logging and no exception handling, so
 * failures propagate.
 */
package com.belsanex.cn.ganga.dispatch;

import android.app.Activity;

final class RestartTask implements Runnable {
   RestartTask(SdkManager manager, Activity activity) {
      this.manager = manager;
      this.activity = activity;
   }

   public final void run() {
      SdkManager.getActivityStub(this.manager, this.activity).onRestart(this.activity);
   }

   private final Activity activity;
   private SdkManager manager;
}
