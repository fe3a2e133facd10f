/*
 * Declares the single callback the label dialogs use to pass back the entered label text and the
 * list position it applies to.
 */
package app.valrelin.view.customer.fcy;

import app.valrelin.model.javabean.customer.CustomerLabelBean;

/**
 * Confirm callback of the label edit and delete dialogs. bean is null when a new label is added.
 */
public interface LabelEditListener {
    void onConfirm(CustomerLabelBean bean, String label, int position);
}
