/*
 * Hosts a hybrid web page in a WebView that is built in code and added to the ll_main container.
 * Page scripts exchange values with the activity through the HybridHost methods. initData builds
 * the ShopCardDao and the MCWebView with its clients. initView then loads either the TOURL extra
 * or a page built from the cached "ws" address, so it depends on webView already being set. A
 * JsResponder registered through setCallback receives the value a child activity returns, and
 * sendResult pushes values into the page script.
 */
package com.telvolia.ylmc.ui.activity;

import com.telvolia.mcsappframework.f.PreferenceCache;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolia.ylmc.db.ShopCardDao;
import com.telvolia.ylmc.hybrid.HybridChromeClient;
import com.telvolia.ylmc.hybrid.HybridHost;
import com.telvolia.ylmc.hybrid.HybridWebViewClient;
import com.telvolia.ylmc.hybrid.JsResponder;
import com.telvolia.ylmc.hybrid.MCWebView;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

public class ExchangeDirAcivity  extends BaseActivity implements HybridHost {
    LinearLayout llMain;
    protected MCWebView webView;
    private JsResponder pointListener;
    private ShopCardDao webHelper;
    ImageButton shopCardBtn;
    @Override
    protected void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.txtTitle);
        tvTitle.setText("积分商城");
        // A missing or empty TOURL falls back to the cached ws address plus PageID 29 and this
        // activity's authKey.
        String _url =  getIntent().getStringExtra("TOURL");
        if (_url == null || TextUtils.isEmpty(_url))
            _url = PreferenceCache.getInstance().getString("ws") + "?PageID=29&AuthKey=" + authKey;
        webView.loadUrl(_url);
    }
    public void setWebView(MCWebView webView, HybridWebViewClient webViewClient, HybridChromeClient webChromeClient) {
        this.webView = webView;
        this.webView.setWebViewClient(webViewClient);
        this.webView.setWebChromeClient(webChromeClient);
        // -1 is MATCH_PARENT for both width and height, and weight 1 gives the WebView the
        // leftover space in the LinearLayout.
        this.webView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1.0F));
        LinearLayout ll_main = (LinearLayout) findViewById(R.id.ll_main);
        ll_main.addView(this.webView);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 500 with a returned intent is handled. Its ponitcode extra goes to the
        // registered page callback, and nothing happens if no callback was set.
        if (requestCode == 500 && data != null) {
            String ponitcode = data.getExtras().getString("ponitcode");
            if (this.pointListener != null)
                this.pointListener.respond(ponitcode);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                super.onBackPressed();
                break;
            case R.id.shopCardBtn:
                // Reuses this activity's own intent, so its extras such as TOURL are carried over
                // to the shop-cart screen.
                Intent intent = getIntent();
                intent.setClass(this,ExchangeShopCartActivity.class);
                this.startActivity(intent);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the DAO that initData opened.
        webHelper.close();
    }
    @Override
    protected BasePresenter createPresenter() {
        // This screen works without a presenter.
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_hy__intefral_exchange_dir_acivity;
    }
    @Override
    protected void initData(){
        webHelper = new ShopCardDao();
        setWebView(new MCWebView(this), new HybridWebViewClient(), new HybridChromeClient(this));
    }
    @Override
    public void sendResult(int callbackId, String funName, Object param, String ext) {
        // callbackId is not used; the value reaches the page by function name, together with the
        // ext string.
        this.webView.callJs(param, ext, funName);
    }
    @Override
    public void setCallback(JsResponder responder) {
        // Only the latest responder is kept; each new call replaces the previous one.
        this.pointListener = responder;

    }
    @Override
    public Activity getHostActivity() {
        return this;
    }
}
