/*
 * Holds one article record that is filled from and written to JSON through Gson's Expose
 * annotation, where localId is the only field without it. The numeric type field picks how an item
 * is read: image, video, or a line item whose target is packed into landpage. For other items, the
 * suffix of landpage names what kind of object target holds. Each suffix test has a matching value
 * method that casts target to a map and fills a new object of that kind through ReflectionUtil.
 */
package com.tormevex.ebase.data;

import com.google.gson.annotations.Expose;
import com.tormevex.base.util.ReflectionUtil;

import java.io.Serializable;
import java.util.Map;

public class BaikeActicle implements Serializable/*保持序列化状态，可以随数据传递*/ {
    @Expose
    private Long id;
    @Expose
    private String title;
    @Expose
    private String digest;
    @Expose
    private String content;
    @Expose
    private String imgUrl;
    @Expose
    private String rawUrl;
    @Expose
    private Integer speakTime;
    @Expose
    private Long updateTime;
    @Expose
    private String category;
    @Expose
    private String categoryLabel;
    @Expose
    private String targetType;
    @Expose
    private String targetId;
    @Expose
    private String photoUrl;
    @Expose
    private String userName;
    @Expose
    private Integer commentNum;
    @Expose
    private String landpage;
    @Expose
    private Integer type;
    /**
     * As a primitive, own reads 0 when the JSON lacks it, while the boxed fields stay null.
     */
    @Expose
    private int own;
    /**
     * Stays untyped because its shape depends on landpage; the value methods below expect a Map
     * here, which is what Gson produces when it reads a JSON object into an Object field.
     */
    @Expose
    private Object target;
    @Expose
    private Integer userId;
    @Expose
    private String sourceSite;
    /**
     * Kept as an int flag; followRead() turns it into a boolean.
     */
    @Expose
    private int followread;

    private Long localId;

    @Expose
    private Integer viewNum;

    /**
     * Values of the type field: isImageType, isVideoType and isLine compare against 1, 2 and 8.
     */
    public static final int ACTICLE_TYPE_TEXT = 0;
    public static final int ACTICLE_TYPE_IMAGE = 1;
    public static final int ACTICLE_TYPE_VIDEO = 2;
    public static final int ACTICLE_TYPE_JUZI = 8;
    public static final int ACTICLE_TYPE_VIDEO_SUBTITLE = 9;

    public int getFollowread() {
        return followread;
    }

    public void setFollowread(int followread) {
        this.followread = followread;
    }

    /**
     * Any nonzero value counts as true, so 1 and 2 both return true and only 0 returns false.
     */
    public boolean followRead(){
        return followread != 0;
    }

    public Long getId() {return id;}

    public void setId(Long id) {this.id = id;}

    public String getTitle() {return title;}

    public void setTitle(String title) {this.title = title;}

    public String getDigest() {return digest;}

    public void setDigest(String digest) {this.digest = digest;}

    public String getContent() {return content;}

    public void setContent(String content) {this.content = content;}

    public String getImgUrl() {return imgUrl;}

    public void setImgUrl(String imgUrl) {this.imgUrl = imgUrl;}

    public String getRawUrl() {return rawUrl;}

    public void setRawUrl(String rawUrl) {this.rawUrl = rawUrl;}

    public Integer getSpeakTime() {return speakTime;}

    public void setSpeakTime(Integer speakTime) {this.speakTime = speakTime;}

    public Long getUpdateTime() {return updateTime;}

    public void setUpdateTime(Long updateTime) {this.updateTime = updateTime;}

    public String getCategory() {return category;}

    public void setCategory(String category) {this.category = category;}

    public String getCategoryLabel() {return categoryLabel;}

    public void setCategoryLabel(String categoryLabel) {this.categoryLabel = categoryLabel;}

    public String getTargetType() {return targetType;}

    public void setTargetType(String targetType) {this.targetType = targetType;}

    public String getTargetId() {return targetId;}

    public void setTargetId(String targetId) {this.targetId = targetId;}

    public String getPhotoUrl() {return photoUrl;}

    public void setPhotoUrl(String photoUrl) {this.photoUrl = photoUrl;}

    public String getUserName() {return userName;}

    public void setUserName(String userName) {this.userName = userName;}

    public Integer getCommentNum() {return commentNum;}

    public void setCommentNum(Integer commentNum) {this.commentNum = commentNum;}

    public String getLandpage() {return landpage;}

    public void setLandpage(String landpage) {this.landpage = landpage;}

    public Integer getType() {return type;}

    public void setType(Integer type) {this.type = type;}

    public boolean isImageType(){
        // Checks for null first, because unboxing a null type would throw.
        return type != null && type == ACTICLE_TYPE_IMAGE;
    }
    public boolean isVideoType(){
        return type != null && type == ACTICLE_TYPE_VIDEO;
    }

    public int getOwn() {return own;}

    public void setOwn(int own) {this.own = own;}

    public Object getTarget() {return target;}

    public void setTarget(Object target) {this.target = target;}

    public Integer getUserId() {return userId;}

    public void setUserId(Integer userId) {this.userId = userId;}

    public String getSourceSite() {return sourceSite;}

    public void setSourceSite(String sourceSite) {this.sourceSite = sourceSite;}

    /**
     * Matches by suffix only, so "detail/book" and "ebook" both return true, and a null landpage
     * returns false.
     */
    public boolean book() {
        return landpage != null && landpage.endsWith("book");
    }

    /**
     * Returns null when landpage does not end in "book", and also when the conversion throws, for
     * example when target is not a Map and the cast fails.
     */
    public Book bookValue() {
        try {
            if (book()) {
                // The cast is unchecked, so generic erasure means it only checks that target is a
                // Map, not the types of its keys or values.
                Book book = ReflectionUtil.fillObjectByReflect(Book.class, (Map<String, Object>) target);
                return book;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Same suffix rule as book(), applied to "radio".
     */
    public boolean radio() {
        return landpage != null && landpage.endsWith("radio");
    }

    public Radio radioValue() {
        try {
            if (radio()) {
                Radio radio = ReflectionUtil.fillObjectByReflect(Radio.class, (Map<String, Object>) target);
                return radio;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public boolean read() {
        return landpage != null && landpage.endsWith("read");
    }

    /**
     * Same pattern as bookValue: the suffix check comes first, and any failure while filling the
     * object gives null instead of an exception.
     */
    public ReadArticle readValue() {
        try {
            if (read()) {
                ReadArticle readArticle = ReflectionUtil.fillObjectByReflect(ReadArticle.class, (Map<String, Object>) target);
                return readArticle;
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    public boolean listen() {
        return landpage != null && landpage.endsWith("listen");
    }

    public ListenActicle listenValue() {
        try {
            if (listen()) {
                ListenActicle acticle = ReflectionUtil.fillObjectByReflect(ListenActicle.class, (Map<String, Object>) target);
                return acticle;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public boolean baike() {
        return landpage != null && landpage.endsWith("baike");

    }

    /**
     * Builds a separate BaikeActicle from the target map, so the nested article is a new object
     * and not this one.
     */
    public BaikeActicle baikeValue() {
        try {
            if (baike()) {
                BaikeActicle baikeActicle = ReflectionUtil.fillObjectByReflect(BaikeActicle.class, (Map<String, Object>) target);
                return baikeActicle;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Needs both video type 2 and a targetType equal to "listen" in any case, so "LISTEN" also
     * matches.
     */
    public boolean isVideoListen() {
        return isVideoType() && "listen".equalsIgnoreCase(targetType);
    }

    /**
     * Falls back to the fixed label only when categoryLabel is null; an empty label is returned as
     * it stands.
     */
    public String toCategoryLabel() {
        return this.categoryLabel == null ? "百科" : this.categoryLabel;
    }

    public Integer getViewNum() {
        return viewNum;
    }

    public void setViewNum(Integer viewNum) {
        this.viewNum = viewNum;
    }

    public boolean isLine(){
        // Line items reuse rawUrl and landpage for their target, as the methods below do.
        return type != null && type == ACTICLE_TYPE_JUZI;
    }

    /**
     * A line item keeps its target's title in rawUrl; every other item gets an empty string, not
     * null.
     */
    public String getTargetTitle(){
        if(isLine()){
            return rawUrl;
        }
        return "";
    }

    // landpage of a line item has the form "<targetId>#<targetType>"
    public String getLineTargetId(){
        try{
            if(isLine()){
                if(landpage != null && landpage.contains("#") ) {
                    // With "123#book" the split gives ["123", "book"] and "123" is returned; with
                    // "#book" the first part is empty, so the result is "".
                    String[] param = landpage.split("#");
                    return param[0];
                }
            }
        }catch (Exception e){}

        return "";
    }

    /**
     * Returns the part after the first "#", so "1#a#b" gives "a".
     */
    public String getLineTargetType(){
        try{
            if(isLine()){
                if(landpage != null && landpage.contains("#") ) {
                    String[] param = landpage.split("#");
                    // String.split drops trailing empty strings, so "123#" gives only ["123"], and
                    // this index throws; the catch then turns that into "".
                    return param[1];
                }
            }
        }catch (Exception e){}

        return "";
    }

}
