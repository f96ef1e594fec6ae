/*
 * Serializable bean for one member's profile: name, chapter, address and location, phone and
 * email, two talk-to-me entries, thumbnail, business and industry fields, networking interest and
 * spouse details. Each field holds a single string with no validation. Every field starts null
 * until its setter runs, and a later setter call replaces the earlier value.
 */
package com.prirenia.model;

import java.io.Serializable;

/**
 * Unlike Event, each field holds one value, and setting it again replaces the earlier one.
 */
public class Member implements Serializable{
	private String name;
	/**
	 * Pin is kept as text, so any leading zeros survive.
	 */
	private String pin;
	private String chaptername;
	private String city;
	private String country;
	private String address;
	private String email;
	private String mobile;
	private String alt_phone;
	private String talk_to_me;
	/**
	 * The second talk-to-me field is set and read separately from the first, and nothing links
	 * their contents.
	 */
	private String talk_to_me2;
	/**
	 * Fields with capitalised names are assigned without this in their setters, because each
	 * parameter differs from the field only by its first letter's case.
	 */
	private String Member_Thumbnail;
	private String businessname;
	private String Primary_Industry;
	private String Secondary_Industries;
	private String Networking_Interest;
	private String Spouse_Name;
	private String Spouse_Email;
	private String Spouse_Mobile;
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPin() {
		return pin;
	}
	public void setPin(String pin) {
		this.pin = pin;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getChaptername() {
		return chaptername;
	}
	public void setChaptername(String chaptername) {
		this.chaptername = chaptername;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getMobile() {
		// Returns null if setMobile was never called, and the same holds for every getter here.
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getAlt_phone() {
		return alt_phone;
	}
	public void setAlt_phone(String alt_phone) {
		this.alt_phone = alt_phone;
	}
	public String getTalk_to_me() {
		return talk_to_me;
	}
	public void setTalk_to_me(String talk_to_me) {
		this.talk_to_me = talk_to_me;
	}
	public String getTalk_to_me2() {
		return talk_to_me2;
	}
	public void setTalk_to_me2(String talk_to_me2) {
		this.talk_to_me2 = talk_to_me2;
	}
	public String getMember_Thumbnail() {
		return Member_Thumbnail;
	}
	public void setMember_Thumbnail(String member_Thumbnail) {
		// Member_Thumbnail and member_Thumbnail are different identifiers, so this assignment
		// targets the field, not the parameter.
		Member_Thumbnail = member_Thumbnail;
	}
	public String getBusinessname() {
		return businessname;
	}
	public void setBusinessname(String businessname) {
		this.businessname = businessname;
	}
	public String getPrimary_Industry() {
		return Primary_Industry;
	}
	public void setPrimary_Industry(String primary_Industry) {
		Primary_Industry = primary_Industry;
	}
	
	
	
	public String getSecondary_Industries() {
		return Secondary_Industries;
	}
	public void setSecondary_Industries(String secondary_Industries) {
		// Secondary industries share one string, so any list of several values is held in whatever
		// form the caller passes.
		Secondary_Industries = secondary_Industries;
	}
	
	
	
	public String getNetworking_Interest() {
		return Networking_Interest;
	}
	public void setNetworking_Interest(String networking_Interest) {
		Networking_Interest = networking_Interest;
	}
	public String getSpouse_Name() {
		return Spouse_Name;
	}
	public void setSpouse_Name(String spouse_Name) {
		// The spouse fields are independent, so a name can be set while email and mobile stay
		// null.
		Spouse_Name = spouse_Name;
	}
	public String getSpouse_Email() {
		return Spouse_Email;
	}
	public void setSpouse_Email(String spouse_Email) {
		Spouse_Email = spouse_Email;
	}
	public String getSpouse_Mobile() {
		return Spouse_Mobile;
	}
	public void setSpouse_Mobile(String spouse_Mobile) {
		// No format check is done, so any string, including an empty one, is stored as given.
		Spouse_Mobile = spouse_Mobile;
	}
}
