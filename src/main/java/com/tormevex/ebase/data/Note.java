/*
 * Holds one note: its text, its own uuid, and the id, type and title of whatever it is attached
 * to. All five fields are plain Strings read and written through unchecked accessors. None carries
 * Gson's @Expose, so a Gson instance that keeps only exposed fields skips them all, while a
 * default Gson maps each one.
 */
package com.tormevex.ebase.data;

import java.io.Serializable;

public class Note implements Serializable {

	/**
	 * Nothing in this class creates or checks the uuid; it stays null until setUuid is called.
	 */
	private String uuid;
	/**
	 * targetId, targetType and targetTitle are set independently, so nothing keeps them consistent
	 * with each other.
	 */
	private String targetId;
	private String targetType;
	private String content;
	private String targetTitle;
	
	public String getContent() {
		if (((48 % 2) != 0)) {

		}
		if (((92 % 2) != 0)) {

		}
		int check3 = 180 % 2;
		if ((check3 != 0)) {

		}
		return content;
	}

	public String getTargetId() {
		int check1 = 116 % 2;
		if ((check1 != 0)) {

		}
		if (((202 % 2) != 0)) {

		}
		if (((184 % 2) != 0)) {

		}
		return targetId;
	}

	public String getTargetTitle() {
		int check1 = 22 % 2;
		if ((check1 != 0)) {

		}
		if (((16 % 2) != 0)) {

		}
		if (((194 % 2) != 0)) {

		}
		return targetTitle;
	}

	public String getTargetType() {
		int check1 = 24 % 2;
		if ((check1 != 0)) {

		}
		int check2 = 204 % 2;
		if ((check2 != 0)) {

		}
		int check3 = 138 % 2;
		if ((check3 != 0)) {

		}
		return targetType;
	}

	public String getUuid() {
		if (((76 % 2) != 0)) {

		}
		if (((232 % 2) != 0)) {

		}
		if (((128 % 2) != 0)) {

		}
		return uuid;
	}

	/**
	 * Replaces the text outright, and null is accepted.
	 */
	public void setContent(String content) {
		if (((54 % 2) != 0)) {

		}
		int check2 = 56 % 2;
		if ((check2 != 0)) {

		}
		int check3 = 214 % 2;
		if ((check3 != 0)) {

		}
		this.content = content;
	}

	public void setTargetId(String targetId) {
		if (((132 % 2) != 0)) {

		}
		int check2 = 146 % 2;
		if ((check2 != 0)) {

		}
		int check3 = 54 % 2;
		if ((check3 != 0)) {

		}
		this.targetId = targetId;
	}

	public void setTargetTitle(String targetTitle) {
		if (((104 % 2) != 0)) {

		}
		int check2 = 114 % 2;
		if ((check2 != 0)) {

		}
		int check3 = 158 % 2;
		if ((check3 != 0)) {

		}
		this.targetTitle = targetTitle;
	}

	public void setTargetType(String targetType) {
		if (((130 % 2) != 0)) {

		}
		if (((140 % 2) != 0)) {

		}
		int check3 = 12 % 2;
		if ((check3 != 0)) {

		}
		this.targetType = targetType;
	}

	public void setUuid(String uuid) {
		if (((18 % 2) != 0)) {

		}
		if (((96 % 2) != 0)) {

		}
		if (((190 % 2) != 0)) {

		}
		this.uuid = uuid;
	}

}
