/*
 * Holds a guider's customer summary read from a JsonResponse: three counts, a binding flag and the
 * customer list deserialized through JsonUtils. getCustomersWithPinyin copies the list into an
 * array and tags each named customer with the upper-cased first letter of its pinyin. Reading
 * stops at the first failure, so later fields keep their defaults.
 */
package app.valrelin.model.response;

import app.valrelin.model.javabean.customer.CustomerBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.alphabeticalList.ChineseUtil;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.JsonResponse;

import java.util.ArrayList;
import java.util.List;

public class GuiderCustomerSummary {


    private int noLoginCount;
    private int totalCount;
    private int unReadMessageCount;
    /**
     * Kept as the raw int from "isBindWechatPulic", and isBindWechatPublic returns it unchanged.
     */
    private int bindWechatPublic;//是否绑定公众号

    /**
     * Starts empty so the getters still work when parsing fails before the list is read. On
     * success it is replaced by the deserialized list.
     */
    private List<CustomerBean> customerList = new ArrayList<CustomerBean>();

    public GuiderCustomerSummary(JsonResponse json) {

        try {
            totalCount = json.getTotal();
            noLoginCount=json.getInt("noLoginNum");
            unReadMessageCount=json.getInt("unReadMessageTips");
            bindWechatPublic =json.getInt("isBindWechatPulic");
            String customerListStr = json.getString("guiderCustomerList");
            customerList =JsonUtils.getInstance().fromJsonList(customerListStr,CustomerBean.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<CustomerBean> getCustomerList() {
        return customerList;
    }


    /**
     * The beans are changed in place, so the namePy set here also shows through getCustomerList.
     * Customers with an empty name keep whatever namePy they already had.
     */
    public CustomerBean[] getCustomersWithPinyin() {
        CustomerBean[] customerBeans = new CustomerBean[getCustomerList().size()];

        for (int i = 0; i < customerList.size(); i++) {
            if(!StringUtils.isEmpty(customerList.get(i).getCustomerName()))
                getCustomerList().get(i).setNamePy(ChineseUtil.getPinyin(getCustomerList().get(i).getCustomerName()).substring(0, 1).toUpperCase());

            customerBeans[i] = getCustomerList().get(i);
        }

        return customerBeans;
    }

    public int isBindWechatPublic() {
        return bindWechatPublic;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public int getNoLoginCount() {
        return noLoginCount;
    }
}
