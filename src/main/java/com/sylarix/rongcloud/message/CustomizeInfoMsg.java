/*
 * Custom IM article-card message with a title, picture and article id that round-trip through
 * JSON. The byte constructor decodes a received payload, and write supplies the fields for
 * encoding; both must use the same keys.
 */
package com.sylarix.rongcloud.message;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An article card sent in a chat. Encoded as JSON with the field names below.
 */
@MessageTag(value = "UC:ArticleMessage", flag = MessageTag.ISCOUNTED)
public class CustomizeInfoMsg extends JsonMessageContent {

    private String title;
    private String picUrl;
    private String articleId;

    public CustomizeInfoMsg() {
    }

    public CustomizeInfoMsg(byte[] data) {
        JSONObject json = parse(data);
        // Any missing key leaves its field null through the null fallback.
        title = json.optString("title", null);
        picUrl = json.optString("picUrl", null);
        articleId = json.optString("articleId", null);
    }

    @Override
    protected void write(JSONObject json) throws JSONException {
        // A null field is dropped from the payload by org.json's put, so it decodes back as null.
        json.put("title", title);
        json.put("picUrl", picUrl);
        json.put("articleId", articleId);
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

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }
}
