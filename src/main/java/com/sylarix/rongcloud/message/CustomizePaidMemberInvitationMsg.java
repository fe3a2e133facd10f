package com.sylarix.rongcloud.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * An invitation to open a paid membership card. Encoded as JSON with the field names below.
 */
@MessageTag(value = "UC:BlackCardMessage", flag = MessageTag.ISCOUNTED)
public class CustomizePaidMemberInvitationMsg extends MessageContent {

    private String title;
    private String guiderId;
    private String storeId;

    public CustomizePaidMemberInvitationMsg() {
    }

    public CustomizePaidMemberInvitationMsg(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            title = json.optString("title", null);
            guiderId = json.optString("guiderId", null);
            storeId = json.optString("storeId", null);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("guiderId", guiderId);
            json.put("storeId", storeId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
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
