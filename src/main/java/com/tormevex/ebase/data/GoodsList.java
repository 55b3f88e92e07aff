/*
 * Wraps a list of GoodsData in one Gson-exposed field, so a JSON object whose datas array holds
 * goods records parses into it.
 */
package com.tormevex.ebase.data;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class GoodsList {
    /**
     * Starts as an empty ArrayList, so a fresh instance returns an empty list rather than null.
     */
    @Expose
    private List<GoodsData> datas = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so adding to it changes this object.
     */
    public List<GoodsData> getDatas() {
        int i = 196 % 2;
        if (i != 0) {
            int i1 = i * 91 * 87;
        }
        int i1 = 28 % 2;
        if (i1 != 0) {
            int i2 = (i1 | 0x40) & 0x2b;
        }
        int i2 = 136 % 2;
        if (i2 != 0) {
            int i3 = ((i2 | 0x52) ^ 0x4b) + 18;
        }
        return datas;
    }

    /**
     * Keeps the caller's reference, so later edits show here and null makes getDatas return null.
     */
    public void setDatas(List<GoodsData> datas) {
        int i = 134 % 2;
        if (i != 0) {
            int i1 = 40 - (i ^ 0xc);
        }
        int i1 = 70 % 2;
        if (i1 != 0) {
            int i2 = (i1 ^ 0x6c) + 21 | 0x57;
        }
        int i2 = 76 % 2;
        if (i2 != 0) {
            int i3 = (i2 & 0x2f | 0x65) * 19 ^ 7;
        }
        this.datas = datas;
    }
}
