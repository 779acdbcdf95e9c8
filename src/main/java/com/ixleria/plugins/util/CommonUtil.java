/*
 * Logs the screen size in pixels and the display density at debug level. For example, densityDpi
 * 480 goes with density 3.0, since density is dpi divided by 160.
 */
package com.ixleria.plugins.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class CommonUtil {

	/**
	 * 输出屏幕的宽高与密度
	 */
	public static void showDisPlay(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		LOG.d(CommonUtil.class, "width:" + dm.widthPixels + " height:" + dm.heightPixels
				+ " density:" + dm.density + " densityDpi:" + dm.densityDpi);
	}
}
