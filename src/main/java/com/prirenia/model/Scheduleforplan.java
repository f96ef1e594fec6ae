/*
 * Pairs two integer identifiers with a growing list of locations and one separate location string;
 * setLocation appends to the list, which starts empty, while the other setters overwrite.
 */
package com.prirenia.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Scheduleforplan implements Serializable{
	private static final long serialVersionUID = 1L;
	private int rowid;
	private int eventdetails_id;
	private ArrayList<String> location;

	private String location_event;
	public int getRowid() {
		return rowid;
	}
	public void setRowid(int rowid) {
		this.rowid = rowid;
	}
	public Scheduleforplan() {
		location = new ArrayList<String>();
	}
	
	public int getEventdetails_id() {
		
		return eventdetails_id;
	}
	public void setEventdetails_id(int eventdetails_id) {
		
		this.eventdetails_id = eventdetails_id;
	}
	public ArrayList<String> getLocation() {
		
		return location;
	}
	public void setLocation(String location) {
		
		this.location.add(location);
	}
	

	/**
	 * Prints rowid, eventdetails_id and the list, one per line, for example 3, 7, [Hall A].
	 */
	@Override
	public String toString() {
		return rowid + "\n" +eventdetails_id + "\n" + location;
	}
	public String getLocation_event() {
		
		return location_event;
	}
	public void setLocation_event(String location_event) {
		this.location_event = location_event;
	}
	
}
