/*
 * Immutable record of a signed-in user, passed to onLoginSuccess: four strings fixed in the
 * constructor and read back through the getters.
 */
package com.belsanex.cn.ganga.helper;

/**
 * A signed-in channel user. toString is left as Object's, so the token is never logged.
 */
public class SFOnlineUser {
   /**
    * No value is checked; nulls are stored as given.
    */
   public SFOnlineUser(String productCode, String channelId, String channelUserId, String token) {
      this.productCode = productCode;
      this.channelId = channelId;
      this.channelUserId = channelUserId;
      this.token = token;
   }

   public String getProductCode() {
      return this.productCode;
   }

   public String getChannelId() {
      return this.channelId;
   }

   public String getChannelUserId() {
      return this.channelUserId;
   }

   public String getToken() {
      return this.token;
   }

   private final String productCode;
   private final String channelId;
   private final String channelUserId;
   private final String token;
}
