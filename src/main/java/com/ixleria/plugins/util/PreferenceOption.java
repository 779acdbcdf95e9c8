/*
 * Reads and writes two kinds of entries in one private SharedPreferences file named by
 * PreferenceName: a boolean under a caller-given key saying whether 3G downloads are allowed, and
 * a long download id under a URL key. Every write commits synchronously before returning.
 */
package com.ixleria.plugins.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <p>
 * Title: PreferenceOption
 * </p>
 */
public class PreferenceOption {

	/**
	 * 设置参数文件类型
	 */
	public final static String PreferenceName = "DonutPlugin";

	/**
	 * 设置保存是否允许3g下载
	 *
	 * @param isAllow
	 *            T/F
	 */
	public static void saveIsALLOW3G(Context context, String allow3gId,
			boolean isAllow) {
		SharedPreferences sp = context.getSharedPreferences(PreferenceName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putBoolean(allow3gId, isAllow);
		ed.commit();
	}

	/**
	 * 获取是否允许3g下载的参数
	 *
	 * @param context
	 * @return T/F
	 */
	public static boolean getIsAllow3G(Context context, String allow3gId) {
		SharedPreferences sp = context.getSharedPreferences(PreferenceName,
				Context.MODE_PRIVATE);
		// An unset key reads as false.
		return sp.getBoolean(allow3gId, false);
	}

	/**
	 * 保存下载url与下载id的对照
	 *
	 * @param context
	 * @param url
	 * @param downloadid
	 */
	public static void saveDownMap(Context context, String url,
			long downloadid) {
		SharedPreferences sp = context.getSharedPreferences(PreferenceName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		// Both kinds share one file, so a URL must not equal a 3G key; reading a key with the
		// other type throws ClassCastException.
		ed.putLong(url, downloadid);
		ed.commit();
	}

	/**
	 * @param context
	 * @param url
	 *            default == -1
	 * @return
	 */
	public static long getDownMap(Context context, String url) {
		SharedPreferences sp = context.getSharedPreferences(PreferenceName,
				Context.MODE_PRIVATE);
		// Returns -1 when no id is stored, including after removeDownId.
		return sp.getLong(url, -1L);
	}

	/**
	 * @param context
	 * @param url
	 */
	public static void removeDownId(Context context, String url) {
		SharedPreferences sp = context.getSharedPreferences(PreferenceName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.remove(url);
		ed.commit();
	}

}
