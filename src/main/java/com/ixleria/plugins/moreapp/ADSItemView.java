/*
 * A single advertisement tile: a relative layout holding a description text and an image. The
 * image stays disabled until setADS copies an ADSinfo's fields into this view's own info, enables
 * the image, fades it in and loads the advertise image asynchronously through xUtils BitmapUtils
 * with a default placeholder. Pressing the image darkens it, and releasing it calls jumpToURL.
 * That method launches the first installed package from the ad's package list, or otherwise opens
 * or downloads the ad's link depending on its extension and the network type.
 */
package com.ixleria.plugins.moreapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixleria.plugins.R;
import com.ixleria.plugins.analyze.DonutAnalyze;
import com.ixleria.plugins.download.DownLoadCallSystem;
import com.ixleria.plugins.util.AppUtils;
import com.ixleria.plugins.util.CustomerHttpClient;
import com.ixleria.plugins.util.LOG;
import com.ixleria.plugins.util.NetWorkUtils;
import com.ixleria.plugins.util.PreferenceOption;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

public class ADSItemView extends RelativeLayout implements View.OnTouchListener{
	
	CustomerHttpClient httpClient;
	
	
	/**
	 * Filled field by field from setADS's argument; jumpToURL reads package_name, hrefUrl and name
	 * from here.
	 */
	public ADSinfo info;
	Activity context;
	public TextView ads_description;
	public ImageView ads_image;
	
	public ADSItemView(Context context) {
		super(context);
		// The cast requires an Activity; any other Context throws ClassCastException before the
		// layout is inflated.
		this.context = (Activity) context;
		this.context.getLayoutInflater().inflate(R.layout.adsitem, this);	
			
		ads_description = (TextView)findViewById(R.id.ads_description);
		ads_image = (ImageView)findViewById(R.id.ads_image);
		ads_image.setOnTouchListener(this);
		// Android does not call an OnTouchListener while its view is disabled, so taps do nothing
		// until setADS enables the image.
		ads_image.setEnabled(false);
		info = new ADSinfo();
		bitmapUtils = new BitmapUtils(context);
	}
	
	/**
	 * Called once when an ad is set and again when its bitmap finishes loading, so the image fades
	 * in each time.
	 */
	public void fadeIn(){
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade);
		ads_image.setAnimation(anim);
		anim.start();
	}
	private BitmapUtils bitmapUtils;
	public void setADS(ADSinfo adsinfo)
	{
		info.name = adsinfo.name;
		info.image_path = adsinfo.image_path;
		info.advertiseimage_path = adsinfo.advertiseimage_path;
		info.hrefUrl = adsinfo.hrefUrl;
		info.description = adsinfo.description;
		info.time_stamp = adsinfo.time_stamp;
		info.id = adsinfo.id;
		info.package_name = adsinfo.package_name;
		ads_image.setEnabled(true);
		fadeIn();

		// 加载位图异步

		BitmapDisplayConfig bigPicDisplayConfig = new BitmapDisplayConfig();
		// The same default drawable is shown while loading and, in onLoadFailed, when loading
		// fails.
		bigPicDisplayConfig.setLoadingDrawable(context.getResources().getDrawable(R.drawable.ads_ggw_default));
		bitmapUtils.display(ads_image, info.advertiseimage_path,bigPicDisplayConfig, new BitmapLoadCallBack<View>() {
				
			@Override
			public void onLoadCompleted(View container, String uri, Bitmap bitmap,BitmapDisplayConfig config, BitmapLoadFrom from) {
				fadeIn();
				ads_image.setImageBitmap(bitmap);
			}
			
			@Override
			public void onLoadFailed(View container, String uri, Drawable drawable) {
				ads_image.setImageResource(R.drawable.ads_ggw_default);
			}
		});
	}
	
	public void getHTTPADS( String name, long stamp)
	{
		
	}

	
	/**
	 * Returns the index of the first name AppUtils reports as installed, or -1; for {"a.b","c.d"}
	 * with only c.d installed it returns 1, and an empty array gives -1.
	 */
	private int checkApkPackage(String[] packagename)
	{
		int index = -1;
		for( int i=0; i<packagename.length;i++){
			if(AppUtils.checkApkExist(this.context, packagename[i])){
				index = i;
				break;
			}
		}			
		return index;
	}
	
	private void jumpToURL()
	{
		//先判断：手机是否安装本程序，安装跳转到本程序，否则 ，下载  
		int index=checkApkPackage(info.package_name);
		if(index!=-1){
			AppUtils.startAPP(context, info.package_name[index]);
		}else{
			String surl = info.hrefUrl;
			try 
			{   
				LOG.d(ADSItemView.class, "surl:"+surl);
				// An empty link does nothing.
				if (surl == "" || surl.compareTo("") == 0) {
				}else if (surl.endsWith(".apk")){
			    	DownLoadCallSystem callsystemdown = new DownLoadCallSystem(context);
					// Codes follow the inline notes: 0 shows a toast, 1 to 3 download only when
					// the "allow3g" preference is set, 4 always downloads, and others do nothing;
					// each started download is reported to DonutAnalyze with the ad and app names.
					switch (NetWorkUtils.getNetWorkType(context)) {
					case 0: // no network
						Toast.makeText(context,context.getResources().getString(R.string.network_isok), Toast.LENGTH_SHORT).show();
						break;
					case 1: // mobile networks
					case 2:
					case 3:
						if(PreferenceOption.getIsAllow3G(context,"allow3g")){
							callsystemdown.DownWithURL(info.name, surl);
							DonutAnalyze.postCountDown(context, info.getName(), context.getResources().getString(R.string.app_name));
						}else{
							Toast.makeText(context,context.getResources().getString(R.string.network_allow_3g), Toast.LENGTH_SHORT).show();
						}
						break;
					case 4: // wifi
						  callsystemdown.DownWithURL(info.name, surl);
						  DonutAnalyze.postCountDown(context, info.getName(), context.getResources().getString(R.string.app_name));
						break;
					default:
						break;
					}
			    }else{
			    	// Links not ending in ".apk" go to ACTION_VIEW; any exception, such as no
			    	// activity handling the URI, is caught and printed.
			    	Uri uri = Uri.parse(surl); 
					context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			    }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			view.setColorFilter(Color.argb(100,0, 0, 0));
			break;
		}
		case MotionEvent.ACTION_CANCEL: {
			view.clearColorFilter();
			break;
		}
		case MotionEvent.ACTION_UP: {
			view.clearColorFilter();
			jumpToURL();
		}
		}
		return true;
	}
}
