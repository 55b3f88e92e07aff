// Stand-in for the Umeng push SDK (com.umeng.umsdk:push, newer API; not served): callback for vendor-channel tokens.
package com.umeng.message.api;

public interface UPushThirdTokenCallback {
    void onToken(String token, String uid);
}
