/*
 * Runs the goods-movement screens for the demo user against the test server. These are exchange
 * and return loading, inbound sign-in and refusal, sign-in without a sheet, inventory,
 * transfer-in, code trace and sell-out queries. Each test starts with a fresh server step and a
 * login in the @Before method. It acts through AppDriver by view id or text, then checks the
 * toasts, the result lists read through rows(), and the server rows read through row(). Result
 * rows read "物  流  码：<code>\n<result>", one per code, in the order the codes were entered.
 */
package com.telvolia.ylmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvolia.mcsappframework.qrcode.QRCodeActivity;
import com.telvolia.ylmc.model.http.TestServer;
import com.telvolia.ylmc.ui.activity.cm.CM_SalesExchangeActivity;
import com.telvolia.ylmc.ui.activity.cm.CM_SalesExchangeBatCheckActivity;
import com.telvolia.ylmc.ui.activity.cm.CM_SalesReturnActivity;
import com.telvolia.ylmc.ui.activity.cm.CM_SalesReturnBatCheckActivity;
import com.telvolia.ylmc.ui.activity.cm.CM_SellOutListActivity;
import com.telvolia.ylmc.ui.activity.cm.CaseProductInfoBaseActivity;
import com.telvolia.ylmc.ui.activity.cm.Inventory_SearchActivity;
import com.telvolia.ylmc.ui.activity.cm.Inventory_SignInActivity;
import com.telvolia.ylmc.ui.activity.cm.Inventory_SigninBatCheckActivity;
import com.telvolia.ylmc.ui.activity.cm.RequisitionProductActivity;
import com.telvolia.ylnmc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** Exchange and return deliveries, sign-in, scan-in, inventory, transfer-in, trace, sell-out. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryJobsTest {
    /**
     * Replaced before every test by a new login, so no state carries over between tests.
     */
    private AppDriver d;

    @Before
    public void freshServerData() {
        TestServer.whileDown(() -> { });
        d = AppDriver.mainTab("demo", "123456");
    }

    /** The rows of a list of code rows (their "Product" text). */
    private List<String> rows(String list) {
        // Reads the adapter, not the laid-out children, so every item counts. Each item is a Map,
        // and a missing "Product" key shows as "null".
        ListView lv = d.view(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            rows.add(String.valueOf(((Map<?, ?>) lv.getAdapter().getItem(i)).get("Product")));
        }
        return rows;
    }

    private JsonObject row(String table, String field, Object value) {
        // Reads the live server table, so it reflects what the app has just written.
        return d.server().store.find(table, field, value);
    }

    /** Scans the codes one by one on the scan screen and confirms it empty. */
    private void scan(String... codes) {
        // Each code is typed into the scan screen's input and confirmed separately, as a scanner
        // would deliver them.
        d.click("scanProductCode").current(QRCodeActivity.class);
        for (String code : codes) d.type("mcs_qr_input", code).click("mcs_qr_confirm");
        d.type("mcs_qr_input", "").click("mcs_qr_confirm");
    }

    /** Picks the day so many days from today on the date picker the view opens. */
    private AppDriver pickDate(String view, int days) {
        // Today shifted by the given number of days, formatted yyyy-MM-dd; for example, -30 gives
        // the date thirty days back.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        return d.click(view).pick(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
    }

    @Test
    public void exchangeDeliveryIsLoadedByCodeAndDeparts() {
        d.openModule("换货").current(CM_SalesExchangeActivity.class);
        // The seed has two exchange deliveries. The first one is opened for loading, and one known
        // and one unknown code are scanned.
        assertEquals(2, ((ListView) d.view("lv_list")).getCount());
        d.item("lv_list", 0).clickText("扫码退货").current(CM_SalesExchangeBatCheckActivity.class);
        scan("A1001", "NOPE");
        d.click("bt_submitproduct");
        assertEquals("[物  流  码：A1001\n成功匹配, 物  流  码：NOPE\n物流码不存在]", rows("listresults").toString());
        // Confirming departs delivery 1: it leaves the list, its State becomes 3, and the matched
        // code is tied to it.
        d.click("bt_OK").current(CM_SalesExchangeActivity.class);
        assertEquals("已确认换货", d.toast());
        assertEquals(1, ((ListView) d.view("lv_list")).getCount());
        assertEquals(3, row("Delivery", "ID", 1).get("State").getAsInt());
        assertEquals(1, row("LogisticsCode", "Code", "A1001").get("Delivery").getAsInt());
    }

    @Test
    public void returnWithoutOrderCreatesSheetAndDeparts() {
        d.openModule("退货").current(CM_SalesReturnActivity.class);
        d.click("funBtn").current(CM_SalesReturnBatCheckActivity.class);
        // Choosing the distributor creates sheet TH0009 on the server at once, with Classify 2.
        d.clickText("华东经销商");
        JsonObject sheet = row("Delivery", "SheetCode", "TH0009");
        assertEquals(2, sheet.get("Classify").getAsInt());
        // Typing into productCode and pressing scanProductCode adds the typed code without the
        // scan screen.
        d.type("productCode", "A1002").click("scanProductCode").click("bt_submitproduct");
        assertEquals("[物  流  码：A1002\n成功匹配]", rows("listresults").toString());
        d.click("bt_OK").current(CM_SalesReturnActivity.class);
        assertEquals("已确认退货", d.toast());
        assertEquals(3, sheet.get("State").getAsInt());
        assertEquals(2101, sheet.get("Client").getAsInt());
    }

    @Test
    public void inboundSheetsAreSignedOrRefusedThenQueried() {
        // Signing the first sheet and then refusing the next one empties the list. The signed
        // code's owner becomes 3001, while the refused one stays with 2101.
        d.openModule("入库签收").current(Inventory_SignInActivity.class);
        assertEquals(2, ((ListView) d.view("lv_list")).getCount());
        d.item("lv_list", 0).clickText("签收");
        assertEquals("成功签收", d.toast());
        d.item("lv_list", 0).clickText("拒收");
        assertEquals("成功拒收", d.toast());
        assertEquals(0, ((ListView) d.view("lv_list")).getCount());
        assertEquals(3001, row("LogisticsCode", "Code", "I5001").get("Owner").getAsInt());
        assertEquals(2101, row("LogisticsCode", "Code", "I6001").get("Owner").getAsInt());
        // The query view lists three sheets, more than the two pending ones shown before.
        d.back().openModule("入库查询").current(Inventory_SignInActivity.class);
        assertEquals(3, ((ListView) d.view("lv_list")).getCount());
    }

    @Test
    public void scanInWithoutSheetSignsTheSuppliersCodes() {
        d.openModule("免货单入库").current(Inventory_SigninBatCheckActivity.class);
        // Comma-separated input enters several codes at once. The supplier is chosen after submit,
        // and only its codes are signed.
        d.type("productCode", "S7001,S7003").click("scanProductCode").click("bt_submitproduct").clickText("华东经销商");
        assertEquals("[物  流  码：S7001\n成功签收, 物  流  码：S7003\n非该供货商库存]", rows("listresults").toString());
        assertEquals(3001, row("LogisticsCode", "Code", "S7001").get("Owner").getAsInt());
    }

    @Test
    public void inventoryCountsWhatWasSignedIn() {
        // Signs the first inbound sheet first, so its lot is part of the counted stock.
        d.openModule("入库签收").item("lv_list", 0).clickText("签收").back();
        d.openModule("库存查询").current(Inventory_SearchActivity.class);
        ListView list = d.view("lv_list");
        List<String> lots = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // getView with no convertView builds each row fresh, so every item is read, not only
            // the visible ones.
            android.view.View v = list.getAdapter().getView(i, null, list);
            lots.add(((TextView) v.findViewById(R.id.tv_Product)).getText() + " " + ((TextView) v.findViewById(R.id.tv_lotnum)).getText()
                    + " " + ((TextView) v.findViewById(R.id.tv_quantity)).getText());
        }
        assertEquals("[贝优奶粉1段 批号：L2406A 数量：4箱, 乐成长奶粉 批号：L2405C 数量：2箱, "
                + "贝优奶粉1段 批号：L2407A 数量：2箱, 乐成长米粉 批号：L2407D 数量：1箱]", lots.toString());
    }

    @Test
    public void transferInChecksTheStoreThenSignsItsCodes() {
        d.openModule("调拨入库").current(RequisitionProductActivity.class);
        // An unknown store code is refused by toast before a known one fills in the store name.
        d.type("et_clientCode", "MD9999").click("btn_addClient");
        assertEquals("门店编码不存在", d.toast());
        d.type("et_clientCode", "MD0002").click("btn_addClient");
        assertEquals("调拨门店：贝贝母婴店", ((TextView) d.view("tv_ClientName")).getText().toString());
        // B3001 is transferred in and takes owner 3001, while A1001 is reported as already in this
        // store's stock.
        d.type("et_productCode", "B3001").click("btn_addCode").type("et_productCode", "A1001").click("btn_addCode");
        d.click("btn_addProductCode");
        assertEquals("[物  流  码：B3001\n提交成功, 物  流  码：A1001\n已在本店库存]", rows("lv_productdetail").toString());
        assertEquals(3001, row("LogisticsCode", "Code", "B3001").get("Owner").getAsInt());
    }

    @Test
    public void traceShowsTheCodesWay() {
        d.openModule("产品追溯").current(CaseProductInfoBaseActivity.class);
        // Searching with an empty code gives a toast before any lookup.
        d.click("btn_Search");
        assertEquals("请录入产品码", d.toast());
        d.type("ev_searchCaseCode", "X9001").click("btn_Search");
        LinearLayout lines = d.view("ll_CaseProductinfo");
        StringBuilder shown = new StringBuilder();
        // Each child line must be a TextView; the texts are joined with '|' so the start, middle
        // and end of the trace can be checked.
        for (int i = 0; i < lines.getChildCount(); i++) shown.append(((TextView) lines.getChildAt(i)).getText()).append('|');
        assertTrue(shown.toString(), shown.toString().startsWith("物流码：X9001|产品：贝优婴儿配方奶粉1段 800g|批号：L2406A|当前所在：已售出|"));
        assertTrue(shown.toString(), shown.toString().contains("|华东经销商 → 康乐母婴店|单号：FH0007 已签收|"));
        assertTrue(shown.toString(), shown.toString().endsWith("|康乐母婴店 售出给会员李娜|"));
        d.type("ev_searchCaseCode", "NOPE").click("btn_Search");
        assertEquals("未查询到该产品码信息", d.toast());
    }

    @Test
    public void sellOutsOfTheLastWeekWithTheirDetail() {
        d.openModule("销售查询").current(CM_SellOutListActivity.class);
        // The default range finds two sales, and the first has 22 points, held as a string in the
        // row Map.
        d.click("searchBtn");
        ListView list = d.view("lv_list");
        assertEquals(2, list.getCount());
        assertEquals("22", ((Map<?, ?>) list.getItemAtPosition(0)).get("Points"));
        // Opening the second sale shows its lines, the second of which has an invalid product
        // code.
        d.item("lv_list", 1);
        assertEquals("产品码无效", ((Map<?, ?>) ((ListView) d.view("lv_detailList")).getItemAtPosition(1)).get("Product"));
        d.back();
        // Moving the start back 30 days finds a third sale. An end date 31 days back lies before
        // that start and is refused.
        pickDate("ll_start", -30).click("searchBtn");
        assertEquals(3, list.getCount());
        pickDate("ll_end", -31).click("searchBtn");
        assertEquals("开始日期不能晚于结束日期", d.toast());
    }

    @Test
    public void loadingRefusesLoadedOffSheetAndSurplusCodes() {
        d.openModule("换货").item("lv_list", 0).clickText("扫码退货");
        // A1001 is loaded in a first submit, so the second batch reports it as already loaded.
        // That batch also has A1003 over the sheet quantity and A2001 not on the sheet.
        d.type("productCode", "A1001").click("scanProductCode").click("bt_submitproduct");
        d.type("productCode", "A1001,A1002,A1003,A2001").click("scanProductCode").click("bt_submitproduct");
        assertEquals("[物  流  码：A1001\n已装车, 物  流  码：A1002\n成功匹配, 物  流  码：A1003\n超出单据数量, "
                + "物  流  码：A2001\n不在单据产品中]", rows("listresults").toString());
    }

    @Test
    public void okNeedsLoadedCodesAndCancelReleasesThem() {
        // Delivery 2 cannot be confirmed before any code is loaded.
        d.openModule("换货").item("lv_list", 1).clickText("扫码退货").click("bt_OK");
        assertEquals("请先扫码装车", d.toast());
        d.type("productCode", "A2001").click("scanProductCode").click("bt_submitproduct");
        // Loading ties A2001 to delivery 2. Cancelling sets that delivery's State to 9 and the
        // code's Delivery back to 0.
        assertEquals(2, row("LogisticsCode", "Code", "A2001").get("Delivery").getAsInt());
        d.click("bt_Cancel").current(CM_SalesExchangeActivity.class);
        assertEquals("已取消换货", d.toast());
        assertEquals(1, ((ListView) d.view("lv_list")).getCount());
        assertEquals(9, row("Delivery", "ID", 2).get("State").getAsInt());
        assertEquals(0, row("LogisticsCode", "Code", "A2001").get("Delivery").getAsInt());
    }
}
