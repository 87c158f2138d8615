/*
 * Wraps a payment request (a Context and a PayInfo) in a Runnable that passes both to the pay
 * handler SdkManager returns for that context. Failures are caught and logged, so the caller sees
 * no error.
 */
package com.belsanex.cn.ganga.dispatch;

import android.content.Context;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.utils.EncodedStrings;

final class PayTask implements Runnable {
   PayTask(SdkManager manager, Context context, PayInfo payinfo) {
      this.manager = manager;
      this.context = context;
      this.payInfo = payinfo;
   }

   public final void run() {
      // Logged before the try block, so the label appears even if the handler lookup fails.
      Log.w(this.manager.tag, IUtils.bytesToString(EncodedStrings.PAY));

      try {
         SdkManager.getPayHandler(this.manager, this.context).pay(this.context, this.payInfo);
      } catch (Exception e) {
         Log.w(this.manager.tag, IUtils.bytesToString(EncodedStrings.PAY) + " e = " + e.toString());
      }

   }

   private final Context context;
   private final PayInfo payInfo;
   private SdkManager manager;
}
