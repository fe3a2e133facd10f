/*
 * Callback contract reporting a customer key on success, or a message on error or cancel.
 */
package app.valrelin.view.customer;

@Deprecated
public interface CustomerCallback {
	void onSuccess(String customerKey);

	void onError(String message);

	void onCancel(String message);
 }
