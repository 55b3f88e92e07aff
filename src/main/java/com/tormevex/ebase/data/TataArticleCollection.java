package com.tormevex.ebase.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The collection (group of articles) that a "read more" page belongs to: TataPaperMore.collectionInfo.
 */
@Keep
public class TataArticleCollection implements Serializable {
    @Expose
    private Long id;
    @Expose
    private String title;
    @Expose
    private String subtitle;
    @Expose
    private String imgUrl;
    @Expose
    private String remark;
    @Expose
    private Long num;
    @Expose
    private Long createTime;
}
