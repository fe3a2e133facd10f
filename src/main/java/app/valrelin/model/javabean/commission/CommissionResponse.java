/*
 * Carries a commission summary: frozen, withdrawable and total amounts, each with a tip text, plus
 * explanatory texts and a list of OrderBean records with a total count. Only total is converted,
 * through NumberUtils.toInt; every amount and tip is stored and returned as the original string,
 * so callers do any numeric parsing or formatting. The class does not implement Serializable, so
 * it can't be passed through Java serialization.
 */
package app.valrelin.model.javabean.commission;

import app.valrelin.model.javabean.order.OrderBean;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.util.List;

/**
 * 佣金
 */
public class CommissionResponse {

    /**
     * Kept as text and exposed as int by getTotal; nothing ties it to orderList, so its value need
     * not match the list's size.
     */
    private String total;

    /**
     * 冻结佣金
     */
    private String totalOutlineCommission;

    /**
     * 可提现佣金
     */
    private String totalCommission;

    /**
     * 总佣金
     */
    private String totalOnlineCommission;

    /**
     * 可提现佣金提示
     */
    private String totalCommissionTips;

    /**
     * 冻结佣金提示
     */
    private String totalOutlineCommissionTips;

    /**
     * 总佣金提示
     */
    private String totalOnlineCommissionTips;

    /**
     * 可提现说明
     */
    private String withdrawCommissionTips;

    /**
     * 待结算说明
     */
    private String frozenWithdrawCommissionTips;

    /**
     * 可提现信息
     */
    private String enableWithdrawCommissionTips;

    /**
     * Returned as the same reference that was set, so a caller that appends orders changes this
     * response.
     */
    private List<OrderBean> orderList;

    public int getTotal() {
        return NumberUtils.toInt(total);
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getEnableWithdrawCommissionTips() {
        return enableWithdrawCommissionTips;
    }

    public void setEnableWithdrawCommissionTips(String enableWithdrawCommissionTips) {
        this.enableWithdrawCommissionTips = enableWithdrawCommissionTips;
    }



    public String getTotalOutlineCommissionTips() {
        return totalOutlineCommissionTips;
    }

    public void setTotalOutlineCommissionTips(String totalOutlineCommissionTips) {
        this.totalOutlineCommissionTips = totalOutlineCommissionTips;
    }

    public String getTotalCommissionTips() {
        return totalCommissionTips;
    }

    public void setTotalCommissionTips(String totalCommissionTips) {
        this.totalCommissionTips = totalCommissionTips;
    }

    /**
     * Returned as the raw string; unlike getTotal, no conversion happens here, so an empty or
     * non-numeric value reaches the caller unchanged.
     */
    public String getTotalCommission() {
        return totalCommission;
    }

    public void setTotalCommission(String totalCommission) {
        this.totalCommission = totalCommission;
    }

    public String getTotalOutlineCommission() {
        return totalOutlineCommission;
    }

    public void setTotalOutlineCommission(String totalOutlineCommission) {
        this.totalOutlineCommission = totalOutlineCommission;
    }

    public String getTotalOnlineCommissionTips() {
        return totalOnlineCommissionTips;
    }

    public void setTotalOnlineCommissionTips(String totalOnlineCommissionTips) {
        this.totalOnlineCommissionTips = totalOnlineCommissionTips;
    }

    public List<OrderBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderBean> orderList) {
        this.orderList = orderList;
    }

    public String getFrozenWithdrawCommissionTips() {
        return frozenWithdrawCommissionTips;
    }

    public void setFrozenWithdrawCommissionTips(String frozenWithdrawCommissionTips) {
        this.frozenWithdrawCommissionTips = frozenWithdrawCommissionTips;
    }

    /**
     * Total commission as text, like every other amount getter here, none of which converts its
     * value to a number.
     */
    public String getTotalOnlineCommission() {
        return totalOnlineCommission;
    }

    public void setTotalOnlineCommission(String totalOnlineCommission) {
        this.totalOnlineCommission = totalOnlineCommission;
    }

    public String getWithdrawCommissionTips() {
        return withdrawCommissionTips;
    }

    public void setWithdrawCommissionTips(String withdrawCommissionTips) {
        this.withdrawCommissionTips = withdrawCommissionTips;
    }
}
