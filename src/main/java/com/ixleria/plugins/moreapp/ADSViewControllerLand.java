/*
 * Shows the current adsinfos as a single ADSPageItemView row in ADStable. Each stage of makeADS
 * replaces that row: first four blank placeholders, then the cached ads if the cache has any, then
 * the server's ads, which also become the new cache.
 */
package com.ixleria.plugins.moreapp;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 横屏的广告区：广告排成一行，放在可横向滚动的 ADStable 中
 */
public class ADSViewControllerLand extends ADSViewControllerInterface {

	public ADSViewControllerLand(Activity context) {
		super(context);
	}

	@Override
	protected void addDefaultADS() {
		for (int i = 0; i < 4; i++) {
			adsinfos.add(new ADSinfo());
		}
		showRow(1);
	}

	@Override
	protected void addDBADS() {
		List<Object> tempadsinfos = adsdbControl.query("donutgameadslist", null);
		if (tempadsinfos.size() == 0)
			return;
		adsinfos = new ArrayList<ADSinfo>();
		for (Object object : tempadsinfos) {
			adsinfos.add((ADSinfo) object);
		}
		showRow(2);
	}

	@Override
	public void showADS() {
		// An empty server list keeps the row on screen and leaves the old cache as it is.
		if (adsinfos.size() == 0)
			return;
		showRow(3);
		saveADSInfo();
	}

	/**
	 * 以 adsinfos 替换 ADStable 中的广告行
	 */
	private void showRow(int type) {
		context.ADStable.removeAllViews();
		ADSPageItemView row = new ADSPageItemView(context);
		row.show(adsinfos, type);
		context.ADStable.addView(row);
	}
}
