/*
 * Custom IM invitation message with a title and the guider and store ids, round-tripped through
 * JSON. The byte constructor and write must share the same key names, or the fields are lost in
 * transit.
 */
package com.sylarix.rongcloud.message;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An invitation to open a paid membership card. Encoded as JSON with the field names below.
 */
@MessageTag(value = "UC:BlackCardMessage", flag = MessageTag.ISCOUNTED)
public class CustomizePaidMemberInvitationMsg extends JsonMessageContent {

    private String title;
    private String guiderId;
    private String storeId;

    public CustomizePaidMemberInvitationMsg() {
    }

    public CustomizePaidMemberInvitationMsg(byte[] data) {
        JSONObject json = parse(data);
        // A missing key leaves its field null through the null fallback.
        title = json.optString("title", null);
        guiderId = json.optString("guiderId", null);
        storeId = json.optString("storeId", null);
    }

    @Override
    protected void write(JSONObject json) throws JSONException {
        // Putting a null value removes the key in org.json, so unset fields are omitted and decode
        // back as null.
        json.put("title", title);
        json.put("guiderId", guiderId);
        json.put("storeId", storeId);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGuiderId() {
        return guiderId;
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
