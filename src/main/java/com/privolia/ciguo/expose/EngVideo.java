package com.privolia.ciguo.expose;

import java.io.Serializable;
import java.util.List;

/**
 * 一集视频：字幕条目、练习题、重点词
 */
public class EngVideo implements Serializable {

	private String digest;

	private String name;

	private String videoUrl;

	private int vip;

	private List<String> highLightWords;

	private List<EngVideoItem> items;

	private EngExam exam;

	public String getDigest() {
		return digest;
	}

	public String getName() {
		return name;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public int getVip() {
		return vip;
	}

	public List<String> getHighLightWords() {
		return highLightWords;
	}

	public List<EngVideoItem> getItems() {
		return items;
	}

	public void setItems(List<EngVideoItem> items) {
		this.items = items;
	}

	public EngExam getExam() {
		return exam;
	}

	public void setExam(EngExam exam) {
		this.exam = exam;
	}
}
