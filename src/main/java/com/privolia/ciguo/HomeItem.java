/*
 * Row model for the home list: type marks a text row, one video or a video pair. Each constructor
 * fills either text or the two video fields and leaves the rest null.
 */
package com.privolia.ciguo;

class HomeItem {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_SINGLE_VIDEO = 1; // 单个视频
    public static final int TYPE_VIDEO_PAIR = 2;   // 两个视频

    public int type;
    public String text;
    public VideoData leftVideo;
    public VideoData rightVideo;

    public HomeItem(int type, String text, Object dummy) {
        this.type = type;
        this.text = text;
    }

    public HomeItem(int type, VideoData left, VideoData right) {
        this.type = type;
        this.leftVideo = left;
        this.rightVideo = right;
    }
}
