/*
 * Holds one video's title, tags, description, poster color, SVIP flag and level in final fields
 * that only the constructor sets.
 */
package com.privolia.ciguo.expose;

import java.util.List;

public class DramaVideoItem {
    public final String title;
    public final List<String> tags;
    public final String desc;
    public final int posterColor;
    public final boolean isSvip;
    public final String level;

    /**
     * The tags list is stored as passed, not copied, so later changes to it by the caller show
     * through.
     */
    public DramaVideoItem(String title, List<String> tags, String desc, int posterColor, boolean isSvip, String level) {
        this.title = title;
        this.tags = tags;
        this.desc = desc;
        this.posterColor = posterColor;
        this.isSvip = isSvip;
        this.level = level;
    }
}
