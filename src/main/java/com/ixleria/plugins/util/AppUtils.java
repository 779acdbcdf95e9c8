/*
 * Checks for and launches other installed apps through the PackageManager.
 */
package com.ixleria.plugins.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class AppUtils {

	/**
	 * 检查手机是否安装了此包名的应用
	 */
	public static boolean checkApkExist(Context context, String packageName) {
		try {
			// A NameNotFoundException means no app has this package, which maps to false.
			context.getPackageManager().getApplicationInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 启动已安装的应用；没有启动界面的应用不启动
	 */
	public static void startAPP(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		// The intent is null when the package is absent or has no launcher activity; then nothing
		// is started.
		if (intent != null) {
			context.startActivity(intent);
		}
	}
}
