/*
 * Drives the hospital and doctor screens of the visits tab for logged-in users against the test
 * server. It covers the sync on entering the tab, the organisation menu, lists filtered by
 * approval state and search, adding and editing hospitals and doctors, map position, QR codes,
 * recommendations and paging. The list helpers read RecyclerView rows by adapter position,
 * scrolling a row into place when it is not bound. Tests that add server rows remove them again in
 * finally, with drop() or direct removal.
 */
package com.telvolia.ylmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvolia.stub.server.Store;
import com.telvolia.mcsappframework.entity.MCFilePath;
import com.telvolia.ylmc.db.DicDataItemDao;
import com.telvolia.ylmc.db.DoctorDao;
import com.telvolia.ylmc.db.HospitalDao;
import com.telvolia.ylmc.db.VisitWorkClassifyDao;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.model.http.TestServer;
import com.telvolia.ylmc.ui.activity.ClientGPSActivity;
import com.telvolia.ylmc.ui.activity.DoctorActivity;
import com.telvolia.ylmc.ui.activity.DoctorDetailActivity;
import com.telvolia.ylmc.ui.activity.HospitalActivity;
import com.telvolia.ylmc.ui.activity.HospitalDetailActivity;
import com.telvolia.ylmc.ui.activity.HospitalDoctorActivity;
import com.telvolia.ylmc.ui.activity.MainTabActivity;
import com.telvolia.ylmc.ui.activity.OrganizationManageActivity;
import com.telvolia.ylmc.ui.activity.VisitPlanNominateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Hospitals and doctors of the visits tab, from the main tab against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HospitalJobsTest {

    /** Logged in, visits tab selected (the sync), organisation menu open. */
    private static AppDriver orgMenu(String user) {
        // Opening the visits tab runs the sync before the organisation menu is opened.
        AppDriver d = AppDriver.mainTab(user, "123456").openModule("我的拜访").openModule("机构管理");
        d.current(OrganizationManageActivity.class);
        return d;
    }

    /**
     * Every list screen used here has its RecyclerView under the id name "rc".
     */
    private static RecyclerView list(AppDriver d) {
        return d.view("rc");
    }

    /** The texts of view #idName in every row of list #rc. */
    private static List<String> column(AppDriver d, String idName) {
        // Walks every adapter position rather than the bound children, so rows scrolled off-screen
        // are included.
        RecyclerView rc = list(d);
        List<String> texts = new ArrayList<>();
        for (int n = 0; n < rc.getAdapter().getItemCount(); n++) texts.add(String.valueOf(((TextView) inRow(d, rc, n, idName)).getText()));
        return texts;
    }

    private static View inRow(AppDriver d, RecyclerView rc, int n, String idName) {
        // A null holder means the row is not bound. Scrolling to it and settling binds it before
        // the view is looked up by its resource id name.
        if (rc.findViewHolderForAdapterPosition(n) == null) {
            rc.scrollToPosition(n);
            d.settle();
        }
        return rc.findViewHolderForAdapterPosition(n).itemView.findViewById(
                rc.getResources().getIdentifier(idName, "id", rc.getContext().getPackageName()));
    }

    private static void clickInRow(AppDriver d, int n, String idName) {
        // Settles after the click so that any screen or dialog it opens is in place for the next
        // step.
        inRow(d, list(d), n, idName).performClick();
        d.settle();
    }

    /** The first view of the class (with the text, unless null) in the tree. */
    private static <V extends View> V find(View v, Class<V> cls, String text) {
        // A depth-first search that checks a view before its children. With a text given, the
        // class must be a TextView type for the cast.
        if (cls.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) return cls.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = find(((ViewGroup) v).getChildAt(i), cls, text);
            if (found != null) return found;
        }
        return null;
    }

    /** Takes rows a test added off the stand-in again (its data lives on for the other tests). */
    private static void drop(String table, String field, String value) {
        Store store = TestServer.get().store;
        while (store.find(table, field, value) != null) store.table(table).remove(store.find(table, field, value));
    }

    /**
     * Reads the live server table, so the test sees what the app has just written.
     */
    private static JsonObject serverRow(AppDriver d, String table, String field, Object value) {
        return d.server().store.find(table, field, value);
    }

    @Test
    public void visitTabReplacesLocalHospitalsDoctorsAndDictionaries() {
        // A local hospital 9999 that the server lacks is saved before the tab opens. After the
        // sync it is gone, which shows the local tables are replaced, not merged.
        AppDriver d = AppDriver.mainTab("demo", "123456");
        Hospital stale = new Hospital();
        stale.setID(9999);
        HospitalDao.getInstance().save(stale);
        d.openModule("我的拜访");
        List<String> names = new ArrayList<>();
        for (Hospital h : HospitalDao.getInstance().findAll()) names.add(h.getFullName());
        assertTrue(names.contains("上海市第一妇婴保健院") && names.contains("静安区社区卫生服务中心"));
        assertFalse(names.contains("浦东新区人民医院"));
        assertNull(HospitalDao.getInstance().findBy("ID", "9999"));
        assertEquals(2, DoctorDao.getInstance().findBy("Client", "5001").size());
        assertEquals(3, DicDataItemDao.getInstance().findByTableName("CM_ActiveFlag").size());
        // The local work-classify table must match the server table in size.
        assertEquals(d.server().store.table("VisitWorkClassify").size(), VisitWorkClassifyDao.getInstance().findAll().size());
    }

    @Test
    public void organisationMenuOpensEachEntryAndRefreshes() {
        AppDriver d = orgMenu("demo");
        d.click("Org_Org").current(HospitalActivity.class);
        d.back().click("Org_DC").current(DoctorActivity.class);
        d.back().click("Org_OrgSubmit").current(HospitalDetailActivity.class);
        d.back().click("Org_DCSubmit").current(DoctorDetailActivity.class);
        d.back().current(OrganizationManageActivity.class);
        // A copy of hospital 5001 under ID 5901 is added on the server. The refresh button must
        // bring it into the local table, and finally removes it from the server again.
        JsonObject added = serverRow(d, "Hospital", "ID", 5001).deepCopy();
        added.addProperty("ID", 5901);
        added.addProperty("FullName", "新建妇产医院");
        d.server().store.insert("Hospital", added);
        try {
            d.click("funBtn");
            assertEquals("机构同步成功", d.toast());
            assertEquals("新建妇产医院", HospitalDao.getInstance().findBy("ID", "5901").getFullName());
        } finally {
            d.server().store.table("Hospital").remove(added);
        }
    }

    @Test
    public void myHospitalsByApproveStateAndSearch() {
        AppDriver d = orgMenu("demo").click("Org_Org");
        // The default view lists two hospitals. The approval-state tabs and search then narrow the
        // list, and a search with no match empties it and gives the no-data toast.
        assertEquals(2, column(d, "tv_FullName").size());
        assertEquals("三级甲等", column(d, "tv_HPLevel").get(0));
        d.click("tv_approving");
        assertEquals("[黄浦区妇幼保健所]", column(d, "tv_FullName").toString());
        d.click("tv_approveback");
        assertEquals("[静安区社区卫生服务中心]", column(d, "tv_FullName").toString());
        d.click("tv_approved").type("et_condition", "儿童").click("tv_check");
        assertEquals("[上海市儿童医院]", column(d, "tv_FullName").toString());
        d.type("et_condition", "不存在的医院").click("tv_check");
        assertEquals(0, list(d).getAdapter().getItemCount());
        assertEquals("暂无数据", d.toast());
    }

    @Test
    public void addHospitalWithDictionariesOfficesAndRetailer() {
        try {
            AppDriver d = orgMenu("demo").click("Org_OrgSubmit");
            // Submitting with no name shows the message in tv_message; back leaves it so the form
            // can be filled in.
            d.click("btn_OK");
            assertEquals("机构名称不能为空！", d.text("tv_message"));
            d.back().type("et_FullName", "徐汇区妇幼保健院");
            d.click("tv_HPLevel").clickText("二级甲等").click("tv_HPClassify").clickText("妇幼保健院");
            // The offices and items are CheckBoxes clicked by their text.
            d.clickText("产科").clickText("儿科").clickText("营养咨询");
            d.click("tv_AF").clickText("合作中");
            // A blank code, an unknown code and a known code are tried in turn. Only the known
            // code fills in the retailer name.
            storeCode(d, " ");
            assertEquals("请输入门店编号！", d.toast());
            storeCode(d, "MD9999");
            assertEquals("未找到门店编号为MD9999的门店", d.toast());
            storeCode(d, "MD0002");
            assertEquals("乐宝贝母婴生活馆", d.text("tv_CRetailer"));
            d.type("et_GMPHCNumbers", "300").type("et_NPMNBLHPNumbers", "280").type("et_Address", "上海市徐汇区");
            d.click("btn_OK").current(MainTabActivity.class);
            JsonObject saved = serverRow(d, "Hospital", "FullName", "徐汇区妇幼保健院");
            assertEquals(2, saved.get("ApproveFlag").getAsInt());
            assertEquals("2", saved.get("HPLevel").getAsString());
            // Office ids are stored joined with a trailing '|', matching the local names "产科|儿科|".
            assertEquals("1|2|", saved.get("CooperateOffice").getAsString());
            assertEquals("3|", saved.get("CooperateItem").getAsString());
            assertEquals(3002, saved.get("CooperateRetailer").getAsInt());
            assertEquals(310100, saved.get("OrganizeCity").getAsInt());
            assertEquals("产科|儿科|", HospitalDao.getInstance().findBy("FullName", "徐汇区妇幼保健院").getCooperateOfficeName());
        } finally {
            drop("Hospital", "FullName", "徐汇区妇幼保健院");
        }
    }

    /** Types the code into the store-code dialog and confirms. */
    private static void storeCode(AppDriver d, String code) {
        // Clicks the dialog button by the platform's own OK string, so the match holds whatever
        // the system language.
        d.click("tv_CRetailer").type("-", code).clickText(d.current().getString(android.R.string.ok));
    }

    @Test
    public void pickPositionOnMapForTheHospital() {
        AppDriver d = orgMenu("demo").click("Org_OrgSubmit").click("tv_loacation");
        d.current(ClientGPSActivity.class);
        // The map screen opens at a default position. A map tap updates the address to six decimal
        // places.
        assertEquals("当前地址：39.908700,116.397500", d.text("tv_address"));
        d.mapClick(31.2304, 121.4737);
        assertEquals("当前地址：31.230400,121.473700", d.text("tv_address"));
        d.click("bt_location").current(HospitalDetailActivity.class);
        // On return, the hospital form shows longitude before latitude.
        assertEquals("经纬度：121.4737，31.2304", d.text("tv_loacation"));
    }

    @Test
    public void myDoctorsTabsSearchAndQrCode() {
        AppDriver d = orgMenu("demo").click("Org_DC");
        assertEquals("[李娜, 陈红, 周杰]", column(d, "tv_Doctor").toString());
        assertEquals("上海市第一妇婴保健院", column(d, "tv_Client").get(0));
        d.click("tv_approving");
        assertEquals("[王强]", column(d, "tv_Doctor").toString());
        d.click("tv_approved").type("et_condition", "陈").click("tv_check");
        assertEquals("[陈红]", column(d, "tv_Doctor").toString());
        // Deletes the QR file first, so a non-zero length afterwards proves the tap wrote it. The
        // searched row is doctor 6003, as the account check below shows.
        File qr = new File(MCFilePath.getInstance().getQRCodePath() + "QECode6003.jpg");
        qr.delete();
        clickInRow(d, 0, "tv_QR_code");
        assertTrue(qr.length() > 0);
        clickInRow(d, 0, "tv_check");
        d.current(DoctorDetailActivity.class);
        assertEquals("D6003", d.text("tv_DCAccount"));
    }

    @Test
    public void searchedDoctorsStayAfterBackFromADoctor() {
        // Checks that the search result survives a visit to the detail screen and back.
        AppDriver d = orgMenu("demo").click("Org_DC");
        d.type("et_condition", "陈").click("tv_check");
        clickInRow(d, 0, "tv_check");
        d.current(DoctorDetailActivity.class);
        d.back().current(DoctorActivity.class);
        assertEquals("[陈红]", column(d, "tv_Doctor").toString());
    }

    @Test
    public void addDoctorWithCredentialPhoto() throws Exception {
        try {
            AppDriver d = orgMenu("demo").click("Org_DCSubmit");
            d.click("tv_Client").clickText("上海市儿童医院").type("et_Name", "何平");
            d.click("tv_DCClass").clickText("A级").click("tv_Section").clickText("儿科");
            // A short mobile number is refused before the other checks. At least one credential
            // photo is then required, and ibt_takephoto supplies it.
            d.click("tv_job").clickText("主治医师").type("et_Mobile", "1392222");
            d.click("btn_OK");
            assertEquals("请正确填写手机号码", d.text("tv_message"));
            d.back().type("et_Mobile", "13922220009").click("tv_CState").clickText("合作中");
            d.click("btn_OK");
            assertEquals("最少需要上传1张凭证照片", d.text("tv_message"));
            d.back().click("ibt_takephoto").click("btn_OK").current(MainTabActivity.class);
            JsonObject saved = serverRow(d, "Doctor", "Mobile", "13922220009");
            assertEquals(5002, saved.get("Client").getAsInt());
            assertEquals(2, saved.get("ApproveFlag").getAsInt());
            assertEquals("1", saved.get("DCClass").getAsString());
            // The GUID of the first attachment names the file the server serves, which must not be
            // empty.
            String guid = saved.getAsJsonArray("Atts").get(0).getAsJsonObject().get("GUID").getAsString();
            assertTrue(download(d, guid).length > 0);
            assertEquals("何平", DoctorDao.getInstance().findBy("Mobile", "13922220009").get(0).getName());
        } finally {
            drop("Doctor", "Mobile", "13922220009");
        }
    }

    @Test
    public void doctorWithoutPrescriptionRateAsksForItAndIsNotSaved() {
        // Row 1 is doctor 6003. An empty prescription rate is refused, and the server keeps the
        // old name.
        AppDriver d = orgMenu("demo").click("Org_DC");
        clickInRow(d, 1, "tv_check");
        d.type("et_Name", "陈红红").type("et_PCRate", "").click("ibt_takephoto").click("btn_OK");
        assertEquals("请正确填写处方竞争率", d.text("tv_message"));
        d.back().current(DoctorDetailActivity.class);
        assertEquals("陈红", serverRow(d, "Doctor", "ID", 6003).get("Name").getAsString());
    }

    /** A file the stand-in serves under Download/ (doctor pictures). */
    private static byte[] download(AppDriver d, String name) throws Exception {
        // Reads the whole response body of the server's Download/ path.
        try (InputStream in = new URL(d.server().baseUrl() + "Download/" + name).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void recommendationsListAndAdd() {
        AppDriver d = orgMenu("demo").click("Org_DC");
        // The doctor's recommendations list shows two entries. A bad phone number and a bad email
        // are each refused before a valid recommendation is added, saved with Source 3 and linked
        // to doctor 6001.
        clickInRow(d, 0, "tv_nominate");
        d.current(VisitPlanNominateActivity.class);
        assertEquals("[孙丽(已注册), 吴静(待注册)]", column(d, "tv_name").toString());
        d.type("et_name", "钱多多").type("et_teleNum", "12345").click("btn_nominate");
        assertEquals("请输入正确的手机号码", d.text("tv_message"));
        d.back().type("et_teleNum", "13755550001").type("et_email", "qian@").click("btn_nominate");
        assertEquals("输入正确的邮箱", d.text("tv_message"));
        d.back().type("et_email", "qian@example.com").click("btn_nominate");
        assertEquals("推荐成功", d.toast());
        assertEquals(3, column(d, "tv_name").size());
        JsonObject saved = serverRow(d, "Recommend", "NewClientTelenum", "13755550001");
        assertEquals(6001, saved.get("CMLinkManID").getAsInt());
        assertEquals(3, saved.get("Source").getAsInt());
    }

    @Test
    public void hospitalSearchPagesOnScrollingToTheEnd() {
        Store store = TestServer.get().store;
        List<JsonObject> added = new ArrayList<>();
        // Adds twenty copies of hospital 5005, with IDs 5701 to 5720 and names ending 1 to 20.
        for (int i = 1; i <= 20; i++) {
            JsonObject h = store.find("Hospital", "ID", 5005).deepCopy();
            h.addProperty("ID", 5700 + i);
            h.addProperty("FullName", "浦东社区医院" + i);
            added.add(store.insert("Hospital", h));
        }
        try {
            AppDriver d = orgMenu("rep01").click("Org_Org").click("tv_check");
            // The first page holds 20 rows. Scrolling to the end loads one more, at index 20, and
            // the added rows are removed in finally.
            assertEquals(20, list(d).getAdapter().getItemCount());
            d.scroll("rc");
            assertEquals(21, list(d).getAdapter().getItemCount());
            assertEquals("浦东社区医院20", column(d, "tv_FullName").get(20));
        } finally {
            store.table("Hospital").removeAll(added);
        }
    }

    @Test
    public void editHospitalShowsItsValuesAndDoctorsAndSaves() {
        AppDriver d = orgMenu("demo").click("Org_Org");
        clickInRow(d, 0, "tv_check");
        d.current(HospitalDetailActivity.class);
        assertEquals("上海市第一妇婴保健院", d.text("et_FullName"));
        // The detail form checks its office CheckBoxes from the saved values.
        assertTrue(find(d.current().getWindow().getDecorView(), CheckBox.class, "儿科").isChecked());
        assertFalse(find(d.current().getWindow().getDecorView(), CheckBox.class, "妇科").isChecked());
        d.click("subFunBtn").current(HospitalDoctorActivity.class);
        assertEquals("[李娜, 王强]", column(d, "tv_Doctor").toString());
        d.click("tv_approving");
        assertEquals("[王强]", column(d, "tv_Doctor").toString());
        d.click("tv_approved");
        assertEquals("[李娜]", column(d, "tv_Doctor").toString());
        // Clicking 儿科 unchecks it, so the saved office list is just "1|". The saved hospital ends
        // with ApproveFlag 1.
        d.back().clickText("儿科").type("et_NPMNBLHPNumbers", "800").click("btn_OK").current(MainTabActivity.class);
        JsonObject saved = serverRow(d, "Hospital", "ID", 5001);
        assertEquals("800", saved.get("NewbornPediatricsMonthNewBorthLeaveHPNumbers").getAsString());
        assertEquals("1|", saved.get("CooperateOffice").getAsString());
        assertEquals(1, saved.get("ApproveFlag").getAsInt());
    }

    @Test
    public void editDoctorResetsPasswordAndDeletesPicture() {
        AppDriver d = orgMenu("demo").click("Org_DC");
        clickInRow(d, 1, "tv_check");
        d.current(DoctorDetailActivity.class);
        assertEquals("陈红", d.text("et_Name"));
        // Resetting sets the doctor's server password to "123456". Deleting the first picture
        // empties Atts both on the server and in the local DoctorDao.
        d.click("tv_reset").click("btn_OK");
        assertEquals("成功", d.toast());
        assertEquals("123456", serverRow(d, "Doctor", "ID", 6003).get("Password").getAsString());
        clickInRow(d, 0, "iv_cancel");
        assertEquals(0, serverRow(d, "Doctor", "ID", 6003).getAsJsonArray("Atts").size());
        assertTrue(DoctorDao.getInstance().findBy("ID", "6003").get(0).getAtts().isEmpty());
    }
}
