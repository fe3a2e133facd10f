/*
 * Returns the same static JsonUtils on every call; nothing is configured or kept here.
 */
package com.sylarix.androidframe.utils.json.convert;

import com.sylarix.androidframe.utils.json.JsonUtils;

/** Gives the shared {@link JsonUtils} as serializer. */
public class JsonConverter {

    public JsonUtils getSerializer() {
        return JsonUtils.getInstance();
    }
}
