/*
 * Stores and reads app-wide and per-user settings through the inherited getPref/savePref: a
 * first-run marker, the serialized login user, and a reading profile. The profile has identity,
 * purpose, difficulty, exam difficulty, interests and a completed flag. Each profile key is
 * suffixed with the current user's id from UserDataMan, or with a guest suffix when no user with a
 * positive id is present. Profile values written under the older unscoped keys are copied once
 * into the current user's scope. Callers reach the single instance through getDataMan.
 */
package com.privolia.ciguo.user;

import android.text.TextUtils;

import com.tormevex.base.ETMan;
import com.tormevex.base.http.SuperDataMan;

import java.util.ArrayList;
import java.util.List;

public class SysDataMan extends SuperDataMan {
    public static final String USER_LOGIN_KEY = "login_sys_v2";
    public static final String SYS_PROFILE_FLAG = "ciguo_sys_profile";
    public static final String SYS_FIRST_USER = "ciguo_sys_firstuser";
    /**
     * Suffixes appended to base profile keys, e.g. "ciguo_profile_purpose" becomes
     * "ciguo_profile_purpose_guest" or "ciguo_profile_purpose_uid_42".
     */
    private static final String PROFILE_SCOPE_GUEST = "_guest";
    private static final String PROFILE_SCOPE_USER_PREFIX = "_uid_";

    // 阅读偏好的存储字段
    private static final String KEY_PROFILE_IDENTITY = "ciguo_profile_identity";   // Integer
    private static final String KEY_PROFILE_PURPOSE  = "ciguo_profile_purpose";    // Integer
    private static final String KEY_PROFILE_DIFFICULTY = "ciguo_profile_difficulty"; // Integer: 0=入门
    private static final String KEY_PROFILE_DIFFICULTY_EXAM = "ciguo_profile_difficulty_exam";
    private static final String KEY_PROFILE_INTERESTS  = "ciguo_profile_interests"; // String: "1,3,4" 或空
    /**
     * Migration marker, kept unscoped so it is checked once per install rather than once per user.
     */
    private static final String KEY_PROFILE_STORAGE_V2_MIGRATED = "ciguo_profile_storage_v2_migrated";

    private static SysDataMan userDataMan = null;

    private SysDataMan() {

    }

    /**
     * The whole check-and-create runs under the class lock, so concurrent first calls share one
     * instance.
     */
    public static SysDataMan getDataMan() {
        synchronized (SysDataMan.class) {
            if (userDataMan == null) {
                userDataMan = new SysDataMan();
            }
            return userDataMan;
        }
    }

    /**
     * Default is empty, so this is false until saveFirstUser has stored "first".
     */
    public boolean isFirstUser() {
        String firstUser = getPref(SYS_FIRST_USER, "");

        return "first".equalsIgnoreCase(firstUser);
    }

    public void saveFirstUser() {
        savePref(SYS_FIRST_USER, "first");
    }

    /**
     * Scoped per user, so switching accounts can show the profile as not yet filled.
     */
    public boolean isProfileFlag() {
        String firstUser = getPref(scopedProfileKey(SYS_PROFILE_FLAG), "false");

        return "true".equalsIgnoreCase(firstUser);
    }

    public void saveProfileFlag() {
        savePref(scopedProfileKey(SYS_PROFILE_FLAG), "true");
    }

    // ===== 阅读偏好读写 =====
    public int getProfileIdentity() {
        String v = getPref(scopedProfileKey(KEY_PROFILE_IDENTITY), "1");
        // A missing or non-numeric stored value falls back to 1, the same as the default.
        try { return Integer.parseInt(v); } catch (Exception e) { return 1; }
    }

    public int getProfilePurpose() {
        String v = getPref(scopedProfileKey(KEY_PROFILE_PURPOSE), "1");
        try { return Integer.parseInt(v); } catch (Exception e) { return 1; }
    }

    public int getProfileDifficulty() {
        // -1 marks difficulty as not chosen.
        String v = getPref(scopedProfileKey(KEY_PROFILE_DIFFICULTY), "-1");
        try { return Integer.parseInt(v); } catch (Exception e) { return -1; }
    }

    public int getProfileDifficultyExam() {
        String v = getPref(scopedProfileKey(KEY_PROFILE_DIFFICULTY_EXAM), "-1");
        try { return Integer.parseInt(v); } catch (Exception e) { return -1; }
    }

    /** 把 difficulty 数字转为可读字符串 */
    public String getProfileDifficultyStr() {
        String[] names = new String[]{"入门级", "初阶", "中阶", "中高阶", "高阶"};
        int d;
        // Purpose 0 takes the exam scale. For example, exam 4 maps to level 2, "中阶", and exam 9 is
        // out of range and gives "初阶".
        if (getProfilePurpose() == 0) {
            // 考级难度映射到通用难度档位
            int[] map = new int[]{0, 0, 1, 2, 2, 3, 4, 4};
            int exam = getProfileDifficultyExam();
            if (exam < 0 || exam >= map.length) return "初阶";
            d = map[exam];
        } else {
            d = getProfileDifficulty();
        }
        // Unset (-1) or unknown levels also read as "初阶".
        if (d < 0 || d >= names.length) return "初阶";
        return names[d];
    }

    public List<Integer> getProfileInterests() {
        List<Integer> ret = new ArrayList<Integer>();
        String v = getPref(scopedProfileKey(KEY_PROFILE_INTERESTS), "");
        if (v == null || v.trim().isEmpty()) return ret;
        // Blank or non-numeric items are dropped, e.g. "1, x,3" gives [1, 3].
        for (String s : v.split(",")) {
            try { ret.add(Integer.parseInt(s.trim())); } catch (Exception ignore) {}
        }
        return ret;
    }

    public void migrateLegacyProfileToCurrentUserOnce() {
        synchronized (this) {
            // After the marker is set, later calls return without copying.
            if ("true".equalsIgnoreCase(getPref(KEY_PROFILE_STORAGE_V2_MIGRATED, "false"))) {
                return;
            }

            User user = UserDataMan.getUserDataMan().getUser();
            // Without a logged-in user nothing is copied, but the marker is still set below, so
            // legacy values are never migrated later.
            if (user != null && user.getUserId() > 0) {
                long uid = user.getUserId();
                // Each default matches the fallback its getter uses, so an absent legacy value
                // copies as the unset state.
                copyLegacyProfileValue(SYS_PROFILE_FLAG, "false", uid);
                copyLegacyProfileValue(KEY_PROFILE_IDENTITY, "1", uid);
                copyLegacyProfileValue(KEY_PROFILE_PURPOSE, "1", uid);
                copyLegacyProfileValue(KEY_PROFILE_DIFFICULTY, "-1", uid);
                copyLegacyProfileValue(KEY_PROFILE_DIFFICULTY_EXAM, "-1", uid);
                copyLegacyProfileValue(KEY_PROFILE_INTERESTS, "", uid);
            }

            SuperDataMan.savePref(KEY_PROFILE_STORAGE_V2_MIGRATED, "true");
        }
    }

    /**
     * This overload leaves the stored exam difficulty as it was. Interests are joined with commas,
     * e.g. [1, 3, 4] becomes "1,3,4" and an empty list becomes "".
     */
    public void saveReadingProfile(int identity, int purpose, int difficulty, List<Integer> interests) {
        SuperDataMan.savePref(scopedProfileKey(KEY_PROFILE_IDENTITY), String.valueOf(identity));
        SuperDataMan.savePref(scopedProfileKey(KEY_PROFILE_PURPOSE), String.valueOf(purpose));
        SuperDataMan.savePref(scopedProfileKey(KEY_PROFILE_DIFFICULTY), String.valueOf(difficulty));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < interests.size(); i++) {
            if (i>0) sb.append(",");
            sb.append(interests.get(i));
        }
        SuperDataMan.savePref(scopedProfileKey(KEY_PROFILE_INTERESTS), sb.toString());
        // Writing the profile also marks it as completed for the current scope.
        saveProfileFlag();
    }

    public void saveReadingProfile(int identity, int purpose, int difficulty, int difficultyExam, List<Integer> interests) {
        SuperDataMan.savePref(scopedProfileKey(KEY_PROFILE_IDENTITY), String.valueOf(identity));
        SuperDataMan.savePref(scopedProfileKey(KEY_PROFILE_PURPOSE), String.valueOf(purpose));
        SuperDataMan.savePref(scopedProfileKey(KEY_PROFILE_DIFFICULTY), String.valueOf(difficulty));
        SuperDataMan.savePref(scopedProfileKey(KEY_PROFILE_DIFFICULTY_EXAM), String.valueOf(difficultyExam));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < interests.size(); i++) {
            if (i>0) sb.append(",");
            sb.append(interests.get(i));
        }
        SuperDataMan.savePref(scopedProfileKey(KEY_PROFILE_INTERESTS), sb.toString());
        saveProfileFlag();
    }

    /**
     * An empty stored value means no login and returns null, while non-empty text is parsed as
     * User JSON with Gson.
     */
    public User getUser() {
        String userStr = getPref(USER_LOGIN_KEY, "");

        if (TextUtils.isEmpty(userStr)) {
            return null;
        } else {
            return ETMan.getMananger().getGson().fromJson(userStr, User.class);
        }
    }

    public void saveUser(User user) {
        savePref(USER_LOGIN_KEY, ETMan.getMananger().getGson().toJson(user));
    }

    private String scopedProfileKey(String baseKey) {
        // The scope is read again on every call, so reads and writes follow whichever user is
        // current at that moment.
        User user = UserDataMan.getUserDataMan().getUser();
        if (user != null && user.getUserId() > 0) {
            return scopedProfileKey(baseKey, user.getUserId());
        }
        return baseKey + PROFILE_SCOPE_GUEST;
    }

    private String scopedProfileKey(String baseKey, long userId) {
        return baseKey + PROFILE_SCOPE_USER_PREFIX + userId;
    }

    private void copyLegacyProfileValue(String baseKey, String defaultValue, long userId) {
        // Reads the unscoped legacy key and writes the value under the given user's scoped key,
        // leaving the legacy value in place.
        String legacyValue = getPref(baseKey, defaultValue);
        SuperDataMan.savePref(scopedProfileKey(baseKey, userId), legacyValue);
    }
}
