/*
 * Custom IM coupon message whose five string fields round-trip through JSON. The byte constructor
 * decodes a received payload and write fills the object that JsonMessageContent encodes for
 * sending. The keys used in both places must match exactly, or a field sent by one side decodes as
 * null on the other.
 */
package com.sylarix.rongcloud.message;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A coupon given in a chat. Encoded as JSON with the field names below.
 */
@MessageTag(value = "UC:CouponMessage", flag = MessageTag.ISCOUNTED)
public class CustomizeVoucherMsg extends JsonMessageContent {

    private String couponName;
    /**
     * Type and value are kept as the sender's text; nothing here parses or checks them as numbers.
     */
    private String couponType;
    private String couponId;
    private String couponValue;
    private String useRangeTips;

    public CustomizeVoucherMsg() {
    }

    public CustomizeVoucherMsg(byte[] data) {
        JSONObject json = parse(data);
        // Every key is read with a null fallback, so a missing key gives a null field rather than
        // an empty string.
        couponName = json.optString("couponName", null);
        couponType = json.optString("couponType", null);
        couponId = json.optString("couponId", null);
        couponValue = json.optString("couponValue", null);
        useRangeTips = json.optString("useRangeTips", null);
    }

    @Override
    protected void write(JSONObject json) throws JSONException {
        // Android's org.json removes a key when put is given null, so unset fields are absent from
        // the payload and decode back as null.
        json.put("couponName", couponName);
        json.put("couponType", couponType);
        json.put("couponId", couponId);
        json.put("couponValue", couponValue);
        json.put("useRangeTips", useRangeTips);
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getUseRangeTips() {
        return useRangeTips;
    }

    public void setUseRangeTips(String useRangeTips) {
        this.useRangeTips = useRangeTips;
    }
}
