/*
 * Login results; SdkManager implements it to relay the channel's answers onward.
 */
package com.belsanex.cn.ganga.helper;

public interface SFOnlineLoginListener {
   void onLoginSuccess(SFOnlineUser user, Object extension);

   void onLoginFailed(String message, Object extension);

   void onLogout(Object extension);
}
