/*
 * Serializable holder for a membership number and a mobile number, both strings that stay null
 * until their setters run.
 */
package com.prirenia.model;

import java.io.Serializable;

public class TotalInformation implements Serializable{
	private String membershipno=null;
	private String mobileno=null;
	
	public String getMembershipno() {
		return membershipno;
	}
	public void setMembershipno(String membershipno) {
		this.membershipno = membershipno;
	}
	public String getMobileno() {
		return mobileno;
	}
	public void setMobileno(String mobileno) {
		this.mobileno = mobileno;
	}
 
	
	
 

}
