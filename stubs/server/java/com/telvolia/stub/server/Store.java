package com.telvolia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's in-memory data: tables of JSON rows seeded from resource files
 * (seed/AREA.json = {"Table": [{row}, ...], ...}; rows of one table from several files are
 * joined), the sessions it issued, the AES keys per device and the files it serves under
 * Download/.
 */
public class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String[]> deviceKeys = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();

    /** A session: the AuthKey issued at login and the user row it belongs to. */
    public static class Session {
        public final String authKey;
        public final JsonObject user;

        Session(String authKey, JsonObject user) {
            this.authKey = authKey;
            this.user = user;
        }
    }

    public void load(String resource) {
        InputStream in = Store.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) throw new IllegalStateException("seed file missing: " + resource);
        JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
            for (JsonElement row : table.getValue().getAsJsonArray()) table(table.getKey()).add(row.getAsJsonObject());
        }
    }

    /** The live rows of a table (created empty on first use). */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) tables.put(name, rows = new ArrayList<>());
        return rows;
    }

    /** First row whose field has the given value (compared as text), or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(String.valueOf(value)))
                return row;
        }
        return null;
    }

    /** Adds a row, giving it the next free ID when it has none (or 0). */
    public JsonObject insert(String table, JsonObject row) {
        if (!row.has("ID") || row.get("ID").getAsInt() == 0) {
            int max = 0;
            for (JsonObject r : table(table)) if (r.has("ID")) max = Math.max(max, r.get("ID").getAsInt());
            row.addProperty("ID", max + 1);
        }
        table(table).add(row);
        return row;
    }

    /** One page of rows: pageIndex counts from 0; pageSize 0 means all rows. */
    public static JsonArray page(List<JsonObject> rows, int pageSize, int pageIndex) {
        JsonArray result = new JsonArray();
        int from = pageSize <= 0 ? 0 : pageSize * pageIndex;
        int to = pageSize <= 0 ? rows.size() : Math.min(rows.size(), from + pageSize);
        for (int i = Math.max(0, from); i < to; i++) result.add(rows.get(i));
        return result;
    }
}
