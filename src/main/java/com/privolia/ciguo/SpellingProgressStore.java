/*
 * Keeps one JSON snapshot per user in SharedPreferences, recording for a study day the ordered
 * words of the current spelling round and the subset still pending. advance loads the stored
 * snapshot and drops it when its version, user, day or lists do not match. It then merges the
 * snapshot with the newly selected words and saves the result. replacePending swaps the pending
 * list and keeps the round. Words are trimmed, lowercased with Locale.ROOT, stripped of blanks and
 * deduplicated in first-seen order, and every write uses apply, so it is asynchronous.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 使用 SharedPreferences + Gson 按用户持久化保存当天本轮和待拼写的单词顺序。
 */
final class SpellingProgressStore {

    public static final String PREFS_NAME = "vocabulary_spelling_progress_v1";
    public static final String DAY_KEY_PREFIX = "vocabulary_today:";
    public static final int SNAPSHOT_VERSION = 1;

    public final SharedPreferences prefs;
    public final Gson gson;
    public final String userId;
    public final String storageKey;

    public SpellingProgressStore(Context context, String userId) {
        this.gson = new Gson();
        // A null user id becomes empty, so the storage key and the validity check never compare
        // against null.
        this.userId = userId == null ? "" : userId;
        this.storageKey = DAY_KEY_PREFIX + this.userId;
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 快照无效（如学习日变了）时会清空旧草稿。否则保留已有进度中仍被选中的词，并把新选中的词补到尾部。
     */
    public Snapshot advance(String studyDay, List<String> selectedWords) {
        Snapshot snapshot = loadSnapshot();
        // A snapshot from another day, user or version, or with missing lists, is removed before
        // the fresh one is written.
        if (!isValid(snapshot, userId, studyDay)) {
            snapshot = null;
            clear();
        }
        Snapshot merged = mergeSnapshot(snapshot, userId, studyDay, selectedWords);
        saveSnapshot(merged);
        return merged;
    }

    /** 替换待拼写的单词列表并保存 */
    public Snapshot replacePending(Snapshot snapshot, List<String> pendingWords) {
        // The given snapshot must be non-null with a non-null round list, since the constructor
        // copies it; its validity is not checked here.
        Snapshot updated = new Snapshot(
                userId,
                snapshot.studyDay,
                snapshot.roundWords,
                normalizeWords(pendingWords));
        saveSnapshot(updated);
        return updated;
    }

    public void clear() {
        prefs.edit().remove(storageKey).apply();
    }


    public static Snapshot mergeSnapshot(
            Snapshot current,
            String userId,
            String studyDay,
            List<String> selectedWords
    ) {
        List<String> normalizedSelected = normalizeWords(selectedWords);
        // A null or invalid current snapshot starts fresh, with the round and the pending list
        // both equal to the selection.
        if (!isValid(current, userId, studyDay)) {
            return new Snapshot(userId, studyDay, normalizedSelected, normalizedSelected);
        }

        Set<String> selectedSet = new LinkedHashSet<>(normalizedSelected);
        List<String> mergedRound = new ArrayList<>();
        Set<String> seenInRound = new LinkedHashSet<>();

        // The previous round order is kept, but only for words that are still selected.
        for (String word : normalizeWords(current.roundWords)) {
            if (selectedSet.contains(word) && seenInRound.add(word)) {
                mergedRound.add(word);
            }
        }

        List<String> mergedPending = new ArrayList<>();
        Set<String> seenPending = new LinkedHashSet<>();
        for (String word : normalizeWords(current.pendingWords)) {
            // Pending keeps its previous order, limited to words still selected and in the round,
            // so words already removed from pending stay out.
            if (selectedSet.contains(word) && seenInRound.contains(word) && seenPending.add(word)) {
                mergedPending.add(word);
            }
        }

        // Newly selected words are appended to both lists; for example, round [a,b,c], pending [c]
        // and selection [b,c,d] give round [b,c,d] and pending [c,d].
        for (String word : normalizedSelected) {
            if (seenInRound.add(word)) {
                mergedRound.add(word);
                mergedPending.add(word);
                seenPending.add(word);
            }
        }

        // 本轮已没有待拼写的单词时，用选中的单词重新开始一轮。
        if (!mergedRound.isEmpty() && mergedPending.isEmpty()) {
            return new Snapshot(userId, studyDay, normalizedSelected, normalizedSelected);
        }

        return new Snapshot(userId, studyDay, mergedRound, mergedPending);
    }

    public static boolean isValid(Snapshot snapshot, String userId, String studyDay) {
        return snapshot != null
                && snapshot.version == SNAPSHOT_VERSION
                && equalsNullable(snapshot.userId, userId)
                && equalsNullable(snapshot.studyDay, studyDay)
                && snapshot.roundWords != null
                && snapshot.pendingWords != null;
    }

    public static boolean equalsNullable(String left, String right) {
        if (left == null) {
            return right == null;
        }
        return left.equals(right);
    }

    /**
     * For example, [" Apple", "apple", null, "  "] becomes ["apple"].
     */
    public static List<String> normalizeWords(List<String> rawWords) {
        LinkedHashSet<String> deduped = new LinkedHashSet<>();
        if (rawWords != null) {
            for (String rawWord : rawWords) {
                String word = normalizeWord(rawWord);
                if (!word.isEmpty()) {
                    deduped.add(word);
                }
            }
        }
        return new ArrayList<>(deduped);
    }

    public static String normalizeWord(String word) {
        return word == null ? "" : word.trim().toLowerCase(Locale.ROOT);
    }

    public static String todayDate() {
        // Uses the device default locale and time zone, so the day string follows local time.
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
    }

    public final Snapshot loadSnapshot() {
        String raw = prefs.getString(storageKey, null);
        if (raw == null || raw.trim().isEmpty()) {
            return null;
        }
        try {
            // On any parse exception the stored entry is removed, so the next call starts clean;
            // fields absent from the JSON stay null or 0 and then fail isValid.
            return gson.fromJson(raw, Snapshot.class);
        } catch (Exception e) {
            clear();
            return null;
        }
    }

    public final void saveSnapshot(Snapshot snapshot) {
        prefs.edit().putString(storageKey, gson.toJson(snapshot)).apply();
    }

    public static final class Snapshot {
        @SerializedName("version")
        int version;

        @SerializedName("userId")
        String userId;

        @SerializedName("studyDay")
        String studyDay;

        @SerializedName("roundWords")
        List<String> roundWords;

        @SerializedName("pendingWords")
        List<String> pendingWords;

        /**
         * Used by Gson when reading; version stays 0 if the JSON lacks it, which fails isValid.
         */
        public Snapshot() {
        }

        public Snapshot(String userId, String studyDay, List<String> roundWords, List<String> pendingWords) {
            this.version = SNAPSHOT_VERSION;
            this.userId = userId;
            this.studyDay = studyDay;
            // Copies the lists so that later changes to the caller's lists do not alter the
            // snapshot; null lists throw here.
            this.roundWords = new ArrayList<>(roundWords);
            this.pendingWords = new ArrayList<>(pendingWords);
        }
    }
}
