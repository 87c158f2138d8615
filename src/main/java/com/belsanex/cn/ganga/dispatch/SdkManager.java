/*
 * Dispatches every SDK call to a channel object that init creates by reflection. Most public
 * methods wrap their arguments in a task and pass it to runOnUiThread, so a call made on the main
 * thread runs at once and one from another thread waits for the main looper; setRoleData and
 * setData skip the tasks and run on the caller's thread. The channel field is shared by every task
 * and the getters return null until init has loaded it. As the channel's login listener, the
 * manager relays each result to the listener that setLoginListener stored.
 */
package com.belsanex.cn.ganga.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IExitHandler;
import com.belsanex.cn.ganga.base.IPayHandler;
import com.belsanex.cn.ganga.base.IUserHandler;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.belsanex.cn.ganga.utils.Utils;

/**
 * Creates a task for each call and runs it on the main thread. The channel, whose class the
 * configuration names, is its activity stub and its user, pay and exit handler; the manager itself
 * is the channel's user listener and hands its results to the game's login listener.
 */
public final class SdkManager implements SFOnlineLoginListener {
   final String tag = "SdkManager";
   /**
    * Created once and kept for the manager's life; while it is set, a later init leaves it
    * unchanged.
    */
   private Object channel;
   /**
    * Package-visible so tasks and tests can read it; attach sets it, and release clears it only
    * for the same activity.
    */
   Activity activity;
   /**
    * Null until setLoginListener is called; a channel result that arrives before then throws
    * NullPointerException in the forwarders below.
    */
   private SFOnlineLoginListener loginListener;

   /**
    * Readies the channel; true when the listener has been answered here, which it is only when
    * the channel can't be had.
    */
   boolean init(Context context, SFOnlineInitListener listener) {
      // Only the first successful call loads the class; later calls return false at once.
      if (this.channel == null) {
         try {
            // A class name that cannot be loaded, or a class without an accessible no-argument
            // constructor, throws here and is caught below.
            this.channel = Class.forName(Utils.getChannelClass()).getDeclaredConstructor().newInstance();
         } catch (Exception e) {
            Log.w(this.tag, "init e = " + e.toString());
            // The listener hears "fail" with the exception text, and true tells the caller it has
            // been answered; channel stays null, so a later init tries again.
            listener.onResponse("fail", e.toString());
            return true;
         }
      }
      return false;
   }

   void attach(Activity activity) {
      this.activity = activity;
   }

   void release(Activity activity) {
      // Compared by reference, so destroying an older activity does not clear a newer one that has
      // since been attached.
      if (this.activity == activity) {
         this.activity = null;
      }
   }

   /**
    * Casting null gives null, so before init this returns null; a channel lacking the interface
    * throws ClassCastException. The same holds for the three getters below.
    */
   static IActivityStub getActivityStub(SdkManager manager, Activity activity) {
      return (IActivityStub) manager.channel;
   }

   static IUserHandler getUserHandler(SdkManager manager, Activity activity) {
      return (IUserHandler) manager.channel;
   }

   static IPayHandler getPayHandler(SdkManager manager, Context context) {
      return (IPayHandler) manager.channel;
   }

   static IExitHandler getExitHandler(SdkManager manager, Activity activity) {
      return (IExitHandler) manager.channel;
   }

   public void onCreate(Activity activity, SFOnlineInitListener listener) {
      // Called on the main thread, InitTask runs before this returns; SdkManagerTest relies on
      // that to read activity straight afterwards.
      activity.runOnUiThread(new InitTask(this, activity, listener));
   }

   public void setLoginListener(SFOnlineLoginListener listener) {
      this.loginListener = listener;
   }

   public void login(Activity activity, Object extra) {
      // The LoginHost carries this manager, which the channel answers as its login listener.
      activity.runOnUiThread(new LoginTask(new LoginHost(this), activity, extra));
   }

   public void logout(Activity activity, Object extra) {
      activity.runOnUiThread(new LogoutTask(this, activity, extra));
   }

   public void pay(Activity activity, PayInfo payInfo) {
      activity.runOnUiThread(new PayTask(this, activity, payInfo));
   }

   public void charge(Activity activity, PayInfo payInfo) {
      activity.runOnUiThread(new ChargeTask(this, activity, payInfo));
   }

   public void exit(Activity activity, SFOnlineExitListener listener) {
      activity.runOnUiThread(new ExitTask(this, activity, listener));
   }

   public void setRoleData(Activity activity, String roleId, String roleName, String roleLevel, String zoneId, String zoneName) {
      // Runs synchronously with no task; before init the handler is null and this throws
      // NullPointerException.
      getUserHandler(this, activity).setRoleData(activity, roleId, roleName, roleLevel, zoneId, zoneName);
   }

   public void setData(Activity activity, String key, String value) {
      getUserHandler(this, activity).setData(activity, key, value);
   }

   public void onPause(Activity activity) {
      activity.runOnUiThread(new PauseTask(this, activity));
   }

   public void onResume(Activity activity) {
      activity.runOnUiThread(new ResumeTask(this, activity));
   }

   public void onStop(Activity activity) {
      activity.runOnUiThread(new StopTask(this, activity));
   }

   public void onRestart(Activity activity) {
      activity.runOnUiThread(new RestartTask(this, activity));
   }

   public void onDestroy(Activity activity) {
      activity.runOnUiThread(new DestroyTask(this, activity));
   }

   public void onNewIntent(Activity activity, Intent intent) {
      activity.runOnUiThread(new NewIntentTask(this, activity, intent));
   }

   public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
      activity.runOnUiThread(new ActivityResultTask(this, activity, requestCode, resultCode, data));
   }

   public void onConfigurationChanged(Activity activity, Configuration newConfig) {
      activity.runOnUiThread(new ConfigurationChangedTask(this, activity, newConfig));
   }

   public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
      activity.runOnUiThread(new RequestPermissionsResultTask(this, activity, requestCode, permissions, grantResults));
   }

   /**
    * Called by the channel after a login and passed on unchanged to the game's listener.
    */
   public void onLoginSuccess(SFOnlineUser user, Object extension) {
      this.loginListener.onLoginSuccess(user, extension);
   }

   public void onLoginFailed(String message, Object extension) {
      this.loginListener.onLoginFailed(message, extension);
   }

   public void onLogout(Object extension) {
      this.loginListener.onLogout(extension);
   }
}
