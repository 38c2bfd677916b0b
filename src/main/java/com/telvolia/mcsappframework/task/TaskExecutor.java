/*
 * Runs each BackgroundTask's doBackground on a cached thread pool, which reuses idle threads and
 * grows on demand, then posts completeOnMain to the main looper. One shared instance serves every
 * caller.
 */
package com.telvolia.mcsappframework.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private static TaskExecutor instance;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized TaskExecutor getInstance() {
        if (instance == null)
            instance = new TaskExecutor();
        return instance;
    }

    public void execute(final BackgroundTask task) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                // If this throws, the post below is skipped and completeOnMain never runs.
                task.doBackground();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        task.completeOnMain();
                    }
                });
            }
        });
    }
}
