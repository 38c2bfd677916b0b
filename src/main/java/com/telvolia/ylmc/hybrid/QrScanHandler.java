/*
 * Starts the QR scanner activity for a page request: the responder is stored on the host first,
 * then the scanner starts with request code 500, which HyBridActivity.onActivityResult routes back
 * to that responder.
 */
package com.telvolia.ylmc.hybrid;

import android.content.Intent;

import com.telvolia.mcsappframework.qrcode.QRCodeActivity;

public class QrScanHandler extends HybridHost2{
    public QrScanHandler(HybridHost host, MCWebView webView) {
        super(host, webView);
    }

    public boolean scan(JsResponder responder) {
        host.setCallback(responder);
        Intent intent = new Intent(host.getHostActivity(), QRCodeActivity.class);
        host.getHostActivity().startActivityForResult(intent, 500);
        return false;
    }

    public boolean scanWithSize(JsResponder responder) {
        host.setCallback(responder);
        Intent intent = new Intent(host.getHostActivity(), QRCodeActivity.class);
        // The sized variant differs from scan only by this size extra of 32.
        intent.putExtra("size", 32);
        host.getHostActivity().startActivityForResult(intent, 500);
        return false;
    }
}
