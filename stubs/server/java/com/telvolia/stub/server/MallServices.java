/*
 * Serves the member points mall from an in-memory store: register loads seed/mall.json, turns each
 * DaysAgo count into a date, stores a plain 32×32 PNG for each gift (in its colour) and each
 * catalogue (grey), and then binds the RMIF handlers, so the store field must be set before any
 * handler runs. An exchange order checks gift stock, points and the delivery address, lowers stock
 * and points, and records a points change. A cancel returns the same stock and points. fill
 * recomputes an order's item lines, totals and names from its Items and State after each change,
 * so those fields are never taken from the caller. An order with a cash part starts in state 27
 * rather than 1.
 */
package com.telvolia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Member points mall: gifts and their catalogues, a member's exchange orders (apply,
 * change address, cancel) with their process history, the member's points changes, and the
 * return-visit appointments. Seed: seed/mall.json (Member with CurrentPoints, GiftCatalog, Gift with
 * Inventory and an image colour, ExchangeOrder, PointsChange, ServiceClassify; DaysAgo fields become
 * dates at start). Gift images are small PNG files under Download/ named by ImageGUID.
 * Order states: 1 new, 10 approved, 12 being packed, 20 shipped, 27 awaiting the cash part, 30 signed, 99 cancelled.
 */
public class MallServices implements Services.Area {
    private static final Map<Integer, String> STATES = new LinkedHashMap<>();
    private static final int[] CANCELLABLE = {1, 10, 12, 27};
    private static final int[] ADDRESS_CHANGEABLE = {1, 10};
    private static final String NO_DATE = "1900-01-01 00:00:00";

    static {
        STATES.put(1, "待审核");
        STATES.put(10, "已审核");
        STATES.put(12, "备货中");
        STATES.put(20, "已发货");
        STATES.put(27, "待支付");
        STATES.put(30, "已签收");
        STATES.put(99, "已取消");
    }

    private Store store;

    @Override
    public void register(Services services, final Store store) {
        this.store = store;
        store.load("seed/mall.json");
        for (JsonObject gift : store.table("Gift")) store.files.put(text(gift, "ImageGUID"), png(text(gift, "Color")));
        for (JsonObject catalog : store.table("GiftCatalog")) store.files.put(text(catalog, "ImageGUID"), png("#CCCCCC"));
        for (JsonObject order : store.table("ExchangeOrder")) {
            order.addProperty("AcceptDate", daysAgo(order.get("DaysAgo").getAsInt()));
            for (JsonElement h : order.getAsJsonArray("ProcessHistory")) {
                JsonObject history = h.getAsJsonObject();
                history.addProperty("ProcessTime", daysAgo(history.get("DaysAgo").getAsInt()));
                history.addProperty("ProcessStaff", "张伟");
            }
            fill(order);
        }
        for (JsonObject change : store.table("PointsChange")) stampChange(change, daysAgo(change.get("DaysAgo").getAsInt()));

        services.add("RMIF.GetGiftsWithRecommandJson", c -> gifts("Recommend", "true"));
        services.add("RMIF.GetGiftsByCatalogJson", c -> gifts("Catalog", c.str("Catalog")));
        services.add("RMIF.SearchGiftByNameJson", c -> {
            JsonArray found = new JsonArray();
            for (JsonObject gift : store.table("Gift")) if (text(gift, "Name").contains(c.params.trim())) found.add(gift);
            return found;
        });
        services.add("RMIF.GetCustomerLastOrderAddressJson", c -> {
            member(c.integer("MemberID"));
            JsonObject last = null;
            for (JsonObject order : orders(c.integer("MemberID"))) if (last == null) last = order;
            Map<String, String> r = new LinkedHashMap<>();
            r.put("OfficialCity", last == null ? "0" : text(last, "OfficialCity"));
            r.put("Address", text(last, "Address"));
            r.put("TeleNum", text(last, "Mobile"));
            r.put("Consignee", text(last, "Consignee"));
            return r;
        });
        services.add("RMIF.CustomerExchangeOrderApplyJson", this::apply);
        services.add("RMIF.ChangeExchangeOrderAddressJson", c -> {
            JsonObject order = order(c.integer("OrderID"), ADDRESS_CHANGEABLE, "订单当前状态不能修改收货信息");
            address(c, order);
            order.addProperty("AcceptRemark", c.str("AcceptRemark"));
            history(order, "修改收货信息", c);
            c.info = "修改成功";
            return "";
        });
        services.add("RMIF.GetExchangeOrderListByCustomerIDJson", c -> {
            member(c.integer("MemberID"));
            JsonArray list = new JsonArray();
            for (JsonObject order : orders(c.integer("MemberID"))) list.add(order);
            return list;
        });
        services.add("RMIF.CancelExchangeOrderJson", this::cancel);
        services.add("RMIF.CancelExchangeOrderJson_New", this::cancel);
        services.add("RMIF.GetPointsChangeDetailByCustomerIDJson", c -> {
            member(c.integer("MemberID"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject change : store.table("PointsChange")) {
                String day = text(change, "ChangeTime").substring(0, 10);
                if (change.get("MemberID").getAsInt() == c.integer("MemberID") && day.compareTo(c.str("BeginDate")) >= 0
                        && day.compareTo(c.str("EndDate")) <= 0) rows.add(change);
            }
            rows.sort((a, b) -> text(b, "ChangeTime").compareTo(text(a, "ChangeTime")));
            return Store.page(rows, 0, 0);
        });
        services.add("RMIF.SV_GetAppServiceClassifyJson", c -> store.table("ServiceClassify"));
        services.add("RMIF.SV_AddCallBackServiceJson", c -> {
            JsonObject member = member(c.integer("CustomerID"));
            if (c.str("PreCompleteDate").isEmpty() || c.str("PreCompleteDate").compareTo(today()) < 0)
                throw new Services.Fail(-1, "回访日期应大于或等于当天");
            JsonObject classify = store.find("ServiceClassify", "ID", c.integer("Classify"));
            if (classify == null) throw new Services.Fail(-1, "请选择回访主题");
            if (c.str("Topic").trim().isEmpty()) throw new Services.Fail(-1, "请填写回访要点");
            JsonObject callBack = new JsonObject();
            callBack.addProperty("CustomerID", member.get("ID").getAsInt());
            callBack.addProperty("CustomerName", text(member, "RealName"));
            callBack.addProperty("PreCompleteDate", c.str("PreCompleteDate"));
            callBack.addProperty("Classify", classify.get("ID").getAsInt());
            callBack.addProperty("ClassifyName", text(classify, "Name"));
            callBack.addProperty("Topic", c.str("Topic"));
            callBack.addProperty("StateName", "待回访");
            callBack.addProperty("InsertStaffName", text(c.user(), "RealName"));
            callBack.addProperty("InsertTime", now());
            store.insert("CallBackService", callBack);
            return "";
        });
    }

    /** A new exchange order: stock and points checked, then both lowered and the change recorded. */
    private Object apply(Services.Call c) {
        JsonObject member = member(c.integer("MemberID"));
        String[] ids = c.str("ProductIDs").split(",");
        String[] quantities = c.str("Quantitys").split(",");
        if (c.str("ProductIDs").isEmpty() || ids.length != quantities.length) throw new Services.Fail(-1, "请选择兑换礼品");
        JsonObject order = new JsonObject();
        JsonArray items = new JsonArray();
        for (int i = 0; i < ids.length; i++) {
            JsonObject gift = store.find("Gift", "ID", ids[i].trim());
            int quantity = Integer.parseInt(quantities[i].trim());
            if (gift == null || quantity <= 0) throw new Services.Fail(-1, "礼品不存在:" + ids[i]);
            if (gift.get("Inventory").getAsInt() < quantity) throw new Services.Fail(-1, "礼品【" + text(gift, "Name") + "】库存不足");
            JsonObject item = new JsonObject();
            item.addProperty("ProductID", gift.get("ID").getAsInt());
            item.addProperty("Quantity", quantity);
            items.add(item);
        }
        order.add("Items", items);
        order.addProperty("MemberID", member.get("ID").getAsInt());
        order.addProperty("State", 1);
        fill(order);
        double points = order.get("TotalPoints").getAsDouble();
        if (member.get("CurrentPoints").getAsDouble() < points) throw new Services.Fail(-1, "积分余额不足");
        address(c, order);
        if (order.get("TotalPrice").getAsDouble() > 0) order.addProperty("State", 27);
        int id = 1000;
        for (JsonObject o : store.table("ExchangeOrder")) id = Math.max(id, o.get("OrderID").getAsInt());
        order.addProperty("OrderID", id + 1);
        order.addProperty("AcceptDate", now());
        order.addProperty("AcceptRemark", c.str("AcceptRemark"));
        order.add("ProcessHistory", new JsonArray());
        history(order, "会员提交兑换申请", c);
        fill(order);
        for (JsonElement item : items) stock(item.getAsJsonObject(), -1);
        points(member, -points, "2", "积分兑换(订单" + (id + 1) + ")", order, c);
        store.table("ExchangeOrder").add(order);
        c.info = "兑换申请已提交";
        return "";
    }

    /** Cancels an order still open: stock and points go back. Both cancel codes do this. */
    private Object cancel(Services.Call c) {
        JsonObject order = order(c.integer("OrderID"), CANCELLABLE, "订单当前状态不能取消");
        order.addProperty("State", 99);
        history(order, "会员取消订单", c);
        fill(order);
        for (JsonElement item : order.getAsJsonArray("Items")) stock(item.getAsJsonObject(), 1);
        points(member(order.get("MemberID").getAsInt()), order.get("TotalPoints").getAsDouble(), "1",
                "兑换取消退回(订单" + order.get("OrderID").getAsInt() + ")", order, c);
        c.info = "订单已取消";
        return "";
    }

    private JsonArray gifts(String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonObject gift : store.table("Gift")) if (text(gift, field).equals(value)) found.add(gift);
        return found;
    }

    private JsonObject member(int id) {
        JsonObject member = store.find("Member", "ID", id);
        if (member == null) throw new Services.Fail(-1, "会员不存在");
        return member;
    }

    /** A member's orders, newest first. */
    private List<JsonObject> orders(int memberId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : store.table("ExchangeOrder")) if (order.get("MemberID").getAsInt() == memberId) list.add(order);
        list.sort((a, b) -> b.get("OrderID").getAsInt() - a.get("OrderID").getAsInt());
        return list;
    }

    private JsonObject order(int id, int[] states, String refused) {
        JsonObject order = store.find("ExchangeOrder", "OrderID", id);
        if (order == null) throw new Services.Fail(-1, "订单不存在");
        for (int state : states) if (order.get("State").getAsInt() == state) return order;
        throw new Services.Fail(-1, refused);
    }

    private void address(Services.Call c, JsonObject order) {
        if (c.integer("OfficialCity") <= 0) throw new Services.Fail(-1, "请选择收货城市");
        if (c.str("Consignee").trim().isEmpty() || c.str("Address").trim().isEmpty() || c.str("Mobile").trim().isEmpty())
            throw new Services.Fail(-1, "请填写收货人、地址和联系电话");
        order.addProperty("OfficialCity", c.integer("OfficialCity"));
        order.addProperty("Consignee", c.str("Consignee"));
        order.addProperty("Address", c.str("Address"));
        order.addProperty("Mobile", c.str("Mobile"));
        fill(order);
    }

    private void history(JsonObject order, String description, Services.Call c) {
        JsonObject history = new JsonObject();
        history.addProperty("ProcessTime", now());
        history.addProperty("Description", description);
        history.addProperty("ProcessStaff", text(c.user(), "RealName"));
        order.getAsJsonArray("ProcessHistory").add(history);
    }

    private void stock(JsonObject item, int sign) {
        JsonObject gift = store.find("Gift", "ID", item.get("ProductID").getAsInt());
        gift.addProperty("Inventory", gift.get("Inventory").getAsInt() + sign * item.get("Quantity").getAsInt());
    }

    private void points(JsonObject member, double points, String flag, String source, JsonObject order, Services.Call c) {
        double balance = member.get("CurrentPoints").getAsDouble() + points;
        member.addProperty("CurrentPoints", balance);
        StringBuilder names = new StringBuilder();
        StringBuilder codes = new StringBuilder();
        for (JsonElement item : order.getAsJsonArray("Items")) {
            JsonObject gift = store.find("Gift", "ID", item.getAsJsonObject().get("ProductID").getAsInt());
            names.append(names.length() > 0 ? "," : "").append(text(gift, "Name"));
            codes.append(codes.length() > 0 ? "," : "").append(text(gift, "Code"));
        }
        JsonObject change = new JsonObject();
        change.addProperty("MemberID", member.get("ID").getAsInt());
        change.addProperty("Points", points);
        change.addProperty("Balance", balance);
        change.addProperty("Flag", flag);
        change.addProperty("SourceName", source);
        change.addProperty("Product", names.toString());
        change.addProperty("ProductCode", codes.toString());
        change.addProperty("RetailerName", text(c.user(), "ClientName"));
        change.addProperty("PromotorName", text(c.user(), "RealName"));
        stampChange(change, now());
        store.table("PointsChange").add(change);
    }

    /** Completes an order from its Items and State: item names/points/prices, totals, state and city names, dates. */
    private void fill(JsonObject order) {
        double points = 0, price = 0;
        int quantity = 0;
        for (JsonElement e : order.getAsJsonArray("Items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject gift = store.find("Gift", "ID", item.get("ProductID").getAsInt());
            int n = item.get("Quantity").getAsInt();
            item.addProperty("ProductName", text(gift, "Name"));
            item.addProperty("Points", gift.get("ActPoints").getAsDouble() * n);
            item.addProperty("Price", gift.get("ActPrice").getAsDouble() * n);
            points += gift.get("ActPoints").getAsDouble() * n;
            price += gift.get("ActPrice").getAsDouble() * n;
            quantity += n;
        }
        order.addProperty("TotalPoints", points);
        order.addProperty("TotalPrice", price);
        order.addProperty("TotalQuantity", quantity);
        order.addProperty("StateName", STATES.get(order.get("State").getAsInt()));
        if (order.has("OfficialCity")) order.addProperty("OfficialCityName", cityName(order.get("OfficialCity").getAsInt()));
        for (String date : new String[]{"AcceptDate", "PreArrivalDate", "BeginDeliveryDate", "SignInDate"})
            if (!order.has(date)) order.addProperty(date, NO_DATE);
        for (String field : new String[]{"TeleNumber", "DeliveryCompany", "DeliverySheetCode", "SignInMan", "Remark", "AcceptRemark"})
            if (!order.has(field)) order.addProperty(field, "");
    }

    /** The region's path from the city table below the country, e.g. 上海市黄浦区 (a name repeated by the next level is kept once). */
    private String cityName(int id) {
        String name = "";
        JsonObject city = store.find("OfficialCity", "ID", id);
        for (int i = 0; city != null && i < 5; i++) {
            if (!"0".equals(text(city, "Level")) && !name.startsWith(text(city, "Name"))) name = text(city, "Name") + name;
            city = store.find("OfficialCity", "ID", text(city, "SuperID"));
        }
        return name;
    }

    private static void stampChange(JsonObject change, String time) {
        change.addProperty("ChangeTime", time);
        change.addProperty("ExpiryDate", (Integer.parseInt(time.substring(0, 4)) + 1) + time.substring(4));
    }

    private static byte[] png(String color) {
        try {
            BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.decode(color).getRGB();
            for (int x = 0; x < 32; x++) for (int y = 0; y < 32; y++) image.setRGB(x, y, rgb);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(image, "png", bytes);
            return bytes.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd 10:00:00").format(day.getTime());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String text(JsonObject o, String name) {
        return LoginServices.text(o, name);
    }
}
