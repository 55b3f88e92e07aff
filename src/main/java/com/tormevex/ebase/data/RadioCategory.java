package com.tormevex.ebase.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A radio category of the radio index pages, filled by reflection from each list of the reply.
 */
@Keep
public class RadioCategory implements Serializable {
    @Expose
    private Long id;
    @Expose
    private String code;
    @Expose
    private String name;
    @Expose
    private String imgUrl;
    @Expose
    private String remark;
    @Expose
    private Long num;
}
