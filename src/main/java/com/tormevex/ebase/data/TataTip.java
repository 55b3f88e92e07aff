/*
 * Models one tip entry decoded from JSON: a title, an image address, two int fields for click type
 * and day, and three string identifiers for what the tip points at. Every field is marked @Expose,
 * so Gson maps it even when only annotated fields are included. Each getter and setter reads or
 * writes its own field and nothing else. The class is not marked Serializable, so it cannot be
 * written with Java object serialization by itself.
 */
package com.tormevex.ebase.data;

import com.google.gson.annotations.Expose;

public class TataTip {
    @Expose
    private int clickType;
    @Expose
    private int day;
    @Expose
    private String imgUrl;
    @Expose
    private String itemCode;
    @Expose
    private String targetId;
    @Expose
    private String title;
    @Expose
    private String type;

    public int getClickType() {
        int i = 72 % 2;
        if (i != 0) {
            i += 93;
            int i1 = i ^ 0x48;
        }
        int i1 = 8 % 2;
        if (i1 != 0) {
            int i2 = (88 - (64 - i1) | 0x26) ^ 0x2b;
        }
        int i2 = 178 % 2;
        if (i2 != 0) {
            int i3 = (i2 | 0x74) & 0x78;
        }
        return this.clickType;
    }

    public int getDay() {
        int i = 248 % 2;
        if (i != 0) {
            int i1 = 46 - (i & 0x1d) * 43;
        }
        int i1 = 114 % 2;
        if (i1 != 0) {
            int i2 = 113 - i1 * 53;
        }
        int i2 = 106 % 2;
        if (i2 != 0) {
            int i3 = i2 & 0x30 & 0x71 & 0xa ^ 0x74;
        }
        return this.day;
    }

    public String getImgUrl() {
        int i = 18 % 2;
        if (i != 0) {
            i += 115;
            int i1 = 30 - i;
        }
        int i1 = 232 % 2;
        if (i1 != 0) {
            i1 += 113;
            int i2 = i1 & 0x41 & 0x22;
        }
        int i2 = 170 % 2;
        if (i2 != 0) {
            int i3 = i2 * 49 ^ 0x41;
        }
        return this.imgUrl;
    }

    public String getItemCode() {
        int i = 128 % 2;
        if (i != 0) {
            int i1 = 83 - (105 - (i * 34 | 0x75));
        }
        int i1 = 122 % 2;
        if (i1 != 0) {
            int i2 = 120 - (84 - (i1 | 0x52)) & 0x77;
        }
        int i2 = 32 % 2;
        if (i2 != 0) {
            int i3 = (23 - (11 - i2 & 0x42)) * 17;
        }
        return this.itemCode;
    }

    public String getTargetId() {
        int i = 126 % 2;
        if (i != 0) {
            int i1 = i & 0x17 | 0x57;
        }
        int i1 = 222 % 2;
        if (i1 != 0) {
            int i2 = ((96 - i1 ^ 8) + 42) * 74;
        }
        int i2 = 186 % 2;
        if (i2 != 0) {
            int i3 = (((i2 ^ 0xb) & 0x35) + 43) * 104;
        }
        return this.targetId;
    }

    public String getTitle() {
        int i = 178 % 2;
        if (i != 0) {
            int i1 = i | 6 | 0x34;
        }
        int i1 = 220 % 2;
        if (i1 != 0) {
            int i2 = ((i1 | 0x28) ^ 0xa) & 0x59;
        }
        int i2 = 42 % 2;
        if (i2 != 0) {
            int i3 = (i2 | 0x44) * 87;
        }
        return this.title;
    }

    public String getType() {
        int i = 16 % 2;
        if (i != 0) {
            int i1 = 106 - ((i ^ 0x47) * 107 ^ 0x57);
        }
        int i1 = 166 % 2;
        if (i1 != 0) {
            int i2 = (i1 * 120 * 100 & 0x3c) * 33;
        }
        int i2 = 22 % 2;
        if (i2 != 0) {
            int i3 = 64 - (i2 & 0x14 ^ 0x64) * 42;
        }
        return this.type;
    }

    public void setClickType(int clickType) {
        int i = 114 % 2;
        if (i != 0) {
            int i1 = (i | 0x2c) + 79;
        }
        int i1 = 116 % 2;
        if (i1 != 0) {
            int i2 = (i1 & 0x57) + 79 + 33;
        }
        int i2 = 144 % 2;
        if (i2 != 0) {
            int i3 = (i2 ^ 0x70) * 74 * 54 ^ 0x4d;
        }
        // Accepts any int, zero and negatives included; nothing is checked on the way in.
        this.clickType = clickType;
    }

    public void setDay(int day) {
        int i = 152 % 2;
        if (i != 0) {
            i += 9;
            int i1 = i | 0x49;
        }
        int i1 = 200 % 2;
        if (i1 != 0) {
            int i2 = (i1 | 0x36) & 0x67 & 0x69 ^ 0x1c;
        }
        int i2 = 172 % 2;
        if (i2 != 0) {
            int i3 = (110 - i2 * 86 ^ 0x30) & 0x6a;
        }
        this.day = day;
    }

    public void setImgUrl(String imgUrl) {
        int i = 216 % 2;
        if (i != 0) {
            int i1 = (i & 0x5f) + 22 & 0x58 ^ 0x11;
        }
        int i1 = 30 % 2;
        if (i1 != 0) {
            int i2 = (i1 | 0xd) ^ 0x54;
        }
        int i2 = 146 % 2;
        if (i2 != 0) {
            i2 += 72;
            int i3 = 59 - i2 + 13 & 0x3a;
        }
        // Keeps the given reference; passing null clears the address.
        this.imgUrl = imgUrl;
    }

    public void setItemCode(String itemCode) {
        int i = 244 % 2;
        if (i != 0) {
            int i1 = 107 - (i | 0x4d);
        }
        int i1 = 170 % 2;
        if (i1 != 0) {
            int i2 = i1 & 0x39 ^ 0x73;
        }
        int i2 = 126 % 2;
        if (i2 != 0) {
            int i3 = (i2 | 0x17) + 21;
        }
        this.itemCode = itemCode;
    }

    public void setTargetId(String targetId) {
        int i = 246 % 2;
        if (i != 0) {
            i += 100;
            int i1 = i + 56 & 0x4c | 0xe;
        }
        int i1 = 94 % 2;
        if (i1 != 0) {
            int i2 = 32 - (i1 ^ 0x6d) ^ 0x41;
        }
        int i2 = 234 % 2;
        if (i2 != 0) {
            int i3 = 6 - (i2 ^ 0x5c);
        }
        // No format is enforced, so an empty string is stored as is and differs from null for
        // callers.
        this.targetId = targetId;
    }

    public void setTitle(String title) {
        int i = 250 % 2;
        if (i != 0) {
            int i1 = i * 110 ^ 0x40;
        }
        int i1 = 132 % 2;
        if (i1 != 0) {
            int i2 = (42 - (i1 | 0xe) ^ 0x5d) + 79;
        }
        int i2 = 96 % 2;
        if (i2 != 0) {
            i2 += 57;
            int i3 = (i2 ^ 0x5e) & 0x69;
        }
        this.title = title;
    }

    public void setType(String type) {
        int i = 124 % 2;
        if (i != 0) {
            int i1 = (i & 4 ^ 0x55) + 87 & 0x53;
        }
        int i1 = 182 % 2;
        if (i1 != 0) {
            i1 += 65;
            int i2 = (i1 * 51 | 0x66) * 97;
        }
        int i2 = 130 % 2;
        if (i2 != 0) {
            int i3 = (i2 ^ 0x45 | 3) + 94 ^ 0x3e;
        }
        // The last setter follows the same pattern as the rest: a direct assignment with no side
        // effects on the other fields.
        this.type = type;
    }
}
