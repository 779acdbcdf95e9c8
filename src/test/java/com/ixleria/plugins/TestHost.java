package com.ixleria.plugins;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ixleria.plugins.util.Common;

import goodsserver.GoodsServer;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;

/** What the tests and the start share: the goods server, the network, waiting on the main looper. */
public class TestHost {

    /** Starts the goods server stand-in on a free port and points Common's URLs at it. */
    public static GoodsServer startGoodsServer() throws Exception {
        GoodsServer server = new GoodsServer(0);
        pointAt(server.getPort());
        return server;
    }

    /** Points Common's URLs at a port of this machine where nothing listens. */
    public static void pointAtClosedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            pointAt(socket.getLocalPort());
        }
    }

    private static void pointAt(int port) {
        String base = "http://127.0.0.1:" + port;
        Common.ADS_URL = base + "/goods/goodsinfo?";
        Common.PRODUCT_URL = base + "/goods/goodsinfo?";
        Common.EXCHANGECODE_URL = base + "/goods/use_exchange_code?";
        Common.GENERAL_EXCHANGECODE_URL = base + "/goods/use_general_code?";
        Common.COUNT_ITEM_URL = base + "/count";
    }

    /** Sets the active network: a ConnectivityManager type and subtype, or none when type is -1. */
    public static void network(int type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type == -1 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    /** Installs an app with a launcher activity and gives that activity. */
    public static ComponentName install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(info);
        ComponentName main = new ComponentName(packageName, "Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        return main;
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
