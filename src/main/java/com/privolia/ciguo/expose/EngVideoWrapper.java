package com.privolia.ciguo.expose;

/**
 * CiGuoVideoByIdHandler 返回对象。data 为加密后的 EngVideo JSON，解密结果放入 engVideo。
 */
public class EngVideoWrapper {

    private int code;
    private String data;
    private EngVideo engVideo;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public EngVideo getEngVideo() {
        return engVideo;
    }

    public void setEngVideo(EngVideo engVideo) {
        this.engVideo = engVideo;
    }
}
