/*
 * SdkManager.login builds a new one for each call and hands it to LoginTask.
 */
package com.belsanex.cn.ganga.dispatch;

/**
 * What the login path needs of its caller: the manager that receives the channel's results.
 */
final class LoginHost {
   LoginHost(SdkManager manager) {
      this.manager = manager;
   }

   final SdkManager manager;
}
