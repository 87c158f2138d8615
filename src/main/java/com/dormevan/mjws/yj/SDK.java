/*
 * Bridges a Unity game to the SFOnlineHelper channel SDK: Unity calls these static methods, and
 * results go back through UnityPlayer.UnitySendMessage to the GameObject and method names held in
 * the static callback fields. Init must run first, because it fills receiver and the callback
 * names that every later reply uses, and it starts channel initialization only once. Login
 * registers a listener whose success path checks the session with an HTTP GET on a background
 * thread before it reports anything. Replies are strings whose first field is 0 for success or 1
 * for failure, often followed by comma-separated details.
 */
package com.dormevan.mjws.yj;

import android.util.Log;
import android.widget.Toast;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SDK {
	public static final String CP_LOGIN_CHECK_URL = "http://sync.1sdk.cn/login/check.html";// 验证服务器地址
	/**
	 * Name of the Unity GameObject that receives every UnitySendMessage; it stays empty until Init
	 * sets it.
	 */
	public static String receiver = "";// 接收回调的对象名
	/**
	 * Each callback field holds a Unity method name, taken by position from the comma-separated
	 * list passed to Init; a position missing from that list leaves the field empty.
	 */
	public static String initCallback = "";// 初始化回调方法
	public static String loginCallback = "";// 登录回调方法
	public static String logoutCallback = "";// 登出回调方法
	public static String reloginCallback = "";// 切换账号回调方法
	public static String payCallback = "";// 支付回调方法
	public static String exitCallback = "";// 平台退出回调
	public static String adultCallback = "";// 平台提示成人回调
	public static String realNameCallback = "";// 实名注册回调
	public static String bindPhoneCallback = "";// 绑定手机回调
	
	/**
	 * Set to 1 only when the channel reports initialization success; once it is positive, a later
	 * Init skips re-initialization and replies 0 at once.
	 */
	private static int initResult = 0;// 初始化是否进行

	/**
	 * Reset to false by Init and read only for logging in Login.
	 */
	static boolean isLogin = false;// 是否登录
	static String TAG = "SDK";
	
	public static class SDKActionEventKey {

		/**
		 * 显示页面
		 */
		public static class ShowPageAction {
			/**
			 * Unity必须注册的显示页面回调方法
			 */
			public static final int ON_SHOW_PAGE_RESULT = 0x1ADB1;
		}
	}
	/**
	 * 关闭游戏
	 */
	public static void Dispose() {
		Log.i(TAG, "begin dispose");
		// Asks the channel to exit but ignores both outcomes, so unlike ShowExitView no exit reply
		// reaches Unity.
		SFOnlineHelper.exit(UnityPlayer.currentActivity, new SFOnlineExitListener() {
			
			@Override
			public void onSDKExit(boolean isExit) {
			}
			
			@Override
			public void onNoExiterProvide() {
			}
		});
	}

	/**
	 * Stores the receiver and callback names, then initializes the channel once; the work is
	 * posted to the UI thread, so this returns true before any of it has run.
	 */
	public static boolean Init(String gameobject, String callback) {

		
		Log.i("SDK Channal -------> " , IUtils.getChannelId(UnityPlayer.currentActivity));
		
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				Log.i(TAG, "Init");
				receiver = gameobject;
				// Example: "OnInit,OnLogin,OnLogout" gives length 3, so the init, login and logout
				// callbacks are set and the other five become empty; String.split also drops
				// trailing empty pieces, so "a,b,," counts as length 2.
				String[] _callbacks = callback.split(",");
				int length = _callbacks.length;
				initCallback = length > 0 ? _callbacks[0] : "";
				loginCallback = length > 1 ? _callbacks[1] : "";
				logoutCallback = length > 2 ? _callbacks[2] : "";
				reloginCallback = length > 3 ? _callbacks[3] : "";
				payCallback = length > 4 ? _callbacks[4] : "";
				exitCallback = length > 5 ? _callbacks[5] : "";
				adultCallback = length > 6 ? _callbacks[6] : "";
				realNameCallback = length > 7 ? _callbacks[7] : "";
				isLogin = false;
				// A prior success (initResult 1) only replays the success reply; otherwise
				// PrevInit asks the channel again, including after an earlier failure, since a
				// failure never changes initResult.
				if (initResult <= 0) {
					PrevInit();
				} else {
					UnityPlayer.UnitySendMessage(receiver, initCallback, "0");
				}
			}
		});
		return true;
	}
	
	/**
	 * Maps each char c to ~c ^ key, cut to 16 bits; an empty string gives an empty result. Because
	 * ~(c ^ key) equals ~c ^ key, Decrypt gives the same result, and either method applied twice
	 * with the same key restores the text. Both are instance methods, unlike the rest of the
	 * class.
	 */
	public String Encrypt(String text, int key) {
		if (!text.isEmpty()) {
			int length = text.length();
			char[] chars = new char[length];
			for (int index = 0; index < length; index++) {
				chars[index] = (char) (~text.charAt(index) ^ key);
			}
			return new String(chars);
		}
		return "";
	}

	/**
	 * Same mapping as Encrypt, written with the negation outside the XOR.
	 */
	public String Decrypt(String text, int key) {
		if (!text.isEmpty()) {
			int length = text.length();
			char[] chars = new char[length];
			for (int index = 0; index < length; index++) {
				chars[index] = (char) ~(text.charAt(index) ^ key);
			}
			return new String(chars);
		}
		return "";
	}
	
	/**
	 * Only logs on the UI thread; no account switch is started here.
	 */
	public static void ShowAccountCenter() {

		// 切换账号请求
		// 接入1sdk时 不想在游戏内时就切换的可以不用在本方法内添加调用代码
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				Log.i(TAG, "ShowAccountCenter");
			}
		});
	}

	/**
	 * Runs the full Login flow again, so param must be the verification URL that Login expects.
	 */
	public static void ReLogin(String param) {
		Login(param);
	}

	/**
	 * Registers a fresh login listener before each login request, so the url from the latest call
	 * is the one used for verification; returns true before the UI-thread work runs.
	 */
	public static boolean Login(final String url) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				
				Log.i(TAG, "isLogin  " + isLogin);
				
				SFOnlineHelper.setLoginListener(UnityPlayer.currentActivity, new SFOnlineLoginListener() {

					@Override
					public void onLogout(Object extension) {
						// Logout always reports "0" to logoutCallback.
						Log.i(TAG, "isLogin  " + "登出回调");
						//登出回调
						UnityPlayer.UnitySendMessage(receiver, logoutCallback, "0");
					}
					
					@Override
					public void onLoginSuccess(SFOnlineUser user, Object extension) {
						Log.i(TAG, "isLogin success:  " + extension.toString());
						// Success is not reported here; LoginCheck sends the login reply once the
						// server has answered.
						LoginCheck(user, url);	
					}
					
					@Override
					public void onLoginFailed(String message, Object extension) {
						// Failure replies take the form "1,<message>".
						String errorMsg = "1," + message;
						UnityPlayer.UnitySendMessage(receiver, loginCallback, errorMsg);
					}
				});
				
				SFOnlineHelper.login(UnityPlayer.currentActivity, "Login");
			}
		});
		return true;
	}
	
	/**
	 * Sends the user's product code, channel id, channel user id and token to urlTemp and reports
	 * to loginCallback: "0,<channelUserId>,<channelId>" when the body equals "0" (case ignored),
	 * "1,未登录" for any other body, or "1,<exception>" if anything throws. The request runs on a new
	 * thread because Android rejects network I/O on the main thread, so the reply is also sent
	 * from that thread.
	 */
	public static void LoginCheck(final SFOnlineUser user,final String urlTemp){
			Log.e("mjws", "LoginCheck user:"+user.toString());
		    new Thread(new Runnable() {  
		        public void run() {  
		        	try{
						// urlTemp should carry no query string of its own, because the generated
						// part starts with "?".
						String url=urlTemp+createLoginURL(user);
						if (null==url) {
							return;
						}
						// 查询参数含有会话令牌，不写入日志
						Log.e("mjws", "LoginCheck url--------->:"+urlTemp);
						String result=executeHttpGet(url);
						Log.e("ganga", "LoginCheck result:"+result);
						// A null result means the request failed inside executeHttpGet, and it is
						// reported as not logged in.
						if (null!=result&&result.equalsIgnoreCase("0")) {
							String infoTemp="0,"+user.getChannelUserId()+","+user.getChannelId();
							UnityPlayer.UnitySendMessage(receiver, loginCallback, infoTemp);
						}
						else{
		        			Log.e("mjws", "LoginCheck user:"+"未登录");
		        			UnityPlayer.UnitySendMessage(receiver, loginCallback, "1,未登录");
						}
		        	}catch(Exception e){
	        			Log.e("mjws", "LoginCheck ERROR:"+e.toString());
	        			UnityPlayer.UnitySendMessage(receiver, loginCallback, "1,"+e.toString());
		        	}
		         }  
		     }).start();  
	}
	
    /**
     * Builds "?app=...&sdk=...&uin=...&sess=..." with each value URL-encoded as UTF-8; for example
     * a channel user id "a b&c" becomes "a+b%26c".
     */
    private static String createLoginURL(SFOnlineUser sfuser) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        builder.append("?app=");
        builder.append(URLEncoder.encode(sfuser.getProductCode(), "utf-8"));
        builder.append("&sdk=");
        builder.append(URLEncoder.encode(sfuser.getChannelId(), "utf-8"));
        builder.append("&uin=");
        builder.append(URLEncoder.encode(sfuser.getChannelUserId(), "utf-8"));
        builder.append("&sess=");
        builder.append(URLEncoder.encode(sfuser.getToken(), "utf-8"));
        return builder.toString();
    }
	
    /**
     * Returns the whole response body with the line breaks removed, since lines are joined
     * directly ("0\n" yields "0"). It returns null when any exception occurs, including a read
     * that stalls past the 5-second timeout. The reader decodes with the platform default charset.
     */
    public static String executeHttpGet(String urlStr) {
        URL url = null;
        HttpURLConnection urlConn = null;
        InputStreamReader in = null;
        String res = null;
        try {
            url = new URL(urlStr);
            urlConn = (HttpURLConnection) url.openConnection();
            urlConn.setReadTimeout(5000);// 设置读取超时的时间，期限是5秒
            in = new InputStreamReader(urlConn.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(in);
            StringBuffer strBuffer = new StringBuffer();
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                strBuffer.append(line);
            }
            res = strBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not reading succeeded: the connection is disconnected first, then
            // the reader is closed.
            if (urlConn != null) {
                urlConn.disconnect();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }
    
	/**
	 * Hands the order to the channel on the UI thread and returns true at once; the result arrives
	 * later at payCallback as "0,<message>" on success or "1,<message>" on failure.
	 */
	public static boolean Pay(final int unitPrice, final String unitName, final int count, final String callBackInfo,
			final String payUrl) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
	        public void run() {
	        	  SFOnlineHelper.pay(UnityPlayer.currentActivity,unitPrice,unitName,count,callBackInfo,payUrl,new SFOnlinePayResultListener() {
	  					@Override
	  					public void onSuccess(String message) {
	  						Log.e("mjws", "pay 成功:"+message);
	  			        	String payInfoTemp="0,"+message;		
		    				
	  						UnityPlayer.UnitySendMessage(receiver, payCallback, payInfoTemp);
	  					}
	  					@Override
		  				public void onFailed(String message) {
	  						Log.e("mjws", "pay 失败:"+message);
		  					String payInfoTemp="1,"+message;		
				    				
		  					UnityPlayer.UnitySendMessage(receiver, payCallback, payInfoTemp);
		  				}
	  					
	  					@Override
	  					public void onOderNo(String orderNO)
	  					{
	  						// The order number is only logged; Unity is not told of it.
	  						Log.e("mjws", "pay 订单号:"+orderNO);
	  					}
	  				});
	         }  
	     });

		return true;
	}

	public static void OpenGmPage(final String roleId, final String roleName, final String roleLv) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}
	
	
	/**
	 * Starts channel initialization. "success" sets initResult and replies "0", "fail" shows a
	 * toast and replies "1", and any other state sends nothing. Init calls it after it has set
	 * receiver and initCallback.
	 */
	public static void PrevInit() {
		Log.i(TAG, "PrevInit");
		SFOnlineHelper.onCreate(UnityPlayer.currentActivity, new SFOnlineInitListener() {
			@Override
			public void onResponse(String state, final String errorMsg) {
				if (state.equalsIgnoreCase("success")) {
					initResult = 1;
					UnityPlayer.UnitySendMessage(receiver, initCallback, "0");
				} else if (state.equalsIgnoreCase("fail")) {
					Toast.makeText(UnityPlayer.currentActivity, "初始化失败", Toast.LENGTH_SHORT).show();
					UnityPlayer.UnitySendMessage(receiver, initCallback, "1");
				}
			}
		});
	}
	
	/**
	 * Starts the channel's exit flow and returns true before it finishes; exitCallback gets "0"
	 * when isExit is true and "1" otherwise, while onNoExiterProvide sends nothing to Unity.
	 */
	public static boolean ShowExitView() {
	
		Log.i(TAG, "begin dispose");
		SFOnlineHelper.exit(UnityPlayer.currentActivity, new SFOnlineExitListener() {
			
			@Override
			public void onSDKExit(boolean isExit) {
				if (isExit) {
					Log.i(TAG, "begin dispose -------> true");
					UnityPlayer.UnitySendMessage(receiver, exitCallback, "0");
				} else {
					Log.i(TAG, "begin dispose -------> false");
					UnityPlayer.UnitySendMessage(receiver, exitCallback, "1");
				}
			}
			
			@Override
			public void onNoExiterProvide() {
			}
		});
		return true;
	}

	
	public static void onStop() {
		
		// Passes the current Unity activity to the channel's stop handler.
		SFOnlineHelper.onStop(UnityPlayer.currentActivity);
	}

	private static String WarpServerSN(String serverSN) {
	
		return "";
	}
	
	
	/**
	 * Forwards role data; the helper takes the role fields before the zone fields, the reverse of
	 * this method's parameter order.
	 */
	public static void CreatNewRole(String zoneId, String zoneName, String roleId,
			String roleName, String roleLevel) {
		Log.i(TAG, "通用sdk 创建角色  提交数据");
		SFOnlineHelper.setRoleData(UnityPlayer.currentActivity, roleId, roleName, roleLevel, zoneId,
				zoneName);
	}
	
	
	/**
	 * 提交角色信息接口
	 * 
	 * @param dataType
	 *            数据类型
	 * @param roleId
	 *            角色ID
	 * @param roleName
	 *            角色名
	 * @param roleLevel
	 *            角色等级
	 * @param zoneId
	 *            区服ID
	 * @param zoneName
	 *            区服名称
	 * @param balance
	 *            游戏币余额
	 * @param vip
	 *            VIP等级
	 * @param partyName
	 *            所属公会名
	 * @param roleCTime
	 *            角色创建时间
	 * @param roleLevelMTime
	 *            角色最后一次升级时间
	 */
	public static void setData(final String dataType, String roleId, String roleName,
			String roleLevel, String zoneId, String zoneName, String balance, String vip,
			String partyName, String roleCTime, String roleLevelMTime) {
		Log.i(TAG, "UC 专用角色数据对接接口");
		// All values go in as strings, and the JSON text, not the object, is handed to setData
		// together with dataType.
		JSONObject json = new JSONObject();
		try {
			json.put("roleId", roleId);
			json.put("roleName", roleName);
			json.put("roleLevel", roleLevel);
			json.put("zoneId", zoneId);
			json.put("zoneName", zoneName);
			json.put("balance", balance);
			json.put("vip", vip);
			json.put("partyName", partyName);
			json.put("roleCTime", roleCTime);
			json.put("roleLevelMTime", roleLevelMTime);
		} catch (JSONException e) {
			// If a put fails, the fields added before it are still sent below.
			Log.i(TAG + " error: ", "UC 专用角色数据对接接口 " + e.getStackTrace());
			e.printStackTrace();
		}

		SFOnlineHelper.setData(UnityPlayer.currentActivity, dataType, json.toString());

	}

	public static void ShareToFeed() {

	}

	public static void CheckBindPhone() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}
}
