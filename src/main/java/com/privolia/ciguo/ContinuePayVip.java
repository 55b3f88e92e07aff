/*
 * Receives the ConfirmBackDialog choice: continue paying, or cancel.
 */
package com.privolia.ciguo;

public interface ContinuePayVip {
    void onContinue();
    void onCancel();
}
