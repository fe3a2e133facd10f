/*
 * build ignores any setup and always returns the one static JsonUtils, sharing its Gson.
 */
package com.sylarix.androidframe.utils.json.builder;

import com.sylarix.androidframe.utils.json.JsonUtils;

/** Gives the shared {@link JsonUtils}. */
public class JsonParserBuilder {

    public JsonUtils build() {
        return JsonUtils.getInstance();
    }
}
