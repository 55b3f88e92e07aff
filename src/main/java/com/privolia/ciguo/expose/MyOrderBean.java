/*
 * Holds one order record as sixteen boxed or String fields that Gson maps to and from JSON; every
 * field carries @Expose, so each one is still included when the Gson instance is built to skip
 * fields lacking that annotation. Each getter and setter first evaluates three guards, each taking
 * an even literal modulo 2. That always yields 0, so no guarded block executes and the accessor
 * only returns or stores its field. The fields are the only state, and accessors may be called in
 * any order.
 */
package com.privolia.ciguo.expose;

import com.google.gson.annotations.Expose;

/**
 * Declares no constructor, so only the implicit no-argument one exists; Gson can use it and then
 * assign fields reflectively, which bypasses these accessors entirely.
 */
public class MyOrderBean {
    /**
     * Boxed Integer, so buyCount stays null when the JSON has no such key instead of defaulting to
     * 0; code that unboxes it into an int then throws a NullPointerException.
     */
    @Expose
    private Integer buyCount;
    @Expose
    private String channelId;
    /**
     * Being an Integer, couponId can hold null, which keeps a missing value distinct from an
     * explicit 0.
     */
    @Expose
    private Integer couponId;
    @Expose
    private String expand;
    /**
     * gmtCreate and gmtModified are Long, so values past the int range fit; both are null until
     * set or read from JSON.
     */
    @Expose
    private Long gmtCreate;
    @Expose
    private Long gmtModified;
    @Expose
    private Long goodsId;
    @Expose
    private String goodsTitle;
    /**
     * The class overrides neither equals nor hashCode, so two beans with the same id are still
     * different keys in a HashSet or HashMap.
     */
    @Expose
    private String id;
    @Expose
    private String openId;
    @Expose
    private String payChannel;
    @Expose
    private String payMark;
    @Expose
    private String product;
    /**
     * No check limits status to particular values; any Integer, or null, is stored as given.
     */
    @Expose
    private Integer status;
    /**
     * totalPrice passes through unchanged, so negative or null values reach callers as they were
     * set.
     */
    @Expose
    private Integer totalPrice;
    @Expose
    private Long userId;

    /**
     * 10 % 2, 112 % 2 and 12 % 2 each evaluate to 0, so none of the three if bodies run and the
     * result is simply the buyCount field, possibly null.
     */
    public Integer getBuyCount() {
        // The i1 declared inside the following block is local to that block, which is why the
        // later int i1 on the next statement compiles as a separate variable.
        int i = 10 % 2;
        if (i != 0) {
            i += 93;
            int i1 = 40 - i;
        }
        int i1 = 112 % 2;
        if (i1 != 0) {
            int i2 = i1 * 84 & 0x65 ^ 0x19;
        }
        int i2 = 12 % 2;
        if (i2 != 0) {
            int i3 = 113 - (i2 | 0x72);
        }
        return this.buyCount;
    }

    /**
     * 192, 136 and 188 are all even, so each remainder is 0, every branch is skipped, and
     * channelId is returned as stored.
     */
    public String getChannelId() {
        int i = 192 % 2;
        if (i != 0) {
            int i1 = 75 - (i | 0x3f);
        }
        int i1 = 136 % 2;
        if (i1 != 0) {
            i1 += 92;
            int i2 = i1 | 0xa;
        }
        int i2 = 188 % 2;
        if (i2 != 0) {
            int i3 = 71 - (i2 ^ 0x5e) & 0x74;
        }
        return this.channelId;
    }

    public Integer getCouponId() {
        int i = 58 % 2;
        if (i != 0) {
            int i1 = (i | 0x25) & 0x59;
        }
        int i1 = 238 % 2;
        if (i1 != 0) {
            int i2 = 92 - (i1 & 0x1c);
        }
        int i2 = 152 % 2;
        if (i2 != 0) {
            int i3 = 56 - i2 + 112;
        }
        return this.couponId;
    }

    public String getExpand() {
        int i = 158 % 2;
        if (i != 0) {
            int i1 = 46 - ((i * 31 | 0x14) & 0x4f);
        }
        int i1 = 8 % 2;
        if (i1 != 0) {
            int i2 = 115 - (56 - i1 + 112);
        }
        int i2 = 242 % 2;
        if (i2 != 0) {
            int i3 = (i2 * 24 * 107 + 56) * 60;
        }
        return this.expand;
    }

    /**
     * The i += 68 step could only run when i is nonzero; with 164 % 2 equal to 0 it never does,
     * and the same holds for 62 and 208, leaving just the return.
     */
    public Long getGmtCreate() {
        int i = 164 % 2;
        if (i != 0) {
            i += 68;
            int i1 = 22 - (i ^ 0x3e);
        }
        int i1 = 62 % 2;
        if (i1 != 0) {
            int i2 = 93 - (i1 & 4) * 66;
        }
        int i2 = 208 % 2;
        if (i2 != 0) {
            i2 += 91;
            int i3 = 86 - (i2 | 0x12);
        }
        return this.gmtCreate;
    }

    /**
     * The remainders of 174, 42 and 64 by 2 are all 0, so the method yields gmtModified unchanged,
     * null if never assigned.
     */
    public Long getGmtModified() {
        int i = 174 % 2;
        if (i != 0) {
            int i1 = (38 - i) * 120;
        }
        int i1 = 42 % 2;
        if (i1 != 0) {
            int i2 = (i1 ^ 0x6b ^ 0x6b) * 6;
        }
        int i2 = 64 % 2;
        if (i2 != 0) {
            int i3 = 53 - ((28 - i2) * 10 & 0x20);
        }
        return this.gmtModified;
    }

    public Long getGoodsId() {
        int i = 28 % 2;
        if (i != 0) {
            int i1 = i * 74 + 100 + 88;
        }
        int i1 = 4 % 2;
        if (i1 != 0) {
            i1 += 92;
            int i2 = (i1 | 0xb) ^ 0x4b;
        }
        int i2 = 176 % 2;
        if (i2 != 0) {
            int i3 = 36 - (i2 | 0x1d) | 9 | 6;
        }
        return this.goodsId;
    }

    public String getGoodsTitle() {
        int i = 150 % 2;
        if (i != 0) {
            int i1 = 14 - i & 7 | 0x12;
        }
        int i1 = 248 % 2;
        if (i1 != 0) {
            int i2 = (i1 ^ 0x56) * 105;
        }
        int i2 = 74 % 2;
        if (i2 != 0) {
            int i3 = (i2 * 26 + 14 ^ 0xb) & 0x18;
        }
        return this.goodsTitle;
    }

    /**
     * Returns the stored String reference directly; it is null when neither setId nor Gson has
     * assigned it.
     */
    public String getId() {
        int i = 6 % 2;
        if (i != 0) {
            int i1 = i | 0x5b | 0x26;
        }
        int i1 = 94 % 2;
        if (i1 != 0) {
            int i2 = ((i1 ^ 0x29) & 0x27) * 58;
        }
        int i2 = 22 % 2;
        if (i2 != 0) {
            int i3 = ((i2 | 0x54) ^ 0x4f ^ 6) & 0x3b;
        }
        return this.id;
    }

    public String getOpenId() {
        int i = 164 % 2;
        if (i != 0) {
            int i1 = (60 - (i | 0x48) | 0x41) ^ 0xe;
        }
        int i1 = 162 % 2;
        if (i1 != 0) {
            int i2 = 72 - i1 + 60 + 118;
        }
        int i2 = 242 % 2;
        if (i2 != 0) {
            int i3 = 91 - (i2 & 0x2d) & 0x6a;
        }
        return this.openId;
    }

    public String getPayChannel() {
        int i = 80 % 2;
        if (i != 0) {
            int i1 = (i * 101 & 0x50) + 29;
        }
        int i1 = 86 % 2;
        if (i1 != 0) {
            int i2 = (i1 & 0x66 | 0x5e) & 0x38 & 0x59;
        }
        int i2 = 12 % 2;
        if (i2 != 0) {
            i2 += 42;
            int i3 = 5 - (47 - i2) + 76;
        }
        return this.payChannel;
    }

    public String getPayMark() {
        int i = 152 % 2;
        if (i != 0) {
            int i1 = 79 - i ^ 0xf;
        }
        int i1 = 230 % 2;
        if (i1 != 0) {
            int i2 = 71 - (i1 | 0x73) | 8;
        }
        int i2 = 16 % 2;
        if (i2 != 0) {
            int i3 = 52 - i2 & 0x37 ^ 0x71;
        }
        return this.payMark;
    }

    /**
     * 240, 102 and 226 leave remainder 0, so neither i += 51 nor i2 += 84 executes and product is
     * returned.
     */
    public String getProduct() {
        int i = 240 % 2;
        if (i != 0) {
            i += 51;
            int i1 = 47 - (i ^ 0x39 ^ 0xb);
        }
        int i1 = 102 % 2;
        if (i1 != 0) {
            int i2 = (i1 * 4 ^ 0x17) * 4;
        }
        int i2 = 226 % 2;
        if (i2 != 0) {
            i2 += 84;
            int i3 = i2 * 70;
        }
        return this.product;
    }

    public Integer getStatus() {
        int i = 186 % 2;
        if (i != 0) {
            i += 102;
            int i1 = 64 - i * 57 & 0x51;
        }
        int i1 = 236 % 2;
        if (i1 != 0) {
            int i2 = (i1 ^ 0x5a) + 50;
        }
        int i2 = 152 % 2;
        if (i2 != 0) {
            int i3 = 38 - (111 - i2 | 0xb);
        }
        return this.status;
    }

    public Integer getTotalPrice() {
        int i = 22 % 2;
        if (i != 0) {
            int i1 = 34 - ((i | 0x1b) * 5 & 0x69);
        }
        int i1 = 216 % 2;
        if (i1 != 0) {
            i1 += 55;
            int i2 = (i1 | 0x4a) & 0x78;
        }
        int i2 = 76 % 2;
        if (i2 != 0) {
            int i3 = (i2 & 0x78) * 9;
        }
        return this.totalPrice;
    }

    /**
     * With 86, 148 and 208 all even, every guard is 0 and userId comes back as a Long; unboxing it
     * to long throws when it is null.
     */
    public Long getUserId() {
        int i = 86 % 2;
        if (i != 0) {
            int i1 = ((i | 0x2a) * 68 | 0x33) + 120;
        }
        int i1 = 148 % 2;
        if (i1 != 0) {
            int i2 = 12 - ((i1 | 4 | 0x41) + 82);
        }
        int i2 = 208 % 2;
        if (i2 != 0) {
            int i3 = i2 * 61 | 0x25 | 0x5a | 0x73;
        }
        return this.userId;
    }

    /**
     * Stores the argument exactly as passed, null included; there is no range check, so zero or
     * negative counts are accepted.
     */
    public void setBuyCount(Integer buyCount) {
        // 100 % 2 is 0, so i & 0x11 is never evaluated here.
        int i = 100 % 2;
        if (i != 0) {
            int i1 = 100 - (i & 0x11);
        }
        int i1 = 236 % 2;
        if (i1 != 0) {
            int i2 = 42 - ((i1 ^ 0x1c | 0x2f) + 6);
        }
        int i2 = 88 % 2;
        if (i2 != 0) {
            int i3 = 91 - i2 ^ 0x67;
        }
        this.buyCount = buyCount;
    }

    public void setChannelId(String channelId) {
        int i = 44 % 2;
        if (i != 0) {
            int i1 = (i ^ 9 ^ 0x5f) + 29;
        }
        int i1 = 146 % 2;
        if (i1 != 0) {
            int i2 = (52 - (108 - i1) & 0x38) + 5;
        }
        int i2 = 60 % 2;
        if (i2 != 0) {
            int i3 = (i2 | 0x1b) ^ 6;
        }
        this.channelId = channelId;
    }

    public void setCouponId(Integer couponId) {
        int i = 84 % 2;
        if (i != 0) {
            i += 59;
            int i1 = 79 - (i + 36) ^ 0xc;
        }
        int i1 = 108 % 2;
        if (i1 != 0) {
            int i2 = (119 - i1 + 44) * 51;
        }
        int i2 = 6 % 2;
        if (i2 != 0) {
            int i3 = (i2 * 42 ^ 0x12) & 0x4e;
        }
        this.couponId = couponId;
    }

    /**
     * 142, 10 and 62 give remainder 0, so none of the multiplications run and expand is
     * overwritten with the argument.
     */
    public void setExpand(String expand) {
        int i = 142 % 2;
        if (i != 0) {
            i += 13;
            int i1 = i * 111 | 0x65;
        }
        int i1 = 10 % 2;
        if (i1 != 0) {
            int i2 = i1 * 94 + 42;
        }
        int i2 = 62 % 2;
        if (i2 != 0) {
            i2 += 96;
            int i3 = i2 * 15 * 119;
        }
        this.expand = expand;
    }

    /**
     * Nothing links gmtCreate to gmtModified; setting one leaves the other as it was, so callers
     * keep them consistent themselves.
     */
    public void setGmtCreate(Long gmtCreate) {
        int i = 142 % 2;
        if (i != 0) {
            i += 21;
            int i1 = i * 95;
        }
        int i1 = 104 % 2;
        if (i1 != 0) {
            int i2 = (i1 & 0x11) * 63;
        }
        int i2 = 136 % 2;
        if (i2 != 0) {
            i2 += 118;
            int i3 = 77 - i2 + 46 + 68;
        }
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(Long gmtModified) {
        int i = 134 % 2;
        if (i != 0) {
            int i1 = i * 64 & 0x33 ^ 0x31 ^ 0x2f;
        }
        int i1 = 104 % 2;
        if (i1 != 0) {
            int i2 = (i1 | 0x6e) + 74;
        }
        int i2 = 186 % 2;
        if (i2 != 0) {
            i2 += 64;
            int i3 = 109 - (116 - i2);
        }
        this.gmtModified = gmtModified;
    }

    public void setGoodsId(Long goodsId) {
        int i = 154 % 2;
        if (i != 0) {
            int i1 = 30 - ((i | 0x2d) & 0x48);
        }
        int i1 = 88 % 2;
        if (i1 != 0) {
            int i2 = i1 * 20 + 107 ^ 0x3a;
        }
        int i2 = 6 % 2;
        if (i2 != 0) {
            int i3 = i2 * 53 * 80 * 84;
        }
        this.goodsId = goodsId;
    }

    public void setGoodsTitle(String goodsTitle) {
        int i = 128 % 2;
        if (i != 0) {
            i += 118;
            int i1 = 111 - (i & 0x66) ^ 0x18;
        }
        int i1 = 82 % 2;
        if (i1 != 0) {
            int i2 = 32 - (65 - i1 | 0x6a) & 0x33;
        }
        int i2 = 8 % 2;
        if (i2 != 0) {
            int i3 = (41 - i2) * 118 | 0x3e;
        }
        this.goodsTitle = goodsTitle;
    }

    /**
     * Replaces any previous id without checking for null, emptiness or duplicates across beans.
     */
    public void setId(String id) {
        int i = 242 % 2;
        if (i != 0) {
            int i1 = 100 - i + 106;
        }
        int i1 = 132 % 2;
        if (i1 != 0) {
            i1 += 37;
            int i2 = i1 * 94;
        }
        int i2 = 216 % 2;
        if (i2 != 0) {
            int i3 = 112 - (8 - i2 | 0x53);
        }
        this.id = id;
    }

    public void setOpenId(String openId) {
        int i = 212 % 2;
        if (i != 0) {
            i += 115;
            int i1 = i & 5 | 2;
        }
        int i1 = 62 % 2;
        if (i1 != 0) {
            int i2 = ((i1 | 0x5c) & 0x49 | 0x3d) * 112;
        }
        int i2 = 38 % 2;
        if (i2 != 0) {
            int i3 = 113 - (i2 | 0x11) + 68;
        }
        this.openId = openId;
    }

    /**
     * Guards on 148, 182 and 230 all compute 0, so the only effect is storing payChannel.
     */
    public void setPayChannel(String payChannel) {
        int i = 148 % 2;
        if (i != 0) {
            int i1 = 52 - (((i | 0x3d) & 0x41) + 11);
        }
        int i1 = 182 % 2;
        if (i1 != 0) {
            int i2 = (100 - (29 - i1) ^ 0x42) & 0x34;
        }
        int i2 = 230 % 2;
        if (i2 != 0) {
            int i3 = 13 - i2 + 70;
        }
        this.payChannel = payChannel;
    }

    public void setPayMark(String payMark) {
        int i = 50 % 2;
        if (i != 0) {
            int i1 = i ^ 0x3b ^ 0x78;
        }
        int i1 = 144 % 2;
        if (i1 != 0) {
            int i2 = 75 - (17 - i1) * 60;
        }
        int i2 = 184 % 2;
        if (i2 != 0) {
            int i3 = (70 - i2 ^ 0x65) + 53;
        }
        this.payMark = payMark;
    }

    public void setProduct(String product) {
        int i = 120 % 2;
        if (i != 0) {
            int i1 = i * 26 & 0x56;
        }
        int i1 = 114 % 2;
        if (i1 != 0) {
            i1 += 32;
            int i2 = i1 * 74 | 0x23;
        }
        int i2 = 6 % 2;
        if (i2 != 0) {
            i2 += 61;
            int i3 = (57 - i2) * 83;
        }
        this.product = product;
    }

    /**
     * 196 % 2, 232 % 2 and 202 % 2 are each 0, so the assignment is the only step that changes
     * state.
     */
    public void setStatus(Integer status) {
        int i = 196 % 2;
        if (i != 0) {
            int i1 = (i ^ 0x2d ^ 0x36) & 0x5a;
        }
        int i1 = 232 % 2;
        if (i1 != 0) {
            int i2 = ((i1 | 0x29) * 86 ^ 0xd) + 36;
        }
        int i2 = 202 % 2;
        if (i2 != 0) {
            int i3 = (i2 | 0x3e) + 69;
        }
        this.status = status;
    }

    public void setTotalPrice(Integer totalPrice) {
        int i = 168 % 2;
        if (i != 0) {
            i += 11;
            int i1 = i + 39 + 62;
        }
        int i1 = 210 % 2;
        if (i1 != 0) {
            int i2 = (i1 * 118 ^ 0x52) & 0x28;
        }
        int i2 = 118 % 2;
        if (i2 != 0) {
            int i3 = i2 | 0x39 | 0x1a;
        }
        this.totalPrice = totalPrice;
    }

    /**
     * The remainders of 132, 198 and 150 by 2 are 0, so the guarded products never run and userId
     * simply takes the passed value.
     */
    public void setUserId(Long userId) {
        int i = 132 % 2;
        if (i != 0) {
            int i1 = (i ^ 0x17) * 56 * 112 + 3;
        }
        int i1 = 198 % 2;
        if (i1 != 0) {
            int i2 = 57 - (i1 ^ 7 | 0x2a);
        }
        int i2 = 150 % 2;
        if (i2 != 0) {
            int i3 = (i2 ^ 3 | 0x40) + 103;
        }
        this.userId = userId;
    }
}
