/*
 * Serializable holder for one planner day: a date string, a day number, a list of
 * DayPlannerDetails entries and a list of Scheduleforplan locations.
 */
package com.prirenia.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DayPlanner implements Serializable {
	private static final long serialVersionUID = 1L;
	private String date;
	private int day;
	private ArrayList<DayPlannerDetails> child = new ArrayList<DayPlannerDetails>();
	private ArrayList<Scheduleforplan> childLocation = new ArrayList<Scheduleforplan>();

	public ArrayList<Scheduleforplan> getlocationDetails() {
		// Returns the live list, so changes made by the caller alter this object.
		return childLocation;
	}

	public void addLocation(ArrayList<Scheduleforplan> tempLocation) {
		// Appends rather than replaces, so passing the same list twice duplicates every location.
		this.childLocation.addAll(tempLocation);
	}

	public ArrayList<DayPlannerDetails> getDetails() {
		return this.child;
	}

	public void add(ArrayList<DayPlannerDetails> temp) {
		this.child.addAll(temp);
	}

	public void add(DayPlannerDetails temp) {
		// The list overload and this single-item overload both append to the same detail list.
		this.child.add(temp);
	}

	public String getDate() {
		return this.date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getDay() {
		return this.day;
	}

	public void setDay(int day) {
		this.day = day;
		
	}
	
	
	
}
