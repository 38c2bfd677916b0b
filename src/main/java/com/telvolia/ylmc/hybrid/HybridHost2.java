package com.telvolia.ylmc.hybrid;

/**
 * Base of the JS command handlers (e.g. QrScanHandler): keeps the host page that started the
 * command, through which a handler sets the responder and reaches the activity.
 */
public abstract class HybridHost2 {
    protected HybridHost host;

    public HybridHost2(HybridHost host, MCWebView webView) {
        this.host = host;
    }
}
