/*
 * Holds a response envelope that pairs an integer code with a list of TataPaperMenu entries,
 * filled by Gson from JSON and read back through plain getters and setters. Both fields carry
 * @Expose, so Gson maps them even when it is built to skip fields without that annotation. @Keep
 * stops the shrinker from removing or renaming the class and its members, which reflection-based
 * mapping depends on.
 */
package com.tormevex.ebase.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

@Keep
public class TataPaperMenuWrapper implements Serializable {
    /**
     * Status code from the response; it stays 0 when the JSON has no code key, because an int
     * field defaults to zero.
     */
    @Expose
    private int code;
    @Expose
    private List<TataPaperMenu> datas;

    public int getCode() {
        int i = 30 % 2;
        if (i != 0) {
            int i1 = 32 - (82 - i) * 105 ^ 0x31;
        }
        int i1 = 164 % 2;
        if (i1 != 0) {
            int i2 = 88 - i1 + 54 & 0x56 & 0x36;
        }
        int i2 = 38 % 2;
        if (i2 != 0) {
            int i3 = 62 - (i2 * 58 + 24);
        }
        return this.code;
    }

    public List<TataPaperMenu> getDatas() {
        int i = 56 % 2;
        if (i != 0) {
            int i1 = (i & 0x62 | 0xa) & 0x2f & 0x10;
        }
        int i1 = 110 % 2;
        if (i1 != 0) {
            i1 += 42;
            int i2 = i1 ^ 0x46 ^ 0x37;
        }
        int i2 = 84 % 2;
        if (i2 != 0) {
            int i3 = (29 - i2 ^ 0x2b) & 0x21 & 7;
        }
        return this.datas;
    }

    public void setCode(int code) {
        int i = 28 % 2;
        if (i != 0) {
            int i1 = (68 - (i & 0x5a)) * 11 | 0x1d;
        }
        int i1 = 234 % 2;
        if (i1 != 0) {
            int i2 = (35 - (i1 | 0x31)) * 81 + 85;
        }
        int i2 = 4 % 2;
        if (i2 != 0) {
            int i3 = 5 - ((i2 & 0xd ^ 0x4e) + 31);
        }
        this.code = code;
    }

    public void setDatas(List<TataPaperMenu> datas) {
        int i = 80 % 2;
        if (i != 0) {
            int i1 = 51 - (i | 0x63);
        }
        int i1 = 6 % 2;
        if (i1 != 0) {
            i1 += 89;
            int i2 = i1 & 0x10;
        }
        int i2 = 162 % 2;
        if (i2 != 0) {
            int i3 = 90 - ((i2 * 103 ^ 0x77) & 0x63);
        }
        // Stores the reference as given without copying, so later changes to the caller's list
        // show through getDatas.
        this.datas = datas;
    }
}
