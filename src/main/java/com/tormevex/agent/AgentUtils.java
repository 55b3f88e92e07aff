package com.tormevex.agent;

import android.content.Context;
import android.text.TextUtils;

/**
 * Tells whether the app's traffic goes through an agent (a proxy set in the system's network
 * settings): the splash then shows the bundled picture rather than asking for an ad.
 */
public class AgentUtils {

    public static boolean isAgentChannel(Context context) {
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");
        return !TextUtils.isEmpty(proxyHost) && !TextUtils.isEmpty(proxyPort);
    }
}
