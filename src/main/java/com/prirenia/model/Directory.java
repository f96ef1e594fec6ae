/*
 * Serializable holder for one directory member: nine string fields with plain accessors.
 * membership_no has a setter but no getter. The spouse's mobile and email use the spelling spouce
 * in both field and accessor names, so callers must use those names exactly.
 */
package com.prirenia.model;

import java.io.Serializable;

public class Directory implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized members readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 1L;
	private String membership_no;
	private String member_name;
	private String member_mobile;
	private String member_email;
	private String spouse_name;
	private String spouce_mobile;
	private String spouce_email;
	private String company_name;
	private String address;

	public void setMembership_no(String membership_no) {
		this.membership_no = membership_no;
	}

	/**
	 * Read by the search results adapter for each row's text.
	 */
	public String getMember_name() {
		return member_name;
	}

	public void setMember_name(String member_name) {
		this.member_name = member_name;
	}

	public String getMember_mobile() {
		return member_mobile;
	}

	public void setMember_mobile(String member_mobile) {
		this.member_mobile = member_mobile;
	}

	public String getMember_email() {
		return member_email;
	}

	public void setMember_email(String member_email) {
		this.member_email = member_email;
	}

	public String getSpouse_name() {
		return spouse_name;
	}

	public void setSpouse_name(String spouse_name) {
		this.spouse_name = spouse_name;
	}

	/**
	 * Spelled spouce, unlike getSpouse_name above; both names are part of the accessor set callers
	 * use.
	 */
	public String getSpouce_mobile() {
		return spouce_mobile;
	}

	public void setSpouce_mobile(String spouce_mobile) {
		this.spouce_mobile = spouce_mobile;
	}

	public String getSpouce_email() {
		return spouce_email;
	}

	public void setSpouce_email(String spouce_email) {
		this.spouce_email = spouce_email;
	}

	/**
	 * Kept as given; an empty string is stored like any other value.
	 */
	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
