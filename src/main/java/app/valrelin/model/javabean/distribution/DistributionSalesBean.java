/*
 * Holds one sale row (order id, logo URL, title, date and an amount label), all as text.
 */
package app.valrelin.model.javabean.distribution;

public class DistributionSalesBean {
    private String orderId;
    private String logoUrl;
    private String title;
    private String date;
    /**
     * Held as a ready-made label rather than a number, so summing rows means parsing this text;
     * DistributionSalesRequest carries its own saleAmount instead.
     */
    private String amountLabel;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAmountLabel() {
        return amountLabel;
    }

    public void setAmountLabel(String amountLabel) {
        this.amountLabel = amountLabel;
    }

}
