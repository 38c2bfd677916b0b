/*
 * Base fragment that splits set-up across the fragment lifecycle. onCreate reads prefs and AuthKey
 * and sets isCreated. onCreateView inflates the layout, or an empty View when the id is 0, binds
 * views, creates the presenter and tries lazyLoad. onActivityCreated then calls initData and
 * initEvents. lazyLoad calls loadData whenever the fragment is created and has a true user-visible
 * hint, which can happen before initData when the fragment is visible at creation. The loading
 * dialog is replaced by a new one on each showTip.
 */
package com.telvolia.ylmc.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telvolia.mcsappframework.dialog.LoadingDialog;
import com.telvolia.mcsappframework.f.ActivityStack;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.view.BaseView;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {

    protected abstract void initData();

    /**
     * Runs in onActivityCreated after initData, so it can rely on what initData prepared.
     */
    protected abstract void initEvents();

    protected abstract T createPresenter();

    protected abstract int getLayoutId();

    /**
     * Called from lazyLoad each time the fragment is created and visible, not just the first time.
     */
    protected abstract void loadData();


    private LoadingDialog loadingDialog;

    protected T presenter;
    private Unbinder unbinder;


    protected PreferenceCache prefs;
    protected String authKey = "";


    /**
     * Set in onCreate and cleared in onDestroyView; setUserVisibleHint calls that arrive before
     * onCreate are ignored through it.
     */
    protected boolean isCreated = false;
    protected boolean isDataLoaded = false;
    /**
     * With the fragment created and the hint true, loadData runs; when the hint turns false,
     * onInvisible runs; when it turns true again, loadData runs again.
     */
    private void lazyLoad() {
        if (!isCreated) {
            return;
        }
        if (getUserVisibleHint()) {
            loadData();
            isDataLoaded = true;
        } else if (isDataLoaded) {
            onInvisible();
        }
    }
    protected void onInvisible() {}

    @Override
    public void showTip(int messageId, boolean canCancel) {
        this.showTip(getResources().getString(messageId), canCancel);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // Nulling the field means the next showTip builds a fresh dialog.
            loadingDialog = null;

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so bound views and the presenter already exist.
        initData();
        initEvents();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceCache.getInstance();
        authKey = (String) prefs.getCached("AuthKey");

        isCreated = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView;
        if (getLayoutId() != 0) {
            fragmentView = inflater.inflate(getLayoutId(), container, false);
        } else {
            // A zero layout id still needs a root view for ButterKnife to bind against.
            fragmentView = new View(getActivity());
        }
        unbinder = ButterKnife.bind(this, fragmentView);
        presenter = createPresenter();

        // Runs after binding, so loadData can use bound views.
        lazyLoad();
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        isCreated = false;
        isDataLoaded = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void showToast(int messageId) {
        // Unlike the activity's version, the dialog shown here cannot be cancelled.
        this.showTip(getResources().getString(messageId), false);
    }

    @Override
    public void showTip(String message, boolean canCancel) {
        // A dialog that is already showing is dismissed and dropped, so each call shows a new
        // dialog instance.
        hideLoading();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(canCancel);
    }

    @Override
    public void startActivityAndFinish(Class<?> cls) {
        openActivity(cls, null);
        ActivityStack.getInstance().removeActivity(getActivity().getLocalClassName());
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    @Override
    public void startActivityWithIntent(Class<?> cls, Intent intent) {
        // The caller's intent is retargeted in place to cls.
        intent.setClass(getActivity(), cls);
        startActivity(intent);
    }

    @Override
    public void close() {
        ActivityStack.getInstance().removeActivity(getActivity().getLocalClassName());
    }

    /**
     * 打开某个界面，无回传值
     */
    public void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

}
