/*
 * Carries phone area code choices: a short hot list and a full list of entries, each with a
 * country name, a dialing code and a title, plus the overseas SMS setting as text.
 */
package app.valrelin.model.javabean.login;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, so it can be passed between screens in an Intent or Bundle; PhoneAreaCodeItemBean
 * is Serializable too, so lists that hold items serialize as well.
 */
public class PhoneAreaCodeBean implements Serializable {
    /**
     * Both lists start null and are stored and returned by reference, so a caller that edits a
     * returned list changes the list this bean holds.
     */
    private ArrayList<PhoneAreaCodeItemBean> hotPhoneAreaCodeList;
    private ArrayList<PhoneAreaCodeItemBean> phoneAreaCodeList;
    /**
     * Public, so it can be read or written directly as well as through its accessors; it holds
     * whatever text is set, not a boolean.
     */
    public String isEnableOverseasSMS;

    public String getIsEnableOverseasSMS() {
        return isEnableOverseasSMS;
    }

    public void setIsEnableOverseasSMS(String isEnableOverseasSMS) {
        this.isEnableOverseasSMS = isEnableOverseasSMS;
    }

    public ArrayList<PhoneAreaCodeItemBean> getHotPhoneAreaCodeList() {
        return hotPhoneAreaCodeList;
    }

    public void setHotPhoneAreaCodeList(ArrayList<PhoneAreaCodeItemBean> hotPhoneAreaCodeList) {
        this.hotPhoneAreaCodeList = hotPhoneAreaCodeList;
    }

    public ArrayList<PhoneAreaCodeItemBean> getPhoneAreaCodeList() {
        return phoneAreaCodeList;
    }

    public void setPhoneAreaCodeList(ArrayList<PhoneAreaCodeItemBean> phoneAreaCodeList) {
        this.phoneAreaCodeList = phoneAreaCodeList;
    }

    /**
     * Static nested, unlike BusinessListBean.BusinessBean, so items can be created without an
     * enclosing PhoneAreaCodeBean.
     */
    public static class PhoneAreaCodeItemBean implements Serializable {
        private String countryName;//": "巴巴多斯",
        private String phoneAreaCode;//": "+1246",
        private String title;//": "B"

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getPhoneAreaCode() {
            return phoneAreaCode;
        }

        public void setPhoneAreaCode(String phoneAreaCode) {
            this.phoneAreaCode = phoneAreaCode;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
