/*
 * Holds a name, a code and a list of city maps from string to string.
 */
package app.valrelin.model.javabean.commission;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BankAddressBean implements Serializable {
    private String name;
    private String code;
    /**
     * The bean serializes only if the list and map objects placed here are serializable at
     * runtime; the declared interfaces don't guarantee it.
     */
    private List<Map<String, String>> cityList;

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

    public List<Map<String, String>> getCityList() {
        return cityList;
    }

    public void setCityList(List<Map<String, String>> cityList) {
        this.cityList = cityList;
    }

}
