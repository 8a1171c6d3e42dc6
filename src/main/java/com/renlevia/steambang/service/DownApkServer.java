package com.renlevia.steambang.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.utils.Logger;

import java.io.File;

/**
 * Downloads the new version's apk with the DownloadManager. The start intent carries a bundle
 * under "KEY_DOWNLOAD_BUNDLE" with the URL ("DOWNLOAD_KEY_URL") and the title
 * ("KEY_DOWNLOAD_TITLE"). The file is saved as title + ".apk" in the app's external Download
 * folder; the download id and that file name are stored as "KEY_DOWNLOAD_ID" and
 * "KEY_DOWNLOAD_APKNAME", which DownApkReceiver reads to install the file when the download
 * completes. The service stops itself once the request is enqueued.
 */
public class DownApkServer extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle downloadBundle = intent == null ? null : intent.getBundleExtra("KEY_DOWNLOAD_BUNDLE");
        if (downloadBundle != null && !TextUtils.isEmpty(downloadBundle.getString("DOWNLOAD_KEY_URL"))) {
            String title = downloadBundle.getString("KEY_DOWNLOAD_TITLE", "update");
            String apkName = title + ".apk";
            // A file left by an earlier download would make the new one be saved under another
            // name, so it is removed first.
            File oldApk = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkName);
            if (oldApk.exists()) {
                oldApk.delete();
            }
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadBundle.getString("DOWNLOAD_KEY_URL")));
            request.setTitle(title);
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, apkName);
            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            long downloadId = downloadManager.enqueue(request);
            BaseApplication.set("KEY_DOWNLOAD_ID", downloadId);
            BaseApplication.set("KEY_DOWNLOAD_APKNAME", apkName);
            Logger.logDebug("DownApkServer", "downloadId=" + downloadId + ", apkName=" + apkName);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
