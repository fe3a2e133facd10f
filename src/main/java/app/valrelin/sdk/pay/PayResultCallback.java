/*
 * One payment outcome as an int; AliPayTask reports 0, -1 or -2.
 */
package app.valrelin.sdk.pay;

public interface PayResultCallback {
    void onPayResult(int result);
}
