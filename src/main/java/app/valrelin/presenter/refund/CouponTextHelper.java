/*
 * Turns the numeric codes of refunds, returned goods and coupons into fixed Chinese labels for
 * display. Each method is a single switch with no state, so the methods can be called from
 * anywhere, in any order, and always return a non-null string.
 */
package app.valrelin.presenter.refund;

/**
 * Display texts for the after-sales and coupon codes of an order.
 */
public class CouponTextHelper {

    /**
     * Refund status: 0 待退款, 1 退款完成, 2 退款取消, 3 等待处理; other codes give "".
     */
    public static String getRefundStatusText(int status) {
        switch (status) {
            case 0:
                return "待退款";
            case 1:
                return "退款完成";
            case 2:
                return "退款取消";
            case 3:
                return "等待处理";
            default:
                return "";
        }
    }

    /**
     * Return-goods status: -1 not returned, 0 agreed, 1 failed, 3 refused; other codes give "".
     */
    public static String getReturnGoodsStatusText(int status) {
        // The codes are not contiguous: 2 has no case, so getReturnGoodsStatusText(2) falls to
        // default and returns the empty label.
        switch (status) {
            case -1:
                return "未退货";
            case 0:
                return "同意退货";
            case 1:
                return "退货失败";
            case 3:
                return "拒绝退货";
            default:
                return "";
        }
    }

    /**
     * Coupon type of an order: 1 满减, 2 满赠, 3 折扣, 4 抵用券; other codes give "".
     */
    public static String getCouponTypeName(int couponType) {
        switch (couponType) {
            case 1:
                return "满减";
            case 2:
                return "满赠";
            case 3:
                return "折扣";
            case 4:
                return "抵用券";
            default:
                return "";
        }
    }
}
