/*
 * Portrait controller that shows ads as pages in a ViewPager, with a row of dot indicators, inside
 * the activity's ADStable container. addDefaultADS, addDBADS and showADS each build this
 * structure: from four blank ADSinfo entries, from rows of the "donutgameadslist" table, or from
 * the current adsinfos list, which showADS then saves. Each splits adsinfos into pages of
 * ONE_PAGE_NUMBER items and builds one ADSPageItemView and one dot per page. It then gives the
 * pages to an ADSPagerAdapter, and MyPageChangeListener keeps the selected page's dot highlighted.
 */
package com.ixleria.plugins.moreapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixleria.plugins.R;
import com.ixleria.plugins.util.LOG;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ADSViewControllerPort extends ADSViewControllerInterface{
	
	LayoutInflater inflater;
	public ViewPager viewPager;
	public ViewGroup dotGroup;
	public ArrayList<View> pageList;
	/**
	 * Ads per page, shared by every instance because the field is static and non-final; at 1 each
	 * ad gets its own page and dot.
	 */
	public static int ONE_PAGE_NUMBER=1;
	
	/**
	 * Page count set by each build method, which uses it for the number of dots and of page views
	 * alike.
	 */
	int pageNumber;
	
	public ADSViewControllerPort( Activity context) {
		super(context);
		inflater = context.getLayoutInflater();
	}
	@Override
	protected void addDefaultADS()
	{
		// Unlike addDBADS and showADS, this adds the layout without first removing ADStable's
		// existing children.
		LinearLayout ads_layout = (LinearLayout)inflater.inflate(R.layout.ads_layout, null);
		viewPager =  (ViewPager)ads_layout.findViewById(R.id.adspage_viewPager);
		dotGroup =  (ViewGroup)ads_layout.findViewById(R.id.adspage_viewGroup);
		context.ADStable.addView(ads_layout);
		pageList = new ArrayList<View>();
		// Four blank entries are appended to whatever adsinfos already holds.
		for (int i = 0; i < 4; i++) {
			adsinfos.add(new ADSinfo());
		}
		if(adsinfos.size()>0)
			this.pageNumber =(int) Math.ceil(adsinfos.size()/this.ONE_PAGE_NUMBER);
		
		LOG.d(ADSViewControllerPort.class, "this.pageNumber:"+this.pageNumber);
		// 添加ViewPager当前页小圆点 
		for(int i=0; i<this.pageNumber; i++){  
			// Each dot is 20 by 20 pixels, and dot 0 starts selected because the pager opens on
			// page 0.
			ImageView dot = new ImageView(context);  
		    dot.setLayoutParams(new ViewGroup.LayoutParams(20, 20));  
		    dot.setPadding(10,10,10,10);
		    if(i==0){  
		    	dot.setBackgroundResource(R.drawable.icon_page_selected);  
		    }else{  
		    	dot.setBackgroundResource(R.drawable.icon_page_unselected); 
		    }  
		    dotGroup.addView(dot);  
		}  
		List<ADSinfo> tempinfos;
		ADSPageItemView pageViewItem;
		for (int i = 0; i < this.pageNumber; i++) {
			pageViewItem = new ADSPageItemView(context);
			// Page i covers [i*N, i*N+N), with end clamped to the list size so the last page may
			// be shorter; with N=1, page 2 gets subList(2,3), a view backed by adsinfos.
			int start = i*this.ONE_PAGE_NUMBER;
			int end = i*this.ONE_PAGE_NUMBER+this.ONE_PAGE_NUMBER;;
			if(end >= adsinfos.size()){
				end = adsinfos.size();
			}
			pageList.add(pageViewItem);
			tempinfos = adsinfos.subList(start, end);
			// The second argument of show differs by caller: 1 here, 2 in addDBADS and 3 in
			// showADS.
			pageViewItem.show(tempinfos,1);
		}
		// The listener keeps the dots in step with swipes; it depends on there being exactly as
		// many dots as pages.
		viewPager.setAdapter(new ADSPagerAdapter(context, pageList)); 
		viewPager.setOnPageChangeListener(new MyPageChangeListener());  
	}
	@Override
	protected void addDBADS(){
		LOG.d(ADSViewControllerPort.class, "addDBADS()");
		List<Object> tempadsinfos = adsdbControl.query("donutgameadslist", null);
		if(tempadsinfos == null || tempadsinfos.size()==0)
			return;
		context.ADStable.removeAllViews();
		LinearLayout ads_layout = (LinearLayout)inflater.inflate(R.layout.ads_layout, null);
		viewPager =  (ViewPager)ads_layout.findViewById(R.id.adspage_viewPager);
		dotGroup =  (ViewGroup)ads_layout.findViewById(R.id.adspage_viewGroup);
		context.ADStable.addView(ads_layout);
		pageList = new ArrayList<View>();
		adsinfos = new ArrayList<ADSinfo>();
		// Computed from the row count, which equals adsinfos' size once the copy below finishes.
		this.pageNumber =(int) Math.ceil(tempadsinfos.size()/this.ONE_PAGE_NUMBER);
		// Prints the row count and every ad name to standard output.
		System.out.println(tempadsinfos.size());
		for (Object object : tempadsinfos) {
			ADSinfo info = (ADSinfo)object;
			System.out.println(info.getName());
		}
		for (int i = 0; i < tempadsinfos.size(); i++) {
			adsinfos.add((ADSinfo)tempadsinfos.get(i));
		}
		LOG.d(ADSViewControllerPort.class, "this.pageNumber:"+this.pageNumber);
		// 添加ViewPager当前页小圆点 
		for(int i=0; i<this.pageNumber; i++){  
			ImageView dot = new ImageView(context);  
		    dot.setLayoutParams(new ViewGroup.LayoutParams(20, 20));  
		    dot.setPadding(10,10,10,10);
		    if(i==0){  
		    	dot.setBackgroundResource(R.drawable.icon_page_selected);  
		    }else{  
		    	dot.setBackgroundResource(R.drawable.icon_page_unselected); 
		    }  
		    dotGroup.addView(dot);  
		}  
		List<ADSinfo> tempinfos;
		ADSPageItemView pageViewItem;
		for (int i = 0; i < this.pageNumber; i++) {
			pageViewItem = new ADSPageItemView(context);
			int start = i*this.ONE_PAGE_NUMBER;
			int end = i*this.ONE_PAGE_NUMBER+this.ONE_PAGE_NUMBER;;
			if(end >= adsinfos.size()){
				end = adsinfos.size();
			}
			LOG.d(ADSViewControllerPort.class, "start:end"+start+":"+end);
			pageList.add(pageViewItem);
			tempinfos = adsinfos.subList(start, end);
			pageViewItem.show(tempinfos,2);
		}
		viewPager.setAdapter(new ADSPagerAdapter(context, pageList)); 
		viewPager.setOnPageChangeListener(new MyPageChangeListener());  
	}
	@Override
	public void showADS(){
		// Returns early when there is nothing to show, leaving ADStable untouched and saving
		// nothing.
		if(this.adsinfos.size()==0)
			return;
		context.ADStable.removeAllViews();
		LinearLayout ads_layout = (LinearLayout)inflater.inflate(R.layout.ads_layout, null);
		viewPager =  (ViewPager)ads_layout.findViewById(R.id.adspage_viewPager);
		dotGroup =  (ViewGroup)ads_layout.findViewById(R.id.adspage_viewGroup);
		context.ADStable.addView(ads_layout);
		pageList = new ArrayList<View>();
		this.pageNumber =(int) Math.ceil(adsinfos.size()/this.ONE_PAGE_NUMBER);
		// 添加ViewPager当前页小圆点 
		LOG.d(ADSViewControllerPort.class, "showADS this.pageNumber:"+this.pageNumber);
		for(int i=0; i<this.pageNumber; i++){  
			ImageView dot = new ImageView(context);  
		    dot.setLayoutParams(new ViewGroup.LayoutParams(20, 20));  
		    dot.setPadding(10,10,10,10);
		    if(i==0){  
		    	dot.setBackgroundResource(R.drawable.icon_page_selected);  
		    }else{  
		    	dot.setBackgroundResource(R.drawable.icon_page_unselected); 
		    }  
		    dotGroup.addView(dot);  
		}  
		List<ADSinfo> tempinfos;
		ADSPageItemView pageViewItem;
		for (int i = 0; i < this.pageNumber; i++) {
			pageViewItem = new ADSPageItemView(context);
			int start = i*this.ONE_PAGE_NUMBER;
			int end = i*this.ONE_PAGE_NUMBER+this.ONE_PAGE_NUMBER;;
			if(end >= adsinfos.size()){
				end = adsinfos.size();
			}
			pageList.add(pageViewItem);
			tempinfos = adsinfos.subList(start, end);
			pageViewItem.show(tempinfos,3);
		}
		
		viewPager.setAdapter(new ADSPagerAdapter(context, pageList)); 
		viewPager.setOnPageChangeListener(new MyPageChangeListener());  
		// Runs only after the pager and dots have been rebuilt from the current adsinfos.
		this.saveADSInfo();
		
	}
	class MyPageChangeListener implements ViewPager.OnPageChangeListener{  
        @Override  
        public void onPageScrollStateChanged(int state) {  
        }  
        @Override  
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {  
        }  
        @Override  
        public void onPageSelected(int index) { 
            //循环设置当前页的标记图  
        	for(int i=0; i < dotGroup.getChildCount(); i++){
        		dotGroup.getChildAt(index).setBackgroundResource(R.drawable.icon_page_selected);
        		if(index != i){
        			dotGroup.getChildAt(i).setBackgroundResource(R.drawable.icon_page_unselected);
        		}
        	}  
        } 
	}  
}
