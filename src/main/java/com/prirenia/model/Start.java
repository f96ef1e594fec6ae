/*
 * Serializable holder for a name, a single chapter string and a list of chapter strings that only
 * grows.
 */
package com.prirenia.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Start implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String eo_chapter;


	private String name;
	private ArrayList<String> eo_chap=new ArrayList<String>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEo_chapter() {
		return eo_chapter;
	}

	public void setEo_chapter(String eo_chapter) {
		this.eo_chapter = eo_chapter;
	}
 

	public ArrayList<String> getEo_chap() {
		return eo_chap;
	}

	/**
	 * Appends one entry rather than replacing the list.
	 */
	public void setEo_chap(String eo_chap) {
		this.eo_chap.add(eo_chap);
	}

	public String toString() {
		// Name "A", chapter "B" and list [x] give "A\nB[x]".
		return name+"\n"+eo_chapter+eo_chap;
	}

	
 

	
}
