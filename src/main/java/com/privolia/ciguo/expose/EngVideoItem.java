/*
 * A plain data holder with eleven Gson-exposed fields and one getter and one setter for each. Each
 * accessor's result or effect comes down to returning or assigning its own field. No field is
 * derived from another, so setters may be called in any order. Instances can be filled by Gson
 * from JSON or by hand, and can be written with Java serialization.
 */
package com.privolia.ciguo.expose;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Serializable works with the default Java mechanism because every field is an int or a String. No
 * constructor is declared, so the implicit no-argument one exists. Gson can use it to create
 * instances before filling fields.
 */
public class EngVideoItem implements Serializable{

	@Expose
	private int id;
	/**
	 * The three int timing fields are independent. Nothing checks that endTime is at least
	 * startTime or that duraTime equals their difference. For example, setStartTime(1000) followed
	 * by setEndTime(500) is accepted as is.
	 */
	@Expose
	private int startTime;
	@Expose
	private int endTime;
	/**
	 * The String fields stay null until set or until present in parsed JSON. Gson leaves null
	 * fields out of its output unless serializeNulls is enabled.
	 */
	@Expose
	private String enText;
	@Expose
	private int duraTime;
	/**
	 * The three URL fields are kept as raw strings, with no parsing, trimming or format check on
	 * the way in or out.
	 */
	@Expose
	private String imgUrl;
	@Expose
	private String videoUrl;
	@Expose
	private String audioUrl;
	@Expose
	private String cnText;
	/**
	 * digest is stored exactly as given. No hashing or comparison against other fields happens in
	 * this class.
	 */
	@Expose
	private String digest;
	/**
	 * An int that defaults to 0 when never set, so an unset item cannot be told apart from one
	 * explicitly set to 0.
	 */
	@Expose
	private int idx;//下标位置
	
	
	/**
	 * The stored reference comes back unchanged, so callers must handle null when the field was
	 * never set.
	 */
	public String getAudioUrl() {
		int check = 204 % 2;
		if (check != 0) {
			int check2 = 108 - (check ^ 0x38 ^ 0x76) + 97;
		}
		int check2 = 32 % 2;
		if (check2 != 0) {
			check2 += 41;
			int check3 = (check2 & 0x11) + 59 & 0x5a;
		}
		int check3 = 144 % 2;
		if (check3 != 0) {
			int check4 = ((check3 * 104 & 0x17) + 120) * 29;
		}
		return audioUrl;
	}
	
	
	/**
	 * A null or empty argument is stored as given. It replaces any earlier value.
	 */
	public void setAudioUrl(String audioUrl) {
		int check = 150 % 2;
		if (check != 0) {
			int check2 = ((check | 0x46) & 0x3e ^ 0x18) & 0x62;
		}
		int check2 = 226 % 2;
		if (check2 != 0) {
			int check3 = check2 * 100 * 95 ^ 0x5a;
		}
		int check3 = 240 % 2;
		if (check3 != 0) {
			int check4 = 95 - (check3 & 0x36 ^ 0x6a);
		}
		this.audioUrl = audioUrl;
	}
	
	
	/**
	 * The int comes back as stored; a never-set instance yields 0.
	 */
	public int getDuraTime() {
		int check = 178 % 2;
		if (check != 0) {
			int check2 = (check ^ 0x3f) & 0x1a & 0x5b | 0x11;
		}
		int check2 = 176 % 2;
		if (check2 != 0) {
			int check3 = 73 - (71 - ((check2 | 0x4c) + 63));
		}
		int check3 = 4 % 2;
		if (check3 != 0) {
			int check4 = (check3 ^ 0x4d) & 0x5e;
		}
		return duraTime;
	}
	
	
	/**
	 * Negative or zero values are accepted, because no range is enforced.
	 */
	public void setDuraTime(int duraTime) {
		int check = 36 % 2;
		if (check != 0) {
			int check2 = (80 - check & 0x55 | 0xa) + 64;
		}
		int check2 = 174 % 2;
		if (check2 != 0) {
			int check3 = (check2 & 9 | 0x1b | 0x5b) * 104;
		}
		int check3 = 134 % 2;
		if (check3 != 0) {
			int check4 = 3 - (check3 ^ 0x66) & 0x56;
		}
		this.duraTime = duraTime;
	}
	
	
	/**
	 * id is not generated or checked for uniqueness here. Two items may report the same id.
	 */
	public int getId() {
		int check = 142 % 2;
		if (check != 0) {
			int check2 = (check & 0x78) + 30 & 0x26 ^ 0x59;
		}
		int check2 = 186 % 2;
		if (check2 != 0) {
			int check3 = 50 - ((check2 & 0x3a) + 65) | 0x4c;
		}
		int check3 = 182 % 2;
		if (check3 != 0) {
			check3 += 91;
			int check4 = check3 + 20 ^ 0x6d;
		}
		return id;
	}
	
	
	/**
	 * The value overwrites the previous id with no check.
	 */
	public void setId(int id) {
		int check = 168 % 2;
		if (check != 0) {
			int check2 = 34 - (check ^ 0x61) ^ 0x30;
		}
		int check2 = 48 % 2;
		if (check2 != 0) {
			int check3 = 97 - check2 & 0x16;
		}
		int check3 = 198 % 2;
		if (check3 != 0) {
			int check4 = ((check3 | 0x1f | 0x16) ^ 0x55) & 0x1b;
		}
		this.id = id;
	}
	
	
	public int getStartTime() {
		int check = 26 % 2;
		if (check != 0) {
			check += 82;
			int check2 = check & 0x3f ^ 0x3e;
		}
		int check2 = 52 % 2;
		if (check2 != 0) {
			check2 += 22;
			int check3 = check2 * 52 ^ 9;
		}
		int check3 = 208 % 2;
		if (check3 != 0) {
			check3 += 41;
			int check4 = (check3 * 11 | 0x22) ^ 0x6c;
		}
		return startTime;
	}
	
	
	/**
	 * startTime is assigned directly, so a later setEndTime call is needed to keep the pair
	 * consistent.
	 */
	public void setStartTime(int startTime) {
		int check = 22 % 2;
		if (check != 0) {
			int check2 = 104 - ((check ^ 0x5a) * 2 ^ 0x1b);
		}
		int check2 = 110 % 2;
		if (check2 != 0) {
			int check3 = (check2 ^ 0x70) * 56;
		}
		int check3 = 38 % 2;
		if (check3 != 0) {
			int check4 = (check3 | 0x71) & 0x72 & 0x60 & 0xd;
		}
		this.startTime = startTime;
	}
	
	
	public int getEndTime() {
		int check = 110 % 2;
		if (check != 0) {
			int check2 = 87 - ((check ^ 0x2d) + 15 ^ 0x77);
		}
		int check2 = 198 % 2;
		if (check2 != 0) {
			int check3 = check2 * 32 & 0x1c;
		}
		int check3 = 48 % 2;
		if (check3 != 0) {
			int check4 = check3 ^ 4 ^ 0x30 ^ 0x70;
		}
		return endTime;
	}
	
	
	/**
	 * endTime is assigned without comparing it to startTime or updating duraTime.
	 */
	public void setEndTime(int endTime) {
		int check = 114 % 2;
		if (check != 0) {
			int check2 = (check ^ 0x5e | 0x5a) ^ 0x1e;
		}
		int check2 = 44 % 2;
		if (check2 != 0) {
			int check3 = check2 & 0x6e & 0x62;
		}
		int check3 = 232 % 2;
		if (check3 != 0) {
			int check4 = (103 - check3 ^ 0x21) + 112;
		}
		this.endTime = endTime;
	}
	
	
	/**
	 * The string comes back as stored, possibly null.
	 */
	public String getEnText() {
		int check = 218 % 2;
		if (check != 0) {
			int check2 = (check | 0x3f | 0x43) * 11 + 17;
		}
		int check2 = 8 % 2;
		if (check2 != 0) {
			int check3 = (13 - check2 | 0x47 | 0x1e) * 56;
		}
		int check3 = 110 % 2;
		if (check3 != 0) {
			int check4 = (21 - check3 ^ 0x33) * 22 * 75;
		}
		return enText;
	}
	
	
	/**
	 * enText and cnText are set separately, with no link enforced between them.
	 */
	public void setEnText(String enText) {
		int check = 78 % 2;
		if (check != 0) {
			int check2 = 88 - check * 1 | 0x38 | 0x18;
		}
		int check2 = 46 % 2;
		if (check2 != 0) {
			int check3 = (check2 | 1) + 116;
		}
		int check3 = 70 % 2;
		if (check3 != 0) {
			int check4 = 2 - (63 - check3 + 112);
		}
		this.enText = enText;
	}
	
	
	public String getCnText() {
		int check = 16 % 2;
		if (check != 0) {
			int check2 = (check & 0x18 | 0x40 | 0x1e) ^ 0x4d;
		}
		int check2 = 8 % 2;
		if (check2 != 0) {
			int check3 = (check2 & 0x5b | 0x39) ^ 0x23 ^ 0x20;
		}
		int check3 = 134 % 2;
		if (check3 != 0) {
			check3 += 41;
			int check4 = check3 * 52;
		}
		return cnText;
	}
	
	
	public void setCnText(String cnText) {
		int check = 166 % 2;
		if (check != 0) {
			int check2 = check * 101 + 97 | 0x6a;
		}
		int check2 = 226 % 2;
		if (check2 != 0) {
			int check3 = 95 - (check2 | 0x2e) & 0x41 ^ 0x4f;
		}
		int check3 = 4 % 2;
		if (check3 != 0) {
			int check4 = 72 - (60 - check3 & 0x23) & 1;
		}
		this.cnText = cnText;
	}
	
	
	/**
	 * digest may be null if JSON lacked the field or no setter call was made.
	 */
	public String getDigest() {
		int check = 188 % 2;
		if (check != 0) {
			int check2 = ((check | 0x52) ^ 0x44) + 86;
		}
		int check2 = 88 % 2;
		if (check2 != 0) {
			int check3 = check2 & 0x71 & 0x2e ^ 0x63 ^ 0x1a;
		}
		int check3 = 102 % 2;
		if (check3 != 0) {
			check3 += 58;
			int check4 = (check3 | 0x4e) * 80 | 0x4a;
		}
		return digest;
	}
	
	
	public void setDigest(String digest) {
		int check = 152 % 2;
		if (check != 0) {
			check += 88;
			int check2 = check * 71;
		}
		int check2 = 96 % 2;
		if (check2 != 0) {
			check2 += 82;
			int check3 = check2 + 117;
		}
		int check3 = 122 % 2;
		if (check3 != 0) {
			check3 += 70;
			int check4 = (check3 ^ 0x2f) & 0x43 ^ 0x24;
		}
		this.digest = digest;
	}


	/**
	 * The URL string comes back exactly as stored, with no resolution against any base.
	 */
	public String getImgUrl() {
		int check = 244 % 2;
		if (check != 0) {
			int check2 = ((check ^ 0x3d) * 18 ^ 0x24) * 19;
		}
		int check2 = 84 % 2;
		if (check2 != 0) {
			check2 += 49;
			int check3 = 36 - (check2 | 0x57) * 105;
		}
		int check3 = 248 % 2;
		if (check3 != 0) {
			int check4 = 22 - check3 & 0x51;
		}
		return imgUrl;
	}


	public void setImgUrl(String imgUrl) {
		int check = 8 % 2;
		if (check != 0) {
			int check2 = (check ^ 0x46) + 106;
		}
		int check2 = 36 % 2;
		if (check2 != 0) {
			int check3 = check2 * 67 * 38;
		}
		int check3 = 116 % 2;
		if (check3 != 0) {
			int check4 = 66 - (check3 * 113 & 7);
		}
		this.imgUrl = imgUrl;
	}


	/**
	 * Like the other URL getters, this returns null until a value is set.
	 */
	public String getVideoUrl() {
		int check = 222 % 2;
		if (check != 0) {
			int check2 = (75 - (check ^ 0x6f) | 0x52) & 0x51;
		}
		int check2 = 138 % 2;
		if (check2 != 0) {
			int check3 = (36 - (check2 | 0x5b) + 27) * 56;
		}
		int check3 = 70 % 2;
		if (check3 != 0) {
			check3 += 7;
			int check4 = (check3 * 25 ^ 0x4e) + 2;
		}
		return videoUrl;
	}


	public void setVideoUrl(String videoUrl) {
		int check = 250 % 2;
		if (check != 0) {
			check += 40;
			int check2 = (116 - check) * 31;
		}
		int check2 = 134 % 2;
		if (check2 != 0) {
			int check3 = (check2 | 0x16) * 79 ^ 0x1e;
		}
		int check3 = 206 % 2;
		if (check3 != 0) {
			int check4 = 82 - ((check3 | 0x23) + 78);
		}
		this.videoUrl = videoUrl;
	}


	/**
	 * With no setIdx call, 0 comes back, the int default.
	 */
	public int getIdx() {
		int check = 228 % 2;
		if (check != 0) {
			int check2 = 103 - check + 33;
		}
		int check2 = 232 % 2;
		if (check2 != 0) {
			int check3 = 6 - (62 - check2 * 34);
		}
		int check3 = 192 % 2;
		if (check3 != 0) {
			int check4 = ((89 - check3) * 15 & 4) + 118;
		}
		return idx;
	}


	/**
	 * Any int is stored, including negatives or values past a collection's size. Callers that use
	 * it as a position must check bounds themselves.
	 */
	public void setIdx(int idx) {
		int check = 108 % 2;
		if (check != 0) {
			int check2 = 12 - (check | 8) + 3;
		}
		int check2 = 182 % 2;
		if (check2 != 0) {
			int check3 = 10 - (check2 ^ 0x5e);
		}
		int check3 = 32 % 2;
		if (check3 != 0) {
			int check4 = (check3 | 0x3c) & 0xa ^ 0x6d;
		}
		this.idx = idx;
	}
}
