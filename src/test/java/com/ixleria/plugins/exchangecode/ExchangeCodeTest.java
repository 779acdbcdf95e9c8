/*
 * Runs the exchange code dialogs inside a Robolectric AppActivity. clickGet opens
 * GetExchangeCodeDialog and clicks one of its buttons. exchange goes on to ExchangeCodeDialog,
 * submits a code and waits for the toast that answers it. The redeeming tests use the local
 * GoodsServer from TestHost, whose codes decide each answer.
 */
package com.ixleria.plugins.exchangecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.ixleria.plugins.R;
import com.ixleria.plugins.TestHost;
import com.ixleria.plugins.util.PreferenceOption;

import goodsserver.GoodsServer;

import org.cocos2dx.lua.AppActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExchangeCodeTest {

    private static final String PARTNER = "com.ixleria.english.donutabc";

    private final Activity game = Robolectric.buildActivity(AppActivity.class).setup().get();
    /**
     * Collects, in order, the goods passed to the success callback of each exchange.
     */
    private final List<String> goods = new ArrayList<>();
    private GoodsServer server;

    @After
    public void stopServer() {
        // Only the redeeming tests start a server.
        if (server != null) {
            server.stop();
        }
    }

    /** Shows GetExchangeCodeDialog as the game does and clicks one of its buttons. */
    private Dialog clickGet(int button) {
        // Clears earlier starts, including the VideoActivity that AppActivity opens in onCreate,
        // so getNextStartedActivity sees only what this click opened.
        shadowOf(game).clearNextStartedActivities();
        GetExchangeCodeDialog dialog = new GetExchangeCodeDialog(game, "兑换礼包", goods::add);
        dialog.show();
        dialog.findViewById(button).performClick();
        return dialog;
    }

    /** Types the code into a new ExchangeCodeDialog, clicks OK and gives the toast of the answer. */
    private String exchange(String code) throws Exception {
        clickGet(R.id.get_exchange_code_go_btn);
        // The go button replaced the first dialog with a new ExchangeCodeDialog, which is now the
        // latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.exchangecode_editText)).setText(code);
        // Resetting here keeps a toast from an earlier exchange from passing as the answer.
        ShadowToast.reset();
        dialog.findViewById(R.id.exchange_code_ok_btn).performClick();
        View progress = dialog.findViewById(R.id.exchangecode_progressbar);
        // showResult hides the progress bar in the same posted task that shows the toast, so once
        // the bar is GONE the toast is there.
        TestHost.waitFor(() -> progress.getVisibility() == View.GONE);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void goOpensTheExchangeDialogAndCancelDismisses() {
        Dialog get = clickGet(R.id.get_exchange_code_go_btn);
        assertFalse(get.isShowing());
        Dialog exchange = ShadowDialog.getLatestDialog();
        assertTrue(exchange instanceof ExchangeCodeDialog && exchange.isShowing());

        // The exchange dialog's get button goes back to a new GetExchangeCodeDialog.
        exchange.findViewById(R.id.exchange_code_get_btn).performClick();
        assertFalse(exchange.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof GetExchangeCodeDialog);
        assertFalse(clickGet(R.id.get_exchange_code_cancle_btn).isShowing());
    }

    @Test
    public void downloadEnqueuesThePartnerApkOnWifiOrStartsItWhenInstalled() throws Exception {
        TestHost.pointAtClosedPort();
        TestHost.network(ConnectivityManager.TYPE_WIFI, 0);
        clickGet(R.id.get_exchange_code_download_btn);
        DownloadManager manager = (DownloadManager) game.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        String apk = "https://download.example/42/app.apk";
        // The request is found through the id that PreferenceOption stored for the apk URL.
        assertEquals(apk, shadowOf(shadowOf(manager).getRequest(PreferenceOption.getDownMap(game, apk))).getUri().toString());

        TestHost.install(PARTNER);
        clickGet(R.id.get_exchange_code_download_btn);
        // Once the partner package is installed, the same button launches it instead.
        assertEquals(PARTNER, shadowOf(game).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    @Config(qualifiers = "large")
    public void getOpensTheActivityCentreOfTheInstalledEdition() {
        TestHost.install(PARTNER);
        clickGet(R.id.get_exchange_code_get_btn);
        Intent bbs = shadowOf(game).getNextStartedActivity();
        assertEquals(PARTNER, bbs.getComponent().getPackageName());
        assertEquals("com.ixleria.english.donutabc.bbs.BBSActivity", bbs.getComponent().getClassName());
        assertEquals("http://bbs.example", bbs.getStringExtra("url"));
    }

    @Test
    public void aOneTimeCodeWorksOnceAndAGeneralCodeAlways() throws Exception {
        server = TestHost.startGoodsServer();
        // The one-time code succeeds once and then answers as used, while the general code
        // succeeds each time. Only the three successes reach goods.
        assertEquals(game.getString(R.string.exchangecode_success), exchange("ONCE2026"));
        assertEquals(game.getString(R.string.exchangecode_used), exchange("ONCE2026"));
        assertEquals(game.getString(R.string.exchangecode_success), exchange("ALL2026"));
        assertEquals(game.getString(R.string.exchangecode_success), exchange("ALL2026"));
        assertEquals(List.of("金币x100", "金币x10", "金币x10"), goods);
    }

    @Test
    public void unknownAndOtherAppsCodesAreRefused() throws Exception {
        server = TestHost.startGoodsServer();
        // The not-exists toast means both requests answered 3. After the one-time URL's 3 the
        // dialog retries the general URL, and only that second 3 is shown.
        assertEquals(game.getString(R.string.exchangecode_notexits), exchange("NOSUCH"));
        // A code of another app answers invalid, which is shown without a retry.
        assertEquals(game.getString(R.string.exchangecode_invalid), exchange("OTHER2026"));
        assertTrue(goods.isEmpty());
    }

    @Test
    public void anEmptyCodeIsNotSentAndAServerDownShowsTheError() throws Exception {
        TestHost.pointAtClosedPort();
        clickGet(R.id.get_exchange_code_go_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The field is left empty, so OK only toasts a prompt and no request starts.
        dialog.findViewById(R.id.exchange_code_ok_btn).performClick();
        assertEquals(game.getString(R.string.plase_exchangecode), ShadowToast.getTextOfLatestToast());
        // The progress bar was never shown, so it is still GONE.
        assertEquals(View.GONE, dialog.findViewById(R.id.exchangecode_progressbar).getVisibility());

        // With nothing listening, the request fails and the error message is shown.
        assertEquals(game.getString(R.string.exchangecode_error), exchange("ONCE2026"));
    }
}
