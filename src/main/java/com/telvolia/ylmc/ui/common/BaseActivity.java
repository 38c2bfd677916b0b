/*
 * Base screen for the app's activities, built around a fixed start-up order. onCreate registers
 * the activity in ActivityStack and reads the cached AuthKey. It then sets the layout, binds
 * views, creates the presenter and calls initData, initView and initEvents, in that order. It also
 * registers a connectivity broadcast receiver and EventBus, and onDestroy releases each of these
 * again. A banner view is added over the window while the network is down and removed when it
 * comes back, driven by BooleanHolder events, by onResume and by finish. Loading and error dialogs
 * are shared by all subclasses through the BaseView methods.
 */
package com.telvolia.ylmc.ui.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.dialog.LoadingDialog;
import com.telvolia.mcsappframework.f.ActivityStack;
import com.telvolia.mcsappframework.utils.DisplayUtil;
import com.telvolia.mcsappframework.f.CommonUtils;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.ylmc.holder.BooleanHolder;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.receiver.NetworkConnectChangedReceiver;
import com.telvolia.ylmc.ui.activity.MainTabActivity;
import com.telvolia.ylmc.view.BaseView;
import com.telvolia.ylnmc.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<T extends BasePresenter> extends FragmentActivity implements BaseView {

    /**
     * Filled in initPrefs from the preference cache key "AuthKey"; the cast throws
     * ClassCastException if a non-String value is cached there.
     */
    protected String authKey = "";
    public PreferenceCache prefs;

    protected abstract void initView();

    protected void initEvents() {

    }

    protected abstract void initData();

    /**
     * Called once in onCreate, after view binding and before initData, so initData can already use
     * the presenter; it may return null, which onDestroy allows for.
     */
    protected abstract T createPresenter();

    protected T presenter;
    private Unbinder unbinder;

    /**
     * Runs first in onCreate, so prefs and authKey are ready before any subclass hook runs.
     */
    private void initPrefs() {
        ActivityStack.getInstance().addActivity(this);
        prefs = PreferenceCache.getInstance();
        authKey = (String) prefs.getCached("AuthKey");
    }

    // 网络连接状态提示
    private WindowManager windowManager;
    private View networkTipView;
    private WindowManager.LayoutParams layoutParams;
    private NetworkConnectChangedReceiver networkReceiver;
    /**
     * A subclass that sets this to false stops updateNetworkTip from adding or removing the
     * banner; a banner already shown then stays until finish() removes it.
     */
    protected boolean networkTipEnabled = true;

    public boolean isNetworkTipEnabled() {
        return networkTipEnabled;
    }

    /**
     * Only builds the banner and its layout params; adding it to the window is left to
     * updateNetworkTip. The not-focusable and not-touchable flags let key input and touches go to
     * the activity underneath.
     */
    private void initNetworkTip() {
        networkTipView = getLayoutInflater().inflate(R.layout.layout_network_tip, null);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.TOP;
        layoutParams.x = 0;
        // With Gravity.TOP, y is the offset from the top edge, so the banner sits 50 dp down.
        layoutParams.y = DisplayUtil.dpToPx(50.0F);
    }

    /**
     * Called in onCreate after setContentView; subclasses override it to change the status bar.
     */
    protected void setStatusBarColor() {
        StatusBarUtil.a(this);
        StatusBarUtil.b(this, getResources().getColor(R.color.white), 0);
    }

    protected abstract int getLayoutId();

    /**
     * Starts MainTabActivity with FLAG_ACTIVITY_NEW_TASK only; this activity is not finished here.
     */
    public void gotoMainTab() {
        Intent intent = new Intent(this, MainTabActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    @Override
    public void showTip(int messageId, boolean canCancel) {
        this.showTip(getResources().getString(messageId), canCancel);
    }

    /**
     * Can be called from any thread, because the dialog is shown through runOnUiThread. The title
     * and message go through fields because onPrepareDialog reads them, not the arguments.
     */
    @SuppressWarnings("deprecation")
    public void showErrorDialog(final String title, String msg) {
        // Drops the managed progress dialog so the error is not shown under it; the loadingDialog
        // used by showTip is a separate instance and is not touched.
        removeDialog(DIALOG_PROGRESS);
        if (this.isFinishing())
            return;
        // If this is called again before the posted runnable runs, the latest title and message
        // are the ones shown.
        errorTitle = title;
        errorMessage = msg;

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseActivity.this.showDialog(0);
            }
        });
    }

    @Override
    public void close() {
        // Only removes this activity's entry from ActivityStack by its local class name; finish()
        // is not called here.
        ActivityStack.getInstance().removeActivity(getLocalClassName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPrefs();
        // Must come before setContentView; requesting a window feature after content has been
        // added throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A layout id of 0 skips setContentView, leaving the subclass to supply its own content.
        if (getLayoutId() != 0)
            setContentView(getLayoutId());

        setStatusBarColor();
        // Binding after setContentView lets ButterKnife find the views, and doing it before
        // initData and initView lets those hooks use the bound fields.
        unbinder = ButterKnife.bind(this);
        presenter = createPresenter();
        initData();
        initView();
        initEvents();

        networkReceiver = new NetworkConnectChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(networkReceiver, filter);
        // The banner view and window manager are built before EventBus registration, so
        // onNetworkChangeEvent never runs without them.
        initNetworkTip();
        // EventBus requires at least one @Subscribe method on the registered object;
        // onNetworkChangeEvent provides it for every subclass.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null)
            presenter.detachView();

        hideLoading();
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(networkReceiver);
        // A second unbind throws IllegalStateException, as the generated bindings show.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        ActivityStack.getInstance().removeActivity(getLocalClassName());
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where window manager view changes
     * must be made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(BooleanHolder isConnected) {
        this.updateNetworkTip(isConnected.value);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Brings the banner in line with the current connectivity each time the activity comes to
        // the front.
        this.updateNetworkTip(CommonUtils.isNetworkConnected(this));
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // If no view has focus, getCurrentFocus() returns null and the NullPointerException is
        // swallowed, so the call does nothing.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }

    }

    /**
     * Kept different from 0, the id onCreateDialog uses for the error dialog.
     */
    public static final int DIALOG_PROGRESS = 2;
    /**
     * Created lazily by showTip and kept for reuse; separate from the managed DIALOG_PROGRESS
     * dialog.
     */
    private LoadingDialog loadingDialog;
    private String errorTitle, errorMessage;

    /**
     * DIALOG_PROGRESS is the progress the web pages show and remove (JS SHOWPROGRESS, REMOVEPROGRESS);
     * dialog 0 is showErrorDialog's, its title and message set again before each showing.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // The managed-dialog API calls this once per id and caches the result; onPrepareDialog
        // runs before every showing.
        if (id == DIALOG_PROGRESS)
            return new LoadingDialog(this);
        if (id == 0)
            return new AlertDialog.Builder(this).setPositiveButton("确定", null).create();
        return super.onCreateDialog(id);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        if (id == 0) {
            dialog.setTitle(errorTitle);
            ((AlertDialog) dialog).setMessage(errorMessage);
        }
    }

    @Override
    public void showToast(int messageId) {
        // Unlike showToast(String), this puts the text into the cancelable loading dialog rather
        // than a toast.
        this.showTip(getResources().getString(messageId), true);
    }

    /**
     * Reuses one dialog: showTip("A", false) followed by showTip("B", true) leaves a single dialog
     * showing "B" that can be cancelled.
     */
    @Override
    public void showTip(String message, boolean canCancel) {
        if (this.isFinishing())
            return;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(canCancel);
    }

    /**
     * Hides the loading dialog and keeps the instance for reuse.
     */
    @Override
    public void hideLoading() {
        // Does nothing while the activity is finishing; the dialog instance is kept for the next
        // showTip.
        if (this.isFinishing())
            return;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * @param cls 要跳转的activity
     */
    @Override
    public void startActivityAndFinish(Class<?> cls) {
        // Opens cls without extras, then removes this activity's entry from ActivityStack.
        openActivity(cls, null);
        ActivityStack.getInstance().removeActivity(getLocalClassName());
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * 打开某个界面，无回传值
     */
    public void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        // Null extras give a plain intent for cls.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    @Override
    public void startActivityWithIntent(Class<?> cls, Intent intent) {
        // The caller's intent is changed in place: its target becomes cls, while its extras and
        // flags are kept.
        intent.setClass(this, cls);
        startActivity(intent);
    }

    public void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void debounce(final View view) {
        // The view is re-enabled 1500 ms later in onFinish; because the tick interval equals the
        // duration, onTick has nothing to do. With calls at 0 ms and 1000 ms, the first timer
        // re-enables the view at 1500 ms.
        view.setEnabled(false);
        CountDownTimer timer = new CountDownTimer(1500, 1500) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                view.setEnabled(true);
            }
        };
        timer.start();
    }

    private void updateNetworkTip(boolean isConnected) {
        if (!isNetworkTipEnabled()) {
            return;
        }

        // getParent() is non-null only while the banner is attached to the window manager. The
        // checks avoid adding it twice, which throws, and avoid removing a view that is not
        // attached.
        if (isConnected) {
            if (networkTipView != null && networkTipView.getParent() != null) {
                windowManager.removeView(networkTipView);
            }
        } else {
            if (networkTipView.getParent() == null) {
                windowManager.addView(networkTipView, layoutParams);
            }
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Removes the banner when finishing so the overlay does not outlive the activity's window.
        if (networkTipView != null && networkTipView.getParent() != null) {
            windowManager.removeView(networkTipView);
        }
    }
}
