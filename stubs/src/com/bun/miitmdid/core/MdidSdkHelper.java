// Stand-in for the MSA device-identifier SDK (com.bun.miitmdid), shipped only as an aar file and served by no registry.
// There is no device-id service here: every init answers "not supported" through the listener and returns that code.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {

    /** Init result: this device offers no identifier service. */
    public static final int RESULT_DEVICE_NOT_SUPPORTED = 1;

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return new MainMdidSdk().OnInit(context, listener);
    }
}
