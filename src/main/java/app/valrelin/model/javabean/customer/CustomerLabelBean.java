/*
 * Holds statistics for one shop tag: its id, name, customer count and amount. The amount is
 * converted to a double through NumberUtils on each read.
 */
package app.valrelin.model.javabean.customer;

import com.sylarix.androidframe.common.number.NumberUtils;

public class CustomerLabelBean {

    private String shopTagId;
    private String tagName;
    private String customerNum;
    private String amount;

    public String getShopTagId() {
        return shopTagId;
    }

    public void setShopTagId(String shopTagId) {
        this.shopTagId = shopTagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getCustomerNum() {
        return customerNum;
    }

    public void setCustomerNum(String customerNum) {
        this.customerNum = customerNum;
    }

    public double getAmount() {
        return NumberUtils.toDouble(amount);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Overwrites this instance with fixed sample values, leaves shopTagId unchanged, and returns
     * the instance so the call can be chained after construction.
     */
    public CustomerLabelBean createTest() {
        tagName = "标签名称";
        customerNum = "10";
        amount = "150";
        return this;
    }
}
