/*
 * Counts app downloads by sending the downloaded app's name and the app it came from as "downapp"
 * and "fromapp" parameters to a counting URL on a new background thread. Replies and errors are
 * only logged while the static debug flag is set. init keeps the Context in a static field through
 * a private instance, but postCount reads none of that state and works without init. A separate
 * helper reads the Wi-Fi MAC address.
 */
package com.ixleria.plugins.analyze;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.ixleria.plugins.util.Common;
import com.ixleria.plugins.util.CustomerHttpClient;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressWarnings("unused")
public class DonutAnalyze {

	private static DonutAnalyze donutAnalyze;
	/**
	 * Starts true, so replies and errors are logged until setDebug(false) is called.
	 */
	private static boolean isdebug = true;
	private static Context context;

	public static void init(Context c) {
		donutAnalyze = new DonutAnalyze(c);
	}

	/**
	 * 获取移动设备本地mac地址 需要用户手机打开wifi 并连上无线网
	 * 
	 * @return mac地址，若果是移动网络则返回为null
	 */
	public static String getLocalMacAddress(Context c) {
		
		WifiManager wifi = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}

	private DonutAnalyze(Context c) {
		context = c;
	}

	public void postStart(String name) {

	}

	public void postStop(String name) {

	}

	/**
	 * 打开debug 模式。输出所有的日志信息
	 * 
	 * @param isdebug
	 */
	public static void setDebug(boolean isdebug) {
		DonutAnalyze.isdebug = isdebug;
	}

	public static void postCountUnlock(Context c, String logName,
			String channel) {

	}

	public static void postCountDown(Context c, String logName, String channel) {
		// Logged at error level whatever the debug flag is, and name and channel are joined with
		// no separator between them.
		Log.e("DonutAnalyze", "name: channel:" + logName + channel);
		postCount(logName, channel);
	}

	public static void postCountOpen(Context c, String logName, String channel) {

	}

	/**
	 * Returns at once; each call starts its own thread, and the outcome reaches only the delegate
	 * callbacks below.
	 */
	public static void postCount(final String name, final String channel) {
		new Thread() {
			public void run() {
				// The "" + prefix turns a null name or channel into the text "null" instead of
				// throwing, so the request is still sent.
				NameValuePair pair = new BasicNameValuePair("downapp", "" + name);
				NameValuePair pair1 = new BasicNameValuePair("fromapp", "" + channel);
				CustomerHttpClient httpClient = new CustomerHttpClient();
				httpClient.setDelegate(new CustomerHttpClient.CustomerHTTPDelegate() {

					@Override
					public void withReceiver(String data) {
						if (isdebug) {
							Log.e("DonutAnalyze", "withReceiver get data:"
									+ data);
						}
					}

					@Override
					public void withError(String data) {
						if (isdebug) {
							Log.e("DonutAnalyze", "withError get data:" + data);
						}
					}
				});
				httpClient.get(Common.COUNT_ITEM_URL, pair, pair1);
			}
		}.start();
	}

}
