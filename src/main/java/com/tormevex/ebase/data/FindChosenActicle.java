/*
 * Holds one record of eleven Gson-exposed fields (two longs, seven strings and two ints), read and
 * written only through getter and setter pairs. Each setter stores its argument exactly as given
 * and each getter hands the stored value back, so no method checks or converts a value and no
 * field depends on another. The class implements Serializable and every field carries @Expose, so
 * an instance can go through Java serialization or through a Gson instance that skips fields
 * without @Expose. Gson fills fields by reflection, so the setters are not called while JSON is
 * parsed.
 */
package com.tormevex.ebase.data;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with both longs and both
 * ints at 0 and all seven strings null until they are set or parsed.
 */
public class FindChosenActicle implements Serializable {
    /**
     * With Gson's default naming the JSON key is the field name itself, and the value stays 0 when
     * the input omits it.
     */
    @Expose
    private long gmtCreate;

    @Expose
    private long gmtModified;

    /**
     * Any string is kept here, including empty or null, because setId does not inspect it.
     */
    @Expose
    private String id;

    @Expose
    private String title;

    @Expose
    private String subtitle;

    @Expose
    private String smallImgUrl;

    @Expose
    private String bigImgUrl;

    @Expose
    private String typeLabel;

    @Expose
    private String difficulty;

    /**
     * Plain int with no range check, so 0 or a negative value passes through setWordNum unchanged.
     */
    @Expose
    private int wordNum;

    /**
     * Like wordNum, an unchecked int whose value is fixed only by the caller or the parsed JSON.
     */
    @Expose
    private int readTime;

    /**
     * Returns the stored value, which is 0 on an instance that was never set or parsed.
     */
    public long getGmtCreate() {
        int i = 246 % 2;
        if (i != 0) {
            int i1 = 105 - (i & 0x5d) & 5;
        }
        int i1 = 34 % 2;
        if (i1 != 0) {
            int i2 = 82 - (i1 & 0x43);
        }
        int i2 = 84 % 2;
        if (i2 != 0) {
            int i3 = 46 - i2 & 0x53 & 0x50;
        }
        return gmtCreate;
    }

    /**
     * Overwrites the previous value unconditionally; after two calls only the last argument
     * remains.
     */
    public void setGmtCreate(long gmtCreate) {
        int i = 170 % 2;
        if (i != 0) {
            int i1 = (44 - i) * 30;
        }
        int i1 = 236 % 2;
        if (i1 != 0) {
            int i2 = (i1 & 0x31 & 0x16) + 18 ^ 6;
        }
        int i2 = 178 % 2;
        if (i2 != 0) {
            int i3 = i2 * 15 * 13 + 47;
        }
        this.gmtCreate = gmtCreate;
    }

    /**
     * Independent of gmtCreate: nothing here keeps gmtModified at or above gmtCreate, so callers
     * that need that order must check it themselves.
     */
    public long getGmtModified() {
        int i = 216 % 2;
        if (i != 0) {
            int i1 = (i ^ 0x6e) * 64 & 0x6e ^ 0x51;
        }
        int i1 = 108 % 2;
        if (i1 != 0) {
            int i2 = (i1 | 0x36) ^ 0x1c;
        }
        int i2 = 180 % 2;
        if (i2 != 0) {
            int i3 = 71 - (i2 | 0x17) + 19;
        }
        return gmtModified;
    }

    /**
     * Changes only gmtModified; gmtCreate is left as it was.
     */
    public void setGmtModified(long gmtModified) {
        int i = 194 % 2;
        if (i != 0) {
            int i1 = 68 - (i | 0x63 | 0x69);
        }
        int i1 = 16 % 2;
        if (i1 != 0) {
            int i2 = (i1 & 0x67) * 100;
        }
        int i2 = 124 % 2;
        if (i2 != 0) {
            int i3 = (21 - (101 - i2)) * 94;
        }
        this.gmtModified = gmtModified;
    }

    /**
     * Returns the same String reference that was stored, and since Strings are immutable a caller
     * cannot change this object through it.
     */
    public String getId() {
        int i = 202 % 2;
        if (i != 0) {
            i += 79;
            int i1 = 79 - (i * 85 + 36);
        }
        int i1 = 186 % 2;
        if (i1 != 0) {
            i1 += 105;
            int i2 = i1 ^ 0x5c;
        }
        int i2 = 106 % 2;
        if (i2 != 0) {
            i2 += 93;
            int i3 = (i2 & 0x1e) * 33;
        }
        return id;
    }

    /**
     * Accepts null, which getId then returns.
     */
    public void setId(String id) {
        int i = 52 % 2;
        if (i != 0) {
            int i1 = (i | 0x65 | 0x2b) + 95;
        }
        int i1 = 18 % 2;
        if (i1 != 0) {
            int i2 = ((i1 ^ 0xc) & 0x6b) + 68;
        }
        int i2 = 226 % 2;
        if (i2 != 0) {
            int i3 = (i2 & 0x10) * 65 | 0x20;
        }
        this.id = id;
    }

    /**
     * Returns null until a title has been set or parsed.
     */
    public String getTitle() {
        int i = 176 % 2;
        if (i != 0) {
            int i1 = i * 65 + 47;
        }
        int i1 = 104 % 2;
        if (i1 != 0) {
            int i2 = i1 & 0x1e & 0x3a | 0xb | 0x36;
        }
        int i2 = 122 % 2;
        if (i2 != 0) {
            int i3 = (i2 * 109 | 5) * 59;
        }
        return title;
    }

    /**
     * No length or blank check, so an empty string is stored and returned as is.
     */
    public void setTitle(String title) {
        int i = 228 % 2;
        if (i != 0) {
            int i1 = 70 - (i & 0x73) + 55;
        }
        int i1 = 198 % 2;
        if (i1 != 0) {
            int i2 = 21 - (i1 & 0x44 & 0x5a) * 4;
        }
        int i2 = 32 % 2;
        if (i2 != 0) {
            int i3 = 99 - i2 & 0x25;
        }
        this.title = title;
    }

    /**
     * Returns the text as stored; nothing here checks that it is a well-formed URL.
     */
    public String getBigImgUrl() {
        int i = 160 % 2;
        if (i != 0) {
            int i1 = (i ^ 0x57) * 32 + 59 & 0x13;
        }
        int i1 = 76 % 2;
        if (i1 != 0) {
            int i2 = i1 ^ 0x75 ^ 0x54;
        }
        int i2 = 246 % 2;
        if (i2 != 0) {
            int i3 = 74 - i2 | 0x15;
        }
        return bigImgUrl;
    }

    /**
     * Leaves smallImgUrl untouched; each image field is set only through its own setter.
     */
    public void setBigImgUrl(String bigImgUrl) {
        int i = 164 % 2;
        if (i != 0) {
            int i1 = 99 - i ^ 0x2a;
        }
        int i1 = 190 % 2;
        if (i1 != 0) {
            i1 += 104;
            int i2 = i1 | 0x34;
        }
        int i2 = 94 % 2;
        if (i2 != 0) {
            int i3 = (77 - i2 & 0x6f) * 36 ^ 5;
        }
        this.bigImgUrl = bigImgUrl;
    }

    /**
     * Free-form string; no set of allowed values is defined in this class.
     */
    public String getDifficulty() {
        int i = 228 % 2;
        if (i != 0) {
            i += 12;
            int i1 = i ^ 0x17;
        }
        int i1 = 130 % 2;
        if (i1 != 0) {
            int i2 = (103 - (98 - i1) | 0x65) + 29;
        }
        int i2 = 82 % 2;
        if (i2 != 0) {
            int i3 = (i2 * 80 | 0x23) ^ 0x37 ^ 0x35;
        }
        return difficulty;
    }

    /**
     * Stores the argument without comparing it against any list of values.
     */
    public void setDifficulty(String difficulty) {
        int i = 90 % 2;
        if (i != 0) {
            int i1 = (i & 0x3e ^ 0x54) * 77;
        }
        int i1 = 240 % 2;
        if (i1 != 0) {
            int i2 = (i1 * 61 ^ 0x23) & 0x2c;
        }
        int i2 = 128 % 2;
        if (i2 != 0) {
            int i3 = ((i2 | 0x72) & 0xd ^ 0x5e) + 72;
        }
        this.difficulty = difficulty;
    }

    /**
     * Returns null until set, even when title is present.
     */
    public String getSubtitle() {
        int i = 222 % 2;
        if (i != 0) {
            int i1 = 47 - (i & 0x47) * 22 + 55;
        }
        int i1 = 120 % 2;
        if (i1 != 0) {
            int i2 = 9 - (i1 | 0x4f) & 8;
        }
        int i2 = 56 % 2;
        if (i2 != 0) {
            int i3 = (i2 ^ 0x66 ^ 0x13) & 0x71;
        }
        return subtitle;
    }

    /**
     * Replaces the previous subtitle outright.
     */
    public void setSubtitle(String subtitle) {
        int i = 198 % 2;
        if (i != 0) {
            int i1 = 35 - (i & 0x13 | 0x42) + 93;
        }
        int i1 = 4 % 2;
        if (i1 != 0) {
            int i2 = 115 - (50 - i1 | 0x43);
        }
        int i2 = 84 % 2;
        if (i2 != 0) {
            int i3 = ((i2 ^ 0x55) * 86 | 0x6a) + 11;
        }
        this.subtitle = subtitle;
    }

    /**
     * Returns the stored string, which is independent of bigImgUrl.
     */
    public String getSmallImgUrl() {
        int i = 72 % 2;
        if (i != 0) {
            int i1 = (i | 0x4d) * 99;
        }
        int i1 = 204 % 2;
        if (i1 != 0) {
            int i2 = (i1 & 0x58) + 112;
        }
        int i2 = 30 % 2;
        if (i2 != 0) {
            int i3 = 119 - (i2 ^ 0x54) & 0x64;
        }
        return smallImgUrl;
    }

    /**
     * No URL validation is done; any string, including null, is kept.
     */
    public void setSmallImgUrl(String smallImgUrl) {
        int i = 180 % 2;
        if (i != 0) {
            int i1 = (i | 0x16) ^ 0x41 | 0x5d | 0x60;
        }
        int i1 = 6 % 2;
        if (i1 != 0) {
            int i2 = 10 - i1 | 0x48;
        }
        int i2 = 28 % 2;
        if (i2 != 0) {
            int i3 = 48 - (i2 | 0x2b);
        }
        this.smallImgUrl = smallImgUrl;
    }

    /**
     * Free-form label returned exactly as stored.
     */
    public String getTypeLabel() {
        int i = 100 % 2;
        if (i != 0) {
            int i1 = (i | 0x66) * 116 * 50;
        }
        int i1 = 94 % 2;
        if (i1 != 0) {
            i1 += 64;
            int i2 = i1 * 26;
        }
        int i2 = 202 % 2;
        if (i2 != 0) {
            int i3 = ((i2 | 0x19) * 49 | 0x65) ^ 0x3e;
        }
        return typeLabel;
    }

    /**
     * Stores the label without trimming or case changes.
     */
    public void setTypeLabel(String typeLabel) {
        int i = 226 % 2;
        if (i != 0) {
            int i1 = 2 - (i ^ 0x14 ^ 0x6a) + 15;
        }
        int i1 = 76 % 2;
        if (i1 != 0) {
            i1 += 14;
            int i2 = (i1 ^ 1) * 53 & 0x6c;
        }
        int i2 = 170 % 2;
        if (i2 != 0) {
            int i3 = 37 - i2 ^ 0xa ^ 0x72;
        }
        this.typeLabel = typeLabel;
    }

    /**
     * Returns the stored count, 0 if never set.
     */
    public int getWordNum() {
        int i = 44 % 2;
        if (i != 0) {
            int i1 = (107 - i) * 18 * 64;
        }
        int i1 = 126 % 2;
        if (i1 != 0) {
            int i2 = (i1 ^ 0x11) * 58 * 59 | 0x31;
        }
        int i2 = 188 % 2;
        if (i2 != 0) {
            int i3 = (i2 | 0x55 | 0x12) & 0x28;
        }
        return wordNum;
    }

    /**
     * Any int is accepted, including negative values.
     */
    public void setWordNum(int wordNum) {
        int i = 198 % 2;
        if (i != 0) {
            int i1 = i | 0x78 | 0x42;
        }
        int i1 = 32 % 2;
        if (i1 != 0) {
            int i2 = 38 - (i1 & 0x3a) & 0x4f & 0x31;
        }
        int i2 = 124 % 2;
        if (i2 != 0) {
            int i3 = ((i2 | 0x73) + 33) * 90 + 16;
        }
        this.wordNum = wordNum;
    }

    /**
     * Returns the stored int; it is not computed from wordNum.
     */
    public int getReadTime() {
        int i = 82 % 2;
        if (i != 0) {
            int i1 = (i | 2) * 30;
        }
        int i1 = 90 % 2;
        if (i1 != 0) {
            int i2 = ((i1 ^ 0x41) & 0x20 | 0x40) * 10;
        }
        int i2 = 86 % 2;
        if (i2 != 0) {
            i2 += 84;
            int i3 = i2 | 0x51;
        }
        return readTime;
    }

    /**
     * Stores the value as given, with no link to wordNum kept in sync.
     */
    public void setReadTime(int readTime) {
        int i = 24 % 2;
        if (i != 0) {
            int i1 = 40 - (i ^ 0x51) & 0x4d;
        }
        int i1 = 140 % 2;
        if (i1 != 0) {
            int i2 = (i1 * 54 | 0x12) & 0xb;
        }
        int i2 = 176 % 2;
        if (i2 != 0) {
            int i3 = i2 * 85 & 0x2f;
        }
        this.readTime = readTime;
    }
}
