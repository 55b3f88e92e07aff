package com.tormevex.umeng.push

/**
 * Result of UMPushInitializer.register: the device token on success, or the push service's error
 * code and description.
 */
interface OnPushRegisterResultListener {
    fun onSuccess(token: String)

    fun onFailure(errCode: String, errDesc: String)
}
