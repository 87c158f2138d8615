/*
 * DecodeInit stores the context in mContext, which CopyAssetFileToCache reads, so it must run
 * before any copy. It acts only in the main process, where the process name equals the package
 * name. There it copies four assets into the cache directory and loads libghost.so, by path and
 * then by name. Finally it passes the data directory, package name and version to the native
 * SetPackageName, which needs the library loaded first.
 */
package com.dorrorix;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UnityTool
{
	public static Context mContext = null;
	public static boolean CopyAssetFileToCache(String assetFileName, String cacheFileName)
	{
		try
		{
			System.out.println("CopyAssetFileToCache -- 1");
			// mContext must already be set by DecodeInit; otherwise this throws a
			// NullPointerException, which neither catch below handles.
			AssetManager am = mContext.getAssets();
			InputStream is = am.open(assetFileName);
			File outFile = new File(mContext.getCacheDir().getAbsolutePath() + "/" + cacheFileName);
			// Any existing file is deleted and recreated so the result is a fresh copy, then
			// marked executable.
			if(outFile.exists())
			{
				outFile.delete();
			}

			outFile.createNewFile();
			outFile.setExecutable(true);
			FileOutputStream fos = new FileOutputStream(outFile);
			// Copies in 1024-byte chunks until read returns -1, writing only nread bytes each
			// time, so a final partial chunk is not padded.
			byte[] buffer = new byte[1024];
			int nread = is.read(buffer);
			while(nread != -1)
			{
				fos.write(buffer, 0, nread);
				nread = is.read(buffer);
			}
			fos.flush();
			fos.close();
			is.close();
			return true;
		}
		catch (FileNotFoundException e)
		{
			// A missing asset or any write failure returns false instead of throwing.
			return false;
		}
		catch (IOException e)
		{

			return false;
		}
	}

	public static void DecodeInit(Context context)
	{
		mContext = context;
		String szPkgName = context.getPackageName();
		// getCurProcessName returns "" on failure, which fails this check and skips all setup.
		if(getCurProcessName(context).trim().equals(context.getPackageName()))
		{
			CopyAssetFileToCache("ajmdata","ajmdata");
			CopyAssetFileToCache("ajmdata_stc","ajmdata_stc");
			CopyAssetFileToCache("ajmdata1","ajmdata1");
			CopyAssetFileToCache("ajmdata2","ajmdata2");
			
			String libName = "libghost.so";
			String soPath = context.getApplicationInfo().nativeLibraryDir + "/" + libName;
			try
			{
				System.load(soPath);
				Log.d("LTE", "System:" + Build.DEVICE + "," + Build.VERSION.RELEASE);
			}
			catch (UnsatisfiedLinkError e)
			{
				Log.e("LTE", "load lib" + soPath + Log.getStackTraceString(e));
				Log.e("LTE", "System: " + Build.DEVICE + "," + Build.VERSION.RELEASE);
				// If this fallback also fails, the error propagates out of DecodeInit and
				// SetPackageName is never reached.
				System.loadLibrary("ghost");//load失败就loadLibrary
			}
			try
			{
				PackageInfo info = context.getPackageManager().getPackageInfo(szPkgName, 0);
				// The data directory path with a trailing slash appended, passed on as the first
				// argument.
				String szDataPath = Environment.getDataDirectory().getPath() + "/";
				SetPackageName(szDataPath, szPkgName, info.versionName, info.versionCode);
			}
			catch (PackageManager.NameNotFoundException e) {
				Log.e("LTE", "SetPackageName：" + Log.getStackTraceString(e));
				e.printStackTrace();
			}
		}
	}

	/**
	 * Implemented in native code, so calling it before libghost is loaded throws
	 * UnsatisfiedLinkError.
	 */
	public static native void SetPackageName(String szDataPath, String szPkgName, String versionName, int versionCode) ;

	/**
	 * Finds the running process whose pid matches this one and returns its name. Returns "" if
	 * none matches or the lookup throws.
	 */
	private static String getCurProcessName(Context context) {
		
		try{
	    	int pid = android.os.Process.myPid();
	        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
	             if (appProcess.pid == pid) {
	                 return appProcess.processName;
	             }
	        }
		}catch(Exception e){
			e.printStackTrace();
		}
        return "";
	}
}
