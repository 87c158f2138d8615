/*
 * Performs first-time setup for an activity and has no exception handling, so a failure reaches
 * whatever runs the task. Utils is initialised with the application context, then the manager's
 * init is given the activity and the listener. Next the stub's onCreate runs, and the manager
 * attaches the activity.
 */
package com.belsanex.cn.ganga.dispatch;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;
import com.belsanex.cn.ganga.utils.EncodedStrings;
import com.belsanex.cn.ganga.utils.Utils;

final class InitTask implements Runnable {
   InitTask(SdkManager manager, Activity activity, SFOnlineInitListener listener) {
      this.manager = manager;
      this.activity = activity;
      this.listener = listener;
   }

   public final void run() {
      Utils.initialize(this.activity.getApplicationContext());
      boolean inited = this.manager.init(this.activity, this.listener);
      SdkManager.getActivityStub(this.manager, this.activity).onCreate(this.activity);
      this.manager.attach(this.activity);
      // When init returns false, the listener is answered here with "success" and an empty second
      // argument; when it returns true, no response is sent from this task.
      if (!inited) {
         this.listener.onResponse("success", "");
      }

      Log.w(this.manager.tag, IUtils.bytesToString(EncodedStrings.INIT));
   }

   private final Activity activity;
   private final SFOnlineInitListener listener;
   private SdkManager manager;
}
