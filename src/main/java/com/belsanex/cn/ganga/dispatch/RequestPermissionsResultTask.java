/*
 * Forwards a permission-request result to the activity stub by reflection, passing the activity,
 * request code, permission names and grant results in that order. The method name is the decoded
 * constant that also labels the log lines. A missing method or a failing handler is reported, not
 * rethrown.
 */
package com.belsanex.cn.ganga.dispatch;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.utils.EncodedStrings;

import java.lang.reflect.Method;

final class RequestPermissionsResultTask implements Runnable {
   RequestPermissionsResultTask(SdkManager manager, Activity activity, int requestCode, String permissions[], int grantResults[]) {
      this.manager = manager;
      this.activity = activity;
      this.requestCode = requestCode;
      this.permissions = permissions;
      this.grantResults = grantResults;
   }

   public final void run() {
      try {
         Log.w(this.manager.tag, IUtils.bytesToString(EncodedStrings.REQUEST_PERMISSIONS_RESULT));
         IActivityStub activitystub = SdkManager.getActivityStub(this.manager, this.activity);
         // the stub's handler is looked up by name, since not every stub provides it
         Method method = activitystub.getClass().getMethod(IUtils.bytesToString(EncodedStrings.REQUEST_PERMISSIONS_RESULT), Activity.class, Integer.TYPE, String[].class, int[].class);
         // Integer.TYPE in the lookup above matches a primitive int parameter, so a stub declaring
         // Integer instead is not found and NoSuchMethodException is caught below.
         if (method != null) {
            // requestCode is autoboxed for invoke and unboxed back to int for the stub's method.
            method.invoke(activitystub, this.activity, this.requestCode, this.permissions, this.grantResults);
         }
      } catch (Exception e) {
         // Unlike the other tasks, the full stack trace is printed here, which includes the cause
         // behind an InvocationTargetException.
         e.printStackTrace();
         Log.w(this.manager.tag, IUtils.bytesToString(EncodedStrings.REQUEST_PERMISSIONS_RESULT) + " e = " + e.toString());
      }
   }

   private final Activity activity;
   private final int requestCode;
   private final String permissions[];
   private final int grantResults[];
   private SdkManager manager;
}
