/*
 * Extends JsonUtils so one object can stand in as parser, converter or Gson source. Each getter
 * returns either this instance or the shared static Gson, so every route converts alike.
 */
package com.sylarix.androidframe.utils.json;

import com.google.gson.Gson;

/** {@link JsonUtils} under other names: the parser, the converter, or its Gson. */
public class JsonHelper extends JsonUtils {

    public JsonHelper() {
    }

    public Gson create() {
        return gson();
    }

    public JsonUtils getParser() {
        return this;
    }

    public JsonUtils getConverter() {
        return this;
    }
}
