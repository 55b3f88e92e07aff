/*
 * Maps a content type key, ignoring case, to a Chinese display label, with "listen" and "audio"
 * sharing one label; an unknown type or null is returned unchanged.
 */
package com.tormevex.base.util;

public class EToolUtils {
	public static String getTypeLabel(String type) {
		if ("listen".equalsIgnoreCase(type)) {
			return "音频";
		} else if ("audio".equalsIgnoreCase(type)) {
			return "音频";
		} else if ("read".equalsIgnoreCase(type)) {
			return "阅读";
		} else if ("radio".equalsIgnoreCase(type)) {
			return "电台";
		} else if ("book".equalsIgnoreCase(type)) {
			return "图书";
		} else if ("baike".equalsIgnoreCase(type)) {
			return "百科";
		} else if ("followread".equalsIgnoreCase(type)) {
			return "跟读";
		}else if ("person".equalsIgnoreCase(type)) {
			return "留言板";
		}else if ("friend".equalsIgnoreCase(type)) {
		    return "朋友";
		}
		
		return type;
	}
}
