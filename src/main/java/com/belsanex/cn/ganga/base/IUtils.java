/*
 * Helpers for text and configuration: bytesToString decodes bytes, and getMetaData reads one
 * string from the application's manifest meta-data. Utils.initialize uses both getters to fill its
 * cached values.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;

public class IUtils {
   public static String bytesToString(byte[] bytes) {
      // Always decodes as UTF-8; malformed bytes become replacement characters instead of
      // throwing.
      return new String(bytes, StandardCharsets.UTF_8);
   }

   /**
    * The channel id from the application's meta-data; "" when it has none.
    */
   public static String getChannelId(Context context) {
      return getMetaData(context, "channel_id");
   }

   /**
    * A string from the application's meta-data; "" when the key is absent or can't be read.
    */
   public static String getMetaData(Context context, String key) {
      try {
         Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
         // metaData is null when the manifest declares no meta-data, so it is checked before the
         // lookup; getString's default also covers a key that is missing or holds a value that is
         // not a string.
         return metaData == null ? "" : metaData.getString(key, "");
      } catch (PackageManager.NameNotFoundException e) {
         return "";
      }
   }
}
