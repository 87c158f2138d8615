/*
 * Reads string meta-data from the manifest, either from the application element or from the
 * SplashActivity3 entry. A private or public helper first fetches the matching Bundle and returns
 * null if the package manager cannot find the component. The string getters then fall back to the
 * caller's default when that bundle is null or lacks the key.
 */
package com.dormevan.mjws.yj;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class MetaDataUtil {

    /**
     * 获取SplashActivity3的MetaData数据的Bundle
     */
    private static Bundle getActivityMetaDataBundle(Context context) {
        Bundle bundle = null;

        PackageManager pm = context.getPackageManager();
        // The component is fixed to SplashActivity3, whatever activity the given context belongs
        // to.
        ComponentName cn = new ComponentName(context ,SplashActivity3.class);
        try {
            ActivityInfo ai = pm.getActivityInfo(cn,
                    PackageManager.GET_META_DATA);
            bundle = ai.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException is logged and the method returns null.
            Log.e("getMetaDataBundle", e.getMessage(), e);
        }
        return bundle;
    }

    /**
     * 获取当前APP的MetaData数据的Bundle
     */
    public static Bundle getAppMetaDataBundle(Context context) {
        Bundle bundle = null;

        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            bundle = ai.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("getMetaDataBundle", e.getMessage(), e);
        }
        return bundle;
    }

    public static String getMetaDataStringApplication(Context context,String key,String defaultvalue) {
        Bundle bundle = getAppMetaDataBundle(context);
        String v = defaultvalue;
        // The default applies only when the key is absent. A key that is present returns whatever
        // getString yields for it, which may be null.
        if (bundle != null && bundle.containsKey(key)) {
            v = bundle.getString(key);
        }
        return v;
    }

    /**
     * Same logic as getMetaDataStringApplication, but reads the SplashActivity3 bundle.
     */
    public static String getMetaDataStringFromActivity(Context context,String key,String defaultvalue) {
        Bundle bundle = getActivityMetaDataBundle(context);
        String v = defaultvalue;
        if (bundle != null && bundle.containsKey(key)) {
            v = bundle.getString(key);
        }
        return v;
    }
}
