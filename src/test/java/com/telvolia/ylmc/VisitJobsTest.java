/*
 * Robolectric tests of the visits tab: visit plans and their details, today's and unplanned
 * visits, visits step by step through a template, visit history and the background upload of a
 * visit. Before each test the location is set through the amap system properties, which the @After
 * method clears. Each test then logs in through visits() and opens a module. A visit's steps are
 * saved to local tables (VisitWorks, VisitWorkItem, Picture), read back through DatabaseManager
 * and the DAOs, and completing or uploading the visit moves them into the store's VisitWork and
 * VisitWorkPicture rows. startVisit, shopStep and questionnaire replay the shared paths through
 * the template in the order it needs, with step 0 before later steps.
 */
package com.telvolia.ylmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.ylmc.database.DatabaseManager;
import com.telvolia.ylmc.db.VisitWorkDao;
import com.telvolia.ylmc.db.VisitWorkItemDao;
import com.telvolia.ylmc.model.http.TestServer;
import com.telvolia.ylmc.ui.activity.EmptyActivity;
import com.telvolia.ylmc.ui.activity.MainTabActivity;
import com.telvolia.ylmc.ui.activity.SignaturePadActivity;
import com.telvolia.ylmc.ui.activity.VST_TemplateActivity;
import com.telvolia.ylmc.ui.activity.VST_VisitWorkItem_JDActivity;
import com.telvolia.ylmc.ui.activity.VisitHistoryActivity;
import com.telvolia.ylmc.ui.activity.VisitPlanActivity;
import com.telvolia.ylmc.ui.activity.VisitPlanDetailActivity;
import com.telvolia.ylmc.ui.activity.VisitPlanDoctorActivity;
import com.telvolia.ylmc.ui.activity.VisitPlanInsideActivity;
import com.telvolia.ylmc.ui.activity.Vst_InspectTemplateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/** Visit plans, visits by template and their upload, from the visits tab against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VisitJobsTest {

    /** Each test starts from the seed data (plans of demo: 3 days ago, today, in 2 days) and stands at 上海市第一妇婴保健院. */
    @Before
    public void freshServerAndPlace() {
        TestServer.whileDown(() -> { });
        // The JD step record reports this latitude, and the address is cached as vstLocation, as
        // shopEntryWithPhotoAndServerTime checks.
        System.setProperty("amap.latitude", "31.2197");
        System.setProperty("amap.longitude", "121.4628");
        System.setProperty("amap.address", "上海市长乐路536号");
    }

    @After
    public void backToTheDefaultPlace() {
        // Clears the location properties so the next test starts from the default place.
        for (String key : new String[]{"amap.latitude", "amap.longitude", "amap.address"}) System.clearProperty(key);
    }

    private static AppDriver visits(String module) {
        // Each call logs in anew as demo, then opens 我的拜访 and the given module.
        return AppDriver.mainTab("demo", "123456").openModule("我的拜访").openModule(module);
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so an offset like -7 still gives a valid
        // date.
        c.add(Calendar.DAY_OF_MONTH, offset);
        // Formats as yyyy-MM-dd, the form the date fields show.
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static String text(View row, String idName) {
        // Resolves the id name in the row's own package; the view must be a TextView.
        return ((TextView) row.findViewById(row.getResources().getIdentifier(idName, "id", row.getContext().getPackageName()))).getText().toString();
    }

    /** The text of view #idName on the current screen or its dialog. */
    private static void pickDate(AppDriver d, String idName, int offset) {
        // Opens the date field and picks the day offset days from today.
        d.click(idName).pick(day(offset));
    }

    private static JsonObject row(AppDriver d, String table, Object id) {
        // Looks up a store row by its ID column.
        return d.server().store.find(table, "ID", id);
    }

    private static int count(String table) {
        // Counts the rows of a local table and closes the cursor before returning.
        android.database.Cursor c = DatabaseManager.getInstance().query(table, null, null, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    /** 今日拜访 → 拜访 on today's plan row n → the template screen. */
    private static AppDriver startVisit(int n) {
        // Taps 拜访 on row n of today's plans and expects the template screen.
        AppDriver d = visits("今日拜访").item("rc", n, "tv_check");
        d.current(VST_TemplateActivity.class);
        return d;
    }

    /** The template step n done? (its star shows only while a required step is not done) */
    private static boolean starShown(AppDriver d, int n) {
        // True while row n's star is visible; the tests expect it hidden once a step is saved.
        return d.itemView("lv_template", n).findViewById(com.telvolia.ylnmc.R.id.tv_star).getVisibility() == View.VISIBLE;
    }

    /** Step JD or LD (template row n): one photo, save. */
    private static void shopStep(AppDriver d, int n) {
        // Opens the step in template row n, takes one photo and saves back to the template.
        d.item("lv_template", n).current(VST_VisitWorkItem_JDActivity.class);
        d.click("ibt_takephoto").click("bt_Save").current(VST_TemplateActivity.class);
    }

    /** Step 拜访问卷 (row 1): the required answers and one photo, save. */
    private static void questionnaire(AppDriver d) {
        d.item("lv_template", 1).current(Vst_InspectTemplateActivity.class);
        ((TextView) d.itemView("rv_list", 0).findViewById(com.telvolia.ylnmc.R.id.et_answer)).setText("20");
        // Question 1 takes several choices; two are ticked, and the tests accept them in either
        // order.
        inQuestion(d, 1, "孕妇奶粉").performClick();
        inQuestion(d, 1, "婴儿奶粉").performClick();
        inQuestion(d, 2, "强").performClick();
        // Question 5 asks for a photo; settle lets the chooser show before the 普通 option is
        // picked.
        d.itemView("rv_list", 5).findViewById(com.telvolia.ylnmc.R.id.ibt_takephoto).performClick();
        d.settle().clickText("普通");
        d.click("bt_Save").current(VST_TemplateActivity.class);
    }

    /** The view showing this text in question n of the questionnaire. */
    private static View inQuestion(AppDriver d, int n, String text) {
        ArrayList<View> found = new ArrayList<>();
        d.itemView("rv_list", n).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Fails with an index error when no view in the question shows that text.
        return found.get(0);
    }

    @Test
    public void plansOfTheDateRangeAndTheirDetails() {
        AppDriver d = visits("拜访计划");
        d.current(VisitPlanActivity.class);
        // The begin date defaults to seven days back.
        assertEquals(day(-7), d.text("tv_beginDate"));
        RecyclerView plans = d.view("rc");
        // Three plan days in the seed: three days ago, today and in two days.
        assertEquals(3, plans.getAdapter().getItemCount());
        assertEquals("上海市第一妇婴保健院-李娜-学术会议邀请", text(d.itemView("rc", 0), "tv_title0"));
        // Tapping a row expands its details in rcDetail.
        d.item("rc", 1, "rl_item");
        assertEquals(View.VISIBLE, d.view("rcDetail").getVisibility());
        View second = d.itemView("rcDetail", 1);
        assertEquals("陈红", text(second, "tv_LinkManName"));
        assertEquals("未拜访", text(second, "tv_VisitedFlag"));
        d.item("rcDetail", 1, "tv_modify").current(VisitPlanDetailActivity.class);
        assertEquals("上海市儿童医院", d.text("tv_hospital"));
        assertEquals("日常拜访", d.text("tv_WorkingType"));
        d.back().back();
        // Moving the end date to today drops the plan in two days, leaving two rows.
        pickDate(d, "tv_endDate", 0);
        d.clickText("查询");
        assertEquals(2, plans.getAdapter().getItemCount());
    }

    @Test
    public void aRowShowsOnlyItsOwnPlansTitles() {
        AppDriver d = visits("拜访计划");
        pickDate(d, "tv_beginDate", 0);
        pickDate(d, "tv_endDate", 0);
        d.clickText("查询");
        View today = d.itemView("rc", 0);
        // Today's plan leaves title slot 0 empty and shows its title in slot 1.
        assertEquals("", text(today, "tv_title0"));
        assertEquals("上海市第一妇婴保健院-李娜-产品推广", text(today, "tv_title1"));
        pickDate(d, "tv_endDate", 2);
        d.clickText("查询");
        View inTwoDays = d.itemView("rc", 1);
        assertEquals("上海市儿童医院-陈红-客情维护", text(inTwoDays, "tv_title0"));
        // The plan in two days fills only slot 0, and slots 1 and 2 stay empty.
        assertEquals("", text(inTwoDays, "tv_title1") + text(inTwoDays, "tv_title2"));
    }

    @Test
    public void endDatePickedAfterACancelledBeginDateGoesToTheEndDate() {
        AppDriver d = visits("拜访计划");
        // Backing out of the begin date picker keeps the default begin date, and the next pick
        // sets the end date.
        d.click("tv_beginDate").back();
        pickDate(d, "tv_endDate", 1);
        assertEquals(day(-7), d.text("tv_beginDate"));
        assertEquals(day(1), d.text("tv_endDate"));
    }

    @Test
    public void addPlanDetail() {
        AppDriver d = visits("拜访计划").click("subFunBtn");
        d.current(VisitPlanDetailActivity.class);
        // A new detail defaults to tomorrow.
        assertEquals(day(1), d.text("tv_visiteDate"));
        d.click("btn_OK");
        // OK without a hospital is refused with a message.
        assertEquals("请选择拜访医院", d.text("tv_message"));
        d.click("btn_OK");
        d.click("tv_hospital").clickText("上海市儿童医院").click("tv_DCName").clickText("陈红");
        d.click("tv_WorkingType").clickText("学术拜访").click("tv_WorkingClassify").clickText("产品推广");
        d.click("tv_staff").clickText("王芳").type("et_Remark", "带学术资料");
        d.click("btn_OK").current(MainTabActivity.class);
        // Index 5 is the sixth detail: the seed has five, as
        // planDateAfterTodayAndOneDetailPerDoctorAndDay shows.
        JsonObject added = d.server().store.table("VisitPlanDetail").get(5);
        // The new detail hangs on a plan dated tomorrow, found through its PlanID.
        assertEquals(day(1), row(d, "VisitPlan", added.get("PlanID").getAsInt()).get("PlanVisitDate").getAsString());
        assertEquals(6003, added.get("LinkMan").getAsInt());
        assertEquals(11, added.get("WorkingClassify").getAsInt());
        assertEquals(1007, added.get("AssistantStaff").getAsInt());
        assertEquals("带学术资料", added.get("Remark").getAsString());
    }

    @Test
    public void editPlanDetailMovesIt() {
        AppDriver d = visits("拜访计划").item("rc", 1, "rl_item").item("rcDetail", 1, "tv_modify");
        pickDate(d, "tv_visiteDate", 3);
        d.click("tv_WorkingType").clickText("学术拜访").click("tv_WorkingClassify").clickText("学术会议邀请");
        d.click("btn_OK").current(MainTabActivity.class);
        JsonObject moved = row(d, "VisitPlanDetail", 2);
        assertEquals(12, moved.get("WorkingClassify").getAsInt());
        // The moved detail now hangs on a plan dated three days ahead.
        assertEquals(day(3), row(d, "VisitPlan", moved.get("PlanID").getAsInt()).get("PlanVisitDate").getAsString());
    }

    @Test
    public void planDateAfterTodayAndOneDetailPerDoctorAndDay() {
        AppDriver d = visits("拜访计划").click("subFunBtn");
        pickDate(d, "tv_visiteDate", 0);
        // Today is refused because the visit date must be later than today, and the field goes
        // back to tomorrow.
        assertEquals("拜访日期需要大于今天", d.text("tv_message"));
        d.click("btn_OK");
        assertEquals(day(1), d.text("tv_visiteDate"));
        pickDate(d, "tv_visiteDate", 2);
        d.click("tv_hospital").clickText("上海市儿童医院").click("tv_DCName").clickText("陈红");
        d.click("tv_WorkingType").clickText("日常拜访").click("tv_WorkingClassify").clickText("例行拜访");
        d.click("btn_OK").current(VisitPlanDetailActivity.class);
        // The doctor already has a detail on that day, so saving is refused and the form stays
        // open.
        assertEquals("陈红在" + day(2) + "已有拜访计划", d.toast());
        // Still five details, so nothing was added.
        assertEquals(5, d.server().store.table("VisitPlanDetail").size());
    }

    @Test
    public void todaysVisitsAndCancelOne() {
        AppDriver d = visits("今日拜访");
        d.current(VisitPlanInsideActivity.class);
        // Two plans today.
        assertEquals(2, ((RecyclerView) d.view("rc")).getAdapter().getItemCount());
        d.item("rc", 1, "tv_Cancel").clickText("天气或交通原因");
        d.current(MainTabActivity.class);
        assertEquals("取消拜访成功", d.toast());
        JsonObject cancelled = row(d, "VisitPlanDetail", 2);
        // Cancelling sets VisitedFlag 3 and stores the picked reason as 1403.
        assertEquals(3, cancelled.get("VisitedFlag").getAsInt());
        assertEquals(1403, cancelled.get("UnVisitReason").getAsInt());
        // the main tab, shown again, asks for the gesture pattern again
        d.clickText("暂不设置").openModule("今日拜访").item("rc", 1, "tv_Cancel");
        // A second cancel of the same row is refused.
        assertEquals("已取消，不可重复取消", d.text("tv_message"));
    }

    @Test
    public void visitOnlyOnThePlanDate() {
        AppDriver d = visits("今日拜访");
        pickDate(d, "tv_beginDate", 2);
        d.clickText("查询").item("rc", 0, "tv_check");
        d.current(VisitPlanInsideActivity.class);
        // The plan two days ahead cannot be visited today.
        assertEquals("未到拜访时间或时间已过，不能拜访", d.text("tv_message"));
    }

    @Test
    public void unplannedVisitOfAnApprovedDoctor() {
        AppDriver d = visits("计划外拜访");
        assertEquals(2, ((RecyclerView) d.view("rc")).getAdapter().getItemCount());
        // Opening the second entry lists its one approved doctor.
        d.item("rc", 1, "ll_layout").current(VisitPlanDoctorActivity.class);
        assertEquals(1, ((RecyclerView) d.view("rc")).getAdapter().getItemCount());
        d.item("rc", 0, "tv_check").current(VST_TemplateActivity.class);
        assertEquals("上海市儿童医院", d.text("tv_name"));
        assertEquals("陈红", d.text("tv_code"));
        // The template for this visit has five steps.
        assertEquals(5, ((AdapterView<?>) d.view("lv_template")).getCount());
    }

    @Test
    public void visitByTemplateAndSubmit() {
        AppDriver d = startVisit(0);
        shopStep(d, 0);
        questionnaire(d);
        d.item("lv_template", 1).current(Vst_InspectTemplateActivity.class); // looked over again: its one photo shows once
        assertEquals(1, ((RecyclerView) d.itemView("rv_list", 5).findViewById(com.telvolia.ylnmc.R.id.RV_photoList)).getAdapter().getItemCount());
        d.click("bt_Save").current(VST_TemplateActivity.class);
        shopStep(d, 4);
        d.click("bt_complete").clickText("确定");
        d.current(MainTabActivity.class);
        assertEquals("完成拜访", d.toast());
        // Index 3 is the new work, since the seed holds three VisitWork rows, as
        // backgroundUploadOfAPendingVisit checks.
        JsonObject work = d.server().store.table("VisitWork").get(3);
        assertEquals(1, work.get("PlanID").getAsInt());
        StringBuilder steps = new StringBuilder();
        for (JsonElement item : work.getAsJsonArray("Items")) steps.append(item.getAsJsonObject().get("ProcessCode").getAsString()).append(' ');
        // The steps done are uploaded in template order: JD, WJ, LD.
        assertEquals("JD WJ LD ", steps.toString());
        // Three pictures, one each from JD, the questionnaire and LD, all tied to the new work.
        assertEquals(3, d.server().store.table("VisitWorkPicture").size());
        assertEquals(work.get("ID").getAsInt(), d.server().store.table("VisitWorkPicture").get(0).get("VisitWorkID").getAsInt());
        // The plan detail is marked visited with flag 1.
        assertEquals(1, row(d, "VisitPlanDetail", 1).get("VisitedFlag").getAsInt());
        assertEquals(0, count("VisitWorks"));
        // Completing the visit leaves the local work tables empty.
        assertEquals(0, count("VisitWorkItem"));
    }

    @Test
    public void stepsInSequenceAndCompleteNeedsTheRequiredOnes() {
        AppDriver d = startVisit(0);
        // Row 4 cannot be opened before step 0 is done.
        d.item("lv_template", 4);
        assertEquals("【进店确认】不可跳过", d.toast());
        shopStep(d, 0);
        assertFalse(starShown(d, 0));
        d.click("bt_complete");
        // Completing is refused while required steps remain.
        assertEquals("请完成所有必填项", d.toast());
        // bt_save keeps the visit locally and returns to today's plans.
        d.click("bt_save").current(VisitPlanInsideActivity.class);
        d.item("rc", 0, "tv_check");
        // Reopening the visit shows step 0 as done while step 1 is still starred.
        assertFalse(starShown(d, 0));
        assertTrue(starShown(d, 1));
        d.back().clickText("确定");
        // Backing out and confirming drops the local visit with its items and pictures.
        assertEquals(0, count("VisitWorks") + count("VisitWorkItem") + count("Picture"));
    }

    @Test
    public void anotherClientsUnfinishedVisitIsClearedFirst() {
        AppDriver d = startVisit(0);
        shopStep(d, 0);
        d.click("bt_save").item("rc", 1, "tv_check");
        // Starting another plan while a visit is unfinished brings a prompt naming the unfinished
        // visit's place.
        assertTrue(d.text("android:message").startsWith("上海市第一妇婴保健院(李娜)的拜访还未完成"));
        d.clickText("确定");
        // Confirming clears the unfinished visit.
        assertEquals(0, count("VisitWorks"));
    }

    @Test
    public void visitAfterClearingAnotherClientsVisitIsANewOne() {
        AppDriver d = startVisit(0);
        shopStep(d, 0);
        String cleared = VisitWorkDao.getInstance().queryFirst().getGUID();
        d.click("bt_save").item("rc", 1, "tv_check").clickText("确定");
        shopStep(d, 0);
        // The new visit has a new GUID, and only its own photo remains.
        assertNotEquals(cleared, VisitWorkDao.getInstance().queryFirst().getGUID());
        assertEquals(1, count("Picture"));
    }

    @Test
    public void shopEntryWithPhotoAndServerTime() {
        AppDriver d = startVisit(0).item("lv_template", 0);
        d.current(VST_VisitWorkItem_JDActivity.class);
        assertEquals("进店确认", d.text("txtTitle"));
        d.click("ibt_takephoto");
        assertEquals(1, ((RecyclerView) d.view("rc")).getAdapter().getItemCount());
        d.click("bt_Save").current(VST_TemplateActivity.class);
        android.database.Cursor c = DatabaseManager.getInstance().query("VisitWorkItem", null, null, null, null);
        assertTrue(c.moveToFirst());
        String jd = c.getString(c.getColumnIndex("JD"));
        c.close();
        // The JD record holds job type 1, the latitude set above and a TimeSource of 1.
        assertTrue(jd, jd.contains("\"JobType\":1") && jd.contains("\"Latitude\":31.2197") && jd.contains("\"TimeSource\":\"1\""));
        // Remark holds a distance of 10 to 19 metres.
        assertTrue(jd, jd.matches(".*\"Remark\":\"1\\d米\".*"));
        assertEquals(1, count("Picture"));
        assertEquals(1, count("VisitWorks"));
        // The address set above is cached under vstLocation.
        assertEquals("上海市长乐路536号", PreferenceCache.getInstance().getString("vstLocation"));
    }

    @Test
    public void aPhotoDeletedFromASavedStepIsGoneFromTheStep() {
        AppDriver d = startVisit(0);
        shopStep(d, 0);
        String guid = VisitWorkDao.getInstance().queryFirst().getGUID();
        d.item("lv_template", 0).current(VST_VisitWorkItem_JDActivity.class);
        // Removing the photo of a saved step and saving again leaves the step with no attachments.
        d.item("rc", 0, "iv_cancel").click("bt_Save").current(VST_TemplateActivity.class);
        assertEquals(0, VisitWorkItemDao.getInstance().queryByGuidAndCode(guid, "JD").getAtts().size());
    }

    @Test
    public void questionnaireSavedAsTheStepsResults() {
        AppDriver d = startVisit(0);
        shopStep(d, 0);
        RecyclerView list = d.item("lv_template", 1).view("rv_list");
        View header = d.view("ll_question");
        // The question header lies over the top of the list, in the same parent.
        assertTrue("the header laid over the list's top", header.getParent() == list.getParent() && header.getTop() == list.getTop());
        assertEquals("处方情况 1. 本月处方量(盒) *", text(header, "tv_group") + " " + text(header, "tv_question"));
        // Scrolling by one row's height brings question 2 to the top, and after settle the header
        // shows it.
        list.scrollBy(0, list.getChildAt(0).getHeight());
        d.settle();
        assertEquals("2. 推荐的产品 *", text(header, "tv_question"));
        d.click("bt_Save");
        // Saving with required answers missing is refused.
        assertEquals("选项未填写完成", d.toast());
        d.back();
        questionnaire(d);
        assertFalse(starShown(d, 1));
        android.database.Cursor c = DatabaseManager.getInstance().query("VisitWorkItem", new String[]{"ProcessCode"}, new String[]{"WJ"}, null, null);
        assertTrue(c.moveToFirst());
        String results = c.getString(c.getColumnIndex("InspectResults"));
        c.close();
        assertTrue(results, results.contains("\"InspectItem\":101") && results.contains("\"FillValue\":\"20\""));
        // The two ticked options are stored joined with a bar, in either order.
        assertTrue(results, results.contains("\"FillName\":\"强\"") && results.matches(".*\"FillValue\":\"(A\\|B|B\\|A)\".*"));
        // Two pictures, JD's and the questionnaire's.
        assertEquals(2, count("Picture"));
    }

    @Test
    public void signatureSavedAndStepWithoutScreen() {
        AppDriver d = startVisit(0);
        shopStep(d, 0);
        questionnaire(d);
        d.item("lv_template", 2).current(SignaturePadActivity.class);
        // The drawn signature is saved when tv_ok is tapped.
        d.draw("signature_pad", 0, 4, 8).click("tv_ok");
        assertEquals("提交成功", d.toast());
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SignaturePad").listFiles();
        assertEquals(1, saved.length);
        // Exactly one file named Signature_, digits and .jpg, not empty, in the public Pictures
        // folder.
        assertTrue(saved[0].getName().matches("Signature_\\d+\\.jpg") && saved[0].length() > 0);
        d.back().item("lv_template", 3).current(EmptyActivity.class);
        // Step 3 has no screen of its own and opens a placeholder with a not supported message.
        assertEquals("当前版本暂不支持此模块！", d.text("tv_message"));
    }

    @Test
    public void visitHistoryReadOnly() {
        AppDriver d = visits("拜访记录");
        d.current(VisitHistoryActivity.class);
        assertEquals(2, ((RecyclerView) d.view("rc")).getAdapter().getItemCount());
        assertEquals("08:30", text(d.itemView("rc", 1), "tv_beginTiem"));
        // Opening history loads two works and five items into the local tables.
        assertEquals(2, count("VisitWorks"));
        assertEquals(5, count("VisitWorkItem"));
        d.item("rc", 1, "tv_check").current(VST_TemplateActivity.class);
        // History is read only: no complete button here, and no save button on the questionnaire.
        assertEquals(View.GONE, d.view("bt_complete").getVisibility());
        assertFalse(starShown(d, 4));
        d.item("lv_template", 1).current(Vst_InspectTemplateActivity.class);
        assertEquals("20", text(d.itemView("rv_list", 0), "et_answer"));
        assertEquals(View.GONE, d.view("bt_Save").getVisibility());
    }

    @Test
    public void noHistoryOfAFutureDay() {
        AppDriver d = visits("拜访记录");
        pickDate(d, "tv_Date", 1);
        // A future date is refused.
        assertEquals("还未到" + day(1), d.text("tv_message"));
        d.click("btn_OK");
        pickDate(d, "tv_Date", -3);
        // Three days ago shows one visit.
        assertEquals(1, ((RecyclerView) d.view("rc")).getAdapter().getItemCount());
    }

    @Test
    public void backgroundUploadOfAPendingVisit() {
        AppDriver d = startVisit(0);
        shopStep(d, 0);
        questionnaire(d);
        shopStep(d, 4);
        // bt_save leaves the finished visit pending, so the store still has three works.
        d.click("bt_save");
        assertEquals(3, d.server().store.table("VisitWork").size());
        // The first upload broadcast sends the work, but its picture stays local with IsUpload 9,
        // an error text and the new work's ID as RelateID.
        d.broadcast("com.telvolia.ylsfa.intent.UPLoadInfo");
        assertEquals(4, d.server().store.table("VisitWork").size());
        int id = d.server().store.table("VisitWork").get(3).get("ID").getAsInt();
        android.database.Cursor c = DatabaseManager.getInstance().query("Picture", null, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals(9, c.getInt(c.getColumnIndex("IsUpload")));
        assertEquals("拜访记录不存在", c.getString(c.getColumnIndex("UpError")));
        assertEquals(id, c.getInt(c.getColumnIndex("RelateID")));
        String file = c.getString(c.getColumnIndex("FilePath"));
        c.close();
        // A second broadcast uploads the picture, and its local file is then gone.
        d.broadcast("com.telvolia.ylsfa.intent.UPLoadInfo");
        assertEquals(1, d.server().store.table("VisitWorkPicture").size());
        assertFalse(new File(file).exists());
    }
}
