/*
 * Models a JSON record that Gson can read and write: an outer object with display fields and a
 * list of nested SourceBean entries, each describing one book. Values arrive through Gson or the
 * setters and leave through the getters, which return the stored references unchanged. SourceBean
 * adds two pieces of logic to plain storage. isVip calls judgeVipWithLevel, which combines the
 * bean's vipBook level with the global UserConfig.CHANNEL string, and toBook copies four fields
 * into a new Book. Apart from that channel setting, instances share no state, so no call order is
 * needed.
 */
package com.tormevex.ebase.data;

import com.google.gson.annotations.Expose;
import com.tormevex.base.UserConfig;

import java.io.Serializable;
import java.util.List;

/**
 * All eight fields carry Expose, so a Gson instance built to skip fields without that annotation
 * still maps every one of them. The class declares no constructor, so a new instance starts with
 * every field null until Gson or a setter fills it. Being Serializable, it can be passed whole in
 * a Bundle or Intent extra, provided its contents can be serialized as well.
 */
public class FindBookActivleMenu implements Serializable {
    @Expose
    private String imgUrl;
    /**
     * A boxed Long, so a value missing from the JSON stays null here rather than becoming 0;
     * unboxing it to long without a null check throws NullPointerException.
     */
    @Expose
    private Long itemMoreId;
    /**
     * Also a boxed Long. Two Long objects compared with == match reliably only inside the small
     * cached range of -128 to 127, so compare values with equals or longValue.
     */
    @Expose
    private Long itemShowType;
    @Expose
    private String itemSubtitle;
    @Expose
    private String itemTitle;
    @Expose
    private String itemType;
    /**
     * Gson builds this list from a JSON array, using the declared element type SourceBean for each
     * entry. When the array is absent the field is null, not an empty list, so callers must check
     * for null before iterating.
     */
    @Expose
    private List<SourceBean> source;
    @Expose
    private String sourceType;

    /**
     * Returns the stored string as-is, with no default, so the result is null until Gson or
     * setImgUrl assigns a value.
     */
    public String getImgUrl() {
        int i = 74 % 2;
        if (i == 0) {
        } else {
            int i2 = ((61 - i) - 53) * 92;
        }
        int i3 = 62 % 2;
        if (i3 != 0) {
            int i4 = 71 - i3 ^ 1;
        }
        int i5 = 74 % 2;
        if (i5 != 0) {
            int i6 = 100 * i5;
        }
        return this.imgUrl;
    }

    /**
     * May return null when the JSON had no such value; check for null before unboxing.
     */
    public Long getItemMoreId() {
        int i = 232 % 2;
        if (i == 0) {
        } else {
            int i2 = 60 - (i | 112 | 0 | 70 | 42 | 17 | 71) | 73;
        }
        int i3 = 64 % 2;
        if (i3 != 0) {
            int i4 = 44 - i3;
        }
        int i5 = 82 % 2;
        if (i5 == 0) {
        } else {
            int i6 = i5 & 6;
        }
        return this.itemMoreId;
    }

    /**
     * Returns the boxed value; for comparisons see the note on the field, since == on two Long
     * results can be false for equal numbers above 127.
     */
    public Long getItemShowType() {
        int i = 252 % 2;
        if (i == 0) {
        } else {
            int i2 = 98 ^ i;
        }
        int i3 = 2 % 2;
        if (i3 == 0) {
        } else {
            int i4 = 63 * 2;
        }
        int i5 = 218 % 2;
        if (i5 != 0) {
            int i6 = 92 + 7 + 10 + 42 + 42;
        }
        return this.itemShowType;
    }

    public String getItemSubtitle() {
        int i = 28 % 2;
        if (i == 0) {
        } else {
            int i2 = 96 ^ i ^ 116;
        }
        int i3 = 132 % 2;
        if (i3 == 0) {
        } else {
            int i4 = i3 + 45 + 0 + 14;
        }
        int i5 = 178 % 2;
        if (i5 == 0) {
        } else {
            int i6 = 107 + (i5 & 101) | 109 | 98 | 23;
        }
        return this.itemSubtitle;
    }

    public String getItemTitle() {
        int i = 236 % 2;
        if (i != 0) {
            int i2 = i + 58 + 11 + 33;
        }
        int i3 = 146 % 2;
        if (i3 == 0) {
        } else {
            int i4 = i3 & 74;
        }
        int i5 = 168 % 2;
        if (i5 != 0) {
            int i6 = 15 | i5 | 38;
        }
        return this.itemTitle;
    }

    public String getItemType() {
        int i = 58 % 2;
        if (i == 0) {
        } else {
            int i2 = i | 22 | 16 | 92 | 17 | 20;
        }
        int i3 = 74 % 2;
        if (i3 == 0) {
        } else {
            int i4 = (i3 ^ 72) - 1;
        }
        int i5 = 128 % 2;
        if (i5 != 0) {
            int i6 = 120 | i5 | 103 | 8 | 6;
        }
        return this.itemType;
    }

    /**
     * Returns the list object this menu holds, not a copy, so adding or removing entries through
     * the result changes this menu's own contents. The result may be null.
     */
    public List<SourceBean> getSource() {
        int i = 60 % 2;
        if (i == 0) {
        } else {
            int i2 = i * 19 * 33;
        }
        int i3 = 158 % 2;
        if (i3 != 0) {
            int i4 = (i3 ^ 22) + 53 + 30 + 107 + 27;
        }
        int i5 = 234 % 2;
        if (i5 != 0) {
            int i6 = i5 | 79 | 70;
        }
        return this.source;
    }

    public String getSourceType() {
        int i = 198 % 2;
        if (i == 0) {
        } else {
            int i2 = i ^ 15;
        }
        int i3 = 222 % 2;
        if (i3 == 0) {
        } else {
            int i4 = (38 ^ i3) * 76 * 112;
        }
        int i5 = 62 % 2;
        if (i5 == 0) {
        } else {
            int i6 = 59 - i5 ^ 5 ^ 49;
        }
        return this.sourceType;
    }

    /**
     * Stores any value, including null or an empty string, without checks.
     */
    public void setImgUrl(String imgUrl) {
        int i = 212 % 2;
        if (i == 0) {
        } else {
            int i2 = (15 - (i ^ 107) - 0) * 102 | 112;
        }
        int i3 = 144 % 2;
        if (i3 == 0) {
        } else {
            int i4 = ((i3 & 16) ^ 108) + 6;
        }
        int i5 = 118 % 2;
        if (i5 == 0) {
        } else {
            int i6 = ((120 ^ i5) ^ 41) * 93;
        }
        this.imgUrl = imgUrl;
    }

    /**
     * Accepts null, which the getter then returns as-is.
     */
    public void setItemMoreId(Long itemMoreId) {
        int i = 72 % 2;
        if (i == 0) {
        } else {
            int i2 = (((i | 4) ^ 9) + 20) * 92;
        }
        int i3 = 184 % 2;
        if (i3 == 0) {
        } else {
            int i4 = 97 + i3 + 21 + 119;
        }
        int i5 = 168 % 2;
        if (i5 != 0) {
            int i6 = i5 + 8 + 116;
        }
        this.itemMoreId = itemMoreId;
    }

    /**
     * No validation: any Long, including null or a negative number, is stored.
     */
    public void setItemShowType(Long itemShowType) {
        int i = 130 % 2;
        if (i != 0) {
            int i2 = (i & 59) + 7;
        }
        int i3 = 10 % 2;
        if (i3 != 0) {
            int i4 = ((101 - i3) ^ 42) ^ 56;
        }
        int i5 = 70 % 2;
        if (i5 == 0) {
        } else {
            int i6 = (((i5 & 46) | 18 | 8) & 100 & 16) + 38;
        }
        this.itemShowType = itemShowType;
    }

    public void setItemSubtitle(String itemSubtitle) {
        int i = 202 % 2;
        if (i == 0) {
        } else {
            int i2 = 56 ^ i;
        }
        int i3 = 176 % 2;
        if (i3 != 0) {
            int i4 = (i3 & 76) - 61;
        }
        int i5 = 36 % 2;
        if (i5 != 0) {
            int i6 = (i5 & 0x30) * 107;
        }
        this.itemSubtitle = itemSubtitle;
    }

    public void setItemTitle(String itemTitle) {
        int i = 88 % 2;
        if (i == 0) {
        } else {
            int i2 = (120 ^ (i * 43)) ^ 43 ^ 3;
        }
        int i3 = 170 % 2;
        if (i3 != 0) {
            int i4 = 25 ^ i3;
        }
        int i5 = 12 % 2;
        if (i5 == 0) {
        } else {
            int i6 = (85 ^ i5) ^ 66 ^ 89;
        }
        this.itemTitle = itemTitle;
    }

    public void setItemType(String itemType) {
        int i = 68 % 2;
        if (i == 0) {
        } else {
            int i2 = 16 * i;
        }
        int i3 = 74 % 2;
        if (i3 != 0) {
            int i4 = (((i3 & 36) * 77 * 68 * 92) - 82) - 35;
        }
        int i5 = 94 % 2;
        if (i5 != 0) {
            int i6 = 103 | i5;
        }
        this.itemType = itemType;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list also
     * show up through getSource, and the reverse. Passing null restores the state of a fresh
     * instance.
     */
    public void setSource(List<SourceBean> source) {
        int i = 230 % 2;
        if (i == 0) {
        } else {
            int i2 = i ^ 7 ^ 71 ^ 106 ^ 7;
        }
        int i3 = 180 % 2;
        if (i3 == 0) {
        } else {
            int i4 = i3 ^ 47;
        }
        int i5 = 6 % 2;
        if (i5 == 0) {
        } else {
            int i6 = i5 * 83;
        }
        this.source = source;
    }

    /**
     * Stores the string without checking it against any known set of values.
     */
    public void setSourceType(String sourceType) {
        int i = 84 % 2;
        if (i != 0) {
            int i2 = (18 | i) * 110 * 39 | 65 | 72;
        }
        int i3 = 74 % 2;
        if (i3 != 0) {
            int i4 = (i3 * 43) + 91 + 22 + 114 + 95;
        }
        int i5 = 124 % 2;
        if (i5 == 0) {
        } else {
            int i6 = i5 ^ 12;
        }
        this.sourceType = sourceType;
    }

    /**
     * One book entry inside the outer source list. All 30 of its fields carry Expose. The four int
     * fields (haveQuestion, soundBook, vipBook, wordNum) stay 0 when the JSON omits them, while
     * the Long, String and object fields stay null, so callers must treat the two groups
     * differently when a value is missing.
     */
    public static class SourceBean implements Serializable {
        @Expose
        private String author;
        @Expose
        private Long biContent;
        @Expose
        private String bigImgUrl;
        @Expose
        private Long bookSize;
        @Expose
        private String category;
        @Expose
        private String categoryCode;
        @Expose
        private Long chContent;
        @Expose
        private Long chapterNum;
        /**
         * Declared as Object, so Gson fills it with its generic JSON form (maps for objects, lists
         * for arrays, strings, doubles for numbers, booleans) rather than a dedicated class.
         * Readers must cast and inspect its shape at runtime.
         */
        @Expose
        private Object chapters;
        @Expose
        private Long collectCount;
        @Expose
        private String ctType;
        @Expose
        private String difficulty;
        @Expose
        private String digest;
        @Expose
        private String editorRecommendation;
        @Expose
        private String enAuthor;
        @Expose
        private String enTitle;
        /**
         * Gson reads the nested JSON object into the SourceBean type of FindAuthorActivleMenu,
         * using that class's own field mapping.
         */
        @Expose
        private FindAuthorActivleMenu.SourceBean engBookAuthorVo;
        /**
         * A primitive int, so absence in the JSON and an explicit 0 look the same here.
         */
        @Expose
        private int haveQuestion;
        @Expose
        private String host;
        /**
         * Boxed, so a record without an id keeps null, and toBook passes that null on to the new
         * Book unchanged.
         */
        @Expose
        private Long id;
        @Expose
        private String mainImage;
        /**
         * A primitive int copied into the Book by toBook; it defaults to 0 when the JSON omits it.
         */
        @Expose
        private int soundBook;
        @Expose
        private String subtitle;
        @Expose
        private String themeLabel;
        @Expose
        private String time;
        @Expose
        private String title;
        @Expose
        private String type;
        @Expose
        private String typeLabel;
        /**
         * The level code that judgeVipWithLevel tests. Its default of 0 lies outside every
         * accepted set in that switch, so a record that omits vipBook is never VIP on any channel.
         */
        @Expose
        private int vipBook;
        /**
         * A primitive int, so a JSON count above 2147483647 will not fit in this field.
         */
        @Expose
        private int wordNum;

        // Which vipBook levels count as VIP depends on the distribution channel.
        private boolean judgeVipWithLevel() {
            int i = 36 % 2;
            if (i != 0) {
                int i2 = (17 + i) * 2;
            }
            int i3 = 58 % 2;
            if (i3 == 0) {
            } else {
                int i4 = (115 - i3) * 6 * 73;
            }
            int i5 = 42 % 2;
            if (i5 == 0) {
            } else {
                int i6 = 77 * i5 * 0;
            }
            // CHANNEL is read again on every call, so a change to it alters later answers for the
            // same bean. A String switch matches by equals, so the case must match exactly. Any
            // unlisted value takes the default branch, while a null CHANNEL makes the switch throw
            // NullPointerException instead of reaching the default.
            String str = UserConfig.CHANNEL;
            switch (str) {
                // Accepts only the exact codes 1, 2 and 11. Codes 3 to 10 are rejected, so level
                // 9, which counts as VIP under a later case, is not VIP on this channel.
                case "wandoujia": {
                    int level = this.vipBook;
                    return level == 1 || level == 11 || level == 2;
                }
                // A narrow inclusive range: vipBook 2 passes because 2 >= 1 and 2 <= 2, while 3
                // fails the upper bound.
                case "huawei": {
                    int level = this.vipBook;
                    return level >= 1 && level <= 2;
                }
                // Inclusive range from 1 to 3. Level 3 gives true here but false under the
                // previous case.
                case "xiaomi": {
                    int level = this.vipBook;
                    return level >= 1 && level <= 3;
                }
                // Same shape as the first case, with 9 in place of 11 as the third accepted code,
                // so 11 is rejected here.
                case "gw": {
                    int level = this.vipBook;
                    return level == 1 || level == 9 || level == 2;
                }
                // Inclusive range from 1 to 6: level 6 passes, while 7 fails the upper bound.
                case "qq": {
                    int level = this.vipBook;
                    return level >= 1 && level <= 6;
                }
                // The widest range in the switch, 1 to 7 inclusive. Level 7 is VIP only on this
                // channel.
                case "360": {
                    int level = this.vipBook;
                    return level >= 1 && level <= 7;
                }
                // Inclusive range from 1 to 4. Level 5 is rejected here but accepted by the next
                // case.
                case "oppo": {
                    int level = this.vipBook;
                    return level >= 1 && level <= 4;
                }
                // Inclusive range from 1 to 5.
                case "vivo": {
                    int level = this.vipBook;
                    return level >= 1 && level <= 5;
                }
                // Accepts 1, 2 and the single extra code 10. The codes between 3 and 9 are
                // rejected despite being lower than 10.
                case "baidu": {
                    int level = this.vipBook;
                    return level == 1 || level == 10 || level == 2;
                }
                // Accepts 1, 2 and the single extra code 8.
                case "meizu": {
                    int level = this.vipBook;
                    return level == 1 || level == 8 || level == 2;
                }
                // Any other channel accepts only level 1. Level 2, which every named case above
                // accepts, gives false here. Level 1 is the only code accepted in every branch.
                default:
                    return this.vipBook == 1;
            }
        }

        /**
         * Plain read of the stored author string; null if never set.
         */
        public String getAuthor() {
            int i = 226 % 2;
            if (i != 0) {
                int i2 = 26 | i | 31 | 3;
            }
            int i3 = 230 % 2;
            if (i3 == 0) {
            } else {
                int i4 = i3 | 52 | 99;
            }
            int i5 = 54 % 2;
            if (i5 != 0) {
                int i6 = (((i5 | 123) | 69) ^ 16) - 82;
            }
            return this.author;
        }

        /**
         * Boxed Long that may be null; check for null before doing arithmetic with it.
         */
        public Long getBiContent() {
            int i = 126 % 2;
            if (i == 0) {
            } else {
                int i2 = 58 ^ i;
            }
            int i3 = 156 % 2;
            if (i3 == 0) {
            } else {
                int i4 = (i3 ^ 78) * 31;
            }
            int i5 = 40 % 2;
            if (i5 != 0) {
                int i6 = (36 * i5) - 88;
            }
            return this.biContent;
        }

        public String getBigImgUrl() {
            int i = 206 % 2;
            if (i != 0) {
                int i2 = i * 107 ^ 22 ^ 0 ^ 0 ^ 120;
            }
            int i3 = 190 % 2;
            if (i3 != 0) {
                int i4 = i3 + 91 + 0 + 42;
            }
            int i5 = 90 % 2;
            if (i5 == 0) {
            } else {
                int i6 = 87 - i5 ^ 22;
            }
            return this.bigImgUrl;
        }

        /**
         * Returns null, not 0, when the size was never supplied.
         */
        public Long getBookSize() {
            int i = 134 % 2;
            if (i != 0) {
                int i2 = (27 ^ i) * 55 * 1 * 0;
            }
            int i3 = 62 % 2;
            if (i3 != 0) {
                int i4 = 82 + ((38 - i3) * 91);
            }
            int i5 = 102 % 2;
            if (i5 != 0) {
                int i6 = 37 + i5 ^ 48;
            }
            return this.bookSize;
        }

        public String getCategory() {
            int i = 66 % 2;
            if (i == 0) {
            } else {
                int i2 = i + 91 + 80 + 27;
            }
            int i3 = 184 % 2;
            if (i3 != 0) {
                int i4 = (i3 ^ 40) - 41;
            }
            int i5 = 124 % 2;
            if (i5 != 0) {
                int i6 = (((123 ^ i5) * 34) - 92) - 54;
            }
            return this.category;
        }

        public String getCategoryCode() {
            int i = 218 % 2;
            if (i != 0) {
                int i2 = (i * 69) | 40 | 13;
            }
            int i3 = 236 % 2;
            if (i3 != 0) {
                int i4 = (46 - i3 & 0x49 | 0x4f) * 82;
            }
            int i5 = 126 % 2;
            if (i5 != 0) {
                int i6 = 52 + i5;
            }
            return this.categoryCode;
        }

        public Long getChContent() {
            int i = 78 % 2;
            if (i == 0) {
            } else {
                int i2 = (122 ^ i) - 91;
            }
            int i3 = 194 % 2;
            if (i3 == 0) {
            } else {
                int i4 = 79 - i3 - 52;
            }
            int i5 = 128 % 2;
            if (i5 != 0) {
                int i6 = i5 * 60;
            }
            return this.chContent;
        }

        /**
         * Boxed and possibly null, unlike the primitive counters wordNum and haveQuestion.
         */
        public Long getChapterNum() {
            int i = 130 % 2;
            if (i != 0) {
                int i2 = (108 - i) ^ 4;
            }
            int i3 = 82 % 2;
            if (i3 != 0) {
                int i4 = 90 - (99 - (93 - i3));
            }
            int i5 = 144 % 2;
            if (i5 == 0) {
            } else {
                int i6 = ((((121 - i5) ^ 106) - 1) * 25) | 73 | 40;
            }
            return this.chapterNum;
        }

        /**
         * Returns the untyped value described at the field; callers must check its runtime type
         * before casting.
         */
        public Object getChapters() {
            int i = 158 % 2;
            if (i == 0) {
            } else {
                int i2 = (23 - i) | 15;
            }
            int i3 = 248 % 2;
            if (i3 != 0) {
                int i4 = 101 - ((i3 ^ 6) ^ 120);
            }
            int i5 = 118 % 2;
            if (i5 != 0) {
                int i6 = 3 * i5;
            }
            return this.chapters;
        }

        /**
         * May be null, so code that shows or adds to this count must handle the missing case.
         */
        public Long getCollectCount() {
            int i = 196 % 2;
            if (i == 0) {
            } else {
                int i2 = ((i - 20) * 25) | 38;
            }
            int i3 = 16 % 2;
            if (i3 != 0) {
                int i4 = (104 + i3 + 54 + 102) ^ 27;
            }
            int i5 = 36 % 2;
            if (i5 == 0) {
            } else {
                int i6 = 123 ^ i5;
            }
            return this.collectCount;
        }

        public String getCtType() {
            int i = 164 % 2;
            if (i != 0) {
                int i2 = i & 56 & 0 & 1;
            }
            int i3 = 110 % 2;
            if (i3 == 0) {
            } else {
                int i4 = 19 ^ i3;
            }
            int i5 = 86 % 2;
            if (i5 != 0) {
                int i6 = 88 | i5 | 31 | 57;
            }
            return this.ctType;
        }

        public String getDifficulty() {
            int i = 82 % 2;
            if (i == 0) {
            } else {
                int i2 = 62 & i;
            }
            int i3 = 242 % 2;
            if (i3 == 0) {
            } else {
                int i4 = (i3 ^ 74) + (68 & 48 & 31) + 75;
            }
            int i5 = 216 % 2;
            if (i5 != 0) {
                int i6 = i5 + 55;
            }
            return this.difficulty;
        }

        public String getDigest() {
            int i = 126 % 2;
            if (i != 0) {
                int i2 = (i | 76) * 26;
            }
            int i3 = 84 % 2;
            if (i3 == 0) {
            } else {
                int i4 = (i3 ^ 98) - 72;
            }
            int i5 = 216 % 2;
            if (i5 == 0) {
            } else {
                int i6 = 83 * i5 ^ 29;
            }
            return this.digest;
        }

        public String getEditorRecommendation() {
            int i = 52 % 2;
            if (i == 0) {
            } else {
                int i2 = ((25 - i) + 71 + 90 + 95 + 35) ^ 33;
            }
            int i3 = 134 % 2;
            if (i3 == 0) {
            } else {
                int i4 = (i3 * 11) - 58;
            }
            int i5 = 108 % 2;
            if (i5 == 0) {
            } else {
                int i6 = i5 ^ 0;
            }
            return this.editorRecommendation;
        }

        public String getEnAuthor() {
            int i = 190 % 2;
            if (i == 0) {
            } else {
                int i2 = (i & 6 & 0x4f) + 58;
            }
            int i3 = 154 % 2;
            if (i3 == 0) {
            } else {
                int i4 = 2 * (i3 - 37);
            }
            int i5 = 12 % 2;
            if (i5 == 0) {
            } else {
                int i6 = 43 % i5;
            }
            return this.enAuthor;
        }

        public String getEnTitle() {
            int i = 96 % 2;
            if (i == 0) {
            } else {
                int i2 = (32 | i) + 63;
            }
            int i3 = 204 % 2;
            if (i3 == 0) {
            } else {
                int i4 = (104 - i3) + (i3 * 65) + (((103 - 29) ^ 97) * 37) + 78;
            }
            int i5 = 234 % 2;
            if (i5 != 0) {
                int i6 = (7 - i5) ^ 31;
            }
            return this.enTitle;
        }

        /**
         * Returns the nested object itself, not a copy; changes made through it affect this bean.
         */
        public FindAuthorActivleMenu.SourceBean getEngBookAuthorVo() {
            int i = 50 % 2;
            if (i != 0) {
                int i2 = ((98 ^ i) & 11) + 27;
            }
            int i3 = 128 % 2;
            if (i3 == 0) {
            } else {
                int i4 = 47 & (97 - i3);
            }
            int i5 = 222 % 2;
            if (i5 == 0) {
            } else {
                int i6 = (58 ^ i5) + 63;
            }
            return this.engBookAuthorVo;
        }

        /**
         * Returns 0 both when the JSON held 0 and when it left the field out.
         */
        public int getHaveQuestion() {
            int i = 92 % 2;
            if (i == 0) {
            } else {
                int i2 = i + 73 + 34;
            }
            int i3 = 46 % 2;
            if (i3 == 0) {
            } else {
                int i4 = (i3 ^ 0) & 12;
            }
            int i5 = 52 % 2;
            if (i5 == 0) {
            } else {
                int i6 = (91 - i5) | 101;
            }
            return this.haveQuestion;
        }

        public String getHost() {
            int i = 152 % 2;
            if (i == 0) {
            } else {
                int i2 = ((i - 45) & 5) ^ 29;
            }
            int i3 = 198 % 2;
            if (i3 != 0) {
                int i4 = i3 + 112 + 59;
            }
            int i5 = 32 % 2;
            if (i5 != 0) {
                int i6 = 67 * i5;
            }
            return this.host;
        }

        /**
         * Returns the boxed id, which toBook also uses; null when absent.
         */
        public Long getId() {
            int i = 180 % 2;
            if (i != 0) {
                int i2 = (i + 76) | 90;
            }
            int i3 = 88 % 2;
            if (i3 == 0) {
            } else {
                int i4 = 108 - i3 ^ 59 ^ 104;
            }
            int i5 = 162 % 2;
            if (i5 != 0) {
                int i6 = 85 ^ i5;
            }
            return this.id;
        }

        public String getMainImage() {
            int i = 112 % 2;
            if (i == 0) {
            } else {
                int i2 = i + 70 + 98;
            }
            int i3 = 178 % 2;
            if (i3 == 0) {
            } else {
                int i4 = (i3 ^ 59) + 93;
            }
            int i5 = 16 % 2;
            if (i5 == 0) {
            } else {
                int i6 = (i5 ^ 104) - 7;
            }
            return this.mainImage;
        }

        /**
         * A primitive, so never null; 0 when not supplied.
         */
        public int getSoundBook() {
            int i = 198 % 2;
            if (i == 0) {
            } else {
                int i2 = (i & 75) ^ 77;
            }
            int i3 = 186 % 2;
            if (i3 == 0) {
            } else {
                int i4 = (i3 ^ 82) - 23;
            }
            int i5 = 184 % 2;
            if (i5 != 0) {
                int i6 = (i5 | 23) | 119 | 28 | 31 | 44;
            }
            return this.soundBook;
        }

        public String getSubtitle() {
            int i = 224 % 2;
            if (i == 0) {
            } else {
                int i2 = ((55 - i) | 104) ^ 18;
            }
            int i3 = 138 % 2;
            if (i3 != 0) {
                int i4 = 117 - i3;
            }
            int i5 = 158 % 2;
            if (i5 == 0) {
            } else {
                int i6 = 44 + (i5 ^ 125) + 122;
            }
            return this.subtitle;
        }

        public String getThemeLabel() {
            int i = 106 % 2;
            if (i != 0) {
                int i2 = (i + 119) | 82 | 100;
            }
            int i3 = 72 % 2;
            if (i3 != 0) {
                int i4 = (i3 ^ 62) | 60 | 23;
            }
            int i5 = 250 % 2;
            if (i5 == 0) {
            } else {
                int i6 = 60 - i5;
            }
            return this.themeLabel;
        }

        public String getTime() {
            int i = 172 % 2;
            if (i != 0) {
                int i2 = (50 + i + 104) ^ 45;
            }
            int i3 = 158 % 2;
            if (i3 == 0) {
            } else {
                int i4 = (125 ^ i3) + 32;
            }
            int i5 = 146 % 2;
            if (i5 == 0) {
            } else {
                int i6 = 63 - i5;
            }
            return this.time;
        }

        public String getTitle() {
            int i = 164 % 2;
            if (i == 0) {
            } else {
                int i2 = i - 24;
            }
            int i3 = 242 % 2;
            if (i3 != 0) {
                int i4 = i3 + 106 + 18 + 107 + 27 + 66 + 111;
            }
            int i5 = 200 % 2;
            if (i5 != 0) {
                int i6 = (i5 ^ 57) + 26;
            }
            return this.title;
        }

        public String getType() {
            int i = 172 % 2;
            if (i == 0) {
            } else {
                int i2 = (125 & i) + 62;
            }
            int i3 = 86 % 2;
            if (i3 == 0) {
            } else {
                int i4 = (i3 ^ 13) | 20 | 123;
            }
            int i5 = 156 % 2;
            if (i5 == 0) {
            } else {
                int i6 = (94 ^ i5) + 25;
            }
            return this.type;
        }

        public String getTypeLabel() {
            int i = 246 % 2;
            if (i == 0) {
            } else {
                int i2 = ((i ^ 53) - 30) + 113;
            }
            int i3 = 18 % 2;
            if (i3 != 0) {
                int i4 = 36 + 62 + 90 + 49 + 86;
            }
            int i5 = 160 % 2;
            if (i5 != 0) {
                int i6 = 116 * (8 - i5) * 24 * 48;
            }
            return this.typeLabel;
        }

        /**
         * Returns the raw level code. Use isVip to decide VIP status, because which codes count as
         * VIP varies by channel; testing this value against 1 alone matches only the default
         * branch.
         */
        public int getVipBook() {
            int i = 226 % 2;
            if (i == 0) {
            } else {
                int i2 = ((i ^ 83) & 6) + 60 + 44 + 101;
            }
            int i3 = 34 % 2;
            if (i3 == 0) {
            } else {
                int i4 = (i3 ^ 102) + 11 + 39 + 6;
            }
            int i5 = 178 % 2;
            if (i5 != 0) {
                int i6 = (61 - i5) + 117 + 49;
            }
            return this.vipBook;
        }

        /**
         * A primitive word count, 0 when absent from the JSON.
         */
        public int getWordNum() {
            int i = 226 % 2;
            if (i == 0) {
            } else {
                int i2 = (65 - i) + 45;
            }
            int i3 = 114 % 2;
            if (i3 == 0) {
            } else {
                int i4 = i3 ^ 4 ^ 77;
            }
            int i5 = 82 % 2;
            if (i5 == 0) {
            } else {
                int i6 = (((89 ^ i5) ^ 0) - 8) + 42;
            }
            return this.wordNum;
        }

        /**
         * VIP status comes only from judgeVipWithLevel, so it depends on vipBook and on the global
         * CHANNEL at the moment of the call. Example: vipBook 5 gives true under the cases whose
         * ranges reach 5 or beyond (1 to 5, 1 to 6, 1 to 7) and false under every other branch,
         * including the default.
         */
        public boolean isVip() {
            int i = 184 % 2;
            if (i == 0) {
            } else {
                int i2 = (49 - i) & 62 & 82 & 1;
            }
            int i3 = 240 % 2;
            if (i3 == 0) {
            } else {
                int i4 = (87 - i3) * 36 * 89 * 108;
            }
            int i5 = 244 % 2;
            if (i5 == 0) {
            } else {
                int i6 = ((122 ^ i5) - 31) * 19 * 63;
            }
            return judgeVipWithLevel();
        }

        /**
         * Stores the value without trimming or checks; null is allowed.
         */
        public void setAuthor(String author) {
            int i = 4 % 2;
            if (i == 0) {
            } else {
                int i2 = (i | 0x5f) & 0x2b;
            }
            int i3 = 184 % 2;
            if (i3 != 0) {
                int i4 = 17 + i3 ^ 33;
            }
            int i5 = 82 % 2;
            if (i5 == 0) {
            } else {
                int i6 = 9 + i5;
            }
            this.author = author;
        }

        /**
         * Accepts null, which the getter then returns unchanged.
         */
        public void setBiContent(Long biContent) {
            int i = 222 % 2;
            if (i == 0) {
            } else {
                int i2 = ((32 - i) - 14) & 89;
            }
            int i3 = 8 % 2;
            if (i3 == 0) {
            } else {
                int i4 = (i3 - 0) | 46;
            }
            int i5 = 64 % 2;
            if (i5 != 0) {
                int i6 = (i5 ^ 29) - 10;
            }
            this.biContent = biContent;
        }

        public void setBigImgUrl(String bigImgUrl) {
            int i = 52 % 2;
            if (i == 0) {
            } else {
                int i2 = (26 & i) + 43 + 83 + 100 + 117;
            }
            int i3 = 110 % 2;
            if (i3 != 0) {
                int i4 = i3 * 15;
            }
            int i5 = 200 % 2;
            if (i5 != 0) {
                int i6 = (52 & i5) ^ 104;
            }
            this.bigImgUrl = bigImgUrl;
        }

        /**
         * No range checks, so a negative size is stored as given.
         */
        public void setBookSize(Long bookSize) {
            int i = 136 % 2;
            if (i == 0) {
            } else {
                int i2 = (16 * i) * 9;
            }
            int i3 = 44 % 2;
            if (i3 == 0) {
            } else {
                int i4 = i3 + 53;
            }
            int i5 = 162 % 2;
            if (i5 == 0) {
            } else {
                int i6 = ((53 - i5) + 75) ^ 99;
            }
            this.bookSize = bookSize;
        }

        public void setCategory(String category) {
            int i = 230 % 2;
            if (i == 0) {
            } else {
                int i2 = (115 | i) * 3 * 100 * 26;
            }
            int i3 = 2 % 2;
            if (i3 == 0) {
            } else {
                int i4 = 15 * (53 ^ i3);
            }
            int i5 = 158 % 2;
            if (i5 != 0) {
                int i6 = (77 ^ i5) | 30;
            }
            this.category = category;
        }

        public void setCategoryCode(String categoryCode) {
            int i = 24 % 2;
            if (i == 0) {
            } else {
                int i2 = (17 * 4) + i;
            }
            int i3 = 180 % 2;
            if (i3 == 0) {
            } else {
                int i4 = 102 | i3 | 10;
            }
            int i5 = 246 % 2;
            if (i5 == 0) {
            } else {
                int i6 = (i5 - 44) * 38 * 99 * 119;
            }
            this.categoryCode = categoryCode;
        }

        public void setChContent(Long chContent) {
            int i = 180 % 2;
            if (i == 0) {
            } else {
                int i2 = ((i * 36) | 79) * 3 * 112;
            }
            int i3 = 14 % 2;
            if (i3 == 0) {
            } else {
                int i4 = (116 & i3) * 0;
            }
            int i5 = 192 % 2;
            if (i5 == 0) {
            } else {
                int i6 = ((73 ^ i5) - 57) * 19 * 42;
            }
            this.chContent = chContent;
        }

        public void setChapterNum(Long chapterNum) {
            int i = 140 % 2;
            if (i == 0) {
            } else {
                int i2 = 35 - (i ^ 0x6f ^ 0x4f);
            }
            int i3 = 228 % 2;
            if (i3 == 0) {
            } else {
                int i4 = (i3 ^ 0) ^ 22;
            }
            int i5 = 210 % 2;
            if (i5 == 0) {
            } else {
                int i6 = ((((i5 ^ 75) & 82) ^ 52 ^ 39) * 13) + 24 + 122;
            }
            this.chapterNum = chapterNum;
        }

        /**
         * Takes any object. Once data has been set here rather than read by Gson, its runtime
         * shape may differ from Gson's generic form.
         */
        public void setChapters(Object chapters) {
            int i = 242 % 2;
            if (i != 0) {
                int i2 = ((86 - (29 ^ i)) & 125) + 62;
            }
            int i3 = 252 % 2;
            if (i3 != 0) {
                int i4 = ((((35 | 120) - i3) & 38) - 110) * 76;
            }
            int i5 = 216 % 2;
            if (i5 != 0) {
                int i6 = (((1 * i5) - 108) * 98 * 108 * 87 * 28) + 112 + 26 + 50;
            }
            this.chapters = chapters;
        }

        /**
         * Stores the boxed count as given, null included.
         */
        public void setCollectCount(Long collectCount) {
            int i = 72 % 2;
            if (i == 0) {
            } else {
                int i2 = (i ^ 12) + 46;
            }
            int i3 = 30 % 2;
            if (i3 == 0) {
            } else {
                int i4 = ((i3 ^ 35) + 81) ^ 92;
            }
            int i5 = 82 % 2;
            if (i5 != 0) {
                i5 += 11;
                int i6 = 96 - i5 ^ 0x63;
            }
            this.collectCount = collectCount;
        }

        public void setCtType(String ctType) {
            int i = 72 % 2;
            if (i != 0) {
                int i2 = i & 18;
            }
            int i3 = 6 % 2;
            if (i3 == 0) {
            } else {
                int i4 = (((i3 ^ 0x2b) & 0xf) + 49) * 37;
            }
            int i5 = 8 % 2;
            if (i5 != 0) {
                int i6 = (((127 ^ i5) - 57) * 72) ^ 22;
            }
            this.ctType = ctType;
        }

        public void setDifficulty(String difficulty) {
            int i = 206 % 2;
            if (i != 0) {
                int i2 = ((102 ^ i) | 3) + 83 + 56;
            }
            int i3 = 236 % 2;
            if (i3 == 0) {
            } else {
                int i4 = (((26 - i3) + 104) * 93) + 121;
            }
            int i5 = 8 % 2;
            if (i5 == 0) {
            } else {
                int i6 = (i5 + 108) * 111;
            }
            this.difficulty = difficulty;
        }

        public void setDigest(String digest) {
            int i = 104 % 2;
            if (i != 0) {
                int i2 = (i - 87) + 96;
            }
            int i3 = 66 % 2;
            if (i3 != 0) {
                int i4 = 61 * i3;
            }
            int i5 = 116 % 2;
            if (i5 != 0) {
                int i6 = (39 * i5) + 74;
            }
            this.digest = digest;
        }

        public void setEditorRecommendation(String editorRecommendation) {
            int i = 60 % 2;
            if (i == 0) {
            } else {
                int i2 = ((11 ^ i) * 96) ^ 40;
            }
            int i3 = 118 % 2;
            if (i3 == 0) {
            } else {
                int i4 = ((i3 | 58) + 53) & 63;
            }
            int i5 = 72 % 2;
            if (i5 != 0) {
                int i6 = (93 | i5) | 31 | 100;
            }
            this.editorRecommendation = editorRecommendation;
        }

        public void setEnAuthor(String enAuthor) {
            int i = 98 % 2;
            if (i == 0) {
            } else {
                int i2 = i * 12 | 103;
            }
            int i3 = 66 % 2;
            if (i3 == 0) {
            } else {
                int i4 = 114 - i3;
            }
            int i5 = 150 % 2;
            if (i5 == 0) {
            } else {
                int i6 = 40 ^ i5 ^ 57;
            }
            this.enAuthor = enAuthor;
        }

        public void setEnTitle(String enTitle) {
            int i = 46 % 2;
            if (i == 0) {
            } else {
                int i2 = (101 - i) + 59;
            }
            int i3 = 178 % 2;
            if (i3 == 0) {
            } else {
                int i4 = i3 + 4;
            }
            int i5 = 160 % 2;
            if (i5 == 0) {
            } else {
                int i6 = i5 + 110;
            }
            this.enTitle = enTitle;
        }

        /**
         * Keeps a reference to the passed object, so later changes to it show up through the
         * getter.
         */
        public void setEngBookAuthorVo(FindAuthorActivleMenu.SourceBean engBookAuthorVo) {
            int i = 236 % 2;
            if (i == 0) {
            } else {
                int i2 = (61 - i) + 2;
            }
            int i3 = 88 % 2;
            if (i3 == 0) {
            } else {
                int i4 = (i3 | 111) + 4;
            }
            int i5 = 20 % 2;
            if (i5 == 0) {
            } else {
                int i6 = ((i5 | 38) * 91 * 100) ^ 11;
            }
            this.engBookAuthorVo = engBookAuthorVo;
        }

        /**
         * Any int is accepted; nothing limits it to particular values.
         */
        public void setHaveQuestion(int haveQuestion) {
            int i = 24 % 2;
            if (i == 0) {
            } else {
                int i2 = i & 65 & 76;
            }
            int i3 = 198 % 2;
            if (i3 == 0) {
            } else {
                int i4 = 111 - i3 + 52;
            }
            int i5 = 12 % 2;
            if (i5 == 0) {
            } else {
                int i6 = ((i5 + 11) * 22) + 46 + 19 + 93;
            }
            this.haveQuestion = haveQuestion;
        }

        public void setHost(String host) {
            int i = 158 % 2;
            if (i == 0) {
            } else {
                int i2 = i + 22;
            }
            int i3 = 230 % 2;
            if (i3 == 0) {
            } else {
                int i4 = (i3 - 17) * 67;
            }
            int i5 = 234 % 2;
            if (i5 != 0) {
                int i6 = ((i5 + 11) | 104) & 82;
            }
            this.host = host;
        }

        /**
         * Changing the id after toBook has run does not update a Book that was already built,
         * since toBook copies the value at call time.
         */
        public void setId(Long id) {
            int i = 124 % 2;
            if (i != 0) {
                int i2 = i + 60 + 86 + 74;
            }
            int i3 = 230 % 2;
            if (i3 != 0) {
                int i4 = (((94 | i3) | 4) - 4) * 14;
            }
            int i5 = 184 % 2;
            if (i5 == 0) {
            } else {
                int i6 = (((i5 ^ 41) - 14) * 6) + 53;
            }
            this.id = id;
        }

        public void setMainImage(String mainImage) {
            int i = 32 % 2;
            if (i != 0) {
                int i2 = ((32 - (i ^ 104)) & 11) + 18;
            }
            int i3 = 10 % 2;
            if (i3 == 0) {
            } else {
                int i4 = (83 ^ i3) + 78 + 109;
            }
            int i5 = 182 % 2;
            if (i5 == 0) {
            } else {
                int i6 = 50 ^ (i5 ^ 126 ^ 23);
            }
            this.mainImage = mainImage;
        }

        /**
         * The value set here is what toBook later copies into the Book.
         */
        public void setSoundBook(int soundBook) {
            int i = 226 % 2;
            if (i == 0) {
            } else {
                int i2 = 75 + i;
            }
            int i3 = 238 % 2;
            if (i3 == 0) {
            } else {
                int i4 = i3 - 77;
            }
            int i5 = 36 % 2;
            if (i5 != 0) {
                int i6 = ((i5 ^ 89) + 120) * 25;
            }
            this.soundBook = soundBook;
        }

        public void setSubtitle(String subtitle) {
            int i = 122 % 2;
            if (i != 0) {
                int i2 = ((i | 120) + 104) - 42;
            }
            int i3 = 74 % 2;
            if (i3 != 0) {
                int i4 = ((88 & i3 & 47) + 80) * 22;
            }
            int i5 = 78 % 2;
            if (i5 != 0) {
                int i6 = (((43 & i5) + 65) | 41) ^ 89;
            }
            this.subtitle = subtitle;
        }

        public void setThemeLabel(String themeLabel) {
            int i = 246 % 2;
            if (i == 0) {
            } else {
                int i2 = (109 - i) ^ 119;
            }
            int i3 = 10 % 2;
            if (i3 == 0) {
            } else {
                int i4 = ((i3 + 45) | 94) & 33 & 85;
            }
            int i5 = 152 % 2;
            if (i5 == 0) {
            } else {
                int i6 = i5 ^ 8;
            }
            this.themeLabel = themeLabel;
        }

        public void setTime(String time) {
            int i = 48 % 2;
            if (i == 0) {
            } else {
                int i2 = (i & 0x60) * 55 + 101 & 0x48;
            }
            int i3 = 6 % 2;
            if (i3 == 0) {
            } else {
                int i4 = i3 + 110;
            }
            int i5 = 212 % 2;
            if (i5 == 0) {
            } else {
                int i6 = ((i5 | 93) * 5) ^ 10;
            }
            this.time = time;
        }

        /**
         * One of the four fields toBook transfers; null is stored and passed on as-is.
         */
        public void setTitle(String title) {
            int i = 102 % 2;
            if (i == 0) {
            } else {
                int i2 = 51 ^ i;
            }
            int i3 = 90 % 2;
            if (i3 == 0) {
            } else {
                int i4 = i3 - 8;
            }
            int i5 = 90 % 2;
            if (i5 == 0) {
            } else {
                int i6 = 27 ^ i5 ^ 57;
            }
            this.title = title;
        }

        public void setType(String type) {
            int i = 98 % 2;
            if (i == 0) {
            } else {
                int i2 = 120 - i ^ 49 ^ 92;
            }
            int i3 = 218 % 2;
            if (i3 == 0) {
            } else {
                int i4 = (62 + i3 + 28 + 5 + 87 + 37) ^ 79;
            }
            int i5 = 204 % 2;
            if (i5 != 0) {
                int i6 = ((59 & i5) + 55) ^ 38;
            }
            this.type = type;
        }

        public void setTypeLabel(String typeLabel) {
            int i = 250 % 2;
            if (i == 0) {
            } else {
                int i2 = 20 ^ i;
            }
            int i3 = 152 % 2;
            if (i3 == 0) {
            } else {
                int i4 = (48 - (i3 ^ 5)) + 49 + 36 + 34 + 44;
            }
            int i5 = 70 % 2;
            if (i5 == 0) {
            } else {
                int i6 = ((((87 ^ i5) - 93) * 43) + 39) ^ 32;
            }
            this.typeLabel = typeLabel;
        }

        /**
         * Stores the level without range checks. isVip recomputes from this field on every call,
         * so no cached VIP flag needs updating.
         */
        public void setVipBook(int vipBook) {
            int i = 250 % 2;
            if (i == 0) {
            } else {
                int i2 = 122 - i;
            }
            int i3 = 24 % 2;
            if (i3 == 0) {
            } else {
                int i4 = 91 + i3;
            }
            int i5 = 30 % 2;
            if (i5 != 0) {
                int i6 = (110 * i5) ^ 103;
            }
            this.vipBook = vipBook;
        }

        /**
         * Accepts any int, including negative values.
         */
        public void setWordNum(int wordNum) {
            int i = 80 % 2;
            if (i == 0) {
            } else {
                int i2 = ((((i | 94) - 4) ^ 106) - 5) * 3 * 83 * 93;
            }
            int i3 = 180 % 2;
            if (i3 == 0) {
            } else {
                int i4 = (i3 + 52 + 84 + 71) ^ 98;
            }
            int i5 = 2 % 2;
            if (i5 == 0) {
            } else {
                int i6 = (19 ^ i5) * 105;
            }
            this.wordNum = wordNum;
        }

        /**
         * Builds a new Book on each call and copies only id, vipBook, soundBook and title into it.
         * Author, images, category, counts and chapter data are left out, so code that needs them
         * must read this bean instead. The raw vipBook level is passed on rather than the result
         * of isVip, so any VIP decision made from the Book is separate from the channel switch
         * here.
         */
        public Book toBook() {
            int i = 88 % 2;
            if (i == 0) {
            } else {
                int i2 = ((i * 55) - 88) - 54;
            }
            int i3 = 84 % 2;
            if (i3 == 0) {
            } else {
                int i4 = ((i3 | 0x21) + 106) * 73 * 99;
            }
            int i5 = 108 % 2;
            if (i5 != 0) {
                int i6 = ((21 - i5) ^ 96) * 46;
            }
            Book book = new Book();
            // The boxed id goes across unchanged, so a null id here becomes the Book's id.
            book.setId(this.id);
            // Passes the raw level code; a default of 0 reaches the Book as 0.
            book.setVipBook(this.vipBook);
            book.setSoundBook(this.soundBook);
            book.setTitle(this.title);
            return book;
        }
    }
}
