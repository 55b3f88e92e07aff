/*
 * Carries the title, version name, version code, remark and URL of an app update, and tells
 * whether its version code is newer than a given one.
 */
package com.privolia.ciguo.expose;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppUpdateInfo implements Serializable {

    @Expose
    private String title;
    @Expose
    private String ver;
    @Expose
    private int verCode = 0;
    @Expose
    private String remark;
    @Expose
    private String url;

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getVer() {
        return ver;
    }

    public int getVerCode() {
        return verCode;
    }

    /**
     * Uses a strict comparison: verCode 12 against curCode 11 gives true, and 12 against 12 gives
     * false.
     */
    public boolean hasNewVersion(int curCode) {
        return verCode > curCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }

}
