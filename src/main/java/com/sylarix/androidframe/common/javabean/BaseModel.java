/*
 * Plain mutable data holder with one getter and setter per field and no validation. Because it
 * implements Serializable and every field is a primitive or a String, an instance can travel whole
 * as a Serializable extra between screens.
 */
package com.sylarix.androidframe.common.javabean;

import java.io.Serializable;

/** A picture with its link: what banners, ads and picture lists hand to the navigator and browser. */
public class BaseModel implements Serializable {

    private int id;
    /**
     * type is a bare int whose meaning is decided by callers; it reads 0 until set.
     */
    private int type;
    private String title;
    private String content;
    private String picUrl;
    private String url;
    /**
     * linkId and linkValue are kept as raw strings and stay null until set; nothing here checks or
     * converts them.
     */
    private String linkId;
    private String linkValue;
    /**
     * price is a double, so sums carry binary floating-point rounding; it reads 0.0 when never
     * set.
     */
    private double price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
