/*
 * Launches the activity whose class name comes from the "joywii_start_activity" meta-data, with an
 * empty default when that entry is absent. It loads the class with Class.forName, starts that
 * activity and finishes itself, keeping only a static reference to itself.
 */
package com.dormevan.mjws.yj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class SplashActivity3  extends Activity {


	private static String LOG_TAG = "SplashActivity"; 

	private static Activity mActivity = null;


	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	Log.e(LOG_TAG, "onCreate"); 
        super.onCreate(savedInstanceState);
        mActivity = this;

        // 从meta-data中读取要启动的Activity类名
        String classname = MetaDataUtil.getMetaDataStringFromActivity(mActivity, "joywii_start_activity", "");
        
        Class<?> cls = null;
        try {
        	cls = Class.forName(classname);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
        
        Intent main = new Intent();
        main.setClass(this, cls);
        this.startActivity(main);
        this.finish();
    }

}
