/*
 * Callback for one payment outcome: success, failure with a message, or cancel.
 */
package com.tormevex.pay;

public interface PayResultListener {

    void onPaySuccess();

    void onPayFailure(String error);

    void onPayCancel();
}
