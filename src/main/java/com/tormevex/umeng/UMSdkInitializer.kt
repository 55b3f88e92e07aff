package com.tormevex.umeng

import com.umeng.commonsdk.UMConfigure

internal object UMSdkInitializer {

    private var appChannel: String = "unknown"

    /**
     * Initialize Umeng SDK.
     *
     * @param isAgreed   whether the SDK may be initialized now
     * @param appChannel app channel/market name, default "unknown"
     */
    @JvmStatic
    fun init(isAgreed: Boolean, appChannel: String = "unknown") {
        // Stored even when setup is skipped; initSdk reads the channel from here.
        this.appChannel = appChannel
        // Only initialize once the application has been set by InitProvider
        val tried = runCatching { application.hashCode(); true }
        // runCatching turns the unset-lateinit exception into null, so this is false until
        // InitProvider runs; the elvis binds tighter than &&.
        if (tried.getOrNull() ?: false && isAgreed) {
            initSdk()
        }
    }

    private fun initSdk() {
        UMConfigure.setLogEnabled(false)
        // preInit runs before init, with the same key and channel.
        UMConfigure.preInit(
            application,
            "YOUR_UMENG_APP_KEY",
            appChannel
        )
        UMConfigure.init(
            application,
            "YOUR_UMENG_APP_KEY",
            appChannel,
            UMConfigure.DEVICE_TYPE_PHONE,
            "YOUR_UMENG_PUSH_SECRET"
        )
    }
}
