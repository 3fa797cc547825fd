/*
 * Part of the server stand-in: its data. Tables of JSON records, seeded from seed.json, plus the
 * SMS codes it would have sent and the files that were uploaded. Endpoints change it under the
 * server's lock.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Store {

    private final JsonObject data = new JsonObject();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int lastId = 100000;

    /** Adds the tables and values of a data file beside this class. */
    void seed(String file) {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream(file), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            data.add(entry.getKey(), entry.getValue());
        }
    }

    /** A seeded value or table, as stored. */
    public JsonElement get(String key) {
        return data.get(key);
    }

    /** The records of a table, created empty on first use. */
    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The records of a table whose field has the given value, compared as text. */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : table(table)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(field) && !record.get(field).isJsonNull() && record.get(field).getAsString().equals(value)) {
                found.add(record);
            }
        }
        return found;
    }

    /** The first record whose field has the value, or null. */
    public JsonObject find(String table, String field, String value) {
        List<JsonObject> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public int nextId() {
        return ++lastId;
    }

    /** Makes and keeps a new 4-digit code for the phone, as the real server would text it. */
    public String newSmsCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        System.out.println("server stand-in: SMS code for " + phone + " is " + code);
        return code;
    }

    /** The last code sent to the phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Keeps an uploaded file and returns its path under the server's /files/. */
    public String saveFile(byte[] content) {
        String name = "upload" + nextId() + ".jpg";
        files.put(name, content);
        return "files/" + name;
    }

    /** Keeps a file under a given name below the server's /files/. */
    public void saveFileAs(String name, byte[] content) {
        files.put(name, content);
    }

    byte[] file(String name) {
        return files.get(name);
    }
}
