/*
 * Sign-in and role calls on the channel, reached through SdkManager.getUserHandler. setRoleData
 * and setData are called directly on the caller's thread, while login and logout go through tasks
 * on the main thread.
 */
package com.belsanex.cn.ganga.base;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;

/**
 * The channel's sign-in and role data.
 */
public interface IUserHandler {
   void setUserListener(Activity activity, SFOnlineLoginListener listener);

   void login(Activity activity, Object extra);

   void logout(Activity activity, Object extra);

   void setRoleData(Activity activity, String roleId, String roleName, String roleLevel, String zoneId, String zoneName);

   void setData(Activity activity, String key, String value);
}
