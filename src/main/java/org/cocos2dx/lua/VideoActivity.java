/*
 * Plays a bundled video full screen and closes when playback finishes; if playback fails, it
 * closes and starts AppActivity instead.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager.LayoutParams;

public class VideoActivity extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The full-screen flag hides the status bar, so the video fills the whole window.
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		CustomVideoView videoView = new CustomVideoView(this);
		setContentView(videoView);
		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131034112"));
		videoView.start();
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// 播放失败时直接进入主界面
		finish();
		Intent intent = new Intent();
        intent.setClass(this, AppActivity.class);
        startActivity(intent);
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion.
		return true;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		// On normal completion this activity only closes and starts nothing else.
		finish();
	}

}
