/*
 * Pages a ViewPager over a fixed list of ready-made views. Each page view is its own key:
 * instantiateItem adds the view at that position to the container and returns it, isViewFromObject
 * compares by identity, and destroyItem removes it again. The same views are reused as pages come
 * and go.
 */
package com.ixleria.plugins.moreapp;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 广告 ViewPager 的适配器，每页一个 View
 */
public class ADSPagerAdapter extends PagerAdapter {

	ArrayList<View> pageList;

	public ADSPagerAdapter(Context context, ArrayList<View> pageList) {
		this.pageList = pageList;
	}

	@Override
	public int getCount() {
		return pageList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pageList.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
