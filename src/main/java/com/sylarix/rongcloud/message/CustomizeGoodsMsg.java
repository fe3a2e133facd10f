/*
 * Custom IM goods-card message whose six string fields round-trip through JSON. The byte
 * constructor decodes a received payload, and write fills the object that JsonMessageContent
 * encodes for sending. The key names in the constructor and in write must stay identical, or a
 * field that was sent decodes as null on the receiving side.
 */
package com.sylarix.rongcloud.message;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A goods card sent in a chat. Encoded as JSON with the field names below.
 */
@MessageTag(value = "UC:ItemMessage", flag = MessageTag.ISCOUNTED)
public class CustomizeGoodsMsg extends JsonMessageContent {

    private String title;
    private String picUrl;
    /**
     * Price travels as text, so no number format or rounding is applied here.
     */
    private String price;
    private String itemId;
    private String storeId;
    private String guiderId;

    public CustomizeGoodsMsg() {
    }

    public CustomizeGoodsMsg(byte[] data) {
        JSONObject json = parse(data);
        // Each key is read with a null fallback, so a missing key leaves its field null rather
        // than an empty string.
        title = json.optString("title", null);
        picUrl = json.optString("picUrl", null);
        price = json.optString("price", null);
        itemId = json.optString("itemId", null);
        storeId = json.optString("storeId", null);
        guiderId = json.optString("guiderId", null);
    }

    @Override
    protected void write(JSONObject json) throws JSONException {
        // Android's org.json removes the key when put is given null, so unset fields are left out
        // of the payload and decode back as null.
        json.put("title", title);
        json.put("picUrl", picUrl);
        json.put("price", price);
        json.put("itemId", itemId);
        json.put("storeId", storeId);
        json.put("guiderId", guiderId);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getGuiderId() {
        return guiderId;
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }
}
