/*
 * Serializes and parses Java beans, and lists of them, to and from JSON text using either Gson or
 * fastjson. Every call reads the mode field, which setMode sets, so one instance can switch
 * libraries between calls. Any mode value other than MODE_GSON takes the fastjson branch.
 */
package com.sylarix.module.net;

import android.support.annotation.IntRange;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * json处理转换器<p>
 * 通过{@link #setMode(int)}可以在Gson与fastjson两种处理模式之间切换
 */
@Deprecated
public class JsonConverter<T> {
    /**
     * Defaults to Gson. The IntRange annotation on setMode is only checked by lint, so at runtime
     * any int is accepted.
     */
    private int mode = MODE_GSON;
    Gson gson = new Gson();

    public static final int MODE_GSON = 0;
    public static final int MODE_FASTJSON = 1;

    public void setMode(@IntRange(from = 0, to = 1) int mode) {
        this.mode = mode;
    }

    /**
     * Java bean  ----> json
     */
    public String toJson(T javaBean) {
        if (mode == MODE_GSON) {
            return gson.toJson(javaBean);
        }
        return JSONObject.toJSONString(javaBean);
    }

    /**
     * json ----> Java bean
     */
    public T fromJson(String entityJsonStr, Class<? extends T> clazz) {
        if (mode == MODE_GSON) {
            return gson.fromJson(entityJsonStr, clazz);
        }
        return JSONObject.parseObject(entityJsonStr, clazz);
    }

    /**
     * javabean 转json字串
     */
    public String toJsonList(List<T> objects) {
        if (mode == MODE_GSON) {
            return gson.toJson(objects, new TypeToken<List<T>>() {
            }.getType());
        }
        return JSONObject.toJSONString(objects);
    }


    /**
     * 解析list json返回对象的List
     */
    @SuppressWarnings("unchecked")
    public List<T> fromJsonList(String entityList, Class<? extends T> clazz) {
        // The Gson branch parses the text into a tree and requires an array at the top level. It
        // then converts each element to clazz separately and keeps the input order. A top level
        // that is not an array makes getAsJsonArray throw.
        if (mode == MODE_GSON) {
            List<T> list = new ArrayList<>();
            JsonParser parser = new JsonParser();
            JsonArray array = parser.parse(entityList).getAsJsonArray();
            for (final JsonElement json : array) {
                T entity = gson.fromJson(json, clazz);
                list.add(entity);
            }
            return list;
        }
        return JSONArray.parseArray(entityList, (Class<T>) clazz);
    }
}
