// Stand-in for the one-tap carrier sign-in SDK (com.dorsarix.fusion.auth; not served by any registry). Carrier
// sign-in is a device/carrier service that cannot run here: token authentication always reports failure,
// which sends the app down its own fallback path (phone-number login).
package com.dorsarix.fusion.auth;

/** The app's answer to a half-way verification; kept for the scene that asked. */
public class HalfWayVerifyResult {
    private volatile Boolean verified;

    public void verifyResult(boolean result) {
        verified = result;
    }
}
