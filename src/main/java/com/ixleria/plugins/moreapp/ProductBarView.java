/*
 * Shows one titled row of products as a single-row GridView, one column per item. The grid is made
 * wide enough to hold every item side by side, using MoreActivity's static screenWidth and
 * itemCount.
 */
package com.ixleria.plugins.moreapp;

import android.app.Activity;
import android.content.Context;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleria.plugins.R;

import java.util.List;

public class ProductBarView extends LinearLayout{
	
	 Activity context;
	 public TextView bar_name;
	 public GridView gridview;
	 
	public ProductAdapter listAdapter;
	
	public ProductBarView(Context context) {
		super(context);		
		this.context=(Activity)context;
		this.context.getLayoutInflater().inflate(R.layout.productbar_layout,this);
		
		bar_name=(TextView)findViewById(R.id.product_layout_bar_name);
		gridview=(GridView)findViewById(R.id.product_layout_gridview);
		
	}
	
	public void show(String name,List<ProductInfo> productInfo,int datatype){
		 
		 int size=productInfo.size();
		 int SpaceWidth=20;
		 
		 if(MoreActivity.itemCount==7){
			 
			 SpaceWidth=25;
		 }

		 
		 // Each item takes a column of screenWidth/itemCount plus a gap of screenWidth/SpaceWidth,
		 // and 30 px is added once. For example, on a 720 px portrait screen with 5 items: 5 × (36
		 // + 180) + 30 = 1110.
		 int gridwidth=size*(MoreActivity.screenWidth/SpaceWidth+MoreActivity.screenWidth/MoreActivity.itemCount)+30;
		 int columnwidth=MoreActivity.screenWidth/MoreActivity.itemCount;
		 
		 LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(gridwidth,LayoutParams.MATCH_PARENT);
		 
		 gridview.setLayoutParams(params);
		 gridview.setColumnWidth(columnwidth);
		 gridview.setHorizontalSpacing(MoreActivity.screenWidth/SpaceWidth );
		 gridview.setStretchMode(GridView.NO_STRETCH);
		 gridview.setNumColumns(size);
		 
		 bar_name.setText(name);

        listAdapter = new ProductAdapter(context,productInfo,datatype);
		gridview.setAdapter(listAdapter);
		
	}

}
