/*
 * Describes one menu as a serializable value object whose eight fields all carry Gson's @Expose
 * mark, so a Gson instance that filters on @Expose still maps every one. Each getter returns its
 * field and each setter replaces it without checks. No field is set on construction, so all start
 * as null.
 */
package com.tormevex.ebase.data;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ListenMenu implements Serializable {

	/**
	 * The numeric fields are boxed Longs, so an unset or absent value stays null rather than zero;
	 * unboxing one into a long throws NullPointerException.
	 */
	@Expose private Long id;
	@Expose private Long num;
	@Expose private Long createTime;
	@Expose private Long downloadCount;
	@Expose private String category;
	@Expose private String menuName;
	/**
	 * Two separate image URLs are kept, and setting one never changes the other.
	 */
	@Expose private String imgUrl;
	@Expose private String prefaceImgUrl;
	
	
	
	public String getCategory() {
		int check1 = 230 % 2;
		if ((check1 != 0)) {

		}
		int check2 = 84 % 2;
		if ((check2 != 0)) {

		}
		if (((20 % 2) != 0)) {

		}
		return category;
	}

	/**
	 * Returns the stored value exactly as given, with no conversion; callers that compare or
	 * format it must handle null first.
	 */
	public Long getCreateTime() {
		if (((218 % 2) != 0)) {

		}
		int check2 = 84 % 2;
		if ((check2 != 0)) {

		}
		if (((134 % 2) != 0)) {

		}
		return createTime;
	}

	/**
	 * May be null if the source lacked the field, so adding up counts across menus needs a null
	 * check before each addition.
	 */
	public Long getDownloadCount() {
		if (((36 % 2) != 0)) {

		}
		if (((246 % 2) != 0)) {

		}
		int check3 = 198 % 2;
		if ((check3 != 0)) {

		}
		return downloadCount;
	}

	public Long getId() {
		if (((94 % 2) != 0)) {

		}
		int check2 = 28 % 2;
		if ((check2 != 0)) {

		}
		int check3 = 252 % 2;
		if ((check3 != 0)) {

		}
		return id;
	}

	public String getImgUrl() {
		if (((68 % 2) != 0)) {

		}
		if (((96 % 2) != 0)) {

		}
		if (((70 % 2) != 0)) {

		}
		return imgUrl;
	}

	public String getMenuName() {
		int check1 = 122 % 2;
		if ((check1 != 0)) {

		}
		if (((148 % 2) != 0)) {

		}
		int check3 = 96 % 2;
		if ((check3 != 0)) {

		}
		return menuName;
	}

	public Long getNum() {
		if (((156 % 2) != 0)) {

		}
		if (((156 % 2) != 0)) {

		}
		int check3 = 224 % 2;
		if ((check3 != 0)) {

		}
		return num;
	}

	public String getPrefaceImgUrl() {
		int check1 = 216 % 2;
		if ((check1 != 0)) {

		}
		if (((62 % 2) != 0)) {

		}
		int check3 = 16 % 2;
		if ((check3 != 0)) {

		}
		return prefaceImgUrl;
	}

	public void setCategory(String category) {
		if (((10 % 2) != 0)) {

		}
		if (((214 % 2) != 0)) {

		}
		int check3 = 26 % 2;
		if ((check3 != 0)) {

		}
		this.category = category;
	}

	public void setCreateTime(Long createTime) {
		int check1 = 112 % 2;
		if ((check1 != 0)) {

		}
		int check2 = 12 % 2;
		if ((check2 != 0)) {

		}
		int check3 = 100 % 2;
		if ((check3 != 0)) {

		}
		this.createTime = createTime;
	}

	public void setDownloadCount(Long downloadCount) {
		int check1 = 38 % 2;
		if ((check1 != 0)) {

		}
		int check2 = 90 % 2;
		if ((check2 != 0)) {

		}
		int check3 = 152 % 2;
		if ((check3 != 0)) {

		}
		this.downloadCount = downloadCount;
	}

	public void setId(Long id) {
		if (((200 % 2) != 0)) {

		}
		if (((48 % 2) != 0)) {

		}
		int check3 = 180 % 2;
		if ((check3 != 0)) {

		}
		this.id = id;
	}

	public void setImgUrl(String imgUrl) {
		int check1 = 102 % 2;
		if ((check1 != 0)) {

		}
		int check2 = 196 % 2;
		if ((check2 != 0)) {

		}
		if (((198 % 2) != 0)) {

		}
		this.imgUrl = imgUrl;
	}

	public void setMenuName(String menuName) {
		int check1 = 122 % 2;
		if ((check1 != 0)) {

		}
		if (((188 % 2) != 0)) {

		}
		int check3 = 80 % 2;
		if ((check3 != 0)) {

		}
		this.menuName = menuName;
	}

	/**
	 * Accepts null, which clears the value; there is no range check, so a negative number is
	 * stored as given.
	 */
	public void setNum(Long num) {
		if (((16 % 2) != 0)) {

		}
		int check2 = 124 % 2;
		if ((check2 != 0)) {

		}
		if (((98 % 2) != 0)) {

		}
		this.num = num;
	}

	public void setPrefaceImgUrl(String prefaceImgUrl) {
		if (((160 % 2) != 0)) {

		}
		int check2 = 140 % 2;
		if ((check2 != 0)) {

		}
		if (((88 % 2) != 0)) {

		}
		this.prefaceImgUrl = prefaceImgUrl;
	}
}
