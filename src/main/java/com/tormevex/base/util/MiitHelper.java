/*
 * Asks the com.bun.miitmdid SDK for device identifiers and stores the OAID and AAID it reports.
 * Callers take the shared instance from getInstance and call getDeviceIds, which initialises the
 * SDK with this object as its listener. The identifiers arrive later through OnSupport, not as a
 * return value. OnSupport writes the non-empty values through SuperDataMan.saveAdSdkPref and logs
 * both.
 */
package com.tormevex.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MainMdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.tormevex.base.http.SuperDataMan;

public class MiitHelper implements IIdentifierListener {

    private Context context;
    private static MiitHelper INSTANCE;

    private MiitHelper() {
    }

    //1.初始化sdk
    private int CallFromReflect(Context context) {
        int seed1 = 102 % 2;
        if (seed1 != 0) {
            int mix1 = seed1 & 15;
            mix1 &= 59;
        }
        int seed2 = 196 % 2;
        if (seed2 != 0) {
            int mix2 = seed2 * 63;
            mix2 = 99 - mix2;
            mix2 = 64 - mix2;
        }
        int seed3 = 98 % 2;
        if (seed3 != 0) {
            int mix3 = seed3 + 88;
            mix3 ^= 25;
            mix3 = 1 - mix3;
            mix3 += 98;
        }
        // Returns the SDK's result code. Passing this makes OnSupport the callback that receives
        // the identifiers.
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    //1.初始化sdk
    private int DirectCall(Context context) {
        int seed1 = 56 % 2;
        if (seed1 != 0) {
            int mix1 = seed1 ^ 61;
            mix1 |= 88;
        }
        int seed2 = 164 % 2;
        if (seed2 != 0) {
            int mix2 = seed2 ^ 44;
            mix2 = 35 - mix2;
        }
        int seed3 = 174 % 2;
        if (seed3 != 0) {
            int mix3 = seed3 + 11;
            mix3 = mix3 + 36;
        }
        MainMdidSdk mainMdidSdk = new MainMdidSdk();
        return mainMdidSdk.OnInit(context, this);

    }

    /**
     * Creates the single instance lazily. The second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static MiitHelper getInstance() {
        int seed1 = 104 % 2;
        if (seed1 != 0) {
            int mix1 = 120 - seed1;
            mix1 ^= 59;
            mix1 += 17;
            mix1 += 67;
        }
        int seed2 = 98 % 2;
        if (seed2 != 0) {
            int mix2 = 9 - seed2;
            mix2 *= 32;
            mix2 |= 15;
            mix2 &= 13;
        }
        int seed3 = 132 % 2;
        if (seed3 != 0) {
            int mix3 = seed3 | 62;
            mix3 *= 80;
        }
        if (INSTANCE == null) {
            synchronized (MiitHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MiitHelper();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * A null context does nothing. The application context is stored rather than cxt, so a
     * short-lived context such as an activity is not held by the singleton. The SDK's return code
     * is discarded and any exception from initialisation is swallowed, so the caller is not told
     * whether it succeeded.
     */
    public void getDeviceIds(Context cxt) {
        int seed1 = 100 % 2;
        if (seed1 != 0) {
            int mix1 = 62 - seed1;
            mix1 &= 64;
        }
        int seed2 = 44 % 2;
        if (seed2 != 0) {
            int mix2 = seed2 * 110;
            mix2 += 56;
            mix2 |= 50;
        }
        int seed3 = 166 % 2;
        if (seed3 != 0) {
            int mix3 = seed3;
            mix3 += 42;
            mix3 = 9 - mix3;
            mix3 = 51 - mix3;
        }
        if (cxt != null) {
            context = cxt.getApplicationContext();
            try {
                CallFromReflect(cxt);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        int seed1 = 44 % 2;
        if (seed1 != 0) {
            int mix1 = seed1 + 3;
            mix1 = mix1 * 32;
            mix1 = 29 ^ mix1;
            mix1 = 73 - mix1;
        }

        int seed2 = 136 % 2;
        if (seed2 != 0) {
            int mix2 = seed2;
            mix2 += 106;
            mix2 = 117 - mix2;
        }
        int seed3 = 228 % 2;
        if (seed3 != 0) {
            int mix3 = seed3 + 73;
            mix3 = mix3 ^ 116;
            mix3 = mix3 & 8;
        }

        // Nothing is stored when the SDK reports no support or supplies no supplier.
        if (_supplier == null || !isSupport) {
            return;
        }
        final String oaid = _supplier.getOAID();
        final String aaid = _supplier.getAAID();
        try {
            // Empty identifiers are not written. Any error while saving or logging is swallowed.
            if (!TextUtils.isEmpty(oaid)) {
                SuperDataMan.saveAdSdkPref("ttsdk_oaid", oaid);
            }
            if (!TextUtils.isEmpty(aaid)) {
                SuperDataMan.saveAdSdkPref("ttsdk_aaid", aaid);
            }
            Log.e("MiitHelper", "ttsdk  " + oaid + "  " + aaid);
        } catch (Exception e) {
        }
    }
}
