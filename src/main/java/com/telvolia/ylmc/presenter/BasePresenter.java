/*
 * Holds the view weakly and implements the web-service callback, so that replies reach a
 * subclass's handleSuccess only while the view is still attached. It also supplies default failure
 * handling and loading and message helpers that check the view before using it.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.ui.activity.LoginActivity;
import com.telvolia.ylmc.view.BaseView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends BaseView> implements
        IWebServiceCallback {

    /**
     * A WeakReference, so the presenter alone does not keep the view from being collected;
     * getView() can therefore return null.
     */
    protected Reference<V> view;

    public void attachView(V view) {
        this.view = new WeakReference<V>(view);
    }

    protected V getView() {
        return view != null ? view.get() : null;
    }

    public void hideLoading() {
        if (isViewAttached())
            getView().hideLoading();
    }

    public boolean isViewAttached() {
        return view != null && view.get() != null;
    }

    /**
     * Error code -100 shows a re-login toast and replaces the screen with LoginActivity; any other
     * code shows the server message.
     */
    @Override
    public void onFailure(int reqId, int errorCode, String errorMsg) {
        if (isViewAttached()) {
            hideLoading();
            if (errorCode == -100) {
                getView().showToast("长时间未操作，请重新登录！");
                getView().startActivityAndFinish(LoginActivity.class);
            } else
                getView().showToast(errorMsg);
        }
    }

    @Override
    public void onSucceed(int tag, Object result, String msg, int extra) {
        // Replies that arrive after detachView, or after the view was collected, are dropped here.
        if (!isViewAttached())
            return;
        handleSuccess(tag, result, msg, extra);
    }

    public abstract void handleSuccess(int tag, Object object, String msg,
                                       int extra);

    /**
     * After this call the guarded helpers and onSucceed do nothing.
     */
    public void detachView() {
        if (view != null) {
            view.clear();
            view = null;
        }
    }

    public void showMessage(int resId) {
        if (isViewAttached())
            getView().showToast(resId);
    }

    public void showMessage(String content, boolean canCancel) {
        if (isViewAttached())
            getView().showTip(content, canCancel);
    }

    public void showMessage(int stringId, boolean canCancel) {
        if (isViewAttached())
            getView().showTip(stringId, canCancel);
    }

}
