// Stand-in for the Fetch library's FetchListener, written for this app.
package com.tonyodev.fetch2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

/**
 * Download events, all called on the main thread. This stand-in calls onAdded, onQueued,
 * onStarted, onProgress, onCompleted and onError; it has no pausing, cancelling, removing,
 * deleting, network waiting or blocks, so the other methods are never called.
 */
public interface FetchListener {
    void onWaitingNetwork(@NonNull Download download);

    void onAdded(@NonNull Download download);

    void onQueued(@NonNull Download download, boolean waitingOnNetwork);

    void onCompleted(@NonNull Download download);

    void onProgress(@NonNull Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void onPaused(@NonNull Download download);

    void onResumed(@NonNull Download download);

    void onCancelled(@NonNull Download download);

    void onRemoved(@NonNull Download download);

    void onDeleted(@NonNull Download download);

    void onDownloadBlockUpdated(@NonNull Download download, @NonNull DownloadBlock downloadBlock, int totalBlocks);

    void onStarted(@NonNull Download download, @NonNull List<? extends DownloadBlock> downloadBlocks, int totalBlocks);

    void onError(@NonNull Download download, @NonNull Error error, @Nullable Throwable throwable);
}
