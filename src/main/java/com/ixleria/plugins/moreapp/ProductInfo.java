/*
 * Holds one product of a product bar, built either empty or from a server JSON object whose keys
 * match the field names.
 */
package com.ixleria.plugins.moreapp;

import org.json.JSONObject;

/**
 * 商品栏中的一个商品；没有的字段为空串，没有包名时为空数组
 */
public class ProductInfo {

	public String id = "";
	public String name = "";
	public String description = "";
	public String href_url = "";
	public String image_path = "";
	public String angle_path = "";
	public String order_no = "";
	public String status = "";
	public String creatime = "";
	public String[] packagename = new String[0];

	public ProductInfo() {
	}

	/**
	 * 由服务器返回的商品 JSON 构造
	 */
	public ProductInfo(JSONObject json) {
		// Missing keys read as empty strings. The package list comes from the "packagename" key,
		// not "package_name" as in ADSinfo, and is empty when that key is absent.
		id = json.optString("id");
		name = json.optString("name");
		description = json.optString("description");
		href_url = json.optString("href_url");
		image_path = json.optString("image_path");
		angle_path = json.optString("angle_path");
		order_no = json.optString("order_no");
		status = json.optString("status");
		creatime = json.optString("creatime");
		packagename = ADSinfo.strings(json.optJSONArray("packagename"));
	}

	public String getName() {
		return name;
	}
}
