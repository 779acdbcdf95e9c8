/*
 * Fills a horizontal row with one ADSItemView per ad, clearing the previous items first, so each
 * call to show replaces the whole row.
 */
package com.ixleria.plugins.moreapp;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 广告页：一行 ADSItemView
 */
public class ADSPageItemView extends LinearLayout {

	public ADSPageItemView(Context context) {
		super(context);
	}

	/**
	 * @param type 1 占位（不设置广告，不响应点击），2 数据库缓存的广告，3 服务器的广告
	 */
	public void show(List<ADSinfo> infos, int type) {
		removeAllViews();
		for (ADSinfo info : infos) {
			ADSItemView item = new ADSItemView(getContext());
			if (type != 1) {
				item.setADS(info);
			}
			addView(item);
		}
	}
}
