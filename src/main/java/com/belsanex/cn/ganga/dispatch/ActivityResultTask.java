/*
 * Carries an activity-result callback (request code, result code and returned Intent) and, when
 * run, forwards it unchanged to the activity stub that SdkManager supplies for the same activity.
 * Any exception from looking up the stub or from the stub's handler is caught and logged under the
 * manager's tag. The log line is the decoded label followed by the exception text.
 */
package com.belsanex.cn.ganga.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.utils.EncodedStrings;

final class ActivityResultTask implements Runnable {
   ActivityResultTask(SdkManager manager, Activity activity, int requestCode, int resultCode, Intent data) {
      this.manager = manager;
      this.activity = activity;
      this.requestCode = requestCode;
      this.resultCode = resultCode;
      this.data = data;
   }

   public final void run() {
      try {
         Log.w(this.manager.tag, IUtils.bytesToString(EncodedStrings.ACTIVITY_RESULT));
         // The stub is looked up through SdkManager's static accessor when the task runs, not when
         // it is constructed.
         SdkManager.getActivityStub(this.manager, this.activity).onActivityResult(this.activity, this.requestCode, this.resultCode, this.data);
      } catch (Exception e) {
         Log.w(this.manager.tag, IUtils.bytesToString(EncodedStrings.ACTIVITY_RESULT) + " e = " + e.toString());
      }
   }

   private final Activity activity;
   private final int requestCode;
   private final int resultCode;
   private final Intent data;
   private SdkManager manager;
}
