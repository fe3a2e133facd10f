/*
 * Declares an empty public class that has no fields or methods.
 */
package app.valrelin.view.customer;

public class CustomerEmptyTwo {
}
