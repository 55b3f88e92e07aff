package com.tormevex.ebase.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One collection of the lazy-read page (EngReadLazyPageHandler, position=collection): parsed by Gson
 * through TataPaperMenuWrapper and cached as JSON.
 */
@Keep
public class TataPaperMenu implements Serializable {
    @Expose
    private Long id;
    @Expose
    private String title;
    @Expose
    private String subtitle;
    @Expose
    private String imgUrl;
    @Expose
    private String category;
    @Expose
    private String remark;
    @Expose
    private Long num;
    @Expose
    private Long createTime;
}
