/*
 * Keeps a saved list of sign-in timestamps and answers whether the user signed in today and on how
 * many days. The single instance loads the list from preferences on the first getInstance call.
 * markSignedToday appends the current time and saves the list, at most once per calendar day as
 * formatted by TimeUtil.getDate.
 */
package com.privolia.ciguo;

import com.tormevex.base.ETMan;
import com.tormevex.base.http.SuperDataMan;
import com.tormevex.base.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignDataMan extends SuperDataMan {
    public static SignDataMan instance;
    /**
     * Holds epoch milliseconds as strings in append order, so the last entry is the most recent
     * sign-in.
     */
    public static List<String> signDates = new ArrayList<>();

    private SignDataMan() {
    }

    public static SignDataMan getInstance() {
        synchronized (SignDataMan.class) {
            if (instance == null) {
                SignDataMan signDataMan = new SignDataMan();
                instance = signDataMan;
                signDataMan.loadStats();
            }
        }
        return instance;
    }

    /**
     * Each day adds at most one entry, so the size is the number of distinct sign-in days, not a
     * streak of consecutive days.
     */
    public int getSignDayCount() {
        return signDates.size();
    }

    public boolean isSignedToday() {
        if (signDates.size() < 1) {
            return false;
        }
        String dt = TimeUtil.getDate(System.currentTimeMillis());
        String lastdt = TimeUtil.getDate(Long.parseLong(signDates.get(signDates.size() - 1)));
        return dt.equalsIgnoreCase(lastdt);
    }

    public final void loadStats() {
        // Missing data defaults to an empty JSON array; if parsing throws, signDates keeps its
        // earlier contents because the clear is never reached.
        String json = SuperDataMan.getPref("signin_stats", "[]");
        try {
            List<String> newSignDates = (List) ETMan.getMananger().getGson().fromJson(json, List.class);
            Map<String, Object> map = new HashMap<>();
            map.put("datas", newSignDates);
            List<String> newSignDates1 = (List) ETMan.getMananger().getGson().fromJson(json, List.class);
            signDates.clear();
            signDates.addAll(newSignDates1);
        } catch (Exception e) {
        }
    }

    /**
     * Writes the whole list back as a JSON array under the same key that loadStats reads.
     */
    public final void saveStats() {
        String json = ETMan.getMananger().getGson().toJson(signDates);
        SuperDataMan.savePref("signin_stats", json);
    }

    public void markSignedToday() {
        String dt = TimeUtil.getDate(System.currentTimeMillis());
        if (signDates.size() < 1) {
            signDates.add(String.valueOf(System.currentTimeMillis()));
            saveStats();
            return;
        }
        String lastdt = TimeUtil.getDate(Long.parseLong(signDates.get(signDates.size() - 1)));
        // Already signed in on this date, so nothing is added or saved; a second call on the same
        // day does nothing.
        if (dt.equalsIgnoreCase(lastdt)) {
            return;
        }
        signDates.add(String.valueOf(System.currentTimeMillis()));
        saveStats();
    }
}
