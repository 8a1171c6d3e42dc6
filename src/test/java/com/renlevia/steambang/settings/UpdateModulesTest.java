/*
 * Exercises the update flow from the settings version row, the weex modules registered at
 * application start, and the progress-reporting request and response bodies. offeredUpdate reuses
 * SettingsTest's helpers to open settings, tap the version row and return the shown update dialog;
 * the two update tests differ in whether the downloads provider package is installed. The service
 * and the completion broadcast share the download through KEY_DOWNLOAD_ID and
 * KEY_DOWNLOAD_APKNAME, read back with BaseApplication.get. The progress test builds its own
 * OkHttpClient instances.
 */
package com.renlevia.steambang.settings;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renlevia.steambang.HostSetup;
import com.renlevia.steambang.HostTest;
import com.renlevia.steambang.R;
import com.renlevia.steambang.api.ApiUrls;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.progress.ProgressRequestBody;
import com.renlevia.steambang.base.progress.ProgressResponseBody;
import com.renlevia.steambang.module.setting.view.settings.SettingActivity;
import com.renlevia.steambang.module.store.EventModule;
import com.renlevia.steambang.module.store.NetworkModule;
import com.renlevia.steambang.service.DownApkServer;
import com.renlevia.steambang.utils.Base64Util;
import com.taobao.weex.WXSDKEngine;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's update (check, dialog, download, install), the weex modules the application
 * registers, and the progress bodies with real okhttp3, against the stand-in server.
 */
public class UpdateModulesTest extends HostTest {

    private final Application app = RuntimeEnvironment.getApplication();


    @Before
    public void clicksEnabled() throws Exception {
        // Each test starts with clicks enabled, since offeredUpdate's taps go through
        // SettingsTest.click.
        HostSetup.enableClicks();
    }

    private Dialog offeredUpdate() throws Exception {
        SettingActivity settings = SettingsTest.openSettings();
        SettingsTest.click(settings, R.id.rl_setting_version);
        // The dialog appears only after the update check returns, so the test waits for it to be
        // showing.
        HostSetup.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog body carries the offered version's release notes.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString().contains("新增愿望单同步"));
        return dialog;
    }

    // The version row finds 1.2.0; confirming enqueues its download, whose completion
    // installs the saved file through the FileProvider.
    @Test
    public void updateIsDownloadedAndInstalled() throws Exception {
        // Registering the downloads provider package makes the download manager available; without
        // it the confirm takes the browser path of the next test.
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(app.getPackageManager()).installPackage(downloads);
        offeredUpdate().findViewById(R.id.btn_dialog_confirm).performClick();
        // The confirm only starts DownApkServer; building it from the started Intent and running
        // startCommand enqueues the download.
        Robolectric.buildService(DownApkServer.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        // -1 is the default, returned if nothing was stored under the key.
        long id = BaseApplication.get("KEY_DOWNLOAD_ID", -1L);
        DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id);
        assertEquals(ApiUrls.BASE_URL + "media/steambang-1.2.0.apk", shadowOf(request).getUri().toString());
        // The saved file name carries the installed version 1.0.0, not the offered 1.2.0.
        assertEquals("SteamBang_1.0.0.apk", BaseApplication.get("KEY_DOWNLOAD_APKNAME", ""));

        // The request is marked successful and bytes are written where the download would land,
        // before the completion broadcast carries its id.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "SteamBang_1.0.0.apk");
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        HostSetup.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install Intent points at the file through the FileProvider's content URI instead of
        // a file path.
        assertEquals("content://com.renlevia.steambang.provider/downloads/SteamBang_1.0.0.apk", install.getDataString());
    }

    // Without a download manager the confirm opens the download URL in a browser.
    @Test
    public void updateWithoutDownloadManagerOpensTheBrowser() throws Exception {
        offeredUpdate().findViewById(R.id.btn_dialog_confirm).performClick();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(ApiUrls.BASE_URL + "media/steambang-1.2.0.apk", browser.getDataString());
        // No download service is started on this path.
        assertNull(shadowOf(app).getNextStartedService());
    }

    // The modules registered at the start, called as a script calls them.
    @Test
    public void weexNetworkModuleHandsTheInfoToTheScript() throws Exception {
        assertTrue(WXSDKEngine.getModule("event") instanceof EventModule);
        JSONObject args = new JSONObject();
        args.put("url", ApiUrls.PUBLIC_INFO_URL);
        // A one-element array lets the callback lambda store the result.
        final Object[] result = new Object[1];
        ((NetworkModule) WXSDKEngine.getModule("network")).get(args, data -> result[0] = data);
        HostSetup.waitFor(() -> result[0] != null);
        assertEquals("10000", ((JSONObject) result[0]).getJSONObject("data").getString("service_qq"));
    }

    // A sign-in sent through ProgressRequestBody and its reply read through
    // ProgressResponseBody, with real okhttp3: each listener sees every byte, and done once.
    @Test
    public void progressBodiesReportTheBytes() throws Exception {
        // In each array, index 0 is the last current count, index 1 the total and index 2 how many
        // callbacks reported done.
        final long[] sent = new long[3], read = new long[3];
        FormBody form = new FormBody.Builder().add("mobile", "13900000054")
                .add("password", Base64Util.encode("password54".getBytes())).build();
        // As a network interceptor it wraps the body that reaches the caller, so reading string()
        // below drives the read listener.
        OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            return response.newBuilder().body(new ProgressResponseBody(response.body(), (current, total, done) -> {
                read[0] = current; read[1] = total; read[2] += done ? 1 : 0;
            })).build();
        }).build();
        Request post = new Request.Builder().url(ApiUrls.SIGNIN_URL).post(new ProgressRequestBody(form, (current, total, done) -> {
            sent[0] = current; sent[1] = total; sent[2] += done ? 1 : 0;
        })).build();
        try (Response response = client.newCall(post).execute()) {
            assertTrue(response.body().string().contains("登录成功"));
        }
        // Sent bytes reach the form's full length, with done reported once.
        assertArrayEquals(new long[]{form.contentLength(), form.contentLength(), 1}, sent);
        // The reply's total is not known ahead, so it is compared with itself: current must equal
        // total and done must fire once.
        assertArrayEquals(new long[]{read[1], read[1], 1}, read);
        // The same body sent again, written first by an interceptor as a logging one does:
        // each write reaches its own sink and counts from zero.
        OkHttpClient logging = new OkHttpClient.Builder().addInterceptor(chain -> {
            // Writing the body into a throwaway buffer makes it written twice for one call.
            chain.request().body().writeTo(new Buffer());
            return chain.proceed(chain.request());
        }).build();
        try (Response response = logging.newCall(post).execute()) {
            assertTrue(response.body().string().contains("登录成功"));
        }
        // The two new writes each report done once, so the counter goes from 1 to 3.
        assertArrayEquals(new long[]{form.contentLength(), form.contentLength(), 3}, sent);
    }
}
