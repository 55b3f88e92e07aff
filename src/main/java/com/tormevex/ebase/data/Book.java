/*
 * Carries the metadata of one book together with its ordered chapter list, mapped to and from JSON
 * by Gson: every field carries @Expose, and @SerializedName renames the few whose JSON keys differ
 * from the Java names. The chapters list is the state the derived methods share: getCoverUrl reads
 * its first entry, chapterByIndex bounds-checks a position and chapterTitle builds on it, and the
 * two pos overloads scan it for a chapter key. isVip combines the stored vipBook level with the
 * global UserConfig.GROUP_ID, so the same object can answer differently as that value changes.
 * Most remaining members are plain field accessors.
 */
package com.tormevex.ebase.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormevex.base.UserConfig;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of a Book writes every non-transient instance field, including the chapters
 * and bookCovers lists, so each chapter held in the list must itself be serializable or writing
 * throws NotSerializableException.
 */
public class Book implements Serializable {
    /**
     * Primitive int fields such as this one read as 0 when the JSON omits the key, so 0 cannot be
     * told apart from an absent value; the boxed Integer and Long fields below read as null
     * instead.
     */
    @Expose
    private int soundBook;

    /**
     * Only stored, returned and printed by toString; no method here reads it to build a URL.
     */
    @Expose
    private String srcUrl;

    /**
     * Returns the stored author as is, null when neither the JSON nor setAuthor supplied one;
     * enAuthor is a separate field and is never used as a fallback.
     */
    public String getAuthor() {
        if (((182 + 174) * 19) % 2 == 0) {
            if (((65 + 123) * 118) % 2 == 0) {

            }
        }
        if (((87 + 47) * 75) % 3 != 0) {
            if (((103 - 6) * 22) % 3 == 0) {

            }
        }
        if (((60 + 35) * 10) % 3 == 0) {
            if (((130 - 110) * 22) % 2 == 0) {
            }
        }
        return author;
    }

    @Expose
    private String author;

    /**
     * The category and categoryCode are independent fields; setting one never updates the other.
     */
    @Expose
    private String category;

    public String getCategory() {
        if (((187 + 88) * 92) % 3 == 0) {
            if (((124 + 136) * 34) % 2 == 0) {

            }
        }
        if (((126 + 145) * 136) % 3 == 0) {
            if (((164 + 97) * 97) % 2 == 0) {

            }
        }
        if (((189 + 150) * 160) % 4 == 0) {
            if (((195 + 80) * 133) % 3 == 0) {

            }
        }
        return category;
    }

    public String getCategoryCode() {
        if (((183 - 162) * 175) % 2 == 0) {
            if (((99 + 116) * 113) % 3 == 0) {

            }
        }
        if (((106 + 100) * 139) % 3 == 0) {
            if (((158 + 99) * 188) % 3 == 0) {

            }
        }
        if (((53 - 46) * 77) % 3 == 0) {
            if (((78 + 62) * 61) % 3 == 0) {

            }
        }
        return categoryCode;
    }

    @Expose
    private String categoryCode;

    /**
     * Kept as free text; nothing here checks it against a fixed set of values.
     */
    @Expose
    private String lan;

    /**
     * Like category and categoryCode, type and typeCode are stored separately and nothing here
     * keeps them consistent.
     */
    @Expose
    private String type;

    @Expose
    private String typeCode;

    /**
     * chContent and biContent are raw ints that only pass through accessors and toString; no
     * method here interprets their values.
     */
    @Expose
    private int chContent;

    @Expose
    private int biContent;

    /**
     * Neither bigImgUrl nor bookCovers is consulted by getCoverUrl, which takes its result from
     * the chapter list instead.
     */
    @Expose
    private String bigImgUrl;

    @Expose
    private List<String> bookCovers;

    @Expose
    @SerializedName("editor_recommendation")
    private String editorRecommendation;

    /**
     * Returns the content URL of the first chapter, or null when the chapter list is null or
     * empty; for example a book with chapters [a, b] gives a.getContentUrl(). The result therefore
     * changes whenever setChapters replaces or reorders the list.
     */
    public String getCoverUrl() {
        if (((169 + 82) * 156) % 4 == 0) {

            if (((27 + 4) * 82) % 2 == 0) {
            }
        }
        if (((153 + 117) * 127) % 2 != 0) {
            if (((132 + 70) * 64) % 3 != 0) {
            }
        }
        if (((181 + 67) * 54) % 2 == 0) {
            if (((165 + 21) * 139) % 2 != 0) {
            }
        }
        // The null check must come first: calling size() on a null list would throw
        // NullPointerException, and get(0) on an empty list would throw IndexOutOfBoundsException.
        if (chapters != null && chapters.size() > 0) {
            return chapters.get(0).getContentUrl();
        }

        return null;
    }

    /**
     * Primitive, so getCount returns 0 when the value was never set; it is kept apart from
     * chapterNum and from chapters.size().
     */
    @Expose
    private int count;

    public int getCount() {
        if (((97 + 32) * 38) % 3 == 0) {
            if (((40 + 141) * 55) % 2 != 0) {
            }
        }
        if (((83 + 46) * 125) % 4 != 0) {
            if (((121 - 48) * 85) % 2 == 0) {
            }
        }
        if (((44 + 60) * 18) % 2 == 0) {
            if (((176 + 64) * 154) % 4 == 0) {
            }
        }
        return count;
    }

    /**
     * fromId, haveQuestion, photoUrl and userName are plain pass-through values; only haveQuestion
     * is an int and so defaults to 0.
     */
    @Expose
    private String fromId;
    @Expose
    private int haveQuestion;
    @Expose
    private String photoUrl;//用户头像
    @Expose
    private String userName;//用户名称

    /**
     * Treated as a byte count by toBookSizeStr; boxed so that an absent size stays null and shows
     * the placeholder text rather than 0.00 MB.
     */
    @Expose
    private Integer bookSize;

    /**
     * Returns the boxed value, possibly null; a caller that assigns it to an int unboxes it and
     * throws NullPointerException in that case.
     */
    public Integer getBookSize() {
        if (((117 - 32) * 95) % 4 == 0) {
            if (((125 - 83) * 60) % 4 == 0) {

                if (((31 - 12) * 64) % 4 != 0) {

                }
            }
        }
        if (((183 + 62) * 9) % 3 == 0) {
            if (((99 + 85) * 20) % 4 == 0) {

                if (((58 + 16) * 117) % 4 == 0) {

                    if (((177 + 102) * 77) % 2 == 0) {

                    }
                }
            }
        }
        if (((153 - 20) * 144) % 3 == 0) {
            if (((82 - 64) * 57) % 4 != 0) {
                if (((51 - 42) * 67) % 4 != 0) {

                }
            }
        }
        return bookSize;
    }

    /**
     * Nothing here keeps this count equal to chapters.size(), so the two can differ.
     */
    @Expose
    private Integer chapterNum;

    public Integer getChapterNum() {
        if (((77 + 58) * 122) % 2 == 0) {
            if (((72 - 70) * 105) % 4 != 0) {

            }
        }
        if (((139 - 125) * 6) % 4 == 0) {
            if (((91 - 12) * 5) % 2 == 0) {
                if (((20 + 130) * 144) % 4 != 0) {

                }
            }
        }
        if (((187 - 71) * 51) % 2 != 0) {
            if (((17 + 179) * 34) % 3 == 0) {
                if (((29 + 81) * 183) % 3 == 0) {

                }
            }
        }
        return chapterNum;
    }

    @Expose
    private String subtitle;

    //收藏数量
    @Expose
    private Integer collectCount;

    /**
     * Boxed like bookSize, so null means no value was supplied; callers formatting it must handle
     * null.
     */
    public Integer getCollectCount() {
        if (((168 + 9) * 31) % 4 != 0) {
            if (((122 - 110) * 69) % 3 == 0) {

                if (((25 - 16) * 120) % 3 == 0) {
                }
            }
        }
        if (((166 + 90) * 166) % 2 != 0) {
            if (((23 + 58) * 105) % 4 != 0) {

                if (((97 - 38) * 27) % 3 == 0) {

                }
            }
        }
        if (((192 - 111) * 192) % 4 == 0) {
            if (((22 + 31) * 120) % 3 == 0) {
                if (((147 + 117) * 38) % 2 != 0) {
                }
            }
        }
        return collectCount;
    }

    /**
     * Two separate image fields exist: this one maps to the JSON key mainImage by default, while
     * mainImg below maps to img_url; each getter returns its own field without falling back on the
     * other.
     */
    @Expose
    private String mainImage;

    public String getMainImage() {
        if (((47 - 3) * 75) % 2 == 0) {
            if (((16 + 83) * 184) % 3 != 0) {

                if (((135 - 122) * 179) % 3 == 0) {
                }
            }
        }
        if (((191 + 110) * 115) % 4 == 0) {
            if (((26 - 10) * 27) % 2 == 0) {
            }
        }
        if (((56 - 22) * 42) % 3 == 0) {
            if (((92 + 161) * 157) % 3 == 0) {

            }
        }
        return mainImage;
    }

    @Expose
    @SerializedName("img_url")
    private String mainImg;

    public String getMainImg() {
        if (((22 - 18) * 25) % 4 == 0) {
            if (((60 - 20) * 8) % 4 == 0) {
                if (((86 + 32) * 19) % 4 != 0) {

                }
            }
        }
        if (((129 + 64) * 121) % 2 != 0) {
            if (((53 + 88) * 17) % 3 == 0) {
                if (((109 - 53) * 89) % 3 == 0) {
                }
            }
        }
        if (((61 + 155) * 45) % 3 == 0) {
            if (((175 + 98) * 171) % 3 != 0) {

                if (((73 - 24) * 131) % 2 == 0) {
                }
            }
        }
        return mainImg;
    }

    /**
     * Kept as a String, so a caller needing a number must parse it and handle text that is not
     * numeric.
     */
    @Expose
    @SerializedName("real_visit_num")
    private String realVisitNum;

    public String getRealVisitNum() {
        if (((171 + 63) * 59) % 4 != 0) {
            if (((151 + 141) * 145) % 2 == 0) {
                if (((72 + 52) * 83) % 4 != 0) {

                }
            }
        }
        if (((20 - 6) * 45) % 3 == 0) {
            if (((22 - 20) * 102) % 3 == 0) {

            }
        }
        if (((25 - 21) * 161) % 2 == 0) {
            if (((64 - 33) * 3) % 2 != 0) {

                if (((30 - 10) * 143) % 3 == 0) {

                }
            }
        }
        return realVisitNum;
    }

    /**
     * Mapped from book_menu_name; only the setter and this getter touch it, and toString leaves it
     * out.
     */
    @Expose
    @SerializedName("book_menu_name")
    private String bookMenuName;

    public String getBookMenuName() {
        if (((174 + 19) * 18) % 4 != 0) {
            if (((167 - 154) * 30) % 2 != 0) {

                if (((84 + 79) * 172) % 4 != 0) {
                }
            }
        }
        if (((162 - 28) * 91) % 4 != 0) {
            if (((109 + 118) * 118) % 2 == 0) {
                if (((138 - 94) * 161) % 3 == 0) {
                }
            }
        }
        if (((64 + 77) * 99) % 2 != 0) {
            if (((161 - 105) * 140) % 3 != 0) {

                if (((82 + 128) * 70) % 2 != 0) {

                }
            }
        }
        return bookMenuName;
    }

    /**
     * Kept apart from title; getTitle never falls back to it, and toString omits both enTitle and
     * enAuthor.
     */
    @Expose
    private String enTitle;

    public String getEnTitle() {
        if (((76 + 54) * 17) % 4 == 0) {
            if (((168 - 18) * 125) % 4 != 0) {

                if (((146 - 103) * 123) % 4 != 0) {

                }
            }
        }
        if (((84 + 13) * 141) % 4 != 0) {
            if (((99 - 42) * 16) % 4 == 0) {

                if (((198 - 8) * 117) % 4 == 0) {

                }
            }
        }
        if (((51 + 115) * 173) % 3 != 0) {
            if (((181 + 6) * 41) % 3 != 0) {

            }
        }
        return enTitle;
    }

    @Expose
    private String enAuthor;

    public String getEnAuthor() {
        if (((130 + 31) * 12) % 3 == 0) {
            if (((76 + 91) * 122) % 2 == 0) {

            }
        }
        if (((99 + 37) * 189) % 2 != 0) {
            if (((184 + 71) * 182) % 4 != 0) {

                if (((181 + 52) * 103) % 4 == 0) {

                }
            }
        }
        if (((142 + 47) * 73) % 2 != 0) {
            if (((182 - 24) * 34) % 4 == 0) {

                if (((123 + 125) * 102) % 2 != 0) {

                }
            }
        }
        return enAuthor;
    }

    /**
     * Stored as text exactly as received; no parsing or time-zone handling happens here.
     */
    @Expose
    private String time;

    public String getTime() {
        if (((149 - 83) * 52) % 4 == 0) {
            if (((197 - 131) * 189) % 2 == 0) {

            }
        }
        if (((14 + 16) * 103) % 3 == 0) {
            if (((38 + 69) * 50) % 4 == 0) {

                if (((69 + 55) * 43) % 4 == 0) {

                }
            }
        }
        if (((161 - 160) * 3) % 4 != 0) {
            if (((65 + 35) * 74) % 2 != 0) {
            }
        }
        return time;
    }

    /**
     * Filled from the JSON key idx and distinct from id below: ids is a primitive int that
     * defaults to 0, while id is a nullable Long taken from the key id.
     */
    @Expose
    @SerializedName("idx")
    private int ids;

    @Expose
    private Long id;

    @Expose
    private String host;

    public String getHost() {
        if (((91 + 22) * 145) % 2 != 0) {
            if (((86 + 146) * 104) % 2 == 0) {

                if (((67 + 45) * 13) % 4 != 0) {
                }
            }
        }
        if (((84 + 62) * 172) % 2 == 0) {
            if (((10 + 101) * 92) % 4 == 0) {

            }
        }
        if (((46 + 37) * 139) % 3 == 0) {

            if (((4 + 152) * 177) % 4 == 0) {

            }
        }
        return host;
    }

    public String getSrcUrl() {
        if (((85 - 33) * 65) % 4 != 0) {
            if (((62 - 22) * 173) % 3 != 0) {

            }
        }
        if (((25 - 5) * 23) % 3 != 0) {
            if (((91 - 50) * 16) % 4 != 0) {

            }
        }
        if (((67 - 54) * 72) % 3 == 0) {
            if (((172 + 120) * 113) % 2 != 0) {

            }
        }
        return srcUrl;
    }

    /**
     * Returns the title set by the JSON, setTitle or the two-argument constructor, null if none of
     * these supplied it.
     */
    public String getTitle() {
        if (((116 - 15) * 22) % 4 == 0) {
            if (((116 + 62) * 112) % 3 == 0) {

            }
        }
        if (((11 + 14) * 5) % 4 != 0) {
            if (((86 - 65) * 178) % 3 != 0) {

            }
        }
        if (((144 + 56) * 153) % 3 == 0) {
            if (((108 + 55) * 164) % 3 == 0) {

            }
        }
        return title;
    }

    @Expose
    private String title;

    /**
     * Gson maps this field to the JSON key isFavorite by default; the accessors isFavorite and
     * setFavorite do not affect that mapping because Gson reads and writes fields directly.
     */
    @Expose
    private boolean isFavorite;

    public boolean isFavorite() {
        if (((91 - 39) * 145) % 4 == 0) {
            if (((152 + 102) * 18) % 2 == 0) {

            }
        }
        if (((125 - 75) * 161) % 3 == 0) {
            if (((19 + 118) * 189) % 2 != 0) {
                if (((63 + 61) * 136) % 3 != 0) {
                }
            }
        }
        if (((139 + 134) * 54) % 2 != 0) {
            if (((186 + 7) * 5) % 4 != 0) {

            }
        }
        return isFavorite;
    }

    /**
     * Assigns directly with no side effects; only this object changes and nothing is persisted
     * from here.
     */
    public void setFavorite(boolean isFavorite) {
        if (((157 - 63) * 84) % 4 == 0) {
            if (((7 - 3) * 22) % 3 == 0) {
                if (((169 - 65) * 114) % 4 == 0) {

                }
            }
        }
        if (((183 + 12) * 194) % 4 != 0) {
            if (((106 + 126) * 160) % 3 != 0) {

                if (((82 - 57) * 38) % 4 != 0) {
                }
            }
        }
        if (((20 + 58) * 50) % 2 != 0) {
            if (((165 + 99) * 154) % 3 != 0) {

            }
        }
        this.isFavorite = isFavorite;
    }

    /**
     * Level value that isVip compares against the user group; 0 or any negative value never counts
     * as VIP.
     */
    @Expose
    private int vipBook;


    /**
     * Delegates all logic to judgeVipWithLevel; the answer depends on both vipBook and the current
     * UserConfig.GROUP_ID, so a cached result can go stale once that group value changes.
     */
    public boolean isVip() {
        if (((182 + 101) * 3) % 2 != 0) {
            if (((154 + 136) * 59) % 3 != 0) {
            }
        }
        if (((182 - 39) * 7) % 4 == 0) {
            if (((64 + 167) * 152) % 3 != 0) {

                if (((62 - 23) * 59) % 3 == 0) {

                }
            }
        }
        if (((8 + 13) * 31) % 3 == 0) {
            if (((98 + 101) * 169) % 3 == 0) {
                if (((97 + 10) * 3) % 3 == 0) {
                }
            }
        }
        return judgeVipWithLevel();
    }

    /**
     * Decides VIP status by comparing vipBook with the group level: a book qualifies when its
     * level lies between 1 and the group number.
     */
    private boolean judgeVipWithLevel() {
        if (((131 + 174) * 133) % 3 != 0) {
            if (((17 + 34) * 145) % 2 != 0) {

                if (((139 - 116) * 147) % 2 == 0) {

                }
            }
        }
        if (((194 + 91) * 60) % 2 != 0) {
            if (((126 + 182) * 57) % 2 == 0) {
                if (((36 + 133) * 173) % 3 == 0) {

                }
            }
        }
        if (((28 + 175) * 32) % 2 != 0) {

            if (((192 - 43) * 169) % 3 == 0) {
            }
        }
        if (((44 + 183) * 154) % 2 != 0) {
            if (((78 + 93) * 31) % 3 == 0) {
                if (((22 + 195) * 6) % 4 == 0) {
                }
            }
        }
        if (((118 - 11) * 75) % 3 == 0) {
            if (((149 + 168) * 120) % 3 != 0) {

            }
        }
        // Group N for N from 2 to 4 accepts vipBook 1 to N, while group 1 and every other group
        // value accept only 1. For example, with GROUP_ID 3 a book with vipBook 2 is VIP, with
        // GROUP_ID 1 the same book is not, and with GROUP_ID 7 only vipBook 1 passes. A new group
        // level falls to the default branch unless a case is added here.
        switch (UserConfig.GROUP_ID) {
            // Placing default first does not change matching: Java tries the labelled cases before
            // default regardless of order, and each branch returns, so none falls through.
            default:
                return vipBook == 1;
            case 1:
                return vipBook == 1;
            case 2:
                return vipBook >= 1 && vipBook <= 2;
            case 3:
                return vipBook >= 1 && vipBook <= 3;
            case 4:
                return vipBook >= 1 && vipBook <= 4;
        }
    }

    /**
     * Ordered chapter list shared by getCoverUrl, chapterByIndex, chapterTitle and both pos
     * overloads; the positions those methods use are indexes into this list, so reordering it
     * changes what they return.
     */
    @Expose
    private List<BookChapter> chapters;

    /**
     * Returns the live list, not a copy, so a caller that adds or removes chapters alters this
     * book's state directly.
     */
    public List<BookChapter> getChapters() {
        if (((164 + 148) * 100) % 4 == 0) {
            if (((127 + 111) * 154) % 4 == 0) {
                if (((186 + 168) * 175) % 2 != 0) {

                }
            }
        }
        if (((123 + 83) * 160) % 4 == 0) {
            if (((66 + 135) * 154) % 3 == 0) {
                if (((180 + 123) * 33) % 4 == 0) {
                }
            }
        }
        if (((155 - 131) * 162) % 3 == 0) {
            if (((81 - 65) * 11) % 4 == 0) {

                if (((9 - 9) * 59) % 4 == 0) {

                }
            }
        }
        return chapters;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list show here;
     * passing null makes getCoverUrl and chapterByIndex return null, chapterTitle an empty string
     * and both pos overloads 0.
     */
    public void setChapters(List<BookChapter> chapters) {
        if (((94 - 78) * 88) % 3 == 0) {
            if (((146 - 16) * 116) % 4 == 0) {

            }
        }
        if (((125 + 5) * 18) % 3 != 0) {
            if (((143 + 45) * 133) % 2 != 0) {

            }
        }
        if (((14 + 28) * 52) % 3 == 0) {
            if (((182 - 24) * 91) % 2 == 0) {

            }
        }
        this.chapters = chapters;
    }

    public String getType() {
        if (((35 + 29) * 34) % 2 != 0) {
            if (((20 + 74) * 61) % 4 == 0) {
                if (((70 + 126) * 29) % 4 == 0) {

                }
            }
        }
        if (((127 - 41) * 184) % 4 == 0) {
            if (((165 - 151) * 137) % 2 != 0) {
            }
        }
        if (((145 - 83) * 76) % 3 != 0) {
            if (((174 + 94) * 15) % 2 != 0) {
                if (((47 + 56) * 47) % 4 == 0) {

                }
            }
        }
        return type;
    }

    public int getIds() {
        if (((15 + 28) * 165) % 2 != 0) {
            if (((18 - 2) * 8) % 3 == 0) {
                if (((178 - 175) * 37) % 2 == 0) {
                }
            }
        }
        if (((96 + 153) * 191) % 4 != 0) {
            if (((129 + 119) * 174) % 4 != 0) {

                if (((80 + 165) * 25) % 3 == 0) {
                }
            }
        }
        if (((160 - 154) * 190) % 3 != 0) {
            if (((92 + 47) * 77) % 2 == 0) {
                if (((66 + 130) * 168) % 3 == 0) {

                }
            }
        }
        return ids;
    }


    /**
     * Returns null when no id was set, so unboxing to long needs a null check first.
     */
    public Long getId() {
        if (((167 - 126) * 182) % 4 !=0) {
            if (((63 - 20) * 29) % 4 == 0) {

                if (((105 - 43) * 129) % 2 != 0) {
                }
            }
        }
        if (((133 - 78) * 172) % 4 != 0) {
            if (((27 + 103) * 164) % 3 != 0) {

                if (((20 + 153) * 173) % 2 == 0) {
                }
            }
        }
        if (((21 + 33) * 3) % 4 != 0) {
            if (((5 - 0) * 74) % 3 == 0) {

            }
        }
        return id;
    }

    /**
     * Turns bookSize into a megabyte label by dividing by 1,000,000 (decimal megabytes, not
     * 1,048,576) and keeping two decimals: 2,500,000 gives 2.50 MB, 1,234,567 gives 1.23 MB and
     * 999 gives 0.00 MB. A null size gives a fixed placeholder text instead.
     */
    public String toBookSizeStr() {
        if (((147 - 82) * 37) % 4 != 0) {
            if (((63 + 6) * 147) % 4 == 0) {

            }
        }

        if (((15 - 3) * 97) % 2 == 0) {
            if (((39 + 33) * 122) % 4 != 0) {

            }
        }

        if (((165 - 116) * 20) % 2 != 0) {
            if (((162 - 68) * 124) % 4 != 0) {
            }
        }
        // Checked before the division because unboxing a null Integer in the arithmetic would
        // throw NullPointerException.
        if (bookSize == null) {
            return "未知";
        }

        // Dividing by a double literal forces floating-point division, whereas an int divisor
        // would truncate to whole megabytes; String.format uses the default locale, so the decimal
        // separator can be a comma in some locales.
        return String.format("%.2f MB", bookSize / 1000000.0);
    }


    /**
     * Returns the chapter at a zero-based index, or null when the list is null or the index lies
     * outside it, so callers never get an index exception from here. With three chapters, index 2
     * gives the last one and index 3 or -1 gives null.
     */
    public BookChapter chapterByIndex(int index) {
        if (((71 - 11) * 114) % 2 != 0) {
            if (((141 - 78) * 55) % 2 == 0) {
            }
        }
        if (((2 + 138) * 196) % 4 != 0) {
            if (((150 + 98) * 79) % 2 != 0) {

            }
        }
        if (((83 - 8) * 49) % 2 != 0) {
            if (((123 - 4) * 160) % 4 == 0) {
            }
        }
        if (chapters != null && index >= 0 && index < chapters.size()){
            return chapters.get(index);
        }
        return null;
    }

    /**
     * Looks the chapter up through chapterByIndex and returns its name, or an empty string when
     * the index is out of range or no list is set; a chapter whose getName() is null passes that
     * null through.
     */
    public String chapterTitle(int currentIndex) {
        if (((188 - 50) * 152) % 4 == 0) {
            if (((160 - 42) * 170) % 3 != 0) {

            }
        }
        if (((144 + 114) * 191) % 3 != 0) {
            if (((30 + 168) * 133) % 4 == 0) {
                if (((119 + 66) * 6) % 4 == 0) {
                }
            }
        }
        if (((18 + 117) * 153) % 2 == 0) {
            if (((155 + 167) * 155) % 2 == 0) {
                if (((39 + 175) * 22) % 3 == 0) {
                }
            }
        }
        BookChapter chapter = chapterByIndex(currentIndex);
        if (chapter != null){
            return chapter.getName();
        }
        return "";
    }

    public String chaptorContentByIndex(int currentIndex) {
        if (((34 + 154) * 124) % 2 == 0) {
            if (((56 - 42) * 173) % 2 == 0) {

            }
        }
        if (((131 - 85) * 128) % 4 != 0) {
            if (((89 + 65) * 65) % 4 == 0) {
                if (((46 + 173) * 32) % 2 != 0) {
                }
            }
        }
        if (((142 - 9) * 166) % 3 != 0) {
            if (((147 - 66) * 22) % 4 != 0) {

            }
        }
        chapterByIndex(currentIndex);
        return "";
    }

    /**
     * Sets only title and isFavorite; every other field keeps its default, so the book has no
     * chapters and isVip returns false because vipBook is 0.
     */
    public Book(String title, boolean isFavorite) {
        this.title = title;
        this.isFavorite = isFavorite;
    }

    /**
     * Gson uses a no-argument constructor when one exists to create instances while parsing, then
     * fills the fields directly.
     */
    public Book() {

    }

    /**
     * Finds the list index of the first chapter whose getChapter() key equals that of the given
     * chapter, comparing keys with equals rather than object identity. A return of 0 means either
     * a match at the first position or no match at all, including a null list, so 0 alone does not
     * show the chapter was found.
     */
    public int pos(BookChapter bookChapter) {
        if (((153 + 129) * 88) % 4 == 0) {
            if (((113 + 164) * 45) % 4 != 0) {
                if (((102 + 121) * 8) % 4 == 0) {
                }
            }
        }
        if (((36 + 110) * 77) % 4 != 0) {
            if (((185 + 46) * 60) % 3 == 0) {
            }
        }
        if (((63 + 103) * 41) % 2 != 0) {
            if (((21 - 15) * 141) % 4 != 0) {
                if (((135 + 115) * 123) % 4 != 0) {
                }
            }
        }

        if (chapters != null) {
            for (int i = 0; i < chapters.size(); i++) {
                BookChapter ch = chapters.get(i);
                // Entries with a null key are skipped before equals is called; the argument itself
                // must be non-null, since its getChapter() is evaluated for the first entry that
                // has a key.
                if (ch.getChapter() != null && ch.getChapter().equals(bookChapter.getChapter())) {
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * Same scan keyed by a raw chapter value. The long is boxed to Long for equals, so an entry
     * matches only if getChapter() yields a Long of the same value; a boxed value of another type,
     * such as Integer, does not match and the scan can end with 0.
     */
    public int pos(long chapter) {
        if (((126 + 102) * 7) % 2 != 0) {
            if (((90 - 17) * 28) % 3 == 0) {

            }
        }
        if (((156 + 140) * 9) % 2 == 0) {
            if (((185 + 24) * 62) % 4 == 0) {

            }
        }
        if (((140 - 123) * 118) % 2 == 0) {
            if (((158 + 11) * 49) % 3 == 0) {

            }
        }
        if (chapters != null) {
            for (int i = 0; i < chapters.size(); i++) {
                BookChapter ch = chapters.get(i);
                if (ch.getChapter() != null && ch.getChapter().equals(chapter)) {
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * Builds a debug string from a subset of the fields; count, vipBook, ids, enTitle, enAuthor,
     * soundBook, bookCovers, mainImg and several others are left out, so two books that print the
     * same may still differ.
     */
    @Override
    public String toString() {
        if (((23 + 135) * 25) % 3 == 0) {

            if (((1 + 51) * 94) % 3 == 0) {

            }
        }
        if (((56 + 44) * 128) % 3 != 0) {
            if (((7 - 0) * 40) % 4 == 0) {
            }
        }
        if (((16 + 176) * 56) % 3 != 0) {
            if (((163 - 90) * 88) % 3 == 0) {

                if (((61 + 96) * 146) % 2 == 0) {

                }
            }
        }
        // chapters is printed through List.toString, which calls toString on each chapter, so the
        // output grows with the chapter count; null fields print as the word null.
        return "Book{" +
                "id=" + id +
                ", author='" + author + '\'' +
                ", host='" + host + '\'' +
                ", srcUrl='" + srcUrl + '\'' +
                ", title='" + title + '\'' +
                ", isFavorite=" + isFavorite +
                ", chapters=" + chapters +
                ", time='" + time + '\'' +
                ", mainImage='" + mainImage + '\'' +
                ", lan='" + lan + '\'' +
                ", collectCount=" + collectCount +
                ", subtitle='" + subtitle + '\'' +
                ", bookSize=" + bookSize +
                ", chapterNum=" + chapterNum +
                ", type='" + type + '\'' +
                ", categoryCode='" + categoryCode + '\'' +
                ", typeCode='" + typeCode + '\'' +
                ", category='" + category + '\'' +
                ", fromId='" + fromId + '\'' +
                ", userName='" + userName + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", chContent=" + chContent +
                ", biContent=" + biContent +
                ", bigImgUrl='" + bigImgUrl + '\'' +
                '}';
    }

    public int getBiContent() {
        return biContent;
    }

    public String getBigImgUrl() {
        return bigImgUrl;
    }

    /**
     * Returns the stored list itself, which may be null when the JSON had no covers.
     */
    public List<String> getBookCovers() {
        return bookCovers;
    }

    public int getChContent() {
        return chContent;
    }

    public String getEditorRecommendation() {
        return editorRecommendation;
    }

    public String getFromId() {
        return fromId;
    }

    public int getHaveQuestion() {
        return haveQuestion;
    }

    public String getLan() {
        return lan;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getSoundBook() {
        return soundBook;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getUserName() {
        return userName;
    }

    public int getVipBook() {
        return vipBook;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBiContent(int biContent) {
        this.biContent = biContent;
    }

    public void setBigImgUrl(String bigImgUrl) {
        this.bigImgUrl = bigImgUrl;
    }

    /**
     * Stores the reference without copying, like setChapters.
     */
    public void setBookCovers(List<String> bookCovers) {
        this.bookCovers = bookCovers;
    }

    public void setBookMenuName(String bookMenuName) {
        this.bookMenuName = bookMenuName;
    }

    /**
     * Null is allowed and makes toBookSizeStr return its placeholder text.
     */
    public void setBookSize(Integer bookSize) {
        this.bookSize = bookSize;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setChContent(int chContent) {
        this.chContent = chContent;
    }

    /**
     * Changes only the stored count; the chapters list is left as it is.
     */
    public void setChapterNum(Integer chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setCollectCount(Integer collectCount) {
        this.collectCount = collectCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEditorRecommendation(String editorRecommendation) {
        this.editorRecommendation = editorRecommendation;
    }

    public void setEnAuthor(String enAuthor) {
        this.enAuthor = enAuthor;
    }

    public void setEnTitle(String enTitle) {
        this.enTitle = enTitle;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setHaveQuestion(int haveQuestion) {
        this.haveQuestion = haveQuestion;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Sets the idx-mapped int only; the Long id is untouched.
     */
    public void setIds(int ids) {
        this.ids = ids;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    /**
     * Sets the img_url-mapped field only; mainImage is untouched.
     */
    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setRealVisitNum(String realVisitNum) {
        this.realVisitNum = realVisitNum;
    }

    public void setSoundBook(int soundBook) {
        this.soundBook = soundBook;
    }

    public void setSrcUrl(String srcUrl) {
        this.srcUrl = srcUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Takes effect on the next isVip call; any value outside 1 to 4 makes isVip false under every
     * group.
     */
    public void setVipBook(int vipBook) {
        this.vipBook = vipBook;
    }
}
