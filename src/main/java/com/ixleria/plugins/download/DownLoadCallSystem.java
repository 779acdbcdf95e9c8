/*
 * Downloads a URL through the system DownloadManager so that each URL has at most one download.
 * The id returned on enqueue is stored in preferences under the URL and looked up again to read
 * the download's status. DownWithURL ties it together: with no stored id it enqueues; while
 * pending, running or paused it only shows a toast; when finished it opens the saved file in the
 * package installer; when failed it removes the download and its stored id, so the next call
 * starts over. toOpen clears the record the same way when the file on storage is gone.
 */
package com.ixleria.plugins.download;

import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.ixleria.plugins.util.PreferenceOption;

import java.io.File;

/**
 * 使用系统自带下载管理在下载
 * 
 */

public class DownLoadCallSystem
{

	public Context context;


	DownloadManager downloadManager;
	public DownLoadCallSystem(Context _context)
	{
		context = _context;
		downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
	}

	/**
	 * 检测下载状态
	 */
	public int checkDownState(String surl)
	{
		// The check below treats -1 as "no id stored for this URL".
		long downloadid = PreferenceOption.getDownMap(context,surl);
		
		// -1 is also what is returned when an id is stored but the query finds no row for it, so
		// DownWithURL then enqueues the URL again.
		int state = -1; //未下载
		if(downloadid != -1)
		{

			DownloadManager.Query myQuery = new DownloadManager.Query();
			myQuery.setFilterById(downloadid);
			Cursor myDownload = downloadManager.query(myQuery);
			
			if (myDownload.moveToFirst()) {  
				
				int status = myDownload.getInt(myDownload.getColumnIndex(DownloadManager.COLUMN_STATUS));  
				
				// Known statuses map to themselves and the switch only adds logging; any other
				// value passes through unchanged, and DownWithURL takes no action on it.
				switch(status){ 
				case DownloadManager.STATUS_PAUSED:                     
					Log.v("DownLoadCallSystem","surl:" + surl + "----state:STATUS_PAUSED");
					state = DownloadManager.STATUS_PAUSED;
					break;  
				case DownloadManager.STATUS_PENDING:                     
					Log.v("DownLoadCallSystem","surl:" + surl + "----state:STATUS_PENDING");
					state = DownloadManager.STATUS_PENDING;
					break;  
				case DownloadManager.STATUS_RUNNING:                     
					Log.v("DownLoadCallSystem","surl:" + surl + "----state:STATUS_RUNNING");
					state = DownloadManager.STATUS_RUNNING;
					break;  
				case DownloadManager.STATUS_SUCCESSFUL:                     
					Log.v("DownLoadCallSystem","surl:" + surl + "----state:STATUS_SUCCESSFUL");          
					state = DownloadManager.STATUS_SUCCESSFUL;
					break;  
				case DownloadManager.STATUS_FAILED:                    
					Log.v("DownLoadCallSystem","surl:" + surl + "----state:STATUS_FAILED");
					state = DownloadManager.STATUS_FAILED;
					break;  
				default:
					state = status;
					break;
				}
			}
			// Closed whether or not a row was found.
			myDownload.close();
		}else
		{
			Log.v("DownLoadCallSystem","surl:" + surl + "----state:STATUS_NONE");
		}
		return state;
	}

	private void toDown(String url)
	{
		try {
			url = url.replace("HTTP", "http");
			Uri uri = Uri.parse(url);
			Request request = new Request(uri);
			request.setAllowedNetworkTypes(Request.NETWORK_MOBILE | Request.NETWORK_WIFI);
			request.setVisibleInDownloadsUi(true);
			request.setDescription("下载中...");
			request.setMimeType("application/com.trinea.download.file");
			request.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// The file name is the text after the last '/', e.g. ".../42/app.apk" gives
				// "app.apk" under donut/download; if storage is not mounted, the request keeps
				// DownloadManager's default destination.
				request.setDestinationInExternalPublicDir("/donut/download/", url.substring(url.lastIndexOf("/") + 1));
			} 
			
			long downloadid = downloadManager.enqueue(request);
			// Stored under the URL so checkDownState and toOpen can find this download later.
			PreferenceOption.saveDownMap(context, url, downloadid);
			
		} catch (Exception e) {
			// Any failure here is only logged and no id is saved, though DownWithURL still shows
			// its start toast.
			Log.e("",e.getMessage());
		}
	}

	private void toOpen(String surl)
	{
		surl = surl.replace("HTTP", "http");
		String name = surl.substring(surl.lastIndexOf("/") + 1);
		String sd_path = Environment.getExternalStorageDirectory().getPath();
		String install_path = sd_path + "/donut/download/";
		File apkfile = new File(install_path + name);
		if (apkfile.exists())
		{
			Intent i = new Intent();
			// Needed because the Context may not be an Activity.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setAction(android.content.Intent.ACTION_VIEW);
			i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
			context.startActivity(i);
		} else
		{

			//删除下载任务
			long downloadid = PreferenceOption.getDownMap(context,surl);
			// Dropping the download and then its stored id makes the next DownWithURL see -1 and
			// download afresh.
			downloadManager.remove(downloadid);
			Toast.makeText(context, "本地文件已被移除...", Toast.LENGTH_SHORT).show();
			
			//删除SharePreferences
			PreferenceOption.removeDownId(context,surl);
		}
	}

	public void DownWithURL(String name,String url)
	{
		int state = checkDownState(url);
		switch (state)
		{
		case -1:  //未下载
			toDown(url);
			Toast.makeText(context, name+"开始下载...", Toast.LENGTH_SHORT).show();
			break;
		case DownloadManager.STATUS_PENDING:
		case DownloadManager.STATUS_RUNNING: //下载中
			Toast.makeText(context,name + "下载中...", Toast.LENGTH_SHORT).show();
			break;
		case DownloadManager.STATUS_PAUSED: //下载暂停
			Toast.makeText(context,name + "下载暂停...", Toast.LENGTH_SHORT).show();
			break;
		case DownloadManager.STATUS_SUCCESSFUL: //已经完成下载
			toOpen(url);
			break;
		case DownloadManager.STATUS_FAILED: //下载失败
			
			// A failed download is cleaned up the same way as a missing file, so tapping again
			// retries.
			long downloadid = PreferenceOption.getDownMap(context,url);
			downloadManager.remove(downloadid);
			Toast.makeText(context, name +"下载失败...", Toast.LENGTH_SHORT).show();
			
			//删除SharePreferences
			PreferenceOption.removeDownId(context,url);
			break;
		}
	}
}
