/*
 * Carries one customer's details as strings, plus a tag list and a few display-side fields (date
 * title, sort letter, new flag). Most accessors pass values straight through. isStar and isMale
 * turn the stored string codes into booleans, and setFirstCharacter filters what it stores.
 * createTest fills the object with fixed sample values and returns it, which is how
 * FcyCustomerListBean builds its sample lists.
 */
package app.valrelin.model.javabean.customer;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.util.ArrayList;

/**
 * 返现佣金项目客户列表实体类
 */

public class FcyCustomerBean {

    private String customerId;      //用户ID

    private String customerName;    //用户名称

    private String picUrl;          //用户头像

    private String customerCreated; //成为客户时间

    private String remark;          //备注

    private String svipLabel;       //是否Svip

    private String recentLoginTime; //最近登录时间

    private String sex;             //性别

    private String isStar;          //是否星标客（1-是，0-否）

    private String serviceTime;     //接待时间

    /**
     * Null until setTagList or createTest assigns it, so callers should check before iterating.
     */
    private ArrayList<CustomerTagBean> tagList; //标签列表

    private boolean isNewCustomer;      //自定义是否已查看数据

    private String dateTitle;   //该数据的日期标题

    private String firstCharacter;       //字母排序的首字母


    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getCustomerCreated() {
        return customerCreated;
    }

    public void setCustomerCreated(String customerCreated) {
        this.customerCreated = customerCreated;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
    }

    public String getRecentLoginTime() {
        return recentLoginTime;
    }

    public void setRecentLoginTime(String recentLoginTime) {
        this.recentLoginTime = recentLoginTime;
    }

    /**
     * Returns a boxed Boolean that can be null, so callers should check before unboxing it into a
     * primitive.
     */
    public Boolean isMale() {
        if ("".equalsIgnoreCase(sex))
            return true;
        else if ("".equalsIgnoreCase(sex))
            return false;
        else
            return null;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * True only when NumberUtils.toInt turns the stored flag into 1, which the field comment gives
     * as starred; 0 means not starred.
     */
    public boolean isStar() {
        return NumberUtils.toInt(isStar) == 1;
    }

    public void setIsStar(String isStar) {
        this.isStar = isStar;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public ArrayList<CustomerTagBean> getTagList() {
        return tagList;
    }

    public void setTagList(ArrayList<CustomerTagBean> tagList) {
        this.tagList = tagList;
    }

    public String getDateTitle() {
        return dateTitle;
    }

    public void setDateTitle(String dateTitle) {
        this.dateTitle = dateTitle;
    }

    public boolean isNewCustomer() {
        return isNewCustomer;
    }

    public void setNewCustomer(boolean newCustomer) {
        isNewCustomer = newCustomer;
    }

    public String getFirstCharacter() {
        return firstCharacter;
    }

    /**
     * letter must not be null, because toUpperCase is called on it before any check.
     */
    public void setFirstCharacter(String letter) {
        if (letter.toUpperCase().matches("")) {
            this.firstCharacter = letter;
        } else {
            this.firstCharacter = "";
        }
    }

    /**
     * Overwrites most fields with fixed sample values but leaves customerId, customerCreated,
     * remark, serviceTime, dateTitle and firstCharacter as they were.
     */
    public FcyCustomerBean createTest() {
        customerName = "";
        picUrl = "";
        svipLabel = "";
        recentLoginTime = "";
        sex = "";
        isStar = "";
        tagList = new ArrayList<>();
        // Adds eight tags whose names are the loop index as text, "0" through "7", with no tag id
        // set.
        for (int i = 0; i < 8; i++) {
            CustomerTagBean customerTagBean = new CustomerTagBean();
            customerTagBean.setTagName("" + i);
            tagList.add(customerTagBean);
        }
        // Returning this lets callers chain new FcyCustomerBean().createTest() in a single
        // expression.
        return this;
    }
}
