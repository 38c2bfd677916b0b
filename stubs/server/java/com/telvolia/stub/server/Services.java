package com.telvolia.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The registry of service handlers by service code, and what every call goes through: the
 * AuthKey check (Return -100), the AES of Params and Result per device, Sequence, Return and
 * ReturnInfo. Each job area registers its codes in its own class (see Area).
 */
public class Services {
    /** ReturnInfo of a successful call; the app compares it with R.string.ReturnInfo. */
    public static final String OK = "操作成功";
    /** Results longer than this are gzip'd before the AES. */
    private static final int GZIP_FROM = 4096;

    /** A job area: registers its service handlers (and loads its seed file). */
    public interface Area {
        void register(Services services, Store store);
    }

    /** Does the work of one service code; returns the Result (a String as it is, else as JSON). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A refused call: Return (negative) and ReturnInfo. */
    public static class Fail extends RuntimeException {
        final int ret;

        public Fail(int ret, String info) {
            super(info);
            this.ret = ret;
        }
    }

    /** One call as a handler sees it; ret and info may be changed by the handler. */
    public static class Call {
        public final String code;
        public final String params;
        public final String deviceCode;
        /** This server's address as the app reached it, e.g. http://127.0.0.1:8080/RMIF6/ */
        public final String base;
        public final Store store;
        public Store.Session session;
        public int ret = 0;
        public String info = OK;
        /** Set when the Result must go out without AES (the key exchange itself). */
        public boolean plain;
        private JsonObject p;

        Call(String code, String params, String deviceCode, String base, Store store) {
            this.code = code;
            this.params = params;
            this.deviceCode = deviceCode;
            this.base = base;
            this.store = store;
        }

        /** The params object ({} when the params are empty). */
        public JsonObject p() {
            if (p == null) {
                JsonElement e = params == null || params.trim().isEmpty() ? null : new JsonParser().parse(params);
                p = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return p;
        }

        public String str(String name) {
            JsonElement e = p().get(name);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        public int integer(String name) {
            String s = str(name).trim();
            return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
        }

        public JsonObject user() {
            return session.user;
        }
    }

    private final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Set<String> anonymous = new HashSet<>();

    Services(Store store) {
        this.store = store;
    }

    public void add(String code, Handler handler) {
        handlers.put(code, handler);
    }

    /** A code that is called before login: no AuthKey is asked for. */
    public void addAnonymous(String code, Handler handler) {
        add(code, handler);
        anonymous.add(code);
    }

    /** Answers one request pack (JSON) with a result pack (JSON). */
    synchronized String dispatch(String packJson, String base) throws Exception {
        JsonObject pack = new JsonParser().parse(packJson).getAsJsonObject();
        String code = text(pack, "ServiceCode");
        String deviceCode = text(pack, "DeviceCode");
        String[] keys = store.deviceKeys.get(deviceCode);
        String params = text(pack, "Params");
        if (keys != null && !params.isEmpty() && !params.startsWith("{") && !params.startsWith("[")) {
            try {
                params = Crypto.aesDecrypt(keys, params);
            } catch (Exception notEncrypted) {
                // plain params
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Sequence", pack.has("Sequence") ? pack.get("Sequence").getAsInt() : 0);
        Call call = new Call(code, params, deviceCode, base, store);
        Handler handler = handlers.get(code);
        String result = "";
        try {
            if (handler == null) throw new Fail(-1, "服务不存在:" + code);
            call.session = store.sessions.get(text(pack, "AuthKey"));
            if (call.session == null && !anonymous.contains(code)) throw new Fail(-100, "会话已失效，请重新登录");
            Object value = handler.handle(call);
            result = value == null ? "" : value instanceof String ? (String) value : new Gson().toJson(value);
        } catch (Fail fail) {
            call.ret = fail.ret;
            call.info = fail.getMessage();
        }
        if (keys != null && !result.isEmpty() && !call.plain) {
            result = Crypto.aesEncrypt(keys, result.length() > GZIP_FROM ? Crypto.gzip(result) : result);
        }
        reply.addProperty("Return", call.ret);
        reply.addProperty("ReturnInfo", call.info);
        reply.addProperty("Result", result);
        return reply.toString();
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
