/*
 * One donation row: an id, the time already as display text, and the amount next to a separate
 * label string. All are plain text, with no parsing or validation.
 */
package app.valrelin.model.javabean.commission.donate;

public class DonateRecordItemBean {

    private String donateRecordId;
    /**
     * Stored as a ready-made string rather than a date type, so this class does no time zone or
     * format conversion.
     */
    private String donateTimeString;
    private String donateAmount; // 捐赠的金额
    private String donateAmountLabel;

    public String getDonateRecordId() {
        return donateRecordId;
    }

    public void setDonateRecordId(String donateRecordId) {
        this.donateRecordId = donateRecordId;
    }

    public String getDonateTimeString() {
        return donateTimeString;
    }

    public void setDonateTimeString(String donateTimeString) {
        this.donateTimeString = donateTimeString;
    }

    public String getDonateAmount() {
        return donateAmount;
    }

    public void setDonateAmount(String donateAmount) {
        this.donateAmount = donateAmount;
    }

    public String getDonateAmountLabel() {
        return donateAmountLabel;
    }

    public void setDonateAmountLabel(String donateAmountLabel) {
        this.donateAmountLabel = donateAmountLabel;
    }
}
