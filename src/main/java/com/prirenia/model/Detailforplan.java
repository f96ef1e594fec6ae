/*
 * Serializable record of one event-details id plus four string lists (day, name, time, duration),
 * where each setter appends a value instead of replacing one.
 */
package com.prirenia.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Detailforplan implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private int eventdetails_id;
	/**
	 * The lists match up by index only when callers set day, name, time and duration in the same
	 * order for each entry.
	 */
	private ArrayList<String> day=new ArrayList<String>();
	private ArrayList<String> event_name=new ArrayList<String>();
	private ArrayList<String> event_time=new ArrayList<String>();
	private ArrayList<String> duration=new ArrayList<String>();
	

	public int getEventdetails_id() {
		return eventdetails_id;
	}

	public void setEventdetails_id(int eventdetails_id) {
		this.eventdetails_id = eventdetails_id;
	}

	public ArrayList<String> getDay() {
		return day;
	}

	public void setDay(String day) {
		// Appends, so setDay("Mon") called twice leaves [Mon, Mon], and the getter then returns
		// that live list.
		this.day.add(day);
	}

	public ArrayList<String> getEvent_name() {
		return event_name;
	}

	public void setEvent_name(String event_name) {
		this.event_name.add(event_name);
	}

	public ArrayList<String> getEvent_time() {
		return event_time;
	}

	public void setEvent_time(String event_time) {
		this.event_time.add(event_time);
	}

	

	public ArrayList<String> getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration.add(duration);
	}



	/**
	 * Prints the id and each list in ArrayList's bracketed form on its own line, for example 3,
	 * [Mon], [Talk], [10:00], [1h].
	 */
	public String toString() {
		return 
				eventdetails_id + "\n" +
				day + "\n" +
						event_name +"\n" +
						event_time +"\n" +
						
						 duration;
	}

}
