package app.valrelin.model.javabean.commission;

import java.io.Serializable;
import java.util.List;

public class BankAddressBean implements Serializable {
    private String name;
    private String code;
    private List<BankAddressBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<BankAddressBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<BankAddressBean> cityList) {
        this.cityList = cityList;
    }

}
