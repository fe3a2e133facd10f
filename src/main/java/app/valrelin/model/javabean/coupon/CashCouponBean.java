/*
 * Models one cash coupon as a Serializable bean: face value, codes, validity and send windows,
 * usage and store tips, counts, a list of StoreBean, and UI flags for expanded and checked rows.
 * Counts and state codes are ints here, while CouponDetailBean keeps similar values as strings and
 * parses them in its getters. Apart from plain accessors, isShow() turns the int isShow code into
 * a boolean, and toString dumps every field.
 */
package app.valrelin.model.javabean.coupon;

import java.io.Serializable;
import java.util.ArrayList;

public class CashCouponBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps streams written by one build of this class readable by
     * another as long as the value stays the same. Changing it makes previously serialized
     * instances fail to load.
     */
    private static final long serialVersionUID = -3367291998264433531L;
    /**
     * Face value and the other amounts are strings, so this class does no rounding or number
     * parsing.
     */
    private String couponValue;//优惠券面值
    private String id;
    private String recordId;
    private String couponCode;//优惠券code
    private String startTime;//开始时间
    private String endTime;//结束时间
    private String storeLimitTips;//门店限制
    private String useRangeTips;//使用范围提示
    /**
     * remainNum and totalNum are ints that default to 0 when never set, so a missing count reads
     * the same as zero.
     */
    private int remainNum;//剩余数量
    /**
     * Starts at 0. setStatus accepts any int, and nothing here limits the range.
     */
    private int status = 0;//券的状态
    /**
     * isExpand and isCheck have package access. They are read through isExpand()/isCheck(), set
     * through setExpand/setCheck, and both start false.
     */
    boolean isExpand = false;
    /**
     * An int flag read two ways: getIsShow returns the raw number, and isShow() is true only when
     * it equals 1. The default 0, or any other value such as 2, gives false.
     */
    private int isShow = 0;
    private int isRecive = 0;
    boolean isCheck = false;
    /**
     * Defaults to 1 rather than 0 when the source never sets it.
     */
    private int couponType = 1;
    private String title;//优惠券名称
    private int totalNum;//优惠券总数
    private int useCouponTerminal;//使用终端
    private String useCouponTerminalTips;//使用终端说明
    private String effectiveTimeTips;//有效期提示
    private String tipsContent;//使用规则提示内容
    private String subTitle;//副标题
    private String couponMemo;//使用须知
    /**
     * enabledSendTimeTips, sendStartTime and sendEndTime are kept as text, like startTime/endTime.
     * Nothing here checks that start comes before end.
     */
    private String enabledSendTimeTips;
    private String sendStartTime;
    private String sendEndTime;
    private String totalIncrementValue;//奖金金额
    private String backPic;//图片链接
    private String couponName;//优惠券名称
    /**
     * Starts as an empty list, so getStoreList returns a non-null list until setStoreList is given
     * null.
     */
    private ArrayList<StoreBean> storeList = new ArrayList<>();

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public String getTotalIncrementValue() {
        return totalIncrementValue;
    }

    public void setTotalIncrementValue(String totalIncrementValue) {
        this.totalIncrementValue = totalIncrementValue;
    }

    public String getSendEndTime() {
        return sendEndTime;
    }

    public void setSendEndTime(String sendEndTime) {
        this.sendEndTime = sendEndTime;
    }

    public String getSendStartTime() {
        return sendStartTime;
    }

    public void setSendStartTime(String sendStartTime) {
        this.sendStartTime = sendStartTime;
    }

    public String getEnabledSendTimeTips() {
        return enabledSendTimeTips;
    }

    public void setEnabledSendTimeTips(String enabledSendTimeTips) {
        this.enabledSendTimeTips = enabledSendTimeTips;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCouponMemo() {
        return couponMemo;
    }

    public void setCouponMemo(String couponMemo) {
        this.couponMemo = couponMemo;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTipsContent() {
        return tipsContent;
    }

    public void setTipsContent(String tipsContent) {
        this.tipsContent = tipsContent;
    }

    public String getEffectiveTimeTips() {
        return effectiveTimeTips;
    }

    public void setEffectiveTimeTips(String effectiveTimeTips) {
        this.effectiveTimeTips = effectiveTimeTips;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStoreLimitTips() {
        return storeLimitTips;
    }

    public void setStoreLimitTips(String storeLimitTips) {
        this.storeLimitTips = storeLimitTips;
    }

    public String getUseRangeTips() {
        return useRangeTips;
    }

    public void setUseRangeTips(String useRangeTips) {
        this.useRangeTips = useRangeTips;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public int getIsRecive() {
        return isRecive;
    }

    public void setIsRecive(int isRecive) {
        this.isRecive = isRecive;
    }

    public int getIsShow() {
        return isShow;
    }

    /**
     * Reads through getIsShow(), so a subclass that overrides getIsShow also changes this result.
     */
    public boolean isShow() {
        return getIsShow() == 1;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getUseCouponTerminal() {
        return useCouponTerminal;
    }

    public void setUseCouponTerminal(int useCouponTerminal) {
        this.useCouponTerminal = useCouponTerminal;
    }

    public String getUseCouponTerminalTips() {
        return useCouponTerminalTips;
    }

    public void setUseCouponTerminalTips(String useCouponTerminalTips) {
        this.useCouponTerminalTips = useCouponTerminalTips;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this bean's stores.
     */
    public ArrayList<StoreBean> getStoreList() {
        return storeList;
    }

    /**
     * Keeps the caller's list reference rather than copying it, and null is accepted.
     */
    public void setStoreList(ArrayList<StoreBean> storeList) {
        this.storeList = storeList;
    }

    @Override
    public String toString() {
        // Lists all thirty instance fields, with strings wrapped in single quotes, so couponValue
        // "10" prints as couponValue='10' and a null one as 'null'. storeList appears between
        // useCouponTerminalTips and effectiveTimeTips and is printed through each StoreBean's own
        // toString.
        return "CashCouponBean{" +
                "couponValue='" + couponValue + '\'' +
                ", id='" + id + '\'' +
                ", recordId='" + recordId + '\'' +
                ", couponCode='" + couponCode + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", storeLimitTips='" + storeLimitTips + '\'' +
                ", useRangeTips='" + useRangeTips + '\'' +
                ", remainNum=" + remainNum +
                ", status=" + status +
                ", isExpand=" + isExpand +
                ", isShow=" + isShow +
                ", isRecive=" + isRecive +
                ", isCheck=" + isCheck +
                ", couponType=" + couponType +
                ", title='" + title + '\'' +
                ", totalNum=" + totalNum +
                ", useCouponTerminal=" + useCouponTerminal +
                ", useCouponTerminalTips='" + useCouponTerminalTips + '\'' +
                ", storeList=" + storeList +
                ", effectiveTimeTips='" + effectiveTimeTips + '\'' +
                ", tipsContent='" + tipsContent + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", couponMemo='" + couponMemo + '\'' +
                ", enabledSendTimeTips='" + enabledSendTimeTips + '\'' +
                ", sendStartTime='" + sendStartTime + '\'' +
                ", sendEndTime='" + sendEndTime + '\'' +
                ", totalIncrementValue='" + totalIncrementValue + '\'' +
                ", backPic='" + backPic + '\'' +
                ", couponName='" + couponName + '\'' +
                '}';
    }
}
