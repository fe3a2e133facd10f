package app.valrelin.model.event;

import app.valrelin.model.decorate.Placeholder;

/**
 * Posted through EventBus after the customer list was changed: a Placeholder, so the label lists reload.
 */
public class CustomerChangedEvent extends Placeholder {
}
