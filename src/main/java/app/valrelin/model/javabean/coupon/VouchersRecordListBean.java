package app.valrelin.model.javabean.coupon;

public class VouchersRecordListBean {
}
