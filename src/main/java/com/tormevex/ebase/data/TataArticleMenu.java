package com.tormevex.ebase.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One entry of an index list (a menu or section of the reading/listening home pages), filled by
 * reflection from the "datas" list of the index replies and kept as JSON in the index caches.
 */
@Keep
public class TataArticleMenu implements Serializable {
    @Expose
    private Long id;
    @Expose
    private String code;
    @Expose
    private String title;
    @Expose
    private String subtitle;
    @Expose
    private String imgUrl;
    @Expose
    private String category;
    @Expose
    private String type;
    @Expose
    private String landpage;
    @Expose
    private String data;
    @Expose
    private Long num;
    @Expose
    private Long createTime;
}
