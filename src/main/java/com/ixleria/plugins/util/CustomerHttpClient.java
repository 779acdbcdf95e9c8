/*
 * Sends blocking HTTP GET, form POST and file-upload POST requests through one lazily built,
 * connection-pooled HttpClient, and hands the outcome to a caller-set delegate instead of
 * returning it. Each request method builds its request, executes it via getHttpClient and reads
 * the body as UTF-8. It then calls withReceiver with the body on status 200, or withError
 * otherwise; caught I/O exceptions are reported through withError as a class-name string. Every
 * callback is skipped while the delegate is null, so setDelegate must come before a request for
 * any result to be seen. Callbacks run on the thread that made the request.
 */
package com.ixleria.plugins.util;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

/**
 * <p>Title: CustomerHttpClient</p>Description:
 * 
 * <pre>
 *            CustomerHttpClient customerHTTP = new CustomerHttpClient();
 *            customerHTTP.setDelegate(this);
 *            customerHTTP.post(&quot;http://www.baidu.com&quot;, new BasicNameValuePair(&quot;userName&quot;, &quot;userName&quot;));
 * </pre>
 * 
 * 
 */
public class CustomerHttpClient {

	/**
	 * One client shared by every instance; getHttpClient is synchronized on the class, so it is
	 * created once.
	 */
	private static HttpClient customerHttpClient;
	/**
	 * Only get stores its response here; post and postimage keep theirs in locals.
	 */
	private HttpResponse response;
	private static final String CHARSET = "UTF-8";
	private static final String TAG = "CustomerHttpClient";

	private CustomerHTTPDelegate myCustomerHTTPDelegate;

	/**
	 * withReceiver gets the body of a 200 response, which is null if it had no entity; withError
	 * gets null for a non-200 status, or a short exception name.
	 */
	public interface CustomerHTTPDelegate {
		public void withReceiver(String AnsInfo);

		public void withError(String Error);
	}

	public void setDelegate(CustomerHTTPDelegate customerHTTPDelegate) {
		myCustomerHTTPDelegate = customerHTTPDelegate;
	}

	/**
	 * 得到HttpClient对象
	 * 
	 * @return
	 */
	public static synchronized HttpClient getHttpClient() {

		if (null == customerHttpClient) {
			// These settings apply only on first creation; later calls return the same client
			// unchanged.
			HttpParams params = new BasicHttpParams();

			// 设置一些基本参数
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, CHARSET);
			// Requests with a body first send an Expect: 100-continue header.
			HttpProtocolParams.setUseExpectContinue(params, true);
			HttpProtocolParams.setUserAgent(
					params,
					"Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1");

			// 超时设置
			/* 从连接池中取连接的超时时间 */
			ConnManagerParams.setTimeout(params, 4000L);
			/* 连接超时 */
			HttpConnectionParams.setConnectionTimeout(params, 4000);
			/* 请求超时 */
			HttpConnectionParams.setSoTimeout(params, 4000);

			// 设置我们的HttpClient支持HTTP和HTTPS两种模式
			SchemeRegistry schReg = new SchemeRegistry();
			// These ports are the defaults used when a URL gives none.
			schReg.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schReg.register(new Scheme("https", SSLSocketFactory
					.getSocketFactory(), 443));

			// 使用线程安全的连接管理来创建HttpClient
			ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
					params, schReg);
			// The thread-safe manager lets several threads share this one client, each request
			// waiting at most 4000 ms for a pooled connection, with the 4000 ms connect and read
			// timeouts set above.
			customerHttpClient = new DefaultHttpClient(conMgr, params);
		}

		return customerHttpClient;
	}

	/**
	 * POST 请求
	 * 
	 * @param url
	 * @param params
	 */
	public void post(String url, NameValuePair... params) {
		try {
			List<NameValuePair> formparams = new ArrayList<NameValuePair>();
			for (NameValuePair p : params) {
				formparams.add(p);
			}

			// The pairs become an application/x-www-form-urlencoded body in UTF-8; the charset
			// lookup is what can throw UnsupportedEncodingException.
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formparams,
					CHARSET);

			HttpPost request = new HttpPost(url);
			request.setEntity(entity);

			// 发送请求
			HttpClient client = this.getHttpClient();
			HttpResponse response = client.execute(request);

			// A non-200 status reports withError(null); the body is still read, to free the
			// connection, but withReceiver is only called on 200.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				// 请求失败
				if (null != myCustomerHTTPDelegate) {
					myCustomerHTTPDelegate.withError(null);
				}
			}

			HttpEntity resEntity = response.getEntity();
			// Reading the body can throw IOException, which lands in the catch below, so a 200
			// with an unreadable body ends in withError instead of withReceiver, and a non-200 one
			// reports withError twice.
			String message = (resEntity == null) ? null : EntityUtils
					.toString(resEntity, CHARSET);

			if (null != myCustomerHTTPDelegate
					&& response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				myCustomerHTTPDelegate.withReceiver(message);
			}

		} catch (UnsupportedEncodingException e) {

			// The two narrower catches must stay before IOException, their supertype, or the code
			// will not compile.
			e.printStackTrace();
			// 请求失败
			if (null != myCustomerHTTPDelegate) {
				myCustomerHTTPDelegate.withError("UnsupportedEncodingException");
			}

		} catch (ClientProtocolException e) {

			e.printStackTrace();
			// 请求失败
			if (null != myCustomerHTTPDelegate) {
				myCustomerHTTPDelegate.withError("ClientProtocolException");
			}

		} catch (IOException e) {

			e.printStackTrace();
			// 请求失败
			if (null != myCustomerHTTPDelegate) {
				myCustomerHTTPDelegate.withError("IOException");
			}
		}
	}

	/**
	 * Get 请求
	 * 
	 * @param url
	 * @param params
	 */
	public void get(String url, NameValuePair... params) {
		try {
			int i = 0;
			// The "?" is always appended, so with no params the URL ends in "?".
			String urls = url + "?";
			for (NameValuePair p : params) {
				// The counter marks the last pair so that no trailing "&" is written.
				i++;
				// Parameters are URL-encoded and joined with "&", e.g. a=b c&d gives "?a=b+c%26d".
				if (i == params.length) {
					urls += URLEncoder.encode(p.getName(), CHARSET) + "=" + URLEncoder.encode(p.getValue(), CHARSET);
				} else {
					urls += URLEncoder.encode(p.getName(), CHARSET) + "=" + URLEncoder.encode(p.getValue(), CHARSET) + "&";
				}
			}
			url = urls.replaceAll(" ", "%20");
			Log.e(TAG, "url:" + url);
			HttpGet httpGet = new HttpGet(url);
			// 发送请求
			HttpClient httpClient = this.getHttpClient();
			try {
				// Unlike post, any exception from execute, runtime ones included, is caught here,
				// reported as "IOException", and ends the call.
				response = httpClient.execute(httpGet);
			} catch (Exception e) {
				e.printStackTrace();
				// 请求失败，没有可用的响应
				if (null != myCustomerHTTPDelegate) {
					myCustomerHTTPDelegate.withError("IOException");
				}
				return;
			}

			// From here it matches post: a non-200 status reports withError(null) and the body is
			// still read.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				// 请求失败
				if (null != myCustomerHTTPDelegate) {
					myCustomerHTTPDelegate.withError(null);
				}
			}

			HttpEntity resEntity = response.getEntity();
			String message = (resEntity == null) ? null : EntityUtils
					.toString(resEntity, CHARSET);

			if (null != myCustomerHTTPDelegate
					&& response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				myCustomerHTTPDelegate.withReceiver(message);
			}

		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
			// 请求失败
			if (null != myCustomerHTTPDelegate) {
				myCustomerHTTPDelegate.withError("UnsupportedEncodingException");
			}

		} catch (ClientProtocolException e) {

			e.printStackTrace();
			// 请求失败
			if (null != myCustomerHTTPDelegate) {
				myCustomerHTTPDelegate.withError("ClientProtocolException");
			}

		} catch (IOException e) {

			e.printStackTrace();
			// 请求失败
			if (null != myCustomerHTTPDelegate) {
				myCustomerHTTPDelegate.withError("IOException");
			}
		}
	}

	public void postimage(String url, File file, NameValuePair... params) {
		try {
			List<NameValuePair> formparams = new ArrayList<NameValuePair>();
			for (NameValuePair p : params) {
				formparams.add(p);
			}

			// The file is the body, so the params go in the query string.
			HttpPost request = new HttpPost(url + (url.indexOf('?') < 0 ? "?" : "&")
					+ URLEncodedUtils.format(formparams, CHARSET));

			// The file is sent with its name in the "filename" header.
			FileEntity fileEty = new FileEntity(file, "binary/octet-stream");
			// The body is the raw file bytes typed binary/octet-stream, read from the file when
			// the request is sent, so a missing or unreadable file fails inside execute with
			// IOException.
			request.setEntity(fileEty);
			request.addHeader("filename", file.getName());
			// 发送请求
			HttpClient client = this.getHttpClient();
			HttpResponse response = client.execute(request);

			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				// 请求失败
				if (null != myCustomerHTTPDelegate) {
					myCustomerHTTPDelegate.withError(null);
				}
			}

			HttpEntity resEntity = response.getEntity();
			String message = (resEntity == null) ? null : EntityUtils
					.toString(resEntity, CHARSET);

			if (null != myCustomerHTTPDelegate
					&& response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				myCustomerHTTPDelegate.withReceiver(message);
			}

		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
			// 请求失败
			if (null != myCustomerHTTPDelegate) {
				myCustomerHTTPDelegate.withError("UnsupportedEncodingException");
			}

		} catch (ClientProtocolException e) {

			e.printStackTrace();
			// 请求失败
			if (null != myCustomerHTTPDelegate) {
				myCustomerHTTPDelegate.withError("ClientProtocolException");
			}

		} catch (IOException e) {

			e.printStackTrace();
			// 请求失败
			if (null != myCustomerHTTPDelegate) {
				myCustomerHTTPDelegate.withError("IOException");
			}
		}
	}

}
