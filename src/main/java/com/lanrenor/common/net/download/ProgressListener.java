/*
 * Receives download progress as the amount read so far against the total.
 */
package com.lanrenor.common.net.download;

public interface ProgressListener {
    void onProgress(long progress, long total);
}
