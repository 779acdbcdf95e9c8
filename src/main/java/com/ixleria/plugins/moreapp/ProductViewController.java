/*
 * Fetches the product bars for MoreActivity and rebuilds ProductTable from them. makeProduct posts
 * to PRODUCT_URL on a worker thread with this object as the delegate, then sends MSG_SHOW_PRODUCT
 * to morehandler. withReceiver swaps in new bars only when the whole response parses. After a
 * failure, showProducts draws the previous bars again, or nothing on the first call.
 */
package com.ixleria.plugins.moreapp;

import com.ixleria.plugins.util.Common;
import com.ixleria.plugins.util.CustomerHttpClient;
import com.ixleria.plugins.util.LOG;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品区的控制：从服务器取商品栏，每栏一个 ProductBarView
 */
public class ProductViewController implements CustomerHttpClient.CustomerHTTPDelegate {

	MoreActivity context;

	/** 商品栏名与其商品，按服务器给出的顺序 */
	Map<String, List<ProductInfo>> bars = new LinkedHashMap<String, List<ProductInfo>>();

	public ProductViewController(MoreActivity context) {
		this.context = context;
	}

	/**
	 * 取商品栏，完成后（失败时保留已有的商品栏）发 MSG_SHOW_PRODUCT
	 */
	public void makeProduct() {
		new Thread() {
			public void run() {
				CustomerHttpClient httpClient = new CustomerHttpClient();
				httpClient.setDelegate(ProductViewController.this);
				httpClient.post(Common.PRODUCT_URL, new BasicNameValuePair("app_id", Common.APP_ID));
				// This message is sent after post returns, whether or not the request worked.
				context.morehandler.sendEmptyMessage(MoreActivity.MoreHandler.MSG_SHOW_PRODUCT);
			}
		}.start();
	}

	@Override
	public void withReceiver(String data) {
		try {
			JSONArray array = new JSONObject(data).getJSONArray("bars");
			// The new bars are built aside and assigned only at the end. A bar name repeated in
			// the response keeps its first position but takes the later products, and a missing
			// name becomes the empty key.
			Map<String, List<ProductInfo>> newBars = new LinkedHashMap<String, List<ProductInfo>>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject bar = array.getJSONObject(i);
				JSONArray products = bar.getJSONArray("products");
				List<ProductInfo> infos = new ArrayList<ProductInfo>();
				for (int j = 0; j < products.length(); j++) {
					infos.add(new ProductInfo(products.getJSONObject(j)));
				}
				newBars.put(bar.optString("name"), infos);
			}
			bars = newBars;
		} catch (Exception e) {
			LOG.e(ProductViewController.class, "product data:" + e);
		}
	}

	@Override
	public void withError(String error) {
		LOG.e(ProductViewController.class, "product error:" + error);
	}

	/**
	 * 以当前的商品栏替换 ProductTable 中的内容
	 */
	public void showProducts() {
		context.ProductTable.removeAllViews();
		for (Map.Entry<String, List<ProductInfo>> bar : bars.entrySet()) {
			ProductBarView barView = new ProductBarView(context);
			// Passed as type 3, the server data source.
			barView.show(bar.getKey(), bar.getValue(), 3);
			context.ProductTable.addView(barView);
		}
	}
}
