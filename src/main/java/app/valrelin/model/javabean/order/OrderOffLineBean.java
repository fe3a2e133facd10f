/*
 * Holds one offline store order with customer, amounts, status, delivery and coupon data, plus its
 * goods as an OrderGoodsBean array. It also serves as one row of a multi-type list: getItemType,
 * from MultiItemEntity, returns multiItemType. OrderOfflineListBean sets that value to 1 for a
 * header, 2 for a single goods row and 3 for a footer when it splits an order into rows. Most
 * fields keep their text as received; only commission, serverCommission and spreadCommission are
 * parsed, to double.
 */
package app.valrelin.model.javabean.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.util.ArrayList;

public class OrderOffLineBean implements MultiItemEntity {
    private String      commission;
    private String      serverCommission;             //服务者佣金
    private String      spreadCommission;             //推广佣金
    private String      storeServerCommission;        //店铺总服务佣金
    private String      storeSpreadCommission;        // 店铺总推广佣金
    private String      customerId;
    private String      customerName;
    private String      consumpMoney;
    /**
     * Kept alongside couponList as a separate text field; nothing here derives one from the other.
     */
    private String      useCouponInfo;
    private String      discountAmount;
    private String      expressName;
    private String      expressNo;
    private String      goodsId;
    private String      integralNum;
    /**
     * On a full order this holds every goods line; on a goods row built by cloneListItem it holds
     * exactly one element, and a header row shares the parent's array.
     */
    private OrderGoodsBean[] itemList;
    private String      moneyId;
    private String      orderNo;
    private String      productAmount;
    private String      recordId;
    private String      refundStatus;
    private String      returnGoodsStatus;
    private String      smallTicket;
    private String      status;
    private String      storeName;
    private String      taobaoTradeId;
    private String      tid;
    private String      time;
    private String      tmallShopName;
    private String      totalItemNum;
    private String      totalTariffAmount;
    private String      transportAmount;
    private String      accountAmount;
    /**
     * Stored and returned as the same list reference, with no copy made.
     */
    private ArrayList<CouponInfo> couponList;    // 优惠券信息
    private String      svipLabel;    //svip类型

    /**
     * Stays 0 until a row builder sets it; OrderOfflineListBean uses 1, 2 and 3.
     */
    private int         multiItemType;      //多布局类型

    /**
     * Set only on the goods row for the last index of its order's item list, e.g. index 2 of three
     * goods; all other rows keep false.
     */
    private boolean     lastGoodsInList;      //是否是list中的最后一件商品

    public String getSvipLabel() {
        return svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
    }

    public double getCommission() {
        return NumberUtils.toDouble(commission);
    }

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
     * Unlike the per-order commissions, the store totals are returned as raw strings, so callers
     * must parse them.
     */
    public String getStoreServerCommission() {
        return storeServerCommission;
    }

    public void setStoreServerCommission(String storeServerCommission) {
        this.storeServerCommission = storeServerCommission;
    }

    public String getStoreSpreadCommission() {
        return storeSpreadCommission;
    }

    public void setStoreSpreadCommission(String storeSpreadCommission) {
        this.storeSpreadCommission = storeSpreadCommission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getConsumpMoney() {
        return consumpMoney;
    }

    public void setConsumpMoney(String consumpMoney) {
        this.consumpMoney = consumpMoney;
    }

    public String getUseCouponInfo() {
        return useCouponInfo;
    }

    public void setUseCouponInfo(String useCouponInfo) {
        this.useCouponInfo = useCouponInfo;
    }

    public ArrayList<CouponInfo> getCouponList() {
        return couponList;
    }

    public void setCouponList(ArrayList<CouponInfo> couponList) {
        this.couponList = couponList;
    }

    /**
     * One entry of couponList, exposing its text through couponInfo.
     */
    public static class CouponInfo {
        private String couponInfo;
        private String recordId;

        public void setCouponInfo(String couponInfo) {
            this.couponInfo = couponInfo;
        }

        public String getCouponInfo() {
            return couponInfo;
        }
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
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

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(String integralNum) {
        this.integralNum = integralNum;
    }

    /**
     * Returns the stored array itself, so changes to its elements show in every row that shares
     * it.
     */
    public OrderGoodsBean[] getItemList() {
        return itemList;
    }

    public void setItemList(OrderGoodsBean[] itemList) {
        this.itemList = itemList;
    }

    public String getMoneyId() {
        return moneyId;
    }

    public void setMoneyId(String moneyId) {
        this.moneyId = moneyId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(String productAmount) {
        this.productAmount = productAmount;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getReturnGoodsStatus() {
        return returnGoodsStatus;
    }

    public void setReturnGoodsStatus(String returnGoodsStatus) {
        this.returnGoodsStatus = returnGoodsStatus;
    }

    public String getSmallTicket() {
        return smallTicket;
    }

    public void setSmallTicket(String smallTicket) {
        this.smallTicket = smallTicket;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getTotalItemNum() {
        return totalItemNum;
    }

    public void setTotalItemNum(String totalItemNum) {
        this.totalItemNum = totalItemNum;
    }

    public String getTotalTariffAmount() {
        return totalTariffAmount;
    }

    public void setTotalTariffAmount(String totalTariffAmount) {
        this.totalTariffAmount = totalTariffAmount;
    }

    public String getTransportAmount() {
        return transportAmount;
    }

    public void setTransportAmount(String transportAmount) {
        this.transportAmount = transportAmount;
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public int getMultiItemType() {
        return multiItemType;
    }

    public void setMultiItemType(int multiItemType) {
        this.multiItemType = multiItemType;
    }


    public boolean isLastGoodsInList() {
        return lastGoodsInList;
    }

    public void setLastGoodsInList(boolean lastGoodsInList) {
        this.lastGoodsInList = lastGoodsInList;
    }


    /**
     * Read by the multi-type adapter to pick the row layout; it returns multiItemType, not a goods
     * type like OrderGoodsBean.getItemType.
     */
    @Override
    public int getItemType() {
        return multiItemType;
    }
}
