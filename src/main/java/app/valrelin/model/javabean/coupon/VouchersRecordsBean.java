/*
 * Holds one record as seven text fields (title, send time, remark, two nickname fields, status and
 * a logo), each with a plain getter and setter.
 */
package app.valrelin.model.javabean.coupon;

public class VouchersRecordsBean {
    private String title;
    /**
     * Kept as an unparsed String; sorting by it as text follows time order only when all values
     * share one zero-padded, most-significant-first format, otherwise parse it first.
     */
    private String sendTime;
    private String remark;
    private String userNick;
    /**
     * userNick and nickName are separate fields with no link between them; setting one leaves the
     * other unchanged.
     */
    private String nickName;
    private String status;
    private String custLogo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCustLogo() {
        return custLogo;
    }

    public void setCustLogo(String custLogo) {
        this.custLogo = custLogo;
    }

}
