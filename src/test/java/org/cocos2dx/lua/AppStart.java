/*
 * A single run steps through the app's screens in order. The intent that AppActivity starts is fed
 * to VideoActivity. An Umeng event is sent and read back from the log. MoreActivity is waited on
 * until its data arrives, and then the two dialogs are shown over the game activity. The game
 * activity is the context for each later step, and the server runs until the last line.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixleria.plugins.TestHost;
import com.ixleria.plugins.exchangecode.GetExchangeCodeDialog;
import com.ixleria.plugins.moreapp.MoreActivity;

import goodsserver.GoodsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, not a test: Robolectric is the host. It starts the goods server stand-in, points
 * Common's URLs at it, launches AppActivity as Android would, then does what the game's Lua scripts
 * would do and prints what each screen shows. Run: see README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        GoodsServer server = TestHost.startGoodsServer();
        System.out.println("goods server stand-in on 127.0.0.1:" + server.getPort());

        // ACTION_MAIN is the intent a launcher would send. On setup the activity starts the
        // splash, and the next line takes that intent.
        AppActivity game = Robolectric.buildActivity(AppActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Intent splash = shadowOf(game).getNextStartedActivity();
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, splash).setup().get();
        ViewGroup content = video.findViewById(android.R.id.content);
        System.out.println("VideoActivity plays " + shadowOf((CustomVideoView) content.getChildAt(0)).getVideoURIString());

        UmengAnalytics.shareUmengAnalytics(game).handerEvent("start_game", UmengAnalytics.EventType_EVENT);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            System.out.println("Umeng: " + item.msg);
        }

        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // Waits until the product bars are built and both served ads have been read, so the prints
        // below have something to show.
        TestHost.waitFor(() -> more.ProductTable.getChildCount() > 0 && more.adsViewController.adsinfos.size() == 2);
        System.out.println("MoreActivity ads: " + more.adsViewController.adsinfos.get(0).getName() + ", "
                + more.adsViewController.adsinfos.get(1).getName());
        System.out.println("MoreActivity shows:" + texts(more.getWindow().getDecorView()));

        Dialog getCode = new GetExchangeCodeDialog(game, "兑换礼包",
                goods -> System.out.println("exchanged for " + goods));
        getCode.show();
        System.out.println("GetExchangeCodeDialog shows:" + texts(getCode.getWindow().getDecorView()));
        getCode.dismiss();

        ComtonDialog exit = new ComtonDialog(game, "退出", "确定要退出游戏吗？");
        exit.show();
        System.out.println("ComtonDialog shows:" + texts(exit.getWindow().getDecorView()));
        // The click's effect runs on the main looper, so the looper is idled before isFinishing is
        // read.
        exit.findViewById(com.ixleria.story.humorous.R.id.dialog_ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("after OK the game is finishing: " + game.isFinishing());
        server.stop();
    }

    /** The texts of the text views and buttons in a view tree, in order. */
    private static String texts(View view) {
        // Buttons are TextViews too, so they match here. An empty text adds nothing, and a
        // non-empty one adds " [text]". Groups join their children's results depth-first, so a
        // group holding an empty label and a "退出" button yields " [退出]".
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() == 0 ? "" : " [" + text + "]";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.append(texts(group.getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
