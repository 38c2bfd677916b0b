/*
 * Robolectric tests that drive the ordering screens through AppDriver and check both what the
 * screens show and what the test server's store holds afterwards. Before each test a new driver
 * logs in as demo on the main tab. Each test then walks a path such as start form, brand list,
 * product list, cart, apply detail and history. The helpers read list rows, the order being built
 * in PreferenceCache and the newest stored Order row. Several tests share the toCart path, which
 * leaves 30 units of product 103 in the cart, and the quotas, totals and states they assert follow
 * from the seed data named in the class comment.
 */
package com.telvolia.ylmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvolia.mcsappframework.f.CommonUtils;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.ylmc.model.entity.Order;
import com.telvolia.ylmc.model.http.TestServer;
import com.telvolia.ylmc.ui.activity.LoadURLActivity;
import com.telvolia.ylmc.ui.activity.cm.CM_ApplyOrderActivity;
import com.telvolia.ylmc.ui.activity.cm.CM_ApplyOrderBrandActivity;
import com.telvolia.ylmc.ui.activity.cm.CM_IntegralMallActivity;
import com.telvolia.ylmc.ui.activity.cm.CM_IntegralMallActivity2;
import com.telvolia.ylmc.ui.activity.cm.CM_OrderApplyDetailActivity;
import com.telvolia.ylmc.ui.activity.cm.CM_OrderConsigneeActivity;
import com.telvolia.ylmc.ui.activity.cm.CM_OrderDetailActivity;
import com.telvolia.ylmc.ui.activity.cm.CM_OrderHistoryActivity;
import com.telvolia.ylmc.ui.activity.cm.CM_OrderProductActivity;
import com.telvolia.ylmc.ui.activity.cm.CM_OrderShopCarActivity;
import com.telvolia.ylmc.ui.activity.cm.ExHisOrderDetailActivity;
import com.telvolia.ylmc.ui.activity.cm.ExHisOrderQueryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Ordering from the 订货 tab (seed/order.json: client 3001 with a 500 deductible). */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    private AppDriver d;

    @Before
    public void freshServerData() {
        // An empty block is run through TestServer.whileDown before the login below. The tests
        // then read seed rows such as client 3001 and orders DD0001, DD0002 and DD0006 as the seed
        // gives them.
        TestServer.whileDown(() -> { });
        d = AppDriver.mainTab("demo", "123456");
    }

    private String text(String id) {
        // Works only for a TextView found on the current screen; any other view type fails the
        // cast.
        return ((TextView) d.view(id)).getText().toString();
    }

    /** The text of view #id in each item of list #list. */
    private String rows(String list, String id) {
        // The result is built with List.toString, e.g. [a, b], so the asserts compare whole row
        // sets in order; an empty list gives [].
        List<String> rows = new ArrayList<>();
        for (int n = 0; n < ((AdapterView<?>) d.view(list)).getCount(); n++) {
            // The id name is resolved against the current activity's package for every row, so it
            // must exist in the item layout, or findViewById gives null and getText fails.
            rows.add(((TextView) d.itemView(list, n).findViewById(d.current().getResources().getIdentifier(id, "id", d.current().getPackageName()))).getText().toString());
        }
        return rows.toString();
    }

    private JsonObject order(String sheetCode) {
        // Looks up an Order row by its sheet code in the server's store, e.g. DD0002 after it is
        // cancelled.
        return d.server().store.find("Order", "SheetCode", sheetCode);
    }

    /** The order the server stored last. */
    private JsonObject lastOrder() {
        List<JsonObject> orders = d.server().store.table("Order");
        // Takes the last row of the table as the newest and fails with an index error when the
        // table is empty.
        return orders.get(orders.size() - 1);
    }

    private Order od() {
        // The order being assembled is cached under the key od; the cast holds only while that
        // entry is an Order.
        return (Order) PreferenceCache.getInstance().getObject("od");
    }

    private void buy(int cases, int units) {
        // Cases and units are typed as text and the product list counts them as units, e.g. buy(2,
        // 6) on product 103 at 12 a case books 2×12+6 = 30.
        d.click("bt_buy").type("et_T", "" + cases).type("et_p", "" + units).click("btn_OK");
    }

    /** 电子订货 with the defaults -> brand 儿童奶粉 (product 103: 12 a case, quota 48) -> 2 cases 6 units -> cart. */
    private void toCart() {
        // Takes the defaults on the start form and opens the first brand, which holds product 103,
        // the product the quota numbers below are worked for.
        d.openModule("电子订货").click("btn_OK").item("lv_list", 0).current(CM_OrderProductActivity.class);
        buy(2, 6);
        // Leaves the cart showing, with od() holding one line of 30 units.
        d.click("shopCardBtn").current(CM_OrderShopCarActivity.class);
    }

    @Test
    public void startOrderTakesTheFormTheServerFills() {
        d.openModule("电子订货").current(CM_ApplyOrderActivity.class);
        assertEquals("康乐母婴店", text("et_ClientName"));
        assertEquals("华东经销商", text("tv_SupplierName"));
        // The account month defaults to the current month, so the expected value is computed at
        // run time.
        assertEquals(CommonUtils.getCurrentMonth(), text("tv_AccountMonth"));
        assertEquals("货款", text("tv_PayMode"));
        assertEquals("常规订货目录", text("tv_Publish"));
        assertEquals("新品米粉订货享九折", text("btn_ActText"));
        d.click("btn_OK").current(CM_ApplyOrderBrandActivity.class);
        // Confirming copies the chosen supplier and catalogue into the cached order.
        assertEquals(2101, od().getSupplier());
        assertEquals(1, od().getPublish());
        assertEquals("[儿童奶粉, 婴儿奶粉]", rows("lv_list", "tv_brand"));
        // Switching the classify to the promotion type changes the brands offered to a single one.
        d.back().click("tv_Classify").clickText("促销订单").click("btn_OK");
        assertEquals("[辅食]", rows("lv_list", "tv_brand")); // a classify lists its own products
        d.back().click("funBtn").current(CM_OrderHistoryActivity.class);
    }

    @Test
    public void withoutTheStoreTheErrorDialogShowsAndOkIsRefused() {
        // Deleting client 3001 from the store leaves the start form without its store.
        d.server().store.table("OrderClient").remove(d.server().store.find("OrderClient", "ID", 3001));
        d.openModule("电子订货").current(CM_ApplyOrderActivity.class);
        String dialog = d.dumpDialog();
        assertTrue(dialog, dialog.contains("\"提示\"") && dialog.contains("\"未能获取到门店信息，不能继续订货\""));
        // After the dialog is dismissed, OK is still refused and the form stays open.
        d.clickText("确定").click("btn_OK");
        assertEquals("未能获取到门店信息", d.toast());
        d.current(CM_ApplyOrderActivity.class);
    }

    @Test
    public void publishAndPayModeChooseTheNextScreen() {
        d.openModule("电子订货");
        // The quick replenishment catalogue goes straight to the product list, skipping the brand
        // screen.
        d.click("tv_Publish").clickText("快速补货目录").click("btn_OK").current(CM_OrderProductActivity.class);
        // With the other supplier and the points pay mode, confirming is refused with a request
        // for more information.
        d.back().click("tv_SupplierName").clickText("浦东经销商").click("tv_PayMode").clickText("积分").click("btn_OK");
        assertEquals("请补充信息再确定", d.toast());
        d.current(CM_ApplyOrderActivity.class);
        d.click("tv_SupplierName").clickText("华东经销商").click("tv_PayMode").clickText("返利").click("btn_OK");
        // The rebate pay mode opens a web page through LoadURLActivity, whose TOURL extra ends in
        // the gift list path.
        String url = d.current(LoadURLActivity.class).getIntent().getStringExtra("TOURL");
        assertTrue(url, url.endsWith("/RMIF6/SubModule/CM/PointsExchange/GiftList.aspx?from=mddh"));
    }

    @Test
    public void publishWithoutItemsOfTheClassifyShowsAnEmptyListWithoutAnError() {
        d.openModule("电子订货").click("tv_Classify").clickText("促销订单").click("tv_Publish").clickText("快速补货目录").click("btn_OK");
        d.current(CM_OrderProductActivity.class);
        assertEquals(0, ((AdapterView<?>) d.view("lv_list")).getCount());
        // No toast at all, so an empty catalogue is not reported as an error.
        assertNull(d.toast());
    }

    @Test
    public void chooseProductsWithinTheMonthQuota() {
        d.openModule("电子订货").click("btn_OK").item("lv_list", 0).current(CM_OrderProductActivity.class);
        d.item("lv_list", 0, "iv_detail"); // 详情 ticked: the quota shows
        // The quota of 48 units shows as 4 cases at 12 a case.
        assertEquals("当月配额:4箱", ((TextView) d.shown("tv_QuotaQuantity")).getText().toString());
        buy(4, 1);
        // 4 cases and 1 unit is 49 units, one over the quota of 48, so the purchase is refused.
        assertEquals("对不起超出订货配额", d.toast());
        buy(2, 6);
        // 30 units booked leave 48 − 30 = 18, shown as 1 case and 6 units.
        assertEquals("剩余配额:1箱6罐", text("tv_AvailableQuantity"));
        d.click("shopCardBtn").current(CM_OrderShopCarActivity.class);
        assertEquals(1, od().getItems().size());
        assertEquals(103, od().getItems().get(0).getProduct());
        // The refused attempt added nothing, so the single line holds just the 30 units.
        assertEquals(30, od().getItems().get(0).getBookQuantity());
    }

    @Test
    public void pointsMallOrderGoesThroughTheCart() {
        d.openModule("积分订货").current(CM_IntegralMallActivity2.class);
        assertEquals("[贝优保温杯, 乐成长婴儿围兜]", rows("lv_list", "tv_Product"));
        // One case and five units here make 25 units, as BookQuantity below shows, and the cart
        // sums them to 750.0.
        buy(1, 5);
        d.click("shopCardBtn").current(CM_OrderShopCarActivity.class);
        assertEquals("750.0", text("tv_sum"));
        d.click("bt_OK").click("btn_Submit");
        JsonObject saved = lastOrder();
        // Across these tests a submitted order is stored with State 2, a saved one with 1 and a
        // cancelled one with 8; this order from the points mall is stored with PayMode 4.
        assertEquals(2, saved.get("State").getAsInt());
        assertEquals(4, saved.get("PayMode").getAsInt());
        assertEquals(25, saved.getAsJsonArray("Items").get(0).getAsJsonObject().get("BookQuantity").getAsInt());
    }

    @Test
    public void pointsMallCartKeepsThePicksAfterGoingBackToTheMall() {
        d.openModule("积分订货");
        buy(1, 5);
        // Leaving the cart and going back to the mall must not drop what was picked.
        d.click("shopCardBtn").back().current(CM_IntegralMallActivity2.class);
        d.click("shopCardBtn").current(CM_OrderShopCarActivity.class);
        assertEquals("[贝优保温杯]", rows("lv_list", "tv_Product"));
        assertEquals("750.0", text("tv_sum"));
    }

    @Test
    public void deletingACartLineTakesItOffTheTotal() {
        toCart();
        // Going back twice returns to the brand list, and a product of the second brand is added
        // by one case.
        d.back().back().item("lv_list", 1);
        buy(1, 0);
        d.click("shopCardBtn");
        assertEquals("4948.0", text("tv_sum"));
        // Edit mode must be on before the row's delete button can be tapped.
        d.item("lv_list", 0, "bt_Edit").item("lv_list", 0, "ibn_delete");
        assertEquals("[贝优婴儿配方奶粉1段 800g]", rows("lv_list", "tv_Product"));
        // Deleting the first line takes its amount off the total, leaving only the remaining
        // line's amount.
        assertEquals("1108.0", text("tv_sum"));
    }

    @Test
    public void cartTotalsComeFromTheServerAndEditsKeepToTheQuota() {
        toCart();
        assertEquals("合计金额：", text("shopCar_name"));
        // 3340.0 is the total the cart shows for the 30 units; the test does not work it out.
        assertEquals("3340.0", text("tv_sum"));
        // 5 cases would be 60 units, over the quota of 48.
        d.item("lv_list", 0, "bt_Edit").item("lv_list", 0, "ll_edit").type("et_T", "5").click("btn_OK");
        assertEquals("对不起超出订货配额", d.toast());
        // 1 case and 0 units is 12 units; after bt_Edit is tapped again the total shows 1036.0.
        d.item("lv_list", 0, "ll_edit").type("et_T", "1").type("et_p", "0").click("btn_OK").item("lv_list", 0, "bt_Edit");
        assertEquals("1036.0", text("tv_sum"));
        // With the only line deleted, confirming the empty cart is refused.
        d.item("lv_list", 0, "bt_Edit").item("lv_list", 0, "ibn_delete").click("bt_OK");
        assertEquals("当前购物车是空的！", d.toast());
    }

    @Test
    public void submittedNewOrderIsKeptByTheServer() {
        toCart();
        d.click("bt_OK").current(CM_OrderApplyDetailActivity.class);
        assertEquals("陈静", text("et_Consignee"));
        // An empty consignee blocks submission.
        d.type("et_Consignee", "").click("btn_Submit");
        assertEquals("请正确填写收货联系人", d.toast());
        d.type("et_Consignee", "王五").click("btn_Submit");
        assertEquals("订单申请成功！", text("tv_message"));
        JsonObject saved = lastOrder();
        assertEquals(2, saved.get("State").getAsInt());
        assertEquals("王五", saved.get("Consignee").getAsString());
        // The stored amount equals the cart total of 3340.0 from toCart.
        assertEquals(3340.0, saved.get("Money").getAsDouble(), 0);
        d.click("btn_OK").current(CM_OrderHistoryActivity.class);
        // The new sheet code heads the history list.
        assertTrue(rows("lv_list", "tv_SheetCode").startsWith("[" + saved.get("SheetCode").getAsString()));
    }

    @Test
    public void savedOrderWithNewConsigneeIsSubmittedLater() {
        toCart();
        // funBtn on the apply detail screen opens the consignee editor.
        d.click("bt_OK").click("funBtn").current(CM_OrderConsigneeActivity.class);
        d.type("et_Consignee", "赵六").click("funBtn").current(CM_OrderApplyDetailActivity.class);
        assertEquals("赵六", text("et_Consignee"));
        // Changing the consignee writes it back as the Keeper of warehouse 501 in the store.
        assertEquals("赵六", d.server().store.find("WareHouse", "ID", 501).get("Keeper").getAsString());
        // btn_OK saves rather than submits, so the stored State is 1.
        d.click("btn_OK");
        assertEquals("订单保存成功！", text("tv_message"));
        JsonObject saved = lastOrder();
        assertEquals(1, saved.get("State").getAsInt());
        // The saved order is the first history row; modifying it and submitting sets State 2 and
        // the new remark.
        d.click("btn_OK").item("lv_list", 0).click("tv_modifyorder").type("et_Remark", "请尽快送货").click("btn_Submit");
        assertEquals("订单提交成功！", text("tv_message"));
        assertEquals(2, saved.get("State").getAsInt());
        assertEquals("请尽快送货", saved.get("Remark").getAsString());
    }

    @Test
    public void orderHistoryShowsTheOrdersAndCancelsOne() {
        d.openModule("电子订货").click("funBtn").current(CM_OrderHistoryActivity.class);
        // Seed orders in the order the history lists them.
        assertEquals("[DD0002, DD0006, DD0001]", rows("lv_list", "tv_SheetCode"));
        d.item("lv_list", 0).current(CM_OrderDetailActivity.class);
        // Row 0 is a rebate order, so its total carries the rebate label.
        assertEquals("结算金额：1608.0返利", text("tv_All"));
        // funBtn on the detail cancels the order and returns to the history list.
        d.click("funBtn").current(CM_OrderHistoryActivity.class);
        assertEquals("订单取消成功", d.toast());
        assertEquals("[已取消, 未提交, 已确认]", rows("lv_list", "tv_State"));
        // State 8 goes with the cancelled label shown in the row.
        assertEquals(8, order("DD0002").get("State").getAsInt());
    }

    @Test
    public void exchangeSheetRecordsAreFoundByDates() {
        d.openModule("换货单记录").current(ExHisOrderQueryActivity.class);
        // The default date range shows two exchange sheets, and an earlier begin date brings in a
        // third.
        assertEquals("[HH0003, HH0004]", rows("order_list", "tv_SheetCode"));
        d.type("tv_beginDate", "2000-01-01").click("tv_search");
        assertEquals("[HH0003, HH0004, HH0005]", rows("order_list", "tv_SheetCode"));
        d.item("order_list", 2).current(ExHisOrderDetailActivity.class);
        // That third sheet's account month is last month, computed at run time.
        assertEquals(java.time.YearMonth.now().minusMonths(1).toString(), text("tv_AccountMonth"));
        d.back();
        // A begin date after the end date is refused with a toast.
        d.type("tv_beginDate", "2099-01-01").click("tv_search");
        assertEquals("开始日期不能晚于结束日期", d.toast());
        d.item("order_list", 0).current(ExHisOrderDetailActivity.class);
        // funBtn on the exchange detail sets the sheet's State to 8 in the same Order table.
        d.click("funBtn").current(ExHisOrderQueryActivity.class);
        assertEquals(8, order("HH0003").get("State").getAsInt());
    }

    @Test
    public void submittingMoreThanOtherOrdersLeftOfTheQuotaIsRefused() {
        d.openModule("积分订货");
        buy(1, 5);
        // The new points order heads the history list, so DD0006 moves down to row 2.
        d.click("shopCardBtn").click("bt_OK").click("btn_Submit").click("btn_OK").current(CM_OrderHistoryActivity.class);
        d.item("lv_list", 2).click("tv_modifyorder").click("btn_Submit");
        // DD0006 on top of the new order would exceed this month's quota for the item, so its
        // submission is refused and it stays saved with State 1.
        assertEquals("贝优保温杯超出当月订货配额，剩余15个", d.toast());
        assertEquals(1, order("DD0006").get("State").getAsInt());
    }

    @Test
    public void totalsFollowThePayMode() {
        d.openModule("电子订货").click("funBtn");
        // Each row's amount is labelled by its pay mode: rebate, points or cash.
        assertEquals("[1608.0返利, 500.0分, ￥6288.0]", rows("lv_list", "tv_Amount"));
        d.item("lv_list", 1);
        // The points order's 600.0 total less the 500 deductible leaves 100.0 to settle.
        assertEquals("结算金额：100.0元（合计金额：600.0元-可抵扣积分：500.0分）", text("tv_All"));
        d.back().item("lv_list", 2);
        // The cash order shows 6288.0 in the list and 5788.0 here, 500 less, the same as the
        // client's deductible.
        assertEquals("结算金额：5788.0元", text("tv_All"));
        // This row is the confirmed order, and its detail offers no funBtn.
        assertEquals(View.GONE, d.view("funBtn").getVisibility());
    }

    @Test
    public void cartOfAGiftOrderPicksMoreItemsInThePointsMall() {
        // Modifying the products of the points order opens its cart.
        d.openModule("电子订货").click("funBtn").item("lv_list", 1).click("tv_modifyproduct").current(CM_OrderShopCarActivity.class);
        // A points cart labels its sum in points.
        assertEquals("合计积分：", text("shopCar_name"));
        assertEquals("500.0", text("tv_sum"));
        d.click("funBtn").current(CM_IntegralMallActivity.class);
        // The mall prices items in points per case.
        assertEquals("500.0分/箱", text("tv_TPrice"));
    }
}
