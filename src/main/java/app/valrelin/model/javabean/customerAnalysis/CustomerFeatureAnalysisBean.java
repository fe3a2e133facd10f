/*
 * Holds four summary figures as text (two percentages, a money amount and a tag number), plus a
 * list of CustomerFeature entries that each carry only a logo.
 */
package app.valrelin.model.javabean.customerAnalysis;

import java.util.List;

public class CustomerFeatureAnalysisBean {
    /**
     * Held as text with no format check; a caller that computes with these values must parse them
     * and handle null or non-numeric input.
     */
    private String consumePercent;
    private String consumeMoney;
    private String custNumPercent;
    private String tagNum;
    /**
     * Typed as CustomerFeature, whose only data is a logo; the list is stored and returned by
     * reference and is null until set.
     */
    private List<CustomerFeature> customerList;

    public String getConsumePercent() {
        return consumePercent;
    }

    public void setConsumePercent(String consumePercent) {
        this.consumePercent = consumePercent;
    }

    public String getConsumeMoney() {
        return consumeMoney;
    }

    public void setConsumeMoney(String consumeMoney) {
        this.consumeMoney = consumeMoney;
    }

    public String getCustNumPercent() {
        return custNumPercent;
    }

    public void setCustNumPercent(String custNumPercent) {
        this.custNumPercent = custNumPercent;
    }

    public String getTagNum() {
        return tagNum;
    }

    public void setTagNum(String tagNum) {
        this.tagNum = tagNum;
    }

    public List<CustomerFeature> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List<CustomerFeature> customerList) {
        this.customerList = customerList;
    }

    /**
     * Static nested, creatable with new CustomerFeatureAnalysisBean.CustomerFeature().
     */
    public static class CustomerFeature {
        private String customerLogo;

        public String getCustomerLogo() {
            return customerLogo;
        }

        public void setCustomerLogo(String customerLogo) {
            this.customerLogo = customerLogo;
        }

    }
}
