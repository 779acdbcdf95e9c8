/*
 * Main game activity. On a fresh start it opens VideoActivity, and it finishes itself when
 * MSG_EXIT_APP arrives through a static handler that other code reaches via sendMSG_Exitapp.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 游戏的主界面。cocos2d-x 引擎与 Lua 脚本不在本工程中；这里启动片头视频，并按消息退出应用。
 */
public class AppActivity extends Activity {

	private static final int MSG_EXIT_APP = 1;

	private static Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == MSG_EXIT_APP) {
					finish();
				}
			}
		};
		// 首次启动时播放片头视频
		if (savedInstanceState == null) {
			// Skipped when the activity is recreated with saved state, so the video plays once per
			// fresh start.
			startActivity(new Intent(this, VideoActivity.class));
		}
	}

	/**
	 * 退出应用，由 ComtonDialog 的确认按钮调用
	 */
	public static void sendMSG_Exitapp() {
		// handler is assigned in onCreate, so this needs an activity created first, and it reaches
		// the most recently created one.
		handler.sendEmptyMessage(MSG_EXIT_APP);
	}
}
