package app.valrelin.model.javabean.coupon;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class CouponDetailBean implements Serializable {

    /**
     * Both couponId and recordId are text. Only recordId has an int getter; getCouponId returns
     * the string as is.
     */
    private String couponId;//券id
    private String recordId;
    private String couponValue;//优惠券面值
    private String couponCode;//优惠券code
    private String startTime;//开始时间
    private String endTime;//结束时间
    private String storeLimitTips;//门店限制
    private String useRangeTips;//使用范围提示
    /**
     * Unlike CashCouponBean, the remaining count stays a String and getRemainNum returns it
     * unparsed, while getTotalNum parses totalNum.
     */
    private String remainNum;//剩余数量
    private String totalNum;//优惠券总数
    private String useCouponTerminal;//使用终端
    private String useCouponTerminalTips;//使用终端说明
    private String couponType;//优惠券类型
    private String title;//优惠券名称
    private String couponFrom;//优惠券来源
    /**
     * An array rather than a list. toString formats it with Arrays.toString, which prints null for
     * a null array and [a, b] style text otherwise.
     */
    private StoreBean[] storeList;//店铺列表
    private String applicableCategory;//适用分类名称
    /**
     * shareAddValue, totalIncrementCoupon and alreadyIncrementCoupon are returned as raw text.
     * Nothing here works out how many increments are left from the two counts.
     */
    private String shareAddValue;//分享增值
    private String totalIncrementCoupon;//可增值次数
    private String alreadyIncrementCoupon;//已增值次数
    /**
     * Text form of the total increment; its getter truncates it to a whole int.
     */
    private String totalIncrementValue;//一共增值额度
    private String backPic;//图片链接
    /**
     * isShow and status stay raw strings here, with no boolean or int helper like the one
     * CashCouponBean has for isShow.
     */
    private String isShow;
    private String status;//券状态
    private String totalStoreNum;//使用的门店数量
    private String subTitle;//券副标题
    private String couponMemo;//使用须知
    /**
     * total is text, separate from totalNum and totalStoreNum, and has no parsed getter.
     */
    private String total;
    private String effectiveTimeTips;//有效期提示
    private String couponApplicableItemType;//适用商品类型
    /**
     * Lists of the nested types. Their elements must be Serializable, because serializing this
     * bean walks into each element, and a non-serializable one would throw
     * NotSerializableException.
     */
    private List<ApplicableCategory> applicableCategoryList;//适用品类
    private List<ApplicableItem> applicableItemList;//适用单品
    /**
     * isCanUseDeposit is a text flag with no boolean helper, so callers compare the string
     * themselves.
     */
    private String isCanUseDeposit;//是否可用预订
    private String canUseDepositTips;//预订提示
    private String couponName;
    private String couponLimitTips;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponLimitTips() {
        return couponLimitTips;
    }

    public void setCouponLimitTips(String couponLimitTips) {
        this.couponLimitTips = couponLimitTips;
    }

    public String getIsCanUseDeposit() {
        return isCanUseDeposit;
    }

    public void setIsCanUseDeposit(String isCanUseDeposit) {
        this.isCanUseDeposit = isCanUseDeposit;
    }

    public String getCanUseDepositTips() {
        return canUseDepositTips;
    }

    public void setCanUseDepositTips(String canUseDepositTips) {
        this.canUseDepositTips = canUseDepositTips;
    }

    public String getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(String remainNum) {
        this.remainNum = remainNum;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ApplicableCategory> getApplicableCategoryList() {
        return applicableCategoryList;
    }

    public void setApplicableCategoryList(List<ApplicableCategory> applicableCategoryList) {
        this.applicableCategoryList = applicableCategoryList;
    }

    public List<ApplicableItem> getApplicableItemList() {
        return applicableItemList;
    }

    public void setApplicableItemList(List<ApplicableItem> applicableItemList) {
        this.applicableItemList = applicableItemList;
    }

    public String getEffectiveTimeTips() {
        return effectiveTimeTips;
    }

    public void setEffectiveTimeTips(String effectiveTimeTips) {
        this.effectiveTimeTips = effectiveTimeTips;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * The getter type differs from the setter: text goes in, and the int comes from
     * NumberUtils.toInt. How null or non-numeric text is handled depends on that method.
     */
    public int getTotalNum() {
        return NumberUtils.toInt(totalNum);
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Parsed fresh on each call. The stored text is never replaced by the number.
     */
    public int getTotalStoreNum() {
        return NumberUtils.toInt(totalStoreNum);
    }

    public void setTotalStoreNum(String totalStoreNum) {
        this.totalStoreNum = totalStoreNum;
    }

    /**
     * Returns the terminal code parsed to int. The matching setter comes after the memo accessors
     * and still takes a String.
     */
    public int getUseCouponTerminal() {
        return NumberUtils.toInt(useCouponTerminal);
    }

    public String getCouponMemo() {
        return couponMemo;
    }

    public void setCouponMemo(String couponMemo) {
        this.couponMemo = couponMemo;
    }

    /**
     * Stores the text that getUseCouponTerminal parses.
     */
    public void setUseCouponTerminal(String useCouponTerminal) {
        this.useCouponTerminal = useCouponTerminal;
    }

    public String getUseCouponTerminalTips() {
        return useCouponTerminalTips;
    }

    public void setUseCouponTerminalTips(String useCouponTerminalTips) {
        this.useCouponTerminalTips = useCouponTerminalTips;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    /**
     * recordId goes in as text and comes out parsed to int, while toString shows the original
     * text.
     */
    public int getRecordId() {
        return NumberUtils.toInt(recordId);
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

    /**
     * Parsed to int on each call. CashCouponBean keeps the same field as a plain int defaulting to
     * 1, but here an unset value yields whatever NumberUtils.toInt returns for null.
     */
    public int getCouponType() {
        return NumberUtils.toInt(couponType);
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCouponFrom() {
        return couponFrom;
    }

    public void setCouponFrom(String couponFrom) {
        this.couponFrom = couponFrom;
    }

    /**
     * Returns the stored array itself, so changing its slots changes this bean's stores.
     */
    public StoreBean[] getStoreList() {
        return storeList;
    }

    public void setStoreList(StoreBean[] storeList) {
        this.storeList = storeList;
    }

    public String getApplicableCategory() {
        return applicableCategory;
    }

    public void setApplicableCategory(String applicableCategory) {
        this.applicableCategory = applicableCategory;
    }

    public String getShareAddValue() {
        return shareAddValue;
    }

    public void setShareAddValue(String shareAddValue) {
        this.shareAddValue = shareAddValue;
    }

    public String getTotalIncrementCoupon() {
        return totalIncrementCoupon;
    }

    public void setTotalIncrementCoupon(String totalIncrementCoupon) {
        this.totalIncrementCoupon = totalIncrementCoupon;
    }

    public String getAlreadyIncrementCoupon() {
        return alreadyIncrementCoupon;
    }

    public void setAlreadyIncrementCoupon(String alreadyIncrementCoupon) {
        this.alreadyIncrementCoupon = alreadyIncrementCoupon;
    }

    public int getTotalIncrementValue() {
        return (int) NumberUtils.toDouble(totalIncrementValue);
    }

    public void setTotalIncrementValue(String totalIncrementValue) {
        // Takes text even though the getter returns int. toString shows this text, so a stored
        // value with a fraction prints in full while the getter drops the fraction.
        this.totalIncrementValue = totalIncrementValue;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public String getCouponApplicableItemType() {
        return couponApplicableItemType;
    }

    public void setCouponApplicableItemType(String couponApplicableItemType) {
        this.couponApplicableItemType = couponApplicableItemType;
    }

    @Override
    public String toString() {
        // Prints the stored strings, not parsed getter values, for every field except couponName
        // and couponLimitTips. The two lists print through List.toString, which calls the nested
        // classes' own toString.
        return "CouponDetailBean{" +
                "couponId='" + couponId + '\'' +
                ", recordId='" + recordId + '\'' +
                ", couponValue='" + couponValue + '\'' +
                ", couponCode='" + couponCode + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", storeLimitTips='" + storeLimitTips + '\'' +
                ", useRangeTips='" + useRangeTips + '\'' +
                ", remainNum='" + remainNum + '\'' +
                ", totalNum='" + totalNum + '\'' +
                ", useCouponTerminal='" + useCouponTerminal + '\'' +
                ", useCouponTerminalTips='" + useCouponTerminalTips + '\'' +
                ", couponType='" + couponType + '\'' +
                ", title='" + title + '\'' +
                ", couponFrom='" + couponFrom + '\'' +
                ", storeList=" + Arrays.toString(storeList) +
                ", applicableCategory='" + applicableCategory + '\'' +
                ", shareAddValue='" + shareAddValue + '\'' +
                ", totalIncrementCoupon='" + totalIncrementCoupon + '\'' +
                ", alreadyIncrementCoupon='" + alreadyIncrementCoupon + '\'' +
                ", totalIncrementValue='" + totalIncrementValue + '\'' +
                ", backPic='" + backPic + '\'' +
                ", isShow='" + isShow + '\'' +
                ", status='" + status + '\'' +
                ", totalStoreNum='" + totalStoreNum + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", couponMemo='" + couponMemo + '\'' +
                ", total='" + total + '\'' +
                ", effectiveTimeTips='" + effectiveTimeTips + '\'' +
                ", couponApplicableItemType='" + couponApplicableItemType + '\'' +
                ", applicableCategoryList=" + applicableCategoryList +
                ", applicableItemList=" + applicableItemList +
                ", isCanUseDeposit='" + isCanUseDeposit + '\'' +
                ", canUseDepositTips='" + canUseDepositTips + '\'' +
                '}';
    }

    /**
     * An applicable single item: a local item id and its title, both text. It is Serializable so a
     * CouponDetailBean holding these items can itself be serialized.
     */
    public static class ApplicableItem implements Serializable {

        private String localItemId;
        private String title;          // 商品名称

        public String getLocalItemId() {
            return localItemId;
        }

        public void setLocalItemId(String localItemId) {
            this.localItemId = localItemId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // Single-line form with the same quoting as the outer toString, for example
            // ApplicableItem{localItemId='7', title='Tea'}.
            return "ApplicableItem{" + "localItemId='" + localItemId + '\'' + ", title='" + title + '\'' + '}';
        }
    }

    /**
     * A category path: the first level has only an id, while the second and third levels each have
     * an id and a name.
     */
    public static class ApplicableCategory implements Serializable {

        private String firstLevelId;
        private String secondLevelId;
        private String secondLevelName;
        private String thirdLevelId;
        private String thirdLevelName;

        public String getFirstLevelId() {
            return firstLevelId;
        }

        public void setFirstLevelId(String firstLevelId) {
            this.firstLevelId = firstLevelId;
        }

        public String getSecondLevelId() {
            return secondLevelId;
        }

        public void setSecondLevelId(String secondLevelId) {
            this.secondLevelId = secondLevelId;
        }

        public String getSecondLevelName() {
            return secondLevelName;
        }

        public void setSecondLevelName(String secondLevelName) {
            this.secondLevelName = secondLevelName;
        }

        public String getThirdLevelId() {
            return thirdLevelId;
        }

        public void setThirdLevelId(String thirdLevelId) {
            this.thirdLevelId = thirdLevelId;
        }

        public String getThirdLevelName() {
            return thirdLevelName;
        }

        public void setThirdLevelName(String thirdLevelName) {
            this.thirdLevelName = thirdLevelName;
        }

        @Override
        public String toString() {
            // Prints all five fields in level order, first to third.
            return "ApplicableCategory{" +
                    "firstLevelId='" + firstLevelId + '\'' +
                    ", secondLevelId='" + secondLevelId + '\'' +
                    ", secondLevelName='" + secondLevelName + '\'' +
                    ", thirdLevelId='" + thirdLevelId + '\'' +
                    ", thirdLevelName='" + thirdLevelName + '\'' +
                    '}';
        }
    }
}
