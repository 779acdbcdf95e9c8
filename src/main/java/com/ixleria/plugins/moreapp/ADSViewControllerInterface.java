/*
 * Base for the ad area of MoreActivity; the constructor casts the given activity to MoreActivity.
 * makeADS clears ADStable and shows placeholders and then the cached ads through the subclass
 * hooks. It then fetches the ad list from the server on a worker thread, with this object as the
 * HTTP delegate. A fully parsed response replaces adsinfos and sends MSG_SHOW_ADS to the
 * activity's morehandler. showADS, implemented per orientation, draws these ads and can store them
 * with saveADSInfo.
 */
package com.ixleria.plugins.moreapp;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.ixleria.plugins.util.Common;
import com.ixleria.plugins.util.CustomerHttpClient;
import com.ixleria.plugins.util.LOG;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 广告区的控制：先显示占位与数据库缓存的广告，再显示从服务器取得的广告并缓存。
 * 竖屏为 ADSViewControllerPort，横屏为 ADSViewControllerLand。
 */
public abstract class ADSViewControllerInterface implements CustomerHttpClient.CustomerHTTPDelegate {

	public MoreActivity context;
	public List<ADSinfo> adsinfos = new ArrayList<ADSinfo>();
	public ADSDBControl adsdbControl;

	public ADSViewControllerInterface(Activity context) {
		this.context = (MoreActivity) context;
		adsdbControl = new ADSDBControl(context);
	}

	/** 显示占位广告 */
	protected abstract void addDefaultADS();

	/** 显示数据库缓存的广告 */
	protected abstract void addDBADS();

	/** 显示 adsinfos 中从服务器取得的广告 */
	public abstract void showADS();

	/**
	 * 生成广告区；刷新时先清除已有的广告，服务器的广告到达后发 MSG_SHOW_ADS
	 */
	public void makeADS() {
		context.ADStable.removeAllViews();
		// A fresh list lets the hooks start from nothing: addDefaultADS appends placeholders to
		// it, and addDBADS may replace it.
		adsinfos = new ArrayList<ADSinfo>();
		addDefaultADS();
		addDBADS();
		new Thread() {
			public void run() {
				CustomerHttpClient httpClient = new CustomerHttpClient();
				httpClient.setDelegate(ADSViewControllerInterface.this);
				httpClient.post(Common.ADS_URL, new BasicNameValuePair("app_id", Common.APP_ID));
			}
		}.start();
	}

	@Override
	public void withReceiver(String data) {
		try {
			JSONArray ads = new JSONObject(data).getJSONArray("ads");
			// Ads are gathered in a local list first. A malformed entry therefore leaves adsinfos
			// unchanged, sends no message, and is only logged.
			List<ADSinfo> infos = new ArrayList<ADSinfo>();
			for (int i = 0; i < ads.length(); i++) {
				infos.add(new ADSinfo(ads.getJSONObject(i)));
			}
			adsinfos = infos;
			context.morehandler.sendEmptyMessage(MoreActivity.MoreHandler.MSG_SHOW_ADS);
		} catch (Exception e) {
			LOG.e(ADSViewControllerInterface.class, "ads data:" + e);
		}
	}

	@Override
	public void withError(String error) {
		LOG.e(ADSViewControllerInterface.class, "ads error:" + error);
	}

	/**
	 * 以 adsinfos 替换数据库中缓存的广告
	 */
	protected void saveADSInfo() {
		SQLiteDatabase db = adsdbControl.getWritableDatabase();
		db.beginTransaction();
		try {
			// The delete and the inserts run in one transaction. If any step throws,
			// setTransactionSuccessful is skipped, endTransaction rolls back, and the old cache
			// survives.
			db.delete("donutgameadslist", null, null);
			for (ADSinfo info : adsinfos) {
				ContentValues values = new ContentValues();
				values.put("id", info.id);
				values.put("name", info.name);
				values.put("description", info.description);
				values.put("image_path", info.image_path);
				values.put("advertiseimage_path", info.advertiseimage_path);
				values.put("hrefUrl", info.hrefUrl);
				values.put("time_stamp", info.time_stamp);
				// Stored as JSON array text, for example {"a","b"} becomes ["a","b"], which
				// ADSDBControl.query parses back.
				values.put("package_name", new JSONArray(Arrays.asList(info.package_name)).toString());
				db.insert("donutgameadslist", null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			adsdbControl.close();
		}
	}
}
