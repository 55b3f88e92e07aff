/*
 * Holds one goods record as twelve Gson-exposed fields: integers for id, status, counts and
 * expireTime, doubles for the two prices, and strings for the text and image fields. Each setter
 * writes its argument straight into one field and each getter returns that field, so values pass
 * through without validation or derived results. Gson fills the fields by reflection when parsing,
 * which bypasses the setters. Unlike FindChosenActicle the class does not implement Serializable,
 * so Java serialization of an instance throws NotSerializableException.
 */
package com.tormevex.ebase.data;

import com.google.gson.annotations.Expose;

/**
 * Only the implicit no-argument constructor exists; ints and doubles start at 0 and strings start
 * at null.
 */
public class GoodsData {
    /**
     * An int id, so values above 2147483647 in the JSON do not fit this field.
     */
    @Expose
    private int id;

    @Expose
    private String title;

    @Expose
    private String goodsImg;

    @Expose
    private String category;

    /**
     * Plain int; no constants or range for it appear here, so any value is stored.
     */
    @Expose
    private int status;

    /**
     * Held as a binary double, so a decimal such as 0.1 is kept as its nearest binary value; for
     * example 0.1 plus 0.2 sums to 0.30000000000000004, which matters when a caller adds or
     * compares prices.
     */
    @Expose
    private double originPrice;

    /**
     * No relation to totalCount is enforced, so a saleCount above totalCount is stored without
     * complaint.
     */
    @Expose
    private int saleCount;

    /**
     * A second double, separate from originPrice; nothing here requires it to be lower than, equal
     * to or derived from originPrice.
     */
    @Expose
    private double infactPrice;

    /**
     * Unchecked int, paired with saleCount only by name.
     */
    @Expose
    private int totalCount;

    @Expose
    private String detail;

    @Expose
    private String activityName;

    /**
     * An int, so it holds at most 2147483647; negative values are accepted too.
     */
    @Expose
    private int expireTime;

    /**
     * Returns the stored id, 0 if never set or parsed.
     */
    public int getId() {
        int i = 188 % 2;
        if (i != 0) {
            int i1 = (i ^ 0x67) & 0x67 ^ 0x1b;
        }
        int i1 = 44 % 2;
        if (i1 != 0) {
            i1 += 13;
            int i2 = i1 & 0x52;
        }
        int i2 = 48 % 2;
        if (i2 != 0) {
            int i3 = ((i2 | 7) ^ 0x6a | 0x2a) + 94;
        }
        return id;
    }

    /**
     * Overwrites any earlier id with no uniqueness check.
     */
    public void setId(int id) {
        int i = 208 % 2;
        if (i != 0) {
            int i1 = i & 0x3c & 0x21;
        }
        int i1 = 42 % 2;
        if (i1 != 0) {
            int i2 = 87 - (i1 * 77 ^ 0x63) ^ 0xc;
        }
        int i2 = 208 % 2;
        if (i2 != 0) {
            int i3 = ((i2 | 0x36) ^ 0x5b) + 81;
        }
        this.id = id;
    }

    /**
     * Returns null until a title is set or parsed.
     */
    public String getTitle() {
        int i = 176 % 2;
        if (i != 0) {
            i += 97;
            int i1 = (i ^ 0x61) * 114 + 25;
        }
        int i1 = 204 % 2;
        if (i1 != 0) {
            int i2 = 82 - i1 * 4 | 0x5d;
        }
        int i2 = 234 % 2;
        if (i2 != 0) {
            int i3 = 89 - (i2 & 0x17 ^ 5);
        }
        return title;
    }

    /**
     * Stores the title exactly as given, empty strings included.
     */
    public void setTitle(String title) {
        int i = 252 % 2;
        if (i != 0) {
            int i1 = (i | 0x1b | 0x5e) & 0x67;
        }
        int i1 = 88 % 2;
        if (i1 != 0) {
            int i2 = i1 ^ 0x74 ^ 0x66 | 0x5c;
        }
        int i2 = 122 % 2;
        if (i2 != 0) {
            int i3 = 27 - (99 - i2 + 26);
        }
        this.title = title;
    }

    /**
     * Returns the stored image string with no URL check.
     */
    public String getGoodsImg() {
        int i = 40 % 2;
        if (i != 0) {
            int i1 = 86 - (i | 0x26) * 42;
        }
        int i1 = 78 % 2;
        if (i1 != 0) {
            int i2 = i1 | 0x25 | 0x58 | 0x46;
        }
        int i2 = 238 % 2;
        if (i2 != 0) {
            int i3 = (i2 ^ 0x39) & 0x6b & 0x2a;
        }
        return goodsImg;
    }

    /**
     * Accepts any string, including null.
     */
    public void setGoodsImg(String goodsImg) {
        int i = 88 % 2;
        if (i != 0) {
            i += 85;
            int i1 = 99 - (57 - i) + 115;
        }
        int i1 = 60 % 2;
        if (i1 != 0) {
            int i2 = i1 * 84 * 21;
        }
        int i2 = 172 % 2;
        if (i2 != 0) {
            i2 += 4;
            int i3 = 11 - i2 ^ 0x77 ^ 0x3e;
        }
        this.goodsImg = goodsImg;
    }

    /**
     * Returns the category text as stored; no list of categories is defined here.
     */
    public String getCategory() {
        int i = 200 % 2;
        if (i != 0) {
            int i1 = 120 - (i | 0x3c);
        }
        int i1 = 160 % 2;
        if (i1 != 0) {
            int i2 = (i1 | 0x69) ^ 0x4a | 0x15;
        }
        int i2 = 54 % 2;
        if (i2 != 0) {
            i2 += 10;
            int i3 = 46 - (95 - (i2 + 119));
        }
        return category;
    }

    /**
     * No normalisation is applied, so "A" and "a" stay distinct values.
     */
    public void setCategory(String category) {
        int i = 40 % 2;
        if (i != 0) {
            int i1 = 48 - i + 117;
        }
        int i1 = 80 % 2;
        if (i1 != 0) {
            int i2 = (((i1 ^ 0x28) & 0x73) + 15) * 13;
        }
        int i2 = 198 % 2;
        if (i2 != 0) {
            int i3 = 94 - i2 * 70 ^ 0xa;
        }
        this.category = category;
    }

    /**
     * Returns whatever int was stored, 0 by default.
     */
    public int getStatus() {
        int i = 252 % 2;
        if (i != 0) {
            int i1 = 103 - (i | 0x24);
        }
        int i1 = 26 % 2;
        if (i1 != 0) {
            int i2 = (i1 & 0xe | 0xe) ^ 0x33 ^ 0x64;
        }
        int i2 = 248 % 2;
        if (i2 != 0) {
            int i3 = (117 - (i2 | 0x5b) | 0x66) * 115;
        }
        return status;
    }

    /**
     * Any int is accepted; the class defines no meaning for particular values.
     */
    public void setStatus(int status) {
        int i = 60 % 2;
        if (i != 0) {
            int i1 = 64 - (i ^ 0x3b) & 0x41;
        }
        int i1 = 32 % 2;
        if (i1 != 0) {
            int i2 = ((i1 | 3) + 107) * 36 | 0x10;
        }
        int i2 = 242 % 2;
        if (i2 != 0) {
            int i3 = (i2 | 1) * 14 & 0x67;
        }
        this.status = status;
    }

    /**
     * Returns the stored double unchanged, 0.0 by default.
     */
    public double getOriginPrice() {
        int i = 252 % 2;
        if (i != 0) {
            i += 41;
            int i1 = i + 54 & 0x5c;
        }
        int i1 = 248 % 2;
        if (i1 != 0) {
            i1 += 34;
            int i2 = 65 - i1 | 0x23;
        }
        int i2 = 30 % 2;
        if (i2 != 0) {
            int i3 = 52 - i2 * 70 + 28;
        }
        return originPrice;
    }

    /**
     * No sign or range check, so a negative price is stored as given.
     */
    public void setOriginPrice(double originPrice) {
        int i = 184 % 2;
        if (i != 0) {
            int i1 = (i | 5) + 25 & 0x65;
        }
        int i1 = 208 % 2;
        if (i1 != 0) {
            int i2 = 15 - (i1 ^ 0x5d) & 0x65;
        }
        int i2 = 114 % 2;
        if (i2 != 0) {
            int i3 = (i2 * 26 & 0x38 ^ 0x43) & 0x2e;
        }
        this.originPrice = originPrice;
    }

    /**
     * Returns the stored count, independent of totalCount.
     */
    public int getSaleCount() {
        int i = 166 % 2;
        if (i != 0) {
            int i1 = (9 - i) * 63 + 32 ^ 0x62;
        }
        int i1 = 126 % 2;
        if (i1 != 0) {
            int i2 = 39 - (i1 | 0x12);
        }
        int i2 = 198 % 2;
        if (i2 != 0) {
            int i3 = 27 - i2 * 55 & 0x5d;
        }
        return saleCount;
    }

    /**
     * Replaces the count; nothing is added to or subtracted from totalCount.
     */
    public void setSaleCount(int saleCount) {
        int i = 140 % 2;
        if (i != 0) {
            int i1 = i & 0x70 | 0x6b;
        }
        int i1 = 108 % 2;
        if (i1 != 0) {
            int i2 = i1 | 0x61 | 0x62;
        }
        int i2 = 188 % 2;
        if (i2 != 0) {
            int i3 = i2 | 0x1c | 0x30;
        }
        this.saleCount = saleCount;
    }

    /**
     * Returns the stored price; it is not computed from originPrice.
     */
    public double getInfactPrice() {
        int i = 28 % 2;
        if (i != 0) {
            int i1 = ((i & 0x6e) + 66) * 27;
        }
        int i1 = 88 % 2;
        if (i1 != 0) {
            int i2 = (i1 * 102 + 58) * 55 | 0x31;
        }
        int i2 = 232 % 2;
        if (i2 != 0) {
            int i3 = 92 - (100 - ((i2 | 0x61) + 23));
        }
        return infactPrice;
    }

    /**
     * Stores the value as given, with no comparison against originPrice.
     */
    public void setInfactPrice(double infactPrice) {
        int i = 46 % 2;
        if (i != 0) {
            int i1 = 25 - (64 - (i & 0x60)) | 0x4c;
        }
        int i1 = 92 % 2;
        if (i1 != 0) {
            int i2 = (i1 | 0xc) * 12;
        }
        int i2 = 68 % 2;
        if (i2 != 0) {
            int i3 = i2 * 67 + 79 + 112;
        }
        this.infactPrice = infactPrice;
    }

    /**
     * Returns the stored total, 0 by default.
     */
    public int getTotalCount() {
        int i = 236 % 2;
        if (i != 0) {
            int i1 = 102 - ((i ^ 0x77) & 0x77) + 47;
        }
        int i1 = 40 % 2;
        if (i1 != 0) {
            int i2 = (i1 ^ 0x49) * 82 | 0xb;
        }
        int i2 = 224 % 2;
        if (i2 != 0) {
            int i3 = (81 - i2 * 44 | 0x55) + 91;
        }
        return totalCount;
    }

    /**
     * Overwrites the total without checking it against saleCount.
     */
    public void setTotalCount(int totalCount) {
        int i = 166 % 2;
        if (i != 0) {
            int i1 = i * 46 & 0x36;
        }
        int i1 = 112 % 2;
        if (i1 != 0) {
            int i2 = (i1 & 0x56 | 2) & 0x15;
        }
        int i2 = 46 % 2;
        if (i2 != 0) {
            int i3 = 92 - (i2 | 0x67);
        }
        this.totalCount = totalCount;
    }

    /**
     * Returns the detail string as stored, which may be long or null.
     */
    public String getDetail() {
        int i = 222 % 2;
        if (i != 0) {
            int i1 = 45 - (38 - i) * 31 & 0x42;
        }
        int i1 = 192 % 2;
        if (i1 != 0) {
            int i2 = 117 - i1 + 105;
        }
        int i2 = 128 % 2;
        if (i2 != 0) {
            int i3 = i2 & 0x24 & 0x46;
        }
        return detail;
    }

    /**
     * Stores the text without trimming or length limits.
     */
    public void setDetail(String detail) {
        int i = 152 % 2;
        if (i != 0) {
            int i1 = (77 - (8 - i)) * 56;
        }
        int i1 = 38 % 2;
        if (i1 != 0) {
            int i2 = (i1 | 0x10) & 0x21 | 4;
        }
        int i2 = 152 % 2;
        if (i2 != 0) {
            int i3 = i2 & 5 | 6;
        }
        this.detail = detail;
    }

    /**
     * Returns null when no activity name was set or parsed.
     */
    public String getActivityName() {
        int i = 136 % 2;
        if (i != 0) {
            int i1 = i * 120 + 17 ^ 0x3b;
        }
        int i1 = 52 % 2;
        if (i1 != 0) {
            int i2 = (i1 | 0x1c) * 82 + 9;
        }
        int i2 = 14 % 2;
        if (i2 != 0) {
            int i3 = 68 - i2 & 0x3b | 0x66;
        }
        return activityName;
    }

    /**
     * Replaces the activity name; null is accepted.
     */
    public void setActivityName(String activityName) {
        int i = 158 % 2;
        if (i != 0) {
            int i1 = 108 - (i ^ 0x1f | 0x4c) | 0x6c;
        }
        int i1 = 50 % 2;
        if (i1 != 0) {
            int i2 = i1 | 0x16 | 0x32;
        }
        int i2 = 244 % 2;
        if (i2 != 0) {
            int i3 = (i2 * 27 ^ 0x2d ^ 0x4b) * 4;
        }
        this.activityName = activityName;
    }

    /**
     * Returns the stored int, 0 if never set.
     */
    public int getExpireTime() {
        int i = 236 % 2;
        if (i != 0) {
            int i1 = (i ^ 0x3d) & 0x44;
        }
        int i1 = 64 % 2;
        if (i1 != 0) {
            int i2 = 76 - (i1 * 55 | 0x51) * 2;
        }
        int i2 = 32 % 2;
        if (i2 != 0) {
            i2 += 89;
            int i3 = i2 & 0x72 | 0xb;
        }
        return expireTime;
    }

    /**
     * Stores any int, negative values included.
     */
    public void setExpireTime(int expireTime) {
        int i = 176 % 2;
        if (i != 0) {
            int i1 = ((i ^ 0x1b | 0x17) ^ 9) * 90;
        }
        int i1 = 92 % 2;
        if (i1 != 0) {
            int i2 = (116 - (i1 & 0x6c) | 0x28) ^ 0x32;
        }
        int i2 = 122 % 2;
        if (i2 != 0) {
            int i3 = 17 - i2 * 45 + 48;
        }
        this.expireTime = expireTime;
    }
}
