package com.telvolia.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Deliveries, sign-in, inventory, allocation, trace and sell-out.
 * Seed: seed/delivery.json (DeliveryClient, LogisticsCode, Delivery, SellOut); products come from
 * RetailProduct (seed/salesvolume.json). A logistics code is one case; its Owner is the client
 * holding it (0: sold), Delivery the sheet it travels on. Delivery State: 1 new, 2 loaded,
 * 3 departed, 4 signed in, 5 refused, 9 cancelled. Per-code results are "code status" for the
 * codes that fail; the others succeed.
 */
public class DeliveryServices implements Services.Area {
    private static final String[] STATE_NAMES = {"", "待装车", "已装车", "已发车", "已签收", "已拒收", "", "", "", "已取消"};
    private static final String[] POINT_STATES = {"待审核", "已发放", "无效"};
    private Store store;

    @Override
    public void register(Services services, final Store store) {
        this.store = store;
        store.load("seed/delivery.json");
        for (JsonObject d : store.table("Delivery")) {
            String date = daysAgo(d.get("DaysAgo").getAsInt());
            d.addProperty("InsertTime", date);
            if (d.get("State").getAsInt() >= 3) d.addProperty("DepartTime", date);
            if (d.get("State").getAsInt() == 4) d.addProperty("ActArriveTime", date);
            if (!d.has("Signed")) d.add("Signed", new JsonArray());
        }
        for (JsonObject s : store.table("SellOut")) s.addProperty("SellDate", daysAgo(s.get("DaysAgo").getAsInt()));

        services.add("RMIF.Delivery_GetLoadingJson", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject d : store.table("Delivery")) {
                if (num(d, "Classify") == c.integer("Classify") && num(d, "Supplier") == client(c) && num(d, "State") == 1) list.add(out(d));
            }
            return list;
        });
        services.add("RMIF.Delivery_LoadingNoOrderJson", c -> {
            if (c.integer("Supplier") != client(c)) throw new Services.Fail(-1, "发货方不是本店");
            if (c.integer("Client") <= 0) throw new Services.Fail(-1, "请选择供货商");
            JsonObject d = new JsonObject();
            d.addProperty("DMSID", "");
            d.addProperty("Supplier", client(c));
            d.addProperty("Client", c.integer("Client"));
            d.addProperty("Classify", c.integer("Classify"));
            d.addProperty("PrepareMode", 2);
            d.addProperty("State", 1);
            d.addProperty("InsertTime", now());
            d.add("Codes", new JsonArray());
            d.add("Signed", new JsonArray());
            store.insert("Delivery", d);
            d.addProperty("SheetCode", (c.integer("Classify") == 2 ? "TH" : "HH") + String.format("%04d", num(d, "ID")));
            c.ret = num(d, "ID");
            return "";
        });
        services.add("RMIF.Delivery_BatLoadingByCodeJson", c -> {
            JsonObject d = own(c, "Supplier", 1);
            List<String> failed = new ArrayList<>();
            int loaded = 0;
            for (String code : codes(c)) {
                JsonObject row = store.find("LogisticsCode", "Code", code);
                String status = row == null ? "物流码不存在" : num(row, "Delivery") != 0 ? "已装车"
                        : num(row, "Owner") != client(c) ? "非本店库存" : lineCheck(d, num(row, "Product"));
                if (status == null) {
                    row.addProperty("Delivery", num(d, "ID"));
                    d.getAsJsonArray("Codes").add(code);
                    loaded++;
                } else failed.add(code + " " + status);
            }
            c.ret = loaded;
            return failed;
        });
        services.add("RMIF.Delivery_LoadingJson", c -> {
            JsonObject d = own(c, "Supplier", 1);
            if (d.getAsJsonArray("Codes").size() == 0) throw new Services.Fail(-1, "请先扫码装车");
            d.addProperty("State", 2);
            d.addProperty("LoadingTime", now());
            return "";
        });
        services.add("RMIF.Delivery_DepartJson", c -> {
            JsonObject d = own(c, "Supplier", 1, 2);
            if (d.getAsJsonArray("Codes").size() == 0) throw new Services.Fail(-1, "请先扫码装车");
            d.addProperty("State", 3);
            d.addProperty("DepartTime", now());
            return "";
        });
        services.add("RMIF.Delivery_CancelJson", c -> {
            JsonObject d = own(c, "Supplier", 1, 2);
            for (JsonElement code : d.getAsJsonArray("Codes")) store.find("LogisticsCode", "Code", code.getAsString()).addProperty("Delivery", 0);
            d.addProperty("State", 9);
            return "";
        });

        services.add("RMIF.Delivery_GetRetailerNeedSignInJson", c -> inbound(c, 3));
        services.add("RMIF.Delivery_GetConfirmSignInJson", c -> inbound(c, 4));
        services.add("RMIF.UploadCompleteJson", c -> {
            JsonObject d = byDmsId(c);
            for (JsonElement code : d.getAsJsonArray("Codes")) sign(d, store.find("LogisticsCode", "Code", code.getAsString()));
            d.addProperty("State", 4);
            d.addProperty("ActArriveTime", now());
            return "";
        });
        services.add("RMIF.UploadCancelJson", c -> {
            JsonObject d = byDmsId(c);
            for (JsonElement code : d.getAsJsonArray("Codes")) store.find("LogisticsCode", "Code", code.getAsString()).addProperty("Delivery", 0);
            d.addProperty("State", 5);
            return "";
        });
        services.add("RMIF.Delivery_BatSignInByCodeJson", c -> {
            JsonObject d = own(c, "Client", 3);
            List<String> failed = new ArrayList<>();
            int signed = 0;
            for (String code : codes(c)) {
                JsonObject row = store.find("LogisticsCode", "Code", code);
                String status = row == null ? "物流码不存在" : !d.getAsJsonArray("Codes").contains(row.get("Code")) ? "不在本单中"
                        : d.getAsJsonArray("Signed").contains(row.get("Code")) ? "已签收" : null;
                if (status == null) {
                    sign(d, row);
                    signed++;
                } else failed.add(code + " " + status);
            }
            if (d.getAsJsonArray("Signed").size() == d.getAsJsonArray("Codes").size()) {
                d.addProperty("State", 4);
                d.addProperty("ActArriveTime", now());
            }
            c.ret = signed;
            return failed;
        });
        services.add("RMIF.SignInNoDeliverySheetJson", c -> {
            if (c.integer("Supplier") <= 0) throw new Services.Fail(-1, "请选择供货商");
            return signInFrom(c, c.integer("Supplier"), 1, "非该供货商库存");
        });
        services.add("RMIF.Inventory_GetCurrentClientInventoryJson", c -> {
            Map<String, JsonObject> lots = new LinkedHashMap<>();
            for (JsonObject row : store.table("LogisticsCode")) {
                if (num(row, "Owner") != client(c) || num(row, "Delivery") != 0) continue;
                String key = num(row, "Product") + "/" + LoginServices.text(row, "LotNumber");
                JsonObject lot = lots.get(key);
                if (lot == null) {
                    JsonObject p = product(num(row, "Product"));
                    lots.put(key, lot = new JsonObject());
                    lot.addProperty("Product", num(row, "Product"));
                    lot.addProperty("ProductName", LoginServices.text(p, "ShortName"));
                    lot.addProperty("LotNumber", LoginServices.text(row, "LotNumber"));
                    lot.addProperty("PackingName_T", LoginServices.text(p, "TrafficPackagingName"));
                    lot.addProperty("PackingName_P", LoginServices.text(p, "PackagingName"));
                    lot.addProperty("Price", p.get("StdPrice").getAsFloat());
                    lot.addProperty("Quantity_T", 0);
                    lot.addProperty("Quantity_P", 0);
                    lot.addProperty("Quantity", 0);
                }
                lot.addProperty("Quantity_T", num(lot, "Quantity_T") + 1);
                lot.addProperty("Quantity", num(lot, "Quantity") + num(product(num(row, "Product")), "ConvertFactor"));
            }
            return new ArrayList<>(lots.values());
        });
        services.add("RMIF.Client_AllocationJson", c -> {
            JsonObject store3 = null;
            for (JsonObject s : store.table("DeliveryClient")) {
                if (num(s, "ClientType") == 3 && LoginServices.text(s, "ClientCode").equalsIgnoreCase(c.str("Code").trim())) store3 = s;
            }
            if (store3 == null) throw new Services.Fail(-1, "门店编码不存在");
            if (num(store3, "ID") == client(c)) throw new Services.Fail(-2, "不能从本店调入");
            return store3;
        });
        services.add("RMIF.SignInNoAllocationDeliverySheetJson", c -> {
            if (c.integer("Supplier") != client(c)) throw new Services.Fail(-1, "调入门店不是本店");
            if (store.find("DeliveryClient", "ID", c.integer("Client")) == null) throw new Services.Fail(-1, "请先确认调拨门店");
            return signInFrom(c, c.integer("Client"), 3, "非调出门店库存");
        });
        services.add("RMIF.TraceQueryByPieceCodeJson", c -> {
            JsonObject row = store.find("LogisticsCode", "Code", c.str("PieceCode").trim());
            if (row == null) throw new Services.Fail(-1, "未查询到该产品码信息");
            JsonArray lines = new JsonArray();
            JsonObject head = new JsonObject();
            head.addProperty("Code", "物流码：" + LoginServices.text(row, "Code"));
            head.addProperty("Product", "产品：" + LoginServices.text(product(num(row, "Product")), "FullName"));
            head.addProperty("LotNumber", "批号：" + LoginServices.text(row, "LotNumber"));
            head.addProperty("Holder", "当前所在：" + (num(row, "Owner") == 0 ? "已售出" : clientName(num(row, "Owner"))
                    + (num(row, "Delivery") != 0 ? "（在途）" : "")));
            lines.add(head);
            List<JsonObject> steps = new ArrayList<>();
            for (JsonObject d : store.table("Delivery")) {
                if (num(d, "State") == 9 || !d.getAsJsonArray("Codes").contains(row.get("Code"))) continue;
                JsonObject step = new JsonObject();
                step.addProperty("Time", LoginServices.text(d, "InsertTime").substring(0, 10));
                step.addProperty("Flow", clientName(num(d, "Supplier")) + " → " + clientName(num(d, "Client")));
                step.addProperty("Sheet", "单号：" + LoginServices.text(d, "SheetCode") + " " + STATE_NAMES[num(d, "State")]);
                steps.add(step);
            }
            for (JsonObject s : store.table("SellOut")) {
                for (JsonElement item : s.getAsJsonArray("Items")) {
                    if (!LoginServices.text(item.getAsJsonObject(), "SerialNo").equals(LoginServices.text(row, "Code"))) continue;
                    JsonObject step = new JsonObject();
                    step.addProperty("Time", LoginServices.text(s, "SellDate").substring(0, 10));
                    step.addProperty("Flow", clientName(num(s, "Retailer")) + " 售出给会员" + LoginServices.text(s, "MemberName"));
                    steps.add(step);
                }
            }
            Collections.sort(steps, (a, b) -> LoginServices.text(a, "Time").compareTo(LoginServices.text(b, "Time")));
            for (JsonObject step : steps) lines.add(step);
            return new Gson().toJson(lines);
        });
        services.add("RMIF.GetRetailerSellOutListJson", c -> {
            String begin = c.str("BeginDate"), end = c.str("EndDate");
            if (!begin.matches("\\d{4}-\\d{2}-\\d{2}") || !end.matches("\\d{4}-\\d{2}-\\d{2}")) throw new Services.Fail(-1, "日期格式不正确");
            if (begin.compareTo(end) > 0) throw new Services.Fail(-1, "开始日期不能晚于结束日期");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : store.table("SellOut")) {
                String day = LoginServices.text(s, "SellDate").substring(0, 10);
                if (num(s, "Retailer") == c.integer("ClientID") && day.compareTo(begin) >= 0 && day.compareTo(end) <= 0) list.add(sellOut(s));
            }
            Collections.sort(list, (a, b) -> LoginServices.text(b, "SellDate").compareTo(LoginServices.text(a, "SellDate")));
            return list;
        });
    }

    /** A sell-out as the app reads it: each item's product, price and points from its code. */
    private JsonObject sellOut(JsonObject s) {
        JsonObject o = s.deepCopy();
        o.addProperty("RetailerName", clientName(num(s, "Retailer")));
        JsonArray items = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("Items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            JsonObject code = store.find("LogisticsCode", "Code", LoginServices.text(item, "SerialNo"));
            JsonObject p = code == null ? null : product(num(code, "Product"));
            if (p == null) item.addProperty("PointState", 2);
            else {
                item.addProperty("Product", num(p, "ID"));
                item.addProperty("ProductName", LoginServices.text(p, "ShortName"));
                item.addProperty("ProductCode", LoginServices.text(p, "Code"));
                item.addProperty("Price", p.get("StdPrice").getAsFloat());
                item.addProperty("Points", p.get("IntegralPoints").getAsFloat() * num(item, "Quantity"));
            }
            item.addProperty("PointStateName", POINT_STATES[num(item, "PointState")]);
            items.add(item);
        }
        o.add("Items", items);
        return o;
    }

    /** Signs the codes in from one holder without a delivery sheet; the signed ones make a signed sheet. */
    private List<String> signInFrom(Services.Call c, int from, int classify, String notHeld) {
        List<String> failed = new ArrayList<>();
        JsonArray signed = new JsonArray();
        for (String code : codes(c)) {
            JsonObject row = store.find("LogisticsCode", "Code", code);
            String status = row == null ? "物流码不存在" : num(row, "Owner") == client(c) ? "已在本店库存"
                    : num(row, "Delivery") != 0 ? "在途请按单签收" : num(row, "Owner") != from ? notHeld : null;
            if (status == null) {
                row.addProperty("Owner", client(c));
                signed.add(code);
            } else failed.add(code + " " + status);
        }
        if (signed.size() > 0) {
            JsonObject d = new JsonObject();
            d.addProperty("DMSID", "");
            d.addProperty("Supplier", from);
            d.addProperty("Client", client(c));
            d.addProperty("Classify", classify);
            d.addProperty("State", 4);
            d.addProperty("InsertTime", now());
            d.addProperty("DepartTime", now());
            d.addProperty("ActArriveTime", now());
            d.add("Codes", signed);
            d.add("Signed", signed.deepCopy());
            store.insert("Delivery", d);
            d.addProperty("SheetCode", (classify == 3 ? "DB" : "RK") + String.format("%04d", num(d, "ID")));
        }
        c.ret = signed.size();
        return failed;
    }

    /** null when the delivery takes one more case of the product, else the failing status. */
    private String lineCheck(JsonObject d, int product) {
        if (!d.has("Lines")) return null;
        for (JsonElement e : d.getAsJsonArray("Lines")) {
            if (num(e.getAsJsonObject(), "Product") != product) continue;
            int loaded = 0;
            for (JsonElement code : d.getAsJsonArray("Codes")) if (num(store.find("LogisticsCode", "Code", code.getAsString()), "Product") == product) loaded++;
            return loaded < num(e.getAsJsonObject(), "Quantity") ? null : "超出单据数量";
        }
        return "不在单据产品中";
    }

    private void sign(JsonObject d, JsonObject code) {
        code.addProperty("Owner", num(d, "Client"));
        code.addProperty("Delivery", 0);
        if (!d.getAsJsonArray("Signed").contains(code.get("Code"))) d.getAsJsonArray("Signed").add(code.get("Code"));
    }

    /** The caller's delivery by DeliveryID: the caller is its Supplier or Client, and it is in one of the states. */
    private JsonObject own(Services.Call c, String side, int... states) {
        JsonObject d = store.find("Delivery", "ID", c.integer("DeliveryID"));
        if (d != null && num(d, side) == client(c)) for (int s : states) if (num(d, "State") == s) return d;
        throw new Services.Fail(-1, "单据不存在或已处理");
    }

    private JsonObject byDmsId(Services.Call c) {
        JsonObject d = store.find("Delivery", "DMSID", c.str("DMSDeliveryID"));
        if (d == null || c.str("DMSDeliveryID").isEmpty() || num(d, "Client") != client(c) || num(d, "State") != 3)
            throw new Services.Fail(-1, "单据不存在或已处理");
        return d;
    }

    private JsonArray inbound(Services.Call c, int state) {
        JsonArray list = new JsonArray();
        for (JsonObject d : store.table("Delivery")) if (num(d, "Client") == client(c) && num(d, "State") == state) list.add(out(d));
        return list;
    }

    /** A delivery as the app reads it: names, and its items (the order lines, else its codes by product). */
    private JsonObject out(JsonObject d) {
        JsonObject o = d.deepCopy();
        o.remove("Codes");
        o.remove("Signed");
        o.remove("Lines");
        o.addProperty("SupplierName", clientName(num(d, "Supplier")));
        o.addProperty("ClientName", clientName(num(d, "Client")));
        Map<Integer, int[]> lines = new LinkedHashMap<>();
        if (d.has("Lines")) for (JsonElement e : d.getAsJsonArray("Lines")) lines.put(num(e.getAsJsonObject(), "Product"), new int[]{num(e.getAsJsonObject(), "Quantity"), 0});
        for (JsonElement e : d.getAsJsonArray("Codes")) {
            int product = num(store.find("LogisticsCode", "Code", e.getAsString()), "Product");
            if (!lines.containsKey(product)) lines.put(product, new int[2]);
            if (!d.has("Lines")) lines.get(product)[0]++;
            if (d.getAsJsonArray("Signed").contains(e)) lines.get(product)[1]++;
        }
        JsonArray items = new JsonArray();
        for (Map.Entry<Integer, int[]> line : lines.entrySet()) {
            JsonObject p = product(line.getKey());
            JsonObject item = new JsonObject();
            item.addProperty("Product", line.getKey());
            item.addProperty("ProductName", LoginServices.text(p, "ShortName"));
            item.addProperty("PackingName_T", LoginServices.text(p, "TrafficPackagingName"));
            item.addProperty("PackingName_P", LoginServices.text(p, "PackagingName"));
            item.addProperty("Price", p.get("StdPrice").getAsFloat());
            item.addProperty("DeliveryQuantity_T", line.getValue()[0]);
            item.addProperty("DeliveryQuantity", line.getValue()[0] * num(p, "ConvertFactor"));
            item.addProperty("SignInQuantity_T", line.getValue()[1]);
            item.addProperty("SignInQuantity", line.getValue()[1] * num(p, "ConvertFactor"));
            items.add(item);
        }
        o.add("Items", items);
        return o;
    }

    private JsonObject product(int id) {
        return store.find("RetailProduct", "ID", id);
    }

    private String clientName(int id) {
        JsonObject client = store.find("DeliveryClient", "ID", id);
        return client == null ? "" : LoginServices.text(client, "FullName");
    }

    /** The Codes param: a JSON array, sent by the app as a string holding the array. */
    private static List<String> codes(Services.Call c) {
        JsonElement e = c.p().get("Codes");
        JsonArray array = e == null ? new JsonArray() : e.isJsonArray() ? e.getAsJsonArray() : new JsonParser().parse(e.getAsString()).getAsJsonArray();
        List<String> codes = new ArrayList<>();
        for (JsonElement code : array) if (!code.getAsString().trim().isEmpty()) codes.add(code.getAsString().trim());
        if (codes.isEmpty()) throw new Services.Fail(-1, "请先输入产品码");
        return codes;
    }

    static int client(Services.Call c) {
        return num(c.user(), "ClientID");
    }

    static int num(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsInt() : 0;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -days);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(day.getTime());
    }
}
