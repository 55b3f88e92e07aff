/*
 * Holds one vocabulary entry (a word with its meanings, spellings, phonetics, example sentence and
 * pronunciation link) as a plain Serializable bean whose @Expose fields Gson can read and write.
 * Most accessors just read or store a field. A few derived getters choose between two fields,
 * preferring one unless it is null or empty, so callers get a usable meaning, phonetic or audio
 * URL whichever field a source filled in. The two speech-URL getters build a query URL from the
 * word through encodeWord when no stored URL exists. Equality and hashing go by the word alone,
 * ignoring letter case, so entries that differ only in case collapse together in sets and maps.
 */
package com.privolia.ciguo.dict;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Nothing here validates input: each setter stores its argument as given, including null. The
 * getters that fall back do their defaulting at read time instead, so a stored null or empty value
 * stays visible in toString.
 */
public class WordBook implements Serializable {
    /**
     * Boxed, so it stays null until set; toString then prints null, and equals ignores it either
     * way.
     */
    @Expose
    private Long id;
    /**
     * Primitive, so an entry that was never assigned a creation value reports 0 rather than null.
     */
    @Expose
    private long gmtCreate;
    /**
     * The one field that equals and hashCode read, and the source text the speech getters encode
     * when no stored URL exists. When it is null, hashCode returns 0 and equals returns false.
     */
    @Expose
    private String word;
    @Expose
    private String content;
    /**
     * Boxed like id, so getNewsId returns null for entries that were created without one.
     */
    @Expose
    private Long newsId;
    @Expose
    private String line;
    public boolean isSpecial;

    /**
     * Fallback text that getWordMeaning returns when wordMeaning is null or empty.
     */
    @Expose
    private String means;
    /**
     * Fallback that getDisplaySpell returns when enPhonetic is null or empty.
     */
    @Expose
    private String spell;
    /**
     * When non-null, both getUsSpeakUrl and getUkSpeakUrl return this value unchanged, even an
     * empty string, in place of the URL they would build.
     */
    @Expose
    private String speakResourceUrl;
    @Expose
    private String example;
    @Expose
    private String exampleTranslation;
    /**
     * Paired with usPhonetic in opposite priority: getUsPhoneticOrSpell falls back to this field,
     * while getDisplaySpellUS prefers it.
     */
    @Expose
    private String spellUS; // 美音
    /**
     * Stored boxed but read through getIsunderstand, which turns null into 0. toString prints the
     * raw value, so it can show null where the getter gives 0.
     */
    @Expose
    private Integer isunderstand;
    @Expose
    private Integer wordBookId;
    /**
     * Preferred over means by getWordMeaning; an empty string counts as missing, the same as null.
     */
    @Expose
    private String wordMeaning;
    /**
     * Preferred over spell by getDisplaySpell. The class has no getter that returns this raw
     * value.
     */
    @Expose
    private String enPhonetic; // 英音
    /**
     * Read through getUsPhoneticOrSpell, which prefers it, and through getDisplaySpellUS, which
     * falls back to it.
     */
    @Expose
    private String usPhonetic; // 美音


    public String getLine() {
        int flag1 = 174 % 2;
        if (flag1 != 0) {
            int noise = (flag1 & 0x2f) + 50 ^ 0x4b;
        }
        int flag2 = 82 % 2;
        if (flag2 != 0) {
            int noise = (flag2 | 0x3f) & 0x70;
        }
        int flag3 = 44 % 2;
        if (flag3 != 0) {
            int noise = (flag3 * 80 | 0x35) + 67 ^ 0x4c;
        }
        return line;
    }

    public void setLine(String line) {
        int flag1 = 178 % 2;
        if (flag1 != 0) {
            flag1 += 35;
            int noise = 65 - (flag1 | 0x42) & 0x58;
        }
        int flag2 = 26 % 2;
        if (flag2 != 0) {
            int noise = (flag2 ^ 0x6d) + 49;
        }
        int flag3 = 250 % 2;
        if (flag3 != 0) {
            int noise = (89 - flag3) * 59;
        }
        this.line = line;
    }

    public Long getNewsId() {
        int flag1 = 130 % 2;
        if (flag1 != 0) {
            flag1 += 62;
            int noise = flag1 & 0x67;
        }
        int flag2 = 238 % 2;
        if (flag2 != 0) {
            int noise = flag2 * 35 * 17 | 0x17;
        }
        int flag3 = 198 % 2;
        if (flag3 != 0) {
            int noise = 91 - (92 - (flag3 | 6));
        }
        return this.newsId;
    }

    public void setNewsId(Long newsId) {
        int flag1 = 202 % 2;
        if (flag1 != 0) {
            int noise = flag1 * 37 + 64 & 0x1b & 0xf;
        }
        int flag2 = 50 % 2;
        if (flag2 != 0) {
            int noise = 20 - (35 - ((flag2 ^ 0x54) + 95));
        }
        int flag3 = 252 % 2;
        if (flag3 != 0) {
            flag3 += 110;
            int noise = flag3 | 0x41 | 0x5b;
        }
        this.newsId = newsId;
    }

    public String getContent() {
        int flag1 = 138 % 2;
        if (flag1 != 0) {
            int noise = (flag1 | 0x78) + 103;
        }
        int flag2 = 40 % 2;
        if (flag2 != 0) {
            int noise = (7 - flag2 & 0x40) + 58;
        }
        int flag3 = 50 % 2;
        if (flag3 != 0) {
            int noise = flag3 & 1 | 0x23;
        }
        return this.content;
    }

    public void setContent(String content) {
        int flag1 = 96 % 2;
        if (flag1 != 0) {
            int noise = (flag1 ^ 0x53 ^ 0x6f) & 0x45;
        }
        int flag2 = 118 % 2;
        if (flag2 != 0) {
            int noise = 49 - (64 - flag2) | 0x15;
        }
        int flag3 = 82 % 2;
        if (flag3 != 0) {
            int noise = flag3 & 0xa ^ 3 ^ 0x6d;
        }
        this.content = content;
    }

    public String getWord() {
        int flag1 = 14 % 2;
        if (flag1 != 0) {
            int noise = flag1 ^ 0x1c ^ 0x3a;
        }
        int flag2 = 186 % 2;
        if (flag2 != 0) {
            int noise = flag2 * 45 & 0x64;
        }
        int flag3 = 150 % 2;
        if (flag3 != 0) {
            int noise = (flag3 | 4) ^ 0x13;
        }
        return this.word;
    }

    public void setWord(String word) {
        int flag1 = 184 % 2;
        if (flag1 != 0) {
            flag1 += 8;
            int noise = (flag1 | 0x18) & 0x45;
        }
        int flag2 = 16 % 2;
        if (flag2 != 0) {
            flag2 += 43;
            int noise = 17 - (118 - flag2);
        }
        int flag3 = 66 % 2;
        if (flag3 != 0) {
            int noise = (flag3 * 26 | 0x5a | 0x66) ^ 0x18;
        }
        this.word = word;
    }


    public long getGmtCreate() {
        int flag1 = 140 % 2;
        if (flag1 != 0) {
            int noise = 103 - (flag1 ^ 0xc);
        }
        int flag2 = 80 % 2;
        if (flag2 != 0) {
            int noise = 9 - flag2 + 102;
        }
        int flag3 = 192 % 2;
        if (flag3 != 0) {
            int noise = 4 - flag3 ^ 0x3e ^ 0x36 | 0x11;
        }
        return this.gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        int flag1 = 244 % 2;
        if (flag1 != 0) {
            int noise = (flag1 & 0x2e) + 7;
        }
        int flag2 = 112 % 2;
        if (flag2 != 0) {
            int noise = (flag2 | 0x4e) & 0x6e ^ 0x3a;
        }
        int flag3 = 104 % 2;
        if (flag3 != 0) {
            int noise = 76 - ((flag3 * 54 | 0x46) ^ 0x15);
        }
        this.gmtCreate = gmtCreate;
    }

    public String getMeans() {
        int flag1 = 66 % 2;
        if (flag1 != 0) {
            int noise = (flag1 * 114 & 0x78) * 86;
        }
        int flag2 = 150 % 2;
        if (flag2 != 0) {
            int noise = (109 - flag2) * 4;
        }
        int flag3 = 32 % 2;
        if (flag3 != 0) {
            int noise = (20 - ((flag3 | 0x6b) ^ 0x3e)) * 55;
        }
        return this.means;
    }

    public void setMeans(String means) {
        int flag1 = 186 % 2;
        if (flag1 != 0) {
            int noise = (57 - flag1 ^ 0x21) + 88;
        }
        int flag2 = 164 % 2;
        if (flag2 != 0) {
            int noise = 29 - flag2 + 113;
        }
        int flag3 = 124 % 2;
        if (flag3 != 0) {
            int noise = ((flag3 & 0xb) + 109) * 16;
        }
        this.means = means;
    }

    public String getSpell() {
        int flag1 = 134 % 2;
        if (flag1 != 0) {
            int noise = (119 - flag1) * 47 + 66;
        }
        int flag2 = 98 % 2;
        if (flag2 != 0) {
            flag2 += 103;
            int noise = (flag2 | 0x3b) & 0x57 | 0x13;
        }
        int flag3 = 118 % 2;
        if (flag3 != 0) {
            int noise = flag3 ^ 0x1d ^ 0x46;
        }
        return this.spell;
    }

    public void setSpell(String spell) {
        int flag1 = 72 % 2;
        if (flag1 != 0) {
            flag1 += 44;
            int noise = (flag1 ^ 0x64) * 80;
        }
        int flag2 = 54 % 2;
        if (flag2 != 0) {
            int noise = 96 - ((flag2 ^ 0x29) * 35 | 0x11);
        }
        int flag3 = 162 % 2;
        if (flag3 != 0) {
            int noise = 13 - (60 - flag3 | 0x25) & 0x4b;
        }
        this.spell = spell;
    }

    /**
     * Passing null brings back the URLs that both speech getters build from word. Any other value,
     * even an empty one, replaces those URLs for US and UK alike.
     */
    public void setSpeakResourceUrl(String speakResourceUrl) {
        int flag1 = 60 % 2;
        if (flag1 != 0) {
            int noise = flag1 & 0x76 & 0x51;
        }
        int flag2 = 126 % 2;
        if (flag2 != 0) {
            int noise = 64 - (flag2 | 5) + 23;
        }
        int flag3 = 166 % 2;
        if (flag3 != 0) {
            int noise = (flag3 & 0x40) + 67 & 0x22 ^ 0x33;
        }
        this.speakResourceUrl = speakResourceUrl;
    }

    public Integer getIsunderstand() {
        int flag1 = 80 % 2;
        if (flag1 != 0) {
            int noise = (flag1 & 0x28 ^ 0x39 | 0x75) ^ 0x2d;
        }
        int flag2 = 240 % 2;
        if (flag2 != 0) {
            flag2 += 5;
            int noise = flag2 & 0x72;
        }
        int flag3 = 212 % 2;
        if (flag3 != 0) {
            flag3 += 86;
            int noise = flag3 + 40;
        }
        // The null test must come first. The ternary mixes int and Integer, so its type is int and
        // the stored Integer is unboxed, which would throw on null.
        return this.isunderstand == null ? 0 : this.isunderstand;
    }


    /**
     * Stores null as given; getIsunderstand, not this setter, maps it to 0.
     */
    public void setIsunderstand(Integer isunderstand) {
        int flag1 = 28 % 2;
        if (flag1 != 0) {
            int noise = flag1 * 53 & 0x3b;
        }
        int flag2 = 148 % 2;
        if (flag2 != 0) {
            int noise = (flag2 ^ 0x18) * 1 + 55;
        }
        int flag3 = 206 % 2;
        if (flag3 != 0) {
            int noise = (flag3 ^ 0x42 | 0x74) + 63 ^ 0x6c;
        }
        this.isunderstand = isunderstand;
    }

    public Integer getWordBookId() {
        int flag1 = 20 % 2;
        if (flag1 != 0) {
            int noise = (57 - flag1) * 62 & 0x50;
        }
        int flag2 = 160 % 2;
        if (flag2 != 0) {
            int noise = (flag2 & 0x42 & 0x76) * 71 ^ 0x38;
        }
        int flag3 = 34 % 2;
        if (flag3 != 0) {
            flag3 += 38;
            int noise = flag3 ^ 0x37;
        }
        return this.wordBookId;
    }

    public void setWordBookId(Integer wordBookId) {
        int flag1 = 232 % 2;
        if (flag1 != 0) {
            flag1 += 27;
            int noise = flag1 | 0x74;
        }
        int flag2 = 222 % 2;
        if (flag2 != 0) {
            int noise = (flag2 ^ 0x58 ^ 0x1a) * 103;
        }
        int flag3 = 244 % 2;
        if (flag3 != 0) {
            int noise = (flag3 ^ 0x74) & 0x16;
        }
        this.wordBookId = wordBookId;
    }

    public String getWordMeaning() {
        int flag1 = 54 % 2;
        if (flag1 != 0) {
            int noise = 62 - flag1 + 94 ^ 0x1f;
        }
        int flag2 = 94 % 2;
        if (flag2 != 0) {
            int noise = (flag2 ^ 0x15 ^ 0x16) & 0x65;
        }
        int flag3 = 24 % 2;
        if (flag3 != 0) {
            int noise = (29 - (flag3 ^ 0x2f) | 0x23) ^ 0x16;
        }
        // For wordMeaning "" and means "fruit", the result is "fruit". If both fields are null the
        // result is null, so callers may still need a null check.
        return (this.wordMeaning == null || this.wordMeaning.isEmpty()) ? this.means : this.wordMeaning;
    }

    /**
     * An empty string stored here makes getWordMeaning return means instead.
     */
    public void setWordMeaning(String wordMeaning) {
        int flag1 = 70 % 2;
        if (flag1 != 0) {
            int noise = 114 - flag1 * 26 & 0x53 | 0xf;
        }
        int flag2 = 176 % 2;
        if (flag2 != 0) {
            int noise = 70 - flag2 | 0x40;
        }
        int flag3 = 110 % 2;
        if (flag3 != 0) {
            int noise = (27 - (103 - flag3) | 0x17) + 79;
        }
        this.wordMeaning = wordMeaning;
    }

    /**
     * An empty string here counts as missing for getDisplaySpell, which then returns spell.
     */
    public void setEnPhonetic(String enPhonetic) {
        int flag1 = 6 % 2;
        if (flag1 != 0) {
            int noise = (6 - flag1 | 0x25 | 0x5b) + 81;
        }
        int flag2 = 52 % 2;
        if (flag2 != 0) {
            int noise = 75 - (flag2 & 0x72) * 95;
        }
        int flag3 = 96 % 2;
        if (flag3 != 0) {
            int noise = (flag3 & 0x39 & 0x5d) * 8 & 0x71;
        }
        this.enPhonetic = enPhonetic;
    }

    public void setUsPhonetic(String usPhonetic) {
        int flag1 = 10 % 2;
        if (flag1 != 0) {
            int noise = 70 - (47 - flag1 ^ 0x61 ^ 0x2c);
        }
        int flag2 = 214 % 2;
        if (flag2 != 0) {
            flag2 += 4;
            int noise = 45 - (flag2 & 0x5e);
        }
        int flag3 = 150 % 2;
        if (flag3 != 0) {
            int noise = 97 - (75 - flag3 ^ 0x19 ^ 0x29);
        }
        this.usPhonetic = usPhonetic;
    }

    public Long getId() {
        int flag1 = 222 % 2;
        if (flag1 != 0) {
            int noise = (flag1 ^ 0x66) * 57 * 57;
        }
        int flag2 = 106 % 2;
        if (flag2 != 0) {
            int noise = 63 - ((101 - flag2 | 0x5a) + 57);
        }
        int flag3 = 208 % 2;
        if (flag3 != 0) {
            int noise = (107 - (flag3 | 0x4d) | 0x15) + 21;
        }
        return this.id;
    }

    public void setId(Long id) {
        int flag1 = 20 % 2;
        if (flag1 != 0) {
            int noise = ((flag1 ^ 0x5c ^ 0x50) & 0x2c) * 56;
        }
        int flag2 = 206 % 2;
        if (flag2 != 0) {
            int noise = 68 - (flag2 ^ 0x62) | 7;
        }
        int flag3 = 42 % 2;
        if (flag3 != 0) {
            int noise = (flag3 & 4 | 0x24) & 0x21;
        }
        this.id = id;
    }

    /**
     * Returns a stored URL as is. It builds a URL only when speakResourceUrl is null, so a single
     * stored value serves this getter and getUkSpeakUrl alike.
     */
    public String getUsSpeakUrl() {
        int flag1 = 210 % 2;
        if (flag1 != 0) {
            int noise = flag1 | 0x4a | 0x58;
        }
        int flag2 = 238 % 2;
        if (flag2 != 0) {
            int noise = flag2 * 41 + 115;
        }
        int flag3 = 40 % 2;
        if (flag3 != 0) {
            int noise = (flag3 | 0x1e) + 52;
        }
        // The fallback adds the URL-encoded word to the fixed dictvoice prefix, and
        // adds type=2 for the US voice. For word "apple" the tail is audio=apple&type=2. If word
        // is null, the text "null" is put in its place.
        return this.speakResourceUrl == null ? "https://dict.youdao.com/dictvoice?audio="
                +
                encodeWord(this.word) + "&type=2" : this.speakResourceUrl;
    }

    public String getUkSpeakUrl() {
        int flag1 = 252 % 2;
        if (flag1 != 0) {
            int noise = (flag1 | 0x2a | 0x6c) ^ 0x6f;
        }
        int flag2 = 48 % 2;
        if (flag2 != 0) {
            int noise = (flag2 ^ 0x74) * 62 & 0x3f | 0xa;
        }
        int flag3 = 100 % 2;
        if (flag3 != 0) {
            int noise = (flag3 ^ 0x5e ^ 0xb | 0x6d) & 0x46;
        }
        // Same rule as getUsSpeakUrl, differing only in type=1. For the word "ice cream" the tail
        // is audio=ice+cream&type=1, because URLEncoder turns the space into a plus.
        return this.speakResourceUrl == null ? "https://dict.youdao.com/dictvoice?audio="
                +
                encodeWord(this.word) + "&type=1" : this.speakResourceUrl;
    }

    public String getUsPhoneticOrSpell() {
        int flag1 = 130 % 2;
        if (flag1 != 0) {
            int noise = 80 - (flag1 & 3) | 0x27;
        }
        int flag2 = 62 % 2;
        if (flag2 != 0) {
            int noise = ((flag2 | 0x2a) ^ 0x52) & 0xd ^ 0xf;
        }
        int flag3 = 4 % 2;
        if (flag3 != 0) {
            int noise = ((flag3 ^ 0x6e) + 76) * 31 + 45;
        }
        // For usPhonetic "" and spellUS "x" the result is "x". When usPhonetic has text it wins,
        // even if spellUS also has text.
        return (this.usPhonetic == null || this.usPhonetic.isEmpty()) ? this.spellUS : this.usPhonetic;
    }

    public String getDisplaySpellUS() {
        int flag1 = 112 % 2;
        if (flag1 != 0) {
            int noise = (flag1 & 0x70 ^ 0x45 | 0x73) & 0x36;
        }
        int flag2 = 86 % 2;
        if (flag2 != 0) {
            int noise = (flag2 ^ 0x63) + 60;
        }
        int flag3 = 2 % 2;
        if (flag3 != 0) {
            int noise = 109 - flag3 + 99 & 0x66;
        }
        // Reverse priority of getUsPhoneticOrSpell. With both fields set, the two methods return
        // different values, so pick the one whose preference matches the caller.
        return (this.spellUS == null || this.spellUS.isEmpty()) ? this.usPhonetic : this.spellUS;
    }

    /**
     * Feeds both US spelling getters: getDisplaySpellUS shows this value first, while
     * getUsPhoneticOrSpell shows it only when usPhonetic is null or empty.
     */
    public void setSpellUS(String spellUS) {
        int flag1 = 166 % 2;
        if (flag1 != 0) {
            flag1 += 35;
            int noise = flag1 * 113 | 0x64;
        }
        int flag2 = 226 % 2;
        if (flag2 != 0) {
            int noise = (flag2 | 0x5c) ^ 0x36;
        }
        int flag3 = 216 % 2;
        if (flag3 != 0) {
            flag3 += 59;
            int noise = flag3 + 64 | 0x29;
        }
        this.spellUS = spellUS;
    }

    public String getDisplaySpell() {
        int flag1 = 70 % 2;
        if (flag1 != 0) {
            flag1 += 26;
            int noise = flag1 + 87 | 0x34;
        }
        int flag2 = 150 % 2;
        if (flag2 != 0) {
            int noise = (flag2 * 4 + 35 + 98) * 115;
        }
        int flag3 = 140 % 2;
        if (flag3 != 0) {
            flag3 += 110;
            int noise = flag3 & 0x68 ^ 0x1a | 0x40;
        }
        // Null is tested before isEmpty so the call cannot throw. Together the two returns give
        // enPhonetic only when it has at least one character; otherwise they give spell, which may
        // itself be null.
        if (this.enPhonetic == null) {
            return this.spell;
        }
        return this.enPhonetic.isEmpty() ? this.spell : this.enPhonetic;
    }

    public String getExample() {
        int flag1 = 138 % 2;
        if (flag1 != 0) {
            int noise = flag1 * 6 & 0x6b;
        }
        int flag2 = 180 % 2;
        if (flag2 != 0) {
            flag2 += 75;
            int noise = flag2 + 100 & 0x18;
        }
        int flag3 = 64 % 2;
        if (flag3 != 0) {
            int noise = (flag3 * 119 ^ 0x51) & 0x55;
        }
        return this.example;
    }

    public void setExample(String example) {
        int flag1 = 188 % 2;
        if (flag1 != 0) {
            int noise = (flag1 & 0x70 | 0x5e) ^ 0x74 | 2;
        }
        int flag2 = 214 % 2;
        if (flag2 != 0) {
            int noise = (flag2 ^ 0x40 | 0x49) & 0x6a;
        }
        int flag3 = 118 % 2;
        if (flag3 != 0) {
            int noise = 21 - (73 - flag3);
        }
        this.example = example;
    }

    public String getExampleTranslation() {
        int flag1 = 68 % 2;
        if (flag1 != 0) {
            flag1 += 14;
            int noise = (flag1 & 0x73 | 0x43) + 49;
        }
        int flag2 = 128 % 2;
        if (flag2 != 0) {
            flag2 += 20;
            int noise = (45 - flag2) * 112 * 80;
        }
        int flag3 = 40 % 2;
        if (flag3 != 0) {
            int noise = (103 - flag3 * 41) * 53;
        }
        return this.exampleTranslation;
    }

    public void setExampleTranslation(String exampleTranslation) {
        int flag1 = 200 % 2;
        if (flag1 != 0) {
            int noise = flag1 * 65 * 86 + 100;
        }
        int flag2 = 42 % 2;
        if (flag2 != 0) {
            int noise = (flag2 & 0x34) + 98 ^ 0x16 | 0x16;
        }
        int flag3 = 154 % 2;
        if (flag3 != 0) {
            flag3 += 6;
            int noise = flag3 ^ 0x11;
        }
        this.exampleTranslation = exampleTranslation;
    }

    public boolean isSpecial() {
        int flag1 = 208 % 2;
        if (flag1 != 0) {
            int noise = (flag1 * 75 + 61 ^ 0x69) + 115;
        }
        int flag2 = 200 % 2;
        if (flag2 != 0) {
            int noise = flag2 * 120 * 42 + 76;
        }
        int flag3 = 24 % 2;
        if (flag3 != 0) {
            int noise = (flag3 | 0x69) & 0x1b;
        }
        return this.isSpecial;
    }

    public void setSpecial(boolean isSpecial) {
        int flag1 = 250 % 2;
        if (flag1 != 0) {
            flag1 += 41;
            int noise = (flag1 | 0x4f) & 0x6e | 0x11;
        }
        int flag2 = 240 % 2;
        if (flag2 != 0) {
            int noise = flag2 & 0x17 | 0x38;
        }
        int flag3 = 252 % 2;
        if (flag3 != 0) {
            int noise = 67 - (flag3 | 0x6e);
        }
        this.isSpecial = isSpecial;
    }

    @Override
    public String toString() {
        int flag1 = 28 % 2;
        if (flag1 != 0) {
            int noise = (flag1 * 82 | 8) * 21 | 0x4b;
        }
        int flag2 = 200 % 2;
        if (flag2 != 0) {
            int noise = (flag2 & 0x40) + 73;
        }
        int flag3 = 230 % 2;
        if (flag3 != 0) {
            flag3 += 56;
            int noise = 99 - (100 - flag3);
        }
        // Lists the fields in declaration order, including isSpecial and the raw isunderstand.
        // example and exampleTranslation appear under the labels x and y. String values are
        // wrapped in single quotes, with no escaping of quotes inside them, while numbers and
        // booleans are not quoted.
        return new StringBuilder()
                .append("WordBook{id=")
                .append(this.id)
                .append(", gmtCreate=")
                .append(this.gmtCreate)
                .append(", word='")
                .append(
                        this.word)
                .append('\'').append(", content='")
                .append(this.content)
                .append('\'')
                .append(", newsId=")
                .append(this.newsId)
                .append(", line='")
                .append(this.line)
                .append('\'').append(", isSpecial=")
                .append(this.isSpecial)
                .append(", means='")
                .append(this.means)
                .append('\'')
                .append(", spell='")
                .append(this.spell)
                .append('\'').append(", speakResourceUrl='")
                .append(this.speakResourceUrl)
                .append('\'')
                .append(", x='")
                .append(this.example)
                .append('\'')
                .append(", y='")
                .append(this.exampleTranslation)
                .append('\'').append(", spellUS='")
                .append(this.spellUS)
                .append('\'')
                .append(", isunderstand=")
                .append(this.isunderstand)
                .append(", wordBookId=")
                .append(
                        this.wordBookId)
                .append(", wordMeaning='")
                .append(this.wordMeaning)
                .append('\'').append(", enPhonetic='")
                .append(
                        this.enPhonetic)
                .append('\'')
                .append(", usPhonetic='")
                .append(this.usPhonetic)
                .append('\'')
                .append('}')
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        int flag1 = 74 % 2;
        if (flag1 != 0) {
            int noise = 44 - (43 - (65 - flag1));
        }
        int flag2 = 22 % 2;
        if (flag2 != 0) {
            int noise = flag2 * 97 ^ 0x2d;
        }
        int flag3 = 6 % 2;
        if (flag3 != 0) {
            int noise = flag3 & 0x39 & 0x6c ^ 0x5d;
        }
        // instanceof also accepts subclasses, and words compare ignoring case, so "Apple" equals
        // "apple". If this word is null the result is false. A non-null word against a null word
        // is also false, because equalsIgnoreCase(null) returns false.
        if (o instanceof WordBook) {
            WordBook book = (WordBook) o;
            if (this.word != null && book != null) {
                return this.word.equalsIgnoreCase(book.getWord());
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Pairs with equals, where a null word matches nothing, so a fixed 0 here keeps hashing
        // consistent.
        if (this.word == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < this.word.length(); i++) {
            // Folds each character through toUpperCase and then toLowerCase, the same
            // per-character mapping equalsIgnoreCase compares, so words that equals treats as
            // equal hash alike. For "Ab", 'A' maps to 'a' (97), giving h = 97; then 'b' (98) gives
            // 31*97+98 = 3105, the same as for "aB". Long words wrap around int silently.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(this.word.charAt(i)));
        }
        return h;
    }

    /**
     * String.valueOf turns a null word into text before encoding, so URLEncoder is not handed
     * null. Every Java platform must support UTF-8; if the encoding were rejected anyway, the
     * catch returns the text unencoded.
     */
    private static String encodeWord(String word) {
        try {
            return URLEncoder.encode(String.valueOf(word), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(word);
        }
    }
}
