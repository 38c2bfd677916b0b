package com.telvolia.ylmc.hybrid;

import android.content.Intent;

import com.telvolia.mcsappframework.qrcode.QRCodeActivity;

public class QrScanHandler extends HybridHost2{
    public QrScanHandler(HybridHost activity, MCWebView webView) {
        super(activity, webView);
    }

    public boolean scan(JsResponder responder) {
        activity.setCallback(responder);
        Intent intent = new Intent(activity.getActivity2(), QRCodeActivity.class);
        activity.getActivity2().startActivityForResult(intent, 500);
        return false;
    }

    public boolean scanWithSize(JsResponder responder) {
        activity.setCallback(responder);
        Intent intent = new Intent(activity.getActivity2(), QRCodeActivity.class);
        intent.putExtra("size", 32);
        activity.getActivity2().startActivityForResult(intent, 500);
        return false;
    }
}
