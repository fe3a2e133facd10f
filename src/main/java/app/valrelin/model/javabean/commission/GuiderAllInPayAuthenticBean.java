/*
 * Turns six step flags for the payment verification flow into booleans: each flag is kept as the
 * string it was set with, and its is-getter returns true only when that string equals "1".
 */
package app.valrelin.model.javabean.commission;

/**
 * 导购通联支付一系列验证的Bean
 */
public class GuiderAllInPayAuthenticBean {

	/**
	 *是否开通通联支付
	 */
	private String isOpenAllInPay;
	
	/**
	 *是否通联会员
	 */
	private String isAllInPayMember;
	
	/**
	 *是否实名认证
	 */
	private String isRealNameAuthentic;
	
	/**
	 *是否绑定手机
	 */
	private String isBindPhone;
	
	/**
	 *是否绑定通联支付银行卡
	 */
	private String isBindAllInPayBank;
	
	/**
	 * 是否签署合同
	 */
	private String isSignContract;

	/**
	 * Calling equals on the literal means a null flag gives false without a NullPointerException;
	 * "1" gives true, while "0", "true" or " 1" give false.
	 */
	public boolean isOpenAllInPay() {
		return "1".equals(isOpenAllInPay);
	}

	public boolean isAllInPayMember() {
		return "1".equals(isAllInPayMember);
	}

	public boolean isRealNameAuthentic() {
		return "1".equals(isRealNameAuthentic);
	}

	public boolean isBindPhone() {
		return "1".equals(isBindPhone);
	}

	public boolean isBindAllInPayBank() {
		return "1".equals(isBindAllInPayBank);
	}

	public boolean isSignContract() {
		return "1".equals(isSignContract);
	}

	/**
	 * The setters take the raw string, so the boolean getters can't give back the original value
	 * that was stored.
	 */
	public void setIsOpenAllInPay(String isOpenAllInPay) {
		this.isOpenAllInPay = isOpenAllInPay;
	}

	public void setIsAllInPayMember(String isAllInPayMember) {
		this.isAllInPayMember = isAllInPayMember;
	}

	public void setIsRealNameAuthentic(String isRealNameAuthentic) {
		this.isRealNameAuthentic = isRealNameAuthentic;
	}

	public void setIsBindPhone(String isBindPhone) {
		this.isBindPhone = isBindPhone;
	}

	public void setIsBindAllInPayBank(String isBindAllInPayBank) {
		this.isBindAllInPayBank = isBindAllInPayBank;
	}

	public void setIsSignContract(String isSignContract) {
		this.isSignContract = isSignContract;
	}
}
