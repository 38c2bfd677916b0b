/*
 * Robolectric tests of the sales volume report: the entry screen, where each product's quantity is
 * entered in cases and pieces, and the list screen of saved reports. Each test logs in as demo and
 * opens the 销量提报 module. It lands on the entry screen when a submission rule exists for today, and
 * on the list when no rule does. Results are checked on screen, in the local ProductDao table and
 * in the server store's SalesVolume rows, where a new report gets VolumeID 5.
 */
package com.telvolia.ylmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvolia.ylmc.db.ProductDao;
import com.telvolia.ylmc.model.entity.SalesVolume;
import com.telvolia.ylmc.model.http.TestServer;
import com.telvolia.ylmc.ui.activity.CM_SaleVolumeActivity;
import com.telvolia.ylmc.ui.activity.CM_SaleVolumeDetailActivity;
import com.telvolia.ylnmc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The store's sales volume report and the list of its reports. */
@RunWith(RobolectricTestRunner.class)
public class SalesVolumeJobsTest {
    private AppDriver d;

    @Before
    public void freshServerData() {
        TestServer.whileDown(() -> { });
        d = AppDriver.mainTab("demo", "123456");
    }

    /** On the report screen: the first product's quantity picked (in pieces) and shown. */
    private String pick(String pieces) {
        // Types pieces only, and the screen splits them at 12 to a case: 13 shows as 1箱1罐.
        d.item("rcl_SalesDetail", 0).type("et_p", pieces).click("btn_OK");
        return ((TextView) d.view("tv_quantity")).getText().toString();
    }

    private boolean shown(String idName) {
        return d.view(idName).getVisibility() == View.VISIBLE;
    }

    private String flagOfRow(int n) {
        // Reads the SalesVolume model behind list row n rather than its rendered text.
        SalesVolume v = (SalesVolume) ((ListView) d.view("sales_list")).getItemAtPosition(n);
        return v.getVolumeID() + " " + v.getApproveFlagName();
    }

    @Test
    public void reportOfTheStoresProductsIsSaved() {
        d.openModule("销量提报").current(CM_SaleVolumeDetailActivity.class);
        // The store sells four products before any change.
        assertEquals(4, new ProductDao().count());
        assertEquals("1箱1罐", pick("13"));
        d.click("bt_Submit").current(CM_SaleVolumeActivity.class);
        assertEquals("保存成功，请提报", d.toast());
        JsonObject saved = d.server().store.find("SalesVolume", "VolumeID", 5);
        assertEquals(3001, saved.get("Supplier").getAsInt());
        JsonObject line = saved.getAsJsonArray("Products").get(0).getAsJsonObject();
        // 13 pieces are stored as Quantity 13 together with the split into 1 case and 1 piece.
        assertEquals("103 13 1 1", line.get("Product") + " " + line.get("Quantity") + " " + line.get("Quantity_T") + " " + line.get("Quantity_P"));
        assertEquals(1, saved.getAsJsonArray("Products").size());
    }

    @Test
    public void casesAndPiecesBothCount() {
        d.openModule("销量提报").item("rcl_SalesDetail", 0).type("et_T", "2").type("et_p", "5").click("btn_OK");
        assertEquals("2箱5罐", ((TextView) d.view("tv_quantity")).getText().toString());
        // 2500 cases and 1 piece make 30001, over the cap of 30000, so a dialog appears and the
        // line keeps 2 cases 5.
        d.item("rcl_SalesDetail", 0).type("et_T", "2500").type("et_p", "1").click("btn_OK");
        assertTrue(d.dumpDialog().contains("单个产品的提报量上限为30000"));
        d.back().click("bt_Submit").current(CM_SaleVolumeActivity.class);
        JsonObject line = d.server().store.find("SalesVolume", "VolumeID", 5).getAsJsonArray("Products").get(0).getAsJsonObject();
        // 2×12+5 = 29 pieces.
        assertEquals("103 29 2 5", line.get("Product") + " " + line.get("Quantity") + " " + line.get("Quantity_T") + " " + line.get("Quantity_P"));
    }

    @Test
    public void listWidensByThreeMonthsUpToAYear() {
        d.openModule("销量提报").click("funBtn").current(CM_SaleVolumeActivity.class);
        assertEquals("1 已审核", flagOfRow(0));
        assertEquals(1, ((ListView) d.view("sales_list")).getCount());
        // The taps on bt_loadmore are spaced by 1.5 s waits; the list grows from one report to
        // two.
        d.click("bt_loadmore").waitFor(1500).click("bt_loadmore");
        assertEquals(2, ((ListView) d.view("sales_list")).getCount());
        d.waitFor(1500).click("bt_loadmore");
        assertEquals("3 未通过", flagOfRow(2));
        // On the third widening the list holds three reports, a toast reports the full year and
        // the button is hidden.
        assertEquals("已加载近一年销量", d.toast());
        assertFalse(shown("bt_loadmore"));
    }

    @Test
    public void savedReportOffersItsApprovalStepsAndIsSubmitted() {
        d.openModule("销量提报");
        pick("13");
        d.click("bt_Submit").item("sales_list", 0).current(CM_SaleVolumeDetailActivity.class);
        // A saved report opens with verify, update and delete in place of submit.
        assertTrue(shown("bt_verify") && shown("bt_update") && shown("bt_del") && !shown("bt_Submit"));
        d.click("bt_verify").current(CM_SaleVolumeActivity.class);
        assertEquals("提交成功", d.toast());
        assertEquals("5 已提交", flagOfRow(0));
        d.item("sales_list", 0);
        // Once it is submitted, none of the edit actions is offered.
        assertTrue(!shown("bt_verify") && !shown("bt_update") && !shown("bt_del"));
    }

    @Test
    public void quantitiesAreCappedAndChecked() {
        d.openModule("销量提报").click("bt_Submit");
        // Submitting with no quantity entered is refused.
        assertEquals("请录入填报数量", d.toast());
        assertEquals("2500箱0罐", pick("30000"));
        // 30001 is over the cap, so the shown quantity stays at 30000, which is 2500 cases.
        assertEquals("2500箱0罐", pick("30001"));
        assertTrue(d.dumpDialog().contains("单个产品的提报量上限为30000"));
        d.back().waitFor(1500); // bt_Submit is disabled for 1.5 s after its first tap
        d.click("bt_Submit").item("sales_list", 0);
        pick("12");
        d.click("bt_verify");
        // Verifying with an unsaved change is refused until the change is saved.
        assertTrue(d.dumpDialog().contains("销量有变更，保存修改后再提交！"));
        d.back().click("bt_update");
        assertEquals("修改成功", d.toast());
        // Update writes the new quantity of 12 to the server row.
        assertEquals(12, d.server().store.find("SalesVolume", "VolumeID", 5).getAsJsonArray("Products").get(0).getAsJsonObject().get("Quantity").getAsInt());
    }

    @Test
    public void reportedProductNoLongerSoldInTheStoreStaysInTheReport() {
        d.openModule("销量提报").clickText("本店经营产品");
        d.item("rcl_productdetail", 0, "cbx_check").item("rcl_productdetail", 1, "cbx_check"); // 乐成长: 103, 104
        // Unticking the two products leaves two in the store's product table.
        assertEquals(2, new ProductDao().count());
        d.click("funBtn").item("sales_list", 0).current(CM_SaleVolumeDetailActivity.class);
        StringBuilder rows = new StringBuilder();
        for (int n = 0; n < ((RecyclerView) d.view("rcl_SalesDetail")).getAdapter().getItemCount(); n++) {
            View row = d.itemView("rcl_SalesDetail", n);
            rows.append(((TextView) row.findViewById(R.id.txt_product)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.tv_quantity)).getText()).append("; ");
        }
        // The report still lists a product the store no longer sells, with its reported quantity.
        assertEquals("乐成长奶粉 1箱2罐; 贝优奶粉1段 5箱0罐; 贝优奶粉2段 0; ", rows.toString());
    }

    @Test
    public void withoutARuleForTodayTheListOpensWithoutSubmitting() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Removes every rule whose SubmitDay is today's day of the month.
        d.server().store.table("SalesVolumeRule").removeIf(r -> r.get("SubmitDay").getAsInt() == today);
        d.openModule("销量提报").current(CM_SaleVolumeActivity.class);
        // With no rule for today no report can be started, so funBtn is hidden.
        assertFalse(shown("funBtn"));
        assertEquals(1, ((ListView) d.view("sales_list")).getCount());
    }
}
