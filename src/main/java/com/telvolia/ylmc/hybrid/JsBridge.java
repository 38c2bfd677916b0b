/*
 * Exposes JsCall to page JavaScript and dispatches each command, matched case-insensitively, to a
 * native action: scanning, preferences and files, dialogs, date picking, one-shot location,
 * sharing, account refresh and WeChat payment. Results go back either directly through
 * MCWebView.callJs or through HybridHost.sendResult; in HyBridActivity the fourth sendResult
 * argument names the page function and the second becomes its first argument. The intent and
 * pendingParam fields carry state between a command and its later callback. Any exception inside a
 * command is swallowed by the outer catch, so the page gets no answer unless a case catches and
 * reports it itself.
 */
package com.telvolia.ylmc.hybrid;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.DatePicker;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.mcsappframework.f.CommonUtils;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.ylmc.common.DeviceInfo;
import com.telvolia.ylmc.common.StoragePaths;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.dialog.ShareDialog;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.Customer;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.impl.RMIFServiceImpl;
import com.telvolia.ylmc.service.LocationService;
import com.telvolia.ylmc.ui.activity.LoginActivity;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class JsBridge {

    private Context context;
    private MCWebView webView;
    private HybridHost host;
    private Intent intent = null;
    private PreferenceCache storage = PreferenceCache.getInstance();

    private LocationService locationService;
    /**
     * Bound only by GPSADDRESS; on connect it asks the service for one location fix, reports it as
     * a success flag plus latitude|longitude|address to the function stored in pendingParam, then
     * unbinds so the next request binds afresh.
     */
    private ServiceConnection locationConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            locationService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            locationService = ((LocationService.LocationBinder) service).getService();
            if (locationService == null)
                return;
            locationService.startOnceLocation(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    if (location == null)
                        return;

                    // Error code 0 means the fix succeeded and is sent as "1"; any other code
                    // sends "0", still with whatever coordinates and address the location holds.
                    String success = location.getErrorCode() == 0 ? "1" : "0";
                    host.sendResult(10, success, location.getLatitude() + "|" + location.getLongitude() + "|" + location.getAddress(), pendingParam);

                    context.unbindService(locationConnection);
                }
            });
        }
    };
    /**
     * Page function name of the pending location request; a newer GPSADDRESS before the fix
     * arrives replaces it, so only the latest caller is answered.
     */
    private String pendingParam;

    public JsBridge(Context Context, MCWebView webView, HybridHost host) {
        this.context = Context;
        this.host = host;
        this.webView = webView;
    }

    @JavascriptInterface
    public void JsCall(String command, String params, String content, String funcName) {
        // Commands arriving after the host activity began finishing are dropped, since most cases
        // open dialogs or activities on it.
        if (this.host.getHostActivity().isFinishing()) {
            return;
        }

        try {
            // Upper-casing makes command names case-insensitive; a null command throws here and is
            // swallowed by the outer catch, and unknown commands fall through doing nothing.
            switch (command.toUpperCase()) {
                case "SCAN":
                    QrScanHandler qrScanHandler = new QrScanHandler(this.host, webView);
                    // params "1" selects the sized scan; the JsResponder later calls funcName with
                    // content as first argument and the scan text as second.
                    if (params.equals("1")) {
                        qrScanHandler.scanWithSize(new JsResponder(funcName, content, webView));
                    } else {
                        qrScanHandler.scan(new JsResponder(funcName, content, webView));
                    }
                    break;
                case "SETGUID":
                    try {
                        // The value is kept in preferences under VGD and also written
                        // Base64-encoded to a text file whose path depends on the Android version;
                        // an existing file is deleted first so the new content replaces it.
                        PreferenceCache.getInstance().put("VGD", params);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            File file = new File(StoragePaths.documentsTxtPath);
                            if (file.exists()) {
                                file.delete();
                            }

                            String content1 = "";
                            content1 = Base64.encodeToString(params.getBytes(), Base64.DEFAULT);
                            CommonUtils.writeStringToFile(content1, StoragePaths.documentsTxtPath);
                        } else {
                            File file = new File(StoragePaths.txtFilePath);
                            if (file.exists()) {
                                file.delete();
                            }

                            String content1 = "";
                            content1 = Base64.encodeToString(params.getBytes(), Base64.DEFAULT);
                            CommonUtils.writeStringToFile(content1, StoragePaths.txtFilePath);
                        }
                        // Success calls funcName with content and 1; any exception shows its
                        // message as a toast and reports -1 the same way.
                        webView.callJs(1, funcName, content);
                    } catch (Exception ex) {
                        ToastUtil.show(ex.getMessage());
                        webView.callJs(-1, funcName, content);
                    }
                    break;
                case "CLOSE"://关闭页面
                    this.host.getHostActivity().finish();
                    break;
                case "REFRESH":
                    // Only sets the Re flag in preferences; the page gets no reply.
                    this.storage.put("Re", Boolean.valueOf(true));
                    break;
                case "SHOWLOGIN"://显示登录页面
                    // Reuses the shared intent field; GPSADDRESS checks its component and replaces
                    // it, so a login intent is never bound as the location service.
                    intent = new Intent();
                    intent.setClass(host.getHostActivity(), LoginActivity.class);
                    host.getHostActivity().startActivity(intent);
                    break;
                case "SHOWPROGRESS":
                    this.host.getHostActivity().showDialog(BaseActivity.DIALOG_PROGRESS);
                    break;
                case "REMOVEPROGRESS":
                    this.host.getHostActivity().removeDialog(BaseActivity.DIALOG_PROGRESS);
                    break;
                case "SENDSHORTMESSAGE":
                    // Forwarded to the host with a numeric code; with HyBridActivity as host,
                    // funcName becomes the called page function and content its first argument,
                    // followed by params.
                    this.host.sendResult(-500, content, params, funcName);
                    break;
                case "SHOWMSG"://显示提示消息
                    // Shows params as a toast and answers funcName with content and "0".
                    this.sendFailure(5, params, content, funcName);
                    break;
                case "SHOWCONFIRMMSG"://显示提示消息,带确定取消，根据返回值判断true or false
                    // Confirm answers "true" and close answers "false", both to funcName with
                    // content as first argument.
                    this.showConfirm(6, params, content, funcName);
                    break;
                case "SHOWLONGTOAST":
                    ToastUtil.show(params);
                    break;
                case "ADDSHOPCART":
                    this.host.sendResult(600, content, params, funcName);
                    break;
                case "SETCUSTOMER":
                    try {
                        Gson gson = new Gson();
                        // Gson yields null for empty input; null or a parse exception both report
                        // false, and only a parsed Customer is stored under CU.
                        Customer mCustomerMbltInfoEntity = gson.fromJson(params, new TypeToken<Customer>() {
                        }.getType());
                        if (mCustomerMbltInfoEntity != null) {
                            storage.put("CU", mCustomerMbltInfoEntity);
                            this.host.sendResult(-100, content, "true", "");
                        } else {
                            this.host.sendResult(-100, content, "false", "");
                        }
                    } catch (Exception ex) {
                        this.host.sendResult(-100, content, "false", "");
                    }
                    break;
                case "SETMIDDLETITLE":
                    this.host.sendResult(-200, content, params, "");
                    break;
                case "SETRIGHTTITLE":
                    this.host.sendResult(-300, content, params, "");
                    break;
                case "GETDATE":
                    // An empty or unparsable yyyy-MM-dd value in params leaves the picker on
                    // today's date, because parse errors are ignored.
                    final Calendar c = Calendar.getInstance();
                    Date date = new Date(System.currentTimeMillis());
                    try {
                        if (!TextUtils.isEmpty(params)) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
                            date = sdf.parse(params);
                        }
                    } catch (Exception e) {
                    }
                    c.setTime(date);
                    new DatePickerDialog(host.getHostActivity(), AlertDialog.THEME_HOLO_LIGHT,
                            new DatePickerDialog.OnDateSetListener() {
                                public void onDateSet(DatePicker dp, int year,
                                                      int month, int dayOfMonth) {
                                    String selectYear = year + "";
                                    // DatePicker months start at 0, hence the +1; single digits
                                    // get a leading zero, so month index 0 and day 5 become 01 and
                                    // 05.
                                    String selectMonth = (month + 1) + "";
                                    String selectDay = (dayOfMonth) + "";
                                    selectYear = selectYear + "-" + (selectMonth.length() == 1 ? "0" + selectMonth : selectMonth) + "-" + (selectDay.length() == 1 ? "0" + selectDay : selectDay);
                                    // The picked yyyy-MM-dd text goes to funcName with content as
                                    // first argument.
                                    host.sendResult(10, content, selectYear, funcName);
                                }
                            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                            c.get(Calendar.DAY_OF_MONTH)).show();
                    break;
                case "GPSADDRESS"://获取手机当前定位信息
                    pendingParam = funcName;
                    // The shared intent field may still hold a login intent from SHOWLOGIN, so it
                    // is replaced unless it already targets LocationService.
                    if (intent == null || intent.getComponent() == null
                            || !LocationService.class.getName().equals(intent.getComponent().getClassName()))
                        intent = new Intent(context, LocationService.class);
                    // BIND_AUTO_CREATE starts the service if needed; the answer arrives later
                    // through locationConnection, not from this call.
                    context.bindService(intent, locationConnection, Context.BIND_AUTO_CREATE);
                    break;
                case "GETIP":
                    // Runs synchronously on the calling thread and sends the result to funcName
                    // with content as first argument.
                    String ip = CommonUtils.fetchPublicIp(0);
                    this.host.sendResult(11, content, ip, funcName);
                    break;
                case "APPWECHATSHARE":
                    // Share data is read from content, not params, as JSON; each missing key
                    // leaves its field empty, and invalid JSON throws into the outer catch before
                    // any dialog is shown.
                    JSONObject shareObject = new JSONObject(content);
                    String shareTitle = "";
                    String shareImage = "";
                    String shareDesc = "";
                    String shareUrl = "";
                    if (shareObject.has("title")) {
                        shareTitle = shareObject.getString("title");
                    }
                    if (shareObject.has("icon")) {
                        shareImage = shareObject.getString("icon");
                    }
                    if (shareObject.has("content")) {
                        shareDesc = shareObject.getString("content");
                    }
                    if (shareObject.has("link")) {
                        shareUrl = shareObject.getString("link");
                    }
                    ShareDialog shareDialog = new ShareDialog(context, shareTitle, shareDesc, shareImage, shareUrl);
                    shareDialog.show();
                    // Answers right after showing the dialog, without waiting for the share
                    // outcome.
                    this.host.sendResult(12, content, params, funcName);
                    break;
                case "REFRESHUSERACCOUNT":
                    // Refreshes the stored user under ui on success; failures are ignored and the
                    // page gets no reply in either case.
                    RMIFServiceImpl.getInstance().Login_GetCurrentUserJson(1004, new IWebServiceCallback<LoginUser>() {
                        @Override
                        public void onSucceed(int taskID, LoginUser result, String resultMessage, int pageCount) {
                            storage.put("ui", result);
                        }

                        @Override
                        public void onFailure(int taskID, int ResultCode, String resultMessage) {

                        }
                    });
                    break;
                case "WEICHATPAY"://微信支付
                    Gson gson = new Gson();
                    String mContent = gson.toJson(content);
                    // content must be a JSON object holding appid, partnerid, prepayid, package,
                    // noncestr, timestamp and sign, which are copied into the PayReq below;
                    // invalid JSON throws into the outer catch and nothing is sent.
                    JSONObject mJsonobject = new JSONObject(content);
                    //组装微信参数
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(context, DeviceInfo.getWxAppId(), true);
                    // Re-registers the app id with WeChat whenever the WeChat refresh broadcast
                    // arrives.
                    context.registerReceiver(new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context arg0, Intent arg1) {
                            msgApi.registerApp(DeviceInfo.getWxAppId());
                        }
                    }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
                    // orderid and funcName are stored in DeviceInfo through setAppName and
                    // setServerUrl before the request is sent.
                    DeviceInfo.setAppName(CommonUtils.optString("orderid", mJsonobject));
                    DeviceInfo.setServerUrl(funcName);
                    PayReq req = new PayReq();
                    req.appId = CommonUtils.optString("appid", mJsonobject);
                    req.partnerId = CommonUtils.optString("partnerid", mJsonobject);
                    req.prepayId = CommonUtils.optString("prepayid", mJsonobject);
                    req.packageValue = CommonUtils.optString("package", mJsonobject);
                    req.nonceStr = CommonUtils.optString("noncestr", mJsonobject);
                    req.timeStamp = CommonUtils.optString("timestamp", mJsonobject);
                    req.sign = CommonUtils.optString("sign", mJsonobject);
                    msgApi.sendReq(req);
                    break;
            }

        } catch (Exception e) {
        }
    }

    /**
     * Parameter names follow the values passed in by JsCall: the content parameter holds the page
     * function and funcName holds its first argument, matching sendResult in HyBridActivity.
     */
    public void sendFailure(int type, final String title, final String funcName, final String content) {
        ToastUtil.show(title);
        host.sendResult(type, funcName, "0", content);
    }

    /**
     * Ignores the request once the host is finishing, since a dialog needs a live window; each
     * button answers through sendResult with "true" or "false".
     */
    public void showConfirm(final int type, final String title, final String funcName, final String content) {
        if (this.host.getHostActivity().isFinishing()) {

            return;
        }

        ConfirmDialog cDialog = new ConfirmDialog(context, "提示", title, new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                host.sendResult(type, funcName, "true", content);
            }
        }, new ConfirmDialog.OnCloseListener() {
            @Override
            public void onClose() {
                host.sendResult(type, funcName, "false", content);
            }
        });
        cDialog.show();
    }
}
