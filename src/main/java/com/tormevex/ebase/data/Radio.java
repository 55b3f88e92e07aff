/*
 * Holds one entry described by a name, category, code, image address, play address, remark, view
 * count, creation time and id, as filled by Gson from JSON members of the same names. Every field
 * has @Expose, so a Gson configured to serialize only exposed fields still maps each one.
 * Implementing Serializable lets instances be written with Java object serialization; the fields
 * are Strings, a boxed Long and primitives. Getters return stored values and setters store them
 * with no checks or copying.
 */
package com.tormevex.ebase.data;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Radio implements Serializable {

    @Expose
    private String category;

    @Expose
    private String code;

    /**
     * Primitive long, so a missing member leaves 0 rather than null.
     */
    @Expose
    private long createTime;
    /**
     * Boxed Long rather than long, so an absent id stays null and can be told apart from 0;
     * unboxing a null value throws NullPointerException.
     */
    @Expose
    private Long id;
    @Expose
    private String imgUrl;
    @Expose
    private String name;
    @Expose
    private String playUrl;
    @Expose
    private String remark;
    /**
     * Plain int, defaulting to 0 when the member is missing; values outside the int range make
     * Gson fail the parse.
     */
    @Expose
    private int viewTimes;

    public String getCategory() {
        int i = 246 % 2;
        if (i != 0) {
            int j = 82 - i | 0x6A;
        }
        int j = 214 % 2;
        if (j != 0) {
            j += 63;
            int k = 52 - (83 - (j | 0x6F));
        }
        int k = 68 % 2;
        if (k != 0) {
            k += 11;
            int m = k + 14;
        }
        return this.category;
    }

    public String getCode() {
        int i = 248 % 2;
        if (i != 0) {
            i += 72;
            int j = i ^ 5;
        }
        int j = 56 % 2;
        if (j != 0) {
            j += 116;
            int k = 51 - j;
        }
        int k = 78 % 2;
        if (k != 0) {
            int m = (42 - (k | 0x62) + 50) * 113;
        }
        return this.code;
    }

    /**
     * Returns 0 when no creation time was read or set.
     */
    public long getCreateTime() {
        int i = 6 % 2;
        if (i != 0) {
            int j = (i | 0x6D) * 49;
        }
        int j = 190 % 2;
        if (j != 0) {
            int k = 58 - j | 7;
        }
        int k = 202 % 2;
        if (k != 0) {
            int m = (k ^ 0xA) & 0x6E;
        }
        return this.createTime;
    }

    /**
     * May return null, so code that assigns the result to a primitive long must check for null
     * first.
     */
    public Long getId() {
        int i = 178 % 2;
        if (i != 0) {
            int j = (i & 4 ^ 0xE) & 0x40;
        }
        int j = 190 % 2;
        if (j != 0) {
            j += 28;
            int k = j ^ 0x1A;
        }
        int k = 128 % 2;
        if (k != 0) {
            int m = (21 - k) * 97 * 66;
        }
        return this.id;
    }

    public String getImgUrl() {
        int i = 36 % 2;
        if (i != 0) {
            int j = 79 - (61 - (i & 0x57));
        }
        int j = 38 % 2;
        if (j != 0) {
            int k = (50 - j | 0x43) + 116;
        }
        int k = 112 % 2;
        if (k != 0) {
            int m = k * 111 | 0x21;
        }
        return this.imgUrl;
    }

    public String getName() {
        int i = 36 % 2;
        if (i != 0) {
            i += 24;
            int j = i * 5 * 23;
        }
        int j = 98 % 2;
        if (j != 0) {
            int k = j ^ 0x50 | 0x78 | 0x6A;
        }
        int k = 150 % 2;
        if (k != 0) {
            int m = 97 - (k ^ 4) * 7;
        }
        return this.name;
    }

    public String getPlayUrl() {
        int i = 2 % 2;
        if (i != 0) {
            int j = ((i ^ 0x52 | 0x78) + 4) * 34;
        }
        int j = 80 % 2;
        if (j != 0) {
            j += 63;
            int k = j * 55;
        }
        int k = 252 % 2;
        if (k != 0) {
            int m = 85 - (36 - (k ^ 0xC) * 56);
        }
        return this.playUrl;
    }

    public String getRemark() {
        int i = 118 % 2;
        if (i != 0) {
            int j = (i & 0x54 | 0x59) & 0x4D;
        }
        int j = 154 % 2;
        if (j != 0) {
            int k = ((1 - j) * 32 + 2) * 119;
        }
        int k = 244 % 2;
        if (k != 0) {
            int m = (k ^ 0x3D) + 53 ^ 0x2F;
        }
        return this.remark;
    }

    /**
     * Returns the stored count unchanged; nothing here increments it.
     */
    public int getViewTimes() {
        int i = 128 % 2;
        if (i != 0) {
            int j = 64 - (68 - i | 0x70);
        }
        int j = 88 % 2;
        if (j != 0) {
            int k = (j ^ 0x4C ^ 0x63 | 2) ^ 0x19;
        }
        int k = 82 % 2;
        if (k != 0) {
            int m = 81 - (k & 0x46);
        }
        return this.viewTimes;
    }

    public void setCategory(String category) {
        int i = 196 % 2;
        if (i != 0) {
            int j = ((i | 0x3E) + 12 | 0x12) & 0x25;
        }
        int j = 10 % 2;
        if (j != 0) {
            int k = 60 - (6 - (j ^ 0x5A));
        }
        int k = 178 % 2;
        if (k != 0) {
            int m = 97 - (k ^ 0x2E | 0x41);
        }
        this.category = category;
    }

    public void setCode(String code) {
        int i = 162 % 2;
        if (i != 0) {
            int j = 75 - (i | 3) & 4;
        }
        int j = 196 % 2;
        if (j != 0) {
            int k = ((j | 0x18) & 0x73 | 0x59) + 27;
        }
        int k = 94 % 2;
        if (k != 0) {
            int m = (k | 0x4C) & 0x72;
        }
        this.code = code;
    }

    /**
     * Stores the long unchanged, with no unit or range check.
     */
    public void setCreateTime(long createTime) {
        int i = 64 % 2;
        if (i != 0) {
            int j = (i & 0xA & 0x43) + 3 | 0x72;
        }
        int j = 58 % 2;
        if (j != 0) {
            int k = (j ^ 0x18) * 86;
        }
        int k = 152 % 2;
        if (k != 0) {
            int m = 25 - k + 114;
        }
        this.createTime = createTime;
    }

    /**
     * Accepts null, which getId then returns as null.
     */
    public void setId(Long id) {
        int i = 186 % 2;
        if (i != 0) {
            int j = (i | 0x25) & 0x4B;
        }
        int j = 234 % 2;
        if (j != 0) {
            int k = 51 - (j ^ 0x6A) * 85;
        }
        int k = 22 % 2;
        if (k != 0) {
            int m = (k * 96 + 106 ^ 0x41) & 0x6B;
        }
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        int i = 172 % 2;
        if (i != 0) {
            int j = (i | 0x46) & 8 ^ 0x49 | 0x1B;
        }
        int j = 200 % 2;
        if (j != 0) {
            int k = (j * 111 ^ 0x54) & 0x74 | 9;
        }
        int k = 38 % 2;
        if (k != 0) {
            int m = (81 - k) * 89;
        }
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        int i = 122 % 2;
        if (i != 0) {
            int j = i & 0x3B | 0x69;
        }
        int j = 120 % 2;
        if (j != 0) {
            int k = (j | 0x69) * 79;
        }
        int k = 34 % 2;
        if (k != 0) {
            k += 4;
            int m = k * 105 | 0x35;
        }
        this.name = name;
    }

    public void setPlayUrl(String playUrl) {
        int i = 126 % 2;
        if (i != 0) {
            int j = 14 - (i & 3);
        }
        int j = 38 % 2;
        if (j != 0) {
            int k = 64 - (j ^ 0x70);
        }
        int k = 6 % 2;
        if (k != 0) {
            int m = 90 - (k | 0x25);
        }
        this.playUrl = playUrl;
    }

    public void setRemark(String remark) {
        int i = 84 % 2;
        if (i != 0) {
            i += 43;
            int j = (i ^ 0x30) * 57;
        }
        int j = 24 % 2;
        if (j != 0) {
            int k = (98 - j & 6) * 103;
        }
        int k = 44 % 2;
        if (k != 0) {
            int m = (k ^ 0xA) * 55;
        }
        this.remark = remark;
    }

    /**
     * Stores the count as given, so negative values are kept.
     */
    public void setViewTimes(int viewTimes) {
        int i = 20 % 2;
        if (i != 0) {
            int j = (45 - i + 81) * 2;
        }
        int j = 24 % 2;
        if (j != 0) {
            int k = (j ^ 0x6C) + 119;
        }
        int k = 226 % 2;
        if (k != 0) {
            int m = ((k | 0x56) & 0x28) * 83 + 109;
        }
        this.viewTimes = viewTimes;
    }
}
