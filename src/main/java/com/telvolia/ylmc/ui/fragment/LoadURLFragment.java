/*
 * Hosts an MCWebView inside llMain that loads the URL given in the "TOURL" argument. loadData,
 * reached through BaseFragment's lazyLoad, adds the web view only when llMain's tag differs from
 * that URL. Acting as HybridHost, the fragment passes results to the page through sendResult and
 * answers a stored JsResponder when request 500 returns. onResume acts once on the preference
 * flags "Re", "ccm" and "CB". Back presses go through the web history before the exit prompt.
 */
package com.telvolia.ylmc.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telvolia.mcsappframework.task.BackgroundTask;
import com.telvolia.mcsappframework.task.TaskExecutor;
import com.telvolia.mcsappframework.utils.DisplayUtil;
import com.telvolia.ylmc.hybrid.HybridChromeClient;
import com.telvolia.ylmc.hybrid.HybridHost;
import com.telvolia.ylmc.hybrid.HybridWebViewClient;
import com.telvolia.ylmc.hybrid.JsResponder;
import com.telvolia.ylmc.hybrid.MCWebView;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.ui.activity.MainTabActivity;
import com.telvolia.ylmc.ui.common.BaseFragment;
import com.telvolia.ylnmc.R;

public class LoadURLFragment extends BaseFragment implements HybridHost, MainTabActivity.BackHandler {
    LinearLayout llMain;
    private MCWebView webView;
    private String url;

    /**
     * src is read back in loadData under the same "TOURL" key.
     */
    public static LoadURLFragment newInstance(String src) {
        LoadURLFragment fragment = new LoadURLFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TOURL", src);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 500, a cancel answers the callback with "" and any other result answers with
        // the "ponitcode" extra. A non-cancel result without data leaves the callback unanswered.
        if (requestCode == 500) {
            if (callback != null) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    callback.respond("");
                } else if(data != null){
                    Bundle b = data.getExtras();
                    String point = b.getString("ponitcode");
                    callback.respond(point);
                }
            }

        }
    }

    /**
     * Loading about:blank and pausing this WebView stop the page from running after the fragment is
     * gone; the timers of the other WebViews in the process keep running.
     */
    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.clearHistory();// 清空访问历史记录
            webView.loadUrl("about:blank");
            webView.onPause();
            // Nulling the field makes a later sendResult completion skip the page.
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each flag is removed once acted on, so it fires only once. "CB" is handled last, so its
        // URL replaces any reload started just before.
        if (prefs.getBoolean("Re", false)) {
            webView.reload();
            prefs.remove("Re");
        }
        if (prefs.getBoolean("ccm", false)) {
            webView.clearCache(true);
            webView.reload();
            prefs.remove("ccm");
        }
        if (!TextUtils.isEmpty(prefs.getString("CB"))) {
            webView.loadUrl(prefs.getString("CB"));
            prefs.remove("CB");
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; BaseFragment's onDestroy allows for null.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_load_url;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void handleBackPress() {
        // Web history is used before the exit prompt, so back walks pages until there is nothing
        // left.
        if (webView != null && webView.canGoBack()) {
            // 返回上一页面
            webView.goBack();
        } else {
            // 退出程序
            ((MainTabActivity) getActivity()).showExitPrompt();

        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData() {
        url = getArguments().getString("TOURL");
        // The tag holds the URL already shown. A second visible call with the same URL adds
        // nothing; a new llMain after the view is recreated has no tag and gets a new web view.
        if(llMain.getTag() == null || !llMain.getTag().equals(url)){
            setupWebView(new MCWebView(getContext(), LoadURLFragment.this), new HybridWebViewClient(), new HybridChromeClient(LoadURLFragment.this));
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initEvents() {

    }

    /**
     * Must run after url is set, since the tag stored at the end is url.
     */
    public void setupWebView(MCWebView g_mcWebView, HybridWebViewClient client, HybridChromeClient chromeClient) {
        webView = g_mcWebView;
        // 浏览器设置
        webView.setWebViewClient(client);
        webView.setWebChromeClient(chromeClient);
        // Weight 1 with MATCH_PARENT lets the web view fill llMain.
        LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        webView.setLayoutParams(pp);
        llMain.addView(webView);

        llMain.setTag(url);
        webView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                float y = event.getRawY();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A press in the top third of the screen stops parents from intercepting the
                    // gesture. On a 1920 px screen the limit is 640, so a press at 300 keeps the
                    // gesture in the page and a press at 1000 does not.
                    if (0 < y && y < DisplayUtil.getScreenHeight() / 3) {
                        webView.requestDisallowInterceptTouchEvent(true);

                    } else {
                        webView.requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false lets the web view still handle the touch itself.
                return false;
            }
        });

    }

    /**
     * js异步调用接口
     */
    private JsResponder callback;

    @Override
    public void sendResult(final int module, final String identify, final Object result, final String Msg) {

        // The background step is empty; completeOnMain does the work of passing the result and
        // message to the page.
        TaskExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            protected void doBackground() {
            }

            @Override
            protected void completeOnMain() {
                if (webView == null) {
                    return;
                }
                webView.callJs(result, Msg, identify);
            }
        });

    }

    @Override
    public void setCallback(JsResponder callback) {
        this.callback = callback;
    }
}
