/*
 * Parses an article list from a reply whose "Result" field holds a JSON string, reading the total
 * and the array under key names chosen by the caller. BaseResponse reads Code and Message first,
 * then each array element becomes an ArticleInfoBean with the common fields. Elements whose type
 * equals GuiderNewsType.TYPE_ACTIVITY also get store names and trimmed activity dates. A
 * JSONException ends parsing, and the list keeps any items added before it.
 */
package app.valrelin.model.response;

import app.valrelin.model.javabean.homepage.ArticleInfoBean;
import app.valrelin.view.homepage.guidernews.GuiderNewsType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//信息返回类
public class ArticleListResponse extends BaseResponse{

    /**
     * Starts empty and is only appended to, so getArticles returns an empty list rather than null
     * when parsing fails early.
     */
    private ArrayList<ArticleInfoBean> articles = new ArrayList<ArticleInfoBean>();
    private int total = 0;

    public ArticleListResponse(JSONObject jsonObj ,String totalParam,String listParam) {
        super(jsonObj);
        try {
            // "Result" arrives as a string and is parsed a second time; if the key is missing, it
            // throws and skips everything below.
            JSONObject result =new JSONObject(jsonObj.getString("Result").toString());
            total=result.getInt(totalParam);
            JSONArray array = result.getJSONArray(listParam);
            ArticleInfoBean info;
            for (int i = 0;i<array.length();i++){

                info = new ArticleInfoBean();
                JSONObject object = (JSONObject) array.opt(i);
                // optString gives an empty string for a missing key, so absent fields become ""
                // instead of stopping the loop.
                info.setItemWikipediaId(object.optString("itemWikipediaId"));
                info.setTitle(object.optString("title"));
                info.setSummary(object.optString("summary"));
                info.setCreated(object.optString("created"));
                info.setPicUrl(object.optString("picUrl"));
                info.setItemWikipediaType(object.optString("itemWikipediaType"));
                if (GuiderNewsType.TYPE_ACTIVITY.equals(object.optString("itemWikipediaType"))){
                    //活动 专用
                    info.setStoreNameList(object.optString("storeNameList"));
                    // Keeps the first 10 characters, e.g. "2020-05-01 10:00:00" becomes
                    // "2020-05-01". A value shorter than 10 characters is kept as it is.
                    String activeStart = object.optString("activeStartTime");
                    String activeEnd = object.optString("activeEndTime");
                    info.setActiveStartTime(activeStart.length() > 10 ? activeStart.substring(0, 10) : activeStart);
                    info.setActiveEndTime(activeEnd.length() > 10 ? activeEnd.substring(0, 10) : activeEnd);
                }
                articles.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public ArrayList<ArticleInfoBean> getArticles() {
        return articles;
    }

    public int getTotal() {
        return total;
    }
}
