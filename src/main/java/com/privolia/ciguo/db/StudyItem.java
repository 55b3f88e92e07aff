/*
 * Mutable record for one study item that maps to a study_items row. Its fields selected,
 * wordCount, readCount and questionCount have no column in StudyDbHelper. Progress is derived from
 * watchedEpisode and totalEpisodes, and the user is kept as JSON.
 */
package com.privolia.ciguo.db;

import com.tormevex.base.util.GsonUtil;
import com.privolia.ciguo.expose.EngVideoMenu;
import com.privolia.ciguo.user.User;

public class StudyItem {
    public long id;
    public String videoId;
    public String title;
    public String coverUrl;
    public String level;

    public long userId;
    public int totalEpisodes;
    public int watchedEpisode;
    public int progressPercent;
    public int wordScore;
    public int readScore;
    public int quizScore;
    public long createTime;
    public long updateTime;
    public boolean selected;
    public int wordCount;
    public int readCount;
    public int questionCount;
    public User user;

    /**
     * Starts at zero episodes watched, unlike StudyCloud.buildItem, which raises the count to at
     * least 1. user and userId stay unset.
     */
    public StudyItem(String videoId, String title, String coverUrl, String level,
                     int totalEpisodes, EngVideoMenu videoMenu) {
        this.videoId = videoId;
        this.title = title;
        this.coverUrl = coverUrl;
        this.level = level;
        this.totalEpisodes = totalEpisodes;
        this.watchedEpisode = 0;
        this.progressPercent = 0;
        this.wordScore = 0;
        this.readScore = 0;
        this.quizScore = 0;
        this.createTime = System.currentTimeMillis();
        this.updateTime = System.currentTimeMillis();
    }

    public StudyItem() {}

    /**
     * Returns the user serialized to JSON, the form kept in the user column, rather than the User
     * object.
     */
    public String getUser() {
        return GsonUtil.toJson(user);
    }

    /**
     * Uses the same truncating formula as StudyCloud.buildItem: 0 when there are no episodes,
     * otherwise capped at 100.
     */
    public int calcProgress() {
        if (totalEpisodes <= 0) return 0;
        return Math.min(100, (int)((float) watchedEpisode / totalEpisodes * 100));
    }

    public String progressText() {
        return "第" + watchedEpisode + "集";
    }
}
