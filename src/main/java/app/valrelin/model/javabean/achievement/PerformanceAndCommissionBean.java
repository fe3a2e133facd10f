package app.valrelin.model.javabean.achievement;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

/**
 * @desc:个人绩效和提成(总佣金，可提现，已提现)
 */
public class PerformanceAndCommissionBean implements Serializable {
	/**
	 * Stored as text and parsed again in getDaySale on every call. A value such as "12.50" is read
	 * back as the double 12.5, and the setter does no checking.
	 */
	private String daySale;// 今日销售额
	private String monthSale;// 本月销售额
	/**
	 * Read back as an int by getRanking, so "3" gives 3. By contrast, rangeId in TeamAchieveBean
	 * stays text.
	 */
	private String ranking;// 排名
	private String totalExcitationValue;// 累计积分累计激励值
	private String nextLevelExcitaion;// 升级还需
	/**
	 * currentLevelValue and maxVIPLevel are both parsed to int by their getters, so a level
	 * display can compare them as numbers, e.g. 3 against 5.
	 */
	private String currentLevelValue;// 当前等级
	private String maxVIPLevel;//最大激励VIP

	/**
	 * The relations written beside these amounts are not enforced here. Each amount is stored and
	 * returned on its own, so figures that do not add up pass through unchanged.
	 */
	private String totalCommission;//累计提成(元=明细所有提成之和)
	private String receivedCommission;//已领取提成
	private String notReceivedCommission;//可领取提成 订单完成后后台统计和在提现流程后台计算

	/**
	 * The subtraction named beside this field is not done by the bean. If notReceivedCommission is
	 * "100" and frozenWithdrawCommission is "30", getEnableWithdrawCommission returns whatever
	 * string was set here; it is 70 only if the sender computed it.
	 */
	private String enableWithdrawCommission;//可提现佣金 = 可领取提成 - 待提现提成
	private String totalWithdrawCommission;//累计提现佣金 = 后台统计提现成功的提成总和
	private String frozenWithdrawCommission;//待提现佣金 = 提现审核失败,提现拒绝,已打款这三种状态之外的佣金状态，包括待审核，待打款，提现失败三种状态的提成


	/**
	 * These flags are set as strings, but getIsOpenExcitation, getIsSelfOrderTrade and
	 * getIsCommission return ints, so callers test against 1 and 0 rather than "1" and "0".
	 */
	private String isOpenExcitation;//判断此处是否已经发送显示激励值数据，"0"为不显示，"1"为显示
	private String isSelfOrderTrade;//判断是否有自己下单的交易，如有则不显示等级图标，"0"为没有，"1"为有
	/**
	 * The sense is reversed from the neighbouring flags: getIsCommission() == 0 selects the
	 * multi-level style.
	 */
	private String isCommission;//判断是否为多级佣金样式，"0"是，"1"否;
	/**
	 * Both of these are returned through NumberUtils.toInt, the same path as the 0/1 flags above.
	 */
	private String isSelfTradeCommission;//自营交易提成
	private String isTaoTradeCommission;//淘宝交易提成

	/**
	 * getIsOpenOutlineCommission returns an int while the setter takes a String, so copying the
	 * value into another bean of this type needs String.valueOf.
	 */
	private String isOpenOutlineCommission;//是否开启线下交易提成 0:未开启 1:开启
	private String withdrawCommissionTips;//提成打款期间内的可提现佣金提示文案
	private String withdrawLimitTips;//用户提现限制提示
	private String enableWithdrawCommissionTips;//可提现佣金提示文案
	private String frozenWithdrawCommissionTips;//冻结提现佣金提示文案
	private String businessWithdrawCommissionTips;//线下提现佣金提示文案
	/**
	 * Both limits are parsed to double by their getters. A caller checking an amount of 50 against
	 * a minimum of "10" and a maximum of "5000" compares 50 with 10.0 and 5000.0.
	 */
	private String minWithdrawAmount;//用户提现最小金额
	private String maxWithdrawAmount;//用户最大提现金额
	private String commissionCalculateTips;//提成计算提示
	private String spreadCommissionTips;//自营和推广提成说明
	private String serverCommissionTips;//服务提成说明

	// 判断微信和银行卡是否可提现和绑定
	private int withdrawMethod;//微信银行卡能否提现 (用来判断微信银行卡同时不可提现) 0:都可提现  1:微信不能提现 2银行卡不能提现 3微信银行卡都不能提现
	/**
	 * These four ints likewise default to 0 if never set, and no getter converts or validates
	 * them.
	 */
	private int isBindBank;//银行卡是否绑定
	private int isEnableBankWithdraw;//银行卡是否可以提现
	private int isEnableWechatWithdraw;//微信是否可以提现
	private int isBindWechatInfo;//微信是否绑定


	/*****************************	捐赠活动	****************************/

	private String donateActivityId;//捐赠活动ID
	/**
	 * Unlike the flags above, the donation flags are returned as raw strings. Tests on them
	 * compare against "1" as text, and an unset value is null.
	 */
	private String isShowBottomDonateTips;//是否显示底部提示 0:不显示 1:显示
	private String isShowTotalDonateAmount;//是否显示累计捐赠金额 0:不显示 1:显示
	private String totalDonateAmount;//累计捐赠金额
	private String bottomDonateTips;//捐赠 提成下方的说明文字






    /**
     * Stored and returned as a raw string, with no parsing.
     */
    private String pmsType;//绩效类型，用于跳转设置绩效


	public String getPmsType() {
		return pmsType;
	}

	public void setPmsType(String pmsType) {
		this.pmsType = pmsType;
	}

	public String getDonateActivityId() {
		return donateActivityId;
	}

	public String getIsShowBottomDonateTips() {
		return isShowBottomDonateTips;
	}

	public void setIsShowBottomDonateTips(String isShowBottomDonateTips) {
		this.isShowBottomDonateTips = isShowBottomDonateTips;
	}

	public void setDonateActivityId(String donateActivityId) {
		this.donateActivityId = donateActivityId;
	}

	public String getIsShowTotalDonateAmount() {
		return isShowTotalDonateAmount;
	}

	public void setIsShowTotalDonateAmount(String isShowTotalDonateAmount) {
		this.isShowTotalDonateAmount = isShowTotalDonateAmount;
	}

	public String getTotalDonateAmount() {
		return totalDonateAmount;
	}

	public void setTotalDonateAmount(String totalDonateAmount) {
		this.totalDonateAmount = totalDonateAmount;
	}

	public String getBottomDonateTips() {
		return bottomDonateTips;
	}

	public void setBottomDonateTips(String bottomDonateTips) {
		this.bottomDonateTips = bottomDonateTips;
	}



	public int getWithdrawMethod() {
		return withdrawMethod;
	}

	public void setWithdrawMethod(int withdrawMethod) {
		this.withdrawMethod = withdrawMethod;
	}

	public int getIsBindBank() {
		return isBindBank;
	}

	public void setIsBindBank(int isBindBank) {
		this.isBindBank = isBindBank;
	}

	public int getIsEnableBankWithdraw() {
		return isEnableBankWithdraw;
	}

	public void setIsEnableBankWithdraw(int isEnableBankWithdraw) {
		this.isEnableBankWithdraw = isEnableBankWithdraw;
	}

	public int getIsEnableWechatWithdraw() {
		return isEnableWechatWithdraw;
	}

	public void setIsEnableWechatWithdraw(int isEnableWechatWithdraw) {
		this.isEnableWechatWithdraw = isEnableWechatWithdraw;
	}

	public int getIsBindWechatInfo() {
		return isBindWechatInfo;
	}

	public void setIsBindWechatInfo(int isBindWechatInfo) {
		this.isBindWechatInfo = isBindWechatInfo;
	}

	public String getServerCommissionTips() {
		return serverCommissionTips;
	}

	public void setServerCommissionTips(String serverCommissionTips) {
		this.serverCommissionTips = serverCommissionTips;
	}

	public String getSpreadCommissionTips() {
		return spreadCommissionTips;
	}

	public void setSpreadCommissionTips(String spreadCommissionTips) {
		this.spreadCommissionTips = spreadCommissionTips;
	}

	public String getCommissionCalculateTips() {
		return commissionCalculateTips;
	}

	public void setCommissionCalculateTips(String commissionCalculateTips) {
		this.commissionCalculateTips = commissionCalculateTips;
	}

	/**
	 * Parses on each call, so a change made through setIsOpenOutlineCommission shows at once; no
	 * int is cached.
	 */
	public int getIsOpenOutlineCommission() {
		return NumberUtils.toInt(isOpenOutlineCommission);
	}

	public void setIsOpenOutlineCommission(String isOpenOutlineCommission) {
		this.isOpenOutlineCommission = isOpenOutlineCommission;
	}

	public String getEnableWithdrawCommissionTips() {
		return enableWithdrawCommissionTips;
	}

	public void setEnableWithdrawCommissionTips(String enableWithdrawCommissionTips) {
		this.enableWithdrawCommissionTips = enableWithdrawCommissionTips;
	}

	public String getWithdrawCommissionTips() {
		return withdrawCommissionTips;
	}

	public String getWithdrawLimitTips() {
		return withdrawLimitTips;
	}

	public String getBusinessWithdrawCommissionTips() {
		return businessWithdrawCommissionTips;
	}

	public void setBusinessWithdrawCommissionTips(String businessWithdrawCommissionTips) {
		this.businessWithdrawCommissionTips = businessWithdrawCommissionTips;
	}

	public void setWithdrawLimitTips(String withdrawLimitTips) {
		this.withdrawLimitTips = withdrawLimitTips;
	}

	/**
	 * Returns a double while setMinWithdrawAmount takes a String, so this getter and setter do not
	 * form a property of one type.
	 */
	public double getMinWithdrawAmount() {
		return NumberUtils.toDouble(minWithdrawAmount);
	}

	public void setMinWithdrawAmount(String minWithdrawAmount) {
		this.minWithdrawAmount = minWithdrawAmount;
	}

	public double getMaxWithdrawAmount() {
		return NumberUtils.toDouble(maxWithdrawAmount);
	}

	public void setMaxWithdrawAmount(String maxWithdrawAmount) {
		this.maxWithdrawAmount = maxWithdrawAmount;
	}

	public void setWithdrawCommissionTips(String withdrawCommissionTips) {
		this.withdrawCommissionTips = withdrawCommissionTips;
	}

	public String getFrozenWithdrawCommissionTips() {
		return frozenWithdrawCommissionTips;
	}

	public void setFrozenWithdrawCommissionTips(String frozenWithdrawCommissionTips) {
		this.frozenWithdrawCommissionTips = frozenWithdrawCommissionTips;
	}


	/**
	 * Each parsing getter from here down converts its string field anew on every call. Setting
	 * "200" through setDaySale and then calling getDaySale gives 200.0.
	 */
	public double getDaySale() {
		return NumberUtils.toDouble(daySale);
	}

	public void setDaySale(String daySale) {
		this.daySale = daySale;
	}

	public double getMonthSale() {
		return NumberUtils.toDouble(monthSale);
	}

	public void setMonthSale(String monthSale) {
		this.monthSale = monthSale;
	}

	public int getRanking() {
		return NumberUtils.toInt(ranking);
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

	public double getTotalExcitationValue() {
		return NumberUtils.toDouble(totalExcitationValue);
	}

	public void setTotalExcitationValue(String totalExcitationValue) {
		this.totalExcitationValue = totalExcitationValue;
	}

	public double getNextLevelExcitaion() {
		return NumberUtils.toDouble(nextLevelExcitaion);
	}

	public void setNextLevelExcitaion(String nextLevelExcitaion) {
		this.nextLevelExcitaion = nextLevelExcitaion;
	}

	public int getCurrentLevelValue() {
		return NumberUtils.toInt(currentLevelValue);
	}

	public void setCurrentLevelValue(String currentLevelValue) {
		this.currentLevelValue = currentLevelValue;
	}

	public int getMaxVIPLevel() {
		return NumberUtils.toInt(maxVIPLevel);
	}

	public void setMaxVIPLevel(String maxVIPLevel) {
		this.maxVIPLevel = maxVIPLevel;
	}

	/**
	 * totalCommission, receivedCommission and notReceivedCommission are each returned on their
	 * own; no getter derives one amount from another.
	 */
	public double getTotalCommission() {
		return NumberUtils.toDouble(totalCommission);
	}

	public void setTotalCommission(String totalCommission) {
		this.totalCommission = totalCommission;
	}

	public double getReceivedCommission() {
		return NumberUtils.toDouble(receivedCommission);
	}

	public void setReceivedCommission(String receivedCommission) {
		this.receivedCommission = receivedCommission;
	}

	public double getNotReceivedCommission() {
		return NumberUtils.toDouble(notReceivedCommission);
	}

	public void setNotReceivedCommission(String notReceivedCommission) {
		this.notReceivedCommission = notReceivedCommission;
	}

	public double getEnableWithdrawCommission() {
		return NumberUtils.toDouble(enableWithdrawCommission);
	}

	public void setEnableWithdrawCommission(String enableWithdrawCommission) {
		this.enableWithdrawCommission = enableWithdrawCommission;
	}

	public double getTotalWithdrawCommission() {
		return NumberUtils.toDouble(totalWithdrawCommission);
	}

	public void setTotalWithdrawCommission(String totalWithdrawCommission) {
		this.totalWithdrawCommission = totalWithdrawCommission;
	}

	public double getFrozenWithdrawCommission() {
		return NumberUtils.toDouble(frozenWithdrawCommission);
	}

	public void setFrozenWithdrawCommission(String frozenWithdrawCommission) {
		this.frozenWithdrawCommission = frozenWithdrawCommission;
	}

	/**
	 * Compare the result with 1 to decide whether to show incentive values; the stored text "1"
	 * becomes 1 here.
	 */
	public int getIsOpenExcitation() {
		return NumberUtils.toInt(isOpenExcitation);
	}

	public void setIsOpenExcitation(String isOpenExcitation) {
		this.isOpenExcitation = isOpenExcitation;
	}

	public int getIsSelfOrderTrade() {
		return NumberUtils.toInt(isSelfOrderTrade);
	}

	public void setIsSelfOrderTrade(String isSelfOrderTrade) {
		this.isSelfOrderTrade = isSelfOrderTrade;
	}

	public int getIsCommission() {
		return NumberUtils.toInt(isCommission);
	}

	public void setIsCommission(String isCommission) {
		this.isCommission = isCommission;
	}

	public int getIsSelfTradeCommission() {
		return NumberUtils.toInt(isSelfTradeCommission);
	}

	public void setIsSelfTradeCommission(String isSelfTradeCommission) {
		this.isSelfTradeCommission = isSelfTradeCommission;
	}

	public int getIsTaoTradeCommission() {
		return NumberUtils.toInt(isTaoTradeCommission);
	}

	public void setIsTaoTradeCommission(String isTaoTradeCommission) {
		this.isTaoTradeCommission = isTaoTradeCommission;
	}
}
