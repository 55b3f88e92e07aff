/*
 * Stores a list of DramaTab objects as a single JSON string in private SharedPreferences and reads
 * it back. saveTabs serialises the list with Gson and writes it with apply, and loadTabs parses
 * the same key back into a List<DramaTab>. Both methods catch exceptions, so a caller gets either
 * the stored list or an empty list, never a parse or write exception.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privolia.ciguo.expose.DramaTab;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DramaTabCache {

    public static final String PREFS_NAME = "drama_tab_cache";
    public static final String TABS_JSON_KEY = "tabs_json";

    public static void saveTabs(Context context, List<DramaTab> tabs) {
        // A null or empty list is not written, so the tabs cached before stay in place.
        if (context == null || tabs == null || tabs.isEmpty()) {
            return;
        }
        try {
            Gson gson = new Gson();
            String jsonString = gson.toJson(tabs);
            // apply() writes to disk in the background without blocking the caller.
            context.getApplicationContext()
                    .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putString(TABS_JSON_KEY, jsonString)
                    .apply();
        } catch (Exception e) {
            // Ignore cache persistence errors
        }
    }

    public static List<DramaTab> loadTabs(Context context) {
        if (context == null) {
            return new ArrayList<>();
        }
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String jsonString = prefs.getString(TABS_JSON_KEY, null);
        if (jsonString == null || jsonString.length() == 0) {
            return new ArrayList<>();
        }
        try {
            Gson gson = new Gson();
            // The TypeToken keeps the generic element type, so Gson builds DramaTab objects rather
            // than untyped maps.
            Type listType = new TypeToken<List<DramaTab>>(){}.getType();
            List<DramaTab> tabs = gson.fromJson(jsonString, listType);
            // Gson returns null for input such as the JSON literal null, and that case also
            // becomes an empty list.
            return tabs != null ? tabs : new ArrayList<>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
