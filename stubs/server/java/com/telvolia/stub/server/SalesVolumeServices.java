package com.telvolia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Sales volume reports: products, submit rules, a store's monthly report with its
 * approval flow. Seed: seed/salesvolume.json (RetailProduct, SalesVolumeRule = the days of the
 * month a report may be made, SalesVolume). A report belongs to its Supplier (the store) and its
 * AccountMonth (yyyyMM); Approveflag 0 saved, 1 submitted, 2 refused, 3 to amend, 4 approved,
 * 5 returned.
 */
public class SalesVolumeServices implements Services.Area {
    private static final String[] FLAG_NAMES = {"未提交", "已提交", "未通过", "待修改", "已审核", "已退回"};
    private static final int MAX_QUANTITY = 30000;
    private Store store;

    @Override
    public void register(Services services, final Store store) {
        this.store = store;
        store.load("seed/salesvolume.json");
        for (JsonObject v : store.table("SalesVolume")) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.MONTH, -v.get("MonthsAgo").getAsInt());
            stamp(v, day);
            fill(v, v.getAsJsonArray("Products"));
        }

        services.add("RMIF.GetAllProductListJson", c -> store.table("RetailProduct"));
        services.add("RMIF.GetSalesVolume3SubmitRuleListJson", c -> {
            Calendar today = Calendar.getInstance();
            SimpleDateFormat month = new SimpleDateFormat("yyyy-MM-");
            JsonArray rules = new JsonArray();
            for (JsonObject r : store.table("SalesVolumeRule")) {
                JsonObject rule = r.deepCopy();
                rule.addProperty("BeginDate", month.format(today.getTime()) + "01");
                rule.addProperty("EndDate", month.format(today.getTime())
                        + String.format("%02d", Math.min(r.get("SubmitDay").getAsInt(), today.getActualMaximum(Calendar.DAY_OF_MONTH))));
                rules.add(rule);
            }
            return rules;
        });
        services.add("RMIF.GetLastSubmitSalesVolume3Json", c -> {
            JsonObject last = null;
            for (JsonObject v : store.table("SalesVolume")) {
                if (own(c, v) && DeliveryServices.num(v, "AccountMonth") == accountMonth(Calendar.getInstance())) last = v;
            }
            return last == null ? "" : last;
        });
        services.add("RMIF.AddSalesVolumeJson", c -> {
            JsonObject v = c.p().deepCopy();
            if (DeliveryServices.num(v, "Supplier") != DeliveryServices.client(c)) throw new Services.Fail(-1, "只能提报本店销量");
            for (JsonObject old : store.table("SalesVolume")) {
                if (own(c, old) && DeliveryServices.num(old, "AccountMonth") == accountMonth(Calendar.getInstance()))
                    throw new Services.Fail(-1, "本月销量已提报，请修改已有提报");
            }
            int id = 0;
            for (JsonObject old : store.table("SalesVolume")) id = Math.max(id, DeliveryServices.num(old, "VolumeID"));
            v.addProperty("VolumeID", id + 1);
            v.addProperty("Approveflag", 0);
            fill(v, checked(v));
            v.addProperty("Promotor", DeliveryServices.num(c.user(), "StaffID"));
            v.addProperty("PromotorName", LoginServices.text(c.user(), "RealName"));
            v.addProperty("InsertStaff", DeliveryServices.num(c.user(), "StaffID"));
            stamp(v, Calendar.getInstance());
            store.table("SalesVolume").add(v);
            return "";
        });
        services.add("RMIF.UpdateSalesVolumeJson", c -> {
            JsonObject v = find(c, DeliveryServices.num(c.p(), "VolumeID"), 0, 3, 5);
            fill(v, checked(c.p()));
            return "";
        });
        services.add("RMIF.SubmitSalesVolume", c -> {
            JsonObject v = find(c, c.integer("VolumeID"), 0, 5);
            v.addProperty("Approveflag", 1);
            v.addProperty("ApproveFlagName", FLAG_NAMES[1]);
            return v;
        });
        services.add("RMIF.DeleteSalesVolumeJson", c -> {
            store.table("SalesVolume").remove(find(c, c.integer("VolumeID"), 0, 2, 5));
            return "";
        });
        services.add("RMIF.GetSalesVolumeBySupplierJson", c -> {
            if (c.integer("SupplierID") != DeliveryServices.client(c)) throw new Services.Fail(-1, "只能查询本店销量");
            Calendar from = Calendar.getInstance();
            from.add(Calendar.MONTH, Math.min(0, c.integer("Month")));
            String since = new SimpleDateFormat("yyyy-MM-dd").format(from.getTime());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : store.table("SalesVolume")) {
                if (own(c, v) && LoginServices.text(v, "InsertTime").compareTo(since) >= 0) list.add(v);
            }
            Collections.sort(list, (a, b) -> LoginServices.text(b, "InsertTime").compareTo(LoginServices.text(a, "InsertTime")));
            return list;
        });
    }

    private static boolean own(Services.Call c, JsonObject v) {
        return DeliveryServices.num(v, "Supplier") == DeliveryServices.client(c);
    }

    /** The caller's report by VolumeID, when its approval flag allows the action. */
    private JsonObject find(Services.Call c, int id, int... flags) {
        JsonObject v = store.find("SalesVolume", "VolumeID", id);
        if (v == null || !own(c, v)) throw new Services.Fail(-1, "销量提报不存在");
        for (int flag : flags) if (DeliveryServices.num(v, "Approveflag") == flag) return v;
        throw new Services.Fail(-1, "当前状态（" + FLAG_NAMES[DeliveryServices.num(v, "Approveflag")] + "）不允许此操作");
    }

    /** The report's lines after the rules: known products, quantities 1..30000, at least one line. */
    private JsonArray checked(JsonObject v) {
        JsonArray lines = v.has("Products") ? v.getAsJsonArray("Products") : new JsonArray();
        for (Iterator<JsonElement> it = lines.iterator(); it.hasNext(); ) {
            JsonObject line = it.next().getAsJsonObject();
            if (DeliveryServices.num(line, "Quantity") <= 0) it.remove();
            else if (store.find("RetailProduct", "ID", DeliveryServices.num(line, "Product")) == null) throw new Services.Fail(-1, "产品不存在");
            else if (DeliveryServices.num(line, "Quantity") > MAX_QUANTITY) throw new Services.Fail(-1, "单个产品的提报量上限为30000");
        }
        if (lines.size() == 0) throw new Services.Fail(-1, "请录入填报数量");
        return lines;
    }

    /** Sets the report's lines, each completed from its product (names, packing, cases and pieces). */
    private void fill(JsonObject v, JsonArray lines) {
        JsonArray products = new JsonArray();
        for (JsonElement e : lines) {
            JsonObject p = store.find("RetailProduct", "ID", DeliveryServices.num(e.getAsJsonObject(), "Product"));
            int quantity = DeliveryServices.num(e.getAsJsonObject(), "Quantity"), factor = DeliveryServices.num(p, "ConvertFactor");
            JsonObject line = new JsonObject();
            line.addProperty("Product", p.get("ID").getAsInt());
            line.addProperty("ProductName", LoginServices.text(p, "ShortName"));
            line.addProperty("BrandName", LoginServices.text(p, "BrandName"));
            line.addProperty("PackingName_T", LoginServices.text(p, "TrafficPackagingName"));
            line.addProperty("PackingName_P", LoginServices.text(p, "PackagingName"));
            line.addProperty("Price", p.get("StdPrice").getAsFloat());
            line.addProperty("ConvertFactor", factor);
            line.addProperty("Quantity", quantity);
            line.addProperty("Quantity_T", quantity / factor);
            line.addProperty("Quantity_P", quantity % factor);
            products.add(line);
        }
        v.add("Products", products);
        v.addProperty("ApproveFlagName", FLAG_NAMES[DeliveryServices.num(v, "Approveflag")]);
    }

    private static void stamp(JsonObject v, Calendar day) {
        v.addProperty("InsertTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(day.getTime()));
        v.addProperty("SalesDate", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
        v.addProperty("AccountMonth", accountMonth(day));
    }

    private static int accountMonth(Calendar day) {
        return day.get(Calendar.YEAR) * 100 + day.get(Calendar.MONTH) + 1;
    }
}
