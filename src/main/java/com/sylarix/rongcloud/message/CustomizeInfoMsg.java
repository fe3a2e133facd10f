package com.sylarix.rongcloud.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * An article card sent in a chat. Encoded as JSON with the field names below.
 */
@MessageTag(value = "UC:ArticleMessage", flag = MessageTag.ISCOUNTED)
public class CustomizeInfoMsg extends MessageContent {

    private String title;
    private String picUrl;
    private String articleId;

    public CustomizeInfoMsg() {
    }

    public CustomizeInfoMsg(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            title = json.optString("title", null);
            picUrl = json.optString("picUrl", null);
            articleId = json.optString("articleId", null);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("picUrl", picUrl);
            json.put("articleId", articleId);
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
