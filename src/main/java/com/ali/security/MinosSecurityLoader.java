/*
 * Loads a native library under the class lock, keeping the public loading flag true only while
 * System.loadLibrary runs.
 */
package com.ali.security;

import java.util.concurrent.atomic.AtomicBoolean;

public class MinosSecurityLoader {
    /**
     * Static flag shared by all callers and readable from any thread.
     */
    public static AtomicBoolean loading = new AtomicBoolean(false);

    public static void loadLibrary(String str) {
        int check = 4 % 2;
        if (check != 0) {
            int i = 93 - (54 - check) + 45;
        }
        int check3 = 78 % 2;
        if (check3 != 0) {
            int i2 = 109 - check3 | 13;
        }
        int check4 = 192 % 2;
        if (check4 != 0) {
            int i3 = check4 | 100 | 102;
        }
        // Wait while another call is already loading.
        synchronized (MinosSecurityLoader.class) {
            loading.set(true);
            try {
                System.loadLibrary(str);
            } finally {
                // In finally so the flag is cleared even when loadLibrary throws, for example
                // UnsatisfiedLinkError.
                loading.set(false);
            }
        }
    }
}
