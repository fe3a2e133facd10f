/*
 * Carries no data; an instance can be told apart only by its class.
 */
package app.valrelin.model.decorate;

public class EmptyHolder {
}
