/*
 * Each build call hands back the single shared JsonUtils, never a new object.
 */
package com.sylarix.androidframe.utils.json.converter;

import com.sylarix.androidframe.utils.json.JsonUtils;

/** Gives the shared {@link JsonUtils}. */
public class JsonConverterBuilder {

    public JsonUtils build() {
        return JsonUtils.getInstance();
    }
}
