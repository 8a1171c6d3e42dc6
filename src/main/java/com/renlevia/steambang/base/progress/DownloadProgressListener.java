package com.renlevia.steambang.base.progress;

/**
 * download progress listener
 */
public interface DownloadProgressListener {
    /**
     * @param currentBytesCount current bytes count
     * @param totalBytesCount   total bytes count
     * @param done              current is done
     */
    void onProgress(long currentBytesCount, long totalBytesCount, boolean done);
}
