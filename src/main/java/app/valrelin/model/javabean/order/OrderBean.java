/*
 * Holds one order record with a very broad field set that covers shop orders, after-sale refunds
 * and returns, points orders, sales slips, coupons and commissions, with every scalar kept as the
 * String it arrived as. Getters either return that string unchanged or parse it on each call with
 * NumberUtils into an int or double, and the boolean is-style checks compare the parsed value with
 * 1. Only the coupon value gets normalised: setCouponValue formats it to two decimals with the
 * per-instance DecimalFormat, and getCouponValue fills in "0.00" when it is empty. toString dumps
 * the raw field values for logging.
 */
package app.valrelin.model.javabean.order;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

/**
 * Serializable bean whose fields are declared in several places, some of them between methods
 * further down. Any field added later must also be added by hand to the toString at the end, and
 * Java serialization of an instance only works if the element types of itemList, couponList and
 * multiPackageList can be serialized too.
 */
public class OrderBean implements Serializable {
    /**
     * Transient, so Java serialization skips it, and after deserialization it is null because the
     * field initializer does not run then. That is why setCouponValue rebuilds it before use. The
     * "0.00" pattern always prints two fraction digits, with the separator taken from the default
     * locale.
     */
    private transient DecimalFormat df = new DecimalFormat("0.00");
    private String commissionType;// 佣金类型 0: 购买，1：团队，2：自购，4：返利，11：任务，12：自购，5：转达 50配送补贴费用 3 加入会籍费用
    private String serverCommission;//服务佣金
    private String spreadCommission;//推广佣金
    private String tmallShopId;
    private String tmallShopName;
    private String orderPlatformStr;
    private String customerId;
    private String status;
    private String orderStatus;
    private String payment;
    private String taobaoTradeId;
    private String tid;
    private String createDate;
    private String logo;
    private String cancleRemark;
    private String commission;
    private String cardNo;// 会员卡号
    private String realName;// 会员名
    private String incomeStatus;// 是否显示绿色
    private String transportAmount;// 运费
    private String isTaoOrderGet;// 淘宝订单拉取和非淘宝订单拉取
    private String isOrderCancleByPayAccountFail; //淘宝订单拉不回将订单作废-- 是否是拉不回作废的订单
    private String topFloatStr;//顶部浮动提示 ；
    private String receiverName;
    private String receiverAddress;
    private String receiverMobile;
    private String totalItemNum;
    private String orderPlatformType;//订单来源类型，0正常有效订单  36：申请开通A店订单
    //--------------------------退货订单
    private String returnNum;
    private String backReasonId;
    private String backReason;
    private String backRemark;
    private String created;
    /**
     * Getter and setter pass this array through as is, so a caller that edits the returned array
     * changes this bean's contents.
     */
    private OrderGoodsBean[] itemList;
    //------------------------退货退款
    private String goodsNo;
    private String goodsId;
    private String backMoney;
    /**
     * Passed through like itemList: the same array instance is stored and returned, with no copy
     * and no null replacement.
     */
    private String[] picInfoList;
    private String returnGoodsStatus;// 0是同意换货，1是换货失败，-1是未换货
    private String moneyId;
    private String moneyNo;
    private String refundMoney;
    private String refundTime;
    private String refundRemark;
    private String backExplain;
    private String refundReason;
    private String refundRejectReason;
    private String applyTime;
    private String refundStatus;// 1 申请售后 2:退款中 3退货申请通过  4.拒绝退货 5.商家收货拒绝 6.售后结束
    private String expressName;
    private String expressNo;
    private String guiderName;// 导购专用
    private String orderFrom;
    private String customerName;

    private String reduceMoney;//  优惠金额
    private String multiPackageTips;//  多包裹提示
    /**
     * Stored and returned as the same List reference; getMultiPackageList can return null when
     * nothing was set.
     */
    private List<MultiPackageBean> multiPackageList;//  多包裹  array

    private String isPreSaleOrder;// 1:预售订单
    private String deliveryType;// 配送方式，1：普通物流 2: 门店配送 3. 到店核销
    private String deliveryTypeTips;// 配送方式提示
    private String cashOnDeliveryTips;// 货到付款提示
    private String payMethod;//支付方式
    private String payMethodTips;//支付方式提示
    private String isStorePicked;// 1=快店门店拣货
    private String isGroupOrder;//     是否拼团订单
    private String cityDeliveryStatus;//  配送状态：2  已完成，1为配送中
    private String useCouponInfo;
    private String smallTicket;

    // -----------------------余额，电子卡相关
    private String archiveMent;// 电子卡档金额
    private String accountAmount;
    private String noRefundAccountAmount;
    private String refundAccountAmount;

    //--------------------------积分
    private String integralNum;// 总积分数
    private String isOpenIntegral;//  -1 未领取，1：领取
    private String integralDay;//  积分余额
    private String integralOrderNum;//积分订单编号
    private String isIntegralOrder;

    // ----------------------销售单
    private String recordId;// 销售单
    private String storeName;// 销售单

    private String time;
    //-----------
    private String couponType;// 0,0无; 1是满减,2是满赠,3是折扣,4是抵用券
    private String couponValue;//折扣的值
    /**
     * Same array instance in and out; toString prints its elements through Arrays.toString, which
     * gives "null" for a null array.
     */
    private OrderCouponBean[] couponList;

    private String isCardOrder;//是否是电子卡订单
    private String svipLabel;//svip标签
    private String inviteCommission;//邀请佣金
    private String manageCommission;//管理佣金

    public String getOrderPlatformStr() {
        return orderPlatformStr;
    }

    public void setOrderPlatformStr(String orderPlatformStr) {
        this.orderPlatformStr = orderPlatformStr;
    }

    public String getTopFloatStr() {
        return topFloatStr;
    }

    public void setTopFloatStr(String topFloatStr) {
        this.topFloatStr = topFloatStr;
    }

    public String getInviteCommission() {
        return inviteCommission;
    }

    public void setInviteCommission(String inviteCommission) {
        this.inviteCommission = inviteCommission;
    }

    public String getManageCommission() {
        return manageCommission;
    }

    public void setManageCommission(String manageCommission) {
        this.manageCommission = manageCommission;
    }

    /**
     * There is no raw getter for this flag. It is true only when the string parses to 1, so "1"
     * gives true while "0", "2" or anything NumberUtils cannot read to 1 gives false.
     */
    public boolean isCardOrder() {
        return NumberUtils.toInt(isCardOrder) == 1;
    }

    public void setIsCardOrder(String isCardOrder) {
        this.isCardOrder = isCardOrder;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
    }

    /**
     * The commission amounts stay strings and are parsed again on every call, so a setter with
     * "3.20" makes this return 3.2. Nothing is cached between calls.
     */
    public double getServerCommission() {
        return NumberUtils.toDouble(serverCommission);
    }

    public void setServerCommission(String serverCommission) {
        this.serverCommission = serverCommission;
    }

    public double getSpreadCommission() {
        return NumberUtils.toDouble(spreadCommission);
    }

    public void setSpreadCommission(String spreadCommission) {
        this.spreadCommission = spreadCommission;
    }

    /**
     * Uses the toInt overload that also takes -1, unlike the one-argument form that
     * getDeliveryType and most others use. For missing or unreadable input, whatever that overload
     * yields is what callers see instead of a listed type code.
     */
    public int getCommissionType() {
        return NumberUtils.toInt(-1, commissionType);
    }

    public void setCommissionType(String commissionType) {
        this.commissionType = commissionType;
    }


    /**
     * Can return null on a deserialized instance until setCouponValue runs and rebuilds the
     * format.
     */
    public DecimalFormat getDf() {
        return df;
    }

    /**
     * Replacing the format changes how later setCouponValue calls render the value. A pattern
     * other than "0.00" would make couponValue stop having exactly two decimals, and null makes
     * the next setCouponValue build a fresh "0.00" format.
     */
    public void setDf(DecimalFormat df) {
        this.df = df;
    }

    /**
     * Returns the raw string. isSelfPurchaseOrder further down gives the parsed flag for the same
     * field, true only for a value of 1.
     */
    public String getIsSelfPurchaseOrder() {
        return isSelfPurchaseOrder;
    }

    /**
     * Raw string form; isGroupOrder interprets the same field as a boolean that is true only for
     * 1.
     */
    public String getIsGroupOrder() {
        return isGroupOrder;
    }

    /**
     * Raw string form; isStorePicked gives the parsed flag for the same field.
     */
    public String getIsStorePicked() {
        return isStorePicked;
    }

    public String getUseCouponInfo() {
        return useCouponInfo;
    }

    public void setUseCouponInfo(String useCouponInfo) {
        this.useCouponInfo = useCouponInfo;
    }

    public String getSmallTicket() {
        return smallTicket;
    }

    public void setSmallTicket(String smallTicket) {
        this.smallTicket = smallTicket;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    // 0正常售后 3快速退款
    private String afterSaleOrderType;
    // 满减
    private String fullReduceMoney;

    /**订单分销说明**/
    private String orderExplain;

    /**
     * 配送方式，1：普通物流 2: 门店配送 3. 到店核销
     */
    public int getDeliveryType() {
        // One-argument toInt, so this shares whatever fallback that overload has with the other
        // plain int getters, not the -1 overload.
        return NumberUtils.toInt(deliveryType);
    }

    public String getOrderExplain() {
        return orderExplain;
    }

    public void setOrderExplain(String orderExplain) {
        this.orderExplain = orderExplain;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    /**
     * 0正常售后 3快速退款
     */
    public int getAfterSaleOrderType() {
        // Parsed on each call like deliveryType; the two listed codes are compared by callers, not
        // here.
        return NumberUtils.toInt( afterSaleOrderType);
    }

    public void setAfterSaleOrderType(String afterSaleOrderType) {
        this.afterSaleOrderType = afterSaleOrderType;
    }


    public Double getFullReduceMoney() {
        return NumberUtils.toDouble(fullReduceMoney);
    }

    public void setFullReduceMoney(String fullReduceMoney) {
        this.fullReduceMoney = fullReduceMoney;
    }

    public int getOrderPlatformType() {
        return NumberUtils.toInt(orderPlatformType);
    }

    public void setOrderPlatformType(String orderPlatformType) {
        this.orderPlatformType = orderPlatformType;
    }

    public String getMultiPackageTips() {
        return multiPackageTips;
    }

    public void setMultiPackageTips(String multiPackageTips) {
        this.multiPackageTips = multiPackageTips;
    }

    public List<MultiPackageBean> getMultiPackageList() {
        return multiPackageList;
    }

    public void setMultiPackageList(List<MultiPackageBean> multiPackageList) {
        this.multiPackageList = multiPackageList;
    }

    public int getCityDeliveryStatus() {
        return NumberUtils.toInt(cityDeliveryStatus);
    }

    /**
     * Turns the parsed status into display text: 1 gives "配送中", 2 gives "已送达", and every other
     * value, including a missing one, gives an empty string. The status string is parsed again for
     * the second comparison when the first does not match.
     */
    public String getCityDeliveryStatusTip() {
        if (getCityDeliveryStatus() == 1)
            return "配送中";
        else if (getCityDeliveryStatus() == 2) {
            return "已送达";
        }
        return "";
    }

    public void setCityDeliveryStatus(String cityDeliveryStatus) {
        this.cityDeliveryStatus = cityDeliveryStatus;
    }

    /**支付方式提示**/
    public String getPayMethodTips() {
        return payMethodTips;
    }

    public void setPayMethodTips(String payMethodTips) {
        this.payMethodTips = payMethodTips;
    }



    /**
     * Goes through getIsPreSaleOrder, so only a value parsing to 1 counts as a pre-sale order.
     */
    public boolean isPreSaleOrder() {
        return getIsPreSaleOrder() == 1;
    }

    /**
     * True only when payMethod parses to exactly 21; every other payment code, and an empty one,
     * gives false.
     */
    public boolean isCashOnDelivery() {
        return getPayMethod() == 21;
    }

    /**
     * 支付方式
     */
    public int getPayMethod() {
        return NumberUtils.toInt(payMethod);
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public int getIsPreSaleOrder() {
        return NumberUtils.toInt(isPreSaleOrder);
    }

    public void setIsPreSaleOrder(String isPreSaleOrder) {
        this.isPreSaleOrder = isPreSaleOrder;
    }

    public String getDeliveryTypeTips() {
        return deliveryTypeTips;
    }

    public void setDeliveryTypeTips(String deliveryTypeTips) {
        this.deliveryTypeTips = deliveryTypeTips;
    }

    public String getCashOnDeliveryTips() {
        return cashOnDeliveryTips;
    }

    public void setCashOnDeliveryTips(String cashOnDeliveryTips) {
        this.cashOnDeliveryTips = cashOnDeliveryTips;
    }

    /**
     * Flag check against 1 on the raw string; setIsStorePicked stores the text unchanged.
     */
    public boolean isStorePicked() {
        return NumberUtils.toInt(isStorePicked) == 1;
    }

    public void setIsStorePicked(String isStorePicked) {
        this.isStorePicked = isStorePicked;
    }

    /**
     * Same 1-only check as isStorePicked, with getIsGroupOrder exposing the unparsed text.
     */
    public boolean isGroupOrder() {
        return NumberUtils.toInt(isGroupOrder) == 1;
    }

    public void setIsGroupOrder(String isGroupOrder) {
        this.isGroupOrder = isGroupOrder;
    }

    //    订单商品类型 1： 普通商品，  2： 跨境商品
    public int getItemTradeType() {
        return NumberUtils.toInt(itemTradeType);
    }

    public String getTaxFee() {
        return taxFee;
    }

    public void setTaxFee(String taxFee) {
        this.taxFee = taxFee;
    }

    // 成交额(商品额）
    public double getProductAmount() {
        // Parsed on every call; for example "99.9" returns 99.9, while getTaxFee next to it
        // returns its field unparsed.
        return NumberUtils.toDouble(productAmount);
    }

    public void setProductAmount(String productAmount) {
        this.productAmount = productAmount;
    }

    public void setItemTradeType(String itemTradeType) {
        this.itemTradeType = itemTradeType;
    }

    public String getGuiderName() {
        return guiderName;
    }

    public void setGuiderName(String guiderName) {
        this.guiderName = guiderName;
    }

    /**
     * Returned as an int, so an order number given in the string is converted to a number here
     * rather than kept as text.
     */
    public int getIntegralOrderNum() {
        return NumberUtils.toInt(integralOrderNum);
    }

    public void setIntegralOrderNum(String integralOrderNum) {
        this.integralOrderNum = integralOrderNum;
    }

    /**
     * Uses the -1 overload; isIntegralOrder then treats only 1 as a points order, so 0, the
     * fallback and any other code all count as not a points order.
     */
    public int getIsIntegralOrder() {
        return NumberUtils.toInt(-1, isIntegralOrder);
    }

    public void setIsIntegralOrder(String isIntegralOrder) {
        this.isIntegralOrder = isIntegralOrder;
    }

    public int getCustomerBelongGuiderId() {
        return NumberUtils.toInt(customerBelongGuiderId);
    }

    public void setCustomerBelongGuiderId(String customerBelongGuiderId) {
        this.customerBelongGuiderId = customerBelongGuiderId;
    }

    /**
     * Parses the same field that getIsSelfPurchaseOrder returns raw; "1" gives true and everything
     * else gives false.
     */
    public boolean isSelfPurchaseOrder() {
        return NumberUtils.toInt(isSelfPurchaseOrder) == 1;
    }

    public void setIsSelfPurchaseOrder(String isSelfPurchaseOrder) {
        this.isSelfPurchaseOrder = isSelfPurchaseOrder;
    }

    public String getBackExplain() {
        return backExplain;
    }

    public void setBackExplain(String backExplain) {
        this.backExplain = backExplain;
    }

    //    0=非积分订单 1=积分订单
    public boolean isIntegralOrder() {
        // Delegates so that the -1 handling in getIsIntegralOrder applies here as well.
        return getIsIntegralOrder() == 1;
    }

    /**
     * 关税
     */
    private String taxFee;
    /**
     * 成交额(商品额）
     */
    private String productAmount;

    /**
     * 订单商品类型 1： 普通商品，  2： 跨境商品
     */
    private String itemTradeType;
    /**
     * Declared after the methods that use it, which Java allows; its getter and setter sit higher
     * up.
     */
    private String   isSelfPurchaseOrder;       //是否自购订单

    private String customerBelongGuiderId;
    private String totalTariffAmount;// 关税
    private String exemptionAmount;// 购物车优惠券金额

    public double getTotalTariffAmount() {
        // Parsed on each call; shares nothing with taxFee, which stays a plain string with its own
        // getter.
        return NumberUtils.toDouble(totalTariffAmount);
    }

    public void setTotalTariffAmount(String totalTariffAmount) {
        this.totalTariffAmount = totalTariffAmount;
    }

    public double getExemptionAmount() {
        return NumberUtils.toDouble(exemptionAmount);
    }

    public void setExemptionAmount(String exemptionAmount) {
        this.exemptionAmount = exemptionAmount;
    }

    public String getRefundRemark() {
        return refundRemark;
    }

    public void setRefundRemark(String refundRemark) {
        this.refundRemark = refundRemark;
    }

    public double getAccountAmount() {
        // The account amounts are parsed independently; nothing here checks that refundable and
        // non-refundable parts add up to accountAmount.
        return NumberUtils.toDouble( accountAmount);
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public double getNoRefundAccountAmount() {
        return NumberUtils.toDouble( noRefundAccountAmount);
    }

    public void setNoRefundAccountAmount(String noRefundAccountAmount) {
        this.noRefundAccountAmount = noRefundAccountAmount;
    }

    public double getRefundAccountAmount() {
        return NumberUtils.toDouble( refundAccountAmount);
    }

    public void setRefundAccountAmount(String refundAccountAmount) {
        this.refundAccountAmount = refundAccountAmount;
    }

    /**
     * Uses the -1 overload; isOrderCancleByPayAccountFail treats only 1 as true.
     */
    public int getIsOrderCancleByPayAccountFail() {
        return NumberUtils.toInt(-1, isOrderCancleByPayAccountFail);
    }

    public void setIsOrderCancleByPayAccountFail(String isOrderCancleByPayAccountFail) {
        this.isOrderCancleByPayAccountFail = isOrderCancleByPayAccountFail;
    }

    /**
     * True only for 1, so a missing value, and whatever the -1 overload yields for it, reads as
     * not cancelled.
     */
    public boolean isOrderCancleByPayAccountFail() {
        return getIsOrderCancleByPayAccountFail() == 1;
    }

    /**
     * Uses the -1 overload, so an unreadable couponType may come back as something other than the
     * listed codes.
     */
    public int getCouponType() {
        return NumberUtils.toInt(-1, couponType);
    }

    /**
     * Any value other than 0 counts as a coupon in use, including codes outside the listed ones
     * and the value getCouponType gives for a missing field; only an explicit 0 reads as no
     * coupon.
     */
    public boolean hasUseCoupon() {
        return getCouponType() != 0;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    /**
     * Writes "0.00" back into the field when it is empty, so a read can change state. A value that
     * reached the field without setCouponValue is otherwise returned unformatted.
     */
    public String getCouponValue() {
        if (StringUtils.isEmpty(couponValue)) {
            couponValue = "0.00";
        }
        return couponValue;
    }

    /**
     * Normalises every value to two decimals: "7" becomes "7.00", "8.5" becomes "8.50", "9.999"
     * rounds to "10.00", and an empty input is first replaced by "0.00", which stays "0.00".
     */
    public void setCouponValue(String couponValue) {
        if (StringUtils.isEmpty(couponValue)) {
            couponValue = "0.00";
        }

        // df is null after Java deserialization because it is transient; without this rebuild the
        // format call below would throw a NullPointerException.
        if (df == null) {
            df = new DecimalFormat("0.00");
        }
        // 取两位小数
        this.couponValue = df.format(NumberUtils.toDouble(couponValue));
    }

    public int getIsTaoOrderGet() {
           // One-argument toInt; the value is compared by callers, and only the raw text appears
           // in toString.
           return NumberUtils.toInt( isTaoOrderGet);
    }

    public void setIsTaoOrderGet(String isTaoOrderGet) {
        this.isTaoOrderGet = isTaoOrderGet;
    }

    public String getMoneyNo() {
        return moneyNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setMoneyNo(String moneyNo) {
        this.moneyNo = moneyNo;
    }

    public int getReturnNum() {
        // Returned as an int, so a quantity such as "2" gives 2.
        return NumberUtils.toInt( returnNum);
    }

    public double getArchiveMent() {
        // The card amount is parsed to double on each call, for example "50" gives 50.0.
        return NumberUtils.toDouble( archiveMent);
    }

    public void setArchiveMent(String archiveMent) {
        this.archiveMent = archiveMent;
    }

    public void setReturnNum(String returnNum) {
        this.returnNum = returnNum;
    }


    public double getReduceMoney() {
        // Discount amount parsed on demand; it is independent of couponValue, which is stored as
        // formatted text.
        return NumberUtils.toDouble( reduceMoney);
    }

    public void setReduceMoney(String reduceMoney) {
        this.reduceMoney = reduceMoney;
    }

    public String getBackReasonId() {
        return backReasonId;
    }

    public void setBackReasonId(String backReasonId) {
        this.backReasonId = backReasonId;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public double getRefundMoney() {
        // Refund amount parsed on each call, for example "15.80" gives 15.8.
        return NumberUtils.toDouble( refundMoney);
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getMoneyId() {
        return moneyId;
    }

    public void setMoneyId(String moneyId) {
        this.moneyId = moneyId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getRefundRejectReason() {
        return refundRejectReason;
    }

    public void setRefundRejectReason(String refundRejectReason) {
        this.refundRejectReason = refundRejectReason;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String[] getPicInfoList() {
        return picInfoList;
    }

    public void setPicInfoList(String[] picInfoList) {
        this.picInfoList = picInfoList;
    }

    public String getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }


    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getReturnGoodsStatus() {
        // Uses the -1 overload, matching the listed -1 meaning not exchanged; whether a missing
        // value also lands on -1 depends on that overload.
        return NumberUtils.toInt(-1, returnGoodsStatus);
    }

    public void setReturnGoodsStatus(String returnGoodsStatus) {
        this.returnGoodsStatus = returnGoodsStatus;
    }

    public int getRefundStatus() {
        // -1 overload, so a missing or unreadable refundStatus cannot be mistaken for status 1 to
        // 6 unless the overload returns one of those.
        return NumberUtils.toInt(-1, refundStatus);
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getCancleRemark() {
        return cancleRemark;
    }

    public void setCancleRemark(String cancleRemark) {
        this.cancleRemark = cancleRemark;
    }


    public int getIsOpenIntegral() {
        // -1 overload; the listed states are -1 and 1, and callers compare against them.
        return NumberUtils.toInt(-1, isOpenIntegral);
    }

    public void setIsOpenIntegral(String isOpenIntegral) {
        this.isOpenIntegral = isOpenIntegral;
    }

    public int getIntegralDay() {
        // Parsed to int, while getIntegralNum parses its points total to double, so a fractional
        // balance here loses its fraction the way toInt handles it.
        return NumberUtils.toInt( integralDay);
    }

    public void setIntegralDay(String integralDay) {
        this.integralDay = integralDay;
    }

    public OrderCouponBean[] getCouponList() {
        return couponList;
    }

    public void setCouponList(OrderCouponBean[] couponList) {
        this.couponList = couponList;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getOrderStatus() {
        // Parsed to int, while getStatus beside it returns its field unparsed; the two are
        // separate fields.
        return NumberUtils.toInt(orderStatus);
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public double getPayment() {
        // Payment amount parsed on each call, for example "128.00" gives 128.0.
        return NumberUtils.toDouble(payment);
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getTaobaoTradeId() {
        return taobaoTradeId;
    }

    public void setTaobaoTradeId(String taobaoTradeId) {
        this.taobaoTradeId = taobaoTradeId;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public double getCommission() {
        return NumberUtils.toDouble(commission);
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getIncomeStatus() {
        return incomeStatus;
    }

    public void setIncomeStatus(String incomeStatus) {
        this.incomeStatus = incomeStatus;
    }

    public double getTransportAmount() {
        return NumberUtils.toDouble(transportAmount);
    }

    public void setTransportAmount(String transportAmount) {
        this.transportAmount = transportAmount;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public int getTotalItemNum() {
        // Item count parsed to int, for example "3" gives 3.
        return NumberUtils.toInt( totalItemNum);
    }

    public void setTotalItemNum(String totalItemNum) {
        this.totalItemNum = totalItemNum;
    }

    public String getBackReason() {
        return backReason;
    }

    public void setBackReason(String backReason) {
        this.backReason = backReason;
    }

    public String getBackRemark() {
        return backRemark;
    }

    public void setBackRemark(String backRemark) {
        this.backRemark = backRemark;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public double getBackMoney() {
        // Refund-back amount parsed on each call like the other money getters.
        return NumberUtils.toDouble( backMoney);
    }

    public void setBackMoney(String backMoney) {
        this.backMoney = backMoney;
    }

    public OrderGoodsBean[] getItemList() {
        // Returns the stored array itself, so it can be null and edits by callers change this
        // bean.
        return itemList;
    }

    public void setItemList(OrderGoodsBean[] itemList) {
        this.itemList = itemList;
    }

    public double getIntegralNum() {
        // Parsed to double rather than int, unlike integralDay and integralOrderNum.
        return NumberUtils.toDouble( integralNum);
    }

    public void setIntegralNum(String integralNum) {
        this.integralNum = integralNum;
    }

    @Override
    public String toString() {
        // Covers every field except orderPlatformStr and topFloatStr, in an order that does not
        // follow the declarations. Arrays are expanded with Arrays.toString, and the list uses its
        // own toString.
        return "OrderBean{" +
                "df=" + df +
                ", tmallShopId='" + tmallShopId + '\'' +
                ", tmallShopName='" + tmallShopName + '\'' +
                ", customerId='" + customerId + '\'' +
                ", status='" + status + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", payment='" + payment + '\'' +
                ", taobaoTradeId='" + taobaoTradeId + '\'' +
                ", tid='" + tid + '\'' +
                ", createDate='" + createDate + '\'' +
                ", logo='" + logo + '\'' +
                ", cancleRemark='" + cancleRemark + '\'' +
                ", commission='" + commission + '\'' +
                ", incomeStatus='" + incomeStatus + '\'' +
                ", transportAmount='" + transportAmount + '\'' +
                ", receiverName='" + receiverName + '\'' +
                ", receiverAddress='" + receiverAddress + '\'' +
                ", receiverMobile='" + receiverMobile + '\'' +
                ", totalItemNum='" + totalItemNum + '\'' +
                ", returnNum='" + returnNum + '\'' +
                ", backReasonId='" + backReasonId + '\'' +
                ", backReason='" + backReason + '\'' +
                ", backRemark='" + backRemark + '\'' +
                ", created='" + created + '\'' +
                ", goodsNo='" + goodsNo + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", backMoney='" + backMoney + '\'' +
                ", picInfoList=" + Arrays.toString(picInfoList) +
                ", returnGoodsStatus='" + returnGoodsStatus + '\'' +
                ", moneyId='" + moneyId + '\'' +
                ", moneyNo='" + moneyNo + '\'' +
                ", refundMoney='" + refundMoney + '\'' +
                ", refundTime='" + refundTime + '\'' +
                ", refundRemark='" + refundRemark + '\'' +
                ", backExplain='" + backExplain + '\'' +
                ", refundReason='" + refundReason + '\'' +
                ", refundRejectReason='" + refundRejectReason + '\'' +
                ", applyTime='" + applyTime + '\'' +
                ", refundStatus='" + refundStatus + '\'' +
                ", expressName='" + expressName + '\'' +
                ", expressNo='" + expressNo + '\'' +
                ", integralNum='" + integralNum + '\'' +
                ", itemList=" + Arrays.toString(itemList) +
                ", orderFrom='" + orderFrom + '\'' +
                ", customerName='" + customerName + '\'' +
                ", isOpenIntegral='" + isOpenIntegral + '\'' +
                ", integralDay='" + integralDay + '\'' +
                ", couponType='" + couponType + '\'' +
                ", couponValue='" + couponValue + '\'' +
                ", reduceMoney='" + reduceMoney + '\'' +
                ", couponList=" + Arrays.toString(couponList) +
                ", archiveMent='" + archiveMent + '\'' +
                ", realName='" + realName + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", isTaoOrderGet='" + isTaoOrderGet + '\'' +
                ", accountAmount='" + accountAmount + '\'' +
                ", isOrderCancleByPayAccountFail='" + isOrderCancleByPayAccountFail + '\'' +
                ", noRefundAccountAmount='" + noRefundAccountAmount + '\'' +
                ", refundAccountAmount='" + refundAccountAmount + '\'' +
                ", guiderName='" + guiderName + '\'' +
                ", totalTariffAmount='" + totalTariffAmount + '\'' +
                ", exemptionAmount='" + exemptionAmount + '\'' +
                ", customerBelongGuiderId='" + customerBelongGuiderId + '\'' +
                ", isSelfPurchaseOrder='" + isSelfPurchaseOrder + '\'' +
                ", isIntegralOrder='" + isIntegralOrder + '\'' +
                ", integralOrderNum='" + integralOrderNum + '\'' +
                ", itemTradeType='" + itemTradeType + '\'' +
                ", taxFee='" + taxFee + '\'' +
                ", productAmount='" + productAmount + '\'' +
                ", isGroupOrder='" + isGroupOrder + '\'' +
                ", isStorePicked='" + isStorePicked + '\'' +
                ", isPreSaleOrder='" + isPreSaleOrder + '\'' +
                ", deliveryType='" + deliveryType + '\'' +
                ", deliveryTypeTips='" + deliveryTypeTips + '\'' +
                ", cashOnDeliveryTips='" + cashOnDeliveryTips + '\'' +
                ", payMethod='" + payMethod + '\'' +
                ", payMethodTips='" + payMethodTips + '\'' +
                ", cityDeliveryStatus='" + cityDeliveryStatus + '\'' +
                ", multiPackageList=" + multiPackageList +
                ", multiPackageTips='" + multiPackageTips + '\'' +
                ", orderPlatformType='" + orderPlatformType + '\'' +
                ", fullReduceMoney='" + fullReduceMoney + '\'' +
                ", afterSaleOrderType='" + afterSaleOrderType + '\'' +
                ", orderExplain='" + orderExplain + '\'' +
                ", storeName='" + storeName + '\'' +
                ", recordId='" + recordId + '\'' +
                ", useCouponInfo='" + useCouponInfo + '\'' +
                ", smallTicket='" + smallTicket + '\'' +
                ", time='" + time + '\'' +
                ", commissionType='" + commissionType + '\'' +
                ", serverCommission='" + serverCommission + '\'' +
                ", spreadCommission='" + spreadCommission + '\'' +
                ", svipLabel='" + svipLabel + '\'' +
                ", isCardOrder='" + isCardOrder + '\'' +
                ", inviteCommission='" + inviteCommission + '\'' +
                ", manageCommission='" + manageCommission + '\'' +
                '}';
    }
}
