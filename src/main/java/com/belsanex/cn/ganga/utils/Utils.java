/*
 * Caches three manifest meta-data values in static fields. initialize must run before
 * SdkManager.init, because getChannelClass still returns its initial value until then.
 */
package com.belsanex.cn.ganga.utils;

import android.content.Context;

import com.belsanex.cn.ganga.base.IUtils;

/**
 * Keeps the configuration from the application's meta-data for the later steps.
 */
public class Utils {
   private static String channelId = "";
   private static String productCode = "";
   private static String channelClass = "";

   /**
    * Every call rereads all three values, so a later call overwrites earlier ones; an absent key
    * becomes "" through IUtils.
    */
   public static void initialize(Context context) {
      channelId = IUtils.getChannelId(context);
      productCode = IUtils.getMetaData(context, "product_code");
      channelClass = IUtils.getMetaData(context, "channel_class");
   }

   public static String getChannelId() {
      return channelId;
   }

   public static String getProductCode() {
      return productCode;
   }

   /**
    * The class name of the channel's implementation.
    */
   public static String getChannelClass() {
      return channelClass;
   }
}
