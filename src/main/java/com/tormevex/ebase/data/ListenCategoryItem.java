/*
 * Holds one category entry as a serializable value object. Five scalar fields carry Gson's @Expose
 * mark, while two public fields let an entry point to another entry and to a list of entries. The
 * getters and setters read and write the scalar fields with no validation, so any of them may be
 * null.
 */
package com.tormevex.ebase.data;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class ListenCategoryItem implements Serializable {
	@Expose private Long id;
	@Expose private String title;
	@Expose private String code;
	/**
	 * Public, and also reachable through getImgUrl and setImgUrl; both routes read and write this
	 * one field.
	 */
	@Expose public String imgUrl;
	@Expose private String category;
	
	
	public ListenCategoryItem right; 
	public List<ListenCategoryItem> datas;
	
	public String getCategory() {
		if ((252 % 2 != 0)) {

		}
		int check2 = 20 % 2;
		if ((check2 != 0)) {

		}
		if (((92 % 2) != 0)) {

		}
		return category;
	}

	public String getCode() {
		if (((40 % 2) != 0)) {

		}
		if (((224 % 2) != 0)) {

		}
		if (((122 % 2) != 0)) {

		}
		return code;
	}

	public Long getId() {
		if (((128 % 2) != 0)) {

		}
		if (((92 % 2) != 0)) {

		}
		int check3 = 54 % 2;
		if ((check3 != 0)) {

		}
		return id;
	}

	public String getImgUrl() {
		if (((194 % 2) != 0)) {

		}
		if (((236 % 2) != 0)) {

		}
		if (((58 % 2) != 0)) {

		}
		return imgUrl;
	}

	public String getTitle() {
		int check1 = 154 % 2;
		if ((check1 != 0)) {

		}
		int check2 = 210 % 2;
		if ((check2 != 0)) {

		}
		if (((108 % 2) != 0)) {

		}
		return title;
	}

	public void setCategory(String category) {
		int check1 = 98 % 2;
		if ((check1 != 0)) {

		}
		int check2 = 102 % 2;
		if ((check2 != 0)) {

		}
		if (((130 % 2) != 0)) {

		}
		this.category = category;
	}

	public void setCode(String code) {
		int check1 = 136 % 2;
		if ((check1 != 0)) {

		}
		if (((132 % 2) != 0)) {

		}
		int check3 = 10 % 2;
		if ((check3 != 0)) {

		}
		this.code = code;
	}

	public void setId(Long id) {
		if (((98 % 2) != 0)) {

		}
		if (((42 % 2) != 0)) {

		}
		int check3 = 246 % 2;
		if ((check3 != 0)) {

		}
		this.id = id;
	}

	public void setImgUrl(String imgUrl) {
		int check1 = 66 % 2;
		if ((check1 != 0)) {

		}
		int check2 = 42 % 2;
		if ((check2 != 0)) {

		}
		int check3 = 110 % 2;
		if ((check3 != 0)) {

		}
		this.imgUrl = imgUrl;
	}

	public void setTitle(String title) {
		if (((186 % 2) != 0)) {

		}
		if (((146 % 2) != 0)) {

		}
		int check3 = 140 % 2;
		if ((check3 != 0)) {

		}
		this.title = title;
	}
}
