package com.tormevex.ebase.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BaikeCategory implements Serializable {
    @Expose
    private Long id;

    @Expose
    private String type;

    @Expose
    private String showType;

    @Expose
    private List<BaikeActicle> baikeIds;

    // Falls back to the type when no explicit show type is set.
    public String showType() {
        // TextUtils.isEmpty treats null and an empty string alike, so a blank show type also falls
        // back to type.
        if (!TextUtils.isEmpty(showType)) {
            return showType;
        }
        return type;
    }
}
