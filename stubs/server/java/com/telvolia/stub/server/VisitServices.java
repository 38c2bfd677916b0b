/*
 * Registers handlers that serve visit calls from the tables of a shared Store; register sets the
 * store field and loads the seed before any handler runs, turning each seed row's day offset into
 * a date counted from today. A plan detail hangs on one VisitPlan row per rep and day: planOf
 * finds that row or inserts it, and VisitPlanUpdate drops the old row once moving a detail leaves
 * it without details. VisitWorkAdd keys on GUID, so resending a visit returns the stored row
 * without inserting it twice, and a first insert marks that plan's details for the same doctor as
 * visited. Output rows are deep copies with names filled in from related tables, so the stored
 * rows keep only their IDs.
 */
package com.telvolia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;

import static com.telvolia.stub.server.LoginServices.text;

/**
 * Visits: visit classifies, assistants, visit plans of a rep (list, add, move,
 * cancel with a reason), the visit templates with their steps and questionnaires, visits
 * (submit, list of a day) and their pictures (kept in VisitWorkPicture, served under Download/GUID).
 * Seed: seed/visit.json; "Days" (plans, visits) counts from the day the server starts. Names
 * (ClientName, LinkManName, ...) are made from the hospital, doctor and classify rows on output.
 */
public class VisitServices implements Services.Area {
    private static final String[] FLAGS = {"", "已拜访", "未拜访", "未能拜访"};
    private static final int VISITED = 1, NOT_VISITED = 2, CANCELLED = 3;
    private Store store;

    @Override
    public void register(Services services, final Store store) {
        this.store = store;
        store.load("seed/visit.json");
        for (JsonObject p : store.table("VisitPlan")) p.addProperty("PlanVisitDate", day(p.remove("Days").getAsInt()));
        for (JsonObject w : store.table("VisitWork")) {
            String day = day(w.remove("Days").getAsInt());
            w.addProperty("BeginTime", day + " " + w.remove("Begin").getAsString());
            w.addProperty("EndTime", day + " " + w.remove("End").getAsString());
            w.addProperty("InsertTime", w.get("EndTime").getAsString());
        }

        services.add("VisitService.GetVisitWorkClassify", c -> store.table("VisitWorkClassify"));
        services.add("VisitService.GetAssistantStaff", c -> {
            JsonArray staffs = new JsonArray();
            for (JsonObject s : store.table("AssistantStaff")) {
                if (s.get("Staff").getAsInt() == staffId(c)) staffs.add(s);
            }
            return staffs;
        });
        services.add("VisitService.GetVisitPlanListByStaff", c -> {
            String begin = date(c.str("BeginDate")), end = date(c.str("EndDate"));
            if (begin.compareTo(end) > 0) throw new Services.Fail(-1, "开始日期不能晚于结束日期");
            List<JsonObject> plans = new ArrayList<>();
            for (JsonObject p : store.table("VisitPlan")) {
                String d = text(p, "PlanVisitDate");
                if (p.get("RelateStaff").getAsInt() == c.integer("Staff") && d.compareTo(begin) >= 0 && d.compareTo(end) <= 0) plans.add(p);
            }
            plans.sort((a, b) -> text(a, "PlanVisitDate").compareTo(text(b, "PlanVisitDate")));
            JsonArray result = new JsonArray();
            for (JsonObject p : plans) result.add(plan(p));
            return result;
        });
        services.add("VisitService.VisitPlanAdd", c -> {
            String date = date(c.str("VisiteDate"));
            if (date.compareTo(day(0)) <= 0) throw new Services.Fail(-1, "拜访日期需要大于今天");
            JsonObject d = new JsonObject();
            d.addProperty("Client", c.integer("Client"));
            d.addProperty("LinkMan", c.integer("LinkMan"));
            d.addProperty("WorkingClassify", c.integer("WorkingClassify"));
            d.addProperty("VisitedFlag", NOT_VISITED);
            d.addProperty("AssistantStaff", c.integer("AssistantStaff"));
            d.addProperty("Remark", c.str("Remark"));
            checkDetail(c, d, date, 0);
            d.addProperty("PlanID", planOf(staffId(c), date).get("ID").getAsInt());
            store.insert("VisitPlanDetail", d);
            return "";
        });
        services.add("VisitService.VisitPlanUpdate", c -> {
            JsonObject in = new JsonParser().parse(c.str("VisitClientInfo")).getAsJsonObject();
            JsonObject d = ownDetail(c, in.get("ID").getAsInt());
            if (d.get("VisitedFlag").getAsInt() == VISITED) throw new Services.Fail(-1, "已拜访，不可修改");
            String date = date(c.str("NewVisiteDate"));
            if (date.compareTo(day(0)) < 0) throw new Services.Fail(-1, "拜访日期不能早于今天");
            JsonObject changed = d.deepCopy();
            for (String k : new String[]{"Client", "LinkMan", "WorkingClassify", "Remark"}) changed.add(k, in.get(k));
            checkDetail(c, changed, date, d.get("ID").getAsInt());
            JsonObject old = store.find("VisitPlan", "ID", d.get("PlanID").getAsInt());
            for (String k : new String[]{"Client", "LinkMan", "WorkingClassify", "Remark"}) d.add(k, changed.get(k));
            d.addProperty("PlanID", planOf(staffId(c), date).get("ID").getAsInt());
            if (details(old).isEmpty()) store.table("VisitPlan").remove(old);
            return "";
        });
        services.add("VisitService.SetUnableVisit", c -> {
            JsonObject d = ownDetail(c, c.integer("PlanDetail"));
            if (d.get("PlanID").getAsInt() != c.integer("Plan")) throw new Services.Fail(-1, "拜访计划不存在");
            if (d.get("VisitedFlag").getAsInt() == VISITED) throw new Services.Fail(-1, "已拜访，无法取消");
            if (d.get("VisitedFlag").getAsInt() == CANCELLED) throw new Services.Fail(-1, "已取消，不可重复取消");
            if (text(store.find("VisitPlan", "ID", c.integer("Plan")), "PlanVisitDate").compareTo(day(0)) < 0)
                throw new Services.Fail(-1, "今日之前的计划不能取消");
            JsonObject reason = store.find("DicDataItem", "ID", c.integer("UnVisitReason"));
            if (reason == null || !"VST_UnVisitReason".equals(text(reason, "DicTableName"))) throw new Services.Fail(-1, "请选择未拜访原因");
            d.addProperty("VisitedFlag", CANCELLED);
            d.addProperty("UnVisitReason", c.integer("UnVisitReason"));
            d.addProperty("UnVisitReasonName", c.str("UnVisitReasonInfo"));
            d.addProperty("UnVisitConfirmStaff", staffId(c));
            return "";
        });
        services.add("VisitService.GetVisitTemplateList", c -> store.table("VisitTemplate"));
        services.add("VisitService.VisitWorkAdd", c -> {
            JsonObject w = new JsonParser().parse(c.str("Work")).getAsJsonObject();
            if (text(w, "GUID").isEmpty() || !w.has("Items") || w.getAsJsonArray("Items").size() == 0)
                throw new Services.Fail(-1, "拜访记录不完整");
            JsonObject stored = store.find("VisitWork", "GUID", text(w, "GUID"));
            if (stored == null) {
                if (store.find("Hospital", "ID", w.get("Client").getAsInt()) == null) throw new Services.Fail(-1, "拜访的医院不存在");
                stored = w.deepCopy();
                stored.addProperty("ID", 0);
                stored.addProperty("RelateStaff", staffId(c));
                stored.addProperty("InsertTime", now());
                for (String k : new String[]{"IsUpload", "UpError", "EnableEdit"}) stored.remove(k);
                store.insert("VisitWork", stored);
                for (JsonObject d : store.table("VisitPlanDetail")) {
                    if (d.get("PlanID").getAsInt() == w.get("PlanID").getAsInt() && d.get("LinkMan").getAsInt() == w.get("LinkMan").getAsInt()) {
                        d.addProperty("VisitedFlag", VISITED);
                        d.addProperty("VisitedTime", text(w, "EndTime"));
                    }
                }
            }
            c.ret = stored.get("ID").getAsInt();
            return work(stored);
        });
        services.add("VisitService.UploadVisitWorkPicture", c -> {
            if (store.find("VisitWork", "ID", c.integer("VisitWorkID")) == null) throw new Services.Fail(-1, "拜访记录不存在");
            byte[] data = Base64.getMimeDecoder().decode(c.str("PicData"));
            if (data.length == 0 || c.str("PicGUID").isEmpty()) throw new Services.Fail(-1, "图片数据为空");
            JsonObject pic = c.p().deepCopy();
            pic.remove("PicData");
            pic.addProperty("Size", data.length);
            store.table("VisitWorkPicture").remove(store.find("VisitWorkPicture", "PicGUID", c.str("PicGUID")));
            store.table("VisitWorkPicture").add(pic);
            store.files.put(c.str("PicGUID"), data);
            JsonObject r = new JsonObject();
            r.addProperty("PicGUID", c.str("PicGUID"));
            return r.toString();
        });
        services.add("VisitService.GetVisitWorkListByStaff", c -> {
            String date = date(c.str("VisitDate"));
            List<JsonObject> works = new ArrayList<>();
            for (JsonObject w : store.table("VisitWork")) {
                if (w.get("RelateStaff").getAsInt() == c.integer("Staff") && text(w, "BeginTime").startsWith(date)) works.add(w);
            }
            works.sort((a, b) -> text(a, "BeginTime").compareTo(text(b, "BeginTime")));
            JsonArray result = new JsonArray();
            for (JsonObject w : works) result.add(work(w));
            return result;
        });
    }

    private static int staffId(Services.Call c) {
        return c.user().get("StaffID").getAsInt();
    }

    /** The hospital must be the rep's and approved, the doctor approved at it, the classify a visit class; one plan per doctor and day. */
    private void checkDetail(Services.Call c, JsonObject d, String date, int self) {
        JsonObject h = store.find("Hospital", "ID", d.get("Client").getAsInt());
        if (h == null || h.get("Staff").getAsInt() != staffId(c) || h.get("ApproveFlag").getAsInt() != 1) throw new Services.Fail(-1, "请选择拜访医院");
        JsonObject doc = store.find("Doctor", "ID", d.get("LinkMan").getAsInt());
        if (doc == null || doc.get("Client").getAsInt() != h.get("ID").getAsInt() || doc.get("ApproveFlag").getAsInt() != 1)
            throw new Services.Fail(-1, "请选择医生");
        JsonObject cls = store.find("VisitWorkClassify", "ID", d.get("WorkingClassify").getAsInt());
        if (cls == null || cls.get("SuperID").getAsInt() == 1) throw new Services.Fail(-1, "拜访类别不能为空");
        for (JsonObject plan : store.table("VisitPlan")) {
            if (plan.get("RelateStaff").getAsInt() != staffId(c) || !date.equals(text(plan, "PlanVisitDate"))) continue;
            for (JsonObject other : details(plan)) {
                if (other.get("ID").getAsInt() != self && other.get("LinkMan").getAsInt() == doc.get("ID").getAsInt())
                    throw new Services.Fail(-1, doc.get("Name").getAsString() + "在" + date + "已有拜访计划");
            }
        }
    }

    /** A plan detail of the caller's plans. */
    private JsonObject ownDetail(Services.Call c, int id) {
        JsonObject d = store.find("VisitPlanDetail", "ID", id);
        JsonObject p = d == null ? null : store.find("VisitPlan", "ID", d.get("PlanID").getAsInt());
        if (p == null || p.get("RelateStaff").getAsInt() != staffId(c)) throw new Services.Fail(-1, "拜访计划不存在");
        return d;
    }

    /** The rep's plan of a day, made when there is none. */
    private JsonObject planOf(int staff, String date) {
        for (JsonObject p : store.table("VisitPlan")) {
            if (p.get("RelateStaff").getAsInt() == staff && date.equals(text(p, "PlanVisitDate"))) return p;
        }
        JsonObject p = new JsonObject();
        p.addProperty("RelateStaff", staff);
        p.addProperty("PlanVisitDate", date);
        p.addProperty("Remark", "");
        return store.insert("VisitPlan", p);
    }

    private List<JsonObject> details(JsonObject plan) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : store.table("VisitPlanDetail")) if (d.get("PlanID").getAsInt() == plan.get("ID").getAsInt()) list.add(d);
        return list;
    }

    private JsonObject plan(JsonObject row) {
        JsonObject p = row.deepCopy();
        p.addProperty("RelateStaffName", text(store.find("Staff", "ID", row.get("RelateStaff").getAsInt()), "Name"));
        JsonArray items = new JsonArray();
        for (JsonObject d : details(row)) {
            JsonObject i = d.deepCopy();
            JsonObject h = store.find("Hospital", "ID", d.get("Client").getAsInt());
            i.addProperty("ClientName", text(h, "FullName"));
            i.addProperty("Address", text(h, "Address"));
            i.add("Latitude", h.get("Latitude"));
            i.add("Longitude", h.get("Longitude"));
            linkMan(i, d.get("LinkMan").getAsInt());
            i.addProperty("WorkingClassifyName", text(store.find("VisitWorkClassify", "ID", d.get("WorkingClassify").getAsInt()), "Name"));
            i.addProperty("VisitedFlagName", FLAGS[d.get("VisitedFlag").getAsInt()]);
            items.add(i);
        }
        p.add("Items", items);
        return p;
    }

    private JsonObject work(JsonObject row) {
        JsonObject w = row.deepCopy();
        w.addProperty("ClientName", text(store.find("Hospital", "ID", row.get("Client").getAsInt()), "FullName"));
        w.addProperty("RelateStaffName", text(store.find("Staff", "ID", row.get("RelateStaff").getAsInt()), "Name"));
        w.addProperty("VisitTemplateName", text(store.find("VisitTemplate", "ID", row.get("VisitTemplate").getAsInt()), "Name"));
        linkMan(w, row.get("LinkMan").getAsInt());
        return w;
    }

    /** LinkManName, Mobile and SectionName of a doctor. */
    private void linkMan(JsonObject o, int id) {
        JsonObject doc = store.find("Doctor", "ID", id);
        o.addProperty("LinkManName", text(doc, "Name"));
        o.addProperty("Mobile", text(doc, "Mobile"));
        for (JsonObject item : store.table("DicDataItem")) {
            if ("TAGKEY-MCS_CM.dbo.CM_LinkMan-Section".equals(text(item, "DicTableName")) && text(item, "Value").equals(text(doc, "Section")))
                o.addProperty("SectionName", text(item, "Name"));
        }
    }

    /** A date as yyyy-MM-dd (the app sends that form, a time may follow). */
    private static String date(String text) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        try {
            return f.format(f.parse(text.trim()));
        } catch (ParseException e) {
            throw new Services.Fail(-1, "日期格式错误:" + text);
        }
    }

    private static String day(int offset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
    }
}
