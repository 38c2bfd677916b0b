/*
 * Hosts a hybrid page: onCreate sets a layout containing ll_main, builds an MCWebView that takes
 * this activity as its HybridHost, and adds it there. A scan parks its JsResponder through
 * setCallback, and onActivityResult answers it later; other results pass through sendResult, which
 * calls a page function. onDestroy blanks the page before dropping the view.
 */
package com.telvolia.ylmc.hybrid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.telvolia.mcsappframework.task.BackgroundTask;
import com.telvolia.mcsappframework.task.TaskExecutor;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

public class HyBridActivity extends BaseActivity implements HybridHost {
    protected MCWebView webView;
    private JsResponder callback;

    /**
     * @param webView       {@link MCWebView}
     * @param webViewClient {@link HybridWebViewClient}
     * @param chromeClient  {@link HybridChromeClient}
     */
    public void setupWebView(MCWebView webView, HybridWebViewClient webViewClient, HybridChromeClient chromeClient) {
        this.webView = webView;
        this.webView.setWebViewClient(webViewClient);
        this.webView.setWebChromeClient(chromeClient);
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        this.webView.setLayoutParams(para);
        ((LinearLayout) findViewById(R.id.ll_main)).addView(webView);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            // 500 is the scan request code used by QrScanHandler; result code 0 (RESULT_CANCELED)
            // answers with an empty string, and any other result with data answers with the
            // ponitcode extra.
            case 500:
            {
                if (resultCode==0)
                {
                    if(callback!=null) {
                        callback.respond("");
                    }
                }
                else if (data!=null) {
                    Bundle bundle = data.getExtras();
                    String code = bundle.getString("ponitcode");
                    if(callback!=null)
                    {
                        callback.respond(code);
                    }
                }
                break;
            }
            default:break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.view_null);
        setupWebView(new MCWebView(this), new HybridWebViewClient(), new HybridChromeClient(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }


    @Override
    protected void onDestroy() {
        // Loading about:blank after stopping and clearing history leaves no page running while the
        // view is paused and released.
        if (this.webView != null) {
            this.webView.stopLoading();
            this.webView.clearHistory();
            this.webView.loadUrl("about:blank");
            this.webView.onPause();
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void setCallback(JsResponder callback) {
        this.callback = callback;
    }

    @Override
    public void sendResult(int code, final String funcName, final Object data, final String content) {
        // JavascriptInterface calls arrive off the UI thread, so the WebView call is placed in
        // completeOnMain of a task with an empty background step. The page function named by
        // content is called with funcName as its first argument when non-empty, then data.
        TaskExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            protected void doBackground() {

            }

            @Override
            protected void completeOnMain() {
                webView.callJs(data, content, funcName);

            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }
}
