/*
 * Parses one page of customers from the "Result" JSON string: the total, then "customerList",
 * which is itself a string parsed again. Each entry becomes a CustomerBean with nickname,
 * portrait, last message time and remark, and empty values are replaced by "". Strict getString
 * calls mean a missing field on any entry throws and ends the loop, keeping the customers added
 * before it.
 */
package app.valrelin.model.response;

import app.valrelin.model.javabean.customer.CustomerBean;

import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerListResponse extends BaseResponse {

    private ArrayList<CustomerBean> customers =new ArrayList<CustomerBean>();

    /**
     * Stays 0 when "Result" or its total cannot be read.
     */
    private int total;

    public CustomerListResponse(JSONObject jsonObj) {
        super(jsonObj);

        try {

            JSONObject obj = new JSONObject(jsonObj.getString("Result"));
            total = obj.getInt("total");
            JSONArray array =new JSONArray(obj.getString("customerList"));

            CustomerBean customerBean;

            for (int i = 0;i<array.length();i++){

                customerBean = new CustomerBean();
                JSONObject object = (JSONObject) array.opt(i);
                String logo =object.getString("logo");
                String nick =object.getString("nick");
                String nickName =object.getString("nickName");
                String remark = object.getString("remark");
                String lastTime= object.getString("time");

                    // Prefers "nick" and falls back to "nickName". For example, an empty nick with
                    // nickName "abc" gives "abc", and both empty gives "".
                    if(StringUtils.isEmpty(nick)&&StringUtils.isEmpty(nickName)){
                        nick = "";
                    }else if(StringUtils.isEmpty(nick)){
                        nick = nickName;
                    }
                    customerBean.setNickName(nick);

                    if(StringUtils.isEmpty(logo))
                        logo = "";
                    customerBean.setPortrait(logo);

                    if(StringUtils.isEmpty(lastTime))
                        lastTime = "";
                    customerBean.setLastMesTime(lastTime);

                    if(StringUtils.isEmpty(remark))
                        remark = "";
                customerBean.setRemark(remark);

                customers.add(customerBean);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public ArrayList<CustomerBean> getCustomers() {
        return customers;
    }

    public int getTotal() {
        return total;
    }
}
