/*
 * Converts with one static Gson behind a single shared instance. The alias methods only forward to
 * fromJson, fromJsonList and toJson, so every route parses and writes with the same settings. List
 * parsing builds a parameterised type at run time and turns blank or null results into an empty
 * list.
 */
package com.sylarix.androidframe.utils.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON text to beans and back, over Gson (fields by name). Text that does not match the bean
 * throws Gson's JsonSyntaxException.
 */
public class JsonUtils {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final JsonUtils INSTANCE = new JsonUtils();

    /**
     * Protected so subclasses such as JsonHelper can exist; other callers use getInstance.
     */
    protected JsonUtils() {
    }

    public static JsonUtils getInstance() {
        return INSTANCE;
    }

    /** The shared Gson that this class uses. */
    public static Gson gson() {
        return GSON;
    }

    /** The bean, or null for empty text. */
    public <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public <T> T parseObject(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }

    /** A JSON array as a list of beans; empty for empty text. */
    public <T> List<T> fromJsonList(String json, Class<T> itemType) {
        if (json == null || json.trim().length() == 0) {
            return new ArrayList<>();
        }
        // A Class alone would leave the items as Gson's generic maps; this ArrayList<itemType>
        // type makes each item a bean.
        Type listType = TypeToken.getParameterized(ArrayList.class, itemType).getType();
        List<T> list = GSON.fromJson(json, listType);
        // Gson returns null for the text null, which becomes an empty list here.
        return list == null ? new ArrayList<T>() : list;
    }

    public <T> List<T> parseList(String json, Class<T> itemType) {
        return fromJsonList(json, itemType);
    }

    public String toJson(Object value) {
        return GSON.toJson(value);
    }

    public String serialize(Object value) {
        return toJson(value);
    }
}
