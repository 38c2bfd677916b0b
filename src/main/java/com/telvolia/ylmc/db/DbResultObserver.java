/*
 * Base subscriber for database streams. Each emitted value goes to onResult and completion is
 * ignored. An error shows its message as a toast and hides the loading indicator on the attached
 * view, when one is set.
 */
package com.telvolia.ylmc.db;

import com.telvolia.ylmc.view.BaseView;

public abstract class DbResultObserver<T> extends io.reactivex.subscribers.DisposableSubscriber<T> {
    private BaseView errorCallback;

    private boolean unsubscribeOnNext = false;

    @Override
    public void onError(Throwable e) {
        if (errorCallback != null) {
            errorCallback.showToast(e.getMessage());
            errorCallback.hideLoading();
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T result) {
        onResult(result);
        if (unsubscribeOnNext) {
            dispose();
        }
    }

    public abstract void onResult(T result);
}
