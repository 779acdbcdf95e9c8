/*
 * Holds one ad, built either empty, as used for placeholders, or from a server JSON object. Its
 * strings helper is shared with ProductInfo and ADSDBControl.
 */
package com.ixleria.plugins.moreapp;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一条广告；没有的字段为空串，没有包名时为空数组
 */
public class ADSinfo {

	public String id = "";
	public String name = "";
	public String description = "";
	public String image_path = "";
	public String advertiseimage_path = "";
	public String hrefUrl = "";
	public String time_stamp = "";
	public String[] package_name = new String[0];

	public ADSinfo() {
	}

	/**
	 * 由服务器返回的广告 JSON 构造
	 */
	public ADSinfo(JSONObject json) {
		// optString gives an empty string for a missing key, so no field ends up null.
		id = json.optString("id");
		name = json.optString("name");
		description = json.optString("description");
		image_path = json.optString("image_path");
		advertiseimage_path = json.optString("advertiseimage_path");
		hrefUrl = json.optString("hrefUrl");
		time_stamp = json.optString("time_stamp");
		package_name = strings(json.optJSONArray("package_name"));
	}

	public String getName() {
		return name;
	}

	/**
	 * JSON 字符串数组转为 String[]，null 转为空数组
	 */
	static String[] strings(JSONArray array) {
		// Example: ["x","y"] gives {"x","y"}, and a null array gives a zero-length array.
		String[] strings = new String[array == null ? 0 : array.length()];
		for (int i = 0; i < strings.length; i++) {
			strings[i] = array.optString(i);
		}
		return strings;
	}
}
