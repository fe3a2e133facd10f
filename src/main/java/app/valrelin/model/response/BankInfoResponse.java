/*
 * Builds bank and bank-address lookups from a JsonResponse, but only when isCode000 passes.
 * bankList is deserialized in one call through JsonUtils. bankAddressList is walked by hand so
 * that, next to each BankAddressBean, it fills parallel name and code lists and two maps keyed by
 * address name that hold city names and codes in matching order. A failure at any step leaves the
 * remaining entries unadded, and the exception is only printed.
 */
package app.valrelin.model.response;

import app.valrelin.model.javabean.commission.BankAddressBean;
import app.valrelin.model.javabean.commission.BankBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.JsonResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BankInfoResponse {

    /**
     * Stays null unless the code check passes, and is then replaced by the deserialized list.
     */
    private List<BankBean> bankList;

    /**
     * 银行地址列表
     */
    private List<BankAddressBean> bankAddressList;

    /**
     * bankNames and bankCodes are filled in the same step, so one index gives an address's name
     * and its code.
     */
    private List<String> bankNames = new ArrayList<String>();
    private List<String> bankCodes = new ArrayList<String>();
    /**
     * Keyed by address name, and cityCodes uses the same keys and order. An address with no cities
     * gets no entry, so a lookup for it returns null.
     */
    private Map<String,List<String>> cityNames = new HashMap<String, List<String>>();
    private Map<String,List<String>> cityCodes = new HashMap<String, List<String>>();


    public BankInfoResponse(JsonResponse json) {

        // On any other code, bankList and bankAddressList stay null while the name, code and city
        // collections stay empty.
        if (json.isCode000()){

            bankList=new ArrayList<BankBean>();

            try {

                /**
                 * 获取所有银行列表+获取银行地址列表
                 *
                 */
                bankList =JsonUtils.getInstance().fromJsonList(json.getString("bankList"),BankBean.class);
                // The address list arrives as a JSON string and is parsed into a JSONArray here.
                String bankAddressListStr =json.getString("bankAddressList");
                JSONArray bankAddressListArray = new JSONArray(bankAddressListStr);
                bankAddressList = new ArrayList<BankAddressBean>();
                for (int i = 0;i<bankAddressListArray.length();i++){
                    JSONObject bankAddress = bankAddressListArray.optJSONObject(i);
                    BankAddressBean address = new BankAddressBean();
                    address.setName(bankAddress.optString("name"));
                    address.setCode(bankAddress.optString("code"));
                    bankNames.add(bankAddress.optString("name"));
                    bankCodes.add(bankAddress.optString("code"));
                    JSONArray cityListArray =bankAddress.optJSONArray("cityList");
                    // A missing or empty cityList leaves the bean's city list unset and the two
                    // maps without that name.
                    if (cityListArray!=null&&cityListArray.length()!=0){
                        List<Map<String,String>> cityList = new ArrayList<Map<String, String>>();
                        List<String> cityNameList = new ArrayList<String>();
                        List<String> cityCodeList = new ArrayList<String>();
                        for (int j = 0;j<cityListArray.length();j++){
                            Map<String,String> map = new HashMap<String, String>();
                            JSONObject cityObj = cityListArray.optJSONObject(j);
                            map.put("name",cityObj.optString("name"));
                            map.put("code",cityObj.optString("code"));
                            cityNameList.add(cityObj.optString("name"));
                            cityCodeList.add(cityObj.optString("code"));
                            cityList.add(map);
                        }
                        address.setCityList(cityList);
                        // A repeated address name replaces the earlier city lists in both maps,
                        // while bankNames and bankCodes keep both entries.
                        cityNames.put(bankAddress.optString("name"),cityNameList);
                        cityCodes.put(bankAddress.optString("name"),cityCodeList);
                    }
                    bankAddressList.add(address);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    public List<BankBean> getBankList() {
        return bankList;
    }

    public List<BankAddressBean> getBankAddressList() {
        return bankAddressList;
    }

    public List<String> getBankNames() {
        return bankNames;
    }

    public List<String> getBankCodes() {
        return bankCodes;
    }

    public Map<String, List<String>> getCityNames() {
        return cityNames;
    }

    public Map<String, List<String>> getCityCodes() {
        return cityCodes;
    }
}
