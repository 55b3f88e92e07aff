package com.privolia.ciguo.expose;

import java.util.List;

/**
 * 首页视频卡片数据
 */
public class HomeVideoItem {
    public final String title;
    public final List<String> tags;
    public final String desc;
    public final int posterColor;
    public final boolean isSvip;
    public final LevelTag levelTag;

    public enum LevelTag {
        FREE, ENTRY, MID, MID_HIGH, HIGH
    }

    public HomeVideoItem(String title, List<String> tags, String desc, int posterColor, boolean isSvip, LevelTag levelTag) {
        this.title = title;
        this.tags = tags;
        this.desc = desc;
        this.posterColor = posterColor;
        this.isSvip = isSvip;
        this.levelTag = levelTag;
    }
}
