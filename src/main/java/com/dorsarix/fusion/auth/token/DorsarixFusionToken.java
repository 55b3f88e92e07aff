/*
 * Holds one set of credentials as a plain mutable bean: an STS token, an access key pair, a
 * business token, an app key, an expiry value and extra info. Every field is public and also has a
 * getter and setter that read or write it directly, so assigning a field and calling its setter
 * have the same effect. No method validates, copies or derives anything. No member is
 * synchronized, so callers that share one instance across threads must coordinate their own
 * writes.
 */
package com.dorsarix.fusion.auth.token;

public class DorsarixFusionToken {
    /**
     * Starts as null, like every String field here, until it is assigned directly or through its
     * setter.
     */
    public String umengAppKey;
    /**
     * Stored exactly as given; nothing here checks its format or whether it is present.
     */
    public String stsToken;
    public String accessKeyId;
    /**
     * Kept alongside accessKeyId, but the class neither links nor checks the two, so callers must
     * set both themselves.
     */
    public String accessKeySecret;
    public String bizToken;
    /**
     * This field is a primitive long, so it defaults to 0 rather than null when never set. No
     * method compares it against a clock, so any expiry check is left to callers.
     */
    public long expiredTimeMills;
    /**
     * Opaque extra data; nothing in this class parses it or checks its format.
     */
    public String expandInfo;

    /**
     * Returns the stored reference as is, which is null if neither the field nor setStsToken was
     * ever assigned.
     */
    public String getStsToken() {
        int i = 192 % 2;
        if (i != 0) {
            int i1 = 116 - i * 62 + 59 | 0xa;
        }
        int i1 = 12 % 2;
        if (i1 != 0) {
            i1 += 50;
            int i2 = i1 ^ 0x37;
        }
        int i2 = 210 % 2;
        if (i2 != 0) {
            int i3 = (i2 | 0x4a) ^ 0x6e | 0x14;
        }
        return this.stsToken;
    }

    /**
     * Returns whatever was last stored, or null if nothing was.
     */
    public String getBizToken() {
        int i = 252 % 2;
        if (i != 0) {
            int i1 = i & 0x64 ^ 0x4d;
        }
        int i1 = 84 % 2;
        if (i1 != 0) {
            int i2 = 88 - i1 & 0x27;
        }
        int i2 = 22 % 2;
        if (i2 != 0) {
            int i3 = (73 - i2 * 116) * 8 + 116;
        }
        return this.bizToken;
    }

    /**
     * Returns null until the key is assigned.
     */
    public String getUmengAppKey() {
        int i = 82 % 2;
        if (i != 0) {
            int i1 = i & 0x72 ^ 6;
        }
        int i1 = 24 % 2;
        if (i1 != 0) {
            int i2 = i1 * 27 + 51;
        }
        int i2 = 8 % 2;
        if (i2 != 0) {
            int i3 = 44 - (i2 | 0x4e | 0x4f);
        }
        return this.umengAppKey;
    }

    /**
     * Returns 0 when no expiry was ever assigned, because the field is a primitive.
     */
    public long getExpiredTimeMills() {
        int i = 170 % 2;
        if (i != 0) {
            i += 32;
            int i1 = ((i | 0x60) + 30) * 5;
        }
        int i1 = 126 % 2;
        if (i1 != 0) {
            int i2 = ((i1 | 0x50) + 34) * 15 | 0x3e;
        }
        int i2 = 126 % 2;
        if (i2 != 0) {
            int i3 = (i2 & 0x33) * 18;
        }
        return this.expiredTimeMills;
    }

    /**
     * Returns the stored id unchanged; it may be null.
     */
    public String getAccessKeyId() {
        int i = 50 % 2;
        if (i != 0) {
            i += 90;
            int i1 = i + 30;
        }
        int i1 = 102 % 2;
        if (i1 != 0) {
            int i2 = (i1 * 118 ^ 0x4b | 0x71) ^ 0x2e;
        }
        int i2 = 82 % 2;
        if (i2 != 0) {
            i2 += 58;
            int i3 = i2 | 0x4a;
        }
        return this.accessKeyId;
    }

    /**
     * Hands back the same String held in the field. Strings are immutable, so callers cannot
     * change the stored value through the result.
     */
    public String getAccessKeySecret() {
        int i = 98 % 2;
        if (i != 0) {
            i += 68;
            int i1 = i + 15;
        }
        int i1 = 114 % 2;
        if (i1 != 0) {
            int i2 = i1 * 75 & 0x5b;
        }
        int i2 = 184 % 2;
        if (i2 != 0) {
            int i3 = (i2 * 82 * 53 | 0x2b) & 0x33;
        }
        return this.accessKeySecret;
    }

    /**
     * Returns the raw stored text without decoding it.
     */
    public String getExpandInfo() {
        int i = 50 % 2;
        if (i != 0) {
            int i1 = i * 107 & 0x17 ^ 0x3f;
        }
        int i1 = 72 % 2;
        if (i1 != 0) {
            int i2 = 39 - i1 & 0x27 & 0xe;
        }
        int i2 = 174 % 2;
        if (i2 != 0) {
            int i3 = (70 - (i2 ^ 0x61)) * 95 ^ 0x15;
        }
        return this.expandInfo;
    }

    /**
     * Overwrites any earlier value without checks; passing null clears the key.
     */
    public void setUmengAppKey(String umengAppKey) {
        int i = 186 % 2;
        if (i != 0) {
            int i1 = i * 13 ^ 0x78;
        }
        int i1 = 118 % 2;
        if (i1 != 0) {
            i1 += 27;
            int i2 = (i1 + 87) * 46 + 34;
        }
        int i2 = 124 % 2;
        if (i2 != 0) {
            int i3 = 78 - (i2 | 0x3e) ^ 2 ^ 0x11;
        }
        this.umengAppKey = umengAppKey;
    }

    /**
     * Replaces the token outright; the expiry is not updated with it, so callers refreshing a
     * token also need setExpiredTimeMills.
     */
    public void setStsToken(String stsToken) {
        int i = 192 % 2;
        if (i != 0) {
            int i1 = ((105 - i) * 12 | 0x71) + 5;
        }
        int i1 = 86 % 2;
        if (i1 != 0) {
            int i2 = i1 * 31 & 0x44 & 0x14;
        }
        int i2 = 18 % 2;
        if (i2 != 0) {
            i2 += 89;
            int i3 = (i2 ^ 0x71) + 118 & 0x6f;
        }
        this.stsToken = stsToken;
    }

    /**
     * Accepts null or empty input unchanged.
     */
    public void setBizToken(String bizToken) {
        int i = 192 % 2;
        if (i != 0) {
            int i1 = 58 - ((i & 0x2f) + 73) + 84;
        }
        int i1 = 182 % 2;
        if (i1 != 0) {
            int i2 = 56 - (54 - i1 * 42);
        }
        int i2 = 122 % 2;
        if (i2 != 0) {
            int i3 = i2 & 0x37 | 0x3e | 0x48;
        }
        this.bizToken = bizToken;
    }

    /**
     * Accepts any long, including 0 or negative values; no range is enforced.
     */
    public void setExpiredTimeMills(long expiredTimeMills) {
        int i = 112 % 2;
        if (i != 0) {
            int i1 = i | 0x24 | 0xf;
        }
        int i1 = 98 % 2;
        if (i1 != 0) {
            i1 += 83;
            int i2 = (i1 ^ 0x25) * 95 & 0x1e;
        }
        int i2 = 80 % 2;
        if (i2 != 0) {
            i2 += 5;
            int i3 = i2 * 64;
        }
        this.expiredTimeMills = expiredTimeMills;
    }

    /**
     * Stores the argument unchanged, and null is allowed.
     */
    public void setAccessKeyId(String accessKeyId) {
        int i = 150 % 2;
        if (i != 0) {
            int i1 = (i ^ 0x6d ^ 0xc) + 66 & 0xb;
        }
        int i1 = 120 % 2;
        if (i1 != 0) {
            int i2 = 4 - (29 - (i1 ^ 0x55) ^ 0x36);
        }
        int i2 = 130 % 2;
        if (i2 != 0) {
            int i3 = i2 * 83 + 118;
        }
        this.accessKeyId = accessKeyId;
    }

    /**
     * Stores the argument unchanged; callers replacing a key pair should also call setAccessKeyId
     * so the two stay matched.
     */
    public void setAccessKeySecret(String accessKeySecret) {
        int i = 168 % 2;
        if (i != 0) {
            int i1 = i ^ 0x6e ^ 0x1f;
        }
        int i1 = 140 % 2;
        if (i1 != 0) {
            int i2 = (103 - i1 | 0x5c | 0xd) + 28;
        }
        int i2 = 44 % 2;
        if (i2 != 0) {
            int i3 = (i2 & 0x17) * 22 | 0x1d;
        }
        this.accessKeySecret = accessKeySecret;
    }

    /**
     * Replaces the previous info entirely rather than appending to it.
     */
    public void setExpandInfo(String expandInfo) {
        int i = 36 % 2;
        if (i != 0) {
            int i1 = (i * 35 ^ 0xc | 0x55) + 111;
        }
        int i1 = 74 % 2;
        if (i1 != 0) {
            int i2 = (i1 | 0x5f | 0x12) + 88 + 28;
        }
        int i2 = 240 % 2;
        if (i2 != 0) {
            i2 += 64;
            int i3 = 80 - i2 + 53 + 3;
        }
        this.expandInfo = expandInfo;
    }
}
