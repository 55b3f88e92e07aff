// Stand-in for the Umeng push vendor channel (Meizu) of org.android.agoo (com.umeng.umsdk vendor channel; not served).
// The vendor's push service exists only on its own phones with its SDK; this host has none, so registration only
// checks the device maker and reports that the channel is unavailable.
package org.android.agoo.mezu;

import android.content.Context;
import android.os.Build;
import android.util.Log;

public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
        boolean vendorDevice = Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("meizu");
        Log.i("MeizuRegister", "Meizu push channel unavailable (vendor device: " + vendorDevice + ")");
    }
}
