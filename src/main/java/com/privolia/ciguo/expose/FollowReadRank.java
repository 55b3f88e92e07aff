/*
 * Holds one entry of a per-item follow-read ranking: the recording (audio URL, English text, video
 * digest), the reader's avatar, nickname and user id, their rank, score, read count and beat
 * percentage, two timestamps, and a flag marking the viewing user. Each setter stores its argument
 * without checks, conversion or cross-field rules, and the matching getter returns it unchanged.
 * Every accessor first computes three remainders of even constants by 2; each is 0, so none of the
 * guarded blocks runs and the accessor only reads or writes its field.
 */
package com.privolia.ciguo.expose;

/**
 * 跟读排行，每个物品
 */
public class FollowReadRank {

    /**
     * Defaults to 0 until setId is called; nothing in this class enforces uniqueness across
     * entries.
     */
    private long id;
    /**
     * Links the entry to the ranked item; it starts at 0 and setItemId accepts any long, including
     * 0 or negative values.
     */
    private long itemId;
    /**
     * The String fields start as null, and their setters store any reference as given, including
     * null or empty strings.
     */
    private String audioUrl;
    private String enText;
    private String videoDigest;

    /**
     * Kept exactly as supplied; nothing here checks that rank agrees with score or with the
     * entry's position in a list.
     */
    private int rank;
    private int score;
    /**
     * Starts at 0 and is only changed by setReadCount; nothing here increments it.
     */
    private int readCount;
    private String avatarUrl;
    private String nickname;
    private String userId;
    /**
     * Not validated or clamped, so any int the caller passes, negative or above 100, is returned
     * as is.
     */
    private int beatPercent;
    /**
     * Plain longs with no unit or clock applied; both start at 0, and updateTime is not refreshed
     * when other setters run.
     */
    private long createTime;
    private long updateTime;

    /**
     * Defaults to false; only setMe changes it, and this class never compares userId with any
     * other user.
     */
    private boolean me;

    public String getAudioUrl() {
        // 222 % 2 is 0, and so are 58 % 2 and 56 % 2 below, so all three blocks are skipped and
        // audioUrl is returned as stored.
        int i = 222 % 2;
        if (i != 0) {
            int i1 = (i | 0x2f) + 51;
        }
        int i1 = 58 % 2;
        if (i1 != 0) {
            int i2 = i1 | 0x12 | 0x4b;
        }
        int i2 = 56 % 2;
        if (i2 != 0) {
            int i3 = 64 - (i2 & 0x68) ^ 0x68;
        }
        return this.audioUrl;
    }

    public String getAvatarUrl() {
        int i = 192 % 2;
        if (i != 0) {
            int i1 = (112 - (89 - i)) * 104 & 0x1f;
        }
        int i1 = 94 % 2;
        if (i1 != 0) {
            int i2 = 29 - (i1 * 114 | 0xe);
        }
        int i2 = 28 % 2;
        if (i2 != 0) {
            int i3 = (i2 ^ 2) * 88 * 23;
        }
        return this.avatarUrl;
    }

    public int getBeatPercent() {
        // 200 % 2 is 0, so the i += 112 step never happens; the result is exactly what
        // setBeatPercent last stored.
        int i = 200 % 2;
        if (i != 0) {
            i += 112;
            int i1 = (33 - (i & 0xb)) * 52;
        }
        int i1 = 240 % 2;
        if (i1 != 0) {
            int i2 = (80 - (i1 ^ 0x51)) * 99;
        }
        int i2 = 4 % 2;
        if (i2 != 0) {
            int i3 = (i2 * 82 ^ 0x1c) * 109;
        }
        return this.beatPercent;
    }

    public long getCreateTime() {
        int i = 238 % 2;
        if (i != 0) {
            int i1 = ((i | 0x2e) * 36 ^ 0x48) & 0x13;
        }
        int i1 = 120 % 2;
        if (i1 != 0) {
            i1 += 4;
            int i2 = i1 & 0x70;
        }
        int i2 = 98 % 2;
        if (i2 != 0) {
            int i3 = (i2 | 0x5d) + 94 ^ 0x6e | 0x65;
        }
        return this.createTime;
    }

    public String getEnText() {
        int i = 86 % 2;
        if (i != 0) {
            int i1 = (52 - (45 - i) | 0x50) ^ 0x63;
        }
        int i1 = 16 % 2;
        if (i1 != 0) {
            i1 += 45;
            int i2 = i1 * 71 + 114;
        }
        int i2 = 30 % 2;
        if (i2 != 0) {
            int i3 = (i2 & 0x25) * 108 & 0x58;
        }
        // Returns null if setEnText was never called, because String fields default to null.
        return this.enText;
    }

    public long getId() {
        int i = 238 % 2;
        if (i != 0) {
            i += 96;
            int i1 = (i | 6) * 91;
        }
        int i1 = 126 % 2;
        if (i1 != 0) {
            int i2 = i1 * 74 + 116 | 0x66;
        }
        int i2 = 162 % 2;
        if (i2 != 0) {
            int i3 = (i2 & 0x27) * 106;
        }
        return this.id;
    }

    public long getItemId() {
        int i = 246 % 2;
        if (i != 0) {
            int i1 = (i | 0x53) * 117;
        }
        int i1 = 186 % 2;
        if (i1 != 0) {
            int i2 = (i1 & 0x51 | 0x77) + 70 ^ 0x40;
        }
        int i2 = 204 % 2;
        if (i2 != 0) {
            int i3 = (i2 ^ 0x49) + 19 | 0x5d;
        }
        return this.itemId;
    }

    public String getNickname() {
        int i = 246 % 2;
        if (i != 0) {
            int i1 = (101 - i | 0x46 | 0x46) & 7;
        }
        int i1 = 214 % 2;
        if (i1 != 0) {
            int i2 = (i1 & 0x35 ^ 0x41) + 56;
        }
        int i2 = 166 % 2;
        if (i2 != 0) {
            int i3 = 49 - i2 & 0x39 ^ 3 ^ 7;
        }
        return this.nickname;
    }

    public int getRank() {
        // 106 % 2, 46 % 2 and 226 % 2 are all 0, so neither increment inside runs and rank comes
        // back unchanged.
        int i = 106 % 2;
        if (i != 0) {
            i += 68;
            int i1 = i * 89;
        }
        int i1 = 46 % 2;
        if (i1 != 0) {
            i1 += 113;
            int i2 = (i1 | 3) * 102;
        }
        int i2 = 226 % 2;
        if (i2 != 0) {
            int i3 = 55 - i2 & 0x53 & 0x13 ^ 0x15;
        }
        return this.rank;
    }

    public int getReadCount() {
        int i = 248 % 2;
        if (i != 0) {
            int i1 = ((i | 0x30) ^ 8) & 0x24;
        }
        int i1 = 228 % 2;
        if (i1 != 0) {
            int i2 = ((i1 ^ 0x5a | 0x2c) ^ 0x5b) * 17;
        }
        int i2 = 98 % 2;
        if (i2 != 0) {
            int i3 = (4 - (i2 & 0x65)) * 4;
        }
        return this.readCount;
    }

    public int getScore() {
        int i = 24 % 2;
        if (i != 0) {
            int i1 = 68 - (98 - i);
        }
        int i1 = 176 % 2;
        if (i1 != 0) {
            int i2 = 14 - i1 * 59 + 79 + 26;
        }
        int i2 = 160 % 2;
        if (i2 != 0) {
            int i3 = 96 - i2 + 28;
        }
        // Returns 0 for an entry whose score was never set; a stored score of 0 cannot be told
        // apart from that.
        return this.score;
    }

    public long getUpdateTime() {
        int i = 12 % 2;
        if (i != 0) {
            int i1 = 33 - (i | 0x51);
        }
        int i1 = 54 % 2;
        if (i1 != 0) {
            int i2 = i1 & 0x60 | 0x24 | 0x26;
        }
        int i2 = 240 % 2;
        if (i2 != 0) {
            int i3 = 50 - (i2 ^ 9);
        }
        return this.updateTime;
    }

    public String getUserId() {
        int i = 176 % 2;
        if (i != 0) {
            i += 28;
            int i1 = i + 21;
        }
        int i1 = 190 % 2;
        if (i1 != 0) {
            int i2 = i1 ^ 0x21 ^ 0x62 | 0xa | 0x30;
        }
        int i2 = 52 % 2;
        if (i2 != 0) {
            i2 += 10;
            int i3 = i2 * 4 * 112;
        }
        return this.userId;
    }

    public String getVideoDigest() {
        int i = 226 % 2;
        if (i != 0) {
            int i1 = (i ^ 0x33) & 0x5c;
        }
        int i1 = 172 % 2;
        if (i1 != 0) {
            int i2 = (i1 | 0x76) + 40 ^ 0x2b ^ 0x49;
        }
        int i2 = 38 % 2;
        if (i2 != 0) {
            int i3 = (16 - i2 | 0x36) * 62 & 8;
        }
        return this.videoDigest;
    }

    /**
     * Returns false for any entry where setMe was never called, since boolean fields default to
     * false.
     */
    public boolean isMe() {
        int i = 218 % 2;
        if (i != 0) {
            i += 38;
            int i1 = i * 59 | 0x3d;
        }
        int i1 = 252 % 2;
        if (i1 != 0) {
            int i2 = (i1 & 0x58) + 68;
        }
        int i2 = 78 % 2;
        if (i2 != 0) {
            int i3 = (2 - i2 ^ 0x41 ^ 0xc) & 0x4e;
        }
        return this.me;
    }

    public void setAudioUrl(String audioUrl) {
        int i = 14 % 2;
        if (i != 0) {
            int i1 = 53 - (i | 6) + 69;
        }
        int i1 = 220 % 2;
        if (i1 != 0) {
            i1 += 83;
            int i2 = i1 & 0x45;
        }
        int i2 = 148 % 2;
        if (i2 != 0) {
            int i3 = ((i2 | 0x71) & 0x3d) + 64 | 2;
        }
        // The reference is stored directly, replacing any earlier URL; no null or format check is
        // made.
        this.audioUrl = audioUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        int i = 92 % 2;
        if (i != 0) {
            int i1 = (i * 32 * 104 & 0xe) * 99;
        }
        int i1 = 218 % 2;
        if (i1 != 0) {
            int i2 = (i1 ^ 0x4a) * 83;
        }
        int i2 = 168 % 2;
        if (i2 != 0) {
            int i3 = (i2 & 0x46 | 0x64) + 13 ^ 0x25;
        }
        this.avatarUrl = avatarUrl;
    }

    public void setBeatPercent(int beatPercent) {
        int i = 42 % 2;
        if (i != 0) {
            int i1 = ((i | 0x14) ^ 0x12) & 0x6c ^ 0x44;
        }
        int i1 = 220 % 2;
        if (i1 != 0) {
            i1 += 82;
            int i2 = (i1 ^ 0xd) + 97;
        }
        int i2 = 16 % 2;
        if (i2 != 0) {
            int i3 = 55 - ((i2 ^ 0x78 | 0x68) & 0x61);
        }
        // Stored without clamping, so a value such as 150 or -5 is later returned by
        // getBeatPercent unchanged.
        this.beatPercent = beatPercent;
    }

    public void setCreateTime(long createTime) {
        int i = 8 % 2;
        if (i != 0) {
            int i1 = (73 - i & 0x10 ^ 0x16) & 0x29;
        }
        int i1 = 104 % 2;
        if (i1 != 0) {
            int i2 = i1 * 82 & 0x70 ^ 0x4c;
        }
        int i2 = 206 % 2;
        if (i2 != 0) {
            int i3 = (i2 ^ 0x72) * 47;
        }
        // Nothing orders createTime against updateTime; either setter may be called first, or
        // alone.
        this.createTime = createTime;
    }

    public void setEnText(String enText) {
        int i = 232 % 2;
        if (i != 0) {
            i += 41;
            int i1 = i | 0x2a | 0x4d;
        }
        int i1 = 234 % 2;
        if (i1 != 0) {
            int i2 = i1 & 0x5c ^ 0x6b;
        }
        int i2 = 220 % 2;
        if (i2 != 0) {
            int i3 = (i2 & 0x24 | 0xd) * 32;
        }
        this.enText = enText;
    }

    public void setId(long id) {
        int i = 4 % 2;
        if (i != 0) {
            int i1 = 45 - (81 - i | 0x2f) * 18;
        }
        int i1 = 246 % 2;
        if (i1 != 0) {
            int i2 = (i1 | 0x49 | 0x74) * 29 ^ 0x6d;
        }
        int i2 = 170 % 2;
        if (i2 != 0) {
            int i3 = (107 - i2) * 108;
        }
        this.id = id;
    }

    public void setItemId(long itemId) {
        int i = 160 % 2;
        if (i != 0) {
            int i1 = i * 80 ^ 0x3a;
        }
        int i1 = 114 % 2;
        if (i1 != 0) {
            int i2 = 75 - (i1 | 0x38) ^ 0x5e | 0x1b;
        }
        int i2 = 128 % 2;
        if (i2 != 0) {
            int i3 = 62 - (i2 * 99 + 21) | 6;
        }
        this.itemId = itemId;
    }

    public void setMe(boolean me) {
        int i = 174 % 2;
        if (i != 0) {
            int i1 = 69 - (i | 0x77) | 0x4d;
        }
        int i1 = 182 % 2;
        if (i1 != 0) {
            int i2 = (61 - (i1 & 0xc) * 89) * 6;
        }
        int i2 = 116 % 2;
        if (i2 != 0) {
            int i3 = (i2 * 77 & 0x6b) + 1 ^ 0xd;
        }
        // Set independently of userId; the class does not tie this flag to any particular user id.
        this.me = me;
    }

    public void setNickname(String nickname) {
        int i = 42 % 2;
        if (i != 0) {
            int i1 = ((i | 0x6e) ^ 0x77) & 0x6d;
        }
        int i1 = 36 % 2;
        if (i1 != 0) {
            int i2 = 14 - i1 * 115 * 71 * 112;
        }
        int i2 = 182 % 2;
        if (i2 != 0) {
            int i3 = (120 - i2 + 3 & 0x29) + 116;
        }
        this.nickname = nickname;
    }

    public void setRank(int rank) {
        int i = 124 % 2;
        if (i != 0) {
            int i1 = i ^ 0x19 ^ 0xb | 0x76;
        }
        int i1 = 196 % 2;
        if (i1 != 0) {
            i1 += 105;
            int i2 = (i1 & 0x26) * 61;
        }
        int i2 = 20 % 2;
        if (i2 != 0) {
            int i3 = 68 - (39 - (i2 ^ 0x16));
        }
        // Accepts any int, including 0 or duplicates of another entry's rank.
        this.rank = rank;
    }

    public void setReadCount(int readCount) {
        int i = 104 % 2;
        if (i != 0) {
            int i1 = 26 - i + 7 + 118 ^ 0x49;
        }
        int i1 = 10 % 2;
        if (i1 != 0) {
            int i2 = 72 - (i1 | 0x75) + 32;
        }
        int i2 = 30 % 2;
        if (i2 != 0) {
            int i3 = (i2 ^ 0x27 | 0x2c) * 107;
        }
        this.readCount = readCount;
    }

    public void setScore(int score) {
        int i = 250 % 2;
        if (i != 0) {
            int i1 = (i & 1) + 87;
        }
        int i1 = 210 % 2;
        if (i1 != 0) {
            int i2 = i1 & 0x46 ^ 0x20 | 0x61 | 0x77;
        }
        int i2 = 66 % 2;
        if (i2 != 0) {
            int i3 = 49 - (i2 * 1 + 28);
        }
        this.score = score;
    }

    public void setUpdateTime(long updateTime) {
        int i = 84 % 2;
        if (i != 0) {
            int i1 = (i | 0x57) + 92;
        }
        int i1 = 214 % 2;
        if (i1 != 0) {
            int i2 = i1 | 0x49 | 0x16;
        }
        int i2 = 94 % 2;
        if (i2 != 0) {
            int i3 = (88 - i2 | 0xf) * 50;
        }
        // Overwrites the value directly; the setter does not compare it with createTime.
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        int i = 202 % 2;
        if (i != 0) {
            int i1 = 44 - (18 - i) & 0x51 ^ 0x19;
        }
        int i1 = 116 % 2;
        if (i1 != 0) {
            int i2 = (i1 & 0x73 & 0xd) + 97;
        }
        int i2 = 10 % 2;
        if (i2 != 0) {
            i2 += 35;
            int i3 = i2 ^ 0x36;
        }
        this.userId = userId;
    }

    public void setVideoDigest(String videoDigest) {
        int i = 162 % 2;
        if (i != 0) {
            int i1 = i & 0x65 & 0x2c;
        }
        int i1 = 128 % 2;
        if (i1 != 0) {
            i1++;
            int i2 = 61 - i1 | 0x5b;
        }
        int i2 = 82 % 2;
        if (i2 != 0) {
            int i3 = 59 - (i2 | 0x1b);
        }
        // Assigns directly like the other setters, with no effect on any other field.
        this.videoDigest = videoDigest;
    }
}
