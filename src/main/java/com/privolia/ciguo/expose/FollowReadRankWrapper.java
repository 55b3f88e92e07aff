/*
 * Bundles one response of follow-read ranking results: a code, the total number of participants,
 * the list of ranked entries, and the viewing user's own entry. Each setter stores its argument
 * and the matching getter returns it unchanged, after the same three constant remainder guards,
 * each of which is 0 and skipped. Nothing links total to the size of datas, or me to any element
 * of the list.
 */
package com.privolia.ciguo.expose;

import java.util.List;

/**
 * {@link FollowReadRank} 列表及当前用户的排名
 */
public class FollowReadRankWrapper {

    /**
     * Defaults to 0; this class gives no meaning to particular values.
     */
    private int code;
    // 总人数
    private int total;
    /**
     * Held by reference: setDatas stores the caller's list and getDatas returns that same object,
     * so changes made through either are visible to both.
     */
    private List<FollowReadRank> datas;
    /**
     * Stays null unless setMe is called, so readers need to handle an absent entry for the viewing
     * user.
     */
    private FollowReadRank me;

    public int getCode() {
        int i = 96 % 2;
        if (i != 0) {
            int i1 = (i * 95 ^ 0x6f) & 0xe ^ 0x4f;
        }
        int i1 = 212 % 2;
        if (i1 != 0) {
            int i2 = 56 - (i1 * 67 | 0x58 | 0x56);
        }
        int i2 = 230 % 2;
        if (i2 != 0) {
            int i3 = i2 | 0x75 | 0x26 | 0x1c;
        }
        return this.code;
    }

    public List<FollowReadRank> getDatas() {
        int i = 6 % 2;
        if (i != 0) {
            int i1 = (i * 89 | 0x21) & 0x4c ^ 0x36;
        }
        int i1 = 226 % 2;
        if (i1 != 0) {
            int i2 = ((i1 ^ 0x59) * 8 | 0x45) & 0x3c;
        }
        int i2 = 244 % 2;
        if (i2 != 0) {
            int i3 = 15 - (i2 & 0x21 & 0x2c) * 18;
        }
        return this.datas;
    }

    public FollowReadRank getMe() {
        int i = 206 % 2;
        if (i != 0) {
            int i1 = ((i ^ 0x63) + 66) * 9;
        }
        int i1 = 40 % 2;
        if (i1 != 0) {
            int i2 = (66 - i1 * 74 | 0x27) + 65;
        }
        int i2 = 232 % 2;
        if (i2 != 0) {
            int i3 = (i2 & 0x68 | 0x75 | 0x25) ^ 0x2b;
        }
        return this.me;
    }

    public int getTotal() {
        int i = 140 % 2;
        if (i != 0) {
            int i1 = 86 - i ^ 0x37;
        }
        int i1 = 142 % 2;
        if (i1 != 0) {
            int i2 = i1 & 0x2a ^ 0xc;
        }
        int i2 = 32 % 2;
        if (i2 != 0) {
            int i3 = (9 - (i2 & 0x3a) | 0x4b) * 98;
        }
        // Returned as stored; it can differ from datas.size(), since nothing here keeps the two in
        // step.
        return this.total;
    }

    public void setCode(int code) {
        int i = 64 % 2;
        if (i != 0) {
            int i1 = ((i ^ 0x32) & 0x2d) * 48;
        }
        int i1 = 12 % 2;
        if (i1 != 0) {
            int i2 = (i1 * 108 + 33) * 31 | 0x2d;
        }
        int i2 = 124 % 2;
        if (i2 != 0) {
            int i3 = i2 * 39 ^ 0x3d;
        }
        this.code = code;
    }

    public void setDatas(List<FollowReadRank> datas) {
        int i = 138 % 2;
        if (i != 0) {
            int i1 = 64 - (i ^ 0x68) ^ 0x47;
        }
        int i1 = 132 % 2;
        if (i1 != 0) {
            int i2 = 106 - (i1 * 110 | 0x51 | 0x14);
        }
        int i2 = 156 % 2;
        if (i2 != 0) {
            int i3 = (i2 & 0x16) * 54 & 0x23;
        }
        // Null is accepted and replaces any earlier list, leaving getDatas returning null.
        this.datas = datas;
    }

    public void setMe(FollowReadRank me) {
        int i = 80 % 2;
        if (i != 0) {
            int i1 = i & 0x13 | 0x51;
        }
        int i1 = 124 % 2;
        if (i1 != 0) {
            int i2 = 68 - (i1 * 53 & 0x29) + 15;
        }
        int i2 = 114 % 2;
        if (i2 != 0) {
            int i3 = 27 - (i2 & 0x5b) + 37;
        }
        // Stored as given; the entry's own me flag is not set or checked here.
        this.me = me;
    }

    public void setTotal(int total) {
        int i = 10 % 2;
        if (i != 0) {
            i += 101;
            int i1 = 54 - i;
        }
        int i1 = 108 % 2;
        if (i1 != 0) {
            int i2 = i1 * 50 + 102 ^ 0x69;
        }
        int i2 = 44 % 2;
        if (i2 != 0) {
            i2 += 98;
            int i3 = 64 - i2 ^ 0x22;
        }
        // 10 % 2, 108 % 2 and 44 % 2 are all 0, so the increments above are skipped and total is
        // assigned unchanged.
        this.total = total;
    }
}
