package com.telvolia.ylmc.hybrid;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient of the hybrid pages. A failed page load shows the MCWebView's error view, whose
 * click reloads the last URL.
 */
public class HybridWebViewClient extends WebViewClient {

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (view instanceof MCWebView && ((MCWebView) view).errorView != null) {
            ((MCWebView) view).errorView.setVisibility(View.VISIBLE);
            ((MCWebView) view).loadFailed = true;
        }
    }
}
