/*
 * Shows one product as an icon with a name, an optional corner badge and a flag for whether the
 * app is installed. setProductImage fills the view from a ProductInfo and loads both images
 * through xUtils BitmapUtils; until it runs, the icon is disabled and ignores touches. Tapping the
 * icon calls jumpToURL. It launches the first installed package listed in info.packagename, or
 * else opens the product's link. APK links are installed from a local copy or downloaded,
 * depending on network type and the allow3g preference; other links open with ACTION_VIEW.
 */
package com.ixleria.plugins.moreapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixleria.plugins.R;
import com.ixleria.plugins.analyze.DonutAnalyze;
import com.ixleria.plugins.download.DownLoadCallSystem;
import com.ixleria.plugins.util.AppUtils;
import com.ixleria.plugins.util.CustomerHttpClient;
import com.ixleria.plugins.util.NetWorkUtils;
import com.ixleria.plugins.util.PreferenceOption;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.File;

public class ProductItemView extends FrameLayout implements View.OnTouchListener {

    public TextView product_name;
    public ImageView product_image;
    
    public ImageView product_new;
    public ImageView product_canopen;
    
    /**
     * Starts empty; setProductImage overwrites its fields, and onTouch and jumpToURL read them.
     */
    public ProductInfo info;
    
    Activity context;
    CustomerHttpClient httpclient;

    private BitmapUtils bitmapUtils;

    public ProductItemView(Context context) {
        super(context);
        this.context = (Activity) context;
        this.context.getLayoutInflater().inflate(R.layout.iconitem, this);

        product_name = (TextView) findViewById(R.id.moreapp_icon_name);
        product_image = (ImageView) findViewById(R.id.moreapp_icon_image);
        product_new = (ImageView) findViewById(R.id.moreapp_icon_new);
        product_canopen = (ImageView) findViewById(R.id.moreapp_icon_canopen);
        product_image.setOnTouchListener(this);
        
        // A disabled view does not pass touches to its OnTouchListener, so taps do nothing until
        // setProductImage enables the icon.
        product_image.setEnabled(false);
        
        info=new ProductInfo();
        bitmapUtils = new BitmapUtils(context);
    }
    
    /**
     * Loads a separate instance of R.anim.fade for each of the name, icon and badge. It runs when
     * data is set and again when the icon bitmap arrives.
     */
    public void fadeIn(){
    	
    	Animation animation=AnimationUtils.loadAnimation(context, R.anim.fade);
    	product_name.setAnimation(animation);    	
		animation = AnimationUtils.loadAnimation(context, R.anim.fade);
		product_image.setAnimation(animation);
		animation.start();
		animation = AnimationUtils.loadAnimation(context, R.anim.fade);
		product_new.setAnimation(animation);
		animation.start();
    	
    }


    public void setProductImage(final ProductInfo productinfo) {
    	
    	 info.creatime=productinfo.creatime;
    	 info.name=productinfo.name;
    	 info.description=productinfo.description;
    	 info.href_url=productinfo.href_url;
    	 info.id=productinfo.id;
    	 info.order_no=productinfo.order_no;
    	 info.image_path=productinfo.image_path;
    	 info.status=productinfo.status;
    	 info.packagename=productinfo.packagename;
    	 info.angle_path=productinfo.angle_path;
    	
    	 product_image.setEnabled(true);
    	 fadeIn();

    	 // The badge is only requested when angle_path is non-empty; its failure callback does
    	 // nothing.
    	 if(info.angle_path.compareTo("")!=0){
        	bitmapUtils.display(product_new,info.angle_path,new
        			 BitmapLoadCallBack<View>() {

					@Override
					public void onLoadCompleted(View container, String uri,
							Bitmap bitmap, BitmapDisplayConfig config,
							BitmapLoadFrom from) {
				    	 product_new.setBackgroundDrawable(new BitmapDrawable(bitmap));
						
					}

					@Override
					public void onLoadFailed(View container, String uri,
							Drawable drawable) {
						
					}
				});
    	 }
    	 
    	BitmapDisplayConfig config =new BitmapDisplayConfig ();
   	 	// The default icon shows while loading, and again if loading fails.
   	 	config.setLoadingDrawable(context.getResources().getDrawable(R.drawable.icon_default));
   	 		bitmapUtils.display(product_image,info.image_path,config,
   	 				new BitmapLoadCallBack<View>() {
   	 					
   	 					@Override
   	 					public void onLoadFailed(View container, String imageUri,
   	 							Drawable drawable) {
   	 						product_image.setImageResource(R.drawable.icon_default);
   	 					}
   	 					
   	 					@Override
   	 					public void onLoadCompleted(View container, String imageUri,
   	 							Bitmap bitmap, BitmapDisplayConfig config,
   	 							BitmapLoadFrom from) {
   	 						fadeIn();
   	 						product_image.setImageBitmap(bitmap);
   	 						// If no listed package is installed, the icon is dimmed with 80-alpha
   	 						// black, and the download flag is shown when a link exists. Otherwise
   	 						// the start flag is shown.
   	 						if(checkApkPackage(info.packagename)==-1){
   	 							
   	 							product_image.setColorFilter(Color.argb(80, 0, 0, 0));
   	 							if(info.href_url.compareTo("")!=0)
   	 							{
   	 								product_canopen.setImageDrawable(context.getResources().getDrawable(R.drawable.more_product_download_flag));
   	 							}
   	 							
   	 						}else{
   	 							product_canopen.setImageDrawable(context.getResources().getDrawable(R.drawable.more_product_download_start_flag));
   	 						}
   	 						
   	 					}
   	 				}
   	 				);

    
    	 product_name.setText(info.name);
    }

   /**
    * Returns the index of the first installed package in the array, or -1 if none is installed or
    * the array is empty. For example, {"a","b"} with only b installed gives 1. The array must not
    * be null.
    */
   private int checkApkPackage(String[] packages){
	   int position =-1;
	   for(int i=0;i<packages.length;i++)
	   {
		   if(AppUtils.checkApkExist(context, packages[i])){
			   position=i;
			   break;
		   }else{
			   position=-1;
		   }
	   }
	   
	   return position;
   }
    private void jumpToURL() {
    	int checkposition=checkApkPackage(info.packagename);
    	
    	if( checkposition!=-1){
    		AppUtils.startAPP(context, info.packagename[checkposition]);
    	}else{
    		
            String surl = info.href_url;
            
            
        	try{
        	    	   // An empty link leaves nothing to open.
        	    	   if(surl=="" ||surl.compareTo("")==0)
        	    	   {
        	    	   }else{
        	    		   if(surl.endsWith(".apk"))
        	    		   {
        	    			   // The file name is the text after the last slash: a link ending
        	    			   // /files/game.apk becomes game.apk under donut/download on external
        	    			   // storage. HTTP is lowered only in this name; the download itself
        	    			   // uses surl unchanged.
        	    			   String name=surl.replace("HTTP", "http");
        	    			   name=name.substring(name.lastIndexOf("/")+1);
        	    			   
        	    			   String PATH=Environment.getExternalStorageDirectory().getPath();
        		        	   PATH=PATH+"/donut/download/";
        		        	   PATH=PATH+name;
        		        	   
        					   File file=new File(PATH);
        					   // A file that already exists is installed directly instead of being
        					   // downloaded again.
        					   if(!file.exists())
        					   {
        						   DownLoadCallSystem  callsystemdown=new DownLoadCallSystem(context);

								// Network type 0 shows the network_isok message. Types 1 to 3
								// download only when the allow3g preference is set, type 4
								// downloads without checking it, and any other value does nothing.
								// Each download started is also reported through
								// DonutAnalyze.postCountDown.
								switch (NetWorkUtils.getNetWorkType(context)) {
									case 0: {
										Toast.makeText(context, context.getResources().getString(R.string.network_isok), Toast.LENGTH_SHORT).show();
										break;
									}
									case 1:
									case 2:
									case 3: {
										if (PreferenceOption.getIsAllow3G(context, "allow3g")){
											callsystemdown.DownWithURL(info.name, surl);
											DonutAnalyze.postCountDown(context,info.getName(),context.getResources().getString(R.string.app_name));
										}else{
											Toast.makeText(context, context.getResources().getString(R.string.network_allow_3g), Toast.LENGTH_SHORT).show();
										}
										break;
									}
									case 4:{
										callsystemdown.DownWithURL(info.name, surl);
										DonutAnalyze.postCountDown(context,info.getName(),context.getResources().getString(R.string.app_name));
										break;
									}

								}

        					   }else{
        						   	openFile(context,file);
        					   }

        	    		   }
        	    		   else{
            			   // A link that is not an APK is handed to whatever app handles
            			   // ACTION_VIEW for that URI.
            			   Uri uri=Uri.parse(surl);
	            	           Intent intent=new Intent(Intent.ACTION_VIEW,uri);
	            	           context.startActivity(intent);
        	    		   }
        	    	   }
        	    	   
        	    }catch(Exception e)
        	    {
        	    	// Failures, such as no activity found for an intent, are only printed.
        	    	e.printStackTrace();
        	    }
    	}
    }

    /**
     * Asks the system to open the file as an APK package. FLAG_ACTIVITY_NEW_TASK is added so the
     * start works from any Context.
     */
    private void openFile(Context context,File f){
		Intent intent=new Intent(); 


		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(f), "application/vnd.android.package-archive");
		
		context.startActivity(intent);
	}
   
    /**
     * Darkens the icon with 120-alpha black while pressed. On release it restores the 80-alpha dim
     * for apps that are not installed, or clears the tint, then calls jumpToURL. A cancelled touch
     * restores the tint without navigating. Returning true keeps later events such as the release
     * coming to this listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView imgView = (ImageView) v;

        switch (event.getAction()) {
        	case MotionEvent.ACTION_DOWN:
        		imgView.setColorFilter(Color.argb(120, 0, 0, 0));
        		
        		break;
        	case MotionEvent.ACTION_UP:
        		if(-1==checkApkPackage(info.packagename))
        		{
        			imgView.setColorFilter(Color.argb(80, 0, 0, 0));
        		}else{
        			imgView.clearColorFilter();
        		}
        		jumpToURL();
        		
        		break;
        	case MotionEvent.ACTION_CANCEL:
        		if(-1==checkApkPackage(info.packagename))
        		{
        			imgView.setColorFilter(Color.argb(80, 0, 0, 0));
        		}else{
        			imgView.clearColorFilter();
        		}
        		break;
        	}    
	        return true;
    }

    
}
