/*
 * Serves start-up, login and account calls over the shared Store, which register loads from a seed
 * file. Each device gets an RSA-wrapped AES key. Version calls rebuild their download files in the
 * Store on every call, and password login creates a UUID session. Registration and password reset
 * are gated by verification codes kept as VerifyCode rows and printed to standard output. A
 * mobile's latest code row is reused until it is verified or its classify changes. checkCode marks
 * a code verified on the first match within ten minutes, and after that it still accepts the same
 * code with no time limit.
 */
package com.telvolia.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Start-up, login and account codes: key exchange, version and download addresses,
 * login/logout, current user, registration, verification codes (the SMS gateway is this
 * server's log: "[stub sms] ..." and the VerifyCode table), password change and reset. Seed:
 * seed/login.json (User, Staff, AppMenu, AppModule, AppVersion: the versions the downloads are
 * made for).
 */
public class LoginServices implements Services.Area {
    /** How long a verification code stays valid. */
    private static final long CODE_MILLIS = 10 * 60 * 1000;
    /** User fields the server keeps to itself. */
    private static final String[] PRIVATE = {"Password", "MustChangePwd", "BindDevice", "Menus"};
    private static final SecureRandom RANDOM = new SecureRandom();
    private Store store;

    @Override
    public void register(Services services, final Store store) {
        this.store = store;
        store.load("seed/login.json");

        services.addAnonymous("RMIF.ApplyAESEncryptKeyJson", c -> {
            String device = c.str("DeviceCode").isEmpty() ? c.deviceCode : c.str("DeviceCode");
            java.security.PublicKey key = Crypto.rsaPublicKey(c.str("Modulus"), c.str("Exponent"));
            String[] keys = {Crypto.randomText(16), Crypto.randomText(16)};
            store.deviceKeys.put(device, keys);
            c.plain = true;
            Map<String, String> r = new LinkedHashMap<>();
            r.put("CryptAESKey", Crypto.rsaEncrypt(key, keys[0]));
            r.put("CryptAESIV", Crypto.rsaEncrypt(key, keys[1]));
            return r;
        });
        services.addAnonymous("RMIF.GetRMAPKVersion2Json", c -> {
            JsonObject v = publish();
            Map<String, String> r = new LinkedHashMap<>();
            r.put("WebSiteURL", c.base + "AppSwitch.aspx");
            r.put("ATMTDownloadURL", c.base + "Download/");
            r.put("OffLine_Version", text(v, "OffLine_Version"));
            r.put("OffLine_UpdateURL", c.base + "Download/offline.zip");
            r.put("CityJson_Version", text(v, "CityJson_Version"));
            r.put("CityJson_UpdateURL", c.base + "Download/officialcityinfo.zip");
            return r;
        });
        services.addAnonymous("RMIF.LoginEx2", c -> {
            JsonObject user = checkPassword(c.str("UserName"), c.str("Password"));
            String bound = text(user, "BindDevice");
            if (!bound.isEmpty() && !bound.equals(c.str("DeviceCode")))
                throw new Services.Fail(-1109, "您的账号已绑定其他设备，请验证手机号后更换设备");
            user.addProperty("DeviceCode", c.str("DeviceCode"));
            Store.Session session = newSession(user);
            c.ret = user.has("MustChangePwd") && user.get("MustChangePwd").getAsBoolean() ? 1 : 0;
            JsonArray menus = menus(user);
            Map<String, String> r = new LinkedHashMap<>();
            r.put("UserInfo", userInfo(user).toString());
            r.put("AppMenuList", menus.toString());
            r.put("ActivityModuleList", modules(menus).toString());
            r.put("Authkey", session.authKey);
            r.put("AppVersion", appVersion(c.base).toString());
            return r;
        });
        services.addAnonymous("RMIF.LoginEx", c -> newSession(checkPassword(c.str("UserName"), c.str("Password"))).authKey);
        services.add("RMIF.LogoutEx", c -> {
            store.sessions.remove(c.session.authKey);
            return "";
        });
        services.add("RMIF.Login_GetCurrentUserJson", c -> userInfo(c.user()));
        services.add("RMIF.ChangePasswordJson", c -> {
            if (!text(c.user(), "Password").equals(c.str("OldPassword"))) throw new Services.Fail(-1, "原密码错误");
            setPassword(c.user(), c.str("NewPassword"));
            return new JsonObject();
        });

        services.add("RMIF.StaffRegister_SendVerifyCodeJson", c -> {
            JsonObject staff = staff(c.str("Mobile"));
            if (staff == null || !text(staff, "Name").equals(c.str("StaffName")))
                throw new Services.Fail(-1, "未找到该员工，请核对姓名和手机号");
            if (store.find("User", "StaffID", text(staff, "ID")) != null) throw new Services.Fail(-1, "该员工已注册");
            return sendCode(c, c.str("Mobile"), 1, "注册验证码");
        });
        services.add("RMIF.StaffRegister_CheckVerifyCodeJson", c -> {
            checkCode(c.integer("VerifyID"), c.str("Mobile"), c.str("Code"));
            JsonObject staff = staff(c.str("Mobile"));
            Map<String, String> r = new LinkedHashMap<>();
            r.put("LoginName", text(staff, "Mobile"));
            r.put("Email", text(staff, "Email"));
            return r;
        });
        services.add("RMIF.StaffRegisterJson", c -> {
            JsonObject code = latestCode(c.str("Mobile"));
            JsonObject staff = staff(c.str("Mobile"));
            if (code == null || !code.get("Verified").getAsBoolean() || staff == null)
                throw new Services.Fail(-1, "请先验证手机号");
            if (c.str("LoginName").isEmpty() || c.str("Password").isEmpty()) throw new Services.Fail(-1, "登录名和密码不能为空");
            if (findUser(c.str("LoginName")) != null) throw new Services.Fail(-1, "登录名已存在");
            if (store.find("User", "StaffID", text(staff, "ID")) != null) throw new Services.Fail(-1, "该员工已注册");
            JsonObject user = new JsonObject();
            for (Map.Entry<String, JsonElement> e : staff.getAsJsonObject("User").entrySet()) user.add(e.getKey(), e.getValue());
            user.addProperty("UserName", c.str("LoginName"));
            user.addProperty("Password", c.str("Password"));
            user.addProperty("RealName", text(staff, "Name"));
            user.addProperty("StaffID", staff.get("ID").getAsInt());
            user.addProperty("StaffName", text(staff, "Name"));
            user.addProperty("Mobile", c.str("Mobile"));
            user.addProperty("Email", c.str("Email"));
            store.insert("User", user);
            return new JsonObject();
        });
        services.add("RMIF.SendVerifyCodeJson", c -> {
            if (c.integer("Classify") == 3 && userForReset(c.str("Mobile"), c.str("AccountType")) == null)
                throw new Services.Fail(-1, "该账号未注册");
            return sendCode(c, c.str("Mobile"), c.integer("Classify"), "验证码");
        });
        services.add("RMIF.SendVerifyCodeWithParamJson", c ->
                sendCode(c, c.str("Mobile"), c.integer("Classify"), "本次使用" + c.str("MessageParam") + "积分，验证码"));
        services.add("RMIF.ReSendVerifyCodeJson", c -> {
            JsonObject code = store.find("VerifyCode", "ID", c.integer("VerifyID"));
            if (code == null) throw new Services.Fail(-1, "请先获取验证码");
            return sendCode(c, text(code, "Mobile"), code.get("Classify").getAsInt(), "验证码");
        });
        services.add("RMIF.ExtCallVerifyCodeJson", c -> {
            JsonObject code = latestCode(c.str("Mobile"));
            if (code == null || code.get("Verified").getAsBoolean()) throw new Services.Fail(-1, "请先获取验证码");
            System.out.println("[stub voice] call " + c.str("Mobile") + ": " + text(code, "Code"));
            c.ret = code.get("ID").getAsInt();
            return "";
        });
        services.add("RMIF.VerifyCodeJson", c -> {
            checkCode(c.integer("VerifyID"), c.str("Mobile"), c.str("Code"));
            return "";
        });
        services.add("RMIF.ResetPasswordJson", c -> {
            checkCode(c.integer("VerifyID"), c.str("Mobile"), c.str("VerifyCode"));
            JsonObject user = userForReset(c.str("Mobile"), c.str("AccountType"));
            if (user == null) throw new Services.Fail(-1, "该账号未注册");
            setPassword(user, c.str("NewPWD"));
            return new JsonObject();
        });
    }

    private JsonObject findUser(String userName) {
        for (JsonObject u : store.table("User")) if (text(u, "UserName").equalsIgnoreCase(userName)) return u;
        return null;
    }

    private JsonObject checkPassword(String userName, String password) {
        JsonObject user = findUser(userName);
        if (user == null || !text(user, "Password").equals(password)) throw new Services.Fail(-1, "用户名或密码错误");
        return user;
    }

    private Store.Session newSession(JsonObject user) {
        Store.Session session = new Store.Session(UUID.randomUUID().toString(), user);
        store.sessions.put(session.authKey, session);
        return session;
    }

    private static void setPassword(JsonObject user, String password) {
        if (password.isEmpty()) throw new Services.Fail(-1, "新密码不能为空");
        user.addProperty("Password", password);
        user.addProperty("MustChangePwd", false);
    }

    /** The user as the app's LoginUser, without the fields the server keeps to itself. */
    static JsonObject userInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        for (String name : PRIVATE) info.remove(name);
        return info;
    }

    /** The user's menus (all when the user names none), in seed order. */
    private JsonArray menus(JsonObject user) {
        Set<String> ids = new HashSet<>();
        if (user.has("Menus")) for (JsonElement id : user.getAsJsonArray("Menus")) ids.add(id.getAsString());
        JsonArray menus = new JsonArray();
        for (JsonObject menu : store.table("AppMenu")) if (!user.has("Menus") || ids.contains(text(menu, "ID"))) menus.add(menu);
        return menus;
    }

    private JsonArray modules(JsonArray menus) {
        Set<String> ids = new HashSet<>();
        for (JsonElement menu : menus) ids.add(text(menu.getAsJsonObject(), "ID"));
        JsonArray modules = new JsonArray();
        for (JsonObject module : store.table("AppModule")) if (ids.contains(text(module, "Menu"))) modules.add(module);
        return modules;
    }

    private JsonObject version() {
        return store.table("AppVersion").get(0);
    }

    private JsonObject appVersion(String base) throws Exception {
        JsonObject v = publish().deepCopy();
        v.addProperty("AppDownloadURL", base + "Download/" + text(v, "ApkFile"));
        return v;
    }

    private JsonObject staff(String mobile) {
        return store.find("Staff", "Mobile", mobile);
    }

    /** The user a password reset is for: by mobile, or by store code for store accounts (type 2). */
    private JsonObject userForReset(String mobile, String accountType) {
        for (JsonObject u : store.table("User")) {
            if (!accountType.isEmpty() && !text(u, "AccountType").equals(accountType)) continue;
            if (text(u, "Mobile").equals(mobile) || ("2".equals(accountType) && text(u, "ClientCode").equals(mobile))) return u;
        }
        return null;
    }

    /** Sends (logs) a new code for a verification; Return = VerifyID. */
    private String sendCode(Services.Call c, String mobile, int classify, String text) {
        JsonObject code = latestCode(mobile);
        if (code == null || code.get("Verified").getAsBoolean() || code.get("Classify").getAsInt() != classify) {
            code = new JsonObject();
            code.addProperty("Mobile", mobile);
            code.addProperty("Classify", classify);
            store.insert("VerifyCode", code);
        }
        code.addProperty("Code", String.format("%06d", RANDOM.nextInt(1000000)));
        code.addProperty("Time", System.currentTimeMillis());
        code.addProperty("Verified", false);
        System.out.println("[stub sms] to " + mobile + ": " + text + " " + text(code, "Code"));
        c.ret = code.get("ID").getAsInt();
        c.info = "验证码已发送";
        return "";
    }

    private JsonObject latestCode(String mobile) {
        JsonObject latest = null;
        for (JsonObject code : store.table("VerifyCode")) if (text(code, "Mobile").equals(mobile)) latest = code;
        return latest;
    }

    private void checkCode(int verifyId, String mobile, String value) {
        JsonObject code = store.find("VerifyCode", "ID", verifyId);
        if (code == null || !text(code, "Mobile").equals(mobile)) throw new Services.Fail(-1, "请先获取验证码");
        if (!code.get("Verified").getAsBoolean()) {
            if (System.currentTimeMillis() - code.get("Time").getAsLong() > CODE_MILLIS) throw new Services.Fail(-1, "验证码已过期");
            if (!text(code, "Code").equals(value)) throw new Services.Fail(-1, "验证码错误");
            code.addProperty("Verified", true);
        } else if (!text(code, "Code").equals(value)) {
            throw new Services.Fail(-1, "验证码错误");
        }
    }

    /**
     * Puts up the downloads the version calls name, made from the AppVersion row as it stands
     * (a test may raise its versions): the offline web package, the city data (OfficialCity
     * rows) and the update package (this app's package of the current version, signed). Returns the row.
     */
    private JsonObject publish() throws Exception {
        JsonObject v = version();
        String page = new String(resource("web/offline/index.html"), StandardCharsets.UTF_8);
        store.files.put("offline.zip", zip("offline/index.html",
                page.replace("{version}", text(v, "OffLine_Version")).getBytes(StandardCharsets.UTF_8)));
        store.files.put("officialcityinfo.zip", zip("officialcityinfo.txt",
                new Gson().toJson(store.table("OfficialCity")).getBytes(StandardCharsets.UTF_8)));
        store.files.put(text(v, "ApkFile"), UpdatePackage.of(text(v, "CurrentVersion"), text(v, "VersionName")));
        return v;
    }

    private static byte[] resource(String name) throws Exception {
        try (InputStream in = LoginServices.class.getClassLoader().getResourceAsStream(name)) {
            return in.readAllBytes();
        }
    }

    static byte[] zip(String entry, byte[] content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(content);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    static String text(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
