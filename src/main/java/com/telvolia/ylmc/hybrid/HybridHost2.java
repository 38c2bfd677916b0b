package com.telvolia.ylmc.hybrid;

/**
 * Base of the JS command handlers (e.g. QrScanHandler): keeps the host page that started the
 * command, through which a handler sets the responder and reaches the activity.
 */
public abstract class HybridHost2 {
    protected HybridHost activity;

    public HybridHost2(HybridHost activity, MCWebView webView) {
        this.activity = activity;
    }
}
