/*
 * Carries an EventBus payload of strings plus an int type. Every field is mutable, so the poster
 * fills what it needs through the setters and the rest keep their defaults.
 */
package app.valrelin.model.decorate;

/**
 * Posted through EventBus when the customer, shop or guider in use changes; subscribers read the part they need.
 */
public class CustomerChangeEvent {
    private String customerId;
    private String shopId;
    private String content;
    private String phone;
    private String value;
    private int eventType;

    /**
     * Leaves every string null and eventType at 0.
     */
    public CustomerChangeEvent() {
    }
    
    /**
     * Fills only the two ids; content, phone, value and eventType stay unset, so a subscriber that
     * switches on eventType sees 0.
     */
    public CustomerChangeEvent(String customerId, String shopId) {
        this.customerId = customerId;
        this.shopId = shopId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

}
