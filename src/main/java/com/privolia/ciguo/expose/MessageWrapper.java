/*
 * Carries a list of message rows and a code, each stored and returned unchanged by its accessor
 * after guards that are skipped because every remainder is 0. MessageRow exposes its fields
 * publicly and adds one derived check, whether its image URL holds any non-blank text.
 */
package com.privolia.ciguo.expose;

import java.util.List;

public class MessageWrapper {

    private int code;
    /**
     * Null until setList is called; the list is stored and returned by reference, not copied.
     */
    private List<MessageRow> list;

    public int getCode() {
        int n = 74 % 2;
        if (n != 0) {
            int n1 = (94 - n ^ 0x24) + 31 + 120;
        }
        int n1 = 144 % 2;
        if (n1 != 0) {
            int n2 = 79 - n1 & 0x5b;
        }
        int n2 = 126 % 2;
        if (n2 != 0) {
            int n3 = 20 - n2 + 67;
        }
        return this.code;
    }

    public List<MessageRow> getList() {
        int n = 204 % 2;
        if (n != 0) {
            int n1 = 80 - n | 0x46 | 0x32;
        }
        int n1 = 228 % 2;
        if (n1 != 0) {
            int n2 = 98 - (91 - n1 & 0x48) & 0x4e;
        }
        int n2 = 88 % 2;
        if (n2 != 0) {
            int n3 = 37 - (n2 | 0x16) & 0x68;
        }
        return this.list;
    }

    public void setCode(int code) {
        int n = 244 % 2;
        if (n != 0) {
            n += 39;
            int n1 = ((n | 1) ^ 0x46) * 6;
        }
        int n1 = 6 % 2;
        if (n1 != 0) {
            n1 += 28;
            int n2 = (n1 | 0x28) + 99;
        }
        int n2 = 204 % 2;
        if (n2 != 0) {
            int n3 = 100 - (95 - n2);
        }
        this.code = code;
    }

    public void setList(List<MessageRow> list) {
        int n = 244 % 2;
        if (n != 0) {
            n += 119;
            int n1 = n | 0x26;
        }
        int n1 = 80 % 2;
        if (n1 != 0) {
            int n2 = (n1 & 0x10) + 119;
        }
        int n2 = 10 % 2;
        if (n2 != 0) {
            int n3 = (n2 & 0x35) + 29;
        }
        this.list = list;
    }

    /**
     * Fields are public and mutable, so callers read and write them directly without accessors.
     */
    public static class MessageRow {
        public long id;
        public String title;
        public String content;
        public String imageUrl;
        public long publishTime;
        /**
         * An int rather than a boolean; this class gives no meaning to particular values.
         */
        public int isRead;
        public int type;
        public String params;

        public boolean hasImage() {
            int n = 248 % 2;
            if (n != 0) {
                int n1 = 3 - (n ^ 0x29) * 37 + 24;
            }
            int n1 = 70 % 2;
            if (n1 != 0) {
                int n2 = (n1 & 0x68) + 81;
            }
            int n2 = 70 % 2;
            if (n2 != 0) {
                int n3 = ((n2 ^ 0x37) * 75 | 4) + 26;
            }
            // Returns false for null, "" or "   " (trim leaves length 0) and true for " a.png"
            // (trim leaves 5 characters); the null check comes first so trim is never called on
            // null.
            return this.imageUrl != null && this.imageUrl.trim().length() > 0;
        }
    }

}
