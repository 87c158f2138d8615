/*
 * Immutable bundle of one purchase request. SFOnlineHelper.pay and charge build it from the game's
 * six arguments, SdkManager hands it to PayTask or ChargeTask, and the channel answers the
 * listener it carries.
 */
package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

/**
 * What a pay or charge request hands the channel.
 */
public class PayInfo {
   /**
    * Nothing is checked: prices, counts and a null listener pass through exactly as given.
    */
   public PayInfo(int unitPrice, String unitName, int count, String callBackInfo, String payUrl, SFOnlinePayResultListener listener) {
      this.unitPrice = unitPrice;
      this.unitName = unitName;
      this.count = count;
      this.callBackInfo = callBackInfo;
      this.payUrl = payUrl;
      this.listener = listener;
   }

   public final int unitPrice;
   public final String unitName;
   public final int count;
   public final String callBackInfo;
   public final String payUrl;
   public final SFOnlinePayResultListener listener;
}
