/*
 * Holds one content entry (audio, radio, reading, encyclopedia, book or menu) as Gson maps it from
 * JSON, plus a few fields that are never serialized. The type string decides which is* predicate
 * is true. toTypeStr and toViewTimesStr walk those predicates in a fixed order to build a display
 * label and a view-count text. For encyclopedia entries, the untyped target payload is converted
 * into a BaikeActicle by reflection.
 */
package com.tormevex.ebase.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormevex.base.util.ReflectionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TataActicle implements Serializable {
    /**
     * Values expected in the type field; every is* check compares against them ignoring case.
     */
    public static final String TYPE_MENU = "menu";
    public static final String TYPE_LISTEN_MENU = "listenmenu";
    public static final String TYPE_RADIO = "radio";
    public static final String TYPE_LISTEN = "listen";
    public static final String TYPE_BAIKE = "baike";
    public static final String TYPE_BOOK = "book";
    public static final String TYPE_READ = "read";
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("subtitle")
    private String subtitle;
    @Expose
    @SerializedName("imgUrl")
    private String imgUrl;
    @Expose
    @SerializedName("mp3Url")
    private String mp3Url;
    @Expose
    @SerializedName("levelStr")
    private String levelStr;
    @Expose
    @SerializedName("createTime")
    private long createTime;
    @Expose
    @SerializedName("typeName")
    private String typeName;
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Declared as Object, so Gson fills it with its generic representation, a Map for a JSON
     * object; toTypeStr relies on that when it casts target to Map.
     */
    @Expose
    @SerializedName("target")
    private Object target;
    @Expose
    @SerializedName("viewTimes")
    private Integer viewTimes;
    @Expose
    @SerializedName("bigImgUrl")
    private String bigImgUrl;
    @Expose
    @SerializedName("channel")
    private String channel;
    @Expose
    @SerializedName("wordNum")
    private int wordNum;
    @Expose
    @SerializedName("real_visit_num")
    private int realVisitNum;
    @Expose
    @SerializedName("itemCount")
    private Integer itemCount;
    @Expose
    @SerializedName("num")
    private Integer num;
    @Expose
    @SerializedName("featuredData")
    private String featuredData;
    @Expose
    @SerializedName("featuredStatus")
    private boolean featuredStatus;
    /**
     * localBookImgId用于存储本地图片，默认值为0
     */
    @SerializedName("localBookImgId")
    private int localBookImgId = 0;
    /**
     * These public fields carry no Gson annotations, so they are set and read only in code;
     * acticles starts as an empty list rather than null unless setActicles replaces it.
     */
    public TataActicle right;
    public List<TataActicle> acticles = new ArrayList<TataActicle>();
    public String viewType;
    public Object ttAd;

    public List<TataActicle> getActicles() {
        return acticles;
    }

    public String getBigImgUrl() {
        return bigImgUrl;
    }

    public String getChannel() {
        return channel;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Turns both null and "" into "", so callers can use the result without a null check;
     * getMp3Url below follows the same rule.
     */
    public String getFeaturedData() {
        if (TextUtils.isEmpty(featuredData)) {
            return "";
        }
        return featuredData;
    }

    /**
     * The primitive id is boxed on return, so the result is never null and an id missing from the
     * JSON comes back as 0.
     */
    public Long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public String getLevelStr() {
        return levelStr;
    }

    public int getLocalBookImgId() {
        return localBookImgId;
    }

    public String getMp3Url() {
        if (TextUtils.isEmpty(mp3Url)) {
            return "";
        }
        return mp3Url;
    }

    public Integer getNum() {
        return num;
    }

    public int getRealVisitNum() {
        return realVisitNum;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Object getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public Integer getViewTimes() {
        return viewTimes;
    }

    public int getWordNum() {
        return wordNum;
    }

    /**
     * A null type makes this and every other is* check return false, because
     * equalsIgnoreCase(null) on a constant returns false.
     */
    public boolean isBike() {
        return TYPE_BAIKE.equalsIgnoreCase(this.type);
    }

    public boolean isBook() {
        return TYPE_BOOK.equalsIgnoreCase(this.type);
    }

    public boolean isFeaturedStatus() {
        return featuredStatus;
    }

    public boolean isListen() {
        // Accepts either "listen" or "audio" in any case, so an entry typed "AUDIO" still counts
        // as listen.
        return TYPE_LISTEN.equalsIgnoreCase(this.type) || "audio".equalsIgnoreCase(type);
    }

    public boolean isListenMenu() {
        return TYPE_LISTEN_MENU.equalsIgnoreCase(type);
    }

    public boolean isRadio() {
        return TYPE_RADIO.equalsIgnoreCase(type);
    }

    public boolean isRead() {
        return TYPE_READ.equalsIgnoreCase(this.type);
    }

    public boolean isTataMenu() {
        return TYPE_MENU.equalsIgnoreCase(type);
    }

    public void setActicles(List<TataActicle> acticles) {
        this.acticles = acticles;
    }

    public void setBigImgUrl(String bigImgUrl) {
        this.bigImgUrl = bigImgUrl;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFeaturedData(String featuredData) {
        this.featuredData = featuredData;
    }

    public void setFeaturedStatus(boolean featuredStatus) {
        this.featuredStatus = featuredStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public void setLevelStr(String levelStr) {
        this.levelStr = levelStr;
    }

    public void setLocalBookImgId(int localBookImgId) {
        this.localBookImgId = localBookImgId;
    }

    public void setMp3Url(String mp3Url) {
        this.mp3Url = mp3Url;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setRealVisitNum(int realVisitNum) {
        this.realVisitNum = realVisitNum;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setViewTimes(Integer viewTimes) {
        this.viewTimes = viewTimes;
    }

    public void setWordNum(int wordNum) {
        this.wordNum = wordNum;
    }

    @Override
    public String toString() {
        // Leaves out mp3Url, levelStr, channel and several counters, but prints right and every
        // nested entry through their own toString.
        return "TataActicle{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", createTime=" + createTime +
                ", typeName='" + typeName + '\'' +
                ", type='" + type + '\'' +
                ", target=" + target +
                ", viewTimes=" + viewTimes +
                ", bigImgUrl='" + bigImgUrl + '\'' +
                ", num=" + num +
                ", right=" + right +
                ", acticles=" + acticles +
                ", viewType='" + viewType + '\'' +
                ", ttAd=" + ttAd +
                '}';
    }

    /**
     * The checks run in a fixed order and the first match wins. A type matching none of them,
     * including a null type, falls through to typeName, which may itself be null.
     */
    public String toTypeStr() {
        if (isListen()) {
            return "音频";
        } else if (isRadio()) {
            return "电台";
        } else if (isRead()) {
            return "阅读";
        } else if (isBike()) {
            // Converts the target Map into a BaikeActicle so the video flag can be read. If target
            // is not a Map or the conversion throws, the exception is swallowed and the plain
            // encyclopedia label is returned instead.
            try {
                BaikeActicle baikeActicle = (BaikeActicle) ReflectionUtil.fillObjectByReflect(BaikeActicle.class, (Map) target);
                if (baikeActicle.isVideoType()) {
                    return "视频";
                }
            } catch (Exception e) {
            }
            return "百科";
        } else if (isBook()) {
            return "图书";
        } else if (isTataMenu()) {
            // A menu entry is labelled with its own typeName, which is the same value the fallback
            // at the end returns.
            return typeName;
        } else if (isListenMenu()) {
            return "专辑";
        }
        return getTypeName();
    }

    /**
     * Builds the view count followed by a type-specific Chinese suffix. For example, viewTimes 12
     * with type "radio" gives "12" plus the radio suffix.
     */
    public String toViewTimesStr() {
        Integer viewTimes = this.viewTimes;
        // A missing count gives a bare "0" with no suffix. A count of 0 that is present still gets
        // its suffix.
        if (viewTimes == null) {
            return "0";
        }
        final String s = String.valueOf(viewTimes);

        // Listen and listen-menu entries use the download suffix and radio uses its own suffix.
        // Read, book and encyclopedia entries, and any other type, all share the reading suffix.
        if (isListen()) {
            return (s + "次下载");
        } else if (isListenMenu()) {
            return (s + "次下载");
        } else if (isRead()) {
            return (s + "次阅读");
        } else if (isRadio()) {
            return (s + "次收听");
        } else if (isBook()) {
            return (s + "次阅读");
        } else if (isBike()) {
            return (s + "次阅读");
        }

        return (s + "次阅读");
    }
}
