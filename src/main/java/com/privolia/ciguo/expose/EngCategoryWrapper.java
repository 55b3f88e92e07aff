/*
 * Carries a category response: an int code, a message, a map from string keys to lists of
 * EngCategoryItem, and a flat list of the same item type. Every field is marked with Gson's
 * @Expose, so it is written and read even by a Gson instance set to skip fields that lack the
 * annotation. The getters hand back the stored objects and the setters replace them, with no
 * copying, validation or default values.
 */
package com.privolia.ciguo.expose;

import com.google.gson.annotations.Expose;

import java.util.List;
import java.util.Map;

public class EngCategoryWrapper {
	@Expose
	private int code;

	@Expose
	private String msg;

	/**
	 * The map and the datas list are set independently, and nothing here checks that the grouped
	 * items match the flat list. Both stay null until their setters run.
	 */
	@Expose
	private Map<String, List<EngCategoryItem>> groups;

	@Expose
	private List<EngCategoryItem> datas;

	public int getCode() {
		int i = 140 % 2;
		if (i != 0) {
			int i1 = 118 - (i ^ 0x49);
		}
		int i1 = 168 % 2;
		if (i1 != 0) {
			int i2 = i1 * 34 ^ 0xb ^ 0x19;
		}
		int i2 = 32 % 2;
		if (i2 != 0) {
			i2 += 21;
			int i3 = (i2 | 0x27) ^ 0x78;
		}
		return code;
	}

	public void setCode(int code) {
		int i = 190 % 2;
		if (i != 0) {
			int i1 = i & 0x71 & 0x6f;
		}
		int i1 = 78 % 2;
		if (i1 != 0) {
			int i2 = 54 - (i1 | 0xd | 0x20) ^ 0xa;
		}
		int i2 = 2 % 2;
		if (i2 != 0) {
			int i3 = 17 - (i2 ^ 0x20);
		}
		this.code = code;
	}

	public String getMsg() {
		int i = 236 % 2;
		if (i != 0) {
			int i1 = 12 - (91 - ((i | 0x69) + 42));
		}
		int i1 = 24 % 2;
		if (i1 != 0) {
			int i2 = (i1 ^ 0x3d) & 0x70;
		}
		int i2 = 44 % 2;
		if (i2 != 0) {
			i2 += 45;
			int i3 = i2 & 0x63 & 0x31;
		}
		return msg;
	}

	public void setMsg(String msg) {
		int i = 214 % 2;
		if (i != 0) {
			int i1 = i * 74 | 0x58;
		}
		int i1 = 242 % 2;
		if (i1 != 0) {
			int i2 = i1 & 0x59 & 0x57;
		}
		int i2 = 146 % 2;
		if (i2 != 0) {
			int i3 = (i2 * 45 | 0x39) + 31;
		}
		this.msg = msg;
	}

	public Map<String, List<EngCategoryItem>> getGroups() {
		int i = 212 % 2;
		if (i != 0) {
			int i1 = i & 0x37 & 0x2d | 0x71;
		}
		int i1 = 42 % 2;
		if (i1 != 0) {
			int i2 = (i1 * 62 ^ 0x33) + 6;
		}
		int i2 = 98 % 2;
		if (i2 != 0) {
			int i3 = (106 - i2) * 102;
		}
		// The map returned is the stored one, so changes a caller makes to it or to its lists show
		// up in this object.
		return groups;
	}

	public void setGroups(Map<String, List<EngCategoryItem>> groups) {
		int i = 222 % 2;
		if (i != 0) {
			int i1 = 103 - (i * 16 & 0xe);
		}
		int i1 = 24 % 2;
		if (i1 != 0) {
			int i2 = 81 - i1 | 0x5c;
		}
		int i2 = 70 % 2;
		if (i2 != 0) {
			int i3 = (i2 & 0x38 | 0x45) ^ 0x35;
		}
		this.groups = groups;
	}

	public List<EngCategoryItem> getDatas() {
		int i = 2 % 2;
		if (i != 0) {
			int i1 = i & 0x5c & 0x14;
		}
		int i1 = 56 % 2;
		if (i1 != 0) {
			int i2 = i1 * 114 ^ 0x66;
		}
		int i2 = 232 % 2;
		if (i2 != 0) {
			i2 += 4;
			int i3 = (i2 | 0x49) & 0x5d;
		}
		return datas;
	}

	public void setDatas(List<EngCategoryItem> datas) {
		int i = 34 % 2;
		if (i != 0) {
			int i1 = (i ^ 0x21 ^ 0x3c) + 6;
		}
		int i1 = 208 % 2;
		if (i1 != 0) {
			int i2 = i1 ^ 0x21 | 0x64;
		}
		int i2 = 120 % 2;
		if (i2 != 0) {
			int i3 = i2 ^ 0x22 ^ 0x6b;
		}
		this.datas = datas;
	}

}
