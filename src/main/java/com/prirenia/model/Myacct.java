/*
 * Holds the values of a single record as individual strings, with one getter that returns each
 * field and one setter that overwrites it. Because no field has an initial value and there is no
 * constructor body, every field starts null, and each getter returns null until its setter has
 * run. The field names largely match the list columns of MyActmodel. Here, though, the second
 * off-site booking date is called offsitebookdate2, and there are no member interest fields.
 * Unlike MyActmodel, this class does not implement Serializable and defines no toString, so
 * printing an instance gives Object's default class-name-and-hash form.
 */
package com.prirenia.model;

/**
 * There is no equals or hashCode override, so two instances holding identical values are still
 * unequal under equals.
 */
public class Myacct {
	
	
	
	/**
	 * Kept as text, so comparing two serials as strings is lexical: "10" sorts before "9".
	 */
	private String slno;
	private String membername;
	/**
	 * Stored exactly as passed; nothing here checks its format or uniqueness.
	 */
	private String eologinid;  
	
	
	/**
	 * Contact fields accept any string, including empty text and null, with no validation.
	 */
	private String memberemail;
	private String membermobile;
	private String address;
	private String city;
	private String pincode;
	private String country;
	private String altphone;
	private String chapter;
	private String membermeal;
	private String memberphoto;
	private String memberthumbnail;
	private String memberdob;
	private String kolkatafirstvisit;
	private String spousename;
	private String spouseregistration;
	private String spousemobile;
	private String spousemeal;
	private String spouseemail;
	private String spousephoto;
	/**
	 * Date, type, amount and currency are separate strings. Nothing here ties the amount to the
	 * currency, so a caller has to set both to keep them consistent.
	 */
	private String registrationdate;           
	private String registrationtype;            
	private String registrationamount;           
	private String currency; 
	private String assistantname;     
	private String assistantmobile;    
	private String assistantemail;
	private String arrivalfrom;             
	private String arrivalflight;           
	/**
	 * One string holds both date and time, in whatever format the setter received.
	 */
	private String arrivaldatetime;
	private String departureflight;      
	private String departuredatetime; 
	
	private String memberoffsite;   
	private String offsitebookdate1;  
	private String spouseoffsite;
	/**
	 * In MyActmodel, the list whose setter takes a parameter with this name is offsitebookdate, so
	 * copying values between the two classes has to pair these names by hand.
	 */
	private String offsitebookdate2;
	//Post_trier city break
	 private String memberpostrie;       
	 private String postriebookdate1;     
	 private String spousepostrie;      
	 private String postriebookdate2;
	 /**
	  * The booking amount is text and is not parsed or range-checked.
	  */
	 private String postriebookamount;
	//Personal Interest
	 private String networkinginterest;       
	 private String talktomeabout;           
	 private String talktomeabout2;           
	//Bussiness information
	 private String businessname;         
	 private String primaryindustry;      
	 private String secondaryindustries;  
	 /**
	  * Although the name is plural, this is one string, not a list.
	  */
	 private String searchindustries; 



	/**
	 * Returns null until setSlno has been called, since the field has no initial value.
	 */
	public String getSlno() {
		return slno;
	}



	/**
	 * Overwrites the previous value instead of appending as MyActmodel does: setting "1" and then
	 * "2" leaves only "2".
	 */
	public void setSlno(String slno) {
		this.slno = slno;
	}



	public String getMembername() {
		return membername;
	}



	public void setMembername(String membername) {
		this.membername = membername;
	}



	public String getEologinid() {
		return eologinid;
	}



	public void setEologinid(String eologinid) {
		this.eologinid = eologinid;
	}



	public String getMemberemail() {
		return memberemail;
	}



	public void setMemberemail(String memberemail) {
		this.memberemail = memberemail;
	}



	public String getMembermobile() {
		return membermobile;
	}



	public void setMembermobile(String membermobile) {
		this.membermobile = membermobile;
	}



	public String getAddress() {
		return address;
	}



	public void setAddress(String address) {
		this.address = address;
	}



	public String getCity() {
		return city;
	}



	public void setCity(String city) {
		this.city = city;
	}



	public String getPincode() {
		return pincode;
	}



	public void setPincode(String pincode) {
		this.pincode = pincode;
	}



	public String getCountry() {
		return country;
	}



	public void setCountry(String country) {
		this.country = country;
	}



	public String getAltphone() {
		return altphone;
	}



	public void setAltphone(String altphone) {
		this.altphone = altphone;
	}



	public String getChapter() {
		return chapter;
	}



	public void setChapter(String chapter) {
		this.chapter = chapter;
	}



	public String getMembermeal() {
		return membermeal;
	}



	public void setMembermeal(String membermeal) {
		this.membermeal = membermeal;
	}



	public String getMemberphoto() {
		return memberphoto;
	}



	public void setMemberphoto(String memberphoto) {
		this.memberphoto = memberphoto;
	}



	public String getMemberthumbnail() {
		return memberthumbnail;
	}



	public void setMemberthumbnail(String memberthumbnail) {
		this.memberthumbnail = memberthumbnail;
	}



	/**
	 * Returns whatever string was last set, or null; no date conversion happens here.
	 */
	public String getMemberdob() {
		return memberdob;
	}



	public void setMemberdob(String memberdob) {
		this.memberdob = memberdob;
	}



	public String getKolkatafirstvisit() {
		return kolkatafirstvisit;
	}



	public void setKolkatafirstvisit(String kolkatafirstvisit) {
		this.kolkatafirstvisit = kolkatafirstvisit;
	}



	public String getSpousename() {
		return spousename;
	}



	public void setSpousename(String spousename) {
		this.spousename = spousename;
	}



	public String getSpouseregistration() {
		return spouseregistration;
	}



	public void setSpouseregistration(String spouseregistration) {
		this.spouseregistration = spouseregistration;
	}



	public String getSpousemobile() {
		return spousemobile;
	}



	public void setSpousemobile(String spousemobile) {
		this.spousemobile = spousemobile;
	}



	public String getSpousemeal() {
		return spousemeal;
	}



	public void setSpousemeal(String spousemeal) {
		this.spousemeal = spousemeal;
	}



	public String getSpouseemail() {
		return spouseemail;
	}



	public void setSpouseemail(String spouseemail) {
		this.spouseemail = spouseemail;
	}



	public String getSpousephoto() {
		return spousephoto;
	}



	public void setSpousephoto(String spousephoto) {
		this.spousephoto = spousephoto;
	}



	public String getRegistrationdate() {
		return registrationdate;
	}



	public void setRegistrationdate(String registrationdate) {
		this.registrationdate = registrationdate;
	}



	public String getRegistrationtype() {
		return registrationtype;
	}



	public void setRegistrationtype(String registrationtype) {
		this.registrationtype = registrationtype;
	}



	public String getRegistrationamount() {
		return registrationamount;
	}



	/**
	 * Accepts any text, including empty or non-numeric values, and a null argument puts the field
	 * back to its initial null.
	 */
	public void setRegistrationamount(String registrationamount) {
		this.registrationamount = registrationamount;
	}



	public String getCurrency() {
		return currency;
	}



	public void setCurrency(String currency) {
		this.currency = currency;
	}



	public String getAssistantname() {
		return assistantname;
	}



	public void setAssistantname(String assistantname) {
		this.assistantname = assistantname;
	}



	public String getAssistantmobile() {
		return assistantmobile;
	}



	public void setAssistantmobile(String assistantmobile) {
		this.assistantmobile = assistantmobile;
	}



	public String getAssistantemail() {
		return assistantemail;
	}



	public void setAssistantemail(String assistantemail) {
		this.assistantemail = assistantemail;
	}



	public String getArrivalfrom() {
		return arrivalfrom;
	}



	public void setArrivalfrom(String arrivalfrom) {
		this.arrivalfrom = arrivalfrom;
	}



	public String getArrivalflight() {
		return arrivalflight;
	}



	public void setArrivalflight(String arrivalflight) {
		this.arrivalflight = arrivalflight;
	}



	public String getArrivaldatetime() {
		return arrivaldatetime;
	}



	public void setArrivaldatetime(String arrivaldatetime) {
		this.arrivaldatetime = arrivaldatetime;
	}



	public String getDepartureflight() {
		return departureflight;
	}



	public void setDepartureflight(String departureflight) {
		this.departureflight = departureflight;
	}



	public String getDeparturedatetime() {
		return departuredatetime;
	}



	public void setDeparturedatetime(String departuredatetime) {
		this.departuredatetime = departuredatetime;
	}



	public String getMemberoffsite() {
		return memberoffsite;
	}



	public void setMemberoffsite(String memberoffsite) {
		this.memberoffsite = memberoffsite;
	}



	public String getOffsitebookdate1() {
		return offsitebookdate1;
	}



	public void setOffsitebookdate1(String offsitebookdate1) {
		this.offsitebookdate1 = offsitebookdate1;
	}



	public String getSpouseoffsite() {
		return spouseoffsite;
	}



	public void setSpouseoffsite(String spouseoffsite) {
		this.spouseoffsite = spouseoffsite;
	}



	/**
	 * Returns the value set through setOffsitebookdate2, or null if that setter was never called.
	 */
	public String getOffsitebookdate2() {
		return offsitebookdate2;
	}



	public void setOffsitebookdate2(String offsitebookdate2) {
		this.offsitebookdate2 = offsitebookdate2;
	}



	public String getMemberpostrie() {
		return memberpostrie;
	}



	public void setMemberpostrie(String memberpostrie) {
		this.memberpostrie = memberpostrie;
	}



	public String getPostriebookdate1() {
		return postriebookdate1;
	}



	public void setPostriebookdate1(String postriebookdate1) {
		this.postriebookdate1 = postriebookdate1;
	}



	public String getSpousepostrie() {
		return spousepostrie;
	}



	public void setSpousepostrie(String spousepostrie) {
		this.spousepostrie = spousepostrie;
	}



	public String getPostriebookdate2() {
		return postriebookdate2;
	}



	public void setPostriebookdate2(String postriebookdate2) {
		this.postriebookdate2 = postriebookdate2;
	}



	public String getPostriebookamount() {
		return postriebookamount;
	}



	public void setPostriebookamount(String postriebookamount) {
		this.postriebookamount = postriebookamount;
	}



	public String getNetworkinginterest() {
		return networkinginterest;
	}



	public void setNetworkinginterest(String networkinginterest) {
		this.networkinginterest = networkinginterest;
	}



	public String getTalktomeabout() {
		return talktomeabout;
	}



	public void setTalktomeabout(String talktomeabout) {
		this.talktomeabout = talktomeabout;
	}



	public String getTalktomeabout2() {
		return talktomeabout2;
	}



	public void setTalktomeabout2(String talktomeabout2) {
		this.talktomeabout2 = talktomeabout2;
	}



	public String getBusinessname() {
		return businessname;
	}



	public void setBusinessname(String businessname) {
		this.businessname = businessname;
	}



	public String getPrimaryindustry() {
		return primaryindustry;
	}



	public void setPrimaryindustry(String primaryindustry) {
		this.primaryindustry = primaryindustry;
	}



	public String getSecondaryindustries() {
		return secondaryindustries;
	}



	public void setSecondaryindustries(String secondaryindustries) {
		this.secondaryindustries = secondaryindustries;
	}



	/**
	 * A second call to setSearchindustries replaces the first value instead of adding to it, so
	 * this returns only the latest string.
	 */
	public String getSearchindustries() {
		return searchindustries;
	}



	public void setSearchindustries(String searchindustries) {
		this.searchindustries = searchindustries;
	}
	
	
	
	
	

}
