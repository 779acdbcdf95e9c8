/*
 * Shows a dialog with four buttons that share one click listener. Cancel closes it, and the go
 * button replaces it with an ExchangeCodeDialog built with the same message and callback. The
 * other two buttons either start an installed companion app or fetch it. Both check two package
 * names; the tablet or phone variant is chosen by screen size. If neither package is installed,
 * the APK for the device type is downloaded through DownLoadCallSystem, depending on network type
 * and a stored setting, and the download is counted through DonutAnalyze.
 */
package com.ixleria.plugins.exchangecode;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ixleria.plugins.R;
import com.ixleria.plugins.analyze.DonutAnalyze;
import com.ixleria.plugins.download.DownLoadCallSystem;
import com.ixleria.plugins.moreapp.ADSItemView;
import com.ixleria.plugins.util.AppUtils;
import com.ixleria.plugins.util.LOG;
import com.ixleria.plugins.util.NetWorkUtils;
import com.ixleria.plugins.util.PreferenceOption;

public class GetExchangeCodeDialog extends Dialog {
	
	Context context = null;
	
	String msg;
	
	ExchangeCodeDialog.ExchangeCodeCallBack callback;
	
	Button downloadBtn;
	Button getBtn;
	Button goBtn;
	Button cancleBtn;
	
	/**
	 * Built in the constructor before the buttons exist; it compares views by identity with the
	 * fields set in onCreate.
	 */
	View.OnClickListener customDialogListener;
	
	public GetExchangeCodeDialog(Context _context, String _msg, ExchangeCodeDialog.ExchangeCodeCallBack _callback) {
		super(_context, R.style.dialog);
		context = _context;
		msg = _msg;
		callback = _callback;
		Log.v("GetExchangeCodeDialog","GetExchangeCodeDialog");
		
		//各按钮共用的点击监听
    	customDialogListener = new View.OnClickListener()   
		{
		    @Override
		    public void onClick(View v)
		    {
		    	if(v == cancleBtn){
		    		dismiss();
		    	}
		    	else if(v == downloadBtn){
		    		jumpToURL();
		    	}
		    	else if(v == getBtn){
		    		openActiveCenter();
		    	}
		    	else if(v == goBtn){
		    		// The new dialog is shown before this one is dismissed, so the message and
		    		// callback carry straight over.
		    		ExchangeCodeDialog ed = new ExchangeCodeDialog(context,msg,callback);
		    		ed.show();
		    		dismiss();
		    	}
		    }
		};
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_getexchangecode);
		// A touch outside the dialog does not close it, so cancel or the go button is needed to
		// leave.
		setCanceledOnTouchOutside(false);
		
		Log.v("GetExchangeCodeDialog","onCreate");
		
		downloadBtn = (Button) findViewById(R.id.get_exchange_code_download_btn);
		getBtn = (Button) findViewById(R.id.get_exchange_code_get_btn);
		goBtn = (Button) findViewById(R.id.get_exchange_code_go_btn);
		cancleBtn = (Button) findViewById(R.id.get_exchange_code_cancle_btn);
		
		downloadBtn.setOnClickListener(customDialogListener);
		getBtn.setOnClickListener(customDialogListener);
		goBtn.setOnClickListener(customDialogListener);
		cancleBtn.setOnClickListener(customDialogListener);
		
	}
	
	private void jumpToURL(){
		Log.v("GetExchangeCodeDialog","jumpToURL");
		
		boolean isPad = isTablet(context);
		String app_name = "";
		String surl = "";
		if(isPad)
			app_name = "多纳学英语HD";
		else
			app_name = "多纳学英语";
		
		// The phone package is checked first, so if both are installed the phone one launches even
		// on a tablet.
		String[] package_name = {"com.ixleria.english.donutabc","com.ixleria.english.donutabc.pad"};
		int i = checkApkPackage(package_name);
		if(i != -1){
			AppUtils.startAPP(context, package_name[i]);
		}else{
			if(isPad)
				surl = "https://download.example/45/appHD.apk";
			else
				surl = "https://download.example/42/app.apk";
			try {
				LOG.d(ADSItemView.class, "surl:" + surl);
				if (surl != "" || surl.compareTo("") != 0) {
					// Links ending in ".apk" go to the download manager; any other link is opened
					// with ACTION_VIEW.
					if (surl.endsWith(".apk"))
					{
						DownLoadCallSystem callsystemdown = new DownLoadCallSystem(context);

						// Code 0 only shows a message; codes 1 to 3 download only when the stored
						// "allow3g" preference is true; code 4 downloads at once; any other code
						// does nothing.
						switch (NetWorkUtils.getNetWorkType(context))
						{
						case 0:
							Toast.makeText(context, context.getResources().getString(R.string.network_isok), Toast.LENGTH_SHORT).show();
							break;

						case 1:
						case 2:
						case 3:
							if(PreferenceOption.getIsAllow3G(context, "allow3g"))
							{
								Toast.makeText(context, "开始下载应用", Toast.LENGTH_SHORT).show();
								callsystemdown.DownWithURL(app_name,surl);
								// The count is posted with this app's own name string as the
								// channel, even when DownWithURL only reports a download already
								// in progress.
								DonutAnalyze.postCountDown(context, app_name, context.getResources().getString(R.string.app_name));
							}else
							{
								Toast.makeText(context, context.getResources().getString(R.string.network_allow_3g), Toast.LENGTH_SHORT).show();
							}
							break;
						case 4:
							Toast.makeText(context, "开始下载应用", Toast.LENGTH_SHORT).show();
							callsystemdown.DownWithURL(app_name,surl);
							DonutAnalyze.postCountDown(context, app_name, context.getResources().getString(R.string.app_name));
							break;
						}

					} 
					else
					{
						Uri uri = Uri.parse(surl);
						context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
					}
				}

			} catch (Exception e) {
				// Failures are only printed; the dialog stays open.
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Returns the index of the first installed package, or -1; e.g. with only the pad package
	 * installed it returns 1.
	 */
	private int checkApkPackage(String[] package_name){
		for (int i = 0; i < package_name.length; i++) {
			if (AppUtils.checkApkExist(context, package_name[i])) {
				return i;
			}
		}
		return -1;
	}
	
	private void openActiveCenter(){
		boolean isPad = isTablet(context);
		String package_name = "";
		if(isPad)
			package_name = "com.ixleria.english.donutabc.pad";
		else
			package_name = "com.ixleria.english.donutabc";
		
		String[] package_name_array = {"com.ixleria.english.donutabc","com.ixleria.english.donutabc.pad"};
		int i = checkApkPackage(package_name_array);
		if(i != -1){
			// 本设备的版本没有安装时，打开已安装的另一版本
			if(!AppUtils.checkApkExist(context, package_name))
				package_name = package_name_array[i];
			Intent intent= new Intent();
			// The same activity class name is used in both packages.
			intent.setClassName(package_name, "com.ixleria.english.donutabc.bbs.BBSActivity");
			intent.putExtra("url", "http://bbs.example");
			context.startActivity(intent);
		}else{
			// With no app installed, jumpToURL also finds none, so it goes straight to the
			// download path.
			jumpToURL();
		}
		
	}
	
	private boolean isTablet(Context context)
	{
		// Masks screenLayout down to its size bits; both LARGE and XLARGE count as a tablet, since
		// XLARGE has the larger value.
		return (context.getResources().getConfiguration().screenLayout
				&Configuration.SCREENLAYOUT_SIZE_MASK)
				>= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

}
