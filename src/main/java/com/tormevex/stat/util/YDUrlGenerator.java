package com.tormevex.stat.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.tormevex.stat.Agent;
import com.tormevex.stat.StatApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Client parameters sent with every statistics upload: API and app version, OS, device, screen,
 * network, the install's client id and the user id of the StatUserInfoProvider.
 */
public class YDUrlGenerator extends BaseUrlGenerator {

    private final Context mContext;

    public YDUrlGenerator(Context context) {
        mContext = context;
    }

    /**
     * A new mutable map each call.
     */
    public Map<String, String> generateUrlMap() {
        Agent agent = new Agent(mContext);
        setApiVersion(agent.version());
        setAppVersion(appVersion());
        setOSVS("android");
        setOSVR(Build.VERSION.RELEASE);
        setDeviceInfo(Build.MANUFACTURER, Build.MODEL, Build.PRODUCT);
        setUdid(StatApplication.getClientId());
        if (StatApplication.getUserInfoProvider() != null) {
            setAUid(StatApplication.getUserInfoProvider().getUserId());
        }
        setExternalStoragePermission(mContext.checkCallingOrSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        addParam("keyfrom", agent.keyform());
        addParam("model", agent.model());
        addParam("screen", agent.screen());
        addParam("network", agent.network());
        addParam("mid", agent.mid());
        addParam("pkg", agent.packageName());
        return new HashMap<String, String>(parameters);
    }

    private String appVersion() {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
