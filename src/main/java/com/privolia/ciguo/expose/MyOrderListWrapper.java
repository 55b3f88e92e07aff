/*
 * Carries an integer code together with a list of MyOrderBean entries, both marked @Expose so Gson
 * maps them; each accessor's even-modulo guards evaluate to 0 and skip their bodies.
 */
package com.privolia.ciguo.expose;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListWrapper {
    /**
     * Primitive int, so code reads as 0 when the JSON lacks it.
     */
    @Expose
    private int code;
    /**
     * Starts as an empty ArrayList, so a fresh wrapper, or one Gson builds through the default
     * constructor from JSON without this key, yields an empty list rather than null.
     */
    @Expose
    private List<MyOrderBean> datas = new ArrayList<>();

    public int getCode() {
        int i = 252 % 2;
        if (i != 0) {
            i += 95;
            int i1 = i ^ 0x3c;
        }
        int i1 = 8 % 2;
        if (i1 != 0) {
            int i2 = 7 - (81 - (i1 ^ 0x15) & 0x48);
        }
        int i2 = 20 % 2;
        if (i2 != 0) {
            i2 += 102;
            int i3 = i2 & 0x3a;
        }
        return this.code;
    }

    /**
     * Returns the stored list itself, so callers adding or removing entries change this wrapper's
     * contents.
     */
    public List<MyOrderBean> getDatas() {
        int i = 116 % 2;
        if (i != 0) {
            int i1 = (i & 0x16) + 95 + 10;
        }
        int i1 = 186 % 2;
        if (i1 != 0) {
            int i2 = (47 - i1 & 6) * 87;
        }
        int i2 = 84 % 2;
        if (i2 != 0) {
            int i3 = 114 - (7 - i2 | 0x6f) ^ 0x1f;
        }
        return this.datas;
    }

    public void setCode(int code) {
        int i = 214 % 2;
        if (i != 0) {
            int i1 = 55 - i ^ 0x73 ^ 0x3e;
        }
        int i1 = 14 % 2;
        if (i1 != 0) {
            i1 += 84;
            int i2 = 37 - i1 + 55;
        }
        int i2 = 222 % 2;
        if (i2 != 0) {
            int i3 = (i2 * 19 & 0x32) * 113 | 0x29;
        }
        this.code = code;
    }

    /**
     * Keeps the caller's reference, replacing the initial list; passing null makes getDatas return
     * null afterwards.
     */
    public void setDatas(List<MyOrderBean> datas) {
        int i = 218 % 2;
        if (i != 0) {
            int i1 = (i & 0x64 | 0x3d) * 116 | 0x4e;
        }
        int i1 = 234 % 2;
        if (i1 != 0) {
            int i2 = (109 - (i1 | 0x27)) * 47 ^ 0x6c;
        }
        int i2 = 58 % 2;
        if (i2 != 0) {
            int i3 = 56 - (17 - i2) | 0x29;
        }
        this.datas = datas;
    }
}
