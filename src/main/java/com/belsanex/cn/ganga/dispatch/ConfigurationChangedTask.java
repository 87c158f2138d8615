/*
 * Forwards a configuration change to the activity stub by reflection, passing the activity and the
 * new Configuration. The method name comes from the same decoded constant that labels the log
 * lines. A stub with no matching method, or any failure inside it, ends in a logged exception
 * instead of a crash.
 */
package com.belsanex.cn.ganga.dispatch;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.utils.EncodedStrings;

import java.lang.reflect.Method;

final class ConfigurationChangedTask implements Runnable {
   ConfigurationChangedTask(SdkManager manager, Activity activity, Configuration config) {
      this.manager = manager;
      this.activity = activity;
      this.config = config;
   }

   public final void run() {
      try {
         Log.w(this.manager.tag, IUtils.bytesToString(EncodedStrings.CONFIGURATION_CHANGED));
         IActivityStub activitystub = SdkManager.getActivityStub(this.manager, this.activity);
         // the stub's handler is looked up by name, since not every stub provides it
         Method method = activitystub.getClass().getMethod(IUtils.bytesToString(EncodedStrings.CONFIGURATION_CHANGED), Activity.class, Configuration.class);
         // getMethod only matches a public method with exactly (Activity, Configuration)
         // parameters; when none exists it throws NoSuchMethodException, which the catch below
         // logs, so the change is skipped.
         if (method != null) {
            // An exception thrown inside the stub's method arrives wrapped in
            // InvocationTargetException, so the log shows the wrapper's text rather than the
            // cause.
            method.invoke(activitystub, this.activity, this.config);
         }
      } catch (Exception e) {
         Log.w(this.manager.tag, IUtils.bytesToString(EncodedStrings.CONFIGURATION_CHANGED) + " e = " + e.toString());
      }
   }

   private final Activity activity;
   private final Configuration config;
   private SdkManager manager;
}
