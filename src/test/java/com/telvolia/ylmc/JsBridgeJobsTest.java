/*
 * Drives a web module page opened from the main tab through its JsBridge, calling JsCall with a
 * command name, two arguments and a callback name. Each test then checks the visible effects, such
 * as titles, toasts, dialogs and the clipboard, and the last URL the web view loaded, which holds
 * the javascript callback the bridge sends back. MainTabJobsTest supplies the bridge, the main tab
 * and that last URL. AppDriver supplies clicks, dialogs, toasts and the test server's store. The
 * share and pay tests feed a WeChat answer through d.weChat and then read rows from the server
 * store, so server data is reset around each test.
 */
package com.telvolia.ylmc;

import static com.telvolia.ylmc.MainTabJobsTest.bridge;
import static com.telvolia.ylmc.MainTabJobsTest.lastUrl;
import static com.telvolia.ylmc.MainTabJobsTest.mainTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvolia.mcsappframework.dialog.LoadingDialog;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.ylmc.common.DeviceInfo;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.dialog.ShareDialog;
import com.telvolia.ylmc.hybrid.JsBridge;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.http.TestServer;
import com.telvolia.ylmc.ui.activity.LoadURLActivity;
import com.telvolia.ylmc.ui.activity.LoginActivity;
import com.telvolia.ylmc.ui.activity.MainTabActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.net.InetAddress;
import java.net.NetworkInterface;

/** The JS bridge commands of the web pages, WeChat share and WeChat pay. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeJobsTest {

    /** Pay and share change orders and records on the stand-in: each test starts from, and leaves, its seed data. */
    @Before
    @After
    public void freshServerData() {
        // Running an empty action under whileDown takes the server down and back up, which is how
        // the seed data is restored.
        TestServer.whileDown(() -> { });
        // The location test sets these three properties to fix what GPSADDRESS reports, and
        // clearing them on both sides keeps that position from reaching another test.
        for (String fix : new String[]{"amap.latitude", "amap.longitude", "amap.address"}) System.clearProperty(fix);
    }

    /** The web module page "服务公告" opened from the main tab. */
    private static AppDriver webPage() {
        // Every test here starts on this page, so each bridge they call belongs to its web view.
        return mainTab().openModule("服务公告");
    }

    /**
     * Builds the single-quoted JSON content for WEICHATPAY; only orderid varies, and it is the id
     * whose State the pay tests read back.
     */
    private static String payContent(String orderId) {
        return "{'appid':'wx-app','partnerid':'1900000109','prepayid':'wx201410272009395522657a690389285100',"
                + "'package':'Sign=WXPay','noncestr':'5K8264ILTKCH16CQ','timestamp':'1412000000','sign':'C380BEC2','orderid':'" + orderId + "'}";
    }

    /**
     * Reads State from the ExchangeOrder row with that OrderID; the pay tests expect 1 after a
     * confirmed payment and 99 after a cancelled one.
     */
    private static int orderState(AppDriver d, int id) {
        return d.server().store.find("ExchangeOrder", "OrderID", id).get("State").getAsInt();
    }

    @Test
    public void pageCommandsSetTitlesTheMemberAndTheCart() {
        AppDriver d = webPage();
        JsBridge page = bridge(d);
        // Command names match without regard to case, so upper-case SETMIDDLETITLE and mixed-case
        // setRightTitle both take effect.
        page.JsCall("SETMIDDLETITLE", "会员积分", "", "");
        page.JsCall("setRightTitle", "分享", "", "");
        assertEquals("会员积分", ((TextView) d.view("txtTitle")).getText().toString());
        assertEquals("分享", ((TextView) d.view("funBtn")).getText().toString());
        // Before any customer is set, ADDSHOPCART sends no callback, so the last loaded URL must
        // stay this one.
        String pageUrl = lastUrl(d);
        String gift1 = d.server().store.find("Gift", "ID", 1).toString();
        page.JsCall("ADDSHOPCART", gift1, "", "onCart");
        assertEquals(pageUrl, lastUrl(d));
        // Setting member 5001 as the customer shows the bottom bar, and later cart adds answer
        // with the gift's ID: gift 1 gives onCart('1'), gift 2 gives onCart('2').
        page.JsCall("SETCUSTOMER", d.server().store.find("Member", "ID", 5001).toString(), "", "");
        assertEquals(View.VISIBLE, d.view("bottombar").getVisibility());
        page.JsCall("ADDSHOPCART", gift1, "", "onCart");
        assertEquals("javascript:onCart('1')", lastUrl(d));
        page.JsCall("ADDSHOPCART", d.server().store.find("Gift", "ID", 2).toString(), "", "onCart");
        assertEquals("javascript:onCart('2')", lastUrl(d));
        page.JsCall("REFRESH", "", "", "");
        ShadowWebView web = shadowOf(MainTabJobsTest.web(d.current().getWindow().getDecorView()));
        // REFRESH does not reload the page by itself; the count is taken after it, and the page
        // reloads once when the user returns from the screen opened by intefralDetailBtn.
        int reloads = web.getReloadInvocations();
        d.click("intefralDetailBtn").back();
        assertEquals(reloads + 1, web.getReloadInvocations());
        // Text that is not a member record clears the customer and hides the bar again.
        page.JsCall("SETCUSTOMER", "not a member", "", "");
        assertEquals(View.GONE, d.view("bottombar").getVisibility());
    }

    @Test
    public void messageCommandsShowToastsAndDialogsAndAnswerThePage() {
        AppDriver d = webPage();
        JsBridge page = bridge(d);
        // SHOWMSG toasts its text and answers the callback with '0'.
        page.JsCall("SHOWMSG", "保存成功", "", "onMsg");
        assertEquals("保存成功", d.toast());
        assertEquals("javascript:onMsg('0')", lastUrl(d));
        page.JsCall("SHOWLONGTOAST", "请稍后再试", "", "");
        assertEquals("请稍后再试", d.toast());
        // A non-empty second argument is passed to the confirm callback before the answer; with an
        // empty one, as below, only 'true' or 'false' is sent.
        page.JsCall("SHOWCONFIRMMSG", "确定删除该地址？", "addr-7", "onConfirm");
        assertTrue(d.dialog() instanceof ConfirmDialog);
        d.click("btn_OK");
        assertEquals("javascript:onConfirm('addr-7','true')", lastUrl(d));
        page.JsCall("SHOWCONFIRMMSG", "确定删除该地址？", "", "onConfirm");
        d.click("ibtn_Close");
        assertEquals("javascript:onConfirm('false')", lastUrl(d));
        // GETDATE opens a picker, and the date picked is sent back in the same yyyy-MM-dd form.
        page.JsCall("GETDATE", "2024-05-12", "", "onDate");
        d.pick("2024-05-12");
        assertEquals("javascript:onDate('2024-05-12')", lastUrl(d));
        // d.js runs a command on the current page and returns the driver, so the dialog can be
        // checked in the same expression; REMOVEPROGRESS leaves no dialog showing.
        assertTrue(d.js("SHOWPROGRESS", "").dialog() instanceof LoadingDialog);
        assertNull(d.js("REMOVEPROGRESS", "").dialog());
        // An unknown command does nothing, so the last URL is still the date callback and not
        // onMsg.
        page.JsCall("NOSUCHCOMMAND", "", "", "onMsg");
        assertEquals("javascript:onDate('2024-05-12')", lastUrl(d));
    }

    @Test
    public void deviceCommandsScanLocateAndIdentifyForThePage() throws Exception {
        AppDriver d = webPage();
        // SCAN opens the QR screen; after settle, the code is typed into its manual input and
        // confirmed, and the callback returns it unchanged.
        bridge(d).JsCall("SCAN", "1", "", "onScan");
        d.settle().type("mcs_qr_input", "6901234567892").click("mcs_qr_confirm");
        assertEquals("javascript:onScan('6901234567892')", lastUrl(d));
        // Leaving the scanner with back answers the callback with an empty string.
        bridge(d).JsCall("scan", "", "", "onScan");
        d.settle().back();
        assertEquals("javascript:onScan('')", lastUrl(d));
        // SETGUID stores its argument under the VGD preference and answers '1'.
        bridge(d).JsCall("SETGUID", "4f1c2a9e-guid", "", "onGuid");
        assertEquals("javascript:onGuid('1')", lastUrl(d));
        assertEquals("4f1c2a9e-guid", PreferenceCache.getInstance().getString("VGD"));
        System.setProperty("amap.latitude", "31.2365");
        System.setProperty("amap.longitude", "121.4801");
        System.setProperty("amap.address", "上海市黄浦区南京东路100号");
        // GPSADDRESS answers '1' and then latitude, longitude and address joined by '|', taken
        // here from the properties set above.
        bridge(d).JsCall("GPSADDRESS", "", "", "onGps");
        d.settle();
        assertEquals("javascript:onGps('1','31.2365|121.4801|上海市黄浦区南京东路100号')", lastUrl(d));
        bridge(d).JsCall("GETIP", "", "", "onIp");
        // The regex strips the callback wrapper to leave the address given to onIp, which must
        // belong to a network interface of this machine.
        String ip = lastUrl(d).replaceAll("^javascript:onIp\\('(.*)'\\)$", "$1");
        assertTrue(NetworkInterface.getByInetAddress(InetAddress.getByName(ip)) != null);
        // On this page SENDSHORTMESSAGE answers at once with the number first and the text second;
        // the offline page in LoginJobsTest sends an SMS intent instead.
        bridge(d).JsCall("SENDSHORTMESSAGE", "您的验证码为1234", "13900000001", "onSms");
        assertEquals("javascript:onSms('13900000001','您的验证码为1234')", lastUrl(d));
    }

    @Test
    public void sessionCommandsRefreshTheUserOpenLoginAndClose() {
        AppDriver d = webPage();
        // Changing RealName on the server shows that REFRESHUSERACCOUNT fetches the user again
        // into the ui preference.
        d.server().store.find("User", "UserName", "demo").addProperty("RealName", "张伟明");
        d.js("REFRESHUSERACCOUNT", "");
        assertEquals("张伟明", ((LoginUser) PreferenceCache.getInstance().getObject("ui")).getRealName());
        // CLOSE returns to the main tab; SHOWLOGIN, run from a freshly opened page, goes to the
        // login screen.
        d.js("CLOSE", "").current(MainTabActivity.class);
        d.openModule("服务公告").js("SHOWLOGIN", "").current(LoginActivity.class);
    }

    @Test
    public void weChatShareIsRecordedWhenWeChatAnswers() {
        AppDriver d = webPage();
        // The share link is the ws address with a PageID query, and it must come back as the
        // record's pageurl.
        String link = MainTabJobsTest.ws() + "?PageID=802";
        String share = "{'title':'五月促销','icon':'" + d.server().baseUrl() + "Download/gift-1.png','content':'全场积分兑换八折','link':'" + link + "'}";
        bridge(d).JsCall("APPWECHATSHARE", "", share, "onShare");
        assertTrue(d.dialog() instanceof ShareDialog);
        // The callback is sent as soon as the dialog opens, with the content's single quotes
        // escaped and an empty second value.
        assertEquals("javascript:onShare('" + share.replace("'", "\\'") + "','')", lastUrl(d));
        // Choosing moments closes the dialog, copies the title to the clipboard and sets
        // ShareDialog.sceneName, which the record later keeps as sharetype.
        d.click("ll_wechatmoments");
        assertNull(d.dialog());
        ClipboardManager clip = (ClipboardManager) d.current().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("五月促销", clip.getText().toString());
        assertEquals("朋友圈", ShareDialog.sceneName);
        // In these tests the first argument is false for share answers and true for pay answers.
        d.weChat(false, BaseResp.ErrCode.ERR_OK);
        d.current(LoadURLActivity.class);
        assertEquals("分享成功", d.toast());
        // A ShareRecord is written only after WeChat answers with success, and it carries the
        // title, the link, the content and the scene name.
        JsonObject record = d.server().store.table("ShareRecord").get(0);
        assertEquals("五月促销", record.get("title").getAsString());
        assertEquals(link, record.get("pageurl").getAsString());
        assertEquals("全场积分兑换八折", record.get("content").getAsString());
        assertEquals("朋友圈", record.get("sharetype").getAsString());
    }

    @Test
    public void aCancelledShareRecordsNothingAndCopyLinkOnlyCopies() {
        AppDriver d = webPage();
        bridge(d).JsCall("APPWECHATSHARE", "", "{'title':'新品','link':'http://127.0.0.1/a.aspx'}", "");
        // Copy link puts only the link on the clipboard and does not go through WeChat.
        d.click("ll_copy");
        assertEquals("已成功复制链接", d.toast());
        assertEquals("http://127.0.0.1/a.aspx", ((ClipboardManager) d.current().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        // A cancelled answer toasts and returns to the page, and it leaves the ShareRecord table
        // empty.
        d.weChat(false, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("分享取消", d.toast());
        d.current(LoadURLActivity.class);
        assertTrue(d.server().store.table("ShareRecord").isEmpty());
    }

    @Test
    public void weChatPayQueriesTheOrderAndAnswersThePage() {
        AppDriver d = webPage();
        bridge(d).JsCall("WEICHATPAY", "", payContent("1003"), "onPaid");
        // After the call, DeviceInfo.getAppName returns the orderid from the pay content.
        assertEquals("1003", DeviceInfo.getAppName());
        // A WxPayment row whose out_trade_no is 1003 makes the order count as paid, so the success
        // answer moves order 1003 to State 1 and calls onPaid with '0'.
        JsonObject trade = new JsonObject();
        trade.addProperty("out_trade_no", "1003");
        d.server().store.table("WxPayment").add(trade);
        d.weChat(true, BaseResp.ErrCode.ERR_OK);
        d.current(LoadURLActivity.class);
        assertEquals("javascript:onPaid('0')", lastUrl(d));
        assertEquals(1, orderState(d, 1003));
    }

    @Test
    public void aFailedPayCancelsTheOrderAndAnUnpaidQueryIsRefused() {
        AppDriver d = webPage();
        bridge(d).JsCall("WEICHATPAY", "", payContent("1003"), "onPaid");
        // A cancelled payment answers the page with WeChat's cancel code, -2, and sets order 1003
        // to State 99.
        d.weChat(true, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("javascript:onPaid('-2')", lastUrl(d));
        assertEquals(99, orderState(d, 1003));
        // Order 1002 has no WxPayment row, so a successful WeChat answer is still refused with a
        // toast, and its State is 1 afterwards.
        bridge(d).JsCall("WEICHATPAY", "", payContent("1002"), "onPaid");
        d.weChat(true, BaseResp.ErrCode.ERR_OK);
        assertEquals("订单未支付", d.toast());
        assertEquals(1, orderState(d, 1002));
    }
}
