package com.prirenia.model;

/**
 * Pairs a category's display name, shown in the feedback drop-down rows, with an email string;
 * neither is checked.
 */
public class FeedbackCategory {
	private String category;
	private String email;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
