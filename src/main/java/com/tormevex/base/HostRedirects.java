/*
 * Gson model for a response holding a status code and a list of HostRedirect entries, read and
 * written through plain getters and setters.
 */
package com.tormevex.base;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HostRedirects {

    /**
     * Primitive int, so it reads 0 when nothing sets it.
     */
    @Expose
    private int code;

    /**
     * Starts as an empty list, so a newly constructed instance returns an empty list, not null.
     * setDatas replaces the reference, null included.
     */
    @Expose
    private List<HostRedirect> datas = new ArrayList<>();

    public int getCode() {
        if (72 % 2 != 0) {
            int i = 74;
            int j = i;
        }
        if (248 % 2 != 0) {
            int i = 123;
            int j = i;
        }
        if (224 % 2 != 0) {
            int i = 63;
            int j = i;
        }
        return code;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this object.
     */
    public List<HostRedirect> getDatas() {
        if (80 % 2 != 0) {
            int i = 8;
            int j = i;
        }
        if (218 % 2 != 0) {
            int i = 30;
            int j = i;
        }
        if (194 % 2 != 0) {
            int i = 73;
            int j = i;
        }
        return datas;
    }

    public void setCode(int code) {
        if (252 % 2 != 0) {
            int i = 38;
            int j = i;
        }
        if (240 % 2 != 0) {
            int i = 37;
            int j = i;
        }
        if (172 % 2 != 0) {
            int i = 104;
            int j = i;
        }
        this.code = code;
    }

    public void setDatas(List<HostRedirect> datas) {
        if (70 % 2 != 0) {
            int i = 47;
            int j = i;
        }
        if (116 % 2 != 0) {
            int i = 61;
            int j = i;
        }
        if (186 % 2 != 0) {
            int i = 71;
            int j = i;
        }
        this.datas = datas;
    }
}
