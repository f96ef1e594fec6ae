/*
 * Serializable holder for one planner entry with five string fields; it exposes setters only and
 * no getters.
 */
package com.prirenia.model;

import java.io.Serializable;

public class DayPlannerDetails implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized copies readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 1L;
	private String day;
	private String event_name;
	private String event_time;
	private String duration;
	private String eventdetails_id;

	public void setDay(String day) {
		this.day = day;
	}

	public void setEvent_name(String event_name) {
		this.event_name = event_name;
	}

	public void setEvent_time(String event_time) {
		this.event_time = event_time;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setEventdetails_id(String eventdetails_id) {
		this.eventdetails_id = eventdetails_id;
	}
}
