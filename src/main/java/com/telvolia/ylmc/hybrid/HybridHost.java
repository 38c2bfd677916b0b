/*
 * Contract JsBridge and MCWebView use to reach their hosting activity and deliver results back to
 * the page.
 */
package com.telvolia.ylmc.hybrid;

import android.app.Activity;

/**
 * 原生混合开发接口
 */
public interface HybridHost {
    void sendResult(int code, String funcName, Object data, String content);//接收调用结果

    void setCallback(JsResponder callback);// 设置响应回调

    Activity getHostActivity();//获取当前Activity

}
