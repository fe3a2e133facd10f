/*
 * Pairs a mobile number with a registration flag that is kept as raw text.
 */
package app.valrelin.model.javabean.customerDevelop;

public class SendSMSRecordBean {

    private String mobile;
    private String isRegister;


    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Integer.parseInt throws NumberFormatException when the flag is null, empty or not an
     * integer, such as "yes"; toString prints the raw text and never throws.
     */
    public int getIsRegister() {
        return Integer.parseInt(isRegister);
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }

    @Override
    public String toString() {
        return "SendSMSRecordBean [mobile=" + mobile + ", isRegister=" + isRegister + "]";
    }
}
