package com.tormevex.stat;

import com.tormevex.stat.util.StatUserInfoProvider;

import org.json.JSONObject;

import java.util.Map;

/**
 * Turns one event into a JSON log line and hands it to the StatisticsManager, which stores it and
 * uploads the stored lines in batches. Each line holds eventId, pageId, time, clientId, the user
 * fields of the StatUserInfoProvider (when given) and every entry of extra as text.
 */
public class Stats {

    public static void doStatistics(String eventId, String pageId, Map<String, Object> extra) {
        StatisticsManager manager = StatApplication.getStatisticsManager();
        if (manager == null) {
            return;
        }
        try {
            JSONObject item = new JSONObject();
            if (extra != null) {
                for (Map.Entry<String, Object> entry : extra.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        item.put(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
            }
            item.put("eventId", eventId == null ? "" : eventId);
            item.put("pageId", pageId == null ? "" : pageId);
            item.put("time", String.valueOf(System.currentTimeMillis()));
            item.put("clientId", StatApplication.getClientId());
            StatUserInfoProvider provider = StatApplication.getUserInfoProvider();
            if (provider != null) {
                putIfPresent(item, "userId", provider.getUserId());
                if (!item.has("openId")) {
                    putIfPresent(item, "openId", provider.getOpenId());
                }
                if (!item.has("loginType")) {
                    putIfPresent(item, "loginType", provider.getLoginType());
                }
            }
            manager.push(item.toString());
        } catch (Exception e) {
            // a log line that cannot be built is dropped
        }
    }

    private static void putIfPresent(JSONObject item, String key, String value) throws Exception {
        if (value != null && value.length() > 0) {
            item.put(key, value);
        }
    }
}
