/*
 * Drives DownLoadCallSystem against Robolectric's DownloadManager shadow. tap calls DownWithURL
 * with a fixed name and URL and returns the toast it raised. status changes the state of the
 * request whose id PreferenceOption stores for that URL. A first tap enqueues one request, while
 * running and paused states only toast. A failed task, or a successful one whose file is gone,
 * removes the request and resets the stored id to -1. A successful task whose file exists opens
 * the package installer without a toast.
 */
package com.ixleria.plugins.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.ixleria.plugins.util.PreferenceOption;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownLoadCallSystemTest {

    private static final String URL = "http://download.example/42/english.apk";

    private final Application app = RuntimeEnvironment.getApplication();
    private final DownLoadCallSystem downloads = new DownLoadCallSystem(app);
    private final ShadowDownloadManager manager =
            shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));

    /** Taps the download and gives the toast it showed. */
    private String tap() {
        // Resetting first means a tap that shows no toast returns null instead of an older toast.
        ShadowToast.reset();
        downloads.DownWithURL("英语乐园", URL);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Sets the status of the task that the download's URL maps to. */
    private void status(int status) {
        shadowOf(manager.getRequest(PreferenceOption.getDownMap(app, URL))).setStatus(status);
    }

    @Test
    public void unfinishedStatesToastAndAFailedTaskIsForgotten() {
        assertEquals("英语乐园开始下载...", tap());
        assertEquals(1, manager.getRequestCount());
        assertEquals(URL, shadowOf(manager.getRequest(PreferenceOption.getDownMap(app, URL))).getUri().toString());

        status(DownloadManager.STATUS_RUNNING);
        assertEquals("英语乐园下载中...", tap());
        status(DownloadManager.STATUS_PAUSED);
        assertEquals("英语乐园下载暂停...", tap());
        // Taps on a known task never enqueue a second request.
        assertEquals(1, manager.getRequestCount());

        status(DownloadManager.STATUS_FAILED);
        assertEquals("英语乐园下载失败...", tap());
        assertEquals(0, manager.getRequestCount());
        assertEquals(-1L, PreferenceOption.getDownMap(app, URL));
    }

    @Test
    public void doneOpensTheApkAndAGoneFileForgetsTheTaskSoItDownloadsAnew() throws Exception {
        tap();
        status(DownloadManager.STATUS_SUCCESSFUL);
        // The file is placed at the path the installer intent is expected to point at, so the
        // successful state finds it.
        File apk = new File(Environment.getExternalStorageDirectory(), "donut/download/english.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        assertNull(tap());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());

        apk.delete();
        assertEquals("本地文件已被移除...", tap());
        assertEquals(0, manager.getRequestCount());
        assertEquals(-1L, PreferenceOption.getDownMap(app, URL));
        // With the id cleared, the next tap starts a new download.
        assertEquals("英语乐园开始下载...", tap());
        assertEquals(1, manager.getRequestCount());
    }
}
