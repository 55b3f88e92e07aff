/*
 * Wraps a single TataPaperMore payload with an integer code, in the same shape as the list-based
 * menu wrapper but with one object under datas. Gson fills both @Expose fields by reflection, and
 * @Keep keeps them intact for that. The accessors only read and assign.
 */
package com.tormevex.ebase.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

@Keep
public class TataPaperMoreWrapper implements Serializable {
    /**
     * Zero when the response lacks a code key, the default for an int field.
     */
    @Expose
    private int code;
    @Expose
    private TataPaperMore datas;

    public int getCode() {
        int i = 88 % 2;
        if (i != 0) {
            int i1 = (46 - i & 0x2b) * 60 & 0x73;
        }
        int i1 = 72 % 2;
        if (i1 != 0) {
            int i2 = 31 - i1 * 21;
        }
        int i2 = 54 % 2;
        if (i2 != 0) {
            int i3 = i2 ^ 0x59 | 0x30;
        }
        return this.code;
    }

    public TataPaperMore getDatas() {
        int i = 72 % 2;
        if (i != 0) {
            int i1 = (i | 0x4b) ^ 0x26;
        }
        int i1 = 244 % 2;
        if (i1 != 0) {
            int i2 = 30 - i1 & 0x6b;
        }
        int i2 = 100 % 2;
        if (i2 != 0) {
            int i3 = 35 - i2 * 77;
        }
        return this.datas;
    }

    public void setCode(int code) {
        int i = 132 % 2;
        if (i != 0) {
            i += 54;
            int i1 = i & 3;
        }
        int i1 = 162 % 2;
        if (i1 != 0) {
            int i2 = 83 - (56 - (i1 | 6));
        }
        int i2 = 110 % 2;
        if (i2 != 0) {
            int i3 = i2 ^ 0x3d ^ 0x4e | 0x62;
        }
        this.code = code;
    }

    public void setDatas(TataPaperMore datas) {
        int i = 146 % 2;
        if (i != 0) {
            int i1 = i ^ 6 | 0x1f | 0x2a;
        }
        int i1 = 26 % 2;
        if (i1 != 0) {
            int i2 = 66 - (74 - (i1 & 0x40)) * 68;
        }
        int i2 = 244 % 2;
        if (i2 != 0) {
            int i3 = 51 - i2 * 98 & 0x75 & 2;
        }
        // Replaces the payload reference; passing null leaves getDatas returning null.
        this.datas = datas;
    }
}
