/*
 * Wraps a list of BaikeActicle items under the exposed field datas, which starts as an empty list
 * rather than null.
 */
package com.tormevex.ebase.data;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class BaikeActiclesList {
    @Expose
    private List<BaikeActicle> datas = new ArrayList<BaikeActicle>();

    public List<BaikeActicle> getDatas() {
        return datas;
    }

    public void setDatas(List<BaikeActicle> datas) {
        this.datas = datas;
    }
}
