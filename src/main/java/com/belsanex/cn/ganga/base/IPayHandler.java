/*
 * Billing calls that SdkManager.getPayHandler reaches by casting its channel object.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;

/**
 * The channel's billing; each call answers payInfo.listener.
 */
public interface IPayHandler {
   void pay(Context context, PayInfo payInfo);

   void charge(Context context, PayInfo payInfo);
}
