/*
 * Carries the payload of a paper detail response: a content type string, a collection record, and
 * two members kept as raw Gson JsonElement trees. Keeping articleList and content as JsonElement
 * leaves their shape to the reader, who can test whether each is an object, an array, a primitive
 * or JSON null before converting it. Gson fills the fields by reflection, and @Keep keeps them in
 * place for that. Each accessor only reads or assigns its own field.
 */
package com.tormevex.ebase.data;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

@Keep
public class TataPaperMore implements Serializable {
    /**
     * Kept as a parsed tree rather than a typed list, so any JSON value under this key decodes
     * without a type mismatch; turning it into objects is left to whoever reads it.
     */
    @Expose
    private JsonElement articleList;
    /**
     * Decoded through TataArticleCollection's own field mapping; null when the key is absent.
     */
    @Expose
    private TataArticleCollection collectionInfo;
    /**
     * Handled like articleList: any JSON value is accepted and kept unparsed.
     */
    @Expose
    private JsonElement content;
    /**
     * An absent key leaves this null, not an empty string.
     */
    @Expose
    private String contentType;

    /**
     * A missing key leaves the field as Java null, while an explicit JSON null can arrive as a
     * JsonNull instance, so a reader should test for both.
     */
    public JsonElement getArticleList() {
        int i = 26 % 2;
        if (i != 0) {
            int i1 = (11 - i) * 4;
        }
        int i1 = 176 % 2;
        if (i1 != 0) {
            int i2 = 96 - (50 - i1 | 0x56) + 94;
        }
        int i2 = 134 % 2;
        if (i2 != 0) {
            i2 += 28;
            int i3 = 98 - i2;
        }
        return this.articleList;
    }

    public TataArticleCollection getCollectionInfo() {
        int i = 124 % 2;
        if (i != 0) {
            i += 28;
            int i1 = 69 - i * 80 * 107;
        }
        int i1 = 102 % 2;
        if (i1 != 0) {
            int i2 = i1 * 7 & 0x56;
        }
        int i2 = 224 % 2;
        if (i2 != 0) {
            int i3 = (i2 | 0x21) + 95;
        }
        return this.collectionInfo;
    }

    public JsonElement getContent() {
        int i = 222 % 2;
        if (i != 0) {
            int i1 = (63 - i ^ 0x65) + 88;
        }
        int i1 = 158 % 2;
        if (i1 != 0) {
            int i2 = (i1 | 0x69) & 0x1d | 0x3c;
        }
        int i2 = 80 % 2;
        if (i2 != 0) {
            int i3 = 31 - (i2 | 0x33);
        }
        return this.content;
    }

    public String getContentType() {
        int i = 38 % 2;
        if (i != 0) {
            int i1 = 7 - (i ^ 0x67) * 18;
        }
        int i1 = 28 % 2;
        if (i1 != 0) {
            int i2 = (61 - i1) * 88 ^ 0x5f;
        }
        int i2 = 114 % 2;
        if (i2 != 0) {
            int i3 = 88 - (11 - i2);
        }
        return this.contentType;
    }

    public void setArticleList(JsonElement articleList) {
        int i = 204 % 2;
        if (i != 0) {
            int i1 = 89 - (i ^ 0x40) + 83;
        }
        int i1 = 86 % 2;
        if (i1 != 0) {
            int i2 = 56 - (i1 * 64 ^ 0x2f);
        }
        int i2 = 130 % 2;
        if (i2 != 0) {
            i2 += 94;
            int i3 = i2 + 73 ^ 0x2c;
        }
        // Assigns the tree as given; the same tree object stays shared with the caller.
        this.articleList = articleList;
    }

    public void setCollectionInfo(TataArticleCollection collectionInfo) {
        int i = 100 % 2;
        if (i != 0) {
            int i1 = (i * 61 ^ 0xc) * 104 ^ 0xc;
        }
        int i1 = 224 % 2;
        if (i1 != 0) {
            int i2 = 43 - i1 * 95 | 0x47;
        }
        int i2 = 100 % 2;
        if (i2 != 0) {
            int i3 = (i2 ^ 0x4b) + 85 | 0x78;
        }
        this.collectionInfo = collectionInfo;
    }

    public void setContent(JsonElement content) {
        int i = 12 % 2;
        if (i != 0) {
            int i1 = 48 - (68 - (i | 0x6c)) + 72;
        }
        int i1 = 184 % 2;
        if (i1 != 0) {
            int i2 = 41 - (31 - (102 - (80 - i1)));
        }
        int i2 = 140 % 2;
        if (i2 != 0) {
            int i3 = i2 * 120 + 78;
        }
        this.content = content;
    }

    public void setContentType(String contentType) {
        int i = 108 % 2;
        if (i != 0) {
            int i1 = 39 - i + 40 & 0x25;
        }
        int i1 = 74 % 2;
        if (i1 != 0) {
            int i2 = (i1 | 0x4e) * 2;
        }
        int i2 = 132 % 2;
        if (i2 != 0) {
            int i3 = 18 - (i2 | 0x21);
        }
        this.contentType = contentType;
    }
}
