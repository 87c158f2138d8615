/*
 * Answers a pay or charge; SdkTest's charge sees onOderNo before onSuccess.
 */
package com.belsanex.cn.ganga.helper;

public interface SFOnlinePayResultListener {
   void onSuccess(String message);

   void onFailed(String message);

   void onOderNo(String orderNo);
}
