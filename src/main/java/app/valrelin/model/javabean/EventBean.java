/*
 * Carries a page-reload request as an int type plus a customer id; a fresh instance has type 0 and
 * a null id until the setters run.
 */
package app.valrelin.model.javabean;

/**
 * Sticky EventBus event asking a page to reload; type 0 reloads the home page.
 */
public class EventBean {
    private int eventType;
    private String customerId;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

}
