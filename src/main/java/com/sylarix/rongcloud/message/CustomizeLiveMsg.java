/*
 * Custom IM live-room message with two integer codes and six strings, round-tripped through JSON.
 * The byte constructor decodes received bytes and write supplies the fields for encoding under the
 * same keys. The chat bar builds one of these for each line the guider types.
 */
package com.sylarix.rongcloud.message;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A live-show chat room message: text, goods on show or a notice; senderType 1 is the guider. Encoded as JSON with the field names below.
 */
@MessageTag(value = "UC:LiveMessage", flag = MessageTag.ISCOUNTED)
public class CustomizeLiveMsg extends JsonMessageContent {

    private int messageType;
    private int senderType;
    private String nick;
    private String content;
    /**
     * Level is kept as text; nothing here orders or checks it.
     */
    private String level;
    private String itemId;
    private String picUrl;
    private String storeId;

    public CustomizeLiveMsg() {
    }

    public CustomizeLiveMsg(byte[] data) {
        JSONObject json = parse(data);
        // optInt returns 0 for a missing or non-numeric value, so such a message decodes with type
        // 0 and sender type 0.
        messageType = json.optInt("messageType");
        senderType = json.optInt("senderType");
        // String keys fall back to null when absent.
        nick = json.optString("nick", null);
        content = json.optString("content", null);
        level = json.optString("level", null);
        itemId = json.optString("itemId", null);
        picUrl = json.optString("picUrl", null);
        storeId = json.optString("storeId", null);
    }

    @Override
    protected void write(JSONObject json) throws JSONException {
        // The two ints are always written, even when they are 0, while null strings drop out of
        // the payload.
        json.put("messageType", messageType);
        json.put("senderType", senderType);
        json.put("nick", nick);
        json.put("content", content);
        json.put("level", level);
        json.put("itemId", itemId);
        json.put("picUrl", picUrl);
        json.put("storeId", storeId);
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getSenderType() {
        return senderType;
    }

    public void setSenderType(int senderType) {
        this.senderType = senderType;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
