package com.telvolia.mcsappframework.http.download;

import java.io.File;

/**
 * Result of a DownManager download, delivered on the main thread.
 */
public interface DownLoadCallBack {
    void onResponse(File file);

    void onError(Throwable e);

    /**
     * @param progress percent done (0..100)
     * @param total    file size in bytes (-1 when the server does not say)
     */
    default void inProgress(int progress, long total) {
    }
}
