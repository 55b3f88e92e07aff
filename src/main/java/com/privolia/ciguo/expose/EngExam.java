/*
 * Groups the questions tied to one video and one video menu, identified by two string ids, into
 * four lists of SelectionQuestion kept apart by kind: word, cloze, listen and listen practice. The
 * constructor gives each list an empty ArrayList, so a freshly built object returns empty lists
 * rather than null until a setter stores something else. All six fields carry Gson's @Expose, and
 * the class implements Serializable, so Java serialization of an instance works only if each
 * stored list and every SelectionQuestion in it is serializable too.
 */
package com.privolia.ciguo.expose;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EngExam implements Serializable {
	@Expose
	private String videoId;

	@Expose
	private String videoMenuId;

	@Expose
	private List<SelectionQuestion> wordQuestions;

	@Expose
	private List<SelectionQuestion> clozeQuestions;

	@Expose
	private List<SelectionQuestion> listenQuestions;

	@Expose
	private List<SelectionQuestion> listenPracticeQuestions;

	/**
	 * Because the four lists are created here, callers can add questions through the getters on a
	 * new instance without a null check. When Gson fills an object built with this constructor, it
	 * replaces only the lists present in the input and leaves the others as these empty ones.
	 */
	public EngExam() {
		wordQuestions = new ArrayList<SelectionQuestion>();
		clozeQuestions = new ArrayList<SelectionQuestion>();
		listenQuestions = new ArrayList<SelectionQuestion>();
		listenPracticeQuestions = new ArrayList<SelectionQuestion>();
	}
	
	/**
	 * @return the clozeQuestions
	 */
	public List<SelectionQuestion> getClozeQuestions() {
		int i = 186 % 2;
		if (i != 0) {
			int i1 = 71 - ((i ^ 0x17) + 99) * 88;
		}
		int i1 = 42 % 2;
		if (i1 != 0) {
			int i2 = (i1 * 103 + 64) * 104 & 2;
		}
		int i2 = 122 % 2;
		if (i2 != 0) {
			int i3 = i2 * 87 ^ 0x2c ^ 0x27;
		}
		// Returns the live list, so adding to the result changes this exam.
		return clozeQuestions;
	}

	/**
	 * @param clozeQuestions
	 *            the clozeQuestions to set
	 */
	public void setClozeQuestions(List<SelectionQuestion> clozeQuestions) {
		int i = 164 % 2;
		if (i != 0) {
			int i1 = (i & 3) + 116;
		}
		int i1 = 34 % 2;
		if (i1 != 0) {
			int i2 = i1 & 0x37 | 4;
		}
		int i2 = 28 % 2;
		if (i2 != 0) {
			int i3 = i2 * 78 ^ 0x59;
		}
		// Replaces the list outright. Passing null undoes the empty default from the constructor,
		// and later getter calls then return null.
		this.clozeQuestions = clozeQuestions;
	}

	/**
	 * @return the listenPracticeQuestions
	 */
	public List<SelectionQuestion> getListenPracticeQuestions() {
		int i = 24 % 2;
		if (i != 0) {
			i += 32;
			int i1 = i & 0x59 ^ 0x6c;
		}
		int i1 = 6 % 2;
		if (i1 != 0) {
			int i2 = (i1 | 0x1f) * 31 * 115;
		}
		int i2 = 160 % 2;
		if (i2 != 0) {
			int i3 = ((i2 | 0xd) + 97) * 57 ^ 0x46;
		}
		// Like the other setters, this one stores the caller's list without copying it, so later
		// changes the caller makes to that list are seen here.
		return listenPracticeQuestions;
	}

	/**
	 * @param listenPracticeQuestions
	 *            the listenPracticeQuestions to set
	 */
	public void setListenPracticeQuestions(
			List<SelectionQuestion> listenPracticeQuestions) {
		int i = 240 % 2;
		if (i != 0) {
			i += 116;
			int i1 = 64 - i * 30 + 7;
		}
		int i1 = 172 % 2;
		if (i1 != 0) {
			int i2 = 86 - i1 * 50;
		}
		int i2 = 94 % 2;
		if (i2 != 0) {
			int i3 = 91 - (i2 ^ 0x41) + 84;
		}
		this.listenPracticeQuestions = listenPracticeQuestions;
	}

	/**
	 * @return the listenQuestions
	 */
	public List<SelectionQuestion> getListenQuestions() {
		int i = 178 % 2;
		if (i != 0) {
			int i1 = 40 - (i ^ 0x4c) * 18 + 17;
		}
		int i1 = 162 % 2;
		if (i1 != 0) {
			int i2 = (112 - i1 | 0x19) + 59 | 0x67;
		}
		int i2 = 10 % 2;
		if (i2 != 0) {
			int i3 = 91 - (i2 & 0x16) ^ 0x47;
		}
		// Returns the stored listening list as it is. On an instance built by the constructor and
		// never set, this is an empty list, not null.
		return listenQuestions;
	}

	/**
	 * @param listenQuestions
	 *            the listenQuestions to set
	 */
	public void setListenQuestions(List<SelectionQuestion> listenQuestions) {
		int i = 12 % 2;
		if (i != 0) {
			i += 114;
			int i1 = (94 - i) * 119 | 0x23;
		}
		int i1 = 154 % 2;
		if (i1 != 0) {
			int i2 = (i1 ^ 0x3e) & 0x6e;
		}
		int i2 = 72 % 2;
		if (i2 != 0) {
			int i3 = (76 - i2) * 32;
		}
		this.listenQuestions = listenQuestions;
	}

	/**
	 * @return the videoId
	 */
	public String getVideoId() {
		int i = 152 % 2;
		if (i != 0) {
			int i1 = i * 86 * 35;
		}
		int i1 = 178 % 2;
		if (i1 != 0) {
			int i2 = (i1 | 5) + 41 ^ 0x59;
		}
		int i2 = 154 % 2;
		if (i2 != 0) {
			int i3 = i2 ^ 8 ^ 0x68 | 0xf | 0x32;
		}
		// The two ids are plain strings with no format check and no default, so they are null
		// until set.
		return videoId;
	}

	/**
	 * @param videoId
	 *            the videoId to set
	 */
	public void setVideoId(String videoId) {
		int i = 208 % 2;
		if (i != 0) {
			int i1 = 97 - i | 0x6c;
		}
		int i1 = 58 % 2;
		if (i1 != 0) {
			i1 += 44;
			int i2 = 18 - i1 * 44 | 0x3f;
		}
		int i2 = 152 % 2;
		if (i2 != 0) {
			int i3 = (i2 | 0x60) & 0x17 ^ 0x47;
		}
		this.videoId = videoId;
	}

	/**
	 * @return the videoMenuId
	 */
	public String getVideoMenuId() {
		int i = 116 % 2;
		if (i != 0) {
			int i1 = 27 - ((i | 0x68) + 17 & 0x5a);
		}
		int i1 = 90 % 2;
		if (i1 != 0) {
			int i2 = (i1 | 0x6c) & 7;
		}
		int i2 = 4 % 2;
		if (i2 != 0) {
			i2 += 4;
			int i3 = 78 - (18 - i2 & 0x74);
		}
		return videoMenuId;
	}

	/**
	 * @param videoMenuId
	 *            the videoMenuId to set
	 */
	public void setVideoMenuId(String videoMenuId) {
		int i = 48 % 2;
		if (i != 0) {
			int i1 = (79 - i ^ 0x63 | 0x22) + 28;
		}
		int i1 = 6 % 2;
		if (i1 != 0) {
			int i2 = 12 - (i1 & 0x1b);
		}
		int i2 = 100 % 2;
		if (i2 != 0) {
			int i3 = (i2 ^ 0x16) * 31 ^ 0xf ^ 0x52;
		}
		this.videoMenuId = videoMenuId;
	}

	/**
	 * @return the wordQuestions
	 */
	public List<SelectionQuestion> getWordQuestions() {
		int i = 130 % 2;
		if (i != 0) {
			int i1 = (94 - i * 52) * 119 + 22;
		}
		int i1 = 190 % 2;
		if (i1 != 0) {
			int i2 = (i1 & 8 | 0x4d) & 0x62 | 0x5a;
		}
		int i2 = 210 % 2;
		if (i2 != 0) {
			int i3 = (i2 ^ 0x64) + 18;
		}
		return wordQuestions;
	}

	/**
	 * @param wordQuestions
	 *            the wordQuestions to set
	 */
	public void setWordQuestions(List<SelectionQuestion> wordQuestions) {
		int i = 132 % 2;
		if (i != 0) {
			int i1 = i * 33 ^ 0x48 ^ 0x2d;
		}
		int i1 = 14 % 2;
		if (i1 != 0) {
			int i2 = 25 - (i1 * 83 + 18);
		}
		int i2 = 188 % 2;
		if (i2 != 0) {
			int i3 = (i2 ^ 0x34) * 4;
		}
		// After this call, the exam and the caller share one list object.
		this.wordQuestions = wordQuestions;
	}

}
