/*
 * Shows a dialog where the player types an exchange code and redeems it with the server. The OK
 * button trims the input and, if it is not empty, shows the progress bar and posts the code from a
 * worker thread. send first tries the one-time code URL and, on a RESULT_NOTEXITS answer, tries
 * once more at the general code URL. Every final outcome goes through showResult, which hides the
 * progress bar, toasts a message and, only on RESULT_SUCCESS, hands the server's goods to the
 * callback. The get button swaps this dialog for a GetExchangeCodeDialog.
 */
package com.ixleria.plugins.exchangecode;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixleria.plugins.R;
import com.ixleria.plugins.util.Common;
import com.ixleria.plugins.util.CustomerHttpClient;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ExchangeCodeDialog extends Dialog {

	/**
	 * 兑换成功后得到服务器给出的商品
	 */
	public interface ExchangeCodeCallBack {
		public void onExchangeSuccess(String goods);
	}

	/** 服务器返回的兑换结果 */
	static final int RESULT_SUCCESS = 0;
	static final int RESULT_USED = 1;
	static final int RESULT_INVALID = 2;
	static final int RESULT_NOTEXITS = 3;
	/** 请求失败 */
	static final int RESULT_ERROR = -1;

	Context context = null;

	String msg;

	ExchangeCodeCallBack callback;

	EditText codeText;
	ProgressBar progressBar;
	Button okBtn;
	Button getBtn;
	Button cancleBtn;

	/**
	 * The Handler is created along with the dialog, so it runs posted work on the looper of the
	 * thread that constructed the dialog. showResult relies on this to touch views after a request
	 * made off that thread.
	 */
	Handler handler = new Handler();

	View.OnClickListener customDialogListener;

	public ExchangeCodeDialog(Context _context, String _msg, ExchangeCodeCallBack _callback) {
		super(_context, R.style.dialog);
		context = _context;
		msg = _msg;
		callback = _callback;

		//各按钮共用的点击监听
		customDialogListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(v == cancleBtn){
					dismiss();
				}
				else if(v == getBtn){
					// The new dialog receives the same msg and callback, and it is shown before
					// this one is dismissed.
					GetExchangeCodeDialog gd = new GetExchangeCodeDialog(context,msg,callback);
					gd.show();
					dismiss();
				}
				else if(v == okBtn){
					exchange(codeText.getText().toString().trim());
				}
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchangecode);
		setCanceledOnTouchOutside(false);

		((TextView) findViewById(R.id.exchangecode_dialog_msg)).setText(msg);
		codeText = (EditText) findViewById(R.id.exchangecode_editText);
		progressBar = (ProgressBar) findViewById(R.id.exchangecode_progressbar);
		okBtn = (Button) findViewById(R.id.exchange_code_ok_btn);
		getBtn = (Button) findViewById(R.id.exchange_code_get_btn);
		cancleBtn = (Button) findViewById(R.id.exchange_code_cancle_btn);

		okBtn.setOnClickListener(customDialogListener);
		getBtn.setOnClickListener(customDialogListener);
		cancleBtn.setOnClickListener(customDialogListener);
	}

	private void exchange(final String code) {
		// The listener trims the text before calling here, so a code of spaces only arrives empty.
		// It is refused with a prompt, no request starts, and the progress bar stays hidden.
		if (code.length() == 0) {
			Toast.makeText(context, R.string.plase_exchangecode, Toast.LENGTH_SHORT).show();
			return;
		}
		progressBar.setVisibility(View.VISIBLE);
		new Thread() {
			public void run() {
				send(Common.EXCHANGECODE_URL, code, true);
			}
		}.start();
	}

	/**
	 * 兑换；一次性兑换码中没有此码时，再按无数量限制的兑换码兑换
	 */
	private void send(String url, final String code, final boolean tryGeneral) {
		CustomerHttpClient httpClient = new CustomerHttpClient();
		httpClient.setDelegate(new CustomerHttpClient.CustomerHTTPDelegate() {

			@Override
			public void withReceiver(String data) {
				try {
					JSONObject json = new JSONObject(data);
					int result = json.getInt("result");
					// Example: a code missing from the one-time list answers 3, so the same code
					// is posted to GENERAL_EXCHANGECODE_URL with tryGeneral false. A second 3 is
					// then shown as not existing rather than retried, so there are at most two
					// requests per code.
					if (result == RESULT_NOTEXITS && tryGeneral) {
						send(Common.GENERAL_EXCHANGECODE_URL, code, false);
					} else {
						showResult(result, json.optString("goods"));
					}
				} catch (Exception e) {
					// Unparsable data or a missing result field is treated like a failed request
					// and shows the error message.
					showResult(RESULT_ERROR, null);
				}
			}

			@Override
			public void withError(String error) {
				showResult(RESULT_ERROR, null);
			}
		});
		httpClient.post(url, new BasicNameValuePair("app_id", Common.APP_ID), new BasicNameValuePair("code", code));
	}

	private void showResult(final int result, final String goods) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				progressBar.setVisibility(View.GONE);
				int text;
				switch (result) {
				case RESULT_SUCCESS:
					text = R.string.exchangecode_success;
					break;
				case RESULT_USED:
					text = R.string.exchangecode_used;
					break;
				case RESULT_INVALID:
					text = R.string.exchangecode_invalid;
					break;
				case RESULT_NOTEXITS:
					text = R.string.exchangecode_notexits;
					break;
				default:
					text = R.string.exchangecode_error;
					break;
				}
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
				// Only a success reaches the callback. goods is empty text when the answer has no
				// goods field, because optString returns "" for a missing key.
				if (result == RESULT_SUCCESS) {
					callback.onExchangeSuccess(goods);
				}
			}
		});
	}
}
