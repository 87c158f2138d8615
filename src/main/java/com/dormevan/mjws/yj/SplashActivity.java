/*
 * Shows the channel splash screen, asks at launch for any manifest permissions not yet granted,
 * and opens UnityActivity once both the splash and the permission step have finished. The two
 * events can arrive in either order, so toUnity counts them with mDone and starts the game only on
 * the second call. If storage, internet or phone-state permissions are refused, a dialog offers
 * the settings page, cancel or quit.
 */
package com.dormevan.mjws.yj;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.belsanex.cn.ganga.helper.SFOnlineSplashActivity;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity  extends SFOnlineSplashActivity {
	/**
	 * Stays false until the first of the two completion events; onCreate sets it to true up front
	 * when no permission request is pending, so the end of the splash alone then launches the
	 * game.
	 */
	private boolean mDone = false;

	// 第二次调用时进入游戏，第一次调用只做标记
	private void toUnity() {
		if (mDone) {
			Intent intent = new Intent(this, UnityActivity.class);
			startActivity(intent);
			finish();
		} else {
			mDone = true;
		}
	}

	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}

	/**
	 * Reads the app's first signing certificate and passes its bytes to parseSignature; any
	 * failure is printed and ignored.
	 */
	public void getSignInfo()
	{
		PackageInfo info;
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			byte[] signatureBytes = info.signatures[0].toByteArray();
			parseSignature(signatureBytes);
			
		} 	catch (Exception e) {
			e.printStackTrace();
		}   
		
	}
	
	/**
	 * Parses the bytes as an X.509 certificate and logs its signature algorithm, public key,
	 * serial number and subject; nothing is returned.
	 */
	public void parseSignature(byte[] signature) {
    	try {                                  
    		CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
    		X509Certificate cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(signature));
    		String pubKey = cert.getPublicKey().toString();
    		String signNumber = cert.getSerialNumber().toString();
    		
    		Log.v("aaa", "signName:"+cert.getSigAlgName());
    		Log.v("aaa", "pubKey:"+pubKey);
    		Log.v("aaa", "signNumber:"+signNumber);
			Log.v("aaa", "subjectDN:"+cert.getSubjectDN().toString());

    	} catch (CertificateException e) {      
    		e.printStackTrace();                
    	} 
    }
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("SDK", "SplashActivity onCreate end "+Build.VERSION.SDK_INT);
		
			// Android 6.0权限检查
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try {
				PackageInfo pkInfo = getPackageManager().getPackageInfo(getPackageName(),
						PackageManager.GET_PERMISSIONS);
				String[] permissions = pkInfo.requestedPermissions;
				// Every manifest permission not yet granted is requested in one batch; the early
				// return leaves mDone false, so the permission result supplies the second toUnity
				// call.
				if (permissions != null && permissions.length > 0) {
					List<String> needPerms = new ArrayList<String>(permissions.length);
					for (String pr : permissions) {
						if (checkSelfPermission(pr) != PackageManager.PERMISSION_GRANTED) {
							needPerms.add(pr);
						}
					}
					// 权限申请
					if (0 < needPerms.size()) {
						// 请求权限
						requestPermissions(needPerms.toArray(new String[needPerms.size()]), 1);
						return;
					}
				}
				// SplashView 显示结束跳转游戏
				mDone = true;
			} catch (Exception e) {
				// If the check fails, the permission step counts as finished and the game still
				// starts.
				Log.e("SDK", "LaunchActivity Request Permissions Failed :", e);
				// SplashView 显示结束跳转游戏
				mDone = true;
			}
		}
		else {
			// SplashView 显示结束跳转游戏
			mDone = true;
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.i("SDK", "SplashActivity onRequestPermissionsResult");
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the request made by onCreate is inspected; any other result still counts as the
		// permission step finishing.
		if (1 == requestCode && null != grantResults) {
			boolean alert = false;
			for (int i = 0; i < grantResults.length; i++) {
				if (PackageManager.PERMISSION_GRANTED != grantResults[i]) {

					String denied = permissions[i];
					Log.i("SDK", "LaunchActivity onRequestPermissionsResult De:" + denied);

					// Only these four permissions count as required; the loop stops at the first
					// required one that was denied, and denying any other permission leaves alert
					// false so the game starts anyway.
					if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(denied)
							|| Manifest.permission.READ_EXTERNAL_STORAGE.equals(denied)
							|| Manifest.permission.INTERNET.equals(denied)
							|| Manifest.permission.READ_PHONE_STATE.equals(denied)) {
						alert = true;
						break;
					}
				}
			}

			if (alert) {
				try {
					// 缺少必要权限弹出提示是否进行设置
					DialogInterface.OnClickListener alertListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (DialogInterface.BUTTON_POSITIVE == which) {
								// Settings returns through onActivityResult, which calls toUnity
								// without checking the permissions again.
								Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
								Uri uri = Uri.fromParts("package", getPackageName(), null);
								intent.setData(uri);
								startActivityForResult(intent, 1);
							} else if (DialogInterface.BUTTON_NEUTRAL == which) {
								// Quit closes the splash without starting the game.
								finish();
							} else if (DialogInterface.BUTTON_NEGATIVE == which) {
								toUnity();
							}
						}
					};

					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("警告");
					builder.setMessage("启动 " + getResources().getString(getApplicationInfo().labelRes) + " 所需的必要权限已被禁止，请打开设置页面开启所需");
					builder.setPositiveButton("设置", alertListener);
					builder.setNegativeButton("取消", alertListener);
					builder.setNeutralButton("退出", alertListener);
					// Back and outside touches can't dismiss the dialog, so one of the three
					// buttons has to be chosen.
					builder.setCancelable(false);
					AlertDialog aDialog = builder.create();
					aDialog.setCanceledOnTouchOutside(false);
					aDialog.show();
				} catch (Exception e) {
					// If the dialog can't be shown, a toast is displayed and the game starts
					// anyway.
					Log.e("SDK", "LaunchActivity onRequestPermissionsResult Failed:", e);
					Toast.makeText(this, "权限获取失败", Toast.LENGTH_SHORT).show();
					toUnity();
				}
			} else {
				toUnity();
			}
		} else {
			toUnity();
		}
	}

	// 从设置页面返回后继续进入游戏
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Counts as the end of the permission step, whatever the settings page returned.
		toUnity();
	}

	@Override
	public void onSplashStop() {
		// The end of the splash is the other completion event.
		toUnity();
	}

}
