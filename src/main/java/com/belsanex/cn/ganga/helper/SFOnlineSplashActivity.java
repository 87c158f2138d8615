/*
 * Splash base that paints the whole screen in one colour and then hands over after a fixed delay.
 * Subclasses choose the colour and what happens next.
 */
package com.belsanex.cn.ganga.helper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows a full-screen view in getBackgroundColor() and calls onSplashStop() on the main thread
 * after SPLASH_TIME milliseconds.
 */
public abstract class SFOnlineSplashActivity extends Activity {
   /**
    * In milliseconds; StartTest and GameStart advance the main looper by exactly this much to
    * reach onSplashStop.
    */
   public static final long SPLASH_TIME = 2000;

   public abstract int getBackgroundColor();

   public abstract void onSplashStop();

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      View view = new View(this);
      view.setBackgroundColor(this.getBackgroundColor());
      this.setContentView(view);
      // Runs once, on the main thread, SPLASH_TIME after onCreate; StartTest shows this can come
      // before or after the permission answer, and either order works.
      new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
         public void run() {
            SFOnlineSplashActivity.this.onSplashStop();
         }
      }, SPLASH_TIME);
   }
}
