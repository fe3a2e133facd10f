/*
 * Holds the state for withdrawing commission to WeChat: whether an account is bound, the
 * authorisation link, the bound avatar, nickname and real name, the withdrawable total, the
 * per-withdrawal limits and their tip text, and whether real-name checking applies. Every field
 * passes through its getter and setter unchanged with no parsing, so the amounts stay strings and
 * the bind flag stays a raw int.
 */
package app.valrelin.model.javabean.commission;

public class WechatWithdrawCommission {

    /**
     * Kept as a raw int rather than a boolean, so callers compare it against a value themselves.
     */
    private int isBindWechatInfo;//是否已绑定微信

    private String wechartAuthUrl;//微信授权url

    private String enableWithdrawCommission;//总可提现佣金

    private String wechatLogo;//微信头像

    private String wechatNick;//微信昵称

    /**
     * The accessor pair drops this boolean field's "is" prefix, so the getter is isCheckRealName
     * and the setter is setCheckRealName.
     */
    private boolean isCheckRealName;//是否验证真实姓名 true是验证

    /**
     * Both limits are strings here, so a caller must parse them before comparing a requested
     * amount against them.
     */
    private String maxWithdrawAmount;//单次最高提现金额限制

    private String minWithdrawAmount;//单次最低提现金额限制

    private String withdrawLimitTips;//单次提现说明

    private String realName; //微信绑定的姓名

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getIsBindWechatInfo() {
        return isBindWechatInfo;
    }

    public void setIsBindWechatInfo(int isBindWechatInfo) {
        this.isBindWechatInfo = isBindWechatInfo;
    }

    public String getWechartAuthUrl() {
        return wechartAuthUrl;
    }

    public void setWechartAuthUrl(String wechartAuthUrl) {
        this.wechartAuthUrl = wechartAuthUrl;
    }

    public String getEnableWithdrawCommission() {
        return enableWithdrawCommission;
    }

    public void setEnableWithdrawCommission(String enableWithdrawCommission) {
        this.enableWithdrawCommission = enableWithdrawCommission;
    }

    public String getWechatLogo() {
        return wechatLogo;
    }

    public void setWechatLogo(String wechatLogo) {
        this.wechatLogo = wechatLogo;
    }

    public String getWechatNick() {
        return wechatNick;
    }

    public void setWechatNick(String wechatNick) {
        this.wechatNick = wechatNick;
    }

    public boolean isCheckRealName() {
        return isCheckRealName;
    }

    public void setCheckRealName(boolean checkRealName) {
        isCheckRealName = checkRealName;
    }

    public String getMaxWithdrawAmount() {
        return maxWithdrawAmount;
    }

    public void setMaxWithdrawAmount(String maxWithdrawAmount) {
        this.maxWithdrawAmount = maxWithdrawAmount;
    }

    public String getMinWithdrawAmount() {
        return minWithdrawAmount;
    }

    public void setMinWithdrawAmount(String minWithdrawAmount) {
        this.minWithdrawAmount = minWithdrawAmount;
    }

    public String getWithdrawLimitTips() {
        return withdrawLimitTips;
    }

    public void setWithdrawLimitTips(String withdrawLimitTips) {
        this.withdrawLimitTips = withdrawLimitTips;
    }

}
