/*
 * Forwards named analytics events to MobclickAgent through one process-wide instance bound to the
 * Activity passed when it is first created. handerEvent uses an integer type to choose a plain
 * event, a timed start or a timed end. Until relaseShare drops the instance, later
 * shareUmengAnalytics calls ignore their argument.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

public class UmengAnalytics {
    private static UmengAnalytics _instance  = null;

    public static final int EventType_EVENT = 0;
    public static final int EventType_EVENT_BEGIN = 1;
    public static final int EventType_EVENT_END  = 2;

    public Activity context = null;

    private UmengAnalytics(Activity context) {
        this.context = context;
    }

    /**
     * The first caller's Activity is kept; an Activity passed on a later call is not used while an
     * instance exists.
     */
    public static UmengAnalytics shareUmengAnalytics(Activity context) {
        if(_instance == null){
            _instance = new UmengAnalytics(context);
        }

        return _instance;
    }

    public static void relaseShare() {
        if (_instance != null){
            _instance = null;
        }
    }



    /**
     * 记录一次事件触发
     */
    public void event(String event_id) {
        MobclickAgent.onEvent(this.context,event_id);
    }


    /**
     * 开始计时统计一个事件
     */
    public void  beginLogPageView(String pageName) {
        MobclickAgent.onEventBegin(this.context, pageName);
    }

    /**
     * 结束计时统计一个事件
     */
    public void  endLogPageView(String pageName) {
        MobclickAgent.onEventEnd(this.context, pageName);
    }





    public void handerEvent(String event_id,int event_type)
    {
        Log.d("handerEvenrt", "event_id:" + event_id + "-------event_id :" + event_type);


        // Types other than 0, 1 or 2 match no case, so the event is only logged and nothing is
        // sent.
        switch (event_type) {
            case EventType_EVENT:
                event(event_id);
                break;
            case EventType_EVENT_BEGIN:
                beginLogPageView(event_id);
                break;
            case EventType_EVENT_END:
                endLogPageView(event_id);
                break;
        }
    }
}
