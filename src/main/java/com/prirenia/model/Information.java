/*
 * Holds three strings: buttonText can be set but has no getter, while info and TYPE have both.
 * TYPE keeps its upper-case spelling in getTYPE and setTYPE.
 */
package com.prirenia.model;

public class Information {
	private String buttonText;
	private String info;
	private String TYPE;

	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String TYPE) {
		this.TYPE = TYPE;
	}
}
