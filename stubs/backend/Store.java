/*
 * Part of the backend stand-in (see BackendServer): the in-memory tables, loaded from the seed
 * file. Each top-level member of the seed is a table, a JsonArray of JsonObject rows, which the
 * routes read and change in place. The server runs every handler while holding this object's
 * lock, so handlers need no locking of their own; code outside a handler synchronizes on it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {
    private final Map<String, JsonArray> tables = new LinkedHashMap<>();

    static Store fromResource(String name) {
        InputStream in = Store.class.getClassLoader().getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("seed not found on the class path: " + name);
        }
        try (InputStream stream = in) {
            String text = new String(BackendServer.readAll(stream), StandardCharsets.UTF_8);
            JsonObject seed = new JsonParser().parse(text).getAsJsonObject();
            Store store = new Store();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                store.tables.put(e.getKey(), e.getValue().getAsJsonArray());
            }
            return store;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + name, e);
        }
    }

    /** The table's rows, live; an unknown table is created empty. */
    public JsonArray table(String name) {
        JsonArray rows = tables.get(name);
        if (rows == null) {
            rows = new JsonArray();
            tables.put(name, rows);
        }
        return rows;
    }

    public List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(table)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    public List<JsonObject> find(String table, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (filter.test(row)) {
                list.add(row);
            }
        }
        return list;
    }

    /** The first row whose field, read as a string, equals value; or null. */
    public JsonObject findOne(String table, String field, String value) {
        for (JsonObject row : rows(table)) {
            if (value != null && value.equals(str(row, field))) {
                return row;
            }
        }
        return null;
    }

    public void insert(String table, JsonObject row) {
        table(table).add(row);
    }

    public boolean remove(String table, JsonObject row) {
        return table(table).remove(row);
    }

    /** One more than the largest numeric value of field in the table (1 for an empty table). */
    public long nextId(String table, String field) {
        long max = 0;
        for (JsonObject row : rows(table)) {
            String v = str(row, field);
            if (v != null && v.matches("\\d+")) {
                max = Math.max(max, Long.parseLong(v));
            }
        }
        return max + 1;
    }

    /** A member as a string, or null when absent or JSON null. */
    public static String str(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
