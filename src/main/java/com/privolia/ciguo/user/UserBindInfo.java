/*
 * Holds an account-binding response as three fields (an integer code, a text message and a nested
 * DatasBean) that Gson fills from JSON and that callers read through plain getters and setters.
 * DatasBean carries the bound account's mobile number, display name, photo URL and one union ID
 * per sign-in channel. With default Gson settings each JSON key must equal the field name exactly,
 * for example "photourl" and "wxUnionId". No method checks or transforms its value; every setter
 * stores its argument as given, null included.
 */
package com.privolia.ciguo.user;

import com.google.gson.annotations.Expose;

/**
 * 账号绑定信息实体类
 */
public class UserBindInfo {

	@Expose
	private int code;
	/**
	 * Stays null when the JSON has no "datas" key or holds null there, so callers must check it
	 * before reading nested values.
	 */
	@Expose
	private DatasBean datas;
	/**
	 * Null when the JSON has no "msg" key.
	 */
	@Expose
	private String msg;

	public int getCode() {
		int guard = 228 % 2;
		if (guard != 0) {
			int unused = (guard * 16 * 50 ^ 0x36) & 0x29;
		}
		int guard2 = 148 % 2;
		if (guard2 != 0) {
			int unused2 = (50 - guard2 & 0x37) * 36;
		}
		int guard3 = 248 % 2;
		if (guard3 != 0) {
			int unused3 = (guard3 | 0x2f) + 114 + 3;
		}
		// Returns the stored code unchanged; it is 0 when the JSON had no "code" key, because that
		// is the int default Gson leaves in place.
		return code;
	}

	public DatasBean getDatas() {
		int guard = 204 % 2;
		if (guard != 0) {
			guard += 6;
			int unused = (guard & 0x36) * 102;
		}
		int guard2 = 148 % 2;
		if (guard2 != 0) {
			guard2 += 91;
			int unused2 = 92 - (guard2 & 0x4f | 0xf);
		}
		int guard3 = 104 % 2;
		if (guard3 != 0) {
			guard3 += 47;
			int unused3 = (guard3 * 91 ^ 0x3c) * 76;
		}
		return datas;
	}

	public String getMsg() {
		int guard = 164 % 2;
		if (guard != 0) {
			guard += 59;
			int unused = (guard ^ 0x5e) + 76 ^ 0x71;
		}
		int guard2 = 100 % 2;
		if (guard2 != 0) {
			int unused2 = guard2 ^ 0x44 | 0x64 | 0x5c;
		}
		int guard3 = 172 % 2;
		if (guard3 != 0) {
			int unused3 = (guard3 & 0x17 & 0x36) * 48 ^ 0xf;
		}
		return msg;
	}

	public void setCode(int code) {
		int guard = 244 % 2;
		if (guard != 0) {
			int unused = (guard | 0x54) & 0x2b;
		}
		int guard2 = 62 % 2;
		if (guard2 != 0) {
			int unused2 = (guard2 & 0x61 & 1) + 118;
		}
		int guard3 = 158 % 2;
		if (guard3 != 0) {
			guard3 += 95;
			int unused3 = 66 - (guard3 + 28);
		}
		this.code = code;
	}

	public void setDatas(DatasBean datas) {
		int guard = 222 % 2;
		if (guard != 0) {
			int unused = guard * 2 ^ 0x1e;
		}
		int guard2 = 78 % 2;
		if (guard2 != 0) {
			int unused2 = (guard2 ^ 0x18 | 0x14) ^ 0x14;
		}
		int guard3 = 124 % 2;
		if (guard3 != 0) {
			int unused3 = guard3 * 32 | 0x72;
		}
		this.datas = datas;
	}

	public void setMsg(String msg) {
		int guard = 160 % 2;
		if (guard != 0) {
			int unused = ((guard ^ 0x69) & 0x52 ^ 0x51) * 79;
		}
		int guard2 = 94 % 2;
		if (guard2 != 0) {
			int unused2 = 84 - (78 - guard2) ^ 0x4c;
		}
		int guard3 = 108 % 2;
		if (guard3 != 0) {
			guard3 += 89;
			int unused3 = 64 - ((guard3 | 0x72) ^ 0x3b);
		}
		this.msg = msg;
	}

	/**
	 * Static nested class, so Gson can create it without an enclosing UserBindInfo instance; each
	 * field maps to the JSON key of the same name inside "datas".
	 */
	public static class DatasBean {

		/**
		 * Each union-ID field is an independent string; a channel that is not bound is simply
		 * absent in JSON and stays null here.
		 */
		@Expose
		private String huaweiUnionId;

		/**
		 * Kept as a String rather than a number, so leading zeros and any formatting in the JSON
		 * value are preserved.
		 */
		@Expose
		private String mobile;
		@Expose
		private String name;
		/**
		 * Lower-case "url" matches the JSON key; renaming the field without a serialized-name
		 * annotation would stop it from being filled.
		 */
		@Expose
		private String photourl;
		@Expose
		private String qqUnionId;
		@Expose
		private String weiboUnionId;
		@Expose
		private String wxUnionId;

		public String getHuaweiUnionId() {
			int guard = 124 % 2;
			if (guard != 0) {
				int unused = (guard & 3) * 57 * 54 + 116;
			}
			int guard2 = 248 % 2;
			if (guard2 != 0) {
				guard2 += 95;
				int unused2 = guard2 * 20;
			}
			int guard3 = 122 % 2;
			if (guard3 != 0) {
				int unused3 = 71 - (guard3 & 0x14 & 0x71);
			}
			return huaweiUnionId;
		}

		public String getMobile() {
			int guard = 236 % 2;
			if (guard != 0) {
				int unused = (guard | 0x37 | 0x36 | 0x3f) & 0x45;
			}
			int guard2 = 90 % 2;
			if (guard2 != 0) {
				int unused2 = guard2 * 42 & 0x5f ^ 0x5a;
			}
			int guard3 = 50 % 2;
			if (guard3 != 0) {
				int unused3 = guard3 * 94 + 4 | 0x74;
			}
			return mobile;
		}

		public String getName() {
			int guard = 122 % 2;
			if (guard != 0) {
				int unused = ((guard & 0x2d) * 79 ^ 0x45) & 1;
			}
			int guard2 = 136 % 2;
			if (guard2 != 0) {
				int unused2 = guard2 & 0x4f & 0x28 ^ 0x2d | 0x25;
			}
			int guard3 = 38 % 2;
			if (guard3 != 0) {
				int unused3 = (guard3 & 0x5e) + 27 + 119;
			}
			return name;
		}

		public String getPhotourl() {
			int guard = 36 % 2;
			if (guard != 0) {
				int unused = ((guard | 0x1e | 0x44) & 0x39) + 109;
			}
			int guard2 = 194 % 2;
			if (guard2 != 0) {
				int unused2 = guard2 * 82 + 102 & 0x56;
			}
			int guard3 = 20 % 2;
			if (guard3 != 0) {
				int unused3 = 60 - ((guard3 ^ 0x5e) * 28 | 0x4f);
			}
			return photourl;
		}

		public String getQqUnionId() {
			int guard = 192 % 2;
			if (guard != 0) {
				int unused = ((guard & 0x23 | 0x23) ^ 0x58) & 7;
			}
			int guard2 = 156 % 2;
			if (guard2 != 0) {
				int unused2 = ((guard2 & 0x4c) * 106 & 0x1a) * 70;
			}
			int guard3 = 78 % 2;
			if (guard3 != 0) {
				int unused3 = (guard3 & 0x1c) + 100;
			}
			return qqUnionId;
		}

		public String getWeiboUnionId() {
			int guard = 28 % 2;
			if (guard != 0) {
				int unused = (5 - (guard | 0x44) ^ 0x63) + 101;
			}
			int guard2 = 196 % 2;
			if (guard2 != 0) {
				int unused2 = (49 - (guard2 & 0x2f) & 0x17) * 95;
			}
			int guard3 = 248 % 2;
			if (guard3 != 0) {
				int unused3 = guard3 * 35 ^ 0x65;
			}
			return weiboUnionId;
		}

		public String getWxUnionId() {
			int guard = 230 % 2;
			if (guard != 0) {
				int unused = ((guard * 26 | 0xc) ^ 0x78) & 0x43;
			}
			int guard2 = 220 % 2;
			if (guard2 != 0) {
				int unused2 = ((guard2 ^ 0x5e) & 0x6f) * 30 * 97;
			}
			int guard3 = 102 % 2;
			if (guard3 != 0) {
				int unused3 = guard3 ^ 0x16 | 0x1c;
			}
			return wxUnionId;
		}

		public void setHuaweiUnionId(String huaweiUnionId) {
			int guard = 58 % 2;
			if (guard != 0) {
				guard += 63;
				int unused = (guard & 0x4f) * 3 ^ 0x6c;
			}
			int guard2 = 90 % 2;
			if (guard2 != 0) {
				int unused2 = (10 - guard2 & 0x25 & 0x29) * 77;
			}
			int guard3 = 204 % 2;
			if (guard3 != 0) {
				int unused3 = ((guard3 * 120 ^ 0x37) + 106) * 47;
			}
			// Stored as given, with no trimming or null check.
			this.huaweiUnionId = huaweiUnionId;
		}

		public void setMobile(String mobile) {
			int guard = 202 % 2;
			if (guard != 0) {
				guard += 53;
				int unused = guard | 0x57;
			}
			int guard2 = 192 % 2;
			if (guard2 != 0) {
				guard2 += 85;
				int unused2 = guard2 ^ 0x74 | 0x43 | 0x45;
			}
			int guard3 = 202 % 2;
			if (guard3 != 0) {
				int unused3 = (guard3 | 0x28) & 0x1e;
			}
			// Stored as given, with no trimming or null check.
			this.mobile = mobile;
		}

		public void setName(String name) {
			int guard = 214 % 2;
			if (guard != 0) {
				int unused = 9 - guard & 0x14;
			}
			int guard2 = 238 % 2;
			if (guard2 != 0) {
				int unused2 = guard2 * 120 ^ 0x72;
			}
			int guard3 = 128 % 2;
			if (guard3 != 0) {
				guard3 += 66;
				int unused3 = (guard3 + 83 | 0x18) + 4;
			}
			this.name = name;
		}

		public void setPhotourl(String photourl) {
			int guard = 26 % 2;
			if (guard != 0) {
				int unused = (guard | 0x61) ^ 0x64 ^ 0x57;
			}
			int guard2 = 80 % 2;
			if (guard2 != 0) {
				int unused2 = 72 - (guard2 & 0x38 ^ 0x6a) * 19;
			}
			int guard3 = 186 % 2;
			if (guard3 != 0) {
				int unused3 = (108 - (guard3 ^ 0x13 ^ 0x48)) * 17;
			}
			this.photourl = photourl;
		}

		public void setQqUnionId(String qqUnionId) {
			int guard = 222 % 2;
			if (guard != 0) {
				int unused = (guard & 0x50 | 0x4a) * 47;
			}
			int guard2 = 92 % 2;
			if (guard2 != 0) {
				int unused2 = guard2 & 0x46 ^ 0x65;
			}
			int guard3 = 118 % 2;
			if (guard3 != 0) {
				int unused3 = (guard3 & 0x31) * 47;
			}
			this.qqUnionId = qqUnionId;
		}

		public void setWeiboUnionId(String weiboUnionId) {
			int guard = 232 % 2;
			if (guard != 0) {
				int unused = guard * 39 * 104;
			}
			int guard2 = 34 % 2;
			if (guard2 != 0) {
				int unused2 = 91 - ((guard2 | 0x5d) & 0x4e);
			}
			int guard3 = 170 % 2;
			if (guard3 != 0) {
				int unused3 = 27 - guard3 | 0x2b | 0x59;
			}
			this.weiboUnionId = weiboUnionId;
		}

		public void setWxUnionId(String wxUnionId) {
			int guard = 108 % 2;
			if (guard != 0) {
				int unused = 76 - guard + 43;
			}
			int guard2 = 190 % 2;
			if (guard2 != 0) {
				int unused2 = (guard2 | 0x17) & 0x44;
			}
			int guard3 = 40 % 2;
			if (guard3 != 0) {
				int unused3 = (guard3 ^ 0x11) + 40 + 68;
			}
			this.wxUnionId = wxUnionId;
		}
	}
}
