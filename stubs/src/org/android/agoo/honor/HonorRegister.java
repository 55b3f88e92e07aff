// Stand-in for the Umeng push vendor channel (Honor) of org.android.agoo (com.umeng.umsdk vendor channel; not served).
// The vendor's push service exists only on its own phones with its SDK; this host has none, so registration only
// checks the device maker and reports that the channel is unavailable.
package org.android.agoo.honor;

import android.content.Context;
import android.os.Build;
import android.util.Log;

public class HonorRegister {
    public static void register(Context context) {
        boolean vendorDevice = Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("honor");
        Log.i("HonorRegister", "Honor push channel unavailable (vendor device: " + vendorDevice + ")");
    }
}
