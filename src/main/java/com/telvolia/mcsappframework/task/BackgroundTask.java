package com.telvolia.mcsappframework.task;

/** Work for TaskExecutor: doBackground off the main thread, then completeOnMain on it. */
public abstract class BackgroundTask {

    protected abstract void doBackground();

    protected abstract void completeOnMain();
}
