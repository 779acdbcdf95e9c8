/*
 * Stand-in for xUtils' com.lidroid.xutils.BitmapUtils, which no registry here serves: only the
 * display calls that the app makes. display shows the config's loading drawable, fetches the image
 * from its URL on a thread of its own, decodes it, and calls back on the main thread: completed with
 * the bitmap, or failed. It keeps no cache.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.InputStream;
import java.net.URL;

public class BitmapUtils {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BitmapUtils(Context context) {
    }

    public <T extends View> void display(T container, String uri, BitmapLoadCallBack<T> callBack) {
        display(container, uri, new BitmapDisplayConfig(), callBack);
    }

    public <T extends View> void display(final T container, final String uri, final BitmapDisplayConfig config,
            final BitmapLoadCallBack<T> callBack) {
        if (config.getLoadingDrawable() != null && container instanceof ImageView) {
            ((ImageView) container).setImageDrawable(config.getLoadingDrawable());
        }
        new Thread() {
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(uri).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    // reported below as a failed load
                }
                final Bitmap loaded = bitmap;
                mainHandler.post(new Runnable() {
                    public void run() {
                        if (loaded != null) {
                            callBack.onLoadCompleted(container, uri, loaded, config, BitmapLoadFrom.URI);
                        } else {
                            callBack.onLoadFailed(container, uri, config.getLoadingDrawable());
                        }
                    }
                });
            }
        }.start();
    }
}
