/*
 * Stand-in for Umeng's analytics class com.umeng.analytics.MobclickAgent: the Umeng jars that a
 * registry serves lack onEventBegin/onEventEnd. It sends nothing anywhere; each call only logs,
 * under the tag "MobclickAgent", the event that it was given.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void onEventBegin(Context context, String eventId) {
        Log.i(TAG, "onEventBegin " + eventId);
    }

    public static void onEventEnd(Context context, String eventId) {
        Log.i(TAG, "onEventEnd " + eventId);
    }
}
