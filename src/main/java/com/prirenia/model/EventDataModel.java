/*
 * Holds one event as thirteen strings: name, date, fees, category, id, start and end time, venue,
 * description, three contact fields and an image reference, each with a plain getter and setter.
 * Nothing is parsed or checked here, so dates, times and fees keep whatever text they were set to,
 * and any field may be null. Unlike Directory, the class is not Serializable.
 */
package com.prirenia.model;

public class EventDataModel {
	private String eventname;
	/**
	 * Kept as text; no date format is enforced, so comparisons on it are string comparisons unless
	 * a caller parses it.
	 */
	private String date;
	/**
	 * A string, not a number, so free text such as a blank fee is kept unchanged.
	 */
	private String fees;
	private String eventcategory;
	private String eventid;
	private String starttime;
	private String endtime;
	private String venue;
	private String description;
	private String contactpersonsname;
	private String contactpersonsno;
	private String contactpersonsemail;
	/**
	 * A string reference to the image, not its bytes.
	 */
	private String eventimage;

	/**
	 * The calendar tests read this value to tell which events a list shows.
	 */
	public String getEventname() {
		return eventname;
	}

	public void setEventname(String eventname) {
		this.eventname = eventname;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getFees() {
		return fees;
	}

	public void setFees(String fees) {
		this.fees = fees;
	}

	public String getEventcategory() {
		return eventcategory;
	}

	public void setEventcategory(String eventcategory) {
		this.eventcategory = eventcategory;
	}

	public String getEventid() {
		return eventid;
	}

	public void setEventid(String eventid) {
		this.eventid = eventid;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getVenue() {
		return venue;
	}

	public void setVenue(String venue) {
		this.venue = venue;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getContactpersonsname() {
		return contactpersonsname;
	}

	public void setContactpersonsname(String contactpersonsname) {
		this.contactpersonsname = contactpersonsname;
	}

	public String getContactpersonsno() {
		return contactpersonsno;
	}

	public void setContactpersonsno(String contactpersonsno) {
		this.contactpersonsno = contactpersonsno;
	}

	public String getContactpersonsemail() {
		return contactpersonsemail;
	}

	public void setContactpersonsemail(String contactpersonsemail) {
		this.contactpersonsemail = contactpersonsemail;
	}

	public String getEventimage() {
		return eventimage;
	}

	public void setEventimage(String eventimage) {
		this.eventimage = eventimage;
	}
}
