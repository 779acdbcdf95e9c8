/*
 * Robolectric tests that drive MoreActivity against a local GoodsServer started through TestHost.
 * They cover the ad pager or row, the product bars, the pull-to-refresh header, the 3G checkbox,
 * and what each kind of tap starts. The helpers open the screen and poll with TestHost.waitFor
 * until the fetch has ended or the served ads appear, then reach into the activity's view fields
 * to find ads and products. The server field is shared by openServed, the tests and the After hook
 * that stops it. TestHost.network sets the connection state before a tap, because what a tap does
 * depends on it.
 */
package com.ixleria.plugins.moreapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixleria.plugins.R;
import com.ixleria.plugins.TestHost;

import goodsserver.GoodsServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openServed or by a test directly. A test that stops the server itself sets this back
     * to null, so stopServer does not stop it a second time.
     */
    private GoodsServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Opens the screen as the host does and waits until the products' fetch has ended. */
    private MoreActivity open() throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // An empty last-updated text means the fetch is still running. The cached-ads test relies
        // on this wait also ending when the server cannot be reached.
        TestHost.waitFor(() -> lastUpdated(more).length() > 0);
        return more;
    }

    private static String lastUpdated(MoreActivity more) {
        return ((TextView) more.findViewById(R.id.head_lastUpdatedTextView)).getText().toString();
    }

    /** Opens the screen with the goods server up and waits until the served ads show. */
    private MoreActivity openServed() throws Exception {
        server = TestHost.startGoodsServer();
        MoreActivity more = open();
        // Polls until the names of the built ad items equal the two ads served for this app, in
        // the order the server lists them.
        TestHost.waitFor(() -> adNames(more).equals(List.of("英语乐园", "故事乐园")));
        return more;
    }

    private static List<ADSItemView> adItems(MoreActivity more) {
        List<ADSItemView> items = new ArrayList<>();
        // In portrait there is one pager page per ad, and the ad item is the page's first child.
        // In landscape every item sits side by side in the first row of ADStable.
        if (more.adsViewController instanceof ADSViewControllerPort) {
            for (View page : ((ADSViewControllerPort) more.adsViewController).pageList) {
                items.add((ADSItemView) ((ADSPageItemView) page).getChildAt(0));
            }
        } else {
            ADSPageItemView row = (ADSPageItemView) more.ADStable.getChildAt(0);
            for (int i = 0; i < row.getChildCount(); i++) {
                items.add((ADSItemView) row.getChildAt(i));
            }
        }
        return items;
    }

    private static List<String> adNames(MoreActivity more) {
        List<String> names = new ArrayList<>();
        for (ADSItemView item : adItems(more)) {
            names.add(item.info.name);
        }
        return names;
    }

    /**
     * bar is the row's index in ProductTable and index is the product's position in that bar.
     * getView is called with no view to reuse, so it builds a fresh item for that position rather
     * than returning the one on screen.
     */
    private static ProductItemView product(MoreActivity more, int bar, int index) {
        ProductBarView barView = (ProductBarView) more.ProductTable.getChildAt(bar);
        return (ProductItemView) barView.listAdapter.getView(index, null, barView.gridview);
    }

    private static void tap(View image) {
        // A lone ACTION_UP at the origin, with no ACTION_DOWN before it, is what the tap tests
        // below send to the ad and product images.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void portraitShowsTheServedAdsInThePagerAndTheProductBars() throws Exception {
        MoreActivity more = openServed();
        ADSViewControllerPort ads = (ADSViewControllerPort) more.adsViewController;
        // In portrait ADStable holds only the pager, with one page and one dot for each of the two
        // served ads.
        assertEquals(1, more.ADStable.getChildCount());
        assertEquals(2, ads.viewPager.getAdapter().getCount());
        assertEquals(2, ads.dotGroup.getChildCount());

        assertEquals(2, more.ProductTable.getChildCount());
        ProductBarView first = (ProductBarView) more.ProductTable.getChildAt(0);
        assertEquals("推荐", first.bar_name.getText().toString());
        assertEquals(2, first.listAdapter.getCount());
        // The second product of the first bar is the one the 3G and install tests below tap.
        assertEquals("数学乐园", product(more, 0, 1).product_name.getText().toString());
        assertEquals("更多", ((ProductBarView) more.ProductTable.getChildAt(1)).bar_name.getText().toString());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsTheAdsInARowAndEachTurnShowsThemAgain() throws Exception {
        server = TestHost.startGoodsServer();
        ActivityController<MoreActivity> controller = Robolectric.buildActivity(MoreActivity.class).setup();
        MoreActivity more = controller.get();
        TestHost.waitFor(() -> adNames(more).equals(List.of("英语乐园", "故事乐园")));
        // The land qualifier from Config makes the screen build the row controller rather than the
        // pager.
        assertTrue(more.adsViewController instanceof ADSViewControllerLand);
        assertTrue(adItems(more).get(0).ads_image.isEnabled());

        // Each configurationChange builds the controller for the new orientation. The waits check
        // that both ads and both bars are shown again after each turn.
        RuntimeEnvironment.setQualifiers("port");
        controller.configurationChange();
        assertTrue(more.adsViewController instanceof ADSViewControllerPort);
        TestHost.waitFor(() -> adNames(more).size() == 2 && more.ProductTable.getChildCount() == 2);
        assertEquals(1, more.ADStable.getChildCount());

        RuntimeEnvironment.setQualifiers("land");
        controller.configurationChange();
        TestHost.waitFor(() -> adNames(more).size() == 2 && more.ProductTable.getChildCount() == 2);
    }

    @Test
    public void withTheServerDownANewScreenShowsTheCachedAds() throws Exception {
        // The first, served screen leaves its ads behind for the next screen. The second screen is
        // opened with the server stopped and the URLs pointed at a closed port.
        openServed().finish();
        server.stop();
        server = null;
        TestHost.pointAtClosedPort();
        MoreActivity more = open();
        assertEquals(List.of("英语乐园", "故事乐园"), adNames(more));
        // Only the ads come back from the earlier run; no product bar is built without the server.
        assertEquals(0, more.ProductTable.getChildCount());
    }

    @Test
    public void aPullAtTheTopWithoutNetworkToastsAndTheHeaderReturnsToDone() throws Exception {
        MoreActivity more = openServed();
        // The header's top padding after a finished fetch is its resting position, which the pull
        // must return to.
        int done = more.header.getPaddingTop();
        ((TextView) more.findViewById(R.id.head_lastUpdatedTextView)).setText("");
        // Type -1 means no connection, so the refresh below finds no network.
        TestHost.network(-1, 0);
        View.OnTouchListener pull = shadowOf(more.scrollview).getOnTouchListener();
        pull.onTouch(more.scrollview, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The move goes three times the resting padding, far enough that the tip switches to its
        // release text, as the next assertion checks.
        pull.onTouch(more.scrollview, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, -3 * done, 0));
        assertEquals("松开刷新", ((TextView) more.findViewById(R.id.head_tipsTextView)).getText().toString());
        pull.onTouch(more.scrollview, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, -3 * done, 0));
        assertEquals(app.getString(R.string.network_isok), ShadowToast.getTextOfLatestToast());
        assertTrue(lastUpdated(more).startsWith("最近更新"));
        // After the no-network toast, the header returns both its padding and its tip text to the
        // state before the pull.
        assertEquals(done, more.header.getPaddingTop());
        assertEquals("下拉刷新", ((TextView) more.findViewById(R.id.head_tipsTextView)).getText().toString());
    }

    @Test
    public void theAllow3GBoxIsSavedAndReadBack() throws Exception {
        MoreActivity more = openServed();
        CheckBox allow3G = more.findViewById(R.id.moreapp_allow3G);
        // The box starts unchecked. The click saves it, and a second screen in the same test reads
        // the saved value back.
        assertFalse(allow3G.isChecked());
        allow3G.performClick();
        more.finish();
        assertTrue(((CheckBox) open().findViewById(R.id.moreapp_allow3G)).isChecked());
    }

    @Test
    public void tappingAnAdStartsItsInstalledApp() throws Exception {
        // Registers the package the first ad points at and returns that package's main component,
        // which the tap must start.
        ComponentName main = TestHost.install("com.example.english.pad");
        MoreActivity more = openServed();
        tap(adItems(more).get(0).ads_image);
        assertEquals(main, shadowOf(more).getNextStartedActivity().getComponent());
    }

    @Test
    public void tappingAnApkAdOnWifiDownloadsAndCountsIt() throws Exception {
        MoreActivity more = openServed();
        // On wifi the first ad's APK is queued with DownloadManager, and a count request names the
        // ad and this app as fromapp.
        TestHost.network(ConnectivityManager.TYPE_WIFI, 0);
        tap(adItems(more).get(0).ads_image);
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        // The count request goes out after the tap returns, so the test polls the server's tally
        // instead of checking it once.
        TestHost.waitFor(() -> server.counted("英语乐园", app.getString(R.string.app_name)) == 1);
    }

    @Test
    public void tappingAnApkOnMobileWithout3GOnlyToasts() throws Exception {
        MoreActivity more = openServed();
        // Mobile UMTS with the 3G box left unchecked: the tap must stop at the toast and queue no
        // download.
        TestHost.network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS);
        tap(product(more, 0, 1).product_image);
        assertEquals(app.getString(R.string.network_allow_3g), ShadowToast.getTextOfLatestToast());
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(manager).getRequestCount());
    }

    @Test
    public void tappingAWebLinkOpensItInABrowser() throws Exception {
        MoreActivity more = openServed();
        // The second served ad is a web link, so tapping it opens the browser rather than starting
        // an app or a download.
        tap(adItems(more).get(1).ads_image);
        Intent view = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.example.com/story", view.getDataString());
    }

    @Test
    public void tappingADownloadedProductOpensItsApkForInstall() throws Exception {
        // An APK already at the download path marks the product as downloaded, so the tap opens it
        // for install instead of queuing it again.
        File apk = new File(Environment.getExternalStorageDirectory(), "donut/download/math.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        MoreActivity more = openServed();
        tap(product(more, 0, 1).product_image);
        Intent install = shadowOf(more).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
    }
}
