package com.telvolia.stub.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Web modules and WeChat: the WeChat pay result query for a member's exchange order
 * (out_trade_no = OrderID; an order awaiting its cash part, state 27, becomes a new order, state 1).
 * WeChat Pay itself is a billing host: it answers unpaid, unless a test's own call has put the
 * trade in table WxPayment (row {out_trade_no}).
 * The module pages are served by StubServer, share records by PublicServices, order cancels by
 * MallServices. Seed: seed/web.json (a service tab with web and native modules, module messages).
 */
public class WebServices implements Services.Area {

    @Override
    public void register(Services services, final Store store) {
        store.load("seed/web.json");

        services.add("RMIF.WeiXin_Orderquery", c -> {
            JsonObject order = store.find("ExchangeOrder", "OrderID", c.str("out_trade_no"));
            if (order == null) throw new Services.Fail(-1, "订单不存在");
            boolean paid = store.find("WxPayment", "out_trade_no", c.str("out_trade_no")) != null;
            if (order.get("State").getAsInt() == 27 && paid) {
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                order.addProperty("State", 1);
                order.addProperty("StateName", "待审核");
                order.addProperty("PaidTime", now);
                JsonObject history = new JsonObject();
                history.addProperty("ProcessTime", now);
                history.addProperty("Description", "微信支付成功");
                history.addProperty("ProcessStaff", LoginServices.text(c.user(), "RealName"));
                order.getAsJsonArray("ProcessHistory").add(history);
            } else if (!order.has("PaidTime")) {
                throw new Services.Fail(-1, "订单未支付");
            }
            JsonObject trade = new JsonObject();
            trade.addProperty("out_trade_no", c.str("out_trade_no"));
            trade.addProperty("trade_state", "SUCCESS");
            trade.addProperty("time_end", LoginServices.text(order, "PaidTime"));
            return trade;
        });
    }
}
