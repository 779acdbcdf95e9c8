/*
 * Shows a confirmation dialog. OK dismisses it and then asks AppActivity to exit the app; cancel
 * only dismisses it. The constructor stores the title and message and builds one shared click
 * listener. onCreate later inflates the layout, fills in the text and attaches that listener to
 * both buttons, so the text must be passed in before the dialog is first shown.
 */
package org.cocos2dx.lua;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixleria.story.humorous.R;

public class ComtonDialog  extends Dialog {
	
	
	View.OnClickListener customDialogListener;
	
	String title;
	String msg;
	
	
	Context context ;

	public ComtonDialog(Context context ,String title , String msg) {
		super(context);
		this.title = title;
		this.context = context;
		this.msg = msg;
		 customDialogListener=new View.OnClickListener() {  
	            public void onClick(View v) {  
	                // Both buttons share this listener, so the view id picks the action; any other
	                // id does nothing.
	                switch(v.getId()){  
	                case R.id.dialog_ok_btn:  
	                	ComtonDialog.this.dismiss();
	                	// 确认后退出应用
	                	 AppActivity.sendMSG_Exitapp();
	                    break;  
	                case R.id.dialog_cancle_btn:  
	                	ComtonDialog.this.dismiss();
	                    break;  
	                default:  
	                    break;  
	                }  
	            }  
	        };  
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cottom_dialog);
		setTitle(title);
		TextView msgs = (TextView) findViewById(R.id.dialog_title);
		msgs.setText(msg);
		Button okBtn = (Button) findViewById(R.id.dialog_ok_btn);
		Button cancleBtn =(Button) findViewById(R.id.dialog_cancle_btn);
		okBtn.setOnClickListener(customDialogListener);
		cancleBtn.setOnClickListener(customDialogListener);
	}
}
