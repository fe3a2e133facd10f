/*
 * Carries a mobile number and its registration flag; the flag is read as an int through
 * NumberUtils, and isRegister() is true only when that int equals 1, so "0" and any other number
 * count as not registered.
 */
package app.valrelin.model.javabean.customerDevelop;

import com.sylarix.androidframe.common.number.NumberUtils;

public class MobileIsRegisterBean {

    /**
     * isRegister : 0/1
     * mobile : mobile
     */

    private String isRegister;
    private String mobile;

    public int getIsRegister() {
        return NumberUtils.toInt(isRegister);
    }

    public boolean isRegister() {
        return getIsRegister() == 1;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
