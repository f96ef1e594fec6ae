/*
 * Plain holder for one committee entry: five string fields, each with a getter and setter that
 * store and return values as given, so every field stays null until it is set.
 */
package com.prirenia.model;

public class Committee {
	private String name;
	private String desig;
	private String phone;
	private String email;
	/**
	 * Free text; nothing here restricts or checks its value.
	 */
	private String group;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesig() {
		return desig;
	}

	public void setDesig(String desig) {
		this.desig = desig;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}
}
