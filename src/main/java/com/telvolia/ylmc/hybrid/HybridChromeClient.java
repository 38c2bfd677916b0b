package com.telvolia.ylmc.hybrid;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient of the hybrid pages, made for one host. It drives the MCWebView's progress bar,
 * which is hidden once the page has fully loaded.
 */
public class HybridChromeClient extends WebChromeClient {
    protected HybridHost host;

    public HybridChromeClient(HybridHost host) {
        this.host = host;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (view instanceof MCWebView && ((MCWebView) view).progressBar != null) {
            ((MCWebView) view).progressBar.setProgress(newProgress);
            ((MCWebView) view).progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
