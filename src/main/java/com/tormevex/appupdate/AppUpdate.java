package com.tormevex.appupdate;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Filled by Gson from the update response in AppUpdateDataMan.listAppUpdate; the response JSON is
 * mapped onto these fields by name.
 */
public class AppUpdate implements Serializable {

    @Expose
    private Integer id;
    @Expose
    private String remark; //描述
    @Expose
    private String title; // 升级标题
    @Expose
    private String url; // 更新url
    @Expose
    private String ver; // 版本号
    /**
     * A primitive int, so it stays 0 when the response has no value for it.
     */
    @Expose
    private int updateType; //升级类型

    /**
     * An Integer like id, so it stays null when the response omits it; callers must check for null
     * before unboxing.
     */
    @Expose
    private Integer verCode; //版本码
	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}
	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}
	/**
	 * @return the ver
	 */
	public String getVer() {
		return ver;
	}
	/**
	 * @return the verCode
	 */
	public Integer getVerCode() {
		return verCode;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}
	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * @param ver the ver to set
	 */
	public void setVer(String ver) {
		this.ver = ver;
	}
	/**
	 * @param verCode the verCode to set
	 */
	public void setVerCode(Integer verCode) {
		this.verCode = verCode;
	}
	/**
	 * @return the updateType
	 */
	public int getUpdateType() {
		return updateType;
	}
	/**
	 * @param updateType the updateType to set
	 */
	public void setUpdateType(int updateType) {
		this.updateType = updateType;
	}
}
