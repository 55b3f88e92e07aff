// Stand-in for the MSA device-identifier SDK (com.bun.miitmdid), shipped only as an aar file and served by no registry.
// There is no device-id service here: init reports "not supported" (no supplier) to the listener and returns that code.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MainMdidSdk {

    public MainMdidSdk() {
    }

    public int OnInit(Context context, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return MdidSdkHelper.RESULT_DEVICE_NOT_SUPPORTED;
    }
}
