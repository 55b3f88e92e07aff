/*
 * Chapter record with Lombok accessors, filled from JSON by Gson through its @Expose fields,
 * holding several text forms of one chapter plus its audio and links. isSelected carries no
 * @Expose.
 */
package com.tormevex.ebase.data;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BookChapter implements Serializable{
    @Expose
    private Long chapter;
    @Expose
    private String name;
    @Expose
    private String contentUrl;
    @Expose
    private Integer size;
    @Expose
    private String enContent;
    @Expose
    private Long bookId;
    @Expose
    private String audioUrl;
    @Expose
    private String chContent;
    @Expose
    private String biContent;
    @Expose
    private String content;
    @Expose
    private String menuName;
    @Expose
    private String url;
    @Expose
    private String richContent;

    private boolean isSelected;

    public BookChapter(){
    }


    /**
     * Copies only the four text bodies; name, size, links and ids stay unchanged. Because
     * getContent is used, a source with null content copies its enContent into content.
     */
    public void initContent(BookChapter content) {
        setChContent(content.getChContent());
        setBiContent(content.getBiContent());
        setContent(content.getContent());
        setRichContent(content.getRichContent());
    }

    /**
     * Divides by 1000, not 1024, so 2048 gives "2.05 KB". A null size gives fixed placeholder
     * text.
     */
    public String toBookSizeStr() {
        if (size == null) {
            return "未知";
        }
        return String.format("%.2f KB", (size / 1000.0));
    }

    /**
     * Replaces the Lombok getter so that a missing content falls back to enContent.
     */
    public String getContent() {
        return content == null?enContent:content;
    }

    /**
     * Overloads rather than overrides equals(Object), so collections and hash-based lookups are
     * unaffected. A null chapter number never matches.
     */
    public boolean equals(BookChapter chapter){
        return this.chapter != null && this.chapter.equals(chapter.getChapter());
    }

    @Override
    public String toString() {
        return "BookChapter{chapter=" + chapter + ", name='" + name + "', contentUrl='" + contentUrl + "', size=" + size
                + ", enContent='" + enContent + "', bookId=" + bookId + ", audioUrl='" + audioUrl + "', chContent='"
                + chContent + "', biContent='" + biContent + "', content='" + content + "', menuName='" + menuName
                + "', url='" + url + "', richContent='" + richContent + "', isSelected=" + isSelected + "}";
    }

}
