package com.tormevex.ebase.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One daily listening article (QueryListenRadioVoaSlowDailyActicleHandler), filled by reflection and
 * kept in the daily cache; toTataActicle turns it into a history entry of type "listen".
 */
@Keep
public class ListenActicle implements Serializable {
    @Expose
    private long id;
    @Expose
    private String title;
    @Expose
    private String subtitle;
    @Expose
    private String imgUrl;
    @Expose
    private String mp3Url;
    @Expose
    private String category;
    @Expose
    private String levelStr;
    @Expose
    private long createTime;

    public TataActicle toTataActicle() {
        TataActicle acticle = new TataActicle();
        acticle.setId(id);
        acticle.setTitle(title);
        acticle.setSubtitle(subtitle);
        acticle.setImgUrl(imgUrl);
        acticle.setMp3Url(mp3Url);
        acticle.setLevelStr(levelStr);
        acticle.setTypeName(category);
        acticle.setCreateTime(createTime);
        acticle.setTarget(this);
        acticle.setType(TataActicle.TYPE_LISTEN);
        return acticle;
    }
}
