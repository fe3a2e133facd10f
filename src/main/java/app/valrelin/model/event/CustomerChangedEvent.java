package app.valrelin.model.event;

/**
 * Posted through EventBus after the customer list was changed.
 */
public class CustomerChangedEvent {
}
