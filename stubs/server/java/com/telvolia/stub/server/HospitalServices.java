/*
 * Serves hospital, doctor, retailer, doctor-picture and recommendation calls from rows of an
 * in-memory Store loaded from a seed file. register must run first, because the helper methods
 * read the Store it saves. List calls keep the rows that match the caller's staff, the approve
 * state and the search key. They then output copies that carry dictionary names, drop the password
 * and are cut to one page. Add and update calls parse the sent JSON, validate it and copy its
 * fields, except those the server sets; new hospital and doctor rows start at approve state 2.
 */
package com.telvolia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Hospitals and doctors of a sales rep: hospital and doctor lists (by staff,
 * approve state, key, page), add/update with review state, retailer by store code, doctor
 * pictures (served under Download/GUID), doctor password reset, member recommendations.
 * Seed: seed/hospital.json (Hospital, Doctor, Retailer, Recommend, the DicDataItem rows these
 * screens pick from). Names (HPLevelName, ClientName, ...) are made from the dictionaries on output.
 */
public class HospitalServices implements Services.Area {
    /** A doctor's password after a reset: the accounts' initial password. */
    static final String INITIAL_PASSWORD = "123456";
    private static final String CM = "TAGKEY-MCS_CM.dbo.CM_";
    private Store store;

    @Override
    public void register(Services services, final Store store) {
        this.store = store;
        store.load("seed/hospital.json");
        for (JsonObject r : store.table("Recommend")) {
            if (r.has("DaysAgo")) r.addProperty("RecommendTime", time(new Date(System.currentTimeMillis() - r.remove("DaysAgo").getAsLong() * 86400000L)));
        }

        services.add("HospitalService.GetHospitalList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : store.table("Hospital")) {
                if (c.integer("Staff") == h.get("Staff").getAsInt() && state(c, h) && key(c, h, "FullName", "Code", "Address")) rows.add(hospital(h));
            }
            return page(c, rows);
        });
        services.add("HospitalService.GetDoctorList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : store.table("Doctor")) {
                JsonObject h = store.find("Hospital", "ID", d.get("Client").getAsInt());
                if (h != null && c.integer("Staff") == h.get("Staff").getAsInt() && state(c, d) && key(c, doctor(d), "Name", "Mobile", "ClientName"))
                    rows.add(doctor(d));
            }
            return page(c, rows);
        });
        services.add("HospitalService.FindRetailerListByCode", c -> {
            JsonArray found = new JsonArray();
            for (JsonObject r : store.table("Retailer")) if (LoginServices.text(r, "ClientCode").equalsIgnoreCase(c.str("Code").trim())) found.add(r);
            if (found.size() == 0) throw new Services.Fail(-1, "未找到门店编号为" + c.str("Code").trim() + "的门店");
            return found;
        });
        services.add("HospitalService.HospitalAdd", c -> {
            JsonObject h = new JsonParser().parse(c.str("HospitalInfo")).getAsJsonObject();
            checkHospital(h);
            JsonObject row = new JsonObject();
            copy(h, row, "ID", "Code", "Staff", "ApproveFlag", "Doctors", "WareHouses");
            row.addProperty("Staff", c.user().get("StaffID").getAsInt());
            row.addProperty("ApproveFlag", 2);
            store.insert("Hospital", row);
            row.addProperty("Code", "HP" + row.get("ID").getAsInt());
            return hospital(row);
        });
        services.add("HospitalService.HospitalUpdate", c -> {
            JsonObject h = new JsonParser().parse(c.str("HospitalInfo")).getAsJsonObject();
            JsonObject row = store.find("Hospital", "ID", h.get("ID").getAsInt());
            if (row == null) throw new Services.Fail(-1, "机构不存在");
            checkHospital(h);
            copy(h, row, "ID", "Code", "Staff", "ApproveFlag", "Doctors", "WareHouses");
            // a returned hospital goes back to review when it is saved again
            if (row.get("ApproveFlag").getAsInt() == 9) row.addProperty("ApproveFlag", 2);
            return "";
        });
        services.add("HospitalService.DoctorAdd", c -> {
            JsonObject d = new JsonParser().parse(c.str("DoctorInfo")).getAsJsonObject();
            checkDoctor(d, 0);
            JsonObject row = new JsonObject();
            copy(d, row, "ID", "ApproveFlag", "Atts");
            row.addProperty("ApproveFlag", 2);
            row.add("Atts", new JsonArray());
            c.ret = store.insert("Doctor", row).get("ID").getAsInt();
            return "";
        });
        services.add("HospitalService.DoctorUpdate", c -> {
            JsonObject d = new JsonParser().parse(c.str("DoctorInfo")).getAsJsonObject();
            JsonObject row = store.find("Doctor", "ID", d.get("ID").getAsInt());
            if (row == null) throw new Services.Fail(-1, "医生不存在");
            checkDoctor(d, row.get("ID").getAsInt());
            copy(d, row, "ID", "ApproveFlag", "Atts");
            c.ret = row.get("ID").getAsInt();
            return "";
        });
        services.add("HospitalService.UploadDoctorPicture", c -> {
            JsonObject d = store.find("Doctor", "ID", c.integer("LinkManID"));
            if (d == null) throw new Services.Fail(-1, "医生不存在");
            byte[] data = Base64.getMimeDecoder().decode(c.str("PicData"));
            if (data.length == 0) throw new Services.Fail(-1, "图片为空");
            String name = c.str("PicName");
            JsonObject att = new JsonObject();
            att.addProperty("AttName", name);
            att.addProperty("ExtName", name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            att.addProperty("GUID", c.str("PicGUID"));
            att.addProperty("Description", c.str("Description"));
            att.addProperty("UploadTime", time(new Date()));
            att.addProperty("FileSize", data.length);
            att.addProperty("IsFirstPicture", d.getAsJsonArray("Atts").size() == 0);
            d.getAsJsonArray("Atts").add(att);
            store.files.put(c.str("PicGUID"), data);
            JsonObject r = new JsonObject();
            r.addProperty("PicGUID", c.str("PicGUID"));
            return r;
        });
        services.add("HospitalService.DeleteDoctorPicture", c -> {
            for (JsonObject d : store.table("Doctor")) {
                JsonArray atts = d.getAsJsonArray("Atts");
                for (int i = 0; i < atts.size(); i++) {
                    if (LoginServices.text(atts.get(i).getAsJsonObject(), "GUID").equals(c.str("PicGUID"))) {
                        atts.remove(i);
                        store.files.remove(c.str("PicGUID"));
                        return "";
                    }
                }
            }
            throw new Services.Fail(-1, "图片不存在");
        });
        services.add("RMIF.ResetDoctorPasswordJson", c -> {
            JsonObject d = store.find("Doctor", "ID", c.integer("ID"));
            if (d == null) throw new Services.Fail(-1, "医生不存在");
            d.addProperty("Password", INITIAL_PASSWORD);
            return "";
        });
        services.add("RMIF.CM_RecommendInfoAddListJson", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : store.table("Recommend")) {
                String day = LoginServices.text(r, "RecommendTime").substring(0, 10);
                if (r.get("CMLinkManID").getAsInt() == c.integer("CMLinkManID")
                        && day.compareTo(c.str("BeginDate")) >= 0 && day.compareTo(c.str("EndDate")) <= 0) list.add(r);
            }
            return list;
        });
        services.add("RMIF.CM_RecommendInfoAddJson", c -> {
            if (store.find("Doctor", "ID", c.integer("CMLinkManID")) == null) throw new Services.Fail(-1, "医生不存在");
            if (c.str("RecommendName").trim().isEmpty()) throw new Services.Fail(-1, "好友姓名不能为空");
            if (store.find("Recommend", "NewClientTelenum", c.str("RecommendMobile")) != null) throw new Services.Fail(-1, "该手机号已被推荐");
            JsonObject r = new JsonObject();
            r.addProperty("CMLinkManID", c.integer("CMLinkManID"));
            r.addProperty("NewClientName", c.str("RecommendName").trim());
            r.addProperty("NewClientTelenum", c.str("RecommendMobile"));
            r.addProperty("RecommendEmail", c.str("RecommendEmail"));
            r.addProperty("RecommendTime", time(new Date()));
            r.addProperty("RecommendState", 1);
            r.addProperty("RecommendStateName", "待注册");
            r.addProperty("RewardScores", 0);
            r.addProperty("Source", c.integer("Source"));
            c.ret = store.insert("Recommend", r).get("ID").getAsInt();
            return "";
        });
    }

    private void checkHospital(JsonObject h) {
        String name = LoginServices.text(h, "FullName").trim();
        if (name.isEmpty()) throw new Services.Fail(-1, "机构名称不能为空");
        for (JsonObject other : store.table("Hospital")) {
            if (LoginServices.text(other, "FullName").equals(name) && other.get("ID").getAsInt() != h.get("ID").getAsInt())
                throw new Services.Fail(-1, "机构名称已存在");
        }
    }

    private void checkDoctor(JsonObject d, int id) {
        if (store.find("Hospital", "ID", d.get("Client").getAsInt()) == null) throw new Services.Fail(-1, "所在机构不存在");
        if (LoginServices.text(d, "Name").trim().isEmpty()) throw new Services.Fail(-1, "DC姓名不能为空");
        JsonObject same = store.find("Doctor", "Mobile", LoginServices.text(d, "Mobile"));
        if (same != null && same.get("ID").getAsInt() != id) throw new Services.Fail(-1, "该手机号已登记为其他医生");
    }

    /** Copies the fields the app sent, leaving out the given ones and the names made on output. */
    private static void copy(JsonObject from, JsonObject to, String... keep) {
        outer:
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            for (String k : keep) if (k.equals(e.getKey())) continue outer;
            if (!e.getKey().endsWith("Name") || e.getKey().equals("FullName") || e.getKey().equals("ShortName") || e.getKey().equals("Name"))
                to.add(e.getKey(), e.getValue());
        }
    }

    /** A hospital as the app reads it: the dictionary names and its doctors. */
    private JsonObject hospital(JsonObject row) {
        JsonObject h = row.deepCopy();
        h.addProperty("HPLevelName", names(CM + "Client-HPLevel", LoginServices.text(row, "HPLevel")));
        h.addProperty("HPClassifyName", names(CM + "Client-HPClassify", LoginServices.text(row, "HPClassify")));
        h.addProperty("CooperateOfficeName", names(CM + "Client-CooperateOffice", LoginServices.text(row, "CooperateOffice")));
        h.addProperty("CooperateItemName", names(CM + "Client-CooperateItem", LoginServices.text(row, "CooperateItem")));
        JsonObject flag = dic("CM_ActiveFlag", "ID", LoginServices.text(row, "ActiveFlag"));
        h.addProperty("ActiveFlagName", LoginServices.text(flag, "Name"));
        JsonObject retailer = store.find("Retailer", "ID", LoginServices.text(row, "CooperateRetailer"));
        h.addProperty("CooperateRetailerName", LoginServices.text(retailer, "FullName"));
        JsonArray doctors = new JsonArray();
        for (JsonObject d : store.table("Doctor")) if (d.get("Client").getAsInt() == row.get("ID").getAsInt()) doctors.add(doctor(d));
        h.add("Doctors", doctors);
        return h;
    }

    /** A doctor as the app reads it: hospital and dictionary names, without the password. */
    private JsonObject doctor(JsonObject row) {
        JsonObject d = row.deepCopy();
        d.remove("Password");
        d.addProperty("ClientName", LoginServices.text(store.find("Hospital", "ID", row.get("Client").getAsInt()), "FullName"));
        d.addProperty("DCClassName", names(CM + "LinkMan-DCClass", LoginServices.text(row, "DCClass")));
        d.addProperty("SectionName", names(CM + "LinkMan-Section", LoginServices.text(row, "Section")));
        d.addProperty("JobName", names(CM + "LinkMan-Job", LoginServices.text(row, "Job")));
        d.addProperty("CooperateStateName", names("CM_ActiveFlag", LoginServices.text(row, "CooperateState")));
        return d;
    }

    /** Names of the "|"-separated values of a dictionary, in the same form ("a|b|" gives "A|B|"). */
    private String names(String table, String values) {
        StringBuilder names = new StringBuilder();
        String[] parts = values.split("\\|");
        for (int i = 0; i < parts.length; i++) {
            JsonObject item = dic(table, "Value", parts[i]);
            if (item != null) names.append(LoginServices.text(item, "Name")).append(i < parts.length - 1 || values.endsWith("|") ? "|" : "");
        }
        return names.toString();
    }

    private JsonObject dic(String table, String field, String value) {
        for (JsonObject item : store.table("DicDataItem")) {
            if (table.equals(LoginServices.text(item, "DicTableName")) && LoginServices.text(item, field).equals(value)) return item;
        }
        return null;
    }

    /** ApproveState 0 means every state. */
    private static boolean state(Services.Call c, JsonObject row) {
        return c.integer("ApproveState") == 0 || c.integer("ApproveState") == row.get("ApproveFlag").getAsInt();
    }

    private static boolean key(Services.Call c, JsonObject row, String... fields) {
        String key = c.str("FindKey").trim();
        for (String f : fields) if (LoginServices.text(row, f).contains(key)) return true;
        return false;
    }

    /**
     * PageSize 0 gives all rows. The app sends as PageIndex 0 for the first page and then the count
     * of rows it holds minus one (19 after 20 rows): the page is the one that follows those rows.
     */
    private static JsonArray page(Services.Call c, List<JsonObject> rows) {
        int size = c.integer("PageSize");
        return Store.page(rows, size, size <= 0 ? 0 : (c.integer("PageIndex") + size - 1) / size);
    }

    private static String time(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}
