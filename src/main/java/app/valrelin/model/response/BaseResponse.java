/*
 * Wraps a raw JSON reply, reading "Code" and "Message" at construction and offering typed lookups
 * on the top-level object and on the nested "Result" string. isSuccess and isNoData compare the
 * code with "000" and "001". Each accessor catches JSONException, prints it and returns null, 0 or
 * "" instead of throwing.
 */
package app.valrelin.model.response;

import com.sylarix.module.net.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//模块网络返回的基类
public class BaseResponse {

    private String code = "";

    private String message = "";

    private JSONObject result;

    /**
     * result is stored before the fields are read because getString reads from it. A missing Code
     * or Message leaves that field null.
     */
    public BaseResponse(JSONObject jsonObj) {
        this.result = jsonObj;
        this.code = getString("Code");
        LogUtils.debug("goodsCollection", "Code");
        this.message = getString("Message");
        LogUtils.debug("goodsCollection", "Message");
    }

    public boolean isSuccess() {
        if ("000".equals(code)) {
            return true;
        }
        return false;
    }

    public boolean isNoData(){
        return "001".equals(code);
    }

    public String getMessage() {
        return message;
    }

    //type为String类型
    public String getString(String key){
        try {
            return this.result.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    //type为JSONArray类型
    public JSONArray getArray(String key){
        try {
            return this.result.getJSONArray(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    //type为JSONObject类型
    public JSONObject getObject(String key){
        try {
            return this.result.getJSONObject(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    //把result中的 key-value取出
    public int getResultInt(String key){
        // "Result" is kept as a string, so each call parses it again. A missing key or a
        // non-numeric value gives 0.
        try {
            JSONObject obj = new JSONObject(this.result.getString("Result"));
            return obj.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public String getResultString(String key){
        try {
            JSONObject obj = new JSONObject(this.result.getString("Result"));
            // A missing "Result" or key gives "", unlike getString, which gives null.
            return obj.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

}
