/*
 * Holds data returned for paying an order: order id and number, a shop id, the openAllInPay
 * switch, a payment URL, a signed order string, the seven fields appId through sign, and a
 * programUserName and programPath pair. The bean only stores these values. It never builds, checks
 * or signs anything, and it doesn't require that the fields of one group be filled together. Which
 * group a caller reads is decided outside this class.
 */
package app.valrelin.model.javabean.pay;

public class ThirdPartyPayBean {
    private String orderId;
    private String orderNo;
    private String tmallShopId;
    private boolean openAllInPay;
    /**
     * A plain boolean, so it reads false whenever it was never set.
     */
    private String aliPayUrl;
    private String signedOrderString;
    /**
     * appId through sign are stored side by side as text with no checks, and none is ever derived
     * from another here, so callers must pass them on exactly as received.
     */
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    /**
     * Named packages here; the stored text is returned unchanged by getPackages.
     */
    private String packages;
    private String sign;
    /**
     * programUserName and programPath are another pair read together; both stay null when absent.
     */
    private String programUserName;
    private String programPath;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    public boolean isOpenAllInPay() {
        return openAllInPay;
    }

    public void setOpenAllInPay(boolean openAllInPay) {
        this.openAllInPay = openAllInPay;
    }

    public String getAliPayUrl() {
        return aliPayUrl;
    }

    public void setAliPayUrl(String aliPayUrl) {
        this.aliPayUrl = aliPayUrl;
    }

    public String getSignedOrderString() {
        return signedOrderString;
    }

    public void setSignedOrderString(String signedOrderString) {
        this.signedOrderString = signedOrderString;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getProgramUserName() {
        return programUserName;
    }

    public void setProgramUserName(String programUserName) {
        this.programUserName = programUserName;
    }

    public String getProgramPath() {
        return programPath;
    }

    public void setProgramPath(String programPath) {
        this.programPath = programPath;
    }

}
