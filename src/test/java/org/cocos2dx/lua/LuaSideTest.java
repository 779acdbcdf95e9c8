package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.ixleria.story.humorous.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class LuaSideTest {

    private Activity startApp() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void splashVideoPlaysRawLoadingAndOnErrorOpensTheGame() {
        Activity app = startApp();
        assertEquals(VideoActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        VideoActivity video = Robolectric.buildActivity(VideoActivity.class).setup().get();
        ViewGroup content = video.findViewById(android.R.id.content);
        ShadowVideoView player = shadowOf((CustomVideoView) content.getChildAt(0));
        // Checks the resource id by name, so the URI assertion below is known to point at
        // raw/loading.
        assertEquals("raw/loading", video.getResources().getResourceName(2131034112).split(":")[1]);
        assertEquals("android.resource://com.ixleria.story.humorous/2131034112", player.getVideoURIString());
        // Setup alone starts playback; no call is needed to start the video.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        // Calls the error listener as the player would. The splash must then finish and start
        // AppActivity.
        player.getOnErrorListener().onError(null, 1, 0);
        assertTrue(video.isFinishing());
        assertEquals(AppActivity.class.getName(),
                shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashVideoFinishesOnCompletion() {
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class).setup().get();
        ViewGroup content = video.findViewById(android.R.id.content);
        // On completion the splash only finishes, and no activity is started, as the null
        // assertion below shows.
        shadowOf((CustomVideoView) content.getChildAt(0)).getOnCompletionListener().onCompletion(null);
        assertTrue(video.isFinishing());
        assertEquals(null, shadowOf(video).getNextStartedActivity());
    }

    @Test
    public void exitDialogOkEndsTheAppAndCancelOnlyDismisses() {
        Activity app = startApp();
        ComtonDialog cancelled = new ComtonDialog(app, "title", "Quit?");
        cancelled.show();
        cancelled.findViewById(R.id.dialog_cancle_btn).performClick();
        // The button's dismissal runs on the main looper, so it is idled before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cancelled.isShowing());
        assertFalse(app.isFinishing());

        ComtonDialog dialog = new ComtonDialog(app, "title", "Quit?");
        dialog.show();
        // The dialog_title view shows the third constructor argument, the message, not the second.
        assertEquals("Quit?", ((android.widget.TextView) dialog.findViewById(R.id.dialog_title)).getText());
        dialog.findViewById(R.id.dialog_ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(app.isFinishing());
    }

    @Test
    public void umengEventTypesReachMobclickAgentAndOthersDoNot() {
        UmengAnalytics umeng = UmengAnalytics.shareUmengAnalytics(startApp());
        // Types 0, 1 and 2 map to onEvent, onEventBegin and onEventEnd. Type 3 reaches none of
        // them, so only three log lines are expected.
        for (int type = 0; type < 4; type++) {
            umeng.handerEvent("level" + type, type);
        }
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            events.add(item.msg);
        }
        assertEquals(List.of("onEvent level0", "onEventBegin level1", "onEventEnd level2"), events);
    }
}
