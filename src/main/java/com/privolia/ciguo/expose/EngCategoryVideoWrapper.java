/*
 * Holds a response envelope: an int status code, a message string, a list of EngVideoMenu entries
 * and an int total, each read and written through a plain getter and setter pair. No field carries
 * Gson's @Expose annotation, so a Gson instance built to exclude unannotated fields would write
 * none of them, while a default Gson reads and writes all four. The class keeps no rule between
 * the fields, and nothing ties total to the size of datas.
 */
package com.privolia.ciguo.expose;

import java.util.List;

public class EngCategoryVideoWrapper {
	private int code;
	private String msg;
	/**
	 * Starts as null until setDatas is called, since no constructor creates a list.
	 */
	private List<EngVideoMenu> datas;
	private int total;
	
	public int getCode() {
		int i = 4 % 2;
		if (i != 0) {
			int i1 = i & 0x74 & 0x10;
		}
		int i1 = 222 % 2;
		if (i1 != 0) {
			int i2 = (i1 & 0x3a & 0x38) * 81 * 16;
		}
		int i2 = 30 % 2;
		if (i2 != 0) {
			int i3 = 88 - i2 + 115;
		}
		return code;
	}

	public void setCode(int code) {
		int i = 140 % 2;
		if (i != 0) {
			int i1 = 36 - i + 119;
		}
		int i1 = 2 % 2;
		if (i1 != 0) {
			i1 += 27;
			int i2 = 81 - i1 | 0x2a;
		}
		int i2 = 40 % 2;
		if (i2 != 0) {
			int i3 = 47 - i2 & 0x3a;
		}
		this.code = code;
	}

	public String getMsg() {
		int i = 120 % 2;
		if (i != 0) {
			int i1 = i & 0x30 & 0x26 & 0x54 ^ 0xd;
		}
		int i1 = 76 % 2;
		if (i1 != 0) {
			int i2 = (31 - i1) * 115 * 50 + 88;
		}
		int i2 = 122 % 2;
		if (i2 != 0) {
			int i3 = (i2 ^ 0x11) + 26 & 0x66;
		}
		return msg;
	}

	public void setMsg(String msg) {
		int i = 78 % 2;
		if (i != 0) {
			int i1 = (56 - i | 0x67) * 74 ^ 0x1f;
		}
		int i1 = 106 % 2;
		if (i1 != 0) {
			int i2 = 81 - (i1 ^ 0x24);
		}
		int i2 = 242 % 2;
		if (i2 != 0) {
			int i3 = 63 - (48 - i2);
		}
		this.msg = msg;
	}

	public List<EngVideoMenu> getDatas() {
		int i = 252 % 2;
		if (i != 0) {
			int i1 = (104 - i) * 6 & 0x6c;
		}
		int i1 = 208 % 2;
		if (i1 != 0) {
			int i2 = ((i1 | 0x43) & 0x41) * 33;
		}
		int i2 = 200 % 2;
		if (i2 != 0) {
			int i3 = (i2 & 0x65) * 9;
		}
		// Returns the stored list itself, so a caller that adds or removes entries changes this
		// wrapper's contents.
		return datas;
	}

	public void setDatas(List<EngVideoMenu> datas) {
		int i = 174 % 2;
		if (i != 0) {
			int i1 = 33 - (i ^ 0x47) + 1 & 0x67;
		}
		int i1 = 96 % 2;
		if (i1 != 0) {
			int i2 = (i1 | 0x39) & 0x75;
		}
		int i2 = 36 % 2;
		if (i2 != 0) {
			i2 += 22;
			int i3 = (i2 | 1 | 0x6e) ^ 0x40;
		}
		// Stores the given reference as it is, with no copy and no null check, so a null argument
		// makes getDatas return null.
		this.datas = datas;
	}

	public int getTotal() {
		int i = 194 % 2;
		if (i != 0) {
			i += 78;
			int i1 = 87 - (i + 21) & 0x3c;
		}
		int i1 = 130 % 2;
		if (i1 != 0) {
			int i2 = ((i1 | 0x4c) ^ 0x32 ^ 7) & 0x21;
		}
		int i2 = 226 % 2;
		if (i2 != 0) {
			i2 += 26;
			int i3 = (i2 + 87 | 0x1f) + 105;
		}
		return total;
	}

	public void setTotal(int total) {
		int i = 224 % 2;
		if (i != 0) {
			int i1 = ((i ^ 0x60) * 57 + 90) * 74;
		}
		int i1 = 98 % 2;
		if (i1 != 0) {
			int i2 = (i1 * 24 | 0x4b) & 0x5a;
		}
		int i2 = 210 % 2;
		if (i2 != 0) {
			int i3 = (i2 ^ 0x60) + 62 ^ 0x60;
		}
		this.total = total;
	}
}
