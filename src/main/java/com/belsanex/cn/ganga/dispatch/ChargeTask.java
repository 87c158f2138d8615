/*
 * Wraps a charge request (a Context and a PayInfo) in a Runnable that hands both to the pay
 * handler SdkManager returns for that context. A failure in the lookup or in the charge itself is
 * only logged, so the caller gets no error signal.
 */
package com.belsanex.cn.ganga.dispatch;

import android.content.Context;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.utils.EncodedStrings;

final class ChargeTask implements Runnable {
   ChargeTask(SdkManager manager, Context context, PayInfo payinfo) {
      this.manager = manager;
      this.context = context;
      this.payInfo = payinfo;
   }

   public final void run() {
      // This label is logged outside the try block, so it appears even when the handler lookup or
      // the charge fails.
      Log.w(this.manager.tag, IUtils.bytesToString(EncodedStrings.CHARGE));

      try {
         SdkManager.getPayHandler(this.manager, this.context).charge(this.context, this.payInfo);
      } catch (Exception e) {
         Log.w(this.manager.tag, IUtils.bytesToString(EncodedStrings.CHARGE) + " e = " + e.toString());
      }

   }

   private final Context context;
   private final PayInfo payInfo;
   private SdkManager manager;
}
