package com.privolia.ciguo.expose;

import java.io.Serializable;
import java.util.List;

/**
 * 一部剧（视频专辑）：封面、简介、等级、标签与分集列表
 */
public class EngVideoMenu implements Serializable {

	private String digest;

	private String name;

	private String author;

	private String subtitle;

	private String imgUrl;

	private String bannerImgUrl;

	private String level;

	private String level2;

	private String labels;

	private int vip;

	private List<String> words;

	private List<EngVideo> datas;

	public String getDigest() {
		return digest;
	}

	public String getName() {
		return name;
	}

	public String getAuthor() {
		return author;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getBannerImgUrl() {
		return bannerImgUrl;
	}

	public String getLevel() {
		return level;
	}

	public String getLevel2() {
		return level2;
	}

	public String getLabels() {
		return labels;
	}

	public int getVip() {
		return vip;
	}

	public List<String> getWords() {
		return words;
	}

	public List<EngVideo> getDatas() {
		return datas;
	}
}
