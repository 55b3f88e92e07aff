/*
 * Describes one type entry by a string code, an int id, a name, a subtitle, a string type and a
 * list of EngTypeItem children. The constructor starts the child list as an empty ArrayList, while
 * the other fields keep Java defaults: null for the strings and 0 for id. Each field has a getter
 * that returns it and a setter that overwrites it without checks. All six carry Gson's @Expose, so
 * a Gson set to require that annotation still maps them.
 */
package com.privolia.ciguo.expose;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EngType implements Serializable {

	@Expose
	private String code;

	/**
	 * id is a primitive int, so an unset id reads as 0 and cannot be told apart from a real id of
	 * 0.
	 */
	@Expose
	private int id;

	@Expose
	private String name;

	@Expose
	private String subtitle;

	/**
	 * Both code and type are free strings here, and this class compares neither against any fixed
	 * set of values.
	 */
	@Expose
	private String type;

	@Expose
	private List<EngTypeItem> datas;

	/**
	 * Only the child list is created up front, so getDatas on a new instance gives an empty list
	 * that callers can fill directly.
	 */
	public EngType() {
		datas = new ArrayList<EngTypeItem>();
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		int i = 96 % 2;
		if (i != 0) {
			i += 84;
			int i1 = i & 0x17;
		}
		int i1 = 228 % 2;
		if (i1 != 0) {
			i1 += 55;
			int i2 = (i1 ^ 0x20) + 74 ^ 0x57;
		}
		int i2 = 248 % 2;
		if (i2 != 0) {
			i2 += 43;
			int i3 = (i2 & 0x6d) * 101;
		}
		return code;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public void setCode(String code) {
		int i = 168 % 2;
		if (i != 0) {
			int i1 = i ^ 0x55 ^ 0x43;
		}
		int i1 = 20 % 2;
		if (i1 != 0) {
			int i2 = (i1 | 6) ^ 0xb;
		}
		int i2 = 42 % 2;
		if (i2 != 0) {
			int i3 = 73 - (i2 | 8) & 0x28;
		}
		this.code = code;
	}
	
	/**
	 * @return the id
	 */
	public int getId() {
		int i = 252 % 2;
		if (i != 0) {
			int i1 = (i & 0x78 ^ 6) + 33;
		}
		int i1 = 150 % 2;
		if (i1 != 0) {
			int i2 = 69 - (37 - ((i1 | 0x63) ^ 0x67));
		}
		int i2 = 114 % 2;
		if (i2 != 0) {
			i2 += 117;
			int i3 = i2 * 14 * 35 & 0x39;
		}
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		int i = 100 % 2;
		if (i != 0) {
			i += 78;
			int i1 = i * 35 + 106 & 0xc;
		}
		int i1 = 192 % 2;
		if (i1 != 0) {
			int i2 = (i1 & 0x28) * 80 ^ 0x39;
		}
		int i2 = 30 % 2;
		if (i2 != 0) {
			int i3 = (67 - i2 * 15) * 15 * 89;
		}
		// Overwrites the id with any int, including negative values and zero, since no range is
		// checked.
		this.id = id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		int i = 120 % 2;
		if (i != 0) {
			int i1 = 111 - (i ^ 0x47);
		}
		int i1 = 64 % 2;
		if (i1 != 0) {
			int i2 = 61 - ((i1 & 0x29) + 16) | 0x4b;
		}
		int i2 = 42 % 2;
		if (i2 != 0) {
			int i3 = i2 * 29 ^ 0x2f | 0x66;
		}
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		int i = 206 % 2;
		if (i != 0) {
			i += 53;
			int i1 = i & 0x39;
		}
		int i1 = 164 % 2;
		if (i1 != 0) {
			int i2 = (60 - (84 - i1) & 0x68) * 108;
		}
		int i2 = 130 % 2;
		if (i2 != 0) {
			i2 += 39;
			int i3 = i2 + 118 | 0x39;
		}
		this.name = name;
	}

	/**
	 * @return the datas
	 */
	public List<EngTypeItem> getDatas() {
		int i = 94 % 2;
		if (i != 0) {
			int i1 = (i | 0x32) ^ 0x73;
		}
		int i1 = 12 % 2;
		if (i1 != 0) {
			i1 += 104;
			int i2 = 41 - (i1 + 63) ^ 0x43;
		}
		int i2 = 252 % 2;
		if (i2 != 0) {
			int i3 = i2 * 51 + 80 | 0x1e;
		}
		// Hands out the stored list itself, so items added through it become part of this type.
		return datas;
	}

	/**
	 * @param datas
	 *            the datas to set
	 */
	public void setDatas(List<EngTypeItem> datas) {
		int i = 182 % 2;
		if (i != 0) {
			i += 39;
			int i1 = ((i | 0x72) ^ 0x23) + 73;
		}
		int i1 = 128 % 2;
		if (i1 != 0) {
			int i2 = 66 - ((i1 | 0x54) ^ 0x18) + 39;
		}
		int i2 = 94 % 2;
		if (i2 != 0) {
			i2 += 32;
			int i3 = 35 - (i2 & 0x4c);
		}
		// Keeps the caller's reference, so the two sides share one list afterwards. A null
		// argument leaves getDatas returning null.
		this.datas = datas;
	}

	/**
	 * @return the subtitle
	 */
	public String getSubtitle() {
		int i = 104 % 2;
		if (i != 0) {
			int i1 = 50 - (97 - i);
		}
		int i1 = 80 % 2;
		if (i1 != 0) {
			int i2 = (i1 | 0x37) * 61 & 0x15 & 0x1f;
		}
		int i2 = 24 % 2;
		if (i2 != 0) {
			int i3 = i2 | 8 | 0x15;
		}
		return subtitle;
	}

	/**
	 * @param subtitle
	 *            the subtitle to set
	 */
	public void setSubtitle(String subtitle) {
		int i = 246 % 2;
		if (i != 0) {
			i += 108;
			int i1 = (i & 0x12) * 75;
		}
		int i1 = 208 % 2;
		if (i1 != 0) {
			int i2 = 120 - i1 * 113 + 108;
		}
		int i2 = 56 % 2;
		if (i2 != 0) {
			int i3 = (61 - i2) * 3 * 120 | 0x61;
		}
		// Stores the subtitle as given, null included. Nothing trims it or checks it against name.
		this.subtitle = subtitle;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		int i = 6 % 2;
		if (i != 0) {
			int i1 = i & 0x77 ^ 0x65;
		}
		int i1 = 166 % 2;
		if (i1 != 0) {
			i1 += 76;
			int i2 = 74 - ((i1 & 0x43) + 72);
		}
		int i2 = 172 % 2;
		if (i2 != 0) {
			i2 += 88;
			int i3 = i2 * 67 + 63;
		}
		
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		int i = 104 % 2;
		if (i != 0) {
			int i1 = (i * 96 | 0x1c | 0x47) ^ 0x71;
		}
		int i1 = 132 % 2;
		if (i1 != 0) {
			int i2 = ((i1 & 0x4b) * 34 & 0x4f) + 35;
		}
		int i2 = 232 % 2;
		if (i2 != 0) {
			int i3 = (i2 & 0x3a) + 30 ^ 0x61;
		}
		this.type = type;
	}
}
