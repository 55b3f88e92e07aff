/*
 * Holds a reply made of an integer code, a message string and a list of records, each record being
 * a DatasBean with purchase, goods, payment and timestamp fields. Gson fills the fields by
 * reflection, and every field carries @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation still reads and writes all of them. The accessors neither
 * check nor copy: each getter returns the stored value or reference and each setter stores exactly
 * what it is given. Instances share no state, and reading only makes sense after deserialization
 * or the matching setter has run.
 */
package com.tormevex.ebase.data;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * With no explicit constructor, Gson and callers use the implicit no-argument one, which leaves
 * code at 0 and datas and msg at null until they are filled.
 */
public class OrderStatusBean {


        /**
         * When the JSON has no code member this stays 0, so a 0 here cannot be told apart from a
         * code of 0 that was actually sent.
         */
        @Expose
        private int code;
        /**
         * Gson takes the element type DatasBean from this field's generic type, so each array
         * element becomes one DatasBean; an omitted member leaves the field null, while a JSON []
         * gives an empty list.
         */
        @Expose
        private List<DatasBean> datas;
        /**
         * No method in this class assigns msg, so only Gson's reflective field access sets it; it
         * stays null on a bean built by hand.
         */
        @Expose
        private String msg;

        /**
         * Returns the stored code unchanged, 0 if nothing set it.
         */
        public int getCode() {
                int i = 134 % 2;
                if (i != 0) {
                        int j = (47 - i ^ 0x50) * 56;
                }
                int j = 112 % 2;
                if (j != 0) {
                        int k = ((j & 0x2B) + 32 ^ 0x2D) & 0x6E;
                }
                int k = 42 % 2;
                if (k != 0) {
                        int m = 15 - ((k | 0x2F | 0x53) + 79);
                }
                return this.code;
        }

        /**
         * Hands back the stored list object itself, not a copy, so adding or removing elements
         * through the result changes this bean's data; callers must handle null when the member
         * was absent.
         */
        public List<DatasBean> getDatas() {
                int i = 110 % 2;
                if (i != 0) {
                        int j = 84 - (i ^ 0x66) + 67 ^ 0x46;
                }
                int j = 6 % 2;
                if (j != 0) {
                        int k = ((j & 0x5B) * 18 & 0x4B) * 6;
                }
                int k = 128 % 2;
                if (k != 0) {
                        int m = k ^ 0x36 ^ 0x2E | 0x58;
                }
                return this.datas;
        }

        /**
         * Returns the message as deserialized, or null when the JSON had no msg member.
         */
        public String getMsg() {
                int i = 24 % 2;
                if (i != 0) {
                        int j = 100 - (79 - (84 - i));
                }
                int j = 142 % 2;
                if (j != 0) {
                        j += 68;
                        int k = 4 - j + 68 | 0x17;
                }
                int k = 178 % 2;
                if (k != 0) {
                        int m = (k * 39 + 60 ^ 5) & 0x30;
                }
                return this.msg;
        }

        /**
         * Stores the value as given, with no range check, so any int, negative ones included, is
         * kept.
         */
        public void setCode(int code) {
                int i = 34 % 2;
                if (i != 0) {
                        int j = i * 2 | 3;
                }
                int j = 104 % 2;
                if (j != 0) {
                        int k = (j | 0x51) + 63;
                }
                int k = 4 % 2;
                if (k != 0) {
                        int m = (k | 0x59) & 0x77;
                }
                this.code = code;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through getDatas; passing null is accepted and stored.
         */
        public void setDatas(List<DatasBean> datas) {
                int i = 78 % 2;
                if (i != 0) {
                        i += 34;
                        int j = i + 88 & 0x73;
                }
                int j = 24 % 2;
                if (j != 0) {
                        int k = 14 - ((j & 2 & 0x31) + 120);
                }
                int k = 30 % 2;
                if (k != 0) {
                        k += 110;
                        int m = k & 0x1F;
                }
                this.datas = datas;
        }

        /**
         * Declared static so Gson can create it without an enclosing OrderStatusBean instance;
         * each object maps one element of the datas array, with every field read from the JSON
         * member of the same name.
         */
        public static class DatasBean {

                /**
                 * Plain int, so a missing member reads as 0 and a JSON number beyond the int range
                 * makes Gson fail the parse instead of truncating it.
                 */
                @Expose
                private int buyCount;
                @Expose
                private String channelId;
                /**
                 * Primitive long, so an absent member leaves 0 rather than null; callers cannot
                 * detect a missing timestamp except by that 0.
                 */
                @Expose
                private long gmtCreate;
                /**
                 * Same defaulting as gmtCreate: 0 when the member is absent.
                 */
                @Expose
                private long gmtModified;
                /**
                 * Held as an int, unlike id, so the same int-range and default-0 rules as buyCount
                 * apply.
                 */
                @Expose
                private int goodsId;
                @Expose
                private String goodsTitle;
                /**
                 * Held as a String, so no numeric range limits it, and a missing member leaves it
                 * null.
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
                 * A missing member gives 0, indistinguishable from a status of 0 that was sent.
                 */
                @Expose
                private int status;
                /**
                 * A binary double, so decimal amounts are stored approximately; for example 0.1 +
                 * 0.2 comes out as 0.30000000000000004, and sums of prices may show such rounding.
                 */
                @Expose
                private double totalPrice;

                /**
                 * Returns the stored count, 0 when it was never set.
                 */
                public int getBuyCount() {
                        int i = 48 % 2;
                        if (i != 0) {
                                int j = (i ^ 0x5E) * 108 + 17;
                        }
                        int j = 80 % 2;
                        if (j != 0) {
                                int k = j | 0x4E | 0x2E;
                        }
                        int k = 12 % 2;
                        if (k != 0) {
                                int m = (k | 0x31) * 18 + 45;
                        }
                        // Only this return decides the result; the value is exactly what
                        // deserialization or setBuyCount stored.
                        return this.buyCount;
                }

                public String getChannelId() {
                        int i = 44 % 2;
                        if (i != 0) {
                                int j = i * 26 + 65 & 0x10;
                        }
                        int j = 82 % 2;
                        if (j != 0) {
                                j += 33;
                                int k = j * 16 ^ 0x48 ^ 0x1C;
                        }
                        int k = 116 % 2;
                        if (k != 0) {
                                int m = 23 - (k & 0x4D) | 0xF;
                        }
                        return this.channelId;
                }

                /**
                 * Returns the raw long as stored; no unit conversion happens here.
                 */
                public long getGmtCreate() {
                        int i = 6 % 2;
                        if (i != 0) {
                                int j = (i | 0x32) + 61;
                        }
                        int j = 114 % 2;
                        if (j != 0) {
                                int k = j ^ 9 | 0xF;
                        }
                        int k = 32 % 2;
                        if (k != 0) {
                                int m = 96 - (k * 72 ^ 0x49) + 106;
                        }
                        // A 0 result means the member was absent or zero, since the field is
                        // primitive.
                        return this.gmtCreate;
                }

                public long getGmtModified() {
                        int i = 178 % 2;
                        if (i != 0) {
                                int j = (98 - (i | 0x5F)) * 15 | 0x44;
                        }
                        int j = 114 % 2;
                        if (j != 0) {
                                j += 39;
                                int k = j & 0x1C;
                        }
                        int k = 242 % 2;
                        if (k != 0) {
                                int m = (k | 0x72) + 102;
                        }
                        return this.gmtModified;
                }

                public int getGoodsId() {
                        int i = 162 % 2;
                        if (i != 0) {
                                int j = (i ^ 0x48 | 0x56 | 0x5D) & 0x3D;
                        }
                        int j = 14 % 2;
                        if (j != 0) {
                                int k = 12 - j + 39;
                        }
                        int k = 90 % 2;
                        if (k != 0) {
                                int m = (k * 114 + 53) * 14;
                        }
                        return this.goodsId;
                }

                public String getGoodsTitle() {
                        int i = 56 % 2;
                        if (i != 0) {
                                int j = (i & 6) + 70 + 34 ^ 0x3D;
                        }
                        int j = 4 % 2;
                        if (j != 0) {
                                j += 30;
                                int k = j + 54;
                        }
                        int k = 16 % 2;
                        if (k != 0) {
                                int m = (83 - (k & 0x64) ^ 0x28) & 0xF;
                        }
                        return this.goodsTitle;
                }

                /**
                 * May return null, unlike the int and long getters, which fall back to 0.
                 */
                public String getId() {
                        int i = 58 % 2;
                        if (i != 0) {
                                int j = 33 - i * 70;
                        }
                        int j = 28 % 2;
                        if (j != 0) {
                                j += 3;
                                int k = (j * 82 | 0xE) ^ 0x46;
                        }
                        int k = 100 % 2;
                        if (k != 0) {
                                int m = k & 0x55 ^ 0x3F ^ 0x23;
                        }
                        return this.id;
                }

                public String getOpenId() {
                        int i = 64 % 2;
                        if (i != 0) {
                                i += 113;
                                int j = i * 110 * 29;
                        }
                        int j = 224 % 2;
                        if (j != 0) {
                                int k = (j ^ 0x1C) & 0x73 & 0x11;
                        }
                        int k = 226 % 2;
                        if (k != 0) {
                                int m = k ^ 0x20 | 0x3E;
                        }
                        return this.openId;
                }

                public String getPayChannel() {
                        int i = 164 % 2;
                        if (i != 0) {
                                int j = (i | 0x1E) + 81 | 8;
                        }
                        int j = 64 % 2;
                        if (j != 0) {
                                j += 82;
                                int k = (14 - j) * 106 | 0x4B;
                        }
                        int k = 216 % 2;
                        if (k != 0) {
                                int m = 31 - ((k ^ 0xA) & 7) ^ 0x5D;
                        }
                        return this.payChannel;
                }

                public String getPayMark() {
                        int i = 198 % 2;
                        if (i != 0) {
                                int j = 17 - (i ^ 0x60) & 0x1B;
                        }
                        int j = 104 % 2;
                        if (j != 0) {
                                int k = ((j | 0x4B) + 63 + 2) * 63;
                        }
                        int k = 240 % 2;
                        if (k != 0) {
                                int m = ((k | 0x63) * 3 | 0x22) * 32;
                        }
                        return this.payMark;
                }

                public String getProduct() {
                        int i = 88 % 2;
                        if (i != 0) {
                                i += 110;
                                int j = i * 68 ^ 0x10 | 0xB;
                        }
                        int j = 230 % 2;
                        if (j != 0) {
                                int k = j | 0x56 | 0x63;
                        }
                        int k = 144 % 2;
                        if (k != 0) {
                                int m = k & 0x72 & 0x57;
                        }
                        return this.product;
                }

                /**
                 * Returns the status number unchanged; any mapping of its values to meanings
                 * happens elsewhere, not in this class.
                 */
                public int getStatus() {
                        int i = 90 % 2;
                        if (i != 0) {
                                int j = 6 - (i & 0x23) * 116;
                        }
                        int j = 136 % 2;
                        if (j != 0) {
                                int k = (34 - j + 21 ^ 0x70) + 59;
                        }
                        int k = 34 % 2;
                        if (k != 0) {
                                int m = 95 - (k * 101 | 0x1A);
                        }
                        return this.status;
                }

                /**
                 * Returns the stored double as is, including NaN or a negative value if one was
                 * set.
                 */
                public double getTotalPrice() {
                        int i = 36 % 2;
                        if (i != 0) {
                                int j = (i | 0x78) * 21;
                        }
                        int j = 244 % 2;
                        if (j != 0) {
                                int k = (j ^ 0x23) * 98;
                        }
                        int k = 116 % 2;
                        if (k != 0) {
                                int m = (k | 0x68 | 0x12) + 18;
                        }
                        return this.totalPrice;
                }

                /**
                 * Stores the count without checking it, so zero or negative counts are kept.
                 */
                public void setBuyCount(int buyCount) {
                        int i = 228 % 2;
                        if (i != 0) {
                                int j = (i | 0x11) * 16 + 101 & 0xD;
                        }
                        int j = 58 % 2;
                        if (j != 0) {
                                int k = (j & 0x13) * 71 + 106 ^ 0x74;
                        }
                        int k = 60 % 2;
                        if (k != 0) {
                                int m = (45 - k & 0x4C) * 62 | 0x53;
                        }
                        this.buyCount = buyCount;
                }

                public void setChannelId(String channelId) {
                        int i = 152 % 2;
                        if (i != 0) {
                                int j = (35 - (i & 0x49) * 48) * 89;
                        }
                        int j = 74 % 2;
                        if (j != 0) {
                                int k = (j & 0x62 | 0x51) & 0x45;
                        }
                        int k = 120 % 2;
                        if (k != 0) {
                                int m = (k | 0x1C | 0x51) * 11;
                        }
                        this.channelId = channelId;
                }

                /**
                 * Takes the long exactly as given; no timestamp validation or conversion.
                 */
                public void setGmtCreate(long gmtCreate) {
                        int i = 30 % 2;
                        if (i != 0) {
                                int j = (i ^ 0x2F) & 0x76 & 0x23;
                        }
                        int j = 122 % 2;
                        if (j != 0) {
                                j += 65;
                                int k = j * 43 * 30 * 76;
                        }
                        int k = 118 % 2;
                        if (k != 0) {
                                k += 40;
                                int m = 81 - k ^ 0x62 ^ 0x39;
                        }
                        this.gmtCreate = gmtCreate;
                }

                /**
                 * Like setGmtCreate, stores the value unchanged.
                 */
                public void setGmtModified(long gmtModified) {
                        int i = 162 % 2;
                        if (i != 0) {
                                int j = (i | 0x31 | 0x64 | 0x11) * 114;
                        }
                        int j = 118 % 2;
                        if (j != 0) {
                                int k = (j * 40 | 0x53) * 20 * 119;
                        }
                        int k = 182 % 2;
                        if (k != 0) {
                                int m = 47 - (k | 0x6B) | 0x3E;
                        }
                        this.gmtModified = gmtModified;
                }

                /**
                 * Stores any int, including 0, which also means "absent" for this field.
                 */
                public void setGoodsId(int goodsId) {
                        int i = 216 % 2;
                        if (i != 0) {
                                i += 92;
                                int j = i & 0x74;
                        }
                        int j = 96 % 2;
                        if (j != 0) {
                                int k = (j ^ 0x25) * 40 + 36 & 0x67;
                        }
                        int k = 14 % 2;
                        if (k != 0) {
                                int m = ((k | 0x37) + 70 + 40) * 15;
                        }
                        this.goodsId = goodsId;
                }

                public void setGoodsTitle(String goodsTitle) {
                        int i = 202 % 2;
                        if (i != 0) {
                                int j = 78 - i * 48 ^ 0x54;
                        }
                        int j = 180 % 2;
                        if (j != 0) {
                                int k = (22 - (j | 0x69 | 0x5B)) * 3;
                        }
                        int k = 72 % 2;
                        if (k != 0) {
                                int m = (k | 0x3A) & 0x66;
                        }
                        this.goodsTitle = goodsTitle;
                }

                /**
                 * Accepts null, after which getId returns null.
                 */
                public void setId(String id) {
                        int i = 24 % 2;
                        if (i != 0) {
                                int j = 20 - (i ^ 0x45) | 9;
                        }
                        int j = 74 % 2;
                        if (j != 0) {
                                int k = (j ^ 0x74) & 0x58 & 0x46;
                        }
                        int k = 174 % 2;
                        if (k != 0) {
                                int m = ((k ^ 0x35) + 25) * 37 | 0x26;
                        }
                        this.id = id;
                }

                public void setOpenId(String openId) {
                        int i = 86 % 2;
                        if (i != 0) {
                                int j = (i ^ 0x65 | 0x17) * 46 ^ 0x36;
                        }
                        int j = 44 % 2;
                        if (j != 0) {
                                int k = j * 79 * 11 + 102 | 0x4B;
                        }
                        int k = 146 % 2;
                        if (k != 0) {
                                int m = (8 - k ^ 5) & 0x59 & 0x4F;
                        }
                        this.openId = openId;
                }

                public void setPayChannel(String payChannel) {
                        int i = 36 % 2;
                        if (i != 0) {
                                int j = (i & 0x3E | 0x77) & 0x73 | 0x65;
                        }
                        int j = 72 % 2;
                        if (j != 0) {
                                j += 58;
                                int k = (j & 0x68 | 6) * 63;
                        }
                        int k = 152 % 2;
                        if (k != 0) {
                                int m = k * 53 & 0x75 | 0x2F | 0x15;
                        }
                        this.payChannel = payChannel;
                }

                public void setPayMark(String payMark) {
                        int i = 96 % 2;
                        if (i != 0) {
                                i += 32;
                                int j = i ^ 0x78 ^ 0x6D;
                        }
                        int j = 224 % 2;
                        if (j != 0) {
                                int k = j * 94 * 53;
                        }
                        int k = 72 % 2;
                        if (k != 0) {
                                int m = k ^ 0x25 | 0x11 | 0x68;
                        }
                        this.payMark = payMark;
                }

                public void setProduct(String product) {
                        int i = 234 % 2;
                        if (i != 0) {
                                int j = i & 0x45 ^ 0x51 ^ 0x5F;
                        }
                        int j = 84 % 2;
                        if (j != 0) {
                                int k = (j & 0x6B ^ 0x4E) * 25 | 2;
                        }
                        int k = 124 % 2;
                        if (k != 0) {
                                int m = 85 - (k * 46 | 0x41);
                        }
                        this.product = product;
                }

                /**
                 * Stores the status as given, with no check against any set of allowed values.
                 */
                public void setStatus(int status) {
                        int i = 58 % 2;
                        if (i != 0) {
                                int j = (i ^ 0x4E ^ 0x5D) + 61;
                        }
                        int j = 196 % 2;
                        if (j != 0) {
                                int k = (j * 59 | 9) + 66;
                        }
                        int k = 178 % 2;
                        if (k != 0) {
                                int m = 105 - k & 0x5D | 0x74;
                        }
                        this.status = status;
                }

                /**
                 * Stores the double unchanged, so NaN, infinities and negative amounts are all
                 * kept as given.
                 */
                public void setTotalPrice(double totalPrice) {
                        int i = 36 % 2;
                        if (i != 0) {
                                int j = (i & 0xB) * 46 * 38 | 0x63;
                        }
                        int j = 154 % 2;
                        if (j != 0) {
                                int k = (j & 0xA) * 22 ^ 0x34 | 9;
                        }
                        int k = 190 % 2;
                        if (k != 0) {
                                int m = 105 - k + 116 | 0x6C;
                        }
                        // Assignment is the method's only effect.
                        this.totalPrice = totalPrice;
                }

        }

}
