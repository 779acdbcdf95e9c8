/*
 * Classes the active network into a small number and reports whether any network is connected.
 */
package com.ixleria.plugins.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetWorkUtils {

	/**
	 * 当前网络类型
	 *
	 * @return 0 无网络，1 2G，2 3G，3 4G，4 wifi
	 */
	public static int getNetWorkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network, or one that is not connected, counts as none.
		if (info == null || !info.isConnected()) {
			return 0;
		}
		// Wifi is decided before the subtype is read.
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 4;
		}
		// Example: EDGE gives 1, LTE gives 3, and UMTS or any subtype not listed gives 2.
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return 1;
		case TelephonyManager.NETWORK_TYPE_LTE:
			return 3;
		default:
			return 2;
		}
	}

	/**
	 * 是否有可用的网络
	 */
	public static boolean theNetIsOK(Context context) {
		return getNetWorkType(context) != 0;
	}
}
