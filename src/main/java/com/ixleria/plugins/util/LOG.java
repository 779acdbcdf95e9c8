/*
 * Wraps android.util.Log, using the caller's simple class name as the tag; for example,
 * LOG.e(ProductViewController.class, ...) logs under ProductViewController.
 */
package com.ixleria.plugins.util;

import android.util.Log;

/**
 * 日志输出，TAG 取自调用者的类名
 */
public class LOG {

	public static void d(Class<?> cls, String msg) {
		Log.d(cls.getSimpleName(), msg);
	}

	public static void e(Class<?> cls, String msg) {
		Log.e(cls.getSimpleName(), msg);
	}

	public static void i(Class<?> cls, String msg) {
		Log.i(cls.getSimpleName(), msg);
	}
}
