/*
 * Shows a screen of ad and product rows that the user can refresh by pulling down a header above
 * the scroll view. onCreate caches screen metrics in static fields that ProductBarView reads,
 * picks a landscape or portrait ads controller, and queues MSG_MAKE_ADS on MoreHandler, which asks
 * the ads and product controllers to build their views. A touch listener on the scroll view moves
 * a hidden header through PULL_To_REFRESH, RELEASE_To_REFRESH, REFRESHING and DONE by changing its
 * top padding. Releasing past the threshold calls onRefresh, which queues MSG_MAKE_ADS again; the
 * header returns to DONE when MSG_SHOW_PRODUCT is handled or when onRefresh ends early. A checkbox
 * stores the allow3g preference that ProductItemView checks before downloading.
 */
package com.ixleria.plugins.moreapp;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixleria.plugins.R;
import com.ixleria.plugins.util.CommonUtil;
import com.ixleria.plugins.util.LOG;
import com.ixleria.plugins.util.NetWorkUtils;
import com.ixleria.plugins.util.PreferenceOption;

import java.util.Date;

public class MoreActivity extends Activity {

    static public float density;
    ProductViewController productViewController;
    public  HorizontalScrollView ads_HorizontalScrollView;
    public  LinearLayout ADStable;
    public LinearLayout ProductTable;
    /**
     * Static so ProductBarView can size its grid without a reference to this activity; it holds
     * the display width in pixels from the last onCreate.
     */
    static public  int screenWidth;
    public ADSViewControllerInterface adsViewController;
    MoreHandler morehandler;
    /**
     * Items per screen width: 7 in landscape, 4 in portrait, set in onCreate. ProductBarView
     * divides screenWidth by it for the column width and treats 7 as the landscape case.
     */
    static public int itemCount;
    public GridView gridview;
    public ScrollView scrollview;
    public ImageButton backbtn;
    private CheckBox allow3GCheckBox;

    private boolean isfirstrun=true;
    /**
     * Set when the drag first crosses into RELEASE_To_REFRESH, so the flip animation starts once
     * per crossing rather than on every move event; changeHeaderViewByState clears it when the
     * drag falls back to PULL_To_REFRESH.
     */
    private boolean isBack;
    
    private LinearLayout globleLayout;
    public LinearLayout header;
    private TextView lastUpdateTxt;
    private TextView tipsTxt;
    private ProgressBar headProgress;
    private Button reflush;
    /**
     * Holds one of the four constants below; it starts as DONE and is changed by the scroll view's
     * touch listener and by onRefreshComplete.
     */
    private int headerState;
    private static final int DONE=3;
    private static final int PULL_To_REFRESH=1;
    private static final int RELEASE_To_REFRESH=0;
    private static final int REFRESHING=2;
    private RotateAnimation reverseAnimation;
    private RotateAnimation tipsAnimation;
    
    /**
     * Natural measured height of the header; a top padding of -headerHeight hides the header
     * entirely.
     */
    private int headerHeight;
    /**
     * Current top padding of the header; a value above -headerHeight means the header is partly
     * visible, which the touch listener uses to keep tracking the drag and to consume events.
     */
    private int lastHeaderPadding;
    private LayoutInflater inflater;
    
    public ImageView arrowImage;
    /**
     * Time in milliseconds of the last accepted refresh; it starts at 0, so the first pull always
     * passes the 3000 ms throttle in onRefresh.
     */
    public long updatetime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        headerState=DONE;
        
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
    	screenWidth= dm.widthPixels;
    	
        CommonUtil.showDisPlay(this);

    	setContentView(R.layout.activity_more);
    	
    	morehandler=new MoreHandler();
        scrollview=(ScrollView)findViewById(R.id.moreapp_scrollview);
        ads_HorizontalScrollView=(HorizontalScrollView)findViewById(R.id.moreapp_ads_scrollview);
        ADStable=(LinearLayout)findViewById(R.id.more_ads_table);
        ProductTable=(LinearLayout)findViewById(R.id.more_product_table);
        allow3GCheckBox=(CheckBox)findViewById(R.id.moreapp_allow3G);
    	// Orientation chooses the ads layout and itemCount; if the configuration reports neither
    	// landscape nor portrait, neither value is assigned here.
    	if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
    	{
            adsViewController=new ADSViewControllerLand(MoreActivity.this);
            itemCount=7;
            LOG.e(MoreActivity.class, "onCreate:land");
    	}else if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)
    	{
    		adsViewController=new ADSViewControllerPort(MoreActivity.this);
    		itemCount=4;
    		LOG.e(MoreActivity.class, "onCreate:port");
    	}
    	productViewController=new ProductViewController(MoreActivity.this);

		scrollview.requestChildFocus(ads_HorizontalScrollView, null);
    	// Queued rather than called, so the rows are built on the UI thread after onCreate
    	// returns, once init has added the header and setOption has restored the checkbox.
    	morehandler.sendEmptyMessage(morehandler.MSG_MAKE_ADS);

    	backbtn=(ImageButton)findViewById(R.id.moreapp_back_btn);
    	backbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    	
    	// Writes the new state under the key allow3g; setOption reads the same key to restore the
    	// box.
    	allow3GCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
    		
    		@Override
    		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    			if(isChecked)
    			{
		    		PreferenceOption.saveIsALLOW3G(MoreActivity.this, "allow3g", true);
    			}else{
		    		PreferenceOption.saveIsALLOW3G(MoreActivity.this, "allow3g", false);
    			}


    			LOG.d(MoreActivity.class, "allow3gClick :"+isChecked);		
    		}
    	}
    			);
    	// init needs scrollview already looked up, because it attaches the pull-to-refresh touch
    	// listener to it.
    	init(this);
    	setOption();
    	
    }

    /**
     * Reads the density from the display again instead of returning the static value cached in
     * onCreate.
     */
    public float getDensity(){
        DisplayMetrics dm = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.density;
    }
    
    /**
     * Restores the checkbox from the saved allow3g preference. The change listener is already
     * registered, so a state change made here writes the same value back.
     */
    private void setOption() {
    	if(PreferenceOption.getIsAllow3G(this,"allow3g")==true)
    	{
    		allow3GCheckBox.setChecked(true);
    	}else{
    		allow3GCheckBox.setChecked(false);
    	}
    	LOG.d(MoreActivity.class, "setOption :"+    			PreferenceOption.getIsAllow3G(this,"allow3g")
    			);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back finishes the activity on key up; super still runs so the default key handling is
		// kept.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			finish();
		}
		return super.onKeyUp(keyCode, event);
		
	}


    private void init(Context context){
    	globleLayout = (LinearLayout) findViewById(R.id.moreapp_globleLayout);    
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so it can be measured by hand and inserted at index 0, above
        // the rest of globleLayout.
        header = (LinearLayout) inflater.inflate(R.layout.pull_to_refresh_header, null);
        // The header is not laid out yet, so it is measured explicitly to get a height before it
        // is hidden.
        measureView(header);
        headerHeight = header.getMeasuredHeight();
        lastHeaderPadding = - headerHeight;
        header.setPadding(0, lastHeaderPadding, 0, 0);
        header.invalidate();
        globleLayout.addView(header, 0);
        
        // These lookups go through the activity's view tree, so they only find the header's views
        // because addView ran first.
        headProgress=(ProgressBar) findViewById(R.id.head_progressBar);
        arrowImage=(ImageView) findViewById(R.id.head_arrowImageView);
        arrowImage.setMinimumHeight(50);
        arrowImage.setMinimumWidth(50);
        tipsTxt=(TextView) findViewById(R.id.head_tipsTextView);
        lastUpdateTxt=(TextView)findViewById(R.id.head_lastUpdatedTextView);
        
        // Turns the arrow 180 degrees about its centre in 200 ms; fillAfter keeps it turned, and
        // reverseAnimation turns it back.
        tipsAnimation=new RotateAnimation(0, -180,RotateAnimation.RELATIVE_TO_SELF,0.5f,
        		RotateAnimation.RELATIVE_TO_SELF,0.5f
        		);
        tipsAnimation.setInterpolator(new LinearInterpolator());
        tipsAnimation.setDuration(200);
        tipsAnimation.setFillAfter(true);
        
        reverseAnimation=new RotateAnimation(-180, 0,RotateAnimation.RELATIVE_TO_SELF,0.5f,
        		RotateAnimation.RELATIVE_TO_SELF,0.5f);
        reverseAnimation.setInterpolator(new LinearInterpolator());
        reverseAnimation.setDuration(200);
        reverseAnimation.setFillAfter(true);
        
		scrollview.setOnTouchListener(new View.OnTouchListener() {

			private int beginY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					/* remember the Y coordinate of the touch point */
					beginY = (int) ((int) event.getY()
							+ scrollview.getScrollY()
							* 1.5);
					break;
				case MotionEvent.ACTION_MOVE:
					// Drags are ignored during a refresh; the header stays fully shown until
					// onRefreshComplete.
					if (headerState!=REFRESHING) {

						 // The header only follows the finger when the content is at its top, or
						 // when the header is already partly shown.
						 if (scrollview.getScrollY() <= 0
							|| lastHeaderPadding > -headerHeight) {
							int movedHeight = (int) (event.getY() - beginY);
							if (movedHeight > 0) {
								/* movedHeight is the drag distance, so the header's
								 * paddingTop becomes -headerHeight+movedHeight (positive when pulled down) */
								movedHeight = movedHeight / 2;
								// Halving the drag slows the header down. With headerHeight 100, a
								// 150 px drag gives padding -25 (PULL_To_REFRESH); a 260 px drag
								// gives 130 - 100 = 30, which is above 0 and so gives
								// RELEASE_To_REFRESH.
								lastHeaderPadding = -headerHeight + movedHeight;
								header.setPadding(0, lastHeaderPadding, 0, 0);
								LOG.i(MoreActivity.class, "lastHeaderPadding:"+lastHeaderPadding);
								/* header fully shown */
								if (lastHeaderPadding > 0) {
									headerState = RELEASE_To_REFRESH;
									if (!isBack) {
										isBack = true;
										changeHeaderViewByState();										
									}
								} else {
									headerState = PULL_To_REFRESH;
									changeHeaderViewByState();
								}
							}
						}
					}
					break;
				case MotionEvent.ACTION_UP:
					if (headerState != REFRESHING) {
						// A release before the threshold hides the header again; a release past it
						// shows the refreshing state and starts onRefresh.
						switch (headerState) {
						case PULL_To_REFRESH:
							headerState = DONE;
							lastHeaderPadding = -headerHeight;
							header.setPadding(0, lastHeaderPadding, 0, 0);
							changeHeaderViewByState();
							break;
						case RELEASE_To_REFRESH:
							isBack = false;
							headerState = REFRESHING;
							changeHeaderViewByState();
							onRefresh();
							break;
						case DONE:
							break;
						}
					}
					break;
				}
				// Returning true consumes the event while the header is partly pulled out, so the
				// ScrollView does not scroll as well; otherwise the ScrollView handles the event
				// normally.
				if (lastHeaderPadding > -headerHeight
						&& headerState != REFRESHING) {
					return true;
				} else {
					return false;
				}
			}
		});
        
    }
    
    /**
     * Reloads unless the last accepted refresh was under 3000 ms ago. For example, with updatetime
     * 10000 a pull at 12500 ends at once, while a pull at 13000 proceeds. With no network it shows
     * network_isok and ends the refresh itself, so the header is hidden again.
     */
    public void onRefresh() {
    	
    	  long currenttime = System.currentTimeMillis();
          if (currenttime - updatetime < 3000) {
              onRefreshComplete();
          } else {
              updatetime = currenttime;
              if (NetWorkUtils.theNetIsOK(MoreActivity.this)) {
              	
            	  morehandler.sendEmptyMessage(morehandler.MSG_MAKE_ADS);
              } else {
                  Toast.makeText(
                  		MoreActivity.this, R.string.network_isok,
                          Toast.LENGTH_LONG).show();
                  onRefreshComplete();
              }
          }
	}

    /** Updates the header's tip text, arrow and progress bar for the current state.
     * 
     */
	private void changeHeaderViewByState() {
		switch (headerState) {
		// Only reached once per crossing, because the touch listener checks isBack before calling.
		case RELEASE_To_REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			headProgress.setVisibility(View.GONE);
			tipsTxt.setVisibility(View.VISIBLE);
			lastUpdateTxt.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.startAnimation(tipsAnimation);
			tipsTxt.setText("\u677e\u5f00\u5237\u65b0");
			break;
		case PULL_To_REFRESH:
			// Coming back from RELEASE_To_REFRESH, the arrow is turned back once and isBack is
			// cleared.
			if (isBack) {
				isBack = false;
				arrowImage.startAnimation(reverseAnimation);
				tipsTxt.setText("\u4e0b\u62c9\u5237\u65b0");
			}
			tipsTxt.setText("\u4e0b\u62c9\u5237\u65b0");
			break;
		case REFRESHING:
			// Padding 0 shows the header at its natural height while loading.
			lastHeaderPadding = 0;
			header.setPadding(0, lastHeaderPadding, 0, 0);
			header.invalidate();
			headProgress.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
			tipsTxt.setText("\u6b63\u5728\u5237\u65b0...");
			lastUpdateTxt.setVisibility(View.VISIBLE);
			break;
		case DONE:
			// Restores the full negative padding, which hides the header.
			lastHeaderPadding = -headerHeight;
			header.setPadding(0, lastHeaderPadding, 0, 0);
			header.invalidate();
			headProgress.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			tipsTxt.setText("\u4e0b\u62c9\u5237\u65b0");
			lastUpdateTxt.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Ends a refresh: it stamps the last-updated text with the current local time and hides the
	 * header. It is called when MSG_SHOW_PRODUCT is handled and from onRefresh's early exits.
	 */
	public void onRefreshComplete() {
		headerState = DONE;
		lastUpdateTxt.setText("\u6700\u8fd1\u66f4\u65b0:"+new Date().toLocaleString());
		changeHeaderViewByState();
	}

	/**
	 * Measures a view that is not attached yet. Width comes from its layout params against an
	 * unspecified parent. Height is exact if the params give a positive height; otherwise it is
	 * unspecified, so the view reports its natural height. Views without params are treated as
	 * MATCH_PARENT by WRAP_CONTENT.
	 */
	private void measureView(View childView) {
		ViewGroup.LayoutParams params = childView.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int lpHeight = params.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight,
					View.MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
		}
		childView.measure(childWidthSpec, childHeightSpec);
	}
    
    @Override
    protected void onResume() {
    	super.onResume();
    }
 
    /**
     * Created in onCreate without a Looper, so it uses the UI thread's queue; controller calls
     * from its messages therefore run on the UI thread after the current callback returns.
     */
    class MoreHandler extends Handler
    {
    	public static final int MSG_MAKE_ADS=0;// build the ads and products
    	public static final int MSG_GET_ADS_INFO=1;// fetch ad info
    	public static final int MSG_SHOW_ADS=2;// show the ads
    	public static final int MSG_SHOW_PRODUCT=3;// show the products
    	
    	@Override
    	public void handleMessage(Message msg) {
    		switch(msg.what)
    		{
    		// Builds both the ads and the product rows; a pull-to-refresh only ends when
    		// MSG_SHOW_PRODUCT arrives.
    		case MSG_MAKE_ADS:
    			adsViewController.makeADS();
    			productViewController.makeProduct();
    			break;
    		case MSG_GET_ADS_INFO:
    			
    			break;
    		case MSG_SHOW_ADS:
    			adsViewController.showADS();
    			break;
    		case MSG_SHOW_PRODUCT:
    			productViewController.showProducts();
    			onRefreshComplete();
    			break;
    		}
    	}
    }
        
	/**
	 * Rebuilds both rows for the new orientation by removing the old child views and queuing
	 * MSG_MAKE_ADS. The message is handled after this method returns, so it reaches the new
	 * adsViewController assigned below rather than the old one.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
    	
		if (ProductTable.getChildCount() != 0) {
			ProductTable.removeAllViews();
		}
		
		if (ADStable.getChildCount() !=0) {
			ADStable.removeAllViews();
		}
		
		morehandler.sendEmptyMessage(morehandler.MSG_MAKE_ADS);
    	if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
    	{
            adsViewController=new ADSViewControllerLand(MoreActivity.this);
            LOG.e(MoreActivity.class, "onConfigurationChanged:land");
    	}else if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)
    	{		
    		adsViewController=new ADSViewControllerPort(MoreActivity.this);
    		LOG.e(MoreActivity.class, "onConfigurationChanged:port");
    	}
	
	}

}
