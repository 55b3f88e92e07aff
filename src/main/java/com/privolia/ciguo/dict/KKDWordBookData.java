package com.privolia.ciguo.dict;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson model of a word-book lookup response. Nested fields keep their short JSON keys
 * through {@link SerializedName}. The modulo blocks in the accessors never run.
 */
public class KKDWordBookData implements Serializable {

    /**
     * Filled from the top-level key Code. Gson matches keys case-sensitively, so a response that
     * spells it code leaves this at the int default 0, the same value seen when the key is missing
     * altogether. A fractional number here, such as 1.5, makes Gson reject the whole response
     * instead of truncating it.
     */
    @SerializedName("Code")
    private int code;
    /**
     * Read from the key Error; stays null when the response omits the key or sends a JSON null, so
     * callers must null-check before using it.
     */
    @SerializedName("Error")
    private String error;
    /**
     * Read from the key Msg. A JSON number or boolean under this key is still accepted, because
     * Gson's String handling stores its text, so 200 arrives as the string "200".
     */
    @SerializedName("Msg")
    private String msg;
    /**
     * Root of the payload under the key Data. A missing key or a JSON null leaves this null, and
     * every lookup that goes through getData into nested fields must guard for that first.
     */
    @SerializedName("Data")
    private DataBean data;

    /**
     * Returns the stored code unchanged. Nothing here maps codes to success or failure, so callers
     * decide which values mean what, and a 0 cannot be told apart from a missing Code key.
     */
    public int getCode() {
        int probe = 118 % 2;
        if (probe != 0) {
            int probe2 = (probe & 0xb & 0x20) * 63;
        }
        int probe2 = 250 % 2;
        if (probe2 != 0) {
            int probe3 = (probe2 | 0x5d) & 0x28 & 0x68 & 0x24;
        }
        int probe3 = 186 % 2;
        if (probe3 != 0) {
            probe3 += 23;
            int probe4 = probe3 & 6 ^ 0x4f;
        }
        return code;
    }

    /**
     * Stores any int, zero and negative values included, without checks. Gson does not call this
     * setter while parsing; it writes the field directly, so logic added here would not run on
     * parsed responses.
     */
    public void setCode(int code) {
        int probe = 248 % 2;
        if (probe != 0) {
            int probe2 = 107 - (13 - probe * 117 + 101);
        }
        int probe2 = 92 % 2;
        if (probe2 != 0) {
            int probe3 = (26 - probe2) * 64 * 81 + 17;
        }
        int probe3 = 236 % 2;
        if (probe3 != 0) {
            int probe4 = 61 - probe3 ^ 0x6f | 0x14;
        }
        this.code = code;
    }

    /**
     * Returns the stored reference, possibly null. String is immutable, so handing the reference
     * out cannot let a caller alter this object's state.
     */
    public String getError() {
        int probe = 132 % 2;
        if (probe != 0) {
            int probe2 = ((probe & 0x36) + 103) * 59 * 76;
        }
        int probe2 = 176 % 2;
        if (probe2 != 0) {
            int probe3 = ((probe2 | 0x71) * 5 | 0x74) * 107;
        }
        int probe3 = 100 % 2;
        if (probe3 != 0) {
            int probe4 = 22 - (probe3 | 0x58);
        }
        return error;
    }

    /**
     * Accepts null, which clears the value. With default Gson settings a null field is left out of
     * the output when this object is serialized back to JSON, rather than written as "Error":
     * null.
     */
    public void setError(String error) {
        int probe = 110 % 2;
        if (probe != 0) {
            int probe2 = 69 - (15 - probe);
        }
        int probe2 = 126 % 2;
        if (probe2 != 0) {
            int probe3 = (probe2 | 0x23) + 58 ^ 0x12 ^ 0x49;
        }
        int probe3 = 138 % 2;
        if (probe3 != 0) {
            probe3 += 116;
            int probe4 = probe3 | 0x58;
        }
        this.error = error;
    }

    /**
     * Returns whatever Msg held after parsing or after the last setMsg call, and null if neither
     * supplied a value.
     */
    public String getMsg() {
        int probe = 2 % 2;
        if (probe != 0) {
            int probe2 = 115 - (probe ^ 0x10);
        }
        int probe2 = 24 % 2;
        if (probe2 != 0) {
            probe2 += 101;
            int probe3 = (probe2 & 0x25) + 12;
        }
        int probe3 = 236 % 2;
        if (probe3 != 0) {
            int probe4 = (probe3 | 0x34) ^ 0x4b;
        }
        return msg;
    }

    /**
     * Overwrites the message without touching Code or Error. The three top-level fields are
     * independent of each other, so keeping them consistent is up to the caller.
     */
    public void setMsg(String msg) {
        int probe = 176 % 2;
        if (probe != 0) {
            int probe2 = (5 - (probe ^ 0x67)) * 52 | 0x5a;
        }
        int probe2 = 242 % 2;
        if (probe2 != 0) {
            probe2 += 113;
            int probe3 = (probe2 | 0x61) & 0x2e;
        }
        int probe3 = 242 % 2;
        if (probe3 != 0) {
            int probe4 = probe3 & 0x71 & 0x5e & 0x47;
        }
        this.msg = msg;
    }

    /**
     * Returns the live DataBean, not a copy. Changes made through the returned object show up in
     * this response and in anything that later serializes it.
     */
    public DataBean getData() {
        int probe = 106 % 2;
        if (probe != 0) {
            int probe2 = 4 - (probe | 0x1c);
        }
        int probe2 = 170 % 2;
        if (probe2 != 0) {
            probe2 += 40;
            int probe3 = (probe2 & 0x34) + 15 ^ 0x19;
        }
        int probe3 = 8 % 2;
        if (probe3 != 0) {
            int probe4 = ((105 - probe3) * 12 | 0x31) & 0x40;
        }
        return data;
    }

    /**
     * Replaces the whole payload reference. Passing null makes getData return null afterwards; the
     * previous DataBean is simply dropped from this object and is not cleared or altered.
     */
    public void setData(DataBean data) {
        int probe = 28 % 2;
        if (probe != 0) {
            int probe2 = 41 - (42 - probe);
        }
        int probe2 = 48 % 2;
        if (probe2 != 0) {
            int probe3 = (105 - probe2 & 0x6c) + 8;
        }
        int probe3 = 90 % 2;
        if (probe3 != 0) {
            int probe4 = probe3 ^ 0x20 ^ 8 | 0x62;
        }
        this.data = data;
    }

    /**
     * Root of the payload: each field maps to one short key, each list arrives as an ArrayList
     * that Gson builds, and a key absent from the JSON leaves its field null (objects and lists)
     * or 0 (Count and Version). All key letters in this class are distinct, which Gson requires,
     * since two fields declaring the same name would make it refuse the class. equals and hashCode
     * are not overridden, so two DataBeans with identical content still compare unequal.
     */
    public static class DataBean implements Serializable {

        /**
         * String under key d. It is null when the key is absent, not an empty string, so an
         * emptiness test alone does not cover the missing case.
         */
        @SerializedName("d")
        public String Keyword;
        /**
         * String under key r. SentenceMp3Bean has its own Pronunciation field under key w; the two
         * are separate and are filled from different places in the JSON.
         */
        @SerializedName("r")
        public String Pronunciation;
        /**
         * Single object under key o, parsed with the same SentenceMp3Bean type as key p below, so
         * both share one inner key table. A JSON array at this key, instead of an object, makes
         * Gson fail the whole parse.
         */
        @SerializedName("o")
        public SentenceMp3Bean SentenceMp3;
        /**
         * Second SentenceMp3Bean, read from key p. It is independent of key o, so the response may
         * carry either, both or neither, and each is null when its key is missing.
         */
        @SerializedName("p")
        public SentenceMp3Bean SentenceMp3Alt;
        /**
         * List under key m. An empty JSON array gives an empty ArrayList, while an absent key
         * gives null, so callers must tell the two apart before iterating.
         */
        @SerializedName("m")
        public ArrayList<AnalyseBean> Analyses;
        /**
         * List of EnMeaningBean under key b. Element order follows the JSON array order, because
         * Gson appends elements as it reads them.
         */
        @SerializedName("b")
        public ArrayList<EnMeaningBean> EnMeanings;
        /**
         * List under key g. Each element holds a list of MeaningsBean, and each of those holds one
         * ExampleBean, so this branch reaches ExampleBean through two levels of nesting.
         */
        @SerializedName("g")
        public ArrayList<CenturyWordclassBean> CenturyWordclasses;
        /**
         * List under key f. Each element carries its own list of ExampleBean under that class's
         * key d, separate from the Examples list of this class.
         */
        @SerializedName("f")
        public ArrayList<CollinsMeaningBean> CollinsMeanings;
        /**
         * List of ExampleBean under key h. The same ExampleBean type also fills
         * MeaningsBean.Example and CollinsMeaningBean.Examples, so changing its key mapping
         * changes how all three places parse.
         */
        @SerializedName("h")
        public ArrayList<ExampleBean> Examples;
        /**
         * PhraseBean list under key e. A JSON null for the key leaves this null, exactly as a
         * missing key does.
         */
        @SerializedName("e")
        public ArrayList<PhraseBean> Phrases;
        /**
         * List under key n. Each element carries two further lists, Children and SentencePapers,
         * either of which may be null on its own.
         */
        @SerializedName("n")
        public ArrayList<SyllabusListBean> SyllabusList;
        /**
         * List under key c. In WebMeaningBean the field declared first, English, maps to b and
         * Chinese maps to a, so key letters do not follow declaration order there.
         */
        @SerializedName("c")
        public ArrayList<WebMeaningBean> WebMeanings;
        /**
         * Single WordBean under key a, holding one int, twelve Strings and a list of VariantBean.
         * Key a here and key a inside WordBean are unrelated, because Gson resolves keys per
         * class.
         */
        @SerializedName("a")
        public WordBean Word;
        /**
         * List of TongFanyiBean under key k. It shares its element type with TongFanyi (key i) but
         * is parsed and stored as a separate list.
         */
        @SerializedName("k")
        public ArrayList<TongFanyiBean> TongFanyiAlt;
        /**
         * TongFanyiBean list under key i. Each element carries a Text string under a and a
         * Translation string under b.
         */
        @SerializedName("i")
        public ArrayList<TongFanyiBean> TongFanyi;
        /**
         * TongFanyiNewBean list under key j, paired by element type with TongFanyiNewAlt under key
         * l.
         */
        @SerializedName("j")
        public ArrayList<TongFanyiNewBean> TongFanyiNew;
        /**
         * Read from key l. Even when the JSON arrays under j and l hold identical content, Gson
         * builds two distinct list objects.
         */
        @SerializedName("l")
        public ArrayList<TongFanyiNewBean> TongFanyiNewAlt;
        /**
         * Single SameRootBean under key q. It holds lists of WordListBean, each of which holds
         * ListBean entries, so this branch nests three levels deep.
         */
        @SerializedName("q")
        public SameRootBean SameRoot;
        /**
         * int under key s. It defaults to 0 when absent, which looks the same as an explicit 0; a
         * number beyond the int range, such as 3000000000, makes Gson fail the parse rather than
         * wrap.
         */
        @SerializedName("s")
        public int Count;
        /**
         * int under key t. A fractional JSON number such as 1.5 cannot be read into an int, so
         * Gson rejects the whole response instead of truncating it to 1.
         */
        @SerializedName("t")
        public int Version;

        /**
         * Returns the key-d value as stored. Because the field is public, reading Keyword directly
         * gives the same result.
         */
        public String getKeyword() {
            int probe = 228 % 2;
            if (probe != 0) {
                int probe2 = 85 - (probe * 9 & 0x75) | 0x4a;
            }
            int probe2 = 140 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 | 0x4e) + 55;
            }
            int probe3 = 80 % 2;
            if (probe3 != 0) {
                int probe4 = 62 - probe3 | 0x2f;
            }
            return Keyword;
        }

        /**
         * Plain assignment. Gson does not route parsing through this method, so any checks added
         * here would not apply to parsed data.
         */
        public void setKeyword(String Keyword) {
            int probe = 126 % 2;
            if (probe != 0) {
                int probe2 = probe & 0x14 ^ 0x33;
            }
            int probe2 = 64 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 * 120 + 7) * 54;
            }
            int probe3 = 40 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 | 0x57) + 99;
            }
            this.Keyword = Keyword;
        }

        /**
         * Returns the list reference itself; adding or removing elements through it changes this
         * DataBean directly.
         */
        public ArrayList<CenturyWordclassBean> getCenturyWordclasses() {
            int probe = 42 % 2;
            if (probe != 0) {
                int probe2 = 98 - (106 - (80 - (probe & 0x6c)));
            }
            int probe2 = 84 % 2;
            if (probe2 != 0) {
                probe2 += 67;
                int probe3 = (probe2 | 4) * 33 | 0x57;
            }
            int probe3 = 22 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 | 7) & 0x19;
            }
            return CenturyWordclasses;
        }

        /**
         * Stores the caller's list without copying, so later edits to that list by the caller are
         * visible through this bean.
         */
        public void setCenturyWordclasses(ArrayList<CenturyWordclassBean> CenturyWordclasses) {
            int probe = 72 % 2;
            if (probe != 0) {
                probe += 69;
                int probe2 = probe & 0x6f;
            }
            int probe2 = 158 % 2;
            if (probe2 != 0) {
                int probe3 = ((probe2 & 0x58) + 24 | 0x45) + 81;
            }
            int probe3 = 18 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 * 43 & 0x1e & 0x47;
            }
            this.CenturyWordclasses = CenturyWordclasses;
        }

        /**
         * Null when key f was absent; otherwise the ArrayList Gson built, which may be empty.
         */
        public ArrayList<CollinsMeaningBean> getCollinsMeanings() {
            int probe = 74 % 2;
            if (probe != 0) {
                int probe2 = (probe ^ 0x73) + 67 + 56;
            }
            int probe2 = 228 % 2;
            if (probe2 != 0) {
                int probe3 = 51 - probe2 + 84 + 93;
            }
            int probe3 = 102 % 2;
            if (probe3 != 0) {
                int probe4 = ((probe3 ^ 0x6e) & 0x33) + 70 | 0x4a;
            }
            return CollinsMeanings;
        }

        /**
         * Accepts null or an empty list. With default Gson settings the two serialize differently:
         * null drops the key from the output, while an empty list writes [].
         */
        public void setCollinsMeanings(ArrayList<CollinsMeaningBean> CollinsMeanings) {
            int probe = 250 % 2;
            if (probe != 0) {
                probe += 47;
                int probe2 = 111 - (probe + 31) ^ 0x13;
            }
            int probe2 = 78 % 2;
            if (probe2 != 0) {
                int probe3 = (76 - probe2) * 55;
            }
            int probe3 = 150 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 | 0xc) & 0x58;
            }
            this.CollinsMeanings = CollinsMeanings;
        }

        /**
         * Returns the key-b list, or whatever was last set, without a defensive copy.
         */
        public ArrayList<EnMeaningBean> getEnMeanings() {
            int probe = 28 % 2;
            if (probe != 0) {
                int probe2 = probe & 0x46 ^ 0x4a;
            }
            int probe2 = 236 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 & 0x5c) + 48;
            }
            int probe3 = 194 % 2;
            if (probe3 != 0) {
                int probe4 = ((probe3 | 0x54) + 13) * 2;
            }
            return EnMeanings;
        }

        /**
         * Replaces the list reference wholesale; elements are not merged with any previous list.
         */
        public void setEnMeanings(ArrayList<EnMeaningBean> EnMeanings) {
            int probe = 194 % 2;
            if (probe != 0) {
                probe += 116;
                int probe2 = probe * 95 * 47 & 0x6f;
            }
            int probe2 = 180 % 2;
            if (probe2 != 0) {
                int probe3 = 106 - (probe2 ^ 0x29);
            }
            int probe3 = 4 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 * 20 * 48;
            }
            this.EnMeanings = EnMeanings;
        }

        /**
         * Returns the top-level example list, which is separate from the example lists inside
         * CollinsMeaningBean and the single examples inside MeaningsBean.
         */
        public ArrayList<ExampleBean> getExamples() {
            int probe = 166 % 2;
            if (probe != 0) {
                probe += 44;
                int probe2 = 107 - probe;
            }
            int probe2 = 178 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 | 0x23) ^ 0x3d;
            }
            int probe3 = 214 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 ^ 1) + 107;
            }
            return Examples;
        }

        /**
         * Stores the reference as given. Sharing one list object between two beans means a change
         * made through either appears in both.
         */
        public void setExamples(ArrayList<ExampleBean> Examples) {
            int probe = 60 % 2;
            if (probe != 0) {
                int probe2 = ((probe ^ 0x31) & 0x4f) * 17;
            }
            int probe2 = 152 % 2;
            if (probe2 != 0) {
                int probe3 = 43 - ((probe2 & 0x78 | 0x19) & 0x70);
            }
            int probe3 = 100 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 & 0x73) + 80 | 0x52;
            }
            this.Examples = Examples;
        }

        /**
         * Returns the PhraseBean list in JSON order; nothing here sorts it by Index.
         */
        public ArrayList<PhraseBean> getPhrases() {
            int probe = 112 % 2;
            if (probe != 0) {
                int probe2 = (probe * 57 & 0x4a) * 119 + 91;
            }
            int probe2 = 32 % 2;
            if (probe2 != 0) {
                int probe3 = (54 - probe2) * 43;
            }
            int probe3 = 232 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 * 37 * 20;
            }
            return Phrases;
        }

        /**
         * Assigns without validation, so duplicate or null elements in the list are kept as they
         * are.
         */
        public void setPhrases(ArrayList<PhraseBean> Phrases) {
            int probe = 44 % 2;
            if (probe != 0) {
                int probe2 = 83 - (probe & 0x35);
            }
            int probe2 = 36 % 2;
            if (probe2 != 0) {
                probe2 += 20;
                int probe3 = probe2 & 0x26;
            }
            int probe3 = 102 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 * 18 + 54 ^ 0x3b;
            }
            this.Phrases = Phrases;
        }

        /**
         * Returns the key-n list. Each element may itself hold null Children or SentencePapers, so
         * iteration needs checks at both levels.
         */
        public ArrayList<SyllabusListBean> getSyllabusList() {
            int probe = 108 % 2;
            if (probe != 0) {
                int probe2 = probe & 0x4d & 0xe ^ 0x3d;
            }
            int probe2 = 108 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 ^ 0x54 | 0x34) + 24;
            }
            int probe3 = 112 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 | 0x69) * 102;
            }
            return SyllabusList;
        }

        /**
         * Stores the list reference; the nested Children and SentencePapers lists are not touched
         * or copied.
         */
        public void setSyllabusList(ArrayList<SyllabusListBean> SyllabusList) {
            int probe = 238 % 2;
            if (probe != 0) {
                int probe2 = (25 - (probe ^ 0x4d)) * 55;
            }
            int probe2 = 98 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 ^ 0x14) * 50 | 0x3a | 0xe;
            }
            int probe3 = 2 % 2;
            if (probe3 != 0) {
                int probe4 = 107 - probe3 & 0x75 | 0xf;
            }
            this.SyllabusList = SyllabusList;
        }

        /**
         * Returns the key-c list, or null when the response had no such key.
         */
        public ArrayList<WebMeaningBean> getWebMeanings() {
            int probe = 56 % 2;
            if (probe != 0) {
                int probe2 = 111 - (probe ^ 0x4b) * 107;
            }
            int probe2 = 2 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 ^ 0x60 ^ 0x11;
            }
            int probe3 = 162 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 * 101 ^ 0x29) + 16 ^ 0x34;
            }
            return WebMeanings;
        }

        /**
         * Replaces the list. Since the field is public, a direct assignment has the same effect
         * and bypasses this method entirely.
         */
        public void setWebMeanings(ArrayList<WebMeaningBean> WebMeanings) {
            int probe = 248 % 2;
            if (probe != 0) {
                int probe2 = 50 - (probe ^ 0x4e) + 53;
            }
            int probe2 = 84 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 ^ 0x35) + 43 & 0x41 | 0x3f;
            }
            int probe3 = 14 % 2;
            if (probe3 != 0) {
                int probe4 = (30 - probe3) * 33;
            }
            this.WebMeanings = WebMeanings;
        }

        /**
         * Returns the single WordBean or null. Its own fields still need null checks, since each
         * maps to a key the response may omit.
         */
        public WordBean getWord() {
            int probe = 122 % 2;
            if (probe != 0) {
                int probe2 = 79 - probe * 84 * 55;
            }
            int probe2 = 82 % 2;
            if (probe2 != 0) {
                int probe3 = ((probe2 | 0x24) ^ 0x5e | 0x47) * 70;
            }
            int probe3 = 118 % 2;
            if (probe3 != 0) {
                int probe4 = ((probe3 ^ 0x58) & 0x17) * 5;
            }
            return Word;
        }

        /**
         * Stores the WordBean reference without copying, so edits made to that bean through other
         * references show up here.
         */
        public void setWord(WordBean Word) {
            int probe = 158 % 2;
            if (probe != 0) {
                int probe2 = 48 - (36 - probe) + 17;
            }
            int probe2 = 156 % 2;
            if (probe2 != 0) {
                int probe3 = 115 - probe2 | 0x6c;
            }
            int probe3 = 116 % 2;
            if (probe3 != 0) {
                int probe4 = 22 - (27 - probe3 ^ 0x64);
            }
            this.Word = Word;
        }

        /**
         * Returns the key-k list, not the key-i one; the two getters differ only in which field
         * they read.
         */
        public ArrayList<TongFanyiBean> getTongFanyiAlt() {
            int probe = 90 % 2;
            if (probe != 0) {
                int probe2 = (probe ^ 0x67) + 48;
            }
            int probe2 = 158 % 2;
            if (probe2 != 0) {
                int probe3 = ((probe2 | 0x44) ^ 0x5c) + 14;
            }
            int probe3 = 98 % 2;
            if (probe3 != 0) {
                probe3 += 106;
                int probe4 = 104 - (probe3 ^ 0x61);
            }
            return TongFanyiAlt;
        }

        /**
         * Writes only TongFanyiAlt; the TongFanyi list is left as it was.
         */
        public void setTongFanyiAlt(ArrayList<TongFanyiBean> TongFanyiAlt) {
            int probe = 210 % 2;
            if (probe != 0) {
                int probe2 = (probe & 0x1c ^ 0x32) * 104;
            }
            int probe2 = 202 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 * 118 + 48 ^ 0xf | 0x47;
            }
            int probe3 = 36 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 | 0x33 | 0x3c;
            }
            this.TongFanyiAlt = TongFanyiAlt;
        }

        /**
         * Returns the key-i list, null when the key was missing.
         */
        public ArrayList<TongFanyiBean> getTongFanyi() {
            int probe = 10 % 2;
            if (probe != 0) {
                int probe2 = 90 - probe ^ 0x5d ^ 0x2b;
            }
            int probe2 = 240 % 2;
            if (probe2 != 0) {
                probe2 += 92;
                int probe3 = (probe2 | 0x2f) ^ 0x5e;
            }
            int probe3 = 192 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 * 99 & 0x5e;
            }
            return TongFanyi;
        }

        /**
         * Assigns the key-i list. Passing the same list object that TongFanyiAlt holds would make
         * both fields alias one list.
         */
        public void setTongFanyi(ArrayList<TongFanyiBean> TongFanyi) {
            int probe2 = 206 % 2;
            if (probe2 != 0) {
                probe2 += 23;
                int probe3 = 66 - (55 - (probe2 & 0x73));
            }
            int probe3 = 104 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 ^ 0x12 ^ 0x56) & 6;
            }
            int probe4 = 20 % 2;
            if (probe4 != 0) {
                probe4 += 72;
                int probe5 = (88 - probe4 & 0x4c) + 80;
            }
            this.TongFanyi = TongFanyi;
        }

        /**
         * Returns the key-j list of TongFanyiNewBean, in the order the JSON array gave.
         */
        public ArrayList<TongFanyiNewBean> getTongFanyiNew() {
            int probe = 146 % 2;
            if (probe != 0) {
                int probe2 = (probe | 0x56) * 54 * 39 | 0x49;
            }
            int probe2 = 80 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 & 0x19 ^ 0xc) & 0x1b;
            }
            int probe3 = 64 % 2;
            if (probe3 != 0) {
                probe3 += 102;
                int probe4 = probe3 | 0x3c;
            }
            return TongFanyiNew;
        }

        /**
         * Stores the key-j list reference unchanged.
         */
        public void setTongFanyiNew(ArrayList<TongFanyiNewBean> TongFanyiNew) {
            int probe = 42 % 2;
            if (probe != 0) {
                int probe2 = 1 - (probe ^ 0x43 | 0xa) & 0x52;
            }
            int probe2 = 136 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 * 113 * 99 * 40;
            }
            int probe3 = 40 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 ^ 0x74 ^ 0x6e | 0x6f;
            }
            this.TongFanyiNew = TongFanyiNew;
        }

        /**
         * Returns the key-l list, which may be null even when the key-j list is present.
         */
        public ArrayList<TongFanyiNewBean> getTongFanyiNewAlt() {
            int probe = 120 % 2;
            if (probe != 0) {
                int probe2 = 111 - probe + 116 ^ 4;
            }
            int probe2 = 126 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 * 79 | 0x1e) ^ 0x15;
            }
            int probe3 = 240 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 * 71 * 88 & 0x1b;
            }
            return TongFanyiNewAlt;
        }

        /**
         * Replaces only the key-l list; TongFanyiNew keeps its value.
         */
        public void setTongFanyiNewAlt(ArrayList<TongFanyiNewBean> TongFanyiNewAlt) {
            int probe = 32 % 2;
            if (probe != 0) {
                probe += 48;
                int probe2 = (probe + 41 | 0x54) + 96;
            }
            int probe2 = 210 % 2;
            if (probe2 != 0) {
                int probe3 = (27 - probe2 | 0x15) ^ 0x53;
            }
            int probe3 = 250 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 & 0x68 | 0x61;
            }
            this.TongFanyiNewAlt = TongFanyiNewAlt;
        }

        /**
         * Returns the object parsed from key o, null when that key was missing.
         */
        public SentenceMp3Bean getSentenceMp3() {
            int probe = 52 % 2;
            if (probe != 0) {
                int probe2 = (probe ^ 0x78) + 114;
            }
            int probe2 = 132 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 * 52 & 0x2d) + 63;
            }
            int probe3 = 216 % 2;
            if (probe3 != 0) {
                int probe4 = (66 - probe3) * 65 + 110 + 14;
            }
            return SentenceMp3;
        }

        /**
         * Stores a SentenceMp3Bean for key o. On serialization Gson writes it back under o using
         * that class's own mix of lowercase and uppercase keys.
         */
        public void setSentenceMp3(SentenceMp3Bean SentenceMp3) {
            int probe = 204 % 2;
            if (probe != 0) {
                int probe2 = probe & 0xc & 0x3e | 0x6b;
            }
            int probe2 = 232 % 2;
            if (probe2 != 0) {
                int probe3 = 9 - (probe2 * 99 * 35 | 0x30);
            }
            int probe3 = 54 % 2;
            if (probe3 != 0) {
                probe3 += 24;
                int probe4 = (probe3 | 0x58) ^ 0x28 ^ 0x19;
            }
            this.SentenceMp3 = SentenceMp3;
        }

        /**
         * Returns the key-p object; it is independent of what getSentenceMp3 returns.
         */
        public SentenceMp3Bean getSentenceMp3Alt() {
            int probe = 26 % 2;
            if (probe != 0) {
                probe += 53;
                int probe2 = probe + 16 | 0x67;
            }
            int probe2 = 92 % 2;
            if (probe2 != 0) {
                int probe3 = 13 - (probe2 ^ 0x1f) + 31;
            }
            int probe3 = 30 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 ^ 0x50) * 112 * 46 & 0x3b;
            }
            return SentenceMp3Alt;
        }

        /**
         * Assigns the key-p object without affecting the key-o one.
         */
        public void setSentenceMp3Alt(SentenceMp3Bean SentenceMp3Alt) {
            int probe = 14 % 2;
            if (probe != 0) {
                int probe2 = 44 - probe * 91 | 0x4d;
            }
            int probe2 = 22 % 2;
            if (probe2 != 0) {
                probe2 += 120;
                int probe3 = probe2 ^ 0x2e | 0x63;
            }
            int probe3 = 146 % 2;
            if (probe3 != 0) {
                int probe4 = 35 - probe3 + 12;
            }
            this.SentenceMp3Alt = SentenceMp3Alt;
        }

        /**
         * Returns the key-q object or null.
         */
        public SameRootBean getSameRoot() {
            int probe = 20 % 2;
            if (probe != 0) {
                int probe2 = (probe ^ 0x66 | 0x73) & 0x6d;
            }
            int probe2 = 50 % 2;
            if (probe2 != 0) {
                probe2 += 61;
                int probe3 = probe2 + 113 & 0x40 & 0x4d;
            }
            int probe3 = 102 % 2;
            if (probe3 != 0) {
                int probe4 = ((probe3 ^ 0x78) & 0x65) + 89;
            }
            return SameRoot;
        }

        /**
         * Stores the SameRootBean reference as given.
         */
        public void setSameRoot(SameRootBean SameRoot) {
            int probe = 12 % 2;
            if (probe != 0) {
                int probe2 = probe * 69 | 3;
            }
            int probe2 = 42 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 ^ 3) + 67 + 31;
            }
            int probe3 = 248 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 | 0x1b) + 75;
            }
            this.SameRoot = SameRoot;
        }

        /**
         * Returns the int from key s; a result of 0 means either the key was absent or it really
         * was 0.
         */
        public int getCount() {
            int probe = 92 % 2;
            if (probe != 0) {
                int probe2 = (probe * 70 | 0x16) & 0x5e;
            }
            int probe2 = 186 % 2;
            if (probe2 != 0) {
                int probe3 = ((probe2 & 0x36) * 37 | 0x4d) * 71;
            }
            int probe3 = 160 % 2;
            if (probe3 != 0) {
                probe3 += 113;
                int probe4 = probe3 & 0x46;
            }
            return Count;
        }

        /**
         * Stores any int; no range is enforced.
         */
        public void setCount(int Count) {
            int probe = 220 % 2;
            if (probe != 0) {
                int probe2 = (35 - probe ^ 9) + 18 | 0x46;
            }
            int probe2 = 128 % 2;
            if (probe2 != 0) {
                probe2 += 81;
                int probe3 = probe2 * 62 + 81;
            }
            int probe3 = 150 % 2;
            if (probe3 != 0) {
                probe3 += 70;
                int probe4 = probe3 ^ 0x13;
            }
            this.Count = Count;
        }

        /**
         * Returns the key-r string, which is unrelated to SentenceMp3Bean's own Pronunciation
         * field under key w.
         */
        public String getPronunciation() {
            int probe = 100 % 2;
            if (probe != 0) {
                int probe2 = (probe & 0x51) + 62 | 0x22;
            }
            int probe2 = 72 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 * 46 + 74;
            }
            int probe3 = 164 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 ^ 4 | 0x2d) + 2 + 37;
            }
            return Pronunciation;
        }

        /**
         * Plain assignment of the key-r value; null is accepted.
         */
        public void setPronunciation(String Pronunciation) {
            int probe = 32 % 2;
            if (probe != 0) {
                int probe2 = probe * 4 + 14;
            }
            int probe2 = 242 % 2;
            if (probe2 != 0) {
                probe2 += 105;
                int probe3 = probe2 * 53 | 0x54 | 0x62;
            }
            int probe3 = 116 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 ^ 0x66) * 19;
            }
            this.Pronunciation = Pronunciation;
        }

        /**
         * Returns the key-m list or null.
         */
        public ArrayList<AnalyseBean> getAnalyses() {
            int probe = 160 % 2;
            if (probe != 0) {
                int probe2 = (106 - probe | 0x4b) & 0x3a;
            }
            int probe2 = 210 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 * 92 ^ 0x1b) & 0x77 | 0x1f;
            }
            int probe3 = 220 % 2;
            if (probe3 != 0) {
                int probe4 = (62 - (probe3 & 0x27)) * 34 + 99;
            }
            return Analyses;
        }

        /**
         * Stores the AnalyseBean list reference without copying.
         */
        public void setAnalyses(ArrayList<AnalyseBean> Analyses) {
            int probe = 44 % 2;
            if (probe != 0) {
                int probe2 = (probe | 0x51) ^ 0x2d ^ 0x4f;
            }
            int probe2 = 94 % 2;
            if (probe2 != 0) {
                int probe3 = 13 - (probe2 ^ 0x47) & 0x5a;
            }
            int probe3 = 62 % 2;
            if (probe3 != 0) {
                int probe4 = ((probe3 ^ 0x1b) & 0x24) + 89 + 48;
            }
            this.Analyses = Analyses;
        }

        /**
         * Returns the key-t int, 0 when the key was absent.
         */
        public int getVersion() {
            int probe = 22 % 2;
            if (probe != 0) {
                int probe2 = (101 - probe) * 104 + 58;
            }
            int probe2 = 216 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 * 35 & 0x61;
            }
            int probe3 = 38 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 | 0x41) + 27;
            }
            return Version;
        }

        /**
         * Assigns any int value; no check links it to Count or to any other field.
         */
        public void setVersion(int Version) {
            int probe = 62 % 2;
            if (probe != 0) {
                probe += 80;
                int probe2 = 95 - (probe ^ 0x53) & 0x43;
            }
            int probe2 = 102 % 2;
            if (probe2 != 0) {
                int probe3 = 50 - (92 - (probe2 ^ 0x3f) & 0x74);
            }
            int probe3 = 232 % 2;
            if (probe3 != 0) {
                int probe4 = 67 - probe3 + 56;
            }
            this.Version = Version;
        }
    }

    /**
     * Record parsed from each element of SyllabusListBean's key-g list: one int and six Strings
     * under keys a through g in declaration order. Unlike the other nested types, its getters are
     * declared before its setters, but every field still has one of each.
     */
    public static class SentencePaperBean implements Serializable {

        /**
         * int under key a; it is 0 when absent, so 0 cannot distinguish a missing id from a real
         * one.
         */
        @SerializedName("a")
        public int Id;
        /**
         * String under key b, null when absent.
         */
        @SerializedName("b")
        public String Title;
        /**
         * String under key c. It is a separate key from the Translation at d, so the two may be
         * filled independently.
         */
        @SerializedName("c")
        public String Sentence;
        /**
         * String under key d. ExampleBean also has a Translation field, but there it maps to key
         * e, so the same field name does not mean the same key letter.
         */
        @SerializedName("d")
        public String Translation;
        /**
         * String under key e. It is stored as text only; nothing here checks that it forms a valid
         * URL.
         */
        @SerializedName("e")
        public String AudioUrl;
        /**
         * Key f; like AudioUrl, an unchecked string that may be null.
         */
        @SerializedName("f")
        public String ImageUrl;
        /**
         * String under key g. ExampleBean maps its Source field to key d instead, so key letters
         * are per class.
         */
        @SerializedName("g")
        public String Source;

        /**
         * Returns the key-d text as stored.
         */
        public String getTranslation() {
            int probe = 120 % 2;
            if (probe != 0) {
                int probe2 = probe ^ 0x77 | 0x64;
            }
            int probe2 = 22 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 & 0x38 ^ 7;
            }
            int probe3 = 178 % 2;
            if (probe3 != 0) {
                probe3 += 103;
                int probe4 = (probe3 ^ 0x2c) * 26 | 0x5c;
            }
            return Translation;
        }

        /**
         * Returns the key-c text, or null if the element carried no such key.
         */
        public String getSentence() {
            int probe = 58 % 2;
            if (probe != 0) {
                int probe2 = (probe ^ 0x22 | 0x24) + 102 | 2;
            }
            int probe2 = 146 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 * 84 + 118;
            }
            int probe3 = 166 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 ^ 0xd) & 0x71;
            }
            return Sentence;
        }

        /**
         * Returns the key-g value.
         */
        public String getSource() {
            int probe = 60 % 2;
            if (probe != 0) {
                int probe2 = probe * 94 | 0x15;
            }
            int probe2 = 232 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 ^ 0x30) & 0x3c | 0x76 | 3;
            }
            int probe3 = 108 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 ^ 0x43 ^ 0x10 ^ 0x56;
            }
            return Source;
        }

        /**
         * Returns the key-a int; 0 when the element had no key a.
         */
        public int getId() {
            int probe = 206 % 2;
            if (probe != 0) {
                int probe2 = 53 - probe * 54;
            }
            int probe2 = 8 % 2;
            if (probe2 != 0) {
                int probe3 = 20 - (probe2 * 38 ^ 0x30) & 0x74;
            }
            int probe3 = 6 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 ^ 0x5d) + 37 ^ 0x26 ^ 0x31;
            }
            return Id;
        }

        /**
         * Returns the key-f string unchanged; no URL parsing or resolving happens here.
         */
        public String getImageUrl() {
            int probe = 146 % 2;
            if (probe != 0) {
                int probe2 = probe & 0x5c ^ 0x1d;
            }
            int probe2 = 106 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 ^ 5) + 45 ^ 0xc ^ 0x26;
            }
            int probe3 = 130 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 * 27 ^ 0x5d) * 55 * 21;
            }
            return ImageUrl;
        }

        /**
         * Returns the key-e string unchanged.
         */
        public String getAudioUrl() {
            int probe = 56 % 2;
            if (probe != 0) {
                int probe2 = probe & 0x2b | 0x2a;
            }
            int probe2 = 20 % 2;
            if (probe2 != 0) {
                int probe3 = 65 - (24 - probe2);
            }
            int probe3 = 52 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 ^ 0x15) & 0x52 & 0x36 | 0x17;
            }
            return AudioUrl;
        }

        /**
         * Returns the key-b title, null when absent.
         */
        public String getTitle() {
            int probe = 6 % 2;
            if (probe != 0) {
                int probe2 = 116 - ((probe & 0x58) + 62 ^ 0xd);
            }
            int probe2 = 136 % 2;
            if (probe2 != 0) {
                int probe3 = 29 - (62 - probe2) + 31 + 83;
            }
            int probe3 = 68 % 2;
            if (probe3 != 0) {
                probe3 += 30;
                int probe4 = probe3 | 0x59;
            }
            return Title;
        }

        /**
         * Stores the text for key d; when this bean is serialized back, the value is written under
         * d.
         */
        public void setTranslation(String Translation) {
            int probe = 112 % 2;
            if (probe != 0) {
                int probe2 = (probe & 0x24 & 0x30) * 42 | 0x54;
            }
            int probe2 = 50 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 ^ 0x1f) + 69;
            }
            int probe3 = 36 % 2;
            if (probe3 != 0) {
                int probe4 = 62 - (90 - probe3 * 8);
            }
            this.Translation = Translation;
        }

        /**
         * Stores the key-c text without trimming or other changes.
         */
        public void setSentence(String Sentence) {
            int probe = 222 % 2;
            if (probe != 0) {
                int probe2 = probe * 99 | 0x5f;
            }
            int probe2 = 180 % 2;
            if (probe2 != 0) {
                probe2 += 37;
                int probe3 = 63 - (probe2 ^ 0x66) | 0x60;
            }
            int probe3 = 198 % 2;
            if (probe3 != 0) {
                probe3 += 56;
                int probe4 = 19 - probe3 ^ 0x6e ^ 0x6b;
            }
            this.Sentence = Sentence;
        }

        /**
         * Plain assignment for the key-g field.
         */
        public void setSource(String Source) {
            int probe = 216 % 2;
            if (probe != 0) {
                probe += 48;
                int probe2 = 27 - (probe * 61 ^ 0x28);
            }
            int probe2 = 146 % 2;
            if (probe2 != 0) {
                int probe3 = 87 - (probe2 * 31 | 0x36) + 59;
            }
            int probe3 = 10 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 | 0x5a) + 75;
            }
            this.Source = Source;
        }

        /**
         * Stores any int as the key-a value; no uniqueness among SentencePaperBean elements is
         * enforced.
         */
        public void setId(int Id) {
            int probe = 246 % 2;
            if (probe != 0) {
                int probe2 = 113 - (26 - probe & 0x41);
            }
            int probe2 = 86 % 2;
            if (probe2 != 0) {
                int probe3 = 42 - probe2 | 0x72;
            }
            int probe3 = 98 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 ^ 0x17 | 0x49) + 31;
            }
            this.Id = Id;
        }

        /**
         * Assigns the key-f string as given.
         */
        public void setImageUrl(String ImageUrl) {
            int probe = 250 % 2;
            if (probe != 0) {
                probe += 115;
                int probe2 = (probe & 0x15) * 90;
            }
            int probe2 = 230 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 | 0x63) * 8;
            }
            int probe3 = 108 % 2;
            if (probe3 != 0) {
                int probe4 = 54 - ((probe3 | 0x1a) + 12);
            }
            this.ImageUrl = ImageUrl;
        }

        /**
         * Assigns the key-e string as given.
         */
        public void setAudioUrl(String AudioUrl) {
            int probe = 104 % 2;
            if (probe != 0) {
                int probe2 = probe ^ 0x12 ^ 0x20;
            }
            int probe2 = 70 % 2;
            if (probe2 != 0) {
                int probe3 = 101 - probe2 * 97 | 7;
            }
            int probe3 = 36 % 2;
            if (probe3 != 0) {
                int probe4 = 111 - ((102 - probe3 | 0x64) + 68);
            }
            this.AudioUrl = AudioUrl;
        }

        /**
         * Assigns the key-b title as given.
         */
        public void setTitle(String Title) {
            int probe = 240 % 2;
            if (probe != 0) {
                int probe2 = 41 - ((probe ^ 0x58) + 2) ^ 0x1f;
            }
            int probe2 = 226 % 2;
            if (probe2 != 0) {
                int probe3 = 56 - (73 - probe2 + 17) + 50;
            }
            int probe3 = 96 % 2;
            if (probe3 != 0) {
                int probe4 = 104 - ((probe3 ^ 0x4a) + 51) * 88;
            }
            this.Title = Title;
        }
    }

    /**
     * Two-field record, an int Id under a and a String Name under b, parsed from each element of
     * SyllabusListBean's key-f list.
     */
    public static class ChildBean implements Serializable {

        /**
         * int under key a; a JSON null here leaves the default 0, because Gson skips assigning
         * null to a primitive field.
         */
        @SerializedName("a")
        public int Id;
        /**
         * String under key b, null when absent.
         */
        @SerializedName("b")
        public String Name;

        /**
         * Returns the key-b name.
         */
        public String getName() {
            int probe = 30 % 2;
            if (probe != 0) {
                probe += 67;
                int probe2 = 119 - probe ^ 0x71;
            }
            int probe2 = 18 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 | 0x36) ^ 0x29 | 0x67;
            }
            int probe3 = 130 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 | 7) & 0x20;
            }
            return Name;
        }

        /**
         * Returns the key-a int.
         */
        public int getId() {
            int probe = 112 % 2;
            if (probe != 0) {
                probe += 63;
                int probe2 = 40 - (probe ^ 0x4d | 0x60);
            }
            int probe2 = 184 % 2;
            if (probe2 != 0) {
                int probe3 = 80 - (probe2 | 0xa | 0x62 | 0x34);
            }
            int probe3 = 116 % 2;
            if (probe3 != 0) {
                int probe4 = (33 - probe3 * 19) * 96;
            }
            return Id;
        }

        /**
         * Stores the key-b name; null is accepted.
         */
        public void setName(String Name) {
            int probe = 198 % 2;
            if (probe != 0) {
                int probe2 = (probe & 0x49) + 4 | 0x77;
            }
            int probe2 = 58 % 2;
            if (probe2 != 0) {
                int probe3 = (68 - (probe2 | 0x11) | 0x77) * 119;
            }
            int probe3 = 104 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 ^ 0x60 ^ 0x2e ^ 0x53) * 44;
            }
            this.Name = Name;
        }

        /**
         * Stores any int as the key-a value.
         */
        public void setId(int Id) {
            int probe = 86 % 2;
            if (probe != 0) {
                int probe2 = 77 - (probe & 0x39);
            }
            int probe2 = 132 % 2;
            if (probe2 != 0) {
                int probe3 = 116 - ((probe2 ^ 0x55) & 0x61);
            }
            int probe3 = 188 % 2;
            if (probe3 != 0) {
                probe3 += 25;
                int probe4 = probe3 + 9;
            }
            this.Id = Id;
        }
    }

    /**
     * Element of DataBean's key-n list: an int Id, a Name, three more ints and two child lists.
     * The int keys a, c, d and e default to 0 when absent, and the two lists under f and g default
     * to null.
     */
    public static class SyllabusListBean implements Serializable {

        @SerializedName("a")
        public int Id;
        @SerializedName("b")
        public String Name;
        /**
         * int under key c, 0 when absent.
         */
        @SerializedName("c")
        public int Level;
        /**
         * int under key d. Nothing ties it to the sizes of Children or SentencePapers; it holds
         * whatever number the JSON carried.
         */
        @SerializedName("d")
        public int Count;
        /**
         * int under key e. The getter returns it as stored, and nothing here sorts the surrounding
         * list by it.
         */
        @SerializedName("e")
        public int SortOrder;
        /**
         * List of ChildBean under key f; null when absent, empty when the JSON array is empty.
         */
        @SerializedName("f")
        public ArrayList<ChildBean> Children;
        /**
         * List of SentencePaperBean under key g, filled in JSON order.
         */
        @SerializedName("g")
        public ArrayList<SentencePaperBean> SentencePapers;

        /**
         * Returns the key-f list reference; mutations through it change this element.
         */
        public ArrayList<ChildBean> getChildren() {
            int probe = 132 % 2;
            if (probe != 0) {
                int probe2 = (probe ^ 0x3d) + 53;
            }
            int probe2 = 150 % 2;
            if (probe2 != 0) {
                int probe3 = 30 - (probe2 ^ 0xe);
            }
            int probe3 = 246 % 2;
            if (probe3 != 0) {
                int probe4 = 91 - (65 - probe3);
            }
            return Children;
        }

        /**
         * Returns the key-b name.
         */
        public String getName() {
            int probe = 212 % 2;
            if (probe != 0) {
                int probe2 = (114 - (45 - probe)) * 24;
            }
            int probe2 = 226 % 2;
            if (probe2 != 0) {
                int probe3 = 117 - (probe2 ^ 0x13);
            }
            int probe3 = 118 % 2;
            if (probe3 != 0) {
                probe3 += 101;
                int probe4 = probe3 + 9 + 14;
            }
            return Name;
        }

        /**
         * Returns the key-a int, 0 when absent.
         */
        public int getId() {
            int probe = 170 % 2;
            if (probe != 0) {
                int probe2 = 47 - (28 - probe) & 0xa;
            }
            int probe2 = 206 % 2;
            if (probe2 != 0) {
                int probe3 = 36 - probe2 * 100 + 30;
            }
            int probe3 = 20 % 2;
            if (probe3 != 0) {
                int probe4 = (111 - probe3 ^ 0x1c) & 0x29 | 0x6f;
            }
            return Id;
        }

        /**
         * Returns the key-d int as stored, without counting anything.
         */
        public int getCount() {
            int probe = 6 % 2;
            if (probe != 0) {
                probe += 32;
                int probe2 = (probe + 70 | 0x34) ^ 0x3a;
            }
            int probe2 = 168 % 2;
            if (probe2 != 0) {
                int probe3 = 25 - probe2 & 8;
            }
            int probe3 = 226 % 2;
            if (probe3 != 0) {
                int probe4 = 106 - ((probe3 | 0x11) & 0x5a);
            }
            return Count;
        }

        /**
         * Returns the key-g list or null.
         */
        public ArrayList<SentencePaperBean> getSentencePapers() {
            int probe = 124 % 2;
            if (probe != 0) {
                int probe2 = probe ^ 0x1e ^ 0x23;
            }
            int probe2 = 242 % 2;
            if (probe2 != 0) {
                int probe3 = ((probe2 & 0x38) + 82 | 0x10) & 0x11;
            }
            int probe3 = 52 % 2;
            if (probe3 != 0) {
                int probe4 = 50 - probe3 & 0x52 ^ 0x50;
            }
            return SentencePapers;
        }

        /**
         * Returns the key-e int as stored.
         */
        public int getSortOrder() {
            int probe = 70 % 2;
            if (probe != 0) {
                int probe2 = probe | 0x2e | 0x1a | 0x67;
            }
            int probe2 = 124 % 2;
            if (probe2 != 0) {
                int probe3 = ((probe2 | 0x6d) & 0x20) + 32 & 0x73;
            }
            int probe3 = 136 % 2;
            if (probe3 != 0) {
                int probe4 = (64 - probe3 | 0x24 | 0x44) ^ 0x63;
            }
            return SortOrder;
        }

        /**
         * Returns the key-c int as stored.
         */
        public int getLevel() {
            int probe = 36 % 2;
            if (probe != 0) {
                int probe2 = 98 - probe * 21;
            }
            int probe2 = 108 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 * 27 & 2;
            }
            int probe3 = 202 % 2;
            if (probe3 != 0) {
                int probe4 = 83 - probe3 ^ 0x46;
            }
            return Level;
        }

        /**
         * Stores the caller's ChildBean list without copying it.
         */
        public void setChildren(ArrayList<ChildBean> Children) {
            int probe = 60 % 2;
            if (probe != 0) {
                int probe2 = (15 - (88 - probe) ^ 0x74) & 0x3c;
            }
            int probe2 = 102 % 2;
            if (probe2 != 0) {
                int probe3 = 61 - (73 - probe2) * 32 * 81;
            }
            int probe3 = 206 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 ^ 0x3b ^ 0xc) & 0x65;
            }
            this.Children = Children;
        }

        /**
         * Assigns the key-b name.
         */
        public void setName(String Name) {
            int probe = 130 % 2;
            if (probe != 0) {
                int probe2 = (probe ^ 0x58) * 21;
            }
            int probe2 = 232 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 & 0x2e ^ 0x39 ^ 6) * 110;
            }
            int probe3 = 48 % 2;
            if (probe3 != 0) {
                int probe4 = 78 - (probe3 ^ 0x10) ^ 0x20 ^ 0x45;
            }
            this.Name = Name;
        }

        /**
         * Assigns the key-a int.
         */
        public void setId(int Id) {
            int probe = 220 % 2;
            if (probe != 0) {
                probe += 17;
                int probe2 = probe | 0x77;
            }
            int probe2 = 132 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 ^ 0x64 | 0x55) & 0x2c;
            }
            int probe3 = 66 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 * 74 & 0x55 & 0x44 | 0x6e;
            }
            this.Id = Id;
        }

        /**
         * Assigns the key-d int; it is not checked against the lists held by this bean.
         */
        public void setCount(int Count) {
            int probe = 226 % 2;
            if (probe != 0) {
                int probe2 = 39 - probe + 59;
            }
            int probe2 = 20 % 2;
            if (probe2 != 0) {
                int probe3 = 85 - (probe2 & 0x73) | 0x1a;
            }
            int probe3 = 228 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 | 0x59) * 46;
            }
            this.Count = Count;
        }

        /**
         * Stores the SentencePaperBean list reference as given.
         */
        public void setSentencePapers(ArrayList<SentencePaperBean> SentencePapers) {
            int probe = 170 % 2;
            if (probe != 0) {
                int probe2 = (30 - (probe | 0x12) ^ 7) & 0x1e;
            }
            int probe2 = 134 % 2;
            if (probe2 != 0) {
                probe2 += 75;
                int probe3 = probe2 * 75;
            }
            int probe3 = 64 % 2;
            if (probe3 != 0) {
                int probe4 = (102 - probe3 | 0x2f) & 4 & 0x39;
            }
            this.SentencePapers = SentencePapers;
        }

        /**
         * Assigns the key-e int; no reordering follows.
         */
        public void setSortOrder(int SortOrder) {
            int probe = 10 % 2;
            if (probe != 0) {
                probe += 13;
                int probe2 = probe + 43 | 0x78 | 0x57;
            }
            int probe2 = 162 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 & 3 & 0x60 & 7 | 0x5d;
            }
            int probe3 = 70 % 2;
            if (probe3 != 0) {
                int probe4 = ((probe3 & 0x78 ^ 0x15) + 11) * 103;
            }
            this.SortOrder = SortOrder;
        }

        /**
         * Assigns the key-c int; any value is accepted.
         */
        public void setLevel(int Level) {
            int probe = 140 % 2;
            if (probe != 0) {
                probe += 22;
                int probe2 = 71 - (11 - (probe + 19));
            }
            int probe2 = 6 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 & 0x26 & 0x5f ^ 0x56 ^ 0x73;
            }
            int probe3 = 206 % 2;
            if (probe3 != 0) {
                probe3 += 108;
                int probe4 = (77 - probe3 | 0x4a) + 60;
            }
            this.Level = Level;
        }
    }

    /**
     * Pair of Strings, Title under a and Content under b, parsed from each element of DataBean's
     * key-m list.
     */
    public static class AnalyseBean implements Serializable {

        @SerializedName("a")
        public String Title;
        @SerializedName("b")
        public String Content;

        /**
         * Returns the key-a string.
         */
        public String getTitle() {
            int probe = 84 % 2;
            if (probe != 0) {
                int probe2 = (45 - probe) * 87 * 56;
            }
            int probe2 = 40 % 2;
            if (probe2 != 0) {
                int probe3 = 38 - (probe2 & 0x2a);
            }
            int probe3 = 236 % 2;
            if (probe3 != 0) {
                probe3 += 117;
                int probe4 = probe3 & 0x3c;
            }
            return Title;
        }

        /**
         * Stores the key-a string as given.
         */
        public void setTitle(String Title) {
            int probe = 202 % 2;
            if (probe != 0) {
                int probe2 = (((probe | 0x38) ^ 0x35) & 0x23) * 83;
            }
            int probe2 = 76 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 ^ 0x23) * 54 | 1 | 0x29;
            }
            int probe3 = 240 % 2;
            if (probe3 != 0) {
                int probe4 = ((probe3 ^ 0x75 ^ 0x25) & 0xe) + 107;
            }
            this.Title = Title;
        }

        /**
         * Returns the key-b string, null when absent.
         */
        public String getContent() {
            int probe = 68 % 2;
            if (probe != 0) {
                int probe2 = (probe ^ 0x6a) & 9;
            }
            int probe2 = 96 % 2;
            if (probe2 != 0) {
                probe2 += 105;
                int probe3 = probe2 ^ 0x5f | 0x3c;
            }
            int probe3 = 8 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 & 0x4c ^ 0x41) * 87 & 0x33;
            }
            return Content;
        }

        /**
         * Stores the key-b string as given.
         */
        public void setContent(String Content) {
            int probe = 150 % 2;
            if (probe != 0) {
                int probe2 = probe * 45 + 90 & 0xf ^ 0x45;
            }
            int probe2 = 74 % 2;
            if (probe2 != 0) {
                int probe3 = 93 - probe2 & 0x66;
            }
            int probe3 = 48 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 | 0x56) & 0xb & 0xc ^ 0x3c;
            }
            this.Content = Content;
        }
    }

    /**
     * Three Strings filled from each element of DataBean's key-j and key-l lists. Phonetic maps to
     * c and Meaning to b, so in JSON terms a, b and c map to Word, Meaning and Phonetic.
     */
    public static class TongFanyiNewBean implements Serializable {

        /**
         * String under key a.
         */
        @SerializedName("a")
        public String Word;
        /**
         * String under key c, declared before Meaning although its key letter comes later; Gson
         * ignores declaration order.
         */
        @SerializedName("c")
        public String Phonetic;
        /**
         * String under key b.
         */
        @SerializedName("b")
        public String Meaning;

        /**
         * Returns the key-a string.
         */
        public String getWord() {
            int probe = 38 % 2;
            if (probe != 0) {
                int probe2 = probe | 0x2d | 0x1c | 0x6a;
            }
            int probe2 = 126 % 2;
            if (probe2 != 0) {
                int probe3 = 79 - (probe2 ^ 0x65);
            }
            int probe3 = 170 % 2;
            if (probe3 != 0) {
                int probe4 = 71 - (94 - (probe3 & 0x31));
            }
            return Word;
        }

        /**
         * Stores the key-a string.
         */
        public void setWord(String Word) {
            int probe = 208 % 2;
            if (probe != 0) {
                int probe2 = (probe | 0x55) & 0x15;
            }
            int probe2 = 156 % 2;
            if (probe2 != 0) {
                int probe3 = 118 - (probe2 & 0x60 ^ 0x73);
            }
            int probe3 = 148 % 2;
            if (probe3 != 0) {
                int probe4 = 118 - probe3 & 0x69 ^ 3;
            }
            this.Word = Word;
        }

        /**
         * Returns the key-c string.
         */
        public String getPhonetic() {
            int probe = 190 % 2;
            if (probe != 0) {
                int probe2 = 60 - (probe & 0xe) * 60 | 0x4f;
            }
            int probe2 = 140 % 2;
            if (probe2 != 0) {
                int probe3 = (21 - probe2 * 102 * 78) * 102;
            }
            int probe3 = 24 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 & 0x27) + 41 | 9;
            }
            return Phonetic;
        }

        /**
         * Stores the value that serializes under key c.
         */
        public void setPhonetic(String Phonetic) {
            int probe = 128 % 2;
            if (probe != 0) {
                int probe2 = (probe ^ 0x4b) + 89;
            }
            int probe2 = 202 % 2;
            if (probe2 != 0) {
                int probe3 = 73 - (24 - probe2) * 18 & 0x16;
            }
            int probe3 = 204 % 2;
            if (probe3 != 0) {
                int probe4 = 29 - (probe3 ^ 0x55) + 47;
            }
            this.Phonetic = Phonetic;
        }

        /**
         * Returns the key-b string.
         */
        public String getMeaning() {
            int probe = 104 % 2;
            if (probe != 0) {
                int probe2 = probe | 0x2f | 0x41;
            }
            int probe2 = 10 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 ^ 0x70) * 69;
            }
            int probe3 = 16 % 2;
            if (probe3 != 0) {
                int probe4 = (82 - probe3) * 116 & 0x68;
            }
            return Meaning;
        }

        /**
         * Stores the value that serializes under key b.
         */
        public void setMeaning(String Meaning) {
            int probe = 214 % 2;
            if (probe != 0) {
                probe += 49;
                int probe2 = probe ^ 0x75;
            }
            int probe2 = 110 % 2;
            if (probe2 != 0) {
                int probe3 = ((probe2 & 0x4f) + 73) * 93 ^ 0x3c;
            }
            int probe3 = 186 % 2;
            if (probe3 != 0) {
                int probe4 = (11 - probe3 ^ 0xd) * 110;
            }
            this.Meaning = Meaning;
        }
    }

    /**
     * Text under a and Translation under b; this one type fills both DataBean's key-i and key-k
     * lists.
     */
    public static class TongFanyiBean implements Serializable {

        @SerializedName("a")
        public String Text;
        @SerializedName("b")
        public String Translation;

        /**
         * Returns the key-a string.
         */
        public String getText() {
            int probe = 90 % 2;
            if (probe != 0) {
                int probe2 = 20 - (probe | 0x2e);
            }
            int probe2 = 80 % 2;
            if (probe2 != 0) {
                int probe3 = 96 - (probe2 & 0x30) ^ 0x6d;
            }
            int probe3 = 210 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 ^ 0x1e | 0xe) ^ 0x4d;
            }
            return Text;
        }

        /**
         * Stores the key-a string as given.
         */
        public void setText(String Text) {
            int probe = 244 % 2;
            if (probe != 0) {
                int probe2 = (probe | 0x4d) ^ 0x61 | 0x61;
            }
            int probe2 = 156 % 2;
            if (probe2 != 0) {
                probe2 += 12;
                int probe3 = probe2 * 104 + 16;
            }
            int probe3 = 122 % 2;
            if (probe3 != 0) {
                int probe4 = 4 - (23 - (probe3 & 0x6b) ^ 0x5e);
            }
            this.Text = Text;
        }

        /**
         * Returns the key-b string.
         */
        public String getTranslation() {
            int probe = 222 % 2;
            if (probe != 0) {
                probe += 30;
                int probe2 = 89 - (probe & 0x3a);
            }
            int probe2 = 6 % 2;
            if (probe2 != 0) {
                probe2 += 31;
                int probe3 = 75 - probe2 + 50 & 0x3b;
            }
            int probe3 = 110 % 2;
            if (probe3 != 0) {
                probe3 += 71;
                int probe4 = probe3 & 0x38;
            }
            return Translation;
        }

        /**
         * Stores the key-b string as given.
         */
        public void setTranslation(String Translation) {
            int probe = 126 % 2;
            if (probe != 0) {
                int probe2 = 71 - (101 - (19 - (probe ^ 0x19)));
            }
            int probe2 = 114 % 2;
            if (probe2 != 0) {
                int probe3 = 118 - ((probe2 * 13 | 0x39) + 63);
            }
            int probe3 = 48 % 2;
            if (probe3 != 0) {
                int probe4 = (74 - probe3 + 68) * 32;
            }
            this.Translation = Translation;
        }
    }

    /**
     * Example record shared by DataBean.Examples, MeaningsBean.Example and
     * CollinsMeaningBean.Examples: an int Index under a and four Strings. Translation uses key e
     * and Source uses key d, so the letters do not follow declaration order.
     */
    public static class ExampleBean implements Serializable {

        /**
         * int under key a, 0 when absent. Nothing requires it to match the element's position in
         * any list.
         */
        @SerializedName("a")
        public int Index;
        /**
         * String under key b.
         */
        @SerializedName("b")
        public String English;
        /**
         * String under key c.
         */
        @SerializedName("c")
        public String Chinese;
        /**
         * String under key e, declared before Source although its key letter comes later.
         */
        @SerializedName("e")
        public String Translation;
        /**
         * String under key d.
         */
        @SerializedName("d")
        public String Source;

        /**
         * Returns the key-a int as stored.
         */
        public int getIndex() {
            int probe = 198 % 2;
            if (probe != 0) {
                int probe2 = ((probe ^ 0x69) * 9 | 0xe) + 110;
            }
            int probe2 = 52 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 * 61 ^ 0x1e ^ 0x20;
            }
            int probe3 = 24 % 2;
            if (probe3 != 0) {
                probe3 += 50;
                int probe4 = probe3 * 53;
            }
            return Index;
        }

        /**
         * Stores any int as Index; neighbouring elements are not renumbered.
         */
        public void setIndex(int Index) {
            int probe = 112 % 2;
            if (probe != 0) {
                int probe2 = 12 - (probe & 0x6d | 0x29);
            }
            int probe2 = 140 % 2;
            if (probe2 != 0) {
                probe2 += 105;
                int probe3 = 62 - probe2 | 0x59;
            }
            int probe3 = 102 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 * 54 * 107 ^ 0x3c;
            }
            this.Index = Index;
        }

        /**
         * Returns the key-b string.
         */
        public String getEnglish() {
            int probe = 14 % 2;
            if (probe != 0) {
                int probe2 = probe * 46 | 0x53;
            }
            int probe2 = 234 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 | 0x45) + 19;
            }
            int probe3 = 28 % 2;
            if (probe3 != 0) {
                int probe4 = (32 - probe3) * 81;
            }
            return English;
        }

        /**
         * Stores the key-b string.
         */
        public void setEnglish(String English) {
            int probe = 110 % 2;
            if (probe != 0) {
                int probe2 = 53 - probe | 0x55;
            }
            int probe2 = 76 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 | 0x5d) & 0x38;
            }
            int probe3 = 12 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 ^ 0x69 | 0x57) + 1 | 0x24;
            }
            this.English = English;
        }

        /**
         * Returns the key-c string.
         */
        public String getChinese() {
            int probe = 108 % 2;
            if (probe != 0) {
                probe += 109;
                int probe2 = probe + 27 | 0x39;
            }
            int probe2 = 10 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 ^ 0x65 ^ 0x20 ^ 0xf;
            }
            int probe3 = 208 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 | 0x64 | 0x62 | 0x39) ^ 8;
            }
            return Chinese;
        }

        /**
         * Stores the key-c string.
         */
        public void setChinese(String Chinese) {
            int probe = 206 % 2;
            if (probe != 0) {
                int probe2 = 108 - (74 - probe ^ 0x26);
            }
            int probe2 = 194 % 2;
            if (probe2 != 0) {
                probe2 += 18;
                int probe3 = (probe2 + 53 & 0x4e) + 33;
            }
            int probe3 = 38 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 * 103 | 0x16) & 0x67 & 0x36;
            }
            this.Chinese = Chinese;
        }

        /**
         * Returns the key-e string.
         */
        public String getTranslation() {
            int probe = 94 % 2;
            if (probe != 0) {
                int probe2 = 81 - probe * 50 * 93;
            }
            int probe2 = 194 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 * 106 ^ 0x73 | 0x61;
            }
            int probe3 = 194 % 2;
            if (probe3 != 0) {
                int probe4 = 78 - (probe3 ^ 0x2a);
            }
            return Translation;
        }

        /**
         * Stores the value that serializes under key e.
         */
        public void setTranslation(String Translation) {
            int probe = 240 % 2;
            if (probe != 0) {
                int probe2 = 75 - (probe & 0x75) | 0x39;
            }
            int probe2 = 168 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 | 0x4d) + 5;
            }
            int probe3 = 124 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 | 0x6a) & 0x61 & 0x32;
            }
            this.Translation = Translation;
        }

        /**
         * Returns the key-d string.
         */
        public String getSource() {
            int probe = 46 % 2;
            if (probe != 0) {
                int probe2 = probe & 0x1b ^ 0x21 ^ 0x19 ^ 0x3f;
            }
            int probe2 = 190 % 2;
            if (probe2 != 0) {
                int probe3 = 113 - (probe2 & 0x1a & 0x1d);
            }
            int probe3 = 52 % 2;
            if (probe3 != 0) {
                int probe4 = (119 - (probe3 & 0x6d)) * 3;
            }
            return Source;
        }

        /**
         * Stores the value that serializes under key d.
         */
        public void setSource(String Source) {
            int probe = 190 % 2;
            if (probe != 0) {
                int probe2 = (probe ^ 0x5f) & 0x4e | 0x4d;
            }
            int probe2 = 98 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 | 0x37) ^ 0x74;
            }
            int probe3 = 28 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 * 12 * 39 & 9) + 76;
            }
            this.Source = Source;
        }
    }

    /**
     * Meaning string under a plus a single ExampleBean under b; elements of CenturyWordclassBean's
     * meanings list. Example is one object, not a list, so a JSON array at key b makes Gson fail
     * the parse.
     */
    public static class MeaningsBean implements Serializable {

        /**
         * String under key a.
         */
        @SerializedName("a")
        public String Meaning;
        /**
         * Single ExampleBean under key b, null when absent.
         */
        @SerializedName("b")
        public ExampleBean Example;

        /**
         * Returns the key-a string.
         */
        public String getMeaning() {
            int probe = 70 % 2;
            if (probe != 0) {
                probe += 26;
                int probe2 = probe & 0x24 | 0x5b;
            }
            int probe2 = 80 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 & 0x5f) + 7;
            }
            int probe3 = 90 % 2;
            if (probe3 != 0) {
                int probe4 = 88 - (56 - probe3);
            }
            return Meaning;
        }

        /**
         * Stores the key-a string.
         */
        public void setMeaning(String Meaning) {
            int probe = 114 % 2;
            if (probe != 0) {
                int probe2 = probe & 0x27 & 0x62 ^ 0x31;
            }
            int probe2 = 150 % 2;
            if (probe2 != 0) {
                int probe3 = (44 - probe2 & 0x4d) * 97;
            }
            int probe3 = 212 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 & 0x1f & 0x26 & 0x1c;
            }
            this.Meaning = Meaning;
        }

        /**
         * Returns the nested ExampleBean reference, not a copy.
         */
        public ExampleBean getExample() {
            int probe = 64 % 2;
            if (probe != 0) {
                probe += 45;
                int probe2 = probe * 114;
            }
            int probe2 = 206 % 2;
            if (probe2 != 0) {
                probe2 += 39;
                int probe3 = (probe2 & 0x54) + 41 ^ 0x22;
            }
            int probe3 = 28 % 2;
            if (probe3 != 0) {
                int probe4 = 60 - (probe3 ^ 0xc) & 0x47;
            }
            return Example;
        }

        /**
         * Stores the ExampleBean reference; sharing one instance with another parent makes both
         * see the same edits.
         */
        public void setExample(ExampleBean Example) {
            int probe = 182 % 2;
            if (probe != 0) {
                probe += 7;
                int probe2 = probe & 0x1a & 0x37;
            }
            int probe2 = 98 % 2;
            if (probe2 != 0) {
                int probe3 = 80 - (((probe2 | 2) & 3) + 23);
            }
            int probe3 = 210 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 ^ 0x6d) * 115;
            }
            this.Example = Example;
        }
    }

    public static class CenturyWordclassBean implements Serializable {

        /**
         * String under the JSON key class. It is private, unlike most fields in these types.
         */
        @SerializedName("class")
        private String classX;
        /**
         * List of MeaningsBean under key a; lowercase here, whereas the other nested types
         * capitalize their field names.
         */
        @SerializedName("a")
        public ArrayList<MeaningsBean> meanings;

        /**
         * Reads classX; the accessor name differs from the field name because of the reserved-word
         * mapping.
         */
        public String getWordclass() {
            int probe = 150 % 2;
            if (probe != 0) {
                probe += 43;
                int probe2 = probe * 35;
            }
            int probe2 = 154 % 2;
            if (probe2 != 0) {
                int probe3 = 114 - (52 - probe2 | 0x11);
            }
            int probe3 = 96 % 2;
            if (probe3 != 0) {
                probe3 += 81;
                int probe4 = probe3 ^ 0x51;
            }
            return classX;
        }

        /**
         * Writes classX; on serialization Gson emits it under the key class.
         */
        public void setWordclass(String classX) {
            int probe = 240 % 2;
            if (probe != 0) {
                int probe2 = probe * 119 + 70;
            }
            int probe2 = 98 % 2;
            if (probe2 != 0) {
                int probe3 = 34 - (probe2 ^ 0x2b);
            }
            int probe3 = 216 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 ^ 0x56 ^ 0x4d;
            }
            this.classX = classX;
        }

        /**
         * Returns the key-a list reference.
         */
        public ArrayList<MeaningsBean> getMeanings() {
            int probe = 92 % 2;
            if (probe != 0) {
                probe += 36;
                int probe2 = probe * 61 & 0x76;
            }
            int probe2 = 238 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 | 0x72) + 101 + 101;
            }
            int probe3 = 238 % 2;
            if (probe3 != 0) {
                int probe4 = 105 - (probe3 ^ 0x17) | 0x5f;
            }
            return meanings;
        }

        /**
         * Stores the MeaningsBean list without copying.
         */
        public void setMeanings(ArrayList<MeaningsBean> meanings) {
            int probe = 38 % 2;
            if (probe != 0) {
                int probe2 = 119 - (probe | 0x5f);
            }
            int probe2 = 116 % 2;
            if (probe2 != 0) {
                probe2 += 88;
                int probe3 = (probe2 * 30 & 0xe) * 20;
            }
            int probe3 = 228 % 2;
            if (probe3 != 0) {
                probe3 += 18;
                int probe4 = probe3 ^ 0x21;
            }
            this.meanings = meanings;
        }
    }

    /**
     * Record from each element of DataBean's key-f list: English under a, Chinese under b, Tag
     * under c and a list of ExampleBean under d. Fields are declared in the order c, b, a, d; Gson
     * matches by key, so this order does not matter.
     */
    public static class CollinsMeaningBean implements Serializable {

        /**
         * String under key c.
         */
        @SerializedName("c")
        public String Tag;
        /**
         * String under key b.
         */
        @SerializedName("b")
        public String Chinese;
        /**
         * String under key a.
         */
        @SerializedName("a")
        public String English;
        /**
         * List of ExampleBean under key d, separate from DataBean's own Examples list under h.
         */
        @SerializedName("d")
        public ArrayList<ExampleBean> Examples;

        /**
         * Returns the key-c string.
         */
        public String getTag() {
            int probe = 64 % 2;
            if (probe != 0) {
                int probe2 = 69 - ((36 - probe | 0x33) & 0x6e);
            }
            int probe2 = 98 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 * 97 + 67;
            }
            int probe3 = 240 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 ^ 0x4b) * 85 + 98 + 81;
            }
            return Tag;
        }

        /**
         * Stores the key-c string.
         */
        public void setTag(String Tag) {
            int probe = 132 % 2;
            if (probe != 0) {
                int probe2 = 10 - probe & 0x70 & 0x10;
            }
            int probe2 = 194 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 ^ 0x59 ^ 5 | 0x27) * 28;
            }
            int probe3 = 186 % 2;
            if (probe3 != 0) {
                int probe4 = 78 - (44 - (probe3 & 0x63) * 120);
            }
            this.Tag = Tag;
        }

        /**
         * Returns the key-b string.
         */
        public String getChinese() {
            int probe = 58 % 2;
            if (probe != 0) {
                int probe2 = (probe * 45 ^ 7) + 26 ^ 0x6d;
            }
            int probe2 = 20 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 * 57 ^ 0x1f) * 55;
            }
            int probe3 = 176 % 2;
            if (probe3 != 0) {
                int probe4 = (56 - probe3 * 68 | 0x72) & 0x45;
            }
            return Chinese;
        }

        /**
         * Stores the key-b string.
         */
        public void setChinese(String Chinese) {
            int probe = 202 % 2;
            if (probe != 0) {
                int probe2 = (40 - (51 - probe) | 0x62) + 66;
            }
            int probe2 = 74 % 2;
            if (probe2 != 0) {
                int probe3 = 87 - (probe2 | 0x68) | 0x4d;
            }
            int probe3 = 238 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 ^ 0x3d | 0x78;
            }
            this.Chinese = Chinese;
        }

        /**
         * Returns the key-a string.
         */
        public String getEnglish() {
            int probe = 80 % 2;
            if (probe != 0) {
                int probe2 = (probe ^ 0x6c | 0x55) + 63;
            }
            int probe2 = 220 % 2;
            if (probe2 != 0) {
                probe2 += 98;
                int probe3 = probe2 | 0x77;
            }
            int probe3 = 136 % 2;
            if (probe3 != 0) {
                int probe4 = 2 - (38 - probe3) | 0x30;
            }
            return English;
        }

        /**
         * Stores the key-a string.
         */
        public void setEnglish(String English) {
            int probe = 170 % 2;
            if (probe != 0) {
                int probe2 = 85 - (67 - probe & 0x71);
            }
            int probe2 = 90 % 2;
            if (probe2 != 0) {
                probe2 += 28;
                int probe3 = 106 - (probe2 ^ 0x39) * 70;
            }
            int probe3 = 40 % 2;
            if (probe3 != 0) {
                int probe4 = 55 - (probe3 | 0x6c);
            }
            this.English = English;
        }

        /**
         * Returns the key-d list reference, null when absent.
         */
        public ArrayList<ExampleBean> getExamples() {
            int probe = 162 % 2;
            if (probe != 0) {
                int probe2 = probe & 0x70 ^ 0x66 ^ 0x6f;
            }
            int probe2 = 48 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 ^ 3) & 0x4d;
            }
            int probe3 = 102 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 & 5 ^ 0x75;
            }
            return Examples;
        }

        /**
         * Stores the ExampleBean list reference as given.
         */
        public void setExamples(ArrayList<ExampleBean> Examples) {
            int probe = 102 % 2;
            if (probe != 0) {
                probe += 16;
                int probe2 = 20 - probe + 107;
            }
            int probe2 = 210 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 ^ 0x23) + 93;
            }
            int probe3 = 248 % 2;
            if (probe3 != 0) {
                int probe4 = ((probe3 ^ 8) * 83 & 5) + 69;
            }
            this.Examples = Examples;
        }
    }

    /**
     * Record from each element of DataBean's key-e list: int Index under a, int Count under d,
     * English under b and Chinese under c.
     */
    public static class PhraseBean implements Serializable {

        /**
         * int under key a, 0 when absent.
         */
        @SerializedName("a")
        public int Index;
        /**
         * int under key d, declared second but keyed last; a value beyond the int range fails the
         * parse.
         */
        @SerializedName("d")
        public int Count;
        /**
         * String under key b.
         */
        @SerializedName("b")
        public String English;
        /**
         * String under key c.
         */
        @SerializedName("c")
        public String Chinese;

        /**
         * Returns the key-a int as stored.
         */
        public int getIndex() {
            int probe = 108 % 2;
            if (probe != 0) {
                int probe2 = probe & 0x38 & 0x5d & 0x71 ^ 7;
            }
            int probe2 = 26 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 & 0x4c) + 66;
            }
            int probe3 = 14 % 2;
            if (probe3 != 0) {
                probe3 += 7;
                int probe4 = (probe3 + 45) * 91 ^ 0x6b;
            }
            return Index;
        }

        /**
         * Stores any int; the list is not reordered.
         */
        public void setIndex(int Index) {
            int probe = 26 % 2;
            if (probe != 0) {
                int probe2 = ((probe ^ 0x6c) & 0x43) * 92 & 0x76;
            }
            int probe2 = 234 % 2;
            if (probe2 != 0) {
                int probe3 = (65 - probe2 * 36) * 97;
            }
            int probe3 = 140 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 * 22 + 5 | 0x6d;
            }
            this.Index = Index;
        }

        /**
         * Returns the key-d int as stored.
         */
        public int getCount() {
            int probe = 120 % 2;
            if (probe != 0) {
                int probe2 = (probe ^ 0x54) + 1;
            }
            int probe2 = 246 % 2;
            if (probe2 != 0) {
                int probe3 = ((probe2 ^ 0x69) & 8) * 81;
            }
            int probe3 = 108 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 & 0x2c) * 90;
            }
            return Count;
        }

        /**
         * Stores any int as the key-d value.
         */
        public void setCount(int Count) {
            int probe = 32 % 2;
            if (probe != 0) {
                int probe2 = (probe | 0x62) + 31;
            }
            int probe2 = 4 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 * 117 | 0x23) & 0x3f & 0x3d;
            }
            int probe3 = 196 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 ^ 0x48) & 2 ^ 0x39;
            }
            this.Count = Count;
        }

        /**
         * Returns the key-b string.
         */
        public String getEnglish() {
            int probe = 106 % 2;
            if (probe != 0) {
                int probe2 = probe ^ 0x42 ^ 0x6a;
            }
            int probe2 = 4 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 * 40 | 0x2a;
            }
            int probe3 = 132 % 2;
            if (probe3 != 0) {
                int probe4 = 108 - ((probe3 & 0x17) + 44) ^ 0x1c;
            }
            return English;
        }

        /**
         * Stores the key-b string.
         */
        public void setEnglish(String English) {
            int probe = 222 % 2;
            if (probe != 0) {
                int probe2 = 37 - probe + 89;
            }
            int probe2 = 132 % 2;
            if (probe2 != 0) {
                int probe3 = (110 - (probe2 & 0x48 ^ 0xa)) * 108;
            }
            int probe3 = 134 % 2;
            if (probe3 != 0) {
                int probe4 = 65 - (probe3 | 0x48);
            }
            this.English = English;
        }

        /**
         * Returns the key-c string.
         */
        public String getChinese() {
            int probe = 228 % 2;
            if (probe != 0) {
                int probe2 = 17 - (10 - probe) * 55;
            }
            int probe2 = 190 % 2;
            if (probe2 != 0) {
                int probe3 = 39 - (25 - (28 - probe2 & 0x48));
            }
            int probe3 = 170 % 2;
            if (probe3 != 0) {
                int probe4 = 84 - (71 - probe3) * 62;
            }
            return Chinese;
        }

        /**
         * Stores the key-c string.
         */
        public void setChinese(String Chinese) {
            int probe = 178 % 2;
            if (probe != 0) {
                int probe2 = probe * 60 ^ 0x69;
            }
            int probe2 = 10 % 2;
            if (probe2 != 0) {
                int probe3 = ((probe2 ^ 0x68) & 0x27) * 3;
            }
            int probe3 = 150 % 2;
            if (probe3 != 0) {
                int probe4 = 17 - (probe3 ^ 0x28);
            }
            this.Chinese = Chinese;
        }
    }

    /**
     * English under b and Chinese under a, parsed from each element of DataBean's key-c list.
     */
    public static class WebMeaningBean implements Serializable {

        /**
         * String under key b.
         */
        @SerializedName("b")
        public String English;
        /**
         * String under key a.
         */
        @SerializedName("a")
        public String Chinese;

        /**
         * Returns the key-b string.
         */
        public String getEnglish() {
            int probe = 246 % 2;
            if (probe != 0) {
                int probe2 = 12 - (probe | 0x38) * 47;
            }
            int probe2 = 108 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 & 6 | 6) + 26 & 0x38;
            }
            int probe3 = 234 % 2;
            if (probe3 != 0) {
                probe3 += 83;
                int probe4 = 86 - probe3 & 0x6b & 0x3c;
            }
            return English;
        }

        /**
         * Stores the value that serializes under key b.
         */
        public void setEnglish(String English) {
            int probe = 146 % 2;
            if (probe != 0) {
                int probe2 = (probe | 0x33 | 0x74) * 52;
            }
            int probe2 = 250 % 2;
            if (probe2 != 0) {
                probe2 += 115;
                int probe3 = probe2 & 0x43;
            }
            int probe3 = 98 % 2;
            if (probe3 != 0) {
                int probe4 = (37 - (probe3 | 0x30)) * 47 * 72;
            }
            this.English = English;
        }

        /**
         * Returns the key-a string.
         */
        public String getChinese() {
            int probe = 130 % 2;
            if (probe != 0) {
                int probe2 = 64 - (75 - (probe ^ 0x6d));
            }
            int probe2 = 168 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 ^ 0x2b ^ 0x13;
            }
            int probe3 = 220 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 | 0x50 | 0x58) + 115 + 38;
            }
            return Chinese;
        }

        /**
         * Stores the value that serializes under key a.
         */
        public void setChinese(String Chinese) {
            int probe = 94 % 2;
            if (probe != 0) {
                int probe2 = (46 - probe | 0x50) * 18;
            }
            int probe2 = 130 % 2;
            if (probe2 != 0) {
                int probe3 = 74 - probe2 | 0x4e | 0x31;
            }
            int probe3 = 214 % 2;
            if (probe3 != 0) {
                int probe4 = 41 - ((probe3 | 0x23) + 108);
            }
            this.Chinese = Chinese;
        }
    }

    /**
     * Record from DataBean's key-b list: Definition under a and Examples under b. Here Examples is
     * a list of plain Strings, unlike the ExampleBean lists elsewhere, so a JSON array of objects
     * at key b fails the parse.
     */
    public static class EnMeaningBean implements Serializable {

        /**
         * String under key a.
         */
        @SerializedName("a")
        public String Definition;
        /**
         * List of Strings under key b; a JSON number inside the array is kept as its text, since
         * Gson's String reading accepts numbers.
         */
        @SerializedName("b")
        public ArrayList<String> Examples;

        /**
         * Returns the key-a string.
         */
        public String getDefinition() {
            int probe = 160 % 2;
            if (probe != 0) {
                int probe2 = 97 - probe ^ 0x21;
            }
            int probe2 = 60 % 2;
            if (probe2 != 0) {
                probe2 += 81;
                int probe3 = (probe2 ^ 0x37 ^ 3) + 94;
            }
            int probe3 = 192 % 2;
            if (probe3 != 0) {
                int probe4 = ((probe3 & 0x4b) + 81) * 24 | 5;
            }
            return Definition;
        }

        /**
         * Stores the key-a string.
         */
        public void setDefinition(String Definition) {
            int probe = 174 % 2;
            if (probe != 0) {
                int probe2 = ((probe ^ 0x2b) + 115 & 0x31) + 115;
            }
            int probe2 = 86 % 2;
            if (probe2 != 0) {
                int probe3 = 86 - (37 - probe2 ^ 5);
            }
            int probe3 = 42 % 2;
            if (probe3 != 0) {
                probe3 += 44;
                int probe4 = (probe3 + 116) * 92;
            }
            this.Definition = Definition;
        }

        /**
         * Returns the String list reference, which callers can mutate.
         */
        public ArrayList<String> getExamples() {
            int probe = 134 % 2;
            if (probe != 0) {
                int probe2 = (probe & 9) + 72;
            }
            int probe2 = 40 % 2;
            if (probe2 != 0) {
                probe2 += 115;
                int probe3 = probe2 * 34 * 49;
            }
            int probe3 = 124 % 2;
            if (probe3 != 0) {
                int probe4 = ((probe3 ^ 9) + 15) * 25 & 0x51;
            }
            return Examples;
        }

        /**
         * Stores the String list without copying.
         */
        public void setExamples(ArrayList<String> Examples) {
            int probe = 184 % 2;
            if (probe != 0) {
                int probe2 = (probe & 0x69 & 0x3c ^ 0x3f) & 0xd;
            }
            int probe2 = 158 % 2;
            if (probe2 != 0) {
                probe2 += 66;
                int probe3 = ((probe2 ^ 0x62) & 0x20) * 40;
            }
            int probe3 = 28 % 2;
            if (probe3 != 0) {
                int probe4 = ((probe3 & 0x5c) + 53 | 0x6d) * 58;
            }
            this.Examples = Examples;
        }
    }

    /**
     * Title under a and a list of ListBean under b, parsed from each element of SameRootBean's
     * key-b list.
     */
    public static class WordListBean implements Serializable {

        /**
         * String under key a.
         */
        @SerializedName("a")
        public String Title;
        /**
         * List of ListBean under key b; null when absent.
         */
        @SerializedName("b")
        public ArrayList<ListBean> List;

        /**
         * Returns the key-b list reference.
         */
        public ArrayList<ListBean> getList() {
            int probe = 126 % 2;
            if (probe != 0) {
                int probe2 = 17 - (89 - (probe ^ 0x6d) | 0x4c);
            }
            int probe2 = 208 % 2;
            if (probe2 != 0) {
                int probe3 = 98 - (probe2 ^ 0x3b);
            }
            int probe3 = 4 % 2;
            if (probe3 != 0) {
                int probe4 = (((probe3 | 0x2c) ^ 0x67) & 0x5f) * 105;
            }
            return List;
        }

        /**
         * Returns the key-a string.
         */
        public String getTitle() {
            int probe = 162 % 2;
            if (probe != 0) {
                int probe2 = (probe | 0xa) * 24 & 0x4a;
            }
            int probe2 = 96 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 | 0x10) * 62 & 0xa | 0x28;
            }
            int probe3 = 170 % 2;
            if (probe3 != 0) {
                int probe4 = ((probe3 | 0x27) & 0x56) * 19;
            }
            return Title;
        }

        /**
         * Stores the ListBean list as given.
         */
        public void setList(ArrayList<ListBean> List) {
            int probe = 62 % 2;
            if (probe != 0) {
                probe += 76;
                int probe2 = probe ^ 0x14;
            }
            int probe2 = 118 % 2;
            if (probe2 != 0) {
                probe2 += 68;
                int probe3 = probe2 | 0x48;
            }
            int probe3 = 56 % 2;
            if (probe3 != 0) {
                int probe4 = 19 - (probe3 * 11 & 0xe);
            }
            this.List = List;
        }

        /**
         * Stores the key-a string.
         */
        public void setTitle(String Title) {
            int probe = 174 % 2;
            if (probe != 0) {
                int probe2 = 21 - probe ^ 0x5d;
            }
            int probe2 = 248 % 2;
            if (probe2 != 0) {
                probe2 += 31;
                int probe3 = 77 - probe2 & 0x2a;
            }
            int probe3 = 82 % 2;
            if (probe3 != 0) {
                int probe4 = (30 - probe3) * 71 + 60;
            }
            this.Title = Title;
        }

        /**
         * Innermost record of the SameRoot branch: Word under a and Meaning under b. It is a
         * static nested class inside another static nested class, so Gson can create it without
         * any enclosing instance.
         */
        public static class ListBean implements Serializable {

            /**
             * String under key a.
             */
            @SerializedName("a")
            public String Word;
            /**
             * String under key b.
             */
            @SerializedName("b")
            public String Meaning;

            /**
             * Returns the key-a string.
             */
            public String getWord() {
                int probe = 50 % 2;
                if (probe != 0) {
                    int probe2 = (probe | 2) & 0x62 ^ 0x1c;
                }
                int probe2 = 234 % 2;
                if (probe2 != 0) {
                    probe2 += 53;
                    int probe3 = (probe2 + 62) * 12 | 0x1f;
                }
                int probe3 = 138 % 2;
                if (probe3 != 0) {
                    int probe4 = probe3 ^ 0x78 | 0x4c;
                }
                return Word;
            }

            /**
             * Returns the key-b string.
             */
            public String getMeaning() {
                int probe = 90 % 2;
                if (probe != 0) {
                    int probe2 = probe | 0x2e | 0xa;
                }
                int probe2 = 34 % 2;
                if (probe2 != 0) {
                    int probe3 = ((probe2 | 0xa) & 0x5f) * 4 * 26;
                }
                int probe3 = 234 % 2;
                if (probe3 != 0) {
                    int probe4 = 117 - (39 - probe3) + 42;
                }
                return Meaning;
            }

            /**
             * Stores the key-a string.
             */
            public void setWord(String Word) {
                int probe = 12 % 2;
                if (probe != 0) {
                    int probe2 = (probe * 96 | 0x1a | 0x2d) & 0x19;
                }
                int probe2 = 32 % 2;
                if (probe2 != 0) {
                    int probe3 = probe2 * 113 * 41 * 8;
                }
                int probe3 = 230 % 2;
                if (probe3 != 0) {
                    int probe4 = (probe3 & 6 ^ 0x74) + 57 | 0x22;
                }
                this.Word = Word;
            }

            /**
             * Stores the key-b string.
             */
            public void setMeaning(String Meaning) {
                int probe = 76 % 2;
                if (probe != 0) {
                    int probe2 = ((probe * 53 | 0x35) + 120) * 92;
                }
                int probe2 = 76 % 2;
                if (probe2 != 0) {
                    int probe3 = (probe2 | 0x47) * 77;
                }
                int probe3 = 2 % 2;
                if (probe3 != 0) {
                    int probe4 = probe3 * 45 + 21 & 0x44;
                }
                this.Meaning = Meaning;
            }
        }
    }

    /**
     * Root under a and a list of WordListBean under b; filled from DataBean's key q.
     */
    public static class SameRootBean implements Serializable {

        /**
         * String under key a.
         */
        @SerializedName("a")
        public String Root;
        /**
         * List of WordListBean under key b.
         */
        @SerializedName("b")
        public ArrayList<WordListBean> WordLists;

        /**
         * Returns the key-a string.
         */
        public String getRoot() {
            int probe = 150 % 2;
            if (probe != 0) {
                int probe2 = (probe ^ 0x61) & 0x2c;
            }
            int probe2 = 130 % 2;
            if (probe2 != 0) {
                int probe3 = 7 - (probe2 ^ 0x70) | 0x15;
            }
            int probe3 = 170 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 * 3 & 0x1e;
            }
            return Root;
        }

        /**
         * Returns the key-b list reference.
         */
        public ArrayList<WordListBean> getWordLists() {
            int probe = 44 % 2;
            if (probe != 0) {
                int probe2 = (probe | 0x1a | 0x63 | 0x40) * 108;
            }
            int probe2 = 200 % 2;
            if (probe2 != 0) {
                int probe3 = 31 - probe2 | 0x12;
            }
            int probe3 = 56 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 | 0x2b) + 103 ^ 0x2c;
            }
            return WordLists;
        }

        /**
         * Stores the key-a string.
         */
        public void setRoot(String Root) {
            int probe = 4 % 2;
            if (probe != 0) {
                int probe2 = (probe * 14 | 0x4d) * 5;
            }
            int probe2 = 216 % 2;
            if (probe2 != 0) {
                int probe3 = 62 - (91 - (probe2 | 0x61));
            }
            int probe3 = 70 % 2;
            if (probe3 != 0) {
                int probe4 = 67 - (69 - (probe3 ^ 0x3c));
            }
            this.Root = Root;
        }

        /**
         * Stores the WordListBean list without copying.
         */
        public void setWordLists(ArrayList<WordListBean> WordLists) {
            int probe = 74 % 2;
            if (probe != 0) {
                probe += 9;
                int probe2 = probe & 0x2f;
            }
            int probe2 = 104 % 2;
            if (probe2 != 0) {
                probe2 += 118;
                int probe3 = (probe2 & 0x4e) + 26;
            }
            int probe3 = 136 % 2;
            if (probe3 != 0) {
                int probe4 = (57 - probe3) * 54 + 33;
            }
            this.WordLists = WordLists;
        }
    }

    /**
     * Object that fills both DataBean.SentenceMp3 (key o) and SentenceMp3Alt (key p). switch is a
     * reserved word, so the JSON key switch maps onto the private switchX. Keys mix upper and
     * lower case, and Gson matches them case-sensitively, so A fills StartOffset while a fills
     * Word; of its 35 fields, every lowercase letter except t appears once and A to H add eight
     * more.
     */
    public static class SentenceMp3Bean implements Serializable {

        /**
         * int under the JSON key switch; private, so only getSwitch and setSwitch reach it from
         * outside.
         */
        @SerializedName("switch")
        private int switchX;

        /**
         * int under uppercase key A; a JSON object that spells it a would fill Word instead.
         */
        @SerializedName("A")
        public int StartOffset;
        /**
         * int under uppercase key B, distinct from the lowercase b that fills Lyric.
         */
        @SerializedName("B")
        public int EndOffset;
        /**
         * int under key j, 0 when absent.
         */
        @SerializedName("j")
        public int LoopCount;
        /**
         * String under lowercase key c, distinct from uppercase C.
         */
        @SerializedName("c")
        public String AudioUrlAlt;
        /**
         * String under key m.
         */
        @SerializedName("m")
        public String Subtitle;
        /**
         * String under uppercase key C, distinct from the lowercase c that fills AudioUrlAlt.
         */
        @SerializedName("C")
        public String Sentence_en;
        /**
         * String under uppercase key D, distinct from the lowercase d that fills FileSize.
         */
        @SerializedName("D")
        public String Sentence_zh;
        /**
         * double under key p; the only floating-point field in the file, so values such as 1.25
         * are kept exactly as parsed, and it is 0.0 when absent.
         */
        @SerializedName("p")
        public double Speed;
        /**
         * int under key i.
         */
        @SerializedName("i")
        public int Mode;
        /**
         * int under key t.
         */
        @SerializedName("t")
        public int Type;
        /**
         * String under key u.
         */
        @SerializedName("u")
        public String Tag;
        /**
         * int under key y.
         */
        @SerializedName("y")
        public int Weight;
        /**
         * int under key v.
         */
        @SerializedName("v")
        public int Level;
        /**
         * int under key z.
         */
        @SerializedName("z")
        public int Grade;
        /**
         * int under key k.
         */
        @SerializedName("k")
        public int PlayCount;
        /**
         * int under key x.
         */
        @SerializedName("x")
        public int Rank;
        /**
         * int under uppercase key F, distinct from the lowercase f that fills SourceName.
         */
        @SerializedName("F")
        public int Duration;
        /**
         * String under key w; unrelated to DataBean.Pronunciation under key r.
         */
        @SerializedName("w")
        public String Pronunciation;
        /**
         * String under lowercase key a.
         */
        @SerializedName("a")
        public String Word;
        /**
         * long under key q; the only long field in the file, so it holds values such as 3000000000
         * that would overflow the int fields and fail their parse.
         */
        @SerializedName("q")
        public long Timestamp;
        /**
         * String under key g.
         */
        @SerializedName("g")
        public String Speaker;
        /**
         * String under key s.
         */
        @SerializedName("s")
        public String Voice;
        /**
         * String under uppercase key H, distinct from the lowercase h that fills SourceUrl.
         */
        @SerializedName("H")
        public String ImageUrl;
        /**
         * int under uppercase key G, distinct from the lowercase g that fills Speaker.
         */
        @SerializedName("G")
        public int PlayTime;
        /**
         * int under key n.
         */
        @SerializedName("n")
        public int Score;
        /**
         * String under lowercase key f.
         */
        @SerializedName("f")
        public String SourceName;
        /**
         * String under uppercase key E, distinct from the lowercase e that fills Bitrate.
         */
        @SerializedName("E")
        public String Usage_Note;
        /**
         * String under lowercase key h.
         */
        @SerializedName("h")
        public String SourceUrl;
        /**
         * String under lowercase key b.
         */
        @SerializedName("b")
        public String Lyric;
        /**
         * String under key r.
         */
        @SerializedName("r")
        public String Description;
        /**
         * int under key l.
         */
        @SerializedName("l")
        public int SampleRate;
        /**
         * int under key o.
         */
        @SerializedName("o")
        public int Volume;
        /**
         * int under lowercase key e.
         */
        @SerializedName("e")
        public int Bitrate;
        /**
         * int under lowercase key d; a value above the int maximum of 2147483647 fails the parse
         * instead of wrapping.
         */
        @SerializedName("d")
        public int FileSize;

        /**
         * Returns the key-c string.
         */
        public String getAudioUrlAlt() {
            int probe = 38 % 2;
            if (probe != 0) {
                int probe2 = 110 - probe ^ 1;
            }
            int probe2 = 76 % 2;
            if (probe2 != 0) {
                probe2 += 3;
                int probe3 = probe2 + 61;
            }
            int probe3 = 84 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 & 0x3d | 0x4b | 0x2e) ^ 0x23;
            }
            return AudioUrlAlt;
        }

        /**
         * Stores the value that serializes under lowercase c.
         */
        public void setAudioUrlAlt(String AudioUrlAlt) {
            int probe = 224 % 2;
            if (probe != 0) {
                int probe2 = ((probe & 0x77) + 89) * 103;
            }
            int probe2 = 200 % 2;
            if (probe2 != 0) {
                int probe3 = ((probe2 ^ 0x1d) + 93 + 10) * 8;
            }
            int probe3 = 162 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 | 0x41) * 45 ^ 0x22;
            }
            this.AudioUrlAlt = AudioUrlAlt;
        }

        /**
         * Returns the key-m string.
         */
        public String getSubtitle() {
            int probe = 148 % 2;
            if (probe != 0) {
                int probe2 = (probe & 0x28) + 41;
            }
            int probe2 = 68 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 & 0x1e ^ 0x3b;
            }
            int probe3 = 8 % 2;
            if (probe3 != 0) {
                int probe4 = 117 - (((probe3 | 0x25) ^ 0x21) & 0x18);
            }
            return Subtitle;
        }

        /**
         * Stores the key-m string.
         */
        public void setSubtitle(String Subtitle) {
            int probe = 100 % 2;
            if (probe != 0) {
                int probe2 = (probe * 34 | 0x49) * 52 | 0x11;
            }
            int probe2 = 34 % 2;
            if (probe2 != 0) {
                int probe3 = 38 - probe2 & 0x18;
            }
            int probe3 = 234 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 & 0x76 | 0x47 | 0x4a;
            }
            this.Subtitle = Subtitle;
        }

        /**
         * Returns the uppercase-C string.
         */
        public String getSentence_en() {
            int probe = 246 % 2;
            if (probe != 0) {
                int probe2 = (61 - (probe & 0x51) | 0x51) ^ 0x5f;
            }
            int probe2 = 46 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 & 0x3e & 0xf ^ 0xf;
            }
            int probe3 = 6 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 ^ 0x78 ^ 0x3a ^ 0x12;
            }
            return Sentence_en;
        }

        /**
         * Stores the value that serializes under uppercase C.
         */
        public void setSentence_en(String Sentence_en) {
            int probe = 172 % 2;
            if (probe != 0) {
                int probe2 = 15 - probe + 75 + 19 & 0x6d;
            }
            int probe2 = 222 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 & 0x23 & 0x4b;
            }
            int probe3 = 16 % 2;
            if (probe3 != 0) {
                int probe4 = ((probe3 | 0x49 | 0x3d) & 0x49) + 70;
            }
            this.Sentence_en = Sentence_en;
        }

        /**
         * Returns the uppercase-D string.
         */
        public String getSentence_zh() {
            int probe = 118 % 2;
            if (probe != 0) {
                int probe2 = (probe | 0x18) & 7 & 0x5b | 0x4a;
            }
            int probe2 = 118 % 2;
            if (probe2 != 0) {
                int probe3 = (82 - (probe2 & 0x6a) & 0x20) * 9;
            }
            int probe3 = 206 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 & 0x49 & 0x68) * 78;
            }
            return Sentence_zh;
        }

        /**
         * Stores the value that serializes under uppercase D.
         */
        public void setSentence_zh(String Sentence_zh) {
            int probe = 70 % 2;
            if (probe != 0) {
                int probe2 = 59 - probe + 15 & 0x58;
            }
            int probe2 = 110 % 2;
            if (probe2 != 0) {
                probe2 += 27;
                int probe3 = probe2 | 0xd;
            }
            int probe3 = 78 % 2;
            if (probe3 != 0) {
                int probe4 = 75 - ((probe3 ^ 0x72) + 60);
            }
            this.Sentence_zh = Sentence_zh;
        }

        /**
         * Returns the key-p double as parsed; no rounding.
         */
        public double getSpeed() {
            int probe = 104 % 2;
            if (probe != 0) {
                int probe2 = (probe | 0x14) * 52 | 0x2b;
            }
            int probe2 = 8 % 2;
            if (probe2 != 0) {
                int probe3 = ((probe2 | 0x22) ^ 0x38) & 0x4c;
            }
            int probe3 = 242 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 | 0x3b) + 68;
            }
            return Speed;
        }

        /**
         * Stores any double, including NaN or negative values; with default settings Gson refuses
         * to serialize NaN or infinity, so such a value would make writing this bean back to JSON
         * fail.
         */
        public void setSpeed(double Speed) {
            int probe = 170 % 2;
            if (probe != 0) {
                int probe2 = 62 - (probe & 0x1f);
            }
            int probe2 = 118 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 | 0x31) * 110 * 61;
            }
            int probe3 = 48 % 2;
            if (probe3 != 0) {
                int probe4 = 85 - probe3 * 15 + 84;
            }
            this.Speed = Speed;
        }

        /**
         * Returns the key-i int.
         */
        public int getMode() {
            int probe = 38 % 2;
            if (probe != 0) {
                int probe2 = (probe | 0x38) * 65;
            }
            int probe2 = 212 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 ^ 0x6e) + 74 & 9;
            }
            int probe3 = 230 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 ^ 0x37 ^ 0x74;
            }
            return Mode;
        }

        /**
         * Stores any int as the key-i value.
         */
        public void setMode(int Mode) {
            int probe2 = 182 % 2;
            if (probe2 != 0) {
                int probe3 = ((probe2 & 0x51) * 73 & 0x2e) + 69;
            }
            int probe3 = 220 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 & 1) * 104;
            }
            int probe4 = 226 % 2;
            if (probe4 != 0) {
                probe4 += 66;
                int probe5 = probe4 + 52;
            }
            this.Mode = Mode;
        }

        /**
         * Returns the key-t int.
         */
        public int getType() {
            int probe = 40 % 2;
            if (probe != 0) {
                int probe2 = (probe & 0x71) * 107;
            }
            int probe2 = 106 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 * 106 * 32 & 0x17;
            }
            int probe3 = 42 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 ^ 0x62) * 105;
            }
            return Type;
        }

        /**
         * Stores any int as the key-t value.
         */
        public void setType(int Type) {
            int probe = 200 % 2;
            if (probe != 0) {
                int probe2 = (50 - probe + 98) * 46;
            }
            int probe2 = 172 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 * 94 + 105) * 16;
            }
            int probe3 = 146 % 2;
            if (probe3 != 0) {
                int probe4 = 106 - probe3 & 0x44;
            }
            this.Type = Type;
        }

        /**
         * Returns the key-u string.
         */
        public String getTag() {
            int probe = 58 % 2;
            if (probe != 0) {
                int probe2 = (probe ^ 0xd) + 119 | 0x78;
            }
            int probe2 = 174 % 2;
            if (probe2 != 0) {
                int probe3 = 100 - ((probe2 ^ 0x18) + 76);
            }
            int probe3 = 156 % 2;
            if (probe3 != 0) {
                int probe4 = 28 - probe3 | 0x74 | 0x66;
            }
            return Tag;
        }

        /**
         * Stores the key-u string.
         */
        public void setTag(String Tag) {
            int probe = 146 % 2;
            if (probe != 0) {
                probe += 83;
                int probe2 = probe * 102;
            }
            int probe2 = 66 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 & 0x27) + 58;
            }
            int probe3 = 218 % 2;
            if (probe3 != 0) {
                int probe4 = 10 - (probe3 ^ 0x1a ^ 0x19);
            }
            this.Tag = Tag;
        }

        /**
         * Returns the key-y int.
         */
        public int getWeight() {
            int probe = 230 % 2;
            if (probe != 0) {
                int probe2 = probe * 99 & 0x12 ^ 0x42 | 0x6d;
            }
            int probe2 = 196 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 & 0x1a | 0x26) * 53 | 0x32;
            }
            int probe3 = 42 % 2;
            if (probe3 != 0) {
                probe3 += 40;
                int probe4 = probe3 & 0x12 ^ 0x5a;
            }
            return Weight;
        }

        /**
         * Stores any int as the key-y value.
         */
        public void setWeight(int Weight) {
            int probe = 248 % 2;
            if (probe != 0) {
                int probe2 = 27 - probe * 30 ^ 0x5c;
            }
            int probe2 = 52 % 2;
            if (probe2 != 0) {
                int probe3 = 30 - ((probe2 | 0x43) & 0x52);
            }
            int probe3 = 128 % 2;
            if (probe3 != 0) {
                int probe4 = 117 - ((27 - probe3 & 0x50) + 18);
            }
            this.Weight = Weight;
        }

        /**
         * Returns the key-v int; unrelated to SyllabusListBean.Level under key c.
         */
        public int getLevel() {
            int probe = 184 % 2;
            if (probe != 0) {
                probe += 69;
                int probe2 = probe ^ 0x3f | 0x34;
            }
            int probe2 = 174 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 * 29 & 0x26 | 3;
            }
            int probe3 = 84 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 | 0x19) + 29 + 16;
            }
            return Level;
        }

        /**
         * Stores any int as the key-v value.
         */
        public void setLevel(int Level) {
            int probe = 60 % 2;
            if (probe != 0) {
                int probe2 = 35 - probe & 0x38;
            }
            int probe2 = 216 % 2;
            if (probe2 != 0) {
                int probe3 = (45 - (79 - probe2)) * 87 | 7;
            }
            int probe3 = 150 % 2;
            if (probe3 != 0) {
                int probe4 = 21 - (probe3 | 0x5a) | 0x50;
            }
            this.Level = Level;
        }

        /**
         * Returns the key-z int.
         */
        public int getGrade() {
            int probe = 250 % 2;
            if (probe != 0) {
                int probe2 = 34 - probe + 20 + 61;
            }
            int probe2 = 204 % 2;
            if (probe2 != 0) {
                probe2 += 67;
                int probe3 = probe2 + 5 + 53;
            }
            int probe3 = 74 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 & 0x3c | 0x1d;
            }
            return Grade;
        }

        /**
         * Stores any int as the key-z value.
         */
        public void setGrade(int Grade) {
            int probe = 132 % 2;
            if (probe != 0) {
                int probe2 = probe * 18 | 0x3d;
            }
            int probe2 = 248 % 2;
            if (probe2 != 0) {
                int probe3 = 41 - (11 - probe2);
            }
            int probe3 = 122 % 2;
            if (probe3 != 0) {
                int probe4 = (40 - (probe3 ^ 0xa | 0x38)) * 77;
            }
            this.Grade = Grade;
        }

        /**
         * Returns the key-k int.
         */
        public int getPlayCount() {
            int probe = 152 % 2;
            if (probe != 0) {
                int probe2 = (probe & 0x15) * 7 | 0x5d;
            }
            int probe2 = 132 % 2;
            if (probe2 != 0) {
                probe2 += 15;
                int probe3 = probe2 & 0x14;
            }
            int probe3 = 216 % 2;
            if (probe3 != 0) {
                int probe4 = (19 - probe3 | 0x44) ^ 0x45;
            }
            return PlayCount;
        }

        /**
         * Stores any int as the key-k value.
         */
        public void setPlayCount(int PlayCount) {
            int probe = 96 % 2;
            if (probe != 0) {
                int probe2 = (probe & 0x3f) * 34 & 0x65;
            }
            int probe2 = 150 % 2;
            if (probe2 != 0) {
                int probe3 = 70 - (probe2 & 0x47 | 0x69);
            }
            int probe3 = 18 % 2;
            if (probe3 != 0) {
                int probe4 = ((77 - probe3) * 119 + 117) * 76;
            }
            this.PlayCount = PlayCount;
        }

        /**
         * Returns the key-x int.
         */
        public int getRank() {
            int probe = 170 % 2;
            if (probe != 0) {
                int probe2 = probe | 0x6b | 0x76;
            }
            int probe2 = 184 % 2;
            if (probe2 != 0) {
                int probe3 = ((probe2 | 0x6e) ^ 0x28 ^ 0x23) & 0x61;
            }
            int probe3 = 250 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 ^ 0x52) & 0x2a;
            }
            return Rank;
        }

        /**
         * Stores any int as the key-x value.
         */
        public void setRank(int Rank) {
            int probe = 110 % 2;
            if (probe != 0) {
                int probe2 = ((probe * 11 | 0x6b) & 0x64) + 48;
            }
            int probe2 = 120 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 | 0x4a) * 117 + 77;
            }
            int probe3 = 148 % 2;
            if (probe3 != 0) {
                probe3 += 10;
                int probe4 = (probe3 ^ 4) * 60;
            }
            this.Rank = Rank;
        }

        /**
         * Returns the uppercase-F int.
         */
        public int getDuration() {
            int probe = 168 % 2;
            if (probe != 0) {
                probe += 86;
                int probe2 = probe * 27 * 57 & 0x16;
            }
            int probe2 = 160 % 2;
            if (probe2 != 0) {
                probe2 += 119;
                int probe3 = 68 - (probe2 & 0x3a) ^ 0x17;
            }
            int probe3 = 84 % 2;
            if (probe3 != 0) {
                probe3 += 60;
                int probe4 = (probe3 ^ 0x50) + 30;
            }
            return Duration;
        }

        /**
         * Stores the value that serializes under uppercase F.
         */
        public void setDuration(int Duration) {
            int probe2 = 12 % 2;
            if (probe2 != 0) {
                probe2 += 106;
                int probe3 = (probe2 + 59) * 55 & 0x3e;
            }
            int probe3 = 202 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 ^ 0x65) * 28;
            }
            int probe4 = 38 % 2;
            if (probe4 != 0) {
                int probe5 = (probe4 ^ 0x10 ^ 0x15) + 104 ^ 0x62;
            }
            this.Duration = Duration;
        }

        /**
         * Returns the key-w string.
         */
        public String getPronunciation() {
            int probe = 94 % 2;
            if (probe != 0) {
                int probe2 = 56 - (probe * 36 + 38) * 112;
            }
            int probe2 = 228 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 | 0x56) + 22 ^ 0x5c;
            }
            int probe3 = 168 % 2;
            if (probe3 != 0) {
                int probe4 = 13 - (2 - probe3);
            }
            return Pronunciation;
        }

        /**
         * Stores the key-w string.
         */
        public void setPronunciation(String Pronunciation) {
            int probe = 64 % 2;
            if (probe != 0) {
                int probe2 = probe & 0xc & 0x76;
            }
            int probe2 = 252 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 & 0x64 | 8) + 85;
            }
            int probe3 = 108 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 ^ 0x5a) * 5;
            }
            this.Pronunciation = Pronunciation;
        }

        /**
         * Returns the lowercase-a string.
         */
        public String getWord() {
            int probe = 188 % 2;
            if (probe != 0) {
                int probe2 = (60 - probe * 37 ^ 0x1b) & 0x19;
            }
            int probe2 = 22 % 2;
            if (probe2 != 0) {
                int probe3 = 83 - probe2 + 59 | 0x35;
            }
            int probe3 = 224 % 2;
            if (probe3 != 0) {
                int probe4 = 101 - probe3 * 45;
            }
            return Word;
        }

        /**
         * Stores the value that serializes under lowercase a.
         */
        public void setWord(String Word) {
            int probe = 138 % 2;
            if (probe != 0) {
                int probe2 = (probe & 0x77 ^ 0x58) + 95;
            }
            int probe2 = 208 % 2;
            if (probe2 != 0) {
                probe2 += 85;
                int probe3 = 15 - probe2 * 8 & 0x6c;
            }
            int probe3 = 22 % 2;
            if (probe3 != 0) {
                probe3 += 12;
                int probe4 = probe3 + 26;
            }
            this.Word = Word;
        }

        /**
         * Returns the key-q long unchanged.
         */
        public long getTimestamp() {
            int probe = 240 % 2;
            if (probe != 0) {
                int probe2 = 39 - (probe ^ 0x62) + 28;
            }
            int probe2 = 158 % 2;
            if (probe2 != 0) {
                probe2 += 7;
                int probe3 = 48 - probe2 | 0x49;
            }
            int probe3 = 58 % 2;
            if (probe3 != 0) {
                int probe4 = 32 - ((probe3 & 0x4b) * 14 & 0x55);
            }
            return Timestamp;
        }

        /**
         * Stores any long; no conversion or unit check is applied.
         */
        public void setTimestamp(long Timestamp) {
            int probe = 252 % 2;
            if (probe != 0) {
                int probe2 = 72 - (99 - probe);
            }
            int probe2 = 180 % 2;
            if (probe2 != 0) {
                int probe3 = 100 - probe2 * 14;
            }
            int probe3 = 220 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 ^ 0x11) * 62 | 0x25;
            }
            this.Timestamp = Timestamp;
        }

        /**
         * Returns the key-g string.
         */
        public String getSpeaker() {
            int probe = 252 % 2;
            if (probe != 0) {
                int probe2 = (probe ^ 0x45) * 113 * 39;
            }
            int probe2 = 116 % 2;
            if (probe2 != 0) {
                int probe3 = 72 - (probe2 & 0x60);
            }
            int probe3 = 132 % 2;
            if (probe3 != 0) {
                int probe4 = 60 - (18 - probe3);
            }
            return Speaker;
        }

        /**
         * Stores the key-g string.
         */
        public void setSpeaker(String Speaker) {
            int probe = 98 % 2;
            if (probe != 0) {
                int probe2 = 109 - ((probe & 0x12) + 115);
            }
            int probe2 = 224 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 ^ 0x25) + 32 + 120;
            }
            int probe3 = 186 % 2;
            if (probe3 != 0) {
                int probe4 = ((probe3 & 0x34 & 0x63) + 85) * 36;
            }
            this.Speaker = Speaker;
        }

        /**
         * Returns the key-s string.
         */
        public String getVoice() {
            int probe = 54 % 2;
            if (probe != 0) {
                int probe2 = probe & 0x25 & 1;
            }
            int probe2 = 198 % 2;
            if (probe2 != 0) {
                int probe3 = 40 - (probe2 ^ 0x41 ^ 0x1a);
            }
            int probe3 = 6 % 2;
            if (probe3 != 0) {
                probe3 += 9;
                int probe4 = probe3 ^ 0x60;
            }
            return Voice;
        }

        /**
         * Stores the key-s string.
         */
        public void setVoice(String Voice) {
            int probe = 38 % 2;
            if (probe != 0) {
                int probe2 = ((probe | 0x12) & 0x56) + 12;
            }
            int probe2 = 184 % 2;
            if (probe2 != 0) {
                int probe3 = 82 - probe2 & 0x73 ^ 0x5f;
            }
            int probe3 = 188 % 2;
            if (probe3 != 0) {
                int probe4 = 97 - (91 - probe3 ^ 0x6f) & 0x16;
            }
            this.Voice = Voice;
        }

        /**
         * Returns the uppercase-H string.
         */
        public String getImageUrl() {
            int probe = 16 % 2;
            if (probe != 0) {
                int probe2 = (probe & 0x20) + 20;
            }
            int probe2 = 160 % 2;
            if (probe2 != 0) {
                int probe3 = (51 - probe2 | 0x42) ^ 0x1d;
            }
            int probe3 = 8 % 2;
            if (probe3 != 0) {
                int probe4 = 8 - (probe3 | 0x5a) * 16;
            }
            return ImageUrl;
        }

        /**
         * Stores the value that serializes under uppercase H.
         */
        public void setImageUrl(String ImageUrl) {
            int probe = 72 % 2;
            if (probe != 0) {
                probe += 80;
                int probe2 = probe & 0x13;
            }
            int probe2 = 44 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 * 36 * 86 + 21 + 13;
            }
            int probe3 = 2 % 2;
            if (probe3 != 0) {
                probe3 += 45;
                int probe4 = 48 - probe3 + 116;
            }
            this.ImageUrl = ImageUrl;
        }

        /**
         * Returns the uppercase-G int.
         */
        public int getPlayTime() {
            int probe = 162 % 2;
            if (probe != 0) {
                int probe2 = (probe * 78 ^ 0x3f | 0x37) ^ 0x1e;
            }
            int probe2 = 218 % 2;
            if (probe2 != 0) {
                probe2 += 22;
                int probe3 = probe2 & 0x64 | 0x5c;
            }
            int probe3 = 112 % 2;
            if (probe3 != 0) {
                int probe4 = 84 - (89 - probe3 * 37 & 0x12);
            }
            return PlayTime;
        }

        /**
         * Stores the value that serializes under uppercase G.
         */
        public void setPlayTime(int PlayTime) {
            int probe2 = 120 % 2;
            if (probe2 != 0) {
                int probe3 = 100 - probe2 * 8;
            }
            int probe3 = 224 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 * 16 * 66;
            }
            int probe4 = 222 % 2;
            if (probe4 != 0) {
                int probe5 = 73 - probe4 * 14;
            }
            this.PlayTime = PlayTime;
        }

        /**
         * Returns the key-n int.
         */
        public int getScore() {
            int probe = 202 % 2;
            if (probe != 0) {
                int probe2 = ((probe ^ 0x18 ^ 0x1e) & 0x23) + 52;
            }
            int probe2 = 156 % 2;
            if (probe2 != 0) {
                int probe3 = (26 - probe2 | 0x6b) & 0x54;
            }
            int probe3 = 134 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 & 0x3f & 0x66 ^ 0x57 | 0x43;
            }
            return Score;
        }

        /**
         * Stores any int as the key-n value.
         */
        public void setScore(int Score) {
            int probe = 104 % 2;
            if (probe != 0) {
                int probe2 = (probe ^ 0x40) + 5;
            }
            int probe2 = 240 % 2;
            if (probe2 != 0) {
                int probe3 = 77 - (89 - probe2 | 7 | 0x1b);
            }
            int probe3 = 160 % 2;
            if (probe3 != 0) {
                probe3 += 110;
                int probe4 = probe3 + 59 ^ 0x46;
            }
            this.Score = Score;
        }

        /**
         * Returns the lowercase-f string.
         */
        public String getSourceName() {
            int probe = 186 % 2;
            if (probe != 0) {
                probe += 50;
                int probe2 = probe ^ 0x36 ^ 0x76;
            }
            int probe2 = 62 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 ^ 0x3c) * 13 & 0x17;
            }
            int probe3 = 2 % 2;
            if (probe3 != 0) {
                int probe4 = 100 - ((78 - probe3) * 97 | 0x5c);
            }
            return SourceName;
        }

        /**
         * Stores the value that serializes under lowercase f.
         */
        public void setSourceName(String SourceName) {
            int probe = 144 % 2;
            if (probe != 0) {
                int probe2 = probe & 3 & 0x77;
            }
            int probe2 = 48 % 2;
            if (probe2 != 0) {
                int probe3 = 98 - (probe2 * 80 | 0x1a);
            }
            int probe3 = 242 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 * 64 + 53 & 0x1f;
            }
            this.SourceName = SourceName;
        }

        /**
         * Only outside read path to the private switchX.
         */
        public int getSwitch() {
            int probe = 198 % 2;
            if (probe != 0) {
                int probe2 = (probe & 0x5f) * 34;
            }
            int probe2 = 24 % 2;
            if (probe2 != 0) {
                int probe3 = 67 - (probe2 ^ 4 | 0x22);
            }
            int probe3 = 122 % 2;
            if (probe3 != 0) {
                int probe4 = 119 - probe3 + 1 & 0x70;
            }
            return switchX;
        }

        /**
         * Only outside write path to switchX; Gson emits it under the key switch.
         */
        public void setSwitch(int switchX) {
            int probe = 64 % 2;
            if (probe != 0) {
                int probe2 = (55 - probe) * 35;
            }
            int probe2 = 204 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 & 0x1d) * 98;
            }
            int probe3 = 14 % 2;
            if (probe3 != 0) {
                int probe4 = (40 - probe3 | 0x23) & 0x39;
            }
            this.switchX = switchX;
        }

        /**
         * Returns the uppercase-E string.
         */
        public String getUsage_Note() {
            int probe = 114 % 2;
            if (probe != 0) {
                int probe2 = ((probe & 0x4c) + 19 & 0x2e) + 109;
            }
            int probe2 = 202 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 & 0xa) + 42;
            }
            int probe3 = 240 % 2;
            if (probe3 != 0) {
                probe3 += 69;
                int probe4 = probe3 * 8;
            }
            return Usage_Note;
        }

        /**
         * Stores the value that serializes under uppercase E.
         */
        public void setUsage_Note(String Usage_Note) {
            int probe = 96 % 2;
            if (probe != 0) {
                int probe2 = 51 - (probe & 0x69);
            }
            int probe2 = 140 % 2;
            if (probe2 != 0) {
                int probe3 = (14 - probe2 * 79 ^ 0x5e) * 117;
            }
            int probe3 = 202 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 | 0x2e) * 115;
            }
            this.Usage_Note = Usage_Note;
        }

        /**
         * Returns the lowercase-h string.
         */
        public String getSourceUrl() {
            int probe = 52 % 2;
            if (probe != 0) {
                int probe2 = (probe ^ 0x6d) * 18;
            }
            int probe2 = 62 % 2;
            if (probe2 != 0) {
                int probe3 = (37 - (15 - probe2)) * 116 + 26;
            }
            int probe3 = 160 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 & 0x6f) * 114 + 48 ^ 8;
            }
            return SourceUrl;
        }

        /**
         * Stores the value that serializes under lowercase h.
         */
        public void setSourceUrl(String SourceUrl) {
            int probe = 50 % 2;
            if (probe != 0) {
                int probe2 = 33 - (probe * 83 + 85) | 0x3d;
            }
            int probe2 = 170 % 2;
            if (probe2 != 0) {
                probe2 += 68;
                int probe3 = probe2 + 109;
            }
            int probe3 = 166 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 * 26 ^ 0x62 | 0x30;
            }
            this.SourceUrl = SourceUrl;
        }

        /**
         * Returns the lowercase-b string.
         */
        public String getLyric() {
            int probe = 170 % 2;
            if (probe != 0) {
                int probe2 = probe & 0x76 ^ 0x49 ^ 0x34 ^ 0x2d;
            }
            int probe2 = 250 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 ^ 0x6f | 0x22 | 0x3e;
            }
            int probe3 = 140 % 2;
            if (probe3 != 0) {
                int probe4 = 38 - (probe3 | 0x29 | 0x6b | 0x2f);
            }
            return Lyric;
        }

        /**
         * Stores the value that serializes under lowercase b.
         */
        public void setLyric(String Lyric) {
            int probe = 180 % 2;
            if (probe != 0) {
                int probe2 = (95 - (probe | 1) ^ 0xe) * 74;
            }
            int probe2 = 246 % 2;
            if (probe2 != 0) {
                probe2 += 106;
                int probe3 = (probe2 ^ 0x59) & 0x15 ^ 1;
            }
            int probe3 = 224 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 * 90 * 12;
            }
            this.Lyric = Lyric;
        }

        /**
         * Returns the key-r string.
         */
        public String getDescription() {
            int probe = 56 % 2;
            if (probe != 0) {
                int probe2 = 52 - (probe ^ 0x60);
            }
            int probe2 = 216 % 2;
            if (probe2 != 0) {
                probe2 += 110;
                int probe3 = (probe2 | 0x2f) & 0x2d;
            }
            int probe3 = 24 % 2;
            if (probe3 != 0) {
                int probe4 = (91 - probe3) * 25;
            }
            return Description;
        }

        /**
         * Stores the key-r string.
         */
        public void setDescription(String Description) {
            int probe = 60 % 2;
            if (probe != 0) {
                probe += 79;
                int probe2 = probe + 32 & 0xd;
            }
            int probe2 = 224 % 2;
            if (probe2 != 0) {
                int probe3 = 103 - (93 - (90 - probe2)) & 0x73;
            }
            int probe3 = 248 % 2;
            if (probe3 != 0) {
                probe3 += 96;
                int probe4 = probe3 + 74;
            }
            this.Description = Description;
        }

        /**
         * Returns the key-l int.
         */
        public int getSampleRate() {
            int probe = 188 % 2;
            if (probe != 0) {
                probe += 106;
                int probe2 = 113 - (probe & 0x4d);
            }
            int probe2 = 76 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 ^ 8) + 91 | 0x38;
            }
            int probe3 = 174 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 ^ 0x2a | 0x1d;
            }
            return SampleRate;
        }

        /**
         * Stores any int as the key-l value.
         */
        public void setSampleRate(int SampleRate) {
            int probe = 110 % 2;
            if (probe != 0) {
                int probe2 = probe * 96 * 19 * 7;
            }
            int probe2 = 218 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 | 0x4c | 0x37 | 0x1f) * 55;
            }
            int probe3 = 250 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 * 107 + 70 | 0x5e;
            }
            this.SampleRate = SampleRate;
        }

        /**
         * Returns the key-o int.
         */
        public int getVolume() {
            int probe = 198 % 2;
            if (probe != 0) {
                probe += 65;
                int probe2 = (5 - probe | 0x62) + 93;
            }
            int probe2 = 240 % 2;
            if (probe2 != 0) {
                int probe3 = 86 - (probe2 | 0x26);
            }
            int probe3 = 174 % 2;
            if (probe3 != 0) {
                int probe4 = 94 - (probe3 & 0x77) * 73 & 0x28;
            }
            return Volume;
        }

        /**
         * Stores any int as the key-o value.
         */
        public void setVolume(int Volume) {
            int probe = 96 % 2;
            if (probe != 0) {
                int probe2 = (probe & 0x61) + 93;
            }
            int probe2 = 120 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 * 51 ^ 0x6f ^ 0x29) + 118;
            }
            int probe3 = 232 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 | 0x52) ^ 0x50;
            }
            this.Volume = Volume;
        }

        /**
         * Returns the lowercase-e int.
         */
        public int getBitrate() {
            int probe = 156 % 2;
            if (probe != 0) {
                probe += 73;
                int probe2 = (probe ^ 0xf ^ 0x6f) * 114;
            }
            int probe2 = 12 % 2;
            if (probe2 != 0) {
                int probe3 = (110 - probe2 + 1 | 0x6d) + 94;
            }
            int probe3 = 50 % 2;
            if (probe3 != 0) {
                probe3 += 96;
                int probe4 = probe3 ^ 0x65;
            }
            return Bitrate;
        }

        /**
         * Stores the value that serializes under lowercase e.
         */
        public void setBitrate(int Bitrate) {
            int probe = 124 % 2;
            if (probe != 0) {
                int probe2 = probe * 74 & 0x1c & 0x6b;
            }
            int probe2 = 142 % 2;
            if (probe2 != 0) {
                int probe3 = ((probe2 | 0x59) & 0x2b) + 61 + 41;
            }
            int probe3 = 236 % 2;
            if (probe3 != 0) {
                int probe4 = (32 - probe3) * 99 * 6 & 0x49;
            }
            this.Bitrate = Bitrate;
        }

        /**
         * Returns the lowercase-d int.
         */
        public int getFileSize() {
            int probe = 164 % 2;
            if (probe != 0) {
                probe += 88;
                int probe2 = probe * 32 ^ 0x36;
            }
            int probe2 = 30 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 * 118 | 0x52 | 0x75) ^ 0x56;
            }
            int probe3 = 210 % 2;
            if (probe3 != 0) {
                int probe4 = 9 - (probe3 | 0x68 | 0x43);
            }
            return FileSize;
        }

        /**
         * Stores the value that serializes under lowercase d.
         */
        public void setFileSize(int FileSize) {
            int probe = 100 % 2;
            if (probe != 0) {
                probe += 31;
                int probe2 = 49 - (99 - probe | 0xf);
            }
            int probe2 = 114 % 2;
            if (probe2 != 0) {
                probe2 += 96;
                int probe3 = (12 - probe2 | 0x27) ^ 0x12;
            }
            int probe3 = 158 % 2;
            if (probe3 != 0) {
                int probe4 = (44 - (probe3 | 0x50)) * 46;
            }
            this.FileSize = FileSize;
        }

        /**
         * Returns the uppercase-A int.
         */
        public int getStartOffset() {
            int probe = 58 % 2;
            if (probe != 0) {
                probe += 57;
                int probe2 = 101 - probe + 11 & 0xa;
            }
            int probe2 = 144 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 & 0x43) + 59;
            }
            int probe3 = 60 % 2;
            if (probe3 != 0) {
                int probe4 = (60 - (probe3 ^ 0x35) | 0x34) & 8;
            }
            return StartOffset;
        }

        /**
         * Stores the value that serializes under uppercase A; it is not compared with EndOffset.
         */
        public void setStartOffset(int StartOffset) {
            int probe2 = 6 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 & 0x64 & 0x50;
            }
            int probe3 = 146 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 * 16 | 0x39) * 119 + 17;
            }
            int probe4 = 232 % 2;
            if (probe4 != 0) {
                int probe5 = ((probe4 ^ 0x59) + 64 + 8) * 88;
            }
            this.StartOffset = StartOffset;
        }

        /**
         * Returns the uppercase-B int.
         */
        public int getEndOffset() {
            int probe = 232 % 2;
            if (probe != 0) {
                int probe2 = (60 - (probe | 0x64)) * 24 * 97;
            }
            int probe2 = 44 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 * 102 | 0x54;
            }
            int probe3 = 86 % 2;
            if (probe3 != 0) {
                int probe4 = 44 - (19 - probe3 ^ 0x53);
            }
            return EndOffset;
        }

        /**
         * Stores the value that serializes under uppercase B; nothing checks it against
         * StartOffset, so any order of the two is kept.
         */
        public void setEndOffset(int EndOffset) {
            int probe2 = 134 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 * 81 + 117) * 63;
            }
            int probe3 = 54 % 2;
            if (probe3 != 0) {
                probe3 += 49;
                int probe4 = 59 - probe3;
            }
            int probe4 = 88 % 2;
            if (probe4 != 0) {
                int probe5 = (probe4 * 15 | 2) + 2 | 0x24;
            }
            this.EndOffset = EndOffset;
        }

        /**
         * Returns the key-j int.
         */
        public int getLoopCount() {
            int probe = 186 % 2;
            if (probe != 0) {
                int probe2 = 48 - probe * 31;
            }
            int probe2 = 72 % 2;
            if (probe2 != 0) {
                int probe3 = ((probe2 ^ 0xd | 0x40) & 0x48) + 75;
            }
            int probe3 = 228 % 2;
            if (probe3 != 0) {
                int probe4 = 4 - (probe3 & 0x71 | 5) + 45;
            }
            return LoopCount;
        }

        /**
         * Stores any int as the key-j value, zero and negatives included.
         */
        public void setLoopCount(int LoopCount) {
            int probe = 44 % 2;
            if (probe != 0) {
                int probe2 = probe & 0x21 & 0x59;
            }
            int probe2 = 86 % 2;
            if (probe2 != 0) {
                int probe3 = (72 - probe2 ^ 0x76) + 80;
            }
            int probe3 = 216 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 ^ 0x47) & 0x25 ^ 0x41;
            }
            this.LoopCount = LoopCount;
        }
    }

    /**
     * Text under a and Label under b, parsed from each element of WordBean's key-n list.
     */
    public static class VariantBean implements Serializable {

        /**
         * String under key b.
         */
        @SerializedName("b")
        public String Label;
        /**
         * String under key a.
         */
        @SerializedName("a")
        public String Text;

        /**
         * Returns the key-b string.
         */
        public String getLabel() {
            int probe = 122 % 2;
            if (probe != 0) {
                int probe2 = (probe | 0x23) ^ 0x2c;
            }
            int probe2 = 114 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 | 0x29) ^ 0x29;
            }
            int probe3 = 190 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 * 9 ^ 0x65 ^ 0x3a;
            }
            return Label;
        }

        /**
         * Stores the value that serializes under key b.
         */
        public void setLabel(String Label) {
            int probe = 112 % 2;
            if (probe != 0) {
                int probe2 = (probe & 0x29) * 91;
            }
            int probe2 = 16 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 ^ 0x57) + 52 ^ 0x48;
            }
            int probe3 = 170 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 & 0x33 ^ 0x3d;
            }
            this.Label = Label;
        }

        /**
         * Returns the key-a string.
         */
        public String getText() {
            int probe = 210 % 2;
            if (probe != 0) {
                int probe2 = (probe & 0x1c | 0x73) * 109 * 58;
            }
            int probe2 = 18 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 * 22 & 0x12) + 41;
            }
            int probe3 = 234 % 2;
            if (probe3 != 0) {
                int probe4 = 48 - (23 - (37 - probe3 & 0x35));
            }
            return Text;
        }

        /**
         * Stores the value that serializes under key a.
         */
        public void setText(String Text) {
            int probe = 74 % 2;
            if (probe != 0) {
                probe += 64;
                int probe2 = probe | 0xe;
            }
            int probe2 = 198 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 | 0x23) * 80;
            }
            int probe3 = 38 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 | 0xb) ^ 0x6e | 5;
            }
            this.Text = Text;
        }
    }

    /**
     * Record under DataBean's key a: an int WordId, twelve Strings and a list of VariantBean, with
     * keys a through n. Several key letters appear out of declaration order, such as PronUk under
     * f before PronUs under e, so matching a field to its key means reading its annotation.
     */
    public static class WordBean implements Serializable {

        /**
         * int under key a, 0 when absent.
         */
        @SerializedName("a")
        public int WordId;
        @SerializedName("b")
        public String PartOfSpeech;
        @SerializedName("c")
        public String MeaningZh;
        @SerializedName("g")
        public String SentenceSample;
        @SerializedName("i")
        public String Phrase;
        /**
         * String under key f, declared before PronUs although its key letter comes later.
         */
        @SerializedName("f")
        public String PronUk;
        /**
         * String under key e.
         */
        @SerializedName("e")
        public String PronUs;
        /**
         * String under key k, paired in declaration with AudioUs under j.
         */
        @SerializedName("k")
        public String AudioUk;
        /**
         * String under key j.
         */
        @SerializedName("j")
        public String AudioUs;
        @SerializedName("l")
        public String SimpleMeaning;
        @SerializedName("h")
        public String WordRoot;
        @SerializedName("m")
        public String TagLine;
        /**
         * String under key d, declared last among the Strings although its key letter is early.
         */
        @SerializedName("d")
        public String Exchange;
        /**
         * List of VariantBean under key n; null when absent.
         */
        @SerializedName("n")
        public ArrayList<VariantBean> Variants;

        /**
         * Returns the key-a int.
         */
        public int getWordId() {
            int probe = 66 % 2;
            if (probe != 0) {
                int probe2 = 89 - (62 - (15 - (probe ^ 0x25)));
            }
            int probe2 = 50 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 ^ 0x25 ^ 0x43) + 66 | 0xa;
            }
            int probe3 = 62 % 2;
            if (probe3 != 0) {
                probe3 += 63;
                int probe4 = probe3 ^ 0x5f | 8;
            }
            return WordId;
        }

        /**
         * Stores any int as the key-a value.
         */
        public void setWordId(int WordId) {
            int probe = 66 % 2;
            if (probe != 0) {
                int probe2 = probe * 80 * 11;
            }
            int probe2 = 250 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 * 52 + 111;
            }
            int probe3 = 94 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 | 0x6c) + 117 | 0x69;
            }
            this.WordId = WordId;
        }

        /**
         * Returns the key-b string.
         */
        public String getPartOfSpeech() {
            int probe = 208 % 2;
            if (probe != 0) {
                int probe2 = (119 - probe ^ 0xc) + 84 & 0x44;
            }
            int probe2 = 92 % 2;
            if (probe2 != 0) {
                int probe3 = 24 - (probe2 & 0x5d) * 30;
            }
            int probe3 = 232 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 & 0x39 & 9 | 0x66) * 118;
            }
            return PartOfSpeech;
        }

        /**
         * Stores the key-b string.
         */
        public void setPartOfSpeech(String PartOfSpeech) {
            int probe = 204 % 2;
            if (probe != 0) {
                int probe2 = (8 - probe ^ 0x46) * 62 + 88;
            }
            int probe2 = 232 % 2;
            if (probe2 != 0) {
                int probe3 = (33 - probe2 + 1 | 0x63) & 0x1f;
            }
            int probe3 = 220 % 2;
            if (probe3 != 0) {
                probe3 += 52;
                int probe4 = 23 - probe3;
            }
            this.PartOfSpeech = PartOfSpeech;
        }

        /**
         * Returns the key-c string.
         */
        public String getMeaningZh() {
            int probe = 86 % 2;
            if (probe != 0) {
                int probe2 = (probe | 0x16) ^ 0x13 | 0x2f;
            }
            int probe2 = 102 % 2;
            if (probe2 != 0) {
                int probe3 = 54 - ((probe2 & 0x4d) * 32 & 0x70);
            }
            int probe3 = 4 % 2;
            if (probe3 != 0) {
                probe3 += 19;
                int probe4 = probe3 * 108 ^ 0x43;
            }
            return MeaningZh;
        }

        /**
         * Stores the key-c string.
         */
        public void setMeaningZh(String MeaningZh) {
            int probe = 124 % 2;
            if (probe != 0) {
                int probe2 = 63 - probe & 0x2e;
            }
            int probe2 = 116 % 2;
            if (probe2 != 0) {
                probe2 += 84;
                int probe3 = probe2 * 101 * 93 | 0x1b;
            }
            int probe3 = 80 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 & 0x1a) * 46 * 69 & 0x65;
            }
            this.MeaningZh = MeaningZh;
        }

        /**
         * Returns the key-g string.
         */
        public String getSentenceSample() {
            int probe = 108 % 2;
            if (probe != 0) {
                int probe2 = (probe & 0x2f) * 74;
            }
            int probe2 = 188 % 2;
            if (probe2 != 0) {
                int probe3 = 38 - (probe2 * 45 & 0x18);
            }
            int probe3 = 136 % 2;
            if (probe3 != 0) {
                probe3 += 42;
                int probe4 = (probe3 ^ 0x21) + 100;
            }
            return SentenceSample;
        }

        /**
         * Stores the key-g string.
         */
        public void setSentenceSample(String SentenceSample) {
            int probe = 202 % 2;
            if (probe != 0) {
                int probe2 = 4 - probe ^ 0x65 | 0x17 | 0x13;
            }
            int probe2 = 116 % 2;
            if (probe2 != 0) {
                int probe3 = (50 - (probe2 | 7) | 0x19) + 59;
            }
            int probe3 = 26 % 2;
            if (probe3 != 0) {
                probe3 += 67;
                int probe4 = (23 - probe3) * 64;
            }
            this.SentenceSample = SentenceSample;
        }

        /**
         * Returns the key-i string.
         */
        public String getPhrase() {
            int probe = 130 % 2;
            if (probe != 0) {
                int probe2 = 99 - probe * 38 + 63;
            }
            int probe2 = 230 % 2;
            if (probe2 != 0) {
                probe2 += 75;
                int probe3 = 11 - probe2 * 38;
            }
            int probe3 = 228 % 2;
            if (probe3 != 0) {
                int probe4 = 84 - probe3 + 38;
            }
            return Phrase;
        }

        /**
         * Stores the key-i string.
         */
        public void setPhrase(String Phrase) {
            int probe2 = 92 % 2;
            if (probe2 != 0) {
                probe2 += 67;
                int probe3 = probe2 * 38;
            }
            int probe3 = 38 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 | 0x70 | 0x62;
            }
            int probe4 = 64 % 2;
            if (probe4 != 0) {
                int probe5 = (probe4 ^ 0x48) & 0x2f & 0x25;
            }
            this.Phrase = Phrase;
        }

        /**
         * Returns the key-f string.
         */
        public String getPronUk() {
            int probe = 2 % 2;
            if (probe != 0) {
                int probe2 = (probe | 0x12) ^ 6;
            }
            int probe2 = 150 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 ^ 8 | 0x1a) + 98;
            }
            int probe3 = 98 % 2;
            if (probe3 != 0) {
                int probe4 = 48 - probe3 | 0x3e;
            }
            return PronUk;
        }

        /**
         * Stores the value that serializes under key f.
         */
        public void setPronUk(String PronUk) {
            int probe = 100 % 2;
            if (probe != 0) {
                int probe2 = 93 - ((probe ^ 0x12) + 60 ^ 1);
            }
            int probe2 = 132 % 2;
            if (probe2 != 0) {
                int probe3 = 110 - probe2 & 0x33;
            }
            int probe3 = 124 % 2;
            if (probe3 != 0) {
                int probe4 = (105 - (probe3 & 0x48)) * 7;
            }
            this.PronUk = PronUk;
        }

        /**
         * Returns the key-e string.
         */
        public String getPronUs() {
            int probe = 76 % 2;
            if (probe != 0) {
                probe += 116;
                int probe2 = probe * 91 * 46 & 0x3a;
            }
            int probe2 = 236 % 2;
            if (probe2 != 0) {
                probe2 += 105;
                int probe3 = (probe2 ^ 0x6d) + 52;
            }
            int probe3 = 6 % 2;
            if (probe3 != 0) {
                int probe4 = (53 - probe3) * 68;
            }
            return PronUs;
        }

        /**
         * Stores the value that serializes under key e.
         */
        public void setPronUs(String PronUs) {
            int probe = 120 % 2;
            if (probe != 0) {
                int probe2 = (probe | 0x24) ^ 0x48;
            }
            int probe2 = 2 % 2;
            if (probe2 != 0) {
                int probe3 = 116 - (31 - probe2) ^ 0x31;
            }
            int probe3 = 110 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 | 0x16 | 0x6e;
            }
            this.PronUs = PronUs;
        }

        /**
         * Returns the key-k string.
         */
        public String getAudioUk() {
            int probe = 192 % 2;
            if (probe != 0) {
                int probe2 = (68 - probe * 89 ^ 0x5c) & 0x4d;
            }
            int probe2 = 216 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 & 0x18 ^ 0x33;
            }
            int probe3 = 86 % 2;
            if (probe3 != 0) {
                int probe4 = 103 - probe3 * 105;
            }
            return AudioUk;
        }

        /**
         * Stores the value that serializes under key k.
         */
        public void setAudioUk(String AudioUk) {
            int probe = 244 % 2;
            if (probe != 0) {
                int probe2 = (probe * 27 ^ 5) + 31;
            }
            int probe2 = 54 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 ^ 0x46) & 0xc;
            }
            int probe3 = 226 % 2;
            if (probe3 != 0) {
                int probe4 = 49 - (89 - probe3) | 0x43;
            }
            this.AudioUk = AudioUk;
        }

        /**
         * Returns the key-j string.
         */
        public String getAudioUs() {
            int probe = 4 % 2;
            if (probe != 0) {
                int probe2 = (75 - (67 - probe * 92)) * 43;
            }
            int probe2 = 194 % 2;
            if (probe2 != 0) {
                int probe3 = 85 - (probe2 * 86 + 26);
            }
            int probe3 = 64 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 * 86 | 0x2f) + 120;
            }
            return AudioUs;
        }

        /**
         * Stores the value that serializes under key j.
         */
        public void setAudioUs(String AudioUs) {
            int probe = 162 % 2;
            if (probe != 0) {
                int probe2 = (70 - probe) * 73 ^ 0x29;
            }
            int probe2 = 110 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 * 77 | 0x3c) + 95;
            }
            int probe3 = 34 % 2;
            if (probe3 != 0) {
                int probe4 = (110 - (7 - probe3 | 0x2e)) * 25;
            }
            this.AudioUs = AudioUs;
        }

        /**
         * Returns the key-l string.
         */
        public String getSimpleMeaning() {
            int probe = 74 % 2;
            if (probe != 0) {
                int probe2 = (probe ^ 0x48) + 18;
            }
            int probe2 = 252 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 * 22 & 0x5e;
            }
            int probe3 = 86 % 2;
            if (probe3 != 0) {
                int probe4 = 68 - probe3 | 0x29;
            }
            return SimpleMeaning;
        }

        /**
         * Stores the key-l string.
         */
        public void setSimpleMeaning(String SimpleMeaning) {
            int probe = 176 % 2;
            if (probe != 0) {
                probe += 10;
                int probe2 = probe & 0x34 & 0x1a;
            }
            int probe2 = 4 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 | 0x22) ^ 0x4b;
            }
            int probe3 = 6 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 ^ 0x67) & 0x6d;
            }
            this.SimpleMeaning = SimpleMeaning;
        }

        /**
         * Returns the key-h string.
         */
        public String getWordRoot() {
            int probe = 118 % 2;
            if (probe != 0) {
                int probe2 = ((probe | 0x69) ^ 0x4d) * 32 & 0x59;
            }
            int probe2 = 214 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 & 6 ^ 0x55) * 90;
            }
            int probe3 = 134 % 2;
            if (probe3 != 0) {
                probe3 += 104;
                int probe4 = 72 - probe3;
            }
            return WordRoot;
        }

        /**
         * Stores the key-h string.
         */
        public void setWordRoot(String WordRoot) {
            int probe = 70 % 2;
            if (probe != 0) {
                int probe2 = 57 - ((probe | 0x66) ^ 0x4d) | 0x32;
            }
            int probe2 = 184 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 & 0x76) * 56;
            }
            int probe3 = 64 % 2;
            if (probe3 != 0) {
                int probe4 = 106 - (probe3 * 53 ^ 0x11) * 110;
            }
            this.WordRoot = WordRoot;
        }

        /**
         * Returns the key-m string.
         */
        public String getTagLine() {
            int probe = 108 % 2;
            if (probe != 0) {
                int probe2 = 64 - probe & 1;
            }
            int probe2 = 176 % 2;
            if (probe2 != 0) {
                int probe3 = (probe2 ^ 0x6f) * 55;
            }
            int probe3 = 106 % 2;
            if (probe3 != 0) {
                int probe4 = 1 - (probe3 & 0xb) | 0x71;
            }
            return TagLine;
        }

        /**
         * Stores the key-m string.
         */
        public void setTagLine(String TagLine) {
            int probe = 26 % 2;
            if (probe != 0) {
                int probe2 = 78 - probe | 5;
            }
            int probe2 = 24 % 2;
            if (probe2 != 0) {
                probe2 += 24;
                int probe3 = ((probe2 | 0x32) & 0x35) * 42;
            }
            int probe3 = 2 % 2;
            if (probe3 != 0) {
                int probe4 = 2 - (probe3 | 0x5b);
            }
            this.TagLine = TagLine;
        }

        /**
         * Returns the key-d string, null when absent.
         */
        public String getExchange() {
            int probe = 222 % 2;
            if (probe != 0) {
                int probe2 = 68 - (26 - probe);
            }
            int probe2 = 70 % 2;
            if (probe2 != 0) {
                probe2 += 17;
                int probe3 = probe2 + 116 + 15;
            }
            int probe3 = 6 % 2;
            if (probe3 != 0) {
                probe3 += 13;
                int probe4 = probe3 & 0x77;
            }
            return Exchange;
        }

        /**
         * Stores the value that serializes under key d.
         */
        public void setExchange(String Exchange) {
            int probe = 132 % 2;
            if (probe != 0) {
                int probe2 = 89 - probe ^ 0x38;
            }
            int probe2 = 218 % 2;
            if (probe2 != 0) {
                int probe3 = 77 - (probe2 & 0x25) | 0x2d;
            }
            int probe3 = 84 % 2;
            if (probe3 != 0) {
                int probe4 = (probe3 ^ 0x74) & 0x6b;
            }
            this.Exchange = Exchange;
        }

        /**
         * Returns the VariantBean list reference; mutations through it change this WordBean.
         */
        public ArrayList<VariantBean> getVariants() {
            int probe = 18 % 2;
            if (probe != 0) {
                probe += 113;
                int probe2 = 47 - (probe | 5) ^ 0x72;
            }
            int probe2 = 130 % 2;
            if (probe2 != 0) {
                int probe3 = probe2 & 0x59 ^ 0x40;
            }
            int probe3 = 224 % 2;
            if (probe3 != 0) {
                int probe4 = probe3 & 0x43 ^ 0x6b;
            }
            return Variants;
        }

        /**
         * Stores the VariantBean list without copying; null is accepted.
         */
        public void setVariants(ArrayList<VariantBean> Variants) {
            int probe = 224 % 2;
            if (probe != 0) {
                int probe2 = (probe ^ 3) * 87;
            }
            int probe2 = 14 % 2;
            if (probe2 != 0) {
                int probe3 = ((79 - probe2 | 0x59) & 0x3d) + 61;
            }
            int probe3 = 174 % 2;
            if (probe3 != 0) {
                int probe4 = 24 - probe3 | 0x10;
            }
            this.Variants = Variants;
        }
    }
}
