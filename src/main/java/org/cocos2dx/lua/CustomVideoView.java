/*
 * Sizes the video view to whatever width and height the parent allows, ignoring the video's aspect
 * ratio. An unspecified dimension measures as 0.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.widget.VideoView;

/**
 * 全屏播放的 VideoView：占满父布局给出的大小，不保持视频的宽高比
 */
public class CustomVideoView extends VideoView {

	public CustomVideoView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
	}
}
