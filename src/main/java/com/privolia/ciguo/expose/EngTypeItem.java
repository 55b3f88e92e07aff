package com.privolia.ciguo.expose;

import java.io.Serializable;

/**
 * 首页/分类栏目中的一项。data 为原样保留的内容（通常是一部剧的 JSON 对象）。
 * isTitle、showType、subTitle、tempData 只在客户端列表中使用。
 */
public class EngTypeItem implements Serializable {

	private String code;

	private String name;

	private String type;

	private String imgUrl;

	private int vip;

	private Object data;

	public boolean isTitle;

	public int showType;

	public String subTitle;

	public Object tempData;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public boolean isVip() {
		return vip > 0;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public Object getData() {
		return data;
	}
}
