/*
 * Holds one reading article as a plain data object, with a list of nested FollowCount pairs, each
 * an int id and an int count. Every field carries Gson's @Expose, so a Gson instance set to honour
 * that annotation reads and writes all of them. Both classes implement Serializable, so an article
 * and its follow counts can go through Java serialization. Getters and setters only read or assign
 * fields, except getMp3Url, which turns a null or empty value into an empty string. toTataActicle
 * copies the title, id, image URL, subtitle and channel label into a new TataActicle, marks it
 * with the read type and attaches this article as its target.
 */
package com.tormevex.ebase.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit one leaves strings and the list null, numbers zero
 * and the flag false until set. Callers reading any string field other than mp3Url, or the list,
 * must allow for null.
 */
public class ReadArticle implements Serializable {

    /**
     * Being a static nested class, a FollowCount holds no reference to an enclosing ReadArticle.
     * Serializing one therefore does not pull an article along. Being Serializable itself lets the
     * elements of followCounts go through Java serialization with their article.
     */
    public static class FollowCount implements Serializable {
        @Expose
        private int id;
        @Expose
        private int count;

        /**
         * Declaring the two-argument constructor removes the implicit no-argument one, so this one
         * is written out. Reflective builders such as Gson can then create an instance before
         * filling its fields.
         */
        public FollowCount() {
        }

        /**
         * Stores both values as given with no range check, so zero or negative ids and counts are
         * accepted.
         */
        public FollowCount(int id, int count) {
            this.id = id;
            this.count = count;
        }

        public int getCount() {
            int i2 = 160 % 2;
            if (i2 != 0) {
                int i3 = (i2 ^ 81) + 10;
            }
            int i4 = 76 % 2;
            if (i4 != 0) {
                int i5 = ((i4 ^ 45) + 75 ^ 26) * 97;
            }
            int i8 = 2 % 2;
            if (i8 != 0) {
                int i9 = 28 - (56 - i8 * 108);
            }
            return this.count;
        }

        public int getId() {
            int i2 = 102 % 2;
            if (i2 != 0) {
                i2 += 79;
                int i3 = i2 * 111;
            }
            int i4 = 50 % 2;
            if (i4 != 0) {
                int i5 = ((i4 ^ 18) & 11 ^ 21) + 105;
            }
            int i8 = 2 % 2;
            if (i8 != 0) {
                i8 += 81;
                int i9 = (i8 & 18 & 13) + 89;
            }
            return this.id;
        }

        /**
         * Mutates this object in place, so a list that holds the same FollowCount sees the new
         * count through every reference to it.
         */
        public void setCount(int count) {
            int i3 = 194 % 2;
            if (i3 != 0) {
                int i5 = 75 - ((i3 * 52 ^ 71) + 23);
            }
            int i4 = 112 % 2;
            if (i4 != 0) {
                int i6 = (i4 ^ 106 ^ 83) + 101;
            }
            int i8 = 134 % 2;
            if (i8 != 0) {
                int i9 = 46 - (117 - i8 + 80) ^ 49;
            }
            this.count = count;
        }

        public void setId(int id) {
            int i3 = 176 % 2;
            if (i3 != 0) {
                i3 += 41;
                int i5 = (i3 + 35 | 33) & 81;
            }
            int i4 = 176 % 2;
            if (i4 != 0) {
                i4 += 33;
                int i6 = (i4 | 85) ^ 50;
            }
            int i8 = 40 % 2;
            if (i8 != 0) {
                int i9 = 47 - i8 * 111;
            }
            this.id = id;
        }

        @Override
        public String toString() {
            int i2 = 188 % 2;
            if (i2 != 0) {
                i2 += 87;
                int i3 = (i2 | 93) & 118;
            }
            int i4 = 114 % 2;
            if (i4 != 0) {
                int i5 = i4 * 28 ^ 119;
            }
            int i8 = 252 % 2;
            if (i8 != 0) {
                int i9 = (30 - (i8 & 69) * 90) * 70;
            }
            // For id 3 and count 12 this yields FollowCounts{id=3, count=12}. The closing '}' is
            // appended as a character and not as its numeric code, because the left side is
            // already a String.
            return "FollowCounts{id=" + this.id + ", count=" + this.count + '}';
        }
    }

    /**
     * A long, unlike the int id in FollowCount. toTataActicle passes it on through getId.
     */
    @Expose
    private long id;
    @Expose
    private String title;
    @Expose
    private String imgUrl;
    @Expose
    private String content;
    /**
     * A raw long with no unit fixed in this class; toString prints the number unchanged.
     */
    @Expose
    private long createTime;
    @Expose
    private String subtitle;
    @Expose
    private String source;
    @Expose
    private int viewType;
    /**
     * channel and channelLabel are separate values. Only channelLabel is used, as the type name,
     * when building a TataActicle.
     */
    @Expose
    private String channel;
    @Expose
    private String channelLabel;
    /**
     * Nothing here keeps the numeric level, levelStr or newLevelStr consistent, so setting one
     * leaves the others as they were.
     */
    @Expose
    private int level;
    @Expose
    private String levelStr;
    @Expose
    private String rawUrl;
    @Expose
    private int wordNum;
    /**
     * May hold null or an empty string. The getter maps both to "", while toString prints the
     * stored value, so a null appears there as mp3Url='null'.
     */
    @Expose
    private String mp3Url;
    /**
     * Its getter is named isFeaturedStatus, the JavaBeans is-prefix form for a boolean property.
     */
    @Expose
    private boolean featuredStatus;
    @Expose
    private String featuredData;
    /**
     * Kept apart from levelStr. Like followCounts, it is left out of toString.
     */
    @Expose
    private String newLevelStr;
    /**
     * The setter stores and the getter returns the same list reference, so changes a caller makes
     * to that list show through this article. For Java serialization the concrete list class must
     * also be Serializable, since the declared type List does not require it.
     */
    @Expose
    private List<FollowCount> followCounts;

    public long getId() {
        int i = 64 % 2;
        if (i != 0) {
            int i4 = (i | 46) + 20;
        }
        int i2 = 64 % 2;
        if (i2 != 0) {
            i2 += 82;
            int i5 = 111 - (i2 | 106) | 34;
        }
        int i3 = 232 % 2;
        if (i3 != 0) {
            int i6 = i3 * 28 & 35;
        }
        return this.id;
    }

    public void setId(long id) {
        int i = 66 % 2;
        if (i != 0) {
            int i4 = ((i & 38 & 82) + 45) * 60;
        }
        int i2 = 42 % 2;
        if (i2 != 0) {
            int i5 = (i2 | 85) * 18;
        }
        int i3 = 94 % 2;
        if (i3 != 0) {
            int i6 = (i3 & 18) * 109 * 38;
        }
        this.id = id;
    }

    public String getTitle() {
        int i = 122 % 2;
        if (i != 0) {
            int i5 = (i | 106) * 36;
        }
        int i2 = 198 % 2;
        if (i2 != 0) {
            int i3 = 84 - i2 & 99 & 43;
        }
        int i4 = 214 % 2;
        if (i4 != 0) {
            int i6 = 31 - i4 * 32 & 76 & 108;
        }
        return this.title;
    }

    public void setTitle(String title) {
        int i = 6 % 2;
        if (i != 0) {
            int i3 = (i & 93 ^ 10) * 6;
        }
        int i4 = 166 % 2;
        if (i4 != 0) {
            int i5 = i4 & 26 | 37;
        }
        int i6 = 48 % 2;
        if (i6 != 0) {
            i6 += 15;
            int i7 = i6 + 74 & 100;
        }
        this.title = title;
    }

    public String getImgUrl() {
        int i = 160 % 2;
        if (i != 0) {
            int i4 = (32 - i + 61 + 79) * 93;
        }
        int i2 = 62 % 2;
        if (i2 != 0) {
            int i5 = (70 - i2 & 102 & 86) * 65;
        }
        int i3 = 184 % 2;
        if (i3 != 0) {
            int i6 = 11 - (4 - (i3 & 120));
        }
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        int i = 100 % 2;
        if (i != 0) {
            int i4 = (68 - i) * 25 + 79;
        }
        int i2 = 234 % 2;
        if (i2 != 0) {
            int i5 = 119 - (i2 & 67 & 55 & 41);
        }
        int i3 = 248 % 2;
        if (i3 != 0) {
            int i6 = 111 - (i3 | 98) * 108;
        }
        this.imgUrl = imgUrl;
    }

    public String getContent() {
        int i = 156 % 2;
        if (i != 0) {
            int i4 = 110 - (i * 91 & 70);
        }
        int i2 = 22 % 2;
        if (i2 != 0) {
            int i5 = 36 - i2 * 44 * 29;
        }
        int i3 = 150 % 2;
        if (i3 != 0) {
            int i6 = ((i3 ^ 111) & 14 ^ 64) * 11;
        }
        return this.content;
    }

    public void setContent(String content) {
        int i = 212 % 2;
        if (i != 0) {
            int i4 = 87 - i ^ 86;
        }
        int i2 = 110 % 2;
        if (i2 != 0) {
            int i5 = (i2 ^ 6 | 33) & 28 | 113;
        }
        int i3 = 144 % 2;
        if (i3 != 0) {
            int i6 = (10 - i3) * 44 + 74;
        }
        this.content = content;
    }

    public long getCreateTime() {
        int i = 160 % 2;
        if (i != 0) {
            int i4 = i & 51 & 88 | 15;
        }
        int i2 = 72 % 2;
        if (i2 != 0) {
            int i5 = 33 - i2 + 39;
        }
        int i3 = 18 % 2;
        if (i3 != 0) {
            int i6 = ((i3 | 105) ^ 104) * 119 | 10;
        }
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        int i = 168 % 2;
        if (i != 0) {
            int i4 = (i ^ 21) * 95;
        }
        int i2 = 154 % 2;
        if (i2 != 0) {
            int i5 = 71 - i2 | 8;
        }
        int i3 = 116 % 2;
        if (i3 != 0) {
            int i6 = 8 - i3 * 51;
        }
        this.createTime = createTime;
    }

    public String getSubtitle() {
        int i = 150 % 2;
        if (i != 0) {
            i += 74;
            int i4 = 111 - (67 - i & 28);
        }
        int i2 = 114 % 2;
        if (i2 != 0) {
            int i5 = 48 - ((i2 & 66) * 70 | 81);
        }
        int i3 = 158 % 2;
        if (i3 != 0) {
            int i6 = 17 - ((i3 ^ 30 | 97) & 47);
        }
        return this.subtitle;
    }

    public void setSubtitle(String subtitle) {
        int i = 62 % 2;
        if (i != 0) {
            int i4 = (i | 89) & 4;
        }
        int i2 = 234 % 2;
        if (i2 != 0) {
            i2 += 47;
            int i5 = i2 & 9 & 27;
        }
        int i3 = 176 % 2;
        if (i3 != 0) {
            int i6 = 68 - i3 * 14;
        }
        this.subtitle = subtitle;
    }

    public String getSource() {
        int i = 132 % 2;
        if (i != 0) {
            i += 77;
            int i4 = (i | 36) * 92 ^ 97;
        }
        int i2 = 212 % 2;
        if (i2 != 0) {
            int i5 = ((i2 | 54) + 68) * 17 | 77;
        }
        int i3 = 234 % 2;
        if (i3 != 0) {
            int i6 = (i3 ^ 53) & 23 & 92;
        }
        return this.source;
    }

    public void setSource(String source) {
        int i = 174 % 2;
        if (i != 0) {
            int i4 = (i | 56) + 110 ^ 105;
        }
        int i2 = 124 % 2;
        if (i2 != 0) {
            int i5 = (i2 | 119) ^ 94 ^ 11;
        }
        int i3 = 160 % 2;
        if (i3 != 0) {
            int i6 = i3 * 98 ^ 83;
        }
        this.source = source;
    }

    public int getViewType() {
        int i = 174 % 2;
        if (i != 0) {
            int i4 = (i ^ 25 ^ 26) + 51;
        }
        int i2 = 198 % 2;
        if (i2 != 0) {
            int i5 = (i2 ^ 39) + 55 ^ 51;
        }
        int i3 = 134 % 2;
        if (i3 != 0) {
            i3 += 86;
            int i6 = (i3 | 56 | 92) * 62;
        }
        return this.viewType;
    }

    public void setViewType(int viewType) {
        int i2 = 64 % 2;
        if (i2 != 0) {
            int i5 = 95 - (i2 & 36) * 48 ^ 20;
        }
        int i3 = 216 % 2;
        if (i3 != 0) {
            int i6 = (105 - (40 - i3 + 26)) * 7;
        }
        int i4 = 32 % 2;
        if (i4 != 0) {
            int i7 = i4 * 60 + 65;
        }
        this.viewType = viewType;
    }

    public String getChannel() {
        int i = 190 % 2;
        if (i != 0) {
            i += 43;
            int i4 = i | 18;
        }
        int i2 = 180 % 2;
        if (i2 != 0) {
            int i5 = (i2 ^ 28 ^ 65) + 103 ^ 66;
        }
        int i3 = 56 % 2;
        if (i3 != 0) {
            int i6 = i3 * 16 + 49;
        }
        return this.channel;
    }

    public void setChannel(String channel) {
        int i = 20 % 2;
        if (i != 0) {
            i += 23;
            int i4 = (i ^ 31) & 25 ^ 21;
        }
        int i2 = 172 % 2;
        if (i2 != 0) {
            int i5 = (i2 ^ 17) + 118;
        }
        int i3 = 172 % 2;
        if (i3 != 0) {
            int i6 = i3 * 96 * 110;
        }
        this.channel = channel;
    }

    public int getLevel() {
        int i = 252 % 2;
        if (i != 0) {
            int i4 = (i | 109) & 95;
        }
        int i2 = 6 % 2;
        if (i2 != 0) {
            int i5 = 117 - i2 * 76 + 34;
        }
        int i3 = 242 % 2;
        if (i3 != 0) {
            int i6 = 70 - (i3 | 54) + 100 | 117;
        }
        return this.level;
    }

    public void setLevel(int level) {
        int i2 = 188 % 2;
        if (i2 != 0) {
            int i5 = (118 - i2) * 38;
        }
        int i3 = 84 % 2;
        if (i3 != 0) {
            int i6 = 75 - (i3 | 71);
        }
        int i4 = 224 % 2;
        if (i4 != 0) {
            int i7 = (i4 ^ 49 ^ 39) & 26 ^ 23;
        }
        this.level = level;
    }

    public String getLevelStr() {
        int i = 174 % 2;
        if (i != 0) {
            int i4 = 114 - i ^ 66;
        }
        int i2 = 186 % 2;
        if (i2 != 0) {
            int i5 = (30 - i2) * 36 & 83;
        }
        int i3 = 218 % 2;
        if (i3 != 0) {
            int i6 = i3 & 4 & 25;
        }
        return this.levelStr;
    }

    public void setLevelStr(String levelStr) {
        int i = 70 % 2;
        if (i != 0) {
            int i4 = (86 - (69 - i) & 45) * 92;
        }
        int i2 = 50 % 2;
        if (i2 != 0) {
            int i5 = 46 - (i2 ^ 34) * 117 ^ 65;
        }
        int i3 = 28 % 2;
        if (i3 != 0) {
            int i6 = i3 | 105 | 48;
        }
        this.levelStr = levelStr;
    }

    public String getRawUrl() {
        int i = 2 % 2;
        if (i != 0) {
            int i4 = 15 - (64 - (i | 29));
        }
        int i2 = 74 % 2;
        if (i2 != 0) {
            int i5 = 9 - i2 * 15 ^ 31;
        }
        int i3 = 236 % 2;
        if (i3 != 0) {
            int i6 = 20 - i3 & 73;
        }
        return this.rawUrl;
    }

    public void setRawUrl(String rawUrl) {
        int i = 44 % 2;
        if (i != 0) {
            int i4 = i & 6 ^ 114;
        }
        int i2 = 252 % 2;
        if (i2 != 0) {
            i2 += 85;
            int i5 = 57 - (i2 | 72);
        }
        int i3 = 30 % 2;
        if (i3 != 0) {
            int i6 = 104 - (i3 * 35 & 18);
        }
        this.rawUrl = rawUrl;
    }

    public int getWordNum() {
        int i = 4 % 2;
        if (i != 0) {
            i += 3;
            int i4 = i + 95 | 6;
        }
        int i2 = 196 % 2;
        if (i2 != 0) {
            int i5 = (55 - (i2 | 34) | 8) + 34;
        }
        int i3 = 14 % 2;
        if (i3 != 0) {
            int i6 = 36 - (i3 * 63 | 95);
        }
        return this.wordNum;
    }

    public void setWordNum(int wordNum) {
        int i2 = 34 % 2;
        if (i2 != 0) {
            int i5 = (76 - (i2 | 57)) * 67 ^ 82;
        }
        int i3 = 164 % 2;
        if (i3 != 0) {
            i3 += 102;
            int i6 = i3 + 88 ^ 97;
        }
        int i4 = 140 % 2;
        if (i4 != 0) {
            int i7 = i4 * 99 + 51 + 84 ^ 24;
        }
        this.wordNum = wordNum;
    }

    public String getMp3Url() {
        int i = 94 % 2;
        if (i != 0) {
            i += 24;
            int i4 = (72 - i) * 8;
        }
        int i2 = 186 % 2;
        if (i2 != 0) {
            int i5 = (i2 * 62 | 112) * 3;
        }
        int i3 = 142 % 2;
        if (i3 != 0) {
            int i6 = 5 - (50 - (i3 | 35)) ^ 10;
        }
        // TextUtils.isEmpty counts null and zero length as empty, so both give "". A value made
        // only of spaces is not empty and comes back unchanged.
        return TextUtils.isEmpty(this.mp3Url) ? "" : this.mp3Url;
    }

    public void setMp3Url(String mp3Url) {
        int i = 244 % 2;
        if (i != 0) {
            i += 39;
            int i4 = i & 83 | 89;
        }
        int i2 = 200 % 2;
        if (i2 != 0) {
            int i5 = 2 - (i2 | 53);
        }
        int i3 = 198 % 2;
        if (i3 != 0) {
            i3++;
            int i6 = 77 - (104 - i3);
        }
        this.mp3Url = mp3Url;
    }

    public boolean isFeaturedStatus() {
        int i = 128 % 2;
        if (i != 0) {
            int i4 = (68 - i | 98) ^ 108 | 98;
        }
        int i2 = 90 % 2;
        if (i2 != 0) {
            int i5 = (35 - (82 - i2) ^ 22) * 97;
        }
        int i3 = 58 % 2;
        if (i3 != 0) {
            int i6 = i3 & 28 ^ 11 ^ 24;
        }
        return this.featuredStatus;
    }

    public void setFeaturedStatus(boolean featuredStatus) {
        int i = 212 % 2;
        if (i != 0) {
            int i4 = i * 112 ^ 86;
        }
        int i2 = 244 % 2;
        if (i2 != 0) {
            i2 += 61;
            int i5 = i2 & 1;
        }
        int i3 = 60 % 2;
        if (i3 != 0) {
            int i6 = ((i3 ^ 54) & 38) + 11;
        }
        this.featuredStatus = featuredStatus;
    }

    public String getFeaturedData() {
        int i = 10 % 2;
        if (i != 0) {
            int i4 = (i ^ 92 | 39) * 82;
        }
        int i2 = 176 % 2;
        if (i2 != 0) {
            i2 += 87;
            int i5 = i2 * 57 * 16;
        }
        int i3 = 214 % 2;
        if (i3 != 0) {
            int i6 = i3 * 66 * 47 ^ 81;
        }
        return this.featuredData;
    }

    public void setFeaturedData(String featuredData) {
        int i = 244 % 2;
        if (i != 0) {
            int i4 = 10 - (i | 94 | 106);
        }
        int i2 = 118 % 2;
        if (i2 != 0) {
            i2 += 65;
            int i5 = i2 + 77;
        }
        int i3 = 98 % 2;
        if (i3 != 0) {
            int i6 = 61 - (i3 ^ 109) + 74;
        }
        this.featuredData = featuredData;
    }

    public String getNewLevelStr() {
        int i = 202 % 2;
        if (i != 0) {
            int i4 = (i ^ 109 | 104) & 53;
        }
        int i2 = 182 % 2;
        if (i2 != 0) {
            int i5 = i2 * 64 | 93;
        }
        int i3 = 238 % 2;
        if (i3 != 0) {
            int i6 = i3 * 65 + 115 ^ 84;
        }
        return this.newLevelStr;
    }

    public void setNewLevelStr(String newLevelStr) {
        int i = 230 % 2;
        if (i != 0) {
            int i4 = 116 - (i ^ 94);
        }
        int i2 = 50 % 2;
        if (i2 != 0) {
            int i5 = 60 - (i2 | 3) & 5 & 53;
        }
        int i3 = 162 % 2;
        if (i3 != 0) {
            int i6 = ((i3 & 89) + 21) * 14;
        }
        this.newLevelStr = newLevelStr;
    }

    /**
     * Returns null if no list was ever set, so callers should check before iterating.
     */
    public List<FollowCount> getFollowCounts() {
        int i = 238 % 2;
        if (i != 0) {
            int i4 = i ^ 33 ^ 82;
        }
        int i2 = 168 % 2;
        if (i2 != 0) {
            int i5 = ((14 - i2) * 37 | 2) * 104;
        }
        int i3 = 120 % 2;
        if (i3 != 0) {
            i3 += 109;
            int i6 = i3 + 44;
        }
        return this.followCounts;
    }

    public void setFollowCounts(List<FollowCount> followCounts) {
        int i = 152 % 2;
        if (i != 0) {
            int i4 = (82 - i) * 7;
        }
        int i2 = 84 % 2;
        if (i2 != 0) {
            int i5 = i2 & 34 | 67;
        }
        int i3 = 78 % 2;
        if (i3 != 0) {
            int i6 = ((i3 | 58) & 4 | 105) * 88;
        }
        this.followCounts = followCounts;
    }

    @Override
    public String toString() {
        int i = 210 % 2;
        if (i != 0) {
            int i4 = (i * 63 * 36 ^ 43) & 18;
        }
        int i2 = 150 % 2;
        if (i2 != 0) {
            i2 += 79;
            int i5 = i2 | 47;
        }
        int i3 = 224 % 2;
        if (i3 != 0) {
            i3 += 117;
            int i6 = i3 + 71 | 5 | 34;
        }
        // Builds one line with string fields wrapped in single quotes, so a null title prints as
        // title='null'. It covers every field except newLevelStr and followCounts, and it places
        // rawUrl before channelLabel rather than in declaration order.
        return "ReadArticle{id=" + this.id + ", title='" + this.title + "', imgUrl='" + this.imgUrl + "', content='" + this.content + "', createTime=" + this.createTime + ", subtitle='" + this.subtitle + "', source='" + this.source + "', viewType=" + this.viewType + ", channel='" + this.channel + "', rawUrl='" + this.rawUrl + "', channelLabel='" + this.channelLabel + "', level=" + this.level + ", levelStr='" + this.levelStr + "', wordNum=" + this.wordNum + ", mp3Url='" + this.mp3Url + "', featuredStatus=" + this.featuredStatus + ", featuredData='" + this.featuredData + "'}";
    }

    public String getChannelLabel() {
        int i = 142 % 2;
        if (i != 0) {
            int i4 = 21 - (54 - (i & 44 | 96));
        }
        int i2 = 128 % 2;
        if (i2 != 0) {
            int i5 = 102 - (i2 * 2 + 6);
        }
        int i3 = 20 % 2;
        if (i3 != 0) {
            int i6 = ((i3 | 1) ^ 42) * 111 ^ 3;
        }
        return this.channelLabel;
    }

    public void setChannelLabel(String channelLabel) {
        int i = 122 % 2;
        if (i != 0) {
            i += 114;
            int i4 = i ^ 1 | 8;
        }
        int i2 = 224 % 2;
        if (i2 != 0) {
            i2 += 98;
            int i5 = 83 - (107 - i2);
        }
        int i3 = 24 % 2;
        if (i3 != 0) {
            int i6 = i3 * 69 * 69 ^ 30 | 100;
        }
        this.channelLabel = channelLabel;
    }

    /**
     * Creates a fresh TataActicle on each call, so two calls give two distinct objects. Values are
     * read through this class's getters, so nulls in the title, image URL, subtitle or label pass
     * through as stored.
     */
    public TataActicle toTataActicle() {
        int i = 42 % 2;
        if (i != 0) {
            i += 6;
            int i4 = i & 50 & 10;
        }
        int i2 = 202 % 2;
        if (i2 != 0) {
            int i5 = i2 & 97 ^ 91;
        }
        int i3 = 62 % 2;
        if (i3 != 0) {
            int i6 = (i3 | 114) & 19 | 91;
        }
        TataActicle tataActicle = new TataActicle();
        tataActicle.setTitle(getTitle());
        tataActicle.setId(getId());
        tataActicle.setImgUrl(getImgUrl());
        // Hands over this article object itself; no copy is made in this method.
        tataActicle.setTarget(this);
        tataActicle.setSubtitle(getSubtitle());
        // The channel label, not the channel, becomes the type name, so a null label gives a null
        // type name here.
        tataActicle.setTypeName(getChannelLabel());
        // TataActicle's TYPE_READ constant is the only type value this method ever sets.
        tataActicle.setType(TataActicle.TYPE_READ);
        return tataActicle;
    }
}
