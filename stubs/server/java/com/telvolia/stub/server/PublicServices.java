package com.telvolia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Public codes: server time, dictionaries, module badge counts, FAQ, feedback,
 * share records. Seed: seed/public.json (DicDataItem, KBArticle, ModuleMessage, OfficialCity: the
 * city data that LoginServices puts up for download).
 */
public class PublicServices implements Services.Area {

    @Override
    public void register(Services services, final Store store) {
        store.load("seed/public.json");

        services.add("GetServerNowTime", c -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        services.add("PublicService.GetDicByTableNamesJson", c -> dictionary(store, null));
        services.add("RMIF.GetDicByTableNameJson", c -> dictionary(store, c.str("TableName")));
        services.add("RMIF.GetModuleMsgCountJson", c -> {
            JsonArray counts = new JsonArray();
            for (JsonObject module : store.table("AppModule")) {
                int count = 0;
                for (JsonObject m : store.table("ModuleMessage")) {
                    String to = LoginServices.text(m, "UserName");
                    if (LoginServices.text(m, "Module").equals(LoginServices.text(module, "ID"))
                            && (to.isEmpty() || to.equals(LoginServices.text(c.user(), "UserName")))) count++;
                }
                JsonObject item = new JsonObject();
                item.addProperty("ID", module.get("ID").getAsInt());
                item.addProperty("Name", String.valueOf(count));
                counts.add(item);
            }
            return counts;
        });
        services.add("RMIF.KBQuestionJson", c -> store.table("KBArticle"));
        services.add("RMIF.AdviceAddJson", c -> {
            JsonObject classify = null;
            for (JsonObject item : store.table("DicDataItem")) {
                if ("PM_AdviceClassify".equals(LoginServices.text(item, "DicTableName")) && item.get("ID").getAsInt() == c.integer("Classify"))
                    classify = item;
            }
            if (classify == null) throw new Services.Fail(-1, "请选择反馈类别");
            if (c.str("AdviceContent").trim().isEmpty()) throw new Services.Fail(-1, "请填写反馈内容");
            JsonObject advice = new JsonObject();
            advice.addProperty("Classify", c.integer("Classify"));
            advice.addProperty("AdviceContent", c.str("AdviceContent"));
            advice.addProperty("UserName", LoginServices.text(c.user(), "UserName"));
            advice.addProperty("InsertTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            store.insert("Advice", advice);
            c.info = "提交成功，感谢您的反馈";
            return "";
        });
        services.add("RMIF.ShareRecord", c -> {
            JsonObject share = c.p().deepCopy();
            share.addProperty("UserName", LoginServices.text(c.user(), "UserName"));
            share.addProperty("InsertTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            store.insert("ShareRecord", share);
            return new JsonArray();
        });
    }

    /** Dictionary items of one table, or of all tables; Remark is never null (the app compares it). */
    private static JsonArray dictionary(Store store, String tableName) {
        JsonArray items = new JsonArray();
        for (JsonObject item : store.table("DicDataItem")) {
            if (tableName != null && !tableName.equals(LoginServices.text(item, "DicTableName"))) continue;
            JsonObject copy = item.deepCopy();
            if (!copy.has("Remark")) copy.addProperty("Remark", "");
            items.add(copy);
        }
        return items;
    }
}
