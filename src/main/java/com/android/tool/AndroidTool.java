/*
 * Static helpers that take no Context and reach the app through UnityPlayer.currentActivity, so an
 * activity must already be set when any of them runs. Most wrap their lookup in try/catch and
 * return a default ("", 0 or null) instead of throwing. CopyToClipboard and InstallAPK hand their
 * work to the UI thread and return at once, before it runs.
 */
package com.android.tool;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.Stack;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.InputStream;

public class AndroidTool
{
	/**
	 * The work runs later on the UI thread. Leading and trailing whitespace is trimmed from txt
	 * before copying, and tip is shown as a short toast; a null txt throws inside the runnable,
	 * not in the caller.
	 */
	public static void CopyToClipboard(final String txt, final String tip)
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
			@Override
			@SuppressLint("NewApi")
			public void run()
			{
				Log.i("SDK", "CopyText");
				ClipboardManager cm = (ClipboardManager)UnityPlayer.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
				cm.setText(txt.trim());
				Toast.makeText(UnityPlayer.currentActivity, tip, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Returns toString() of the meta-data value declared on the current activity. A missing key or
	 * a missing meta-data bundle makes the call chain throw, which is caught and leaves "".
	 */
	public static String GetActivityMetaData(String key)
	{
		String result = "";
		try
		{
			result = UnityPlayer.currentActivity.getPackageManager().getActivityInfo(UnityPlayer.currentActivity.getComponentName(), PackageManager.GET_META_DATA).metaData.get(key).toString();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Same lookup as GetActivityMetaData, but reads meta-data from the application element of the
	 * manifest.
	 */
	public static String GetApplicationMetaData(String key)
	{
		String result = "";
		try
		{
			result = UnityPlayer.currentActivity.getPackageManager().getApplicationInfo(UnityPlayer.currentActivity.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key).toString();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The array is sized from available() and filled by a single read call; if opening or reading
	 * throws, null is returned.
	 */
	public static byte[] GetAssetsData(String path)
	{
		byte[] buffer = null;
		try
		{
			InputStream inputStream = UnityPlayer.currentActivity.getAssets().open(path);
			int size = inputStream.available();
			buffer = new byte[size];
			inputStream.read(buffer);
			inputStream.close();
		} catch (Exception e)
		{
			buffer = null;
		}
		return buffer;
	}

	/**
	 * Reports the stream's available() count as the length, or 0 if the asset cannot be opened.
	 */
	public static int GetAssetsDataLength(String path)
	{
		int size = 0;
		try
		{
			InputStream inputStream = UnityPlayer.currentActivity.getAssets().open(path);
			size = inputStream.available();
			inputStream.close();
		} catch (Exception e)
		{
			size = 0;
		}
		return size;
	}

	public static String GetBundleIdentifier()
	{
		return UnityPlayer.currentActivity.getPackageName();
	}

	/**
	 * If the lookup throws, the exception is swallowed without logging and "" is returned.
	 */
	public static String GetDeviceId()
	{
		String DeviceID = "";
		try
		{
			DeviceID = Stack.getDeviceId((TelephonyManager)UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE));
		} catch (Exception e)
		{

		}
		return DeviceID;
	}

	/**
	 * Returns "" unless external storage is in the MEDIA_MOUNTED state, otherwise the public
	 * Downloads directory path.
	 */
	public static String GetDownloadPath()
	{
		String DownloadPath = "";
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			File DownloadPathFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			DownloadPath = DownloadPathFile.toString();
		}
		return DownloadPath;
	}

	public static int GetSystemAvailableMemory()
	{
		int availableMemory = 0;
		try
		{
			ActivityManager activityManager = (ActivityManager)UnityPlayer.currentActivity.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

			activityManager.getMemoryInfo(memoryInfo);

			// availMem is a long byte count, and capping it before the cast stops large values
			// from wrapping negative: 3 GiB (3221225472) returns 2147483647.
			availableMemory = (int)Math.min(memoryInfo.availMem, Integer.MAX_VALUE);
		} catch (Exception e)
		{
			Log.i("AndroidTool", "GetSystemAvailableMemory Error" + e);
		}

		return availableMemory;
	}

	/**
	 * Returns 0 if the package lookup fails.
	 */
	public static int GetVersionCode()
	{
		int VersionCode = 0;
		try
		{
			VersionCode = UnityPlayer.currentActivity.getPackageManager().getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0).versionCode;
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return VersionCode;
	}

	public static String GetVersionName()
	{
		String VersionName = "";
		try
		{
			VersionName = UnityPlayer.currentActivity.getPackageManager().getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0).versionName;
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return VersionName;
	}

	/**
	 * Only WIFI_STATE_ENABLED counts as true; the enabling, disabling, disabled and unknown states
	 * all return false.
	 */
	public static boolean GetWifiEnabled()
	{
		WifiManager wifiManager = (WifiManager)UnityPlayer.currentActivity.getSystemService(Context.WIFI_SERVICE);

		return (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED);
	}

	/**
	 * On the UI thread, starts a VIEW intent in a new task for the file at path, typed as an
	 * Android package archive. Failures are only printed and never reach the caller.
	 */
	public static void InstallAPK(final String path)
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					File apkfile = new File(path);
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setAction(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
					UnityPlayer.currentActivity.startActivity(intent);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}
}
