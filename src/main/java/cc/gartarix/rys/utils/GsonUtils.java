/*
 * Wraps one shared Gson for bean conversion and a JsonParser for reading single fields. Every
 * field reader goes through get, which parses the text as an object and turns JSON null into Java
 * null. asString then turns the found element into text.
 */
package cc.gartarix.rys.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON helpers. Nothing here throws on bad input: a missing or unreadable value gives null (beans),
 * an empty list, "" or 0.
 */
public class GsonUtils {
    /**
     * Gson instances are thread-safe, so one instance serves every call.
     */
    private static final Gson GSON = new Gson();

    public static <T> T jsonToBean(String json, Class<T> cls) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> jsonToBeanList(String json, Type type) {
        List<T> list = null;
        if (json != null && !json.trim().isEmpty()) {
            try {
                // Gson builds the list from the Type, e.g. new TypeToken<List<Foo>>(){}.getType().
                // A Class alone would lose the element type.
                list = GSON.fromJson(json, type);
            } catch (Exception e) {
                list = null;
            }
        }
        // Gson returns null for the JSON text null, so that case also ends as an empty list.
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * A string value as is; an object or array as its JSON text; "" when missing or null.
     */
    public static String getStringFromJSON(String json, String key) {
        return asString(get(json, key));
    }

    /**
     * json[key][key2], e.g. ("datas", "error").
     */
    public static String getStringFromJSON(String json, String key, String key2) {
        JsonElement e = get(json, key);
        // The inner element is serialised again and parsed by get. For example,
        // {"datas":{"error":"x"}} gives "x". If key holds an array or a primitive, the second get
        // fails and the result is "".
        return e == null ? "" : asString(get(e.toString(), key2));
    }

    public static int getIntFromJSON(String json, String key) {
        try {
            // A missing key makes get return null, and that NullPointerException is caught like a
            // non-numeric value, so both give 0. A string such as "12" gives 12.
            return get(json, key).getAsInt();
        } catch (Exception e) {
            return 0;
        }
    }

    public static String serializedToJson(Object object) {
        return GSON.toJson(object);
    }

    private static JsonElement get(String json, String key) {
        try {
            // Text that is not a JSON object fails in getAsJsonObject or parse, and the catch then
            // gives null.
            JsonElement e = new JsonParser().parse(json).getAsJsonObject().get(key);
            return e == null || e.isJsonNull() ? null : e;
        } catch (Exception e) {
            return null;
        }
    }

    private static String asString(JsonElement e) {
        if (e == null) {
            return "";
        }
        // A primitive gives its raw text without quotes, so "5" and 5 both become 5. Objects and
        // arrays keep their JSON form.
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
