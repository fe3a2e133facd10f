/*
 * Wraps a parsed server response object and exposes its top-level Code, Message and Result
 * strings, which the constructor reads once. The status checks compare the code text exactly, so a
 * code of "0" does not match "000". The typed getters parse the Result string again as a JSON
 * object on every call, so Result carries nested JSON as text.
 */
package com.sylarix.module.net;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON格式的响应
 */
public class JsonResponse {

    private JSONObject json;
    private String code = "";
    private String message = "";
    private String result = "";


    /**
     * The response must not be null, because every read dereferences it. optString gives an empty
     * string for a missing key, so the three fields start empty rather than null.
     */
    public JsonResponse(JSONObject response) {
        this.json = response;
        this.code = optTopLevelString("Code");
        this.message = optTopLevelString("Message");
        this.result = optTopLevelString("Result");
    }

    /**
     * 列表的总数
     */
    public int getTotal() {
        // Returns 0 when Result is not a JSON object (the exception is printed) and also when the
        // total key is absent. Callers cannot tell either case from a real zero.
        try {
            return getInt("total");
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public JSONObject getJson() {
        return json;
    }

    /**
     * 查询结果
     *
     * @return json格式的查询结果
     */
    public String getResult() {
        return result;
    }

    /**
     * 返回状态码为000的请求
     */
    public boolean isCode000() {
        return "000".equals(code);
    }

    /**
     * 返回状态码为666的请求
     */
    public boolean isCode666() {
        return "666".equals(code);
    }

    /**
     * 返回状态码为001的请求
     */
    public boolean isCode001() {
        return "001".equals(code);
    }

    /**
     * 后台服务异常错误
     */
    public boolean hasBackendError() {
        // Matches by substring, so any message that contains this fixed text counts, whatever
        // comes before or after it.
        return message != null && message.contains("后台服务异常，错误日志记录ID");
    }

    /**
     * 返回状态码为888的请求
     */
    public boolean isCode888() {
        return "888".equals(code);
    }

    /**
     * 返回描述文本
     */
    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    /**
     * 同{@link #getResult()}
     */
    public String getData() {
        return result;
    }

    /**
     * 同{@link #isCode000()}
     */
    public boolean isSuccess() {
        return isCode000();
    }

    /**
     * 获取响应顶层的字段
     */
    public String optString(String name) {
        return json.optString(name);
    }

    /**
     * 获取{@link #getResult()}中key的值（JSON文本）；结果不是JSON时返回空串
     */
    public String getField(String key) {
        // A parse failure and a missing key both give an empty string. A nested object or array
        // comes back as its JSON text.
        try {
            return new JSONObject(result).optString(key);
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * 获取数据
     */
    public String optTopLevelString(String name) {
        return json.optString(name);
    }

    /**
     * 获取数据
     */
    public JSONArray optJSONArray(String name) {
        return json.optJSONArray(name);
    }

    /**
     * 获取数据
     */
    public JSONObject optJSONObject(String name) {
        return json.optJSONObject(name);
    }

    /**
     * 获取{@link #getResult()}中正常返回数据，其中key的int值
     *
     * @throws JSONException
     */
    public int getInt(String key) throws JSONException {
        JSONObject json = new JSONObject(result);
        return json.optInt(key);
    }

    /**
     * 获取{@link #getResult()}中正常返回数据，其中key的long值
     *
     * @throws JSONException
     */
    public long getLong(String key) throws JSONException {
        JSONObject json = new JSONObject(result);
        return json.optLong(key);
    }

    /**
     * 获取{@link #getResult()}中正常返回数据，其中key的String值
     *
     * @throws JSONException
     */
    public String getString(String key) throws JSONException {
        JSONObject json = new JSONObject(result);
        return json.optString(key);
    }

    /**
     * 获取{@link #getResult()}中正常返回数据，其中key的Double值
     *
     * @throws JSONException
     */
    public double getDouble(String key) throws JSONException {
        JSONObject json = new JSONObject(result);
        // The int and long getters give 0 for a missing key, but optDouble gives NaN here, so test
        // the result with Double.isNaN.
        return json.optDouble(key);
    }

    /**
     * 将{@link #getResult()}解析为JSON
     *
     * @throws JSONException
     */
    public JSONObject getResultJson() throws JSONException {
        return new JSONObject(result);
    }

}
