/*
 * Remembers a page callback name and extra argument so a later native result can be delivered
 * through callJs, with text zoom reset to 100 first.
 */
package com.telvolia.ylmc.hybrid;

public class JsResponder {
    private String funcName;
    private String extraArg;
    private MCWebView webView;

    public JsResponder(String funcName, String extraArg, MCWebView webView) {
        this.funcName = funcName;
        this.extraArg = extraArg;
        this.webView = webView;
    }

    public void respond(Object result) {
        webView.getSettings().setTextZoom(100);
        webView.callJs(result, funcName, extraArg);
    }

}
