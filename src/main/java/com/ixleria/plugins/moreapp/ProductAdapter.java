/*
 * Adapts a list of ProductInfo to a grid. getView reuses a recycled ProductItemView when the grid
 * offers one, otherwise it builds a new one, and then binds the product at that position. Item ids
 * are the positions, so they shift when the list changes.
 */
package com.ixleria.plugins.moreapp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 商品栏 GridView 的适配器：每个商品一个 ProductItemView
 */
public class ProductAdapter extends BaseAdapter {

	Activity context;
	List<ProductInfo> productInfos;

	/**
	 * @param datatype 数据来源（3 为服务器的数据）；每种来源的商品显示相同
	 */
	public ProductAdapter(Activity context, List<ProductInfo> productInfos, int datatype) {
		this.context = context;
		this.productInfos = productInfos;
	}

	@Override
	public int getCount() {
		return productInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return productInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductItemView item = convertView == null ? new ProductItemView(context) : (ProductItemView) convertView;
		item.setProductImage(productInfos.get(position));
		return item;
	}
}
