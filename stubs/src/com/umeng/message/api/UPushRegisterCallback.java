// Stand-in for the Umeng push SDK (com.umeng.umsdk:push, newer API; not served): callback of PushAgent.register.
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
