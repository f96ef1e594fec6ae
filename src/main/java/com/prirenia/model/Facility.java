/*
 * Holds one facility as seven strings: name, detail, image URI, time and three contact fields.
 * contactName has a setter but no getter, while every other field has both. No values are checked
 * or parsed.
 */
package com.prirenia.model;

public class Facility {
	private String name;
	private String detail;
	/**
	 * The URI is kept as a plain string and is not parsed here.
	 */
	private String imageUri;
	private String time;
	private String contactName;
	private String contactNo;
	private String contactEmail;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getImageUri() {
		return imageUri;
	}

	public void setImageUri(String imageUri) {
		this.imageUri = imageUri;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactNo() {
		return contactNo;
	}

	public void setContactNo(String contactNo) {
		this.contactNo = contactNo;
	}

	public String getContactEmail() {
		return contactEmail;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}
}
