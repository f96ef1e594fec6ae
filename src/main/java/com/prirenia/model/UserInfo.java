/*
 * Holds a user's name and chapter as two plain strings with getters and setters that do no checks.
 */
package com.prirenia.model;

public class UserInfo {
	private String name;
	private String chapter;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getChapter() {
		return chapter;
	}

	public void setChapter(String chapter) {
		this.chapter = chapter;
	}
}
