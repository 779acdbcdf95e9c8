/*
 * Caches the ad list in a local SQLite table of text columns, one row per ad. query turns each row
 * back into an ADSinfo, parsing the package_name column from the JSON array text that saveADSInfo
 * writes. It closes the database after every read.
 */
package com.ixleria.plugins.moreapp;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixleria.plugins.util.LOG;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告缓存数据库：表 donutgameadslist 存放最近一次从服务器取得的广告，包名存为 JSON 数组
 */
public class ADSDBControl extends SQLiteOpenHelper {

	public ADSDBControl(Context context) {
		// The database is at version 1 and onUpgrade is empty, so the table is created only once,
		// on the first open.
		super(context, "donutgame.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE donutgameadslist (id TEXT, name TEXT, description TEXT, image_path TEXT,"
				+ " advertiseimage_path TEXT, hrefUrl TEXT, time_stamp TEXT, package_name TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 查询缓存的广告
	 *
	 * @param selection where 子句，null 为全部
	 * @return ADSinfo 列表
	 */
	public List<Object> query(String table, String selection) {
		List<Object> infos = new ArrayList<Object>();
		Cursor cursor = getReadableDatabase().query(table, null, selection, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				ADSinfo info = new ADSinfo();
				info.id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
				info.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
				info.description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
				info.image_path = cursor.getString(cursor.getColumnIndexOrThrow("image_path"));
				info.advertiseimage_path = cursor.getString(cursor.getColumnIndexOrThrow("advertiseimage_path"));
				info.hrefUrl = cursor.getString(cursor.getColumnIndexOrThrow("hrefUrl"));
				info.time_stamp = cursor.getString(cursor.getColumnIndexOrThrow("time_stamp"));
				info.package_name = ADSinfo.strings(new JSONArray(cursor.getString(cursor.getColumnIndexOrThrow("package_name"))));
				infos.add(info);
			}
		} catch (JSONException e) {
			// The catch sits outside the loop. A row whose package_name text is not a JSON array
			// ends the read, and only the rows before it are returned.
			LOG.e(ADSDBControl.class, "query:" + e);
		} finally {
			cursor.close();
			// The helper is closed after every query, so the next getReadableDatabase call reopens
			// the database.
			close();
		}
		return infos;
	}
}
