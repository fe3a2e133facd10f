/*
 * Holds a group-buy list response: the offers as GroupBean entries and a total, both Serializable
 * so the whole list can travel as one object. GroupBean keeps every offer value as text, including
 * prices, counts and status codes, plus two local flags for selection and group end. getGroupBean
 * builds a new GroupBean from a GroupItemBean and fills most of these fields, turning some values
 * into text by concatenation.
 */
package app.valrelin.model.javabean;

import app.valrelin.model.javabean.storeDecorate.GroupItemBean;

import java.io.Serializable;
import java.util.List;

public class GroupListBean implements Serializable {

    /**
     * groupList : [{"groupPrice":"898","groupStartTime":"2010-12-10 00:00:00","groupEndTime":"2037-10-01 00:00:00","groupNum":"5","groupId":"0a7ba72ea7154bae9e922ad7d6113369"},{"groupPrice":"998","groupStartTime":"2019-02-01 00:00:00","groupEndTime":"2019-06-30 00:00:00","groupNum":"2","groupId":"72da2e34bc5b4cddbcb181f03f76df31"}]
     * total : 1
     */

    private List<GroupBean> groupList;
    /**
     * Kept as text, as in the sample above, so callers parse it before doing arithmetic.
     */
    private String total;

    public List<GroupBean> getGroupList() {
        return groupList;
    }

    /**
     * Returns this so calls can be chained, unlike setTotal.
     */
    public GroupListBean setGroupList(List<GroupBean> groupList) {
        this.groupList = groupList;
        return this;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * One offer. It is Serializable like its outer class, so a list of them can be serialized
     * whole.
     */
    public static class GroupBean implements Serializable {
        /**
         * groupPrice : 898 拼团价
         * groupStartTime : 2010-12-10 00:00:00 开始时间
         * groupEndTime : 2037-10-01 00:00:00 结束时间
         * groupNum : 5 拼团人数
         * groupId : 0a7ba72ea7154bae9e922ad7d6113369
         * 组合部分
         * 0	入选拼团
         * 1	零售价
         * 2	原件价格
         * 3	已推广/总量
         * 4	提成价格
         * 5	服务金额
         */
        private GroupBean groupBean;
        private String groupPrice;
        private String groupStartTime;
        private String groupEndTime;
        private String groupNum;
        private String groupId;
        /**
         * Not filled by getGroupBean, so it stays null on converted beans.
         */
        private String surplusNum;
        private String picUrl;
        private String localItemId;
        private String title;
        private String price;// 原件价格
        private String itemTradeType; // 交易类型标识 1：线上 2：线下
        private String itemStatus;  // 该商品状态，（0：在售   2：仓库中  3：普通商品已删除   266：已过期    放弃存在数据库当中，此时已删除了）
        private String groupNumLabel; //组合部分
        private String sellPointTips; //卖货啦标签
        /**
         * Local selection flag. It is false on a new bean and is not copied by getGroupBean.
         */
        private boolean isSelected;
        /**
         * Copied from GroupItemBean.isGroupEnd. It is separate from the text field isEnd, which
         * getGroupBean leaves null.
         */
        private boolean isGroupEnd;
        private String isEnd;
        /**
         * Both commission values are copied from GroupItemBean as they are, without conversion.
         */
        private String serverCommission;
        private String spreadCommission;

        /**
         * Ignores the receiver's own fields and returns a fresh bean, so any instance can act as
         * the converter. groupStartTime, surplusNum, isEnd and isSelected are not copied and keep
         * their defaults. A null groupItemBean throws NullPointerException at the first getter
         * call.
         */
        public GroupBean getGroupBean(GroupItemBean groupItemBean) {
            GroupListBean.GroupBean groupBean = new GroupListBean.GroupBean();
            // Concatenation turns the value into text. A null reference here would become the
            // string "null" rather than staying null.
            groupBean.setGroupPrice(groupItemBean.getGroupPrice() + "");
            groupBean.setGroupId(groupItemBean.getGroupId());

            groupBean.setPicUrl(groupItemBean.getPicUrl());
            groupBean.setLocalItemId(groupItemBean.getLocalItemId());

            groupBean.setTitle(groupItemBean.getTitle());
            groupBean.setPrice(groupItemBean.getPrice() + "");
            groupBean.setItemTradeType(groupItemBean.getItemTradeType());
            groupBean.setItemStatus(groupItemBean.getItemStatus() + "");
            groupBean.setGroupEnd(groupItemBean.isGroupEnd());
            groupBean.setGroupEndTime(groupItemBean.getGroupEndTime());
            groupBean.setGroupNum(groupItemBean.getGroupNum());

            groupBean.setServerCommission(groupItemBean.getServerCommission());
            groupBean.setSpreadCommission(groupItemBean.getSpreadCommission());
            groupBean.setGroupNumLabel(groupItemBean.getGroupNumLabel());
            groupBean.setSellPointTips(groupItemBean.getSellPointTips());
            return groupBean;
        }

        /**
         * Accessors only pass references through, with no parsing or validation of the text
         * values.
         */
        public String getGroupPrice() {
            return groupPrice;
        }

        public void setGroupPrice(String groupPrice) {
            this.groupPrice = groupPrice;
        }

        public String getGroupStartTime() {
            return groupStartTime;
        }

        public void setGroupStartTime(String groupStartTime) {
            this.groupStartTime = groupStartTime;
        }

        public String getGroupEndTime() {
            return groupEndTime;
        }

        public void setGroupEndTime(String groupEndTime) {
            this.groupEndTime = groupEndTime;
        }

        public String getGroupNum() {
            return groupNum;
        }

        public void setGroupNum(String groupNum) {
            this.groupNum = groupNum;
        }

        public String getGroupNumLabel() {
            return groupNumLabel;
        }

        public void setGroupNumLabel(String groupNumLabel) {
            this.groupNumLabel = groupNumLabel;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getSurplusNum() {
            return surplusNum;
        }

        public void setSurplusNum(String surplusNum) {
            this.surplusNum = surplusNum;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getItemTradeType() {
            return itemTradeType;
        }

        public void setItemTradeType(String itemTradeType) {
            this.itemTradeType = itemTradeType;
        }

        public String getItemStatus() {
            return itemStatus;
        }

        public void setItemStatus(String itemStatus) {
            this.itemStatus = itemStatus;
        }

        public String getSellPointTips() {
            return sellPointTips;
        }

        public void setSellPointTips(String sellPointTips) {
            this.sellPointTips = sellPointTips;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isGroupEnd() {
            return isGroupEnd;
        }

        public void setGroupEnd(boolean groupEnd) {
            isGroupEnd = groupEnd;
        }

        public String getServerCommission() {
            return serverCommission;
        }

        public void setServerCommission(String serverCommission) {
            this.serverCommission = serverCommission;
        }

        public String getSpreadCommission() {
            return spreadCommission;
        }

        public void setSpreadCommission(String spreadCommission) {
            this.spreadCommission = spreadCommission;
        }

    }
}
