// The encoded text of these strings is not part of this source: each constant is left empty.
package com.belsanex.cn.ganga.utils;

/**
 * Log texts and reflected method names of the dispatch tasks, read through IUtils.bytesToString.
 */
public final class EncodedStrings {
   /**
    * One array per dispatch task, named after the SdkManager method that creates that task: INIT
    * goes with onCreate, LOGIN with login, PAY with pay, and so on through
    * REQUEST_PERMISSIONS_RESULT with onRequestPermissionsResult.
    */
   public static final byte[] ACTIVITY_RESULT = {};
   public static final byte[] CHARGE = {};
   public static final byte[] CONFIGURATION_CHANGED = {};
   public static final byte[] DESTROY = {};
   public static final byte[] EXIT = {};
   public static final byte[] INIT = {};
   public static final byte[] LOGIN = {};
   public static final byte[] LOGOUT = {};
   public static final byte[] NEW_INTENT = {};
   public static final byte[] PAUSE = {};
   public static final byte[] PAY = {};
   public static final byte[] REQUEST_PERMISSIONS_RESULT = {};
   public static final byte[] RESUME = {};
   public static final byte[] STOP = {};
}
