/*
 * Holds a status code and a list of video history rows, with plain getters and setters and no
 * logic. Each row is a bare set of public fields for one video entry, such as its id, episode
 * index, cover, title, episode counts, progress percent and watch times.
 */
package com.privolia.ciguo.expose;

import java.util.List;

public class VideoHistoryWrapper {

    private int code;
    private List<VideoHistoryRow> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<VideoHistoryRow> getList() {
        return list;
    }

    public void setList(List<VideoHistoryRow> list) {
        this.list = list;
    }

    public static class VideoHistoryRow {
        public String videoId;

        public String clientUuid;

        public int episodeIndex;

        public String coverUrl;
        public String videoMenu;
        public String title;
        public String level;
        public String tags;
        public int isVip;
        public String episodeLabel;
        public int totalEpisodes;
        public int progressPercent;

        public long watchTime;

        public String watchDay;

        public long updateTime;
    }
}
