/*
 * Robolectric tests of the member points mall. Most tests log in, open the mall tile and set the
 * member through the SETCUSTOMER bridge call. They then walk the gift list, search, detail, cart,
 * checkout with an SMS code, order list and order detail, points history and the return-visit
 * form. Results are checked on screen, in the test server's store tables (Member, Gift,
 * ExchangeOrder, VerifyCode, PointsChange, CallBackService) and in the local ShopCardDao cart. The
 * private helpers chain the steps: mall first, then checkout or orderDetail, with row, rowView and
 * press used to reach buttons inside list rows.
 */
package com.telvolia.ylmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvolia.mcsappframework.f.NumberUtils;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.ylmc.db.ShopCardDao;
import com.telvolia.ylmc.model.entity.Customer;
import com.telvolia.ylmc.model.entity.ExchangeOrder;
import com.telvolia.ylmc.model.entity.Gift;
import com.telvolia.ylmc.model.entity.OfficialCity;
import com.telvolia.ylmc.model.entity.ShopCard;
import com.telvolia.ylmc.ui.activity.AddReciprocalActivity;
import com.telvolia.ylmc.ui.activity.ExchangeAddAddressActivity;
import com.telvolia.ylmc.ui.activity.ExchangeDetailActivity;
import com.telvolia.ylmc.ui.activity.ExchangeDirAcivity;
import com.telvolia.ylmc.ui.activity.ExchangeOrderDetailActivity;
import com.telvolia.ylmc.ui.activity.ExchangeOrderListActivity;
import com.telvolia.ylmc.ui.activity.ExchangeShopCartActivity;
import com.telvolia.ylmc.ui.activity.IntegralDetailActivity;
import com.telvolia.ylmc.ui.activity.LoadURLActivity;
import com.telvolia.ylmc.ui.activity.MainTabActivity;
import com.telvolia.ylnmc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;

/**
 * The member points mall: the member is set by the mall page through the JS bridge
 * (its side played by calling JsCall as the page does), the screens reached from the main tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    @Test
    public void catalogueSetsTheMemberAndOpensTheCart() throws Exception {
        AppDriver d = mall(5001);
        // The mall page's web view is the first child of ll_main. Its URL must start with ws +
        // ?PageID=29&AuthKey=, and the body served for it must contain 积分商城.
        String url = shadowOf((WebView) d.<ViewGroup>view("ll_main").getChildAt(0)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(PreferenceCache.getInstance().getString("ws") + "?PageID=29&AuthKey="));
        assertTrue(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains("积分商城"));
        double points = member(d, 5001).get("CurrentPoints").getAsDouble();
        d.click("shopCardBtn").current(ExchangeShopCartActivity.class);
        assertEquals("李娜", d.text("myshopcart_userName"));
        // The expected points text goes through the same NumberUtils.formatNumber, so the check
        // does not depend on that format.
        assertEquals(NumberUtils.formatNumber(points), d.text("myshopcart_userPoint"));
    }

    @Test
    public void giftsOfACatalogueAndBySearchGoToTheCart() {
        AppDriver d = mall(5001).back().openModule("礼品列表");
        ListView list = d.view("intefralexchangelist_list");
        // row() keeps the last match, so a gift both recommended and in the catalogue resolves to
        // its catalogue row.
        assertEquals(2 + 4, list.getCount()); // recommended gifts, then those of catalogue 1
        press(d, "intefralexchangelist_list", row(list, "婴儿柔湿巾"), R.id.bt_buy);
        List<ShopCard> cart = new ShopCardDao().findByMember(5001);
        assertEquals("婴儿柔湿巾", cart.get(0).getGiftName());
        // One press of bt_buy must add one unit to the local cart for member 5001.
        assertEquals(1, cart.get(0).getBuyNumber());
        String image = PreferenceCache.getInstance().getString("DownLoadUrl") + "gift-1.png";
        File cached = null;
        // The image URL is DownLoadUrl plus the file name. The loop allows the background loader
        // up to 50 settles to place the file in the disk cache, and stops as soon as get returns
        // one.
        for (int i = 0; i < 50 && (cached = ImageLoader.getInstance().getDiskCache().get(image)) == null; i++) d.settle();
        assertTrue("image loaded from the stand-in", cached != null && cached.exists());
        d.back().openModule("礼品搜索").type("et_pdtname", "炒锅").click("queryBtn");
        list = d.view("intefralexchangelist_list");
        assertEquals("不锈钢炒锅", ((Gift) list.getItemAtPosition(list.getCount() - 1)).getName());
        // A search for 炒锅 still lists the two recommended gifts first, then its single match last.
        assertEquals(2 + 1, list.getCount());
    }

    @Test
    public void giftDetailAddsToTheCart() {
        AppDriver d = mall(5001).back().openModule("礼品列表");
        d.item("intefralexchangelist_list", row(d.<ListView>view("intefralexchangelist_list"), "儿童保温杯"));
        d.current(ExchangeDetailActivity.class);
        assertEquals("儿童保温杯", d.text("interfralexchangeDetail_name"));
        // The detail screen shows 800 points and a number of 2 for this gift. Buying from it opens
        // the cart, whose total equals that single gift's 800.
        assertEquals("800", d.text("interfralexchangeDetail_point"));
        assertEquals("2", d.text("interfralexchangeDetail_number"));
        d.click("interfralexchangeDetail_buy").current(ExchangeShopCartActivity.class);
        assertEquals("儿童保温杯", new ShopCardDao().findByMember(5001).get(0).getGiftName());
        assertEquals("800", d.text("myshopcart_cartallPoint"));
    }

    @Test
    public void cartQuantityDeleteAndTotalThenCheckout() {
        AppDriver d = mall(5001).back().openModule("礼品列表");
        ListView list = d.view("intefralexchangelist_list");
        press(d, "intefralexchangelist_list", row(list, "婴儿柔湿巾"), R.id.bt_buy);
        press(d, "intefralexchangelist_list", row(list, "儿童保温杯"), R.id.bt_buy);
        d.click("shopCardBtn").current(ExchangeShopCartActivity.class);
        // Totals are quantity × points, with 200 for the row 0 gift and 800 for the row 1 gift:
        // 200 + 800 = 1000. Row 0's + gives 2×200 + 800 = 1200. Two + on row 1 give 400 + 3×800 =
        // 2800, and one − gives 400 + 2×800 = 2000.
        assertEquals("1000", d.text("myshopcart_cartallPoint"));
        assertEquals("1200", d.item("myshopcart_list", 0, "+").text("myshopcart_cartallPoint"));
        assertEquals("2800", d.item("myshopcart_list", 1, "+").item("myshopcart_list", 1, "+").text("myshopcart_cartallPoint"));
        assertEquals("2000", d.item("myshopcart_list", 1, "-").text("myshopcart_cartallPoint"));
        // Deleting row 1 must leave 400 on screen and one cart line with quantity 2.
        press(d, "myshopcart_list", 1, R.id.rl_Del);
        assertEquals("400", d.text("myshopcart_cartallPoint"));
        List<ShopCard> cart = new ShopCardDao().findByMember(5001);
        assertEquals(1, cart.size());
        assertEquals(2, cart.get(0).getBuyNumber());
        d.click("myshopcart_payoff").current(ExchangeAddAddressActivity.class);
        assertEquals("确认订单", d.text("txtTitle"));
    }

    @Test
    public void exchangeOrderLowersPointsStockAndClearsTheCart() {
        AppDriver d = checkout(5001, "婴儿柔湿巾");
        // These JsonObjects are the server's own records, so reading them again after the order
        // shows what the server changed.
        JsonObject member = member(d, 5001), gift = d.server().store.find("Gift", "ID", 1);
        double points = member.get("CurrentPoints").getAsDouble();
        int stock = gift.get("Inventory").getAsInt();
        assertEquals("李娜", d.text("deliveryPerson"));
        // The code is read back from the server's VerifyCode table instead of an SMS.
        d.type("detailAddress", "南京东路1号5楼").click("verifyCodeBtn").type("checkCodeET", code(d)).click("commitExchangeBtn");
        d.current(ExchangeOrderListActivity.class);
        List<JsonObject> orders = d.server().store.table("ExchangeOrder");
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("南京东路1号5楼", order.get("Address").getAsString());
        assertEquals(1, order.getAsJsonArray("Items").size());
        // One order must take 200 points from both the server's member and the cached CU customer,
        // lower the gift's Inventory by 1 and empty the local cart.
        assertEquals(points - 200, member.get("CurrentPoints").getAsDouble(), 0.001);
        assertEquals(points - 200, ((Customer) PreferenceCache.getInstance().getObject("CU")).getdCurrentPoints(), 0.001);
        assertEquals(stock - 1, gift.get("Inventory").getAsInt());
        assertTrue(new ShopCardDao().findByMember(5001).isEmpty());
        assertEquals(order.get("OrderID").getAsString(), d.text("orderIDTV"));
        d.click("intefralDetailBtn").current(IntegralDetailActivity.class);
        // The points history shows the exchange with its order ID and −200.
        assertEquals("积分兑换(订单" + order.get("OrderID").getAsInt() + ")", d.text("SourcesName"));
        assertEquals("-200", d.text("points"));
    }

    @Test
    public void voiceCodeIsOfferedWhenTheCodeCountdownHasEnded() {
        AppDriver d = checkout(5001, "婴儿柔湿巾");
        d.type("detailAddress", "南京东路1号5楼").click("verifyCodeBtn");
        // The voice-code button stays hidden right after the SMS code is requested. After 31
        // seconds it can be pressed and must report a voice code sent.
        assertTrue(d.view("btn_getvoicecode").getVisibility() != View.VISIBLE);
        d.waitFor(31000).click("btn_getvoicecode");
        assertEquals("语音验证码发送成功，请注意接听电话！", d.toast());
    }

    @Test
    public void changeTheAddressOfAnOpenOrder() {
        // Order 1002 is open, so its detail offers modifyAddrBtn, which reuses the address screen
        // under the title 修改信息.
        AppDriver d = orderDetail(5001, 1002);
        d.click("modifyAddrBtn").current(ExchangeAddAddressActivity.class);
        assertEquals("修改信息", d.text("txtTitle"));
        d.type("detailAddress", "南京西路8号").click("verifyCodeBtn").type("checkCodeET", code(d)).click("commitExchangeBtn");
        d.current(ExchangeOrderListActivity.class);
        JsonObject order = d.server().store.find("ExchangeOrder", "OrderID", 1002);
        assertEquals("南京西路8号", order.get("Address").getAsString());
        // The newest VerifyCode row records the kind of code requested; an address change must
        // request kind 14.
        assertEquals(14, d.server().store.table("VerifyCode").get(d.server().store.table("VerifyCode").size() - 1).get("Classify").getAsInt());
    }

    @Test
    public void orderListShowsTheMembersOrdersAndItsShortcuts() {
        // From the cart, funBtn opens the order list, which must show one row for each store order
        // with MemberID 5001.
        AppDriver d = mall(5001).click("shopCardBtn").click("funBtn");
        d.current(ExchangeOrderListActivity.class);
        int count = 0;
        for (JsonObject o : d.server().store.table("ExchangeOrder")) if (o.get("MemberID").getAsInt() == 5001) count++;
        assertEquals(count, d.<ListView>view("order_list").getCount());
        ExchangeOrder first = (ExchangeOrder) d.<ListView>view("order_list").getItemAtPosition(0);
        assertEquals(first.getStateName(), d.text("orderStateTV"));
        d.click("intefralDetailBtn").current(IntegralDetailActivity.class);
    }

    @Test
    public void orderDetailShowsHistoryAndCancelReturnsThePoints() {
        // Order 1004 hides modifyAddrBtn and shows two history rows.
        AppDriver d = orderDetail(5002, 1004); // state 12, no cash part: cancel only
        assertEquals(View.GONE, d.view("modifyAddrBtn").getVisibility());
        assertEquals(2, d.<ListView>view("historyList").getCount());
        assertEquals("婴儿柔湿巾", d.text("productNameTV"));
        double points = member(d, 5002).get("CurrentPoints").getAsDouble();
        // Cancelling through the dialog's OK must set State to 99 and give the 200 points back to
        // the member.
        d.click("cancleOrderBtn").click("btn_OK");
        d.current(ExchangeOrderListActivity.class);
        assertEquals(99, d.server().store.find("ExchangeOrder", "OrderID", 1004).get("State").getAsInt());
        assertEquals(points + 200, member(d, 5002).get("CurrentPoints").getAsDouble(), 0.001);
        assertEquals("已取消", d.text("orderStateTV"));
    }

    @Test
    public void orderAwaitingPaymentIsPaidOrCancelledFromItsBottomBar() {
        // State 27 with a cash part shows ll_bottom instead of the cancel button.
        AppDriver d = orderDetail(5001, 1003); // state 27 with a cash part
        assertEquals(View.VISIBLE, d.view("ll_bottom").getVisibility());
        assertEquals(View.GONE, d.view("cancleOrderBtn").getVisibility());
        // Pay opens LoadURLActivity on OrCode.aspx with the order state and member ID in its
        // query; tv_cancle in the bottom bar must then cancel the order.
        String pay = d.click("tv_pay").current(LoadURLActivity.class).getIntent().getStringExtra("TOURL");
        assertTrue(pay, pay.contains("SubModule/Helpc/OrCode.aspx?orderstart=27&MemberID=5001"));
        d.back().current(ExchangeOrderDetailActivity.class);
        d.click("tv_cancle").click("btn_OK");
        assertEquals(99, d.server().store.find("ExchangeOrder", "OrderID", 1003).get("State").getAsInt());
    }

    @Test
    public void pointsDetailBetweenDates() {
        AppDriver d = mall(5001).click("shopCardBtn").click("funBtn").click("intefralDetailBtn");
        d.current(IntegralDetailActivity.class);
        // The default list starts at the date shown on startDataBtn. The expected count keeps this
        // member's PointsChange rows whose first ten ChangeTime characters compare as text on or
        // after that date, which orders correctly when both are yyyy-MM-dd strings.
        String from = d.text("startDataBtn");
        int count = 0;
        for (JsonObject c : d.server().store.table("PointsChange")) {
            String day = c.get("ChangeTime").getAsString().substring(0, 10);
            if (c.get("MemberID").getAsInt() == 5001 && day.compareTo(from) >= 0) count++;
        }
        assertEquals(count, d.<ListView>view("integralDetailList").getCount());
        d.type("startDataBtn", "2000-01-01").click("searchBtn");
        assertEquals(count + 1, d.<ListView>view("integralDetailList").getCount()); // the sign-up points, 100 days ago
        // An end date before the start date must be refused with a toast instead of searching.
        d.waitFor(1500).type("endDataBtn", "1999-12-31").click("searchBtn");
        assertEquals("结束日期大于开始，请重新输入", d.toast());
    }

    @Test
    public void returnVisitAppointmentNotBeforeToday() {
        AppDriver d = mall(5001).back().openModule("预约回访");
        d.current(AddReciprocalActivity.class);
        // An 11-digit mobile is shown with its middle four digits masked;
        // aShortNumberIsShownAsItIs checks that an 8-digit one is shown unchanged.
        assertEquals("139****0001", d.text("memberMobil"));
        d.click("ll_classify").clickText("喂养指导").type("topic", "辅食添加");
        // A date one day before today must be refused and save nothing. One day after must add a
        // CallBackService row at index saved, with 喂养指导 stored as Classify 801 and the typed
        // topic, and return to the main tab.
        pickDate(d, -1).click("funBtn");
        assertEquals("回访日期应大于或等于当天", d.toast());
        int saved = d.server().store.table("CallBackService").size();
        pickDate(d, 1).click("funBtn");
        d.current(MainTabActivity.class);
        List<JsonObject> rows = d.server().store.table("CallBackService");
        assertEquals(saved + 1, rows.size());
        assertEquals(801, rows.get(saved).get("Classify").getAsInt());
        assertEquals("辅食添加", rows.get(saved).get("Topic").getAsString());
    }

    @Test
    public void aShortNumberIsShownAsItIs() {
        AppDriver d = AppDriver.mainTab("demo", "123456").openModule("积分商城");
        JsonObject member = member(d, 5002);
        String mobile = member.get("Mobile").getAsString();
        // The member record in the server store is edited directly, and the finally block puts the
        // mobile back even if the assertion fails.
        member.addProperty("Mobile", "62345678");
        try {
            d.js("SETCUSTOMER", member.toString()).back().openModule("预约回访");
            d.current(AddReciprocalActivity.class);
            assertEquals("62345678", d.text("memberMobil"));
        } finally {
            member.addProperty("Mobile", mobile);
        }
    }

    @Test
    public void mallScreensCloseWithoutAMember() {
        // No SETCUSTOMER call is made, so with no member set the form must not stay open and the
        // user is left on MainTabActivity.
        AppDriver.mainTab("demo", "123456").openModule("预约回访").current(MainTabActivity.class);
    }

    @Test
    public void inventoryCheckWhenAddingToTheCart() {
        AppDriver d = mall(5001).back().openModule("礼品列表");
        ListView list = d.view("intefralexchangelist_list");
        // The third unit of 儿童保温杯 exceeds its stock and 婴儿洗衣液 cannot be added at all, each with
        // the same toast. The cart keeps one line, the cup with quantity 2.
        for (int i = 0; i < 3; i++) press(d, "intefralexchangelist_list", row(list, "儿童保温杯"), R.id.bt_buy);
        assertEquals("库存不足，请后期关注更新!", d.toast());
        press(d, "intefralexchangelist_list", row(list, "婴儿洗衣液"), R.id.bt_buy);
        assertEquals("库存不足，请后期关注更新!", d.toast());
        List<ShopCard> cart = new ShopCardDao().findByMember(5001);
        assertEquals(1, cart.size());
        assertEquals(2, cart.get(0).getBuyNumber());
    }

    @Test
    public void pointsCheckStopsTheCheckout() {
        AppDriver d = mall(5002).back().openModule("礼品列表");
        // Member 5002 does not have enough points for this gift, so payoff must show a toast and
        // stay on the cart.
        press(d, "intefralexchangelist_list", row(d.<ListView>view("intefralexchangelist_list"), "不锈钢炒锅"), R.id.bt_buy);
        d.click("shopCardBtn").click("myshopcart_payoff");
        assertEquals("您的积分余额不足", d.toast());
        d.current(ExchangeShopCartActivity.class);
    }

    @Test
    public void addressRegionMustBeALeafAndTheCodeMustMatch() {
        AppDriver d = checkout(5001, "婴儿柔湿巾");
        d.click("provinceSpiner");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView regions = popup.getContentView().findViewById(R.id.lv_list);
        ((android.support.design.widget.TabLayout) popup.getContentView().findViewById(R.id.tl_TabLayout)).getTabAt(0).select();
        pick(d, regions, "北京市");
        popup.getContentView().findViewById(R.id.tv_Sure).performClick();
        // Picking only 北京市 and confirming is refused because a region below it still has to be
        // chosen.
        assertEquals("请精确到最后一层级", d.settle().toast());
        pick(d, regions, "北京市");
        pick(d, regions, "东城区");
        popup.getContentView().findViewById(R.id.tv_Sure).performClick();
        // Province 北京市, city 北京市 and district 东城区 are accepted and shown as their names joined.
        assertEquals("北京市北京市东城区", d.settle().text("provinceSpiner"));
        d.type("detailAddress", "长安街1号附近").click("verifyCodeBtn");
        // A detail address ending in a vague word such as 附近 must be refused with a dialog before
        // any code is sent.
        assertEquals("需填写地址不能以旁边、对面、隔壁、附近、路口等模糊地址结尾！", ((TextView) d.view("tv_message")).getText().toString());
        d.click("btn_OK").waitFor(1500).type("detailAddress", "长安街1号").click("verifyCodeBtn");
        int orders = d.server().store.table("ExchangeOrder").size();
        // The typed code is chosen to differ from the real one (111111 if the real code is 000000,
        // else 000000), so the commit must fail with a toast and add no order.
        d.type("checkCodeET", code(d).equals("000000") ? "111111" : "000000").click("commitExchangeBtn");
        assertEquals("验证码错误", d.toast());
        assertEquals(orders, d.server().store.table("ExchangeOrder").size());
    }

    /** Login, the mall page from its tile, and the member set as the page does (SETCUSTOMER). */
    private static AppDriver mall(int memberId) {
        // current fails unless the mall tile opens ExchangeDirAcivity. The member record is then
        // sent as JSON, the way the page would send it.
        AppDriver d = AppDriver.mainTab("demo", "123456").openModule("积分商城");
        d.current(ExchangeDirAcivity.class);
        return d.js("SETCUSTOMER", member(d, memberId).toString());
    }

    /** The gift put in the cart from the catalogue list, then the cart checked out. */
    private static AppDriver checkout(int memberId, String gift) {
        // Leaves the driver on ExchangeAddAddressActivity with one unit of the gift in the cart.
        AppDriver d = mall(memberId).back().openModule("礼品列表");
        press(d, "intefralexchangelist_list", row(d.<ListView>view("intefralexchangelist_list"), gift), R.id.bt_buy);
        d.click("shopCardBtn").click("myshopcart_payoff").current(ExchangeAddAddressActivity.class);
        return d;
    }

    private static AppDriver orderDetail(int memberId, int orderId) {
        // The order is found by its OrderID, so the tests do not depend on the list's row order.
        // An AssertionError is thrown if the member has no such order.
        AppDriver d = mall(memberId).click("shopCardBtn").click("funBtn");
        ListView list = d.view("order_list");
        for (int i = 0; i < list.getCount(); i++) {
            if (((ExchangeOrder) list.getItemAtPosition(i)).getOrderID() == orderId) {
                d.item("order_list", i).current(ExchangeOrderDetailActivity.class);
                return d;
            }
        }
        throw new AssertionError("no order " + orderId);
    }

    private static JsonObject member(AppDriver d, int id) {
        // Returns the server store's own record, so reads after an app request see the server's
        // changes and edits change what the server serves.
        return d.server().store.find("Member", "ID", id);
    }

    /** The last code the stand-in sent (its SMS goes to its log). */
    private static String code(AppDriver d) {
        // The newest code is the last row of the table; if none has been sent yet, get(-1) throws.
        List<JsonObject> codes = d.server().store.table("VerifyCode");
        return codes.get(codes.size() - 1).get("Code").getAsString();
    }

    /** The date picker of the form set to today + days and confirmed. */
    private static AppDriver pickDate(AppDriver d, int days) {
        Calendar day = Calendar.getInstance();
        // Calendar.add carries into the month and year, so −1 on the first of a month gives the
        // last day of the previous month, formatted as yyyy-MM-dd for AppDriver.pick.
        day.add(Calendar.DAY_OF_MONTH, days);
        return d.waitFor(1500).click("ll_date").pick(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
    }

    private static void pick(AppDriver d, AdapterView<?> regions, String name) {
        // Clicks the first region with this name, passing a null view, then settles so the popup
        // can load the next level.
        for (int i = 0; i < regions.getCount(); i++) {
            if (name.equals(((OfficialCity) regions.getItemAtPosition(i)).getName())) {
                regions.performItemClick(null, i, i);
                d.settle();
                return;
            }
        }
        throw new AssertionError("no region " + name);
    }

    /** The list position of this gift (its catalogue row when it is also recommended). */
    private static int row(ListView list, String name) {
        int found = -1;
        // The scan runs to the end so the last match wins: a gift at positions 0 and 3 gives 3.
        for (int i = 0; i < list.getCount(); i++) if (name.equals(((Gift) list.getItemAtPosition(i)).getName())) found = i;
        assertTrue("no gift " + name, found >= 0);
        return found;
    }

    private static View rowView(AppDriver d, String listId, int n) {
        AbsListView list = d.view(listId);
        // setSelection scrolls until row n has a child view. Children are counted from the first
        // visible position, so row 5 with first visible 3 is child 2.
        list.setSelection(n);
        d.settle();
        View row = list.getChildAt(n - list.getFirstVisiblePosition());
        assertNotNull(row);
        return row;
    }

    private static void press(AppDriver d, String listId, int n, int childId) {
        // Clicks a control inside the row, not the row itself, then settles so the app's handlers
        // run before the test checks.
        rowView(d, listId, n).findViewById(childId).performClick();
        d.settle();
    }
}
