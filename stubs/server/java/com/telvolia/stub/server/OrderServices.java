/*
 * Serves the ordering codes from an in-memory store: register loads seed/order.json, turns
 * relative month and day counts into yyyyMM account months and dates, prices each seeded order and
 * writes its history, then binds the RMIF handlers. price rebuilds an order's lines and totals
 * from its publish catalogue, so only Product, BookQuantity and Remark are taken from each line
 * sent. An order's quota use is the sum over the client's other orders in states 2 to 4 for the
 * same month. save prices, checks and then saves or updates the order, and apply submits it as
 * well. An update keeps the fields only the server sets and replaces the stored object's contents
 * in place. own limits each change to the caller's client and to the states allowed.
 */
package com.telvolia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Ordering codes: the client with its warehouses, its suppliers,
 * account months, the running promotion, publish catalogues with quotas, the deductible, and
 * orders (save, apply, submit, cancel, lists). Seed: seed/order.json (DicDataItem of order classify
 * and pay mode, AccountMonth, OrderClient, WareHouse, Supplier, OrderProduct, OrderPublish,
 * OrderQuota, Promotion, Order). Account month ID = yyyyMM. A publish lists products, each item may
 * override product fields and is listed for one order classify (OrderClassify, 1 when none); publish
 * 0 is the retailer mall (the publishes marked Mall). Quotas are
 * monthly in single units; what a client has submitted in a month (State 2-4) uses them up.
 * Order State: 1 saved, 2 submitted, 3 confirmed, 4 shipped, 8 cancelled; Type 1 order, 2 exchange.
 */
public class OrderServices implements Services.Area {
    private static final String[] STATES = {"", "未提交", "已提交", "已确认", "已发货", "", "", "", "已取消"};
    /** Order fields only the server sets; an update keeps them. */
    private static final String[] SERVER_FIELDS = {"ID", "SheetCode", "Type", "TypeName", "State", "StateName", "InsertTime",
            "SubmitTime", "ConfirmTime", "ProcessHistory"};
    private Store store;

    @Override
    public void register(Services services, final Store store) {
        this.store = store;
        store.load("seed/order.json");
        for (JsonObject m : store.table("AccountMonth")) {
            m.addProperty("ID", month(num(m, "MonthsAgo")));
            m.addProperty("Value", String.valueOf(month(num(m, "MonthsAgo"))));
            m.addProperty("Name", new SimpleDateFormat("yyyy-MM").format(monthsAgo(num(m, "MonthsAgo")).getTime()));
        }
        for (JsonObject p : store.table("Promotion")) {
            p.addProperty("BeginDate", DeliveryServices.daysAgo(num(p, "BeginDaysAgo")).substring(0, 10));
            p.addProperty("EndDate", DeliveryServices.daysAgo(num(p, "EndDaysAgo")).substring(0, 10));
        }
        for (JsonObject o : store.table("Order")) {
            String time = DeliveryServices.daysAgo(num(o, "DaysAgo"));
            o.addProperty("InsertTime", time);
            if (num(o, "State") >= 2) o.addProperty("SubmitTime", time);
            if (num(o, "State") >= 3) o.addProperty("ConfirmTime", time);
            if (o.has("MonthsAgo")) o.addProperty("AccountMonth", month(num(o, "MonthsAgo")));
            o.addProperty("StateName", STATES[num(o, "State")]);
            if (o.has("MonthsAgo")) o.addProperty("AccountMonthName", text(store.find("AccountMonth", "ID", month(num(o, "MonthsAgo"))), "Name"));
            o.add("ProcessHistory", new JsonArray());
            price(o);
            track(o, "创建订单", "");
            if (num(o, "State") >= 2) track(o, "提交订单", "");
            if (num(o, "State") >= 3) track(o, "订单已确认", "");
        }

        services.add("RMIF.Client_GetClientInfoJson", c -> {
            JsonObject client = store.find("OrderClient", "ID", c.integer("ClientID"));
            if (client == null) return null; // no such store: an empty Result, the app's "未能获取到门店信息"
            JsonObject info = client.deepCopy();
            info.remove("Deductible");
            JsonArray houses = new JsonArray();
            for (JsonObject w : store.table("WareHouse")) if (num(w, "Client") == num(client, "ID")) houses.add(w);
            info.add("WareHouses", houses);
            return info;
        });
        services.add("RMIF.Client_GetSupplierListJson", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject s : store.table("Supplier")) {
                for (JsonElement id : s.getAsJsonArray("Clients")) {
                    if (id.getAsInt() != client(c)) continue;
                    JsonObject supplier = s.deepCopy();
                    supplier.remove("Clients");
                    list.add(supplier);
                }
            }
            return list;
        });
        services.add("RMIF.GetOrderAccountMonthJson", c -> store.table("AccountMonth"));
        services.add("RMIF.RetailerQueryActivityJson", c -> {
            String today = DeliveryServices.daysAgo(0).substring(0, 10);
            for (JsonObject p : store.table("Promotion")) {
                if (today.compareTo(text(p, "BeginDate")) < 0 || today.compareTo(text(p, "EndDate")) > 0) continue;
                JsonObject act = new JsonObject();
                act.addProperty("ActPageUrl", c.base + text(p, "ActPage"));
                act.addProperty("ActText", text(p, "ActText"));
                return act.toString();
            }
            throw new Services.Fail(-1, "暂无订货活动");
        });
        services.add("RMIF.GetOrderPublishJson", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : store.table("OrderPublish")) {
                if (num(p, "PayMode") != c.integer("PayMode") || num(p, "Supplier") != c.integer("SupplierID")) continue;
                JsonObject item = new JsonObject();
                item.addProperty("ID", num(p, "ID"));
                item.addProperty("Name", text(p, "Name"));
                item.addProperty("Value", text(p, "Value"));
                item.addProperty("Remark", "");
                list.add(item);
            }
            return list;
        });
        services.add("RMIF.GetOrderPublishDetailJson", c -> details(c.integer("PublishID"), c.integer("Client"), c.integer("AccountMonth"), c.integer("Classify")));
        services.add("RMIF.GetRetailerShoppingJson", c -> {
            JsonArray months = new JsonArray();
            for (JsonObject m : store.table("AccountMonth")) if (num(m, "ID") >= month(0)) months.add(m);
            JsonObject shopping = new JsonObject();
            shopping.add("AccountMonth", months);
            shopping.add("PublishDetail", details(0, client(c), month(0), 0));
            return shopping.toString();
        });
        services.add("RMIF.GetRetailerDeductibleJson", c -> {
            JsonObject order = c.p().deepCopy();
            price(order);
            JsonObject r = new JsonObject();
            r.addProperty("Balance", round(payable(num(order, "Client"), dbl(order, "Balance"))));
            return r.toString();
        });
        services.add("RMIF.SaveOrderJson", c -> String.valueOf(num(save(c, false), "ID")));
        services.add("RMIF.ApplyOrderJson", c -> String.valueOf(num(save(c, true), "ID")));
        services.add("RMIF.SubmitOrderJson", c -> {
            JsonObject o = own(c, c.integer("OrderID"), "订单已提交，不能重复提交", 1);
            checkQuota(o);
            submit(c, o);
            return "";
        });
        services.add("RMIF.CancelOrderJson", c -> {
            JsonObject o = own(c, c.integer("OrderID"), "订单当前状态不能取消", 1, 2);
            o.addProperty("State", 8);
            o.addProperty("StateName", STATES[8]);
            o.addProperty("UpdateTime", DeliveryServices.now());
            track(o, "取消订单", text(c.user(), "RealName"));
            return "";
        });
        services.add("RMIF.GetOrderListJson", c -> list(c, 1, "", "9999"));
        services.add("RMIF.Order_GetOrderListJson", c -> {
            String begin = c.str("BeginDate"), end = c.str("EndDate");
            if (!begin.matches("\\d{4}-\\d{2}-\\d{2}") || !end.matches("\\d{4}-\\d{2}-\\d{2}")) throw new Services.Fail(-1, "日期格式不正确");
            if (begin.compareTo(end) > 0) throw new Services.Fail(-1, "开始日期不能晚于结束日期");
            return list(c, 2, begin, end);
        });
        services.add("RMIF.UpdateWareHouseJson", c -> {
            JsonObject w = store.find("WareHouse", "ID", c.integer("WareHouse"));
            if (w == null || num(w, "Client") != client(c)) throw new Services.Fail(-1, "仓库不存在");
            if (c.str("Keeper").trim().isEmpty() || c.str("TeleNum").trim().isEmpty() || c.str("Address").trim().isEmpty())
                throw new Services.Fail(-1, "请填写收货人、电话和地址");
            w.addProperty("Keeper", c.str("Keeper"));
            w.addProperty("TeleNum", c.str("TeleNum"));
            w.addProperty("Address", c.str("Address"));
            return "";
        });
    }

    /** Saves the order sent (new, or an own saved one), submitting it when asked (apply). */
    private JsonObject save(Services.Call c, boolean submit) {
        JsonObject o = c.p().deepCopy();
        if (num(o, "Client") != client(c)) throw new Services.Fail(-1, "只能为本店订货");
        if (store.find("AccountMonth", "ID", num(o, "AccountMonth")) == null) throw new Services.Fail(-1, "请选择订单月份");
        JsonObject old = num(o, "ID") > 0 ? own(c, num(o, "ID"), "订单已提交，不能修改", 1) : null;
        o.remove("Amount");
        price(o);
        if (submit) checkQuota(o);
        o.addProperty("UpdateTime", DeliveryServices.now());
        if (old == null) {
            o.addProperty("ID", 0);
            o.addProperty("Type", 1);
            o.addProperty("TypeName", "订货单");
            o.addProperty("State", 1);
            o.addProperty("StateName", STATES[1]);
            o.addProperty("InsertTime", DeliveryServices.now());
            o.add("ProcessHistory", new JsonArray());
            store.insert("Order", o);
            o.addProperty("SheetCode", "DD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", num(o, "ID")));
            track(o, "创建订单", text(c.user(), "RealName"));
        } else {
            for (String f : SERVER_FIELDS) if (old.has(f)) o.add(f, old.get(f)); else o.remove(f);
            for (String f : new ArrayList<>(old.keySet())) old.remove(f);
            for (Map.Entry<String, JsonElement> f : o.entrySet()) old.add(f.getKey(), f.getValue());
            o = old;
            track(o, "修改订单", text(c.user(), "RealName"));
        }
        if (submit) submit(c, o);
        return o;
    }

    private void submit(Services.Call c, JsonObject o) {
        o.addProperty("State", 2);
        o.addProperty("StateName", STATES[2]);
        o.addProperty("SubmitTime", DeliveryServices.now());
        track(o, "提交订单", text(c.user(), "RealName"));
    }

    /** Each line within what is left of its monthly quota (other submitted orders counted). */
    private void checkQuota(JsonObject o) {
        for (JsonElement e : o.getAsJsonArray("Items")) {
            JsonObject line = e.getAsJsonObject();
            int left = quota(num(o, "Client"), num(line, "Product")) - submitted(num(o, "Client"), num(o, "AccountMonth"), num(line, "Product"), num(o, "ID"));
            if (num(line, "BookQuantity") > left)
                throw new Services.Fail(-1, text(line, "ProductName") + "超出当月订货配额，剩余" + Math.max(0, left) + text(line, "PackingName_P"));
        }
    }

    /**
     * Lines from the order's catalogue (names, units, price, points) and the totals: Balance the
     * amount, Points the points of pay mode 8, Money what is paid (1: less the deductible, 8: less the points).
     */
    private void price(JsonObject o) {
        Map<Integer, JsonObject> catalogue = catalogue(num(o, "Publish"));
        JsonArray lines = new JsonArray();
        double price = 0, points = 0;
        for (JsonElement e : o.has("Items") && o.get("Items").isJsonArray() ? o.getAsJsonArray("Items") : new JsonArray()) {
            JsonObject in = e.getAsJsonObject();
            if (num(in, "BookQuantity") <= 0) continue;
            JsonObject d = catalogue.get(num(in, "Product"));
            if (d == null) throw new Services.Fail(-1, "品项不在上架目录中：" + text(in, "ProductName"));
            JsonObject line = new JsonObject();
            line.addProperty("Product", num(d, "Product"));
            line.addProperty("ProductName", text(d, "ProductName"));
            line.addProperty("PackingName_T", text(d, "ProductTrafficeName"));
            line.addProperty("PackingName_P", text(d, "ProductPackagingName"));
            line.addProperty("ProductConvertFactor", num(d, "ProductConvertFactor"));
            line.addProperty("Price", dbl(d, "Price"));
            line.addProperty("Points", dbl(d, "Points"));
            line.addProperty("BookQuantity", num(in, "BookQuantity"));
            line.addProperty("Remark", text(in, "Remark"));
            price += num(in, "BookQuantity") * dbl(d, "Price");
            points += num(in, "BookQuantity") * dbl(d, "Points");
            lines.add(line);
        }
        if (lines.size() == 0) throw new Services.Fail(-1, "订单中没有品项");
        o.add("Items", lines);
        int payMode = num(o, "PayMode");
        o.addProperty("Balance", round(price));
        o.addProperty("Points", round(payMode == 8 ? points : 0));
        o.addProperty("Money", round(payMode == 4 ? 0 : payMode == 8 ? Math.max(0, price - points) : payable(num(o, "Client"), price)));
    }

    /** What is left to pay after the client's deductible. */
    private double payable(int client, double amount) {
        JsonObject row = store.find("OrderClient", "ID", client);
        return Math.max(0, amount - (row == null ? 0 : dbl(row, "Deductible")));
    }

    /** The products of a publish (0: of the mall publishes), each with its overrides. */
    private Map<Integer, JsonObject> catalogue(int publish) {
        Map<Integer, JsonObject> items = new LinkedHashMap<>();
        for (JsonObject p : store.table("OrderPublish")) {
            if (publish == 0 ? !p.has("Mall") : num(p, "ID") != publish) continue;
            for (JsonElement e : p.getAsJsonArray("Items")) {
                JsonObject d = store.find("OrderProduct", "Product", num(e.getAsJsonObject(), "Product")).deepCopy();
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) d.add(f.getKey(), f.getValue());
                d.addProperty("PublishID", num(p, "ID"));
                items.put(num(d, "Product"), d);
            }
        }
        return items;
    }

    /** The products of a publish for an order classify (0: all), with the client's quota in the month. */
    private JsonArray details(int publish, int client, int month, int classify) {
        JsonArray list = new JsonArray();
        for (JsonObject d : catalogue(publish).values()) {
            if (classify != 0 && Math.max(1, num(d, "OrderClassify")) != classify) continue;
            int quota = quota(client, num(d, "Product")), submitted = submitted(client, month, num(d, "Product"), 0);
            d.addProperty("QuotaQuantity", quota);
            d.addProperty("SubmitQuantity", submitted);
            d.addProperty("AvailableQuantity", Math.max(0, quota - submitted));
            list.add(d);
        }
        return list;
    }

    private int quota(int client, int product) {
        for (JsonObject q : store.table("OrderQuota")) if (num(q, "Client") == client && num(q, "Product") == product) return num(q, "QuotaQuantity");
        return 0;
    }

    /** Units of the product the client has submitted in the month, leaving one order out. */
    private int submitted(int client, int month, int product, int except) {
        int sum = 0;
        for (JsonObject o : store.table("Order")) {
            if (num(o, "Client") != client || num(o, "AccountMonth") != month || num(o, "ID") == except || num(o, "State") < 2 || num(o, "State") > 4) continue;
            for (JsonElement line : o.getAsJsonArray("Items")) if (num(line.getAsJsonObject(), "Product") == product) sum += num(line.getAsJsonObject(), "BookQuantity");
        }
        return sum;
    }

    /** The caller's orders of a type inserted within the days given, newest first. */
    private List<JsonObject> list(Services.Call c, int type, String begin, String end) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : store.table("Order")) {
            String day = text(o, "InsertTime").substring(0, 10);
            if (num(o, "Client") == client(c) && num(o, "Type") == type && day.compareTo(begin) >= 0 && day.compareTo(end) <= 0) list.add(o);
        }
        Collections.sort(list, (a, b) -> a.get("InsertTime").getAsString().equals(b.get("InsertTime").getAsString())
                ? num(b, "ID") - num(a, "ID") : text(b, "InsertTime").compareTo(text(a, "InsertTime")));
        return list;
    }

    /** The caller's order in one of the states, else the refusal. */
    private JsonObject own(Services.Call c, int id, String refusal, int... states) {
        JsonObject o = store.find("Order", "ID", id);
        if (o == null || num(o, "Client") != client(c)) throw new Services.Fail(-1, "订单不存在");
        for (int s : states) if (num(o, "State") == s) return o;
        throw new Services.Fail(-1, refusal);
    }

    private static void track(JsonObject o, String what, String staff) {
        JsonObject step = new JsonObject();
        step.addProperty("ProcessTime", o.has("UpdateTime") ? text(o, "UpdateTime") : text(o, "InsertTime"));
        step.addProperty("Description", what);
        step.addProperty("ProcessStaff", staff);
        o.getAsJsonArray("ProcessHistory").add(step);
    }

    private static Calendar monthsAgo(int months) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, -months);
        return day;
    }

    private static int month(int monthsAgo) {
        Calendar day = monthsAgo(monthsAgo);
        return day.get(Calendar.YEAR) * 100 + day.get(Calendar.MONTH) + 1;
    }

    private static int client(Services.Call c) {
        return num(c.user(), "ClientID");
    }

    private static int num(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsInt() : 0;
    }

    private static double dbl(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsDouble() : 0;
    }

    private static String text(JsonObject o, String name) {
        return LoginServices.text(o, name);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
