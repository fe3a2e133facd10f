/*
 * Describes the withdrawal home screen: whether the payment service is open, the withdrawable
 * amount and its bounds as doubles, the chosen method code, a tip text and a list of
 * WithdrawMethodBean options. Only the open flag is converted, from its stored string to a
 * boolean; the other fields pass through unchanged.
 */
package app.valrelin.model.javabean.commission;

import java.io.Serializable;
import java.util.List;

/**
 * 提现首页Bean
 */
public class WithdrawCommissionInfoBean implements Serializable {

	/**
	 * 是否开通通联支付(0.未开通、1.已开通)
	 */
	private String isOpenAllInPay;

	/**
	 * 可提现佣金
	 */
	private double enableWithdrawCommission;
	
	/**
	 * 最低提现金额限制
	 */
	private double minWithdrawAmount;

	/**
	 * 最高提现金额限制
	 */
	private double maxWithdrawAmount;
	
	/**
	 * 提现方式
	 */
	private int withdrawMethod;
	
	/**
	 * 提现说明
	 */
	private String withdrawTips;

    /**
     * 提现方式列表
     */
    private List<WithdrawMethodBean> withdrawMethodList;

	/**
	 * True only for the exact string "1"; "0", null or any other text gives false, and calling
	 * equals on the literal avoids a NullPointerException.
	 */
	public boolean getIsOpenAllInPay(){
		return "1".equals(isOpenAllInPay);
	}
	
	public void setIsOpenAllInPay(String isOpenAllInPay){
		this.isOpenAllInPay=isOpenAllInPay;
	}

	public double getEnableWithdrawCommission() {
		return enableWithdrawCommission;
	}

	public void setEnableWithdrawCommission(double enableWithdrawCommission) {
		this.enableWithdrawCommission = enableWithdrawCommission;
	}

	/**
	 * Returned unchanged as an int code, kept apart from withdrawMethodList, so nothing here
	 * checks it against the listed options.
	 */
	public int getWithdrawMethod() {
		return withdrawMethod;
	}

	public void setWithdrawMethod(int withdrawMethod) {
		this.withdrawMethod = withdrawMethod;
	}

	public double getMaxWithdrawAmount() {
		return maxWithdrawAmount;
	}

	public void setMaxWithdrawAmount(double maxWithdrawAmount) {
		this.maxWithdrawAmount = maxWithdrawAmount;
	}

	public double getMinWithdrawAmount() {
		return minWithdrawAmount;
	}

	public void setMinWithdrawAmount(double minWithdrawAmount) {
		this.minWithdrawAmount = minWithdrawAmount;
	}

	public String getWithdrawTips() {
		return withdrawTips;
	}

	public void setWithdrawTips(String withdrawTips) {
		this.withdrawTips = withdrawTips;
	}

    public List<WithdrawMethodBean> getWithdrawMethodList() {
        return withdrawMethodList;
    }

    public void setWithdrawMethodList(List<WithdrawMethodBean> withdrawMethodList) {
        this.withdrawMethodList = withdrawMethodList;
    }
}
