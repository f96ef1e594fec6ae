/*
 * Serializable store for many events laid out column-wise, as thirteen string lists with one list
 * per attribute. Each setter appends one value, and each getter returns the list itself rather
 * than a copy. The attributes of one event are found by reading the same index in every list. The
 * lists therefore stay aligned only if every event sets all thirteen attributes, in the same
 * order.
 */
package com.prirenia.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Event implements Serializable {


	/**
	 * Index i here names the event whose other attributes sit at index i in the lists below.
	 */
	private ArrayList<String> eventid=new ArrayList<String>();
	private ArrayList<String> eventcategory = new ArrayList<String>();
	private ArrayList<String> eventname= new ArrayList<String>();
	private ArrayList<String> date = new ArrayList<String>();
	private ArrayList<String> starttime = new ArrayList<String>();
	private ArrayList<String> endtime= new ArrayList<String>();
	private ArrayList<String> venue = new ArrayList<String>();
	private ArrayList<String> description= new ArrayList<String>();
	private ArrayList<String> fees = new ArrayList<String>();
	private ArrayList<String> contactpersonsname= new ArrayList<String>();
	private ArrayList<String> contactpersonsno = new ArrayList<String>();
	private ArrayList<String> contactpersonsemail= new ArrayList<String>();
	private ArrayList<String> eventimage= new ArrayList<String>();
	
	
	/**
	 * The returned list is live, so adding or removing through it shifts this column out of line
	 * with the others.
	 */
	public ArrayList<String> getEventid() {
		return eventid;
	}
	public void setEventid(String eventid) {
		// setEventid("7") followed by setEventid("9") gives [7, 9], and earlier values are never
		// overwritten.
		this.eventid.add(eventid);
	}
	public ArrayList<String> getEventcategory() {
		return eventcategory;
	}
	public void setEventcategory(String eventcategory) {
		this.eventcategory.add(eventcategory);
	}
	public ArrayList<String> getEventname() {
		return eventname;
	}
	public void setEventname(String eventname) {
		this.eventname.add(eventname);
	}
	public ArrayList<String> getDate() {
		return date;
	}
	public void setDate(String date) {
		// Dates and times are kept as the strings supplied, with no parsing or format check.
		this.date.add(date);
	}
	public ArrayList<String> getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime.add(starttime);
	}
	public ArrayList<String> getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime.add(endtime);
	}
	public ArrayList<String> getVenue() {
		return venue;
	}
	public void setVenue(String venue) {
		this.venue.add(venue);
	}
	public ArrayList<String> getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description.add(description);
	}
	public ArrayList<String> getFees() {
		return fees;
	}
	public void setFees(String fees) {
		// Fees are stored as text too, so any arithmetic needs the caller to parse them.
		this.fees.add(fees);
	}
	public ArrayList<String> getContactpersonsname() {
		return contactpersonsname;
	}
	public void setContactpersonsname(String contactpersonsname) {
		this.contactpersonsname.add(contactpersonsname);
	}
	public ArrayList<String> getContactpersonsno() {
		return contactpersonsno;
	}
	public void setContactpersonsno(String contactpersonsno) {
		// A contact number kept as a string keeps a leading zero or plus sign that a numeric type
		// would drop.
		this.contactpersonsno.add(contactpersonsno);
	}
	public ArrayList<String> getContactpersonsemail() {
		return contactpersonsemail;
	}
	public void setContactpersonsemail(String contactpersonsemail) {
		this.contactpersonsemail.add(contactpersonsemail);
	}
	public ArrayList<String> getEventimage() {
		return eventimage;
	}
	public void setEventimage(String eventimage) {
		// Image values are appended unchanged, like every other attribute in this class.
		this.eventimage.add(eventimage);
	}
}
