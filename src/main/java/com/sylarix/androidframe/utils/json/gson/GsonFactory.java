/*
 * create returns the one static Gson held by JsonUtils on every call, not a new instance.
 */
package com.sylarix.androidframe.utils.json.gson;

import com.google.gson.Gson;
import com.sylarix.androidframe.utils.json.JsonUtils;

/** Gives the Gson that {@link JsonUtils} uses. */
public class GsonFactory {

    public Gson create() {
        return JsonUtils.gson();
    }
}
