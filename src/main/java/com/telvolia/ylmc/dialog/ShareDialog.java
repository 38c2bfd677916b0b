/*
 * Shows a share sheet that sends a web page link to WeChat as a chat message or a Moments post, or
 * copies the link to the clipboard. The constructor stores the title, description, thumbnail and
 * page URL in static fields and creates the WeChat API object, so any share sends the values of
 * the most recently built dialog. onCreate wires four layout buttons to onClick, which sets
 * sceneName before calling shareWebpage, because that field picks the target scene. Every click
 * then dismisses the dialog.
 */
package com.telvolia.ylmc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.telvolia.mcsappframework.utils.ImageUtils;
import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.ylmc.common.DeviceInfo;
import com.telvolia.ylnmc.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareDialog extends Dialog implements View.OnClickListener {
    /**
     * Static, so all instances share them, and each constructor call overwrites them.
     */
    public static String title, description, thumbUrl, webpageUrl;
    private Context context;
    private IWXAPI wxApi;
    /**
     * shareWebpage reads this to pick the scene: only the exact Moments label selects the
     * timeline, and any other value, including the initial empty string, goes to a chat session.
     */
    public static String sceneName = "";

    public ShareDialog(Context context, String _title, String _description, String _thumbUrl, String _webpageUrl) {
        super(context);
        this.context = context;
        description = _description;
        title = _title;
        description = _description;
        thumbUrl = _thumbUrl;
        webpageUrl = _webpageUrl;
        // Runs in the constructor, so wxApi exists before any click can reach shareWebpage.
        registerWxApi();
    }

    private void shareWebpage() {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = webpageUrl;

        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = description;
        byte[] array = ImageUtils.toByteArray(thumbUrl);
        msg.thumbData = array;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request with a time-based id built by buildTransaction.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        if (sceneName.equals("朋友圈"))
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        else
            req.scene = SendMessageToWX.Req.WXSceneSession;

        wxApi.sendReq(req);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_wechat:
                sceneName = "好友";
                shareWebpage();
                break;
            case R.id.ll_wechatmoments:
                sceneName = "朋友圈";
                shareWebpage();
                //复制title内容到剪切板
                ClipboardManager cmb = (ClipboardManager) ((Activity) context).getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(title);
                break;
            case R.id.ll_copy:
                //复制链接到剪切板
                ClipboardManager cmb2 = (ClipboardManager) ((Activity) context).getSystemService(Context.CLIPBOARD_SERVICE);
                cmb2.setText(webpageUrl);
                ToastUtil.show("已成功复制链接");
                break;
        }
        // Every click reaches this line, including ibtn_Close, which has no case of its own and so
        // only dismisses the dialog.
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.share_dialog);

        findViewById(R.id.ibtn_Close).setOnClickListener(this);
        findViewById(R.id.ll_wechat).setOnClickListener(this);
        findViewById(R.id.ll_wechatmoments).setOnClickListener(this);
        findViewById(R.id.ll_copy).setOnClickListener(this);
    }

    private void registerWxApi() {
        // The third argument turns on app signature checking in the WeChat SDK.
        wxApi = WXAPIFactory.createWXAPI(context, DeviceInfo.getWxPayAppId(), true);
        IntentFilter intentFilter = new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // Each construction registers another receiver on the context, and it re-registers the app
        // id whenever WeChat broadcasts its refresh action.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                wxApi.registerApp(DeviceInfo.getWxPayAppId());
            }
        }, intentFilter);
    }

    private String buildTransaction(final String type) {
        // Appends the current milliseconds to the type, so "webpage" at 1234 ms gives
        // "webpage1234", and a null type yields only the milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
