// Stand-in for the Umeng push vendor channel (Xiaomi) of org.android.agoo (com.umeng.umsdk vendor channel; not served).
// The vendor's push service exists only on its own phones with its SDK; this host has none, so registration only
// checks the device maker and reports that the channel is unavailable.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.os.Build;
import android.util.Log;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey, boolean isInternational) {
        boolean vendorDevice = Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("xiaomi");
        Log.i("MiPushRegistar", "Xiaomi push channel unavailable (vendor device: " + vendorDevice + ")");
    }
}
