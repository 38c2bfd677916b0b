/*
 * Drives the attendance screens end to end against the test server. It covers clocking in and out,
 * the monthly sign-in calendar, weekly schedules and per-day shift changes, and the local
 * shift-type times. Each test logs in through AppDriver, acts on views by id name or text, then
 * reads the server's WorkingSchedule and Attendance rows to work out what the screens should show.
 * The lookup helpers scan those rows by staff number and date prefix. The location comes from the
 * amap.* system properties, which each test sets before opening the screen and clears afterwards.
 */
package com.telvolia.ylmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvolia.mcsappframework.widget.CircleView;
import com.telvolia.ylmc.db.WorkScheduleTypeDao;
import com.telvolia.ylmc.model.entity.WorkScheduleTpye;
import com.telvolia.ylmc.model.http.TestServer;
import com.telvolia.ylmc.ui.activity.EmptyActivity;
import com.telvolia.ylmc.ui.activity.SignInActivity;
import com.telvolia.ylmc.ui.activity.SigninHistoryActivity;
import com.telvolia.ylmc.ui.activity.WorkScheduleActivity;
import com.telvolia.ylmc.ui.activity.WorkScheduleAdjustmentActivity;
import com.telvolia.ylmc.ui.activity.WorkScheduleConfigActivity;
import com.telvolia.ylmc.ui.activity.WorkScheduleDetailActivity;
import com.telvolia.ylnmc.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;

/** Clock in/out, attendance calendar, my schedule, a new week, one day, shift times. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobsTest {
    /**
     * Captured once when the class loads; every date lookup, calendar tap and week calculation
     * below is measured from it.
     */
    private static final LocalDate TODAY = LocalDate.now();

    /**
     * Runs the same server step the other test classes use before each test, so each test starts
     * from the server's data rather than an earlier test's changes.
     */
    @Before
    public void freshServerData() {
        TestServer.whileDown(() -> { });
    }

    /**
     * The tests set these properties to steer the position the app reports. Clearing them keeps
     * one test's latitude or error code from leaking into the next.
     */
    @After
    public void defaultLocation() {
        System.clearProperty("amap.latitude");
        System.clearProperty("amap.errorCode");
    }

    /** Logged in, on the clock-in screen of the attendance tab. */
    private static AppDriver signInScreen(String user) {
        AppDriver d = AppDriver.mainTab(user, "123456");
        // The module is opened by its tile text, and current() fails the test unless
        // SignInActivity is now on top.
        d.openModule("考勤打卡").current(SignInActivity.class);
        return d;
    }

    /**
     * CircleView exposes its text directly, and anything else is cast to TextView. Any other view
     * type throws ClassCastException.
     */
    private static String text(AppDriver d, String idName) {
        View v = d.view(idName);
        return v instanceof CircleView ? ((CircleView) v).getText() : ((TextView) v).getText().toString();
    }

    /**
     * Returns the first WorkingSchedule row for the staff number whose BeginDate equals the ISO
     * date of the given Monday, or null if there is none.
     */
    private static JsonObject schedule(AppDriver d, int staff, LocalDate monday) {
        for (JsonObject s : d.server().store.table("WorkingSchedule")) {
            if (s.get("RelateStaff").getAsInt() == staff && s.get("BeginDate").getAsString().equals(monday.toString())) return s;
        }
        return null;
    }

    /**
     * Matches on the date prefix of BeginTime, so any time that day counts; returns the first such
     * Attendance row or null.
     */
    private static JsonObject punch(AppDriver d, int staff, LocalDate day) {
        for (JsonObject a : d.server().store.table("Attendance")) {
            if (a.get("Staff").getAsInt() == staff && a.get("BeginTime").getAsString().startsWith(day.toString())) return a;
        }
        return null;
    }

    /**
     * Searches the Items of every schedule belonging to the staff member and returns the first
     * item starting on the day, or null. Tests change shifts by calling addProperty on the object
     * it returns.
     */
    private static JsonObject shift(AppDriver d, int staff, LocalDate day) {
        for (JsonObject s : d.server().store.table("WorkingSchedule")) {
            for (JsonElement e : s.getAsJsonArray("Items")) {
                if (s.get("RelateStaff").getAsInt() == staff && e.getAsJsonObject().get("BeginTime").getAsString().startsWith(day.toString()))
                    return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Characters 11 to 15 of an ISO date-time are the hour and minute; "yyyy-MM-ddT07:00:00" gives
     * "07:00".
     */
    private static String hhmm(JsonObject row, String field) {
        return row.get(field).getAsString().substring(11, 16);
    }

    /** Shows the calendar month of the day (one step at most) and taps the day. */
    private static void tapDay(AppDriver d, LocalDate day) {
        // Moves the calendar at most one month, forward for a later day and back for an earlier
        // one, so a day two or more months from TODAY cannot be reached.
        if (day.getMonthValue() != TODAY.getMonthValue()) d.clickText(day.isAfter(TODAY) ? ">" : "<");
        d.clickText(String.valueOf(day.getDayOfMonth()));
    }

    @Test
    public void clockInThenOut() {
        // The latitude is set before the screen opens, and the clock-in row is expected to carry
        // it exactly.
        System.setProperty("amap.latitude", "31.2365");
        AppDriver d = signInScreen("demo");
        JsonObject shift = shift(d, 1001, TODAY);
        // Expected labels come from the seeded shift itself; before any punch, the sign-in time
        // shows as "--:--".
        assertEquals(hhmm(shift, "BeginTime") + " 上班", text(d, "tv_on_duty"));
        assertEquals("--:-- 签到", text(d, "tv_signin"));
        assertEquals("上班签到", text(d, "cv_work"));

        // The new Attendance row must point at today's shift through its Schedule field.
        d.click("cv_work");
        JsonObject punch = punch(d, 1001, TODAY);
        assertEquals(31.2365, punch.get("Latitude").getAsDouble(), 1e-9);
        assertEquals(shift.get("ID").getAsInt(), punch.get("Schedule").getAsInt());
        assertTrue(d.dumpDialog().contains("打卡成功"));
        assertEquals(hhmm(punch, "BeginTime") + " 签到", text(d, "tv_signin"));
        assertEquals("下班签退", text(d, "cv_work"));

        // btn_OK dismisses the success dialog, the second cv_work tap clocks out, and the confirm
        // button answers the dialog that follows.
        d.click("btn_OK").click("cv_work").clickText("确定");
        assertEquals(hhmm(punch, "EndTime") + " 签退", text(d, "tv_signout"));
        assertEquals(31.2365, punch.get("EndWorkLatitude").getAsDouble(), 1e-9);
    }

    @Test
    public void aRefusedClockInTriedAgainIsAClockInWhereItIsTried() {
        System.setProperty("amap.latitude", "31.2365");
        AppDriver d = signInScreen("demo");
        // A second punch for the same staff and day is planted so the server refuses the first
        // attempt with the already-clocked-in toast.
        JsonObject other = new JsonObject();
        other.addProperty("Staff", 1001);
        other.addProperty("BeginTime", TODAY + "T07:00:00");
        d.server().store.table("Attendance").add(other);
        d.click("cv_work");
        assertEquals("今日已签到", d.toast());
        // With the planted row gone and the latitude moved, the retry must record the position at
        // the moment of the retry (31.3), not the refused one (31.2365).
        d.server().store.table("Attendance").remove(other);
        System.setProperty("amap.latitude", "31.3000");
        d.waitFor(6000).click("cv_work");
        assertEquals(31.3, punch(d, 1001, TODAY).get("Latitude").getAsDouble(), 1e-9);
    }

    @Test
    public void signOutBeforeTheShiftEndAsksFirst_withoutAShiftPlainly() {
        AppDriver d = AppDriver.mainTab("demo", "123456");
        // Moving today's shift end to 23:59 makes the clock-out early, which brings up the
        // early-leave question.
        shift(d, 1001, TODAY).addProperty("EndTime", TODAY + "T23:59:00");
        d.openModule("考勤打卡").click("cv_work").click("btn_OK").click("cv_work");
        assertTrue(d.dumpDialog().contains("提前下班"));
        d.clickText("取消");
        // After cancelling, EndTime is still the 1900-01-01 value it had before clock-out, so
        // nothing was recorded.
        assertTrue(punch(d, 1001, TODAY).get("EndTime").getAsString().startsWith("1900-01-01"));

        d.back();
        // Classify 9 is the rest type (the calendar count below treats it so), which leaves today
        // without a working shift.
        shift(d, 1001, TODAY).addProperty("Classify", 9);
        d.openModule("考勤打卡");
        assertEquals("无排班", text(d, "tv_off_duty"));
        d.click("cv_work");
        assertTrue(d.dumpDialog().contains("是否确定下班？"));
    }

    @Test
    public void noFixMeansNoPunch_storeWithoutPositionIsReported() {
        // With a location error code set, the app gets no position fix. rep01 is staff 1002, whose
        // store has no position yet.
        System.setProperty("amap.errorCode", "12");
        AppDriver d = signInScreen("rep01");
        assertTrue(d.dumpDialog().contains("门店尚未初始化定位"));
        d.click("btn_OK").click("cv_work");
        assertTrue(d.toast().contains("定位"));
        assertNull(punch(d, 1002, TODAY));
    }

    @Test
    public void calendarCountsTheMonthAndShowsADay() {
        AppDriver d = signInScreen("demo");
        d.click("btn_history").current(SigninHistoryActivity.class);
        // Rebuilds the expected month counts from server data. A day with no shift is skipped, a
        // Classify 9 shift counts as rest, and any other shift counts as signed if the day has a
        // punch and unsigned otherwise.
        int rest = 0, signed = 0, unsigned = 0;
        for (LocalDate day = TODAY.withDayOfMonth(1); day.getMonth() == TODAY.getMonth(); day = day.plusDays(1)) {
            JsonObject shift = shift(d, 1001, day);
            if (shift == null) continue;
            if (shift.get("Classify").getAsInt() == 9) rest++;
            else if (punch(d, 1001, day) != null) signed++;
            else unsigned++;
        }
        assertEquals("已签到 " + signed + "天", text(d, "tv_signinCount"));
        assertEquals("未签到 " + unsigned + "天", text(d, "tv_unSigninCount"));
        assertEquals("休息日 " + rest + "天", text(d, "tv_restCount"));

        // tapDay switches to the previous month when TODAY is the first of the month.
        LocalDate yesterday = TODAY.minusDays(1);
        tapDay(d, yesterday);
        JsonObject shift = shift(d, 1001, yesterday);
        ListView list = d.view("lv_attendance");
        View row = list.getChildAt(0), heading = d.view("tv_workInfo");
        // Checks that the first row was laid out with a real height and sits below the heading,
        // not just that it exists.
        assertTrue("a row seen under the heading", row != null && row.getHeight() > 0 && heading.getBottom() <= list.getTop());
        assertEquals(yesterday + " 记录详情", text(d, "tv_workInfo"));
        assertEquals("班次：" + shift.get("ClassifyName").getAsString() + hhmm(shift, "BeginTime") + " ~ " + hhmm(shift, "EndTime"),
                ((TextView) row.findViewById(R.id.tv_classify)).getText().toString());
        // 06:52 is yesterday's seeded punch time.
        assertEquals("打卡时间：06:52", ((TextView) row.findViewById(R.id.tv_carBeginTime)).getText().toString());
    }

    @Test
    public void countsStayWhenTheScreenComesBack() {
        AppDriver d = signInScreen("demo");
        d.click("btn_history").current(SigninHistoryActivity.class);
        // Read once, then compared after leaving for another screen and coming back; the next
        // check rules out comparing two all-zero states.
        String counts = text(d, "tv_signinCount") + " " + text(d, "tv_unSigninCount") + " " + text(d, "tv_restCount");
        assertNotEquals("已签到 0天 未签到 0天 休息日 0天", counts);
        d.startScreen(new Intent(d.current(), EmptyActivity.class));
        d.back().current(SigninHistoryActivity.class);
        assertEquals(counts, text(d, "tv_signinCount") + " " + text(d, "tv_unSigninCount") + " " + text(d, "tv_restCount"));
    }

    @Test
    public void newWeekSavedEditedAndSubmitted_aSecondOneRefused() {
        AppDriver d = signInScreen("demo");
        d.click("btn_schedule").current(WorkScheduleActivity.class);
        d.click("btn").click("bt_dialogadd").current(WorkScheduleDetailActivity.class);
        // with(MONDAY) gives the Monday of TODAY's ISO week, and plusWeeks(1) then gives next
        // Monday. From a Wednesday that is two days back and seven forward, five days ahead.
        LocalDate monday = TODAY.with(DayOfWeek.MONDAY).plusWeeks(1);
        JsonObject saved = schedule(d, 1001, monday);
        // A new week spans Monday through Sunday with one item per day, saved in State 1, with the
        // first item starting at 07:00.
        assertEquals(monday.plusDays(6).toString(), saved.get("EndDate").getAsString());
        assertEquals(1, saved.get("State").getAsInt());
        assertEquals(7, saved.getAsJsonArray("Items").size());
        assertEquals(monday + "T07:00:00", shift(d, 1001, monday).get("BeginTime").getAsString());

        RecyclerView rows = d.view("rc");
        // Taps the type of the first row (Monday), picks rest and confirms, which submits the week
        // and sets Monday's Classify to 9.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_type).performClick();
        d.settle().clickText("休息").click("btn_OK").current(WorkScheduleActivity.class);
        saved = schedule(d, 1001, monday);
        assertEquals("已提交", saved.get("StateName").getAsString());
        assertEquals(9, shift(d, 1001, monday).get("Classify").getAsInt());

        // A second new week for the same span is refused, and the app stays on the schedule list.
        d.click("btn").click("bt_dialogadd");
        assertEquals("该时间段已有排班", d.toast());
        d.current(WorkScheduleActivity.class);
    }

    @Test
    public void backDiscardsTheNewWeek() {
        AppDriver d = signInScreen("demo");
        d.click("btn_schedule").click("btn").click("bt_dialogadd").current(WorkScheduleDetailActivity.class);
        LocalDate monday = TODAY.with(DayOfWeek.MONDAY).plusWeeks(1);
        // The week is already on the server as not submitted before back is pressed; back must
        // delete it there.
        assertEquals("未提交", schedule(d, 1001, monday).get("StateName").getAsString());
        d.back().current(WorkScheduleActivity.class);
        assertNull(schedule(d, 1001, monday));
    }

    @Test
    public void aFutureDayTakesAnotherShift_todayCannot() {
        AppDriver d = signInScreen("rep01");
        // rep01's store has no position, so that dialog is dismissed first.
        d.click("btn_OK").click("btn_schedule").current(WorkScheduleActivity.class); // the store's missing position reported first
        tapDay(d, TODAY);
        d.current(WorkScheduleAdjustmentActivity.class);
        d.click("tv_curType");
        // Today cannot be adjusted; only later days can.
        assertEquals("只能调整今天以后的排班", d.toast());
        d.back().current(WorkScheduleActivity.class);

        LocalDate tomorrow = TODAY.plusDays(1);
        tapDay(d, tomorrow);
        d.current(WorkScheduleAdjustmentActivity.class);
        // The screen first shows tomorrow's current shift type from the server. Picking the early
        // shift fills in its times, and confirming writes Classify 1 with a 07:00 start.
        assertEquals(shift(d, 1002, tomorrow).get("ClassifyName").getAsString(), text(d, "tv_curType"));
        d.click("tv_curType").clickText("早班");
        assertEquals("07:00~15:00", text(d, "tv_curTime"));
        d.click("btn_OK").current(WorkScheduleActivity.class);
        JsonObject shift = shift(d, 1002, tomorrow);
        assertEquals(1, shift.get("Classify").getAsInt());
        assertEquals(tomorrow + "T07:00:00", shift.get("BeginTime").getAsString());
    }

    @Test
    public void aMonthWithoutShiftsOpensNoDay() {
        AppDriver d = signInScreen("rep01");
        d.click("btn_OK").click("btn_schedule").current(WorkScheduleActivity.class);
        // rep01's shifts run this week and the next: the month after the last month with shifts has none
        boolean nextMonthHasShifts = shift(d, 1002, TODAY.plusMonths(1).withDayOfMonth(1)) != null;
        // If next month has shifts, go two months ahead and tap the 1st. Otherwise go one month
        // ahead and tap today's day number. Either way the month has no shifts, and no day screen
        // may open.
        d.clickText(">");
        if (nextMonthHasShifts) d.clickText(">");
        d.clickText(nextMonthHasShifts ? "1" : String.valueOf(TODAY.getDayOfMonth()));
        d.current(WorkScheduleActivity.class);
    }

    @Test
    public void shiftTimesAreKept_anEndBeforeTheStartIsRefused() {
        AppDriver d = signInScreen("demo");
        // funBtn on the schedule screen opens the shift-type settings.
        d.click("btn_schedule").click("funBtn").current(WorkScheduleConfigActivity.class);
        ListView list = d.view("lv");
        StringBuilder names = new StringBuilder();
        // Reads the adapter items, not the views, so every type is listed in adapter order,
        // including rows not laid out.
        for (int i = 0; i < list.getCount(); i++) names.append(((WorkScheduleTpye) list.getItemAtPosition(i)).getType()).append(' ');
        assertEquals("早班 晚班 全天班 早晚班 中班 盘点 走出去 ", names.toString());
        View early = null;
        // Only children currently laid out are searched for the row whose CircleView reads the
        // early-shift name.
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("早班".equals(((CircleView) list.getChildAt(i).findViewById(R.id.type)).getText())) early = list.getChildAt(i);
        }
        TextView begin = early.findViewById(R.id.tv_begin);
        assertEquals("07:00", begin.getText().toString());
        // Setting 08:05 must change both the row text and the local WorkScheduleTypeDao record.
        begin.performClick();
        setTime(d, 8, 5);
        assertEquals("08:05", begin.getText().toString());
        assertEquals("08:05", type("早班").getOnDutyTime());

        // A 16:00 start lies after the shift's end, so it is refused with the end-after-start
        // message, and the view and DAO keep 08:05.
        begin.performClick();
        setTime(d, 16, 0);
        assertTrue(d.dumpDialog().contains("结束时间应该大于开始时间"));
        assertEquals("08:05", begin.getText().toString());
        assertEquals("08:05", type("早班").getOnDutyTime());
    }

    private static void setTime(AppDriver d, int hour, int minute) {
        // The text handed to pick is not zero-padded: (8, 5) becomes "8:5".
        d.settle().pick(hour + ":" + minute);
    }

    private static WorkScheduleTpye type(String name) {
        // Returns the first stored type with that exact name, or null if there is none.
        for (WorkScheduleTpye t : WorkScheduleTypeDao.getInstance().queryAll()) if (t.getType().equals(name)) return t;
        return null;
    }
}
