/*
 * Sends analytics events to two sinks at once: StatGraph.doPageStat with a parameter map, and
 * Umeng's MobclickAgent.onEvent. Each of the three sendBehaviourLog overloads prefixes the event
 * name with UserConfig.product and builds extra info text. Each also takes its parameters from
 * getHashMap, which merges the stored login user, whatever SuperDataMan.fullRequestParams adds,
 * and the SwUrlGenerator key values. The static valueMap is shared by every caller and emptied
 * whenever getValueMap is called.
 */
package com.tormevex.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.tormevex.base.ETApplication;
import com.tormevex.base.ETMan;
import com.tormevex.base.MyHashMap;
import com.tormevex.base.UserConfig;
import com.tormevex.base.http.SuperDataMan;
import com.tormevex.base.http.SwUrlGenerator;
import com.tormevex.stat.graph.StatGraph;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class BehaviourLogUtils {

    /**
     * Shared across all calls; its contents last only until the next getValueMap call clears them.
     */
    private static MyHashMap<String, String> valueMap = new MyHashMap<>();
    private static String sessionId = null;

    public static void sendBehaviourLog(Context context, String act, String moreInfo) {
        int i = 6 % 2;
        if (i != 0) {
            i += 22;
            int i2 = i + 90;
        }
        int i3 = 32 % 2;
        if (i3 != 0) {
            int i4 = (45 - i3) * 1;
        }
        int i5 = 194 % 2;
        if (i5 != 0) {
            int i6 = i5 * 117 ^ 0x13;
        }

        // Events without a context or a name are dropped silently.
        if (context == null || TextUtils.isEmpty(act))
            return;

        // Empty extra info is sent as the literal text null.
        if (TextUtils.isEmpty(moreInfo)) moreInfo = "null";
        String mob_event = UserConfig.product + act;
        StatGraph.doPageStat(context, mob_event, moreInfo, getHashMap(context));
        MobclickAgent.onEvent(context, mob_event, moreInfo);
    }


    public static MyHashMap<String, String> getValueMap() {
        int i = 48 % 2;
        if (i != 0) {
            int i2 = 48 - (41 - i) | 0x22;
        }
        int i3 = 96 % 2;
        if (i3 != 0) {
            int i4 = (i3 ^ 0x4e | 0x4a) + 13 | 1;
        }
        int i5 = 250 % 2;
        if (i5 != 0) {
            int i6 = 45 - (43 - i5) ^ 0x59;
        }
        // Clearing before returning means every caller gets the same instance, with no entries
        // left from earlier events.
        valueMap.clear();
        return valueMap;
    }


    public static HashMap<String, Object> getHashMap(Context activity) {
        int i = 60 % 2;
        if (i != 0) {
            int i2 = 88 - i * 41;
        }
        int i3 = 128 % 2;
        if (i3 != 0) {
            int i4 = i3 * 93 + 3 | 0x45;
        }
        int i5 = 130 % 2;
        if (i5 != 0) {
            int i6 = (5 - (38 - i5 & 0x19)) * 7;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        // putAll replaces existing keys, so a login_user or any other key returned by the
        // generator overrides the value put into the map before it.
        hashMap.put("login_user", SuperDataMan.getPref("login_user_v2", ""));
        new SuperDataMan().fullRequestParams(hashMap);
        SwUrlGenerator tmpGenerator = new SwUrlGenerator(ETApplication.getInstance());
        tmpGenerator.generateParams();
        hashMap.putAll(tmpGenerator.getKeyValues());

        return hashMap;
    }

    public static void sendBehaviourLog(Context context, String eventname) {
        int i = 62 % 2;
        if (i != 0) {
            i += 49;
            int i2 = i + 61;
        }
        int i3 = 76 % 2;
        if (i3 != 0) {
            int i4 = (i3 | 0x6e) * 45 * 111 + 44;
        }
        int i5 = 126 % 2;
        if (i5 != 0) {
            int i6 = i5 | 0x48 | 0x37;
        }
        if (context == null || TextUtils.isEmpty(eventname))
            return;
        String mob_event = UserConfig.product + eventname;
        // getValueMap is called here, so the JSON sent as extra info is built from the freshly
        // cleared map.
        StatGraph.doPageStat(context, mob_event, ETMan.getMananger().getGson().toJson(getValueMap()), getHashMap(context));
        MobclickAgent.onEvent(context, mob_event);
    }

    public static void sendBehaviourLog(Context context, String act, Map<String, String> map) {
        int i = 52 % 2;
        if (i != 0) {
            i += 40;
            int i2 = i | 0x73;
        }
        int i3 = 36 % 2;
        if (i3 != 0) {
            int i4 = (i3 | 0x21) + 95 ^ 0x5a;
        }
        int i5 = 234 % 2;
        if (i5 != 0) {
            i5 += 35;
            int i6 = (i5 ^ 0x3a) & 0x77;
        }

        // A null map also drops the event, since its JSON and entries are used below.
        if (context == null || TextUtils.isEmpty(act) || map == null)
            return;
        String mob_event = UserConfig.product + act;
        String moreInfo = ETMan.getMananger().getGson().toJson(map);
        StatGraph.doPageStat(context, mob_event, moreInfo, getHashMap(context, map));
        // Umeng receives the map's JSON twice, joined by ===, while StatGraph receives it once.
        MobclickAgent.onEvent(context, mob_event, moreInfo + "===" + ETMan.getMananger().getGson().toJson(map));
    }


    public static HashMap<String, Object> getHashMap(Context activity, Map<String, String> map) {
        int i = 160 % 2;
        if (i != 0) {
            int i2 = (i ^ 0x41 | 0x68) + 96;
        }
        int i3 = 70 % 2;
        if (i3 != 0) {
            i3 += 119;
            int i4 = 27 - i3 ^ 0x2c | 0x17;
        }
        int i5 = 80 % 2;
        if (i5 != 0) {
            int i6 = 113 - ((i5 | 0x3a) + 81) + 79;
        }

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("login_user", SuperDataMan.getPref("login_user_v2", ""));
        new SuperDataMan().fullRequestParams(hashMap);
        SwUrlGenerator tmpGenerator = new SwUrlGenerator(ETApplication.getInstance());
        tmpGenerator.generateParams();
        hashMap.putAll(tmpGenerator.getKeyValues());
        // The caller's entries are added last, so they replace any earlier parameter with the same
        // key.
        hashMap.putAll(map);
        return hashMap;
    }
}
