/*
 * How init reports; SdkManager.init answers "fail" with the exception text.
 */
package com.belsanex.cn.ganga.helper;

public interface SFOnlineInitListener {
   /**
    * state is "success" or "fail".
    */
   void onResponse(String state, String msg);
}
