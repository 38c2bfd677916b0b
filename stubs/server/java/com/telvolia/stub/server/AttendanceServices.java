package com.telvolia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Attendance and work schedule codes, per staff of the session's user.
 * Seed: seed/attendance.json; its days are relative to today: WorkingSchedule.Week (0 = this
 * Monday-Sunday week, items one per day with On/Off times), Attendance.Day (0 = today, In/Out).
 * Stored times are "yyyy-MM-ddTHH:mm:ss"; 1900-01-01T00:00:00 means none.
 */
public class AttendanceServices implements Services.Area {
    private static final String NONE = "1900-01-01T00:00:00";
    private static final String[] SIGN_OUT = {"EndTime", "EndWorkLongitude", "EndWorkLatitude", "EndAddress"};
    private Store store;

    @Override
    public void register(Services services, final Store store) {
        this.store = store;
        store.load("seed/attendance.json");
        resolveSeed();

        services.add("AttendanceService.WorkingSchedule_GetTodayNeedWokingSchedule", c -> {
            JsonArray items = new JsonArray();
            for (JsonObject item : items(staff(c), LocalDate.now().toString())) if (item.get("Classify").getAsInt() != 9) items.add(item);
            return items;
        });
        services.add("AttendanceService.GetAttendanceList", c -> {
            String from = day(c.str("BeginTime")), to = day(c.str("EndTime"));
            JsonArray list = new JsonArray();
            for (JsonObject a : store.table("Attendance")) {
                String on = LoginServices.text(a, "BeginTime").substring(0, 10);
                if (a.get("Staff").getAsInt() == staff(c) && on.compareTo(from) >= 0 && on.compareTo(to) <= 0) list.add(a);
            }
            return list;
        });
        services.add("AttendanceService.ShowSignOrOut", c -> {
            JsonObject today = attendance(staff(c), LocalDate.now().toString());
            c.ret = today == null ? 1 : 2;
            return today == null ? "" : today;
        });
        services.add("AttendanceService.AttendanceADDJson", c -> {
            JsonObject a = new JsonParser().parse(c.str("AttendanceJson")).getAsJsonObject();
            if (a.get("ID").getAsLong() == 0) {
                if (attendance(staff(c), LocalDate.now().toString()) != null) throw new Services.Fail(-1, "今日已签到");
                a.addProperty("Staff", staff(c));
                a.addProperty("BeginTime", moment(LoginServices.text(a, "BeginTime")));
                a.addProperty("EndTime", NONE);
                store.insert("Attendance", a);
            } else {
                JsonObject row = store.find("Attendance", "ID", a.get("ID").getAsLong());
                if (row == null || row.get("Staff").getAsInt() != staff(c)) throw new Services.Fail(-1, "考勤记录不存在");
                for (String field : SIGN_OUT) row.add(field, a.get(field));
                row.addProperty("EndTime", moment(LoginServices.text(a, "EndTime")));
            }
            return new JsonObject();
        });

        services.add("AttendanceService.WorkingSchedule_GetEveryDayScheduleClassify", c -> {
            String month = day(c.str("Month")).substring(0, 7);
            JsonArray days = new JsonArray();
            for (JsonObject item : items(staff(c), month)) days.add(item);
            return days;
        });
        services.add("RMIF.GetWokingScheduleByDay", c -> {
            String day = day(c.str("DayTime"));
            JsonArray details = new JsonArray();
            for (JsonObject item : items(staff(c), day)) details.add(item);
            JsonObject a = attendance(staff(c), day);
            if (details.size() == 0 && a != null) {
                JsonObject none = new JsonObject();
                none.addProperty("Classify", 0);
                details.add(withAttendance(none, a));
            }
            return details;
        });
        services.add("AttendanceService.WorkingSchedule_GetListByStaff", c -> {
            String from = day(c.str("BeginDate")), to = day(c.str("EndDate"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : store.table("WorkingSchedule")) {
                if (s.get("RelateStaff").getAsInt() == c.integer("StaffID") && overlaps(s, from, to)) list.add(s);
            }
            list.sort(Comparator.comparing(s -> LoginServices.text(s, "BeginDate")));
            JsonArray result = new JsonArray();
            for (JsonObject s : list) result.add(s);
            return result;
        });
        services.add("AttendanceService.WorkingSchedule_Save", c -> {
            JsonObject s = new JsonParser().parse(c.str("Schedule")).getAsJsonObject();
            JsonObject old = s.get("ID").getAsInt() == 0 ? null : draft(c, s.get("ID").getAsInt());
            String begin = day(LoginServices.text(s, "BeginDate")), end = day(LoginServices.text(s, "EndDate"));
            if (s.getAsJsonArray("Items").size() == 0 || begin.compareTo(end) > 0) throw new Services.Fail(-1, "排班日期或明细有误");
            for (JsonObject other : store.table("WorkingSchedule")) {
                if (other != old && other.get("RelateStaff").getAsInt() == staff(c) && overlaps(other, begin, end))
                    throw new Services.Fail(-1, "该时间段已有排班");
            }
            if (old != null) store.table("WorkingSchedule").remove(old);
            s.addProperty("RelateStaff", staff(c));
            s.addProperty("RelateStaffName", LoginServices.text(c.user(), "StaffName"));
            s.addProperty("BeginDate", begin);
            s.addProperty("EndDate", end);
            s.addProperty("State", 1);
            s.addProperty("StateName", "未提交");
            s.addProperty("InsertTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            store.insert("WorkingSchedule", s);
            int nextId = nextItemId();
            for (JsonElement e : s.getAsJsonArray("Items")) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("ID").getAsInt() == 0) item.addProperty("ID", nextId++);
                item.addProperty("Schedule", s.get("ID").getAsInt());
                item.addProperty("BeginTime", moment(LoginServices.text(item, "BeginTime")));
                item.addProperty("EndTime", moment(LoginServices.text(item, "EndTime")));
            }
            return "";
        });
        services.add("AttendanceService.WorkingSchedule_Submit", c -> {
            JsonObject s = draft(c, c.integer("ScheduleID"));
            s.addProperty("State", 2);
            s.addProperty("StateName", "已提交");
            return "";
        });
        services.add("AttendanceService.WorkingSchedule_Delete", c -> {
            store.table("WorkingSchedule").remove(draft(c, c.integer("ScheduleID")));
            return "";
        });
        services.add("AttendanceService.WorkingSchedule_UpdateItem", c -> {
            JsonObject sent = new JsonParser().parse(c.str("ScheduleItem")).getAsJsonObject();
            JsonObject item = null;
            for (JsonObject s : store.table("WorkingSchedule")) {
                if (s.get("RelateStaff").getAsInt() != staff(c)) continue;
                for (JsonElement e : s.getAsJsonArray("Items")) {
                    if (e.getAsJsonObject().get("ID").getAsInt() == sent.get("ID").getAsInt()) item = e.getAsJsonObject();
                }
            }
            if (item == null) throw new Services.Fail(-1, "排班明细不存在");
            if (LoginServices.text(item, "BeginTime").substring(0, 10).compareTo(LocalDate.now().toString()) <= 0)
                throw new Services.Fail(-1, "只能调整今天以后的排班");
            item.add("Classify", sent.get("Classify"));
            item.add("ClassifyName", sent.get("ClassifyName"));
            item.addProperty("BeginTime", moment(LoginServices.text(sent, "BeginTime")));
            item.addProperty("EndTime", moment(LoginServices.text(sent, "EndTime")));
            return "";
        });
    }

    private static int staff(Services.Call c) {
        if (!c.user().has("StaffID") || c.user().get("StaffID").getAsInt() == 0) throw new Services.Fail(-1, "当前账号不是员工");
        return c.user().get("StaffID").getAsInt();
    }

    /** The caller's own schedule that is not yet submitted (State 1). */
    private JsonObject draft(Services.Call c, int id) {
        JsonObject s = store.find("WorkingSchedule", "ID", id);
        if (s == null || s.get("RelateStaff").getAsInt() != staff(c)) throw new Services.Fail(-1, "排班不存在");
        if (s.get("State").getAsInt() != 1) throw new Services.Fail(-1, "排班已提交，不能修改");
        return s;
    }

    private static boolean overlaps(JsonObject s, String from, String to) {
        return LoginServices.text(s, "BeginDate").compareTo(to) <= 0 && LoginServices.text(s, "EndDate").compareTo(from) >= 0;
    }

    /** The staff's schedule items whose day starts with the prefix (a day or a month), by time, with the day's attendance. */
    private List<JsonObject> items(int staff, String prefix) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject s : store.table("WorkingSchedule")) {
            if (s.get("RelateStaff").getAsInt() != staff) continue;
            for (JsonElement e : s.getAsJsonArray("Items")) {
                String time = LoginServices.text(e.getAsJsonObject(), "BeginTime");
                if (time.startsWith(prefix)) items.add(withAttendance(e.getAsJsonObject().deepCopy(), attendance(staff, time.substring(0, 10))));
            }
        }
        items.sort(Comparator.comparing(i -> LoginServices.text(i, "BeginTime")));
        return items;
    }

    private static JsonObject withAttendance(JsonObject detail, JsonObject a) {
        if (a != null) {
            detail.addProperty("ActAttendance", a.get("ID").getAsInt());
            for (String field : new String[]{"BeginWorkTime", "CardBeginTime"}) detail.add(field, a.get("BeginTime"));
            for (String field : new String[]{"EndWorkTime", "CardEndTime"}) detail.add(field, a.get("EndTime"));
        }
        return detail;
    }

    private JsonObject attendance(int staff, String day) {
        for (JsonObject a : store.table("Attendance")) {
            if (a.get("Staff").getAsInt() == staff && LoginServices.text(a, "BeginTime").startsWith(day)) return a;
        }
        return null;
    }

    private int nextItemId() {
        int max = 0;
        for (JsonObject s : store.table("WorkingSchedule"))
            for (JsonElement e : s.getAsJsonArray("Items")) max = Math.max(max, e.getAsJsonObject().get("ID").getAsInt());
        return max + 1;
    }

    /** A day "yyyy-MM-dd" from the text the app sends: "yyyy-MM-dd...", a month "yyyy-MM" (its 1st) or Date.toString()'s "EEE MMM dd" (this year). */
    static String day(String text) {
        if (text.matches("\\d{4}-\\d{2}-\\d{2}.*")) return text.substring(0, 10);
        if (text.matches("\\d{4}-\\d{2}")) return text + "-01";
        try {
            Date d = new SimpleDateFormat("EEE MMM dd", Locale.US).parse(text);
            return LocalDate.now().getYear() + new SimpleDateFormat("-MM-dd", Locale.US).format(d);
        } catch (java.text.ParseException e) {
            throw new Services.Fail(-1, "日期格式错误:" + text);
        }
    }

    /** "yyyy-MM-dd HH:mm[:ss]" or "yyyy-MM-ddTHH:mm[:ss]" as "yyyy-MM-ddTHH:mm:ss". */
    static String moment(String text) {
        if (!text.matches("\\d{4}-\\d{2}-\\d{2}[ T]\\d{2}:\\d{2}.*")) throw new Services.Fail(-1, "时间格式错误:" + text);
        return text.substring(0, 10) + "T" + text.substring(11, 16) + (text.length() >= 19 ? text.substring(16, 19) : ":00");
    }

    /** Turns the seed's relative days into dates: schedule weeks, their items' IDs and times, attendance days. */
    private void resolveSeed() {
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        int itemId = 0;
        for (JsonObject s : store.table("WorkingSchedule")) {
            if (!s.has("Week")) continue;
            LocalDate first = monday.plusWeeks(s.remove("Week").getAsInt());
            s.addProperty("BeginDate", first.toString());
            s.addProperty("EndDate", first.plusDays(6).toString());
            JsonArray items = s.getAsJsonArray("Items");
            for (int i = 0; i < items.size(); i++) {
                JsonObject item = items.get(i).getAsJsonObject();
                String date = first.plusDays(i).toString();
                item.addProperty("ID", ++itemId);
                item.addProperty("Schedule", s.get("ID").getAsInt());
                item.addProperty("BeginTime", date + "T" + item.remove("On").getAsString() + ":00");
                item.addProperty("EndTime", date + "T" + item.remove("Off").getAsString() + ":00");
                item.add("Client", s.get("Client"));
                item.add("ClientName", s.get("ClientName"));
            }
        }
        int attendanceId = 0;
        for (JsonObject a : store.table("Attendance")) {
            if (!a.has("Day")) continue;
            a.addProperty("ID", ++attendanceId);
            String date = LocalDate.now().plusDays(a.remove("Day").getAsInt()).toString();
            a.addProperty("Classify", 1);
            a.addProperty("BeginTime", date + "T" + a.remove("In").getAsString() + ":00");
            a.addProperty("EndTime", a.has("Out") ? date + "T" + a.remove("Out").getAsString() + ":00" : NONE);
            if (!NONE.equals(LoginServices.text(a, "EndTime"))) {
                a.add("EndWorkLatitude", a.get("Latitude"));
                a.add("EndWorkLongitude", a.get("Longitude"));
                a.add("EndAddress", a.get("Address"));
            }
            List<JsonObject> today = items(a.get("Staff").getAsInt(), date);
            a.addProperty("Schedule", today.isEmpty() ? 0 : today.get(0).get("ID").getAsInt());
        }
    }
}
