/*
 * Stand-in for the channel's SDK: its sign-in, billing and exit UI are not part of this source.
 * The manifest's meta-data "channel_class" names this class. Lifecycle calls and role data are
 * logged under the tag "ChannelSdk"; login signs in at once; pay and charge answer unpaid unless
 * a test has called setPaid(true); exit asks in a plain dialog.
 */
package com.channel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IExitHandler;
import com.belsanex.cn.ganga.base.IPayHandler;
import com.belsanex.cn.ganga.base.IUserHandler;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.belsanex.cn.ganga.utils.Utils;

import java.util.UUID;

public class ChannelSdk implements IActivityStub, IUserHandler, IPayHandler, IExitHandler {
	private static final String TAG = "ChannelSdk";
	private static boolean paid = false;
	private SFOnlineLoginListener listener;

	/** Only a test's own call sets this; until then every pay and charge answers unpaid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void onCreate(Activity activity) {
		Log.i(TAG, "onCreate " + activity.getLocalClassName());
	}

	public void onPause(Activity activity) {
		Log.i(TAG, "onPause " + activity.getLocalClassName());
	}

	public void onResume(Activity activity) {
		Log.i(TAG, "onResume " + activity.getLocalClassName());
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop " + activity.getLocalClassName());
	}

	public void onRestart(Activity activity) {
		Log.i(TAG, "onRestart " + activity.getLocalClassName());
	}

	public void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy " + activity.getLocalClassName());
	}

	public void onNewIntent(Intent intent) {
		Log.i(TAG, "onNewIntent " + intent.getAction());
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	public void setUserListener(Activity activity, SFOnlineLoginListener listener) {
		this.listener = listener;
	}

	public void login(Activity activity, Object extra) {
		String channelUserId = "u" + UUID.randomUUID().toString().substring(0, 8);
		listener.onLoginSuccess(new SFOnlineUser(Utils.getProductCode(), Utils.getChannelId(), channelUserId,
				UUID.randomUUID().toString()), extra);
	}

	public void logout(Activity activity, Object extra) {
		listener.onLogout(extra);
	}

	public void setRoleData(Activity activity, String roleId, String roleName, String roleLevel, String zoneId,
			String zoneName) {
		Log.i(TAG, "setRoleData " + roleId + "," + roleName + "," + roleLevel + "," + zoneId + "," + zoneName);
	}

	public void setData(Activity activity, String key, String value) {
		Log.i(TAG, "setData " + key + " " + value);
	}

	public void pay(Context context, PayInfo payInfo) {
		answer(payInfo);
	}

	public void charge(Context context, PayInfo payInfo) {
		answer(payInfo);
	}

	private void answer(PayInfo payInfo) {
		String orderNo = "order-" + UUID.randomUUID().toString().substring(0, 8);
		payInfo.listener.onOderNo(orderNo);
		if (paid) {
			payInfo.listener.onSuccess(orderNo + " " + payInfo.unitName + " x" + payInfo.count);
		} else {
			payInfo.listener.onFailed(orderNo + " unpaid");
		}
	}

	public void exit(Activity activity, final SFOnlineExitListener exitListener) {
		DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				exitListener.onSDKExit(which == DialogInterface.BUTTON_POSITIVE);
			}
		};
		new AlertDialog.Builder(activity).setMessage("确定退出游戏吗？").setPositiveButton("退出", onClick)
				.setNegativeButton("继续游戏", onClick).setCancelable(false).show();
	}
}
