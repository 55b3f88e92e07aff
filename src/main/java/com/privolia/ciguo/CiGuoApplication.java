package com.privolia.ciguo;

import com.tormevex.base.ETApplication;
import com.tormevex.base.UserConfig;
import com.tormevex.stat.StatApplication;
import com.tormevex.umeng.UMSdkInitializer;
import com.privolia.ciguo.db.AppUsageTracker;
import com.privolia.ciguo.util.SyllableMan;

import dagger.hilt.android.HiltAndroidApp;

/**
 * The app's Application. Only what the agreement screens need runs in onCreate; the SDKs, trackers
 * and loaders start in initAfterAgreement, which the splash screens call once the user agreed.
 */
@HiltAndroidApp
public class CiGuoApplication extends Hilt_CiGuoApplication {

    public static CiGuoApplication instance;

    /** Set by the first initAfterAgreement, so a second agreement in the same process starts nothing twice. */
    public boolean initializedAfterAgreement = false;

    public static CiGuoApplication getInstance() {
        return instance;
    }

    public static CiGuoApplication getApp() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // SuperDataMan's prefs read ETApplication.getInstance(), and the splash screens read the
        // agreement flag from them before any agreement, so this is set at once.
        ETApplication.initConfig(this);
    }

    /**
     * Starts everything that may only run once the user agreed to the user agreement and privacy
     * policy.
     */
    public void initAfterAgreement() {
        if (initializedAfterAgreement) {
            return;
        }
        initializedAfterAgreement = true;
        ETApplication.initConfig(this);
        UMSdkInitializer.init(true, UserConfig.CHANNEL);
        StatApplication.init(this, null, new CiGuoStatUserProvider());
        PageTraceCallbacks.register(this);
        AppUsageTracker.install(this);
        ImageViewerHelper.initImageLoader(this);
        ConfigDataMan.getInstance().refresh(null);
        SyllableMan.getInstance(this).requestImport();
    }
}
