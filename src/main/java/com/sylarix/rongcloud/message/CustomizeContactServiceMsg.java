/*
 * Custom IM message with a single title field. It is built empty for sending or decoded from
 * received bytes, and JsonMessageContent turns write into the encoded payload.
 */
package com.sylarix.rongcloud.message;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A link to the online customer service. Encoded as JSON with the field names below.
 */
@MessageTag(value = "UC:ContactServiceMessage", flag = MessageTag.ISCOUNTED)
public class CustomizeContactServiceMsg extends JsonMessageContent {

    private String title;

    public CustomizeContactServiceMsg() {
    }

    public CustomizeContactServiceMsg(byte[] data) {
        JSONObject json = parse(data);
        // The null fallback leaves title null, not an empty string, when the key is absent.
        title = json.optString("title", null);
    }

    @Override
    protected void write(JSONObject json) throws JSONException {
        // Android's org.json drops the key when put is given null, so an unset title is left out
        // and decodes back as null.
        json.put("title", title);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
