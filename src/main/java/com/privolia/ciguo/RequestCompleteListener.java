/*
 * Callback that receives a native-ad response on success or a reason string on failure.
 */
package com.privolia.ciguo;

import com.tormevex.sdk.nativeads.NativeResponse;

public interface RequestCompleteListener {
    public void onSuccess(NativeResponse response);
    public void onFail(String reason);
}
