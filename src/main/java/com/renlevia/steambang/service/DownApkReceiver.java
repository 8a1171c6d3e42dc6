/*
 * Installs an app update once the system download manager finishes it. onReceive acts only on
 * download-complete broadcasts whose id equals the one stored under KEY_DOWNLOAD_ID, so other
 * downloads are ignored. handleDownloadStatus looks that download up and calls installApk only on
 * success; other states are logged or ignored. installApk builds the file path from the stored APK
 * name and opens the package installer with it.
 */
package com.renlevia.steambang.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.Logger;

import java.io.File;

public class DownApkReceiver extends BroadcastReceiver {

    DownloadManager downloadManager;
    Context context;
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context=context;
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // Both sides default to -1, so a broadcast without an id matches only when no id was
            // stored.
            long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            long saveApkId = BaseApplication.get("KEY_DOWNLOAD_ID", -1L);
            if (downloadApkId == saveApkId) {
                handleDownloadStatus(context, downloadApkId);
            }
        }
    }

    private void handleDownloadStatus(Context context, long reference) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(reference);
        Cursor cursor = downloadManager.query(query);
        // An empty cursor, such as for a download removed from the manager, goes straight to
        // close.
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    break;
                case DownloadManager.STATUS_PENDING:
                    break;
                case DownloadManager.STATUS_RUNNING:
                    Logger.logDebug("DownApkReceiver", "正在下载.....");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    installApk(context);
                    break;
                case DownloadManager.STATUS_FAILED:
                    Logger.logDebug("DownApkReceiver", "下载失败.....");
                    break;
            }
        }
        cursor.close();
    }

    private void installApk(Context context) {
        String apkName = BaseApplication.get("KEY_DOWNLOAD_APKNAME", "");
        if (!TextUtils.isEmpty(apkName)) {
            Logger.logDebug("DownApkReceiver", "apkName 为" + apkName);
            // The file lies under the app's external Downloads folder, named by the stored APK
            // name.
            File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/" + apkName);
            if (file != null) {
                Intent mIntent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is needed because a receiver's context is not an activity.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From API 24 a file URI may not be handed to another app, so a FileProvider
                // content URI with a read grant is used; older versions take the plain file URI.
                if (Build.VERSION.SDK_INT >= 24) {
                    mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(context, "com.renlevia.steambang.provider", file);
                    mIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    mIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                context.startActivity(mIntent);
            } else {
                Logger.logDebug("DownApkReceiver", "下载失败");
                AppUtils.showToast(context, context.getString(R.string.download_error));
            }
        } else {
            Logger.logDebug("DownApkReceiver", "apkName 为 null");
        }
    }
}
