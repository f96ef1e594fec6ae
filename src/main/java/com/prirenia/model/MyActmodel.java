/*
 * Stores many records column by column: each field is a list of strings, and entry i of every list
 * describes the same row only if callers call each setter once per row, in step. The constructor
 * creates every list empty. Each setX appends its argument to its list instead of replacing a
 * value, and each getX returns the list object itself. Nothing here checks that the lists have
 * equal lengths, so row alignment depends entirely on how many setter calls are made and in what
 * order. The class is Serializable, and since ArrayList and String are too, all the collected
 * lists are written out with it.
 */
package com.prirenia.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MyActmodel implements Serializable{
	
	/**
	 * Declared explicitly, so the stream identifier does not change when fields are added;
	 * changing a field's type would still stop older serialized instances from being read.
	 */
	private static final long serialVersionUID = 1L;

	  /**
	   * Serial values are kept as text, one per row; toString prints this list first.
	   */
	  private ArrayList<String> slno;
	  
		 /**
		  * Identity columns: membername.get(i) and eologinid.get(i) belong to the row labelled by
		  * slno.get(i) only when every setter ran once for each earlier row.
		  */
		 private ArrayList<String> membername;
		private ArrayList<String> eologinid;  
		
		/**
		 * Contact columns take values exactly as passed, including empty strings and repeats,
		 * because add neither trims nor removes duplicates.
		 */
		private ArrayList<String> memberemail;
		private ArrayList<String> membermobile;
		private ArrayList<String> address;
		private ArrayList<String> city;
		private ArrayList<String> pincode;
		private ArrayList<String> country;
		private ArrayList<String> altphone;
		private ArrayList<String> chapter;
		private ArrayList<String> membermeal;
		/**
		 * Photo and thumbnail columns hold plain strings; this class never opens or checks
		 * anything those strings refer to.
		 */
		private ArrayList<String> memberphoto;
		private ArrayList<String> memberthumbnail;
		private ArrayList<String> memberdob;
		
		private ArrayList<String> kolkatafirstvisit;
		private ArrayList<String> spousename;
		private ArrayList<String> spouseregistration;
		private ArrayList<String> spousemobile;
		private ArrayList<String> spousemeal;
		private ArrayList<String> spouseemail;
		private ArrayList<String> member_interest1;
		private ArrayList<String> member_interest2;
		private ArrayList<String> spousephoto;
		
	  //different registration block
		private ArrayList<String> registrationdate;           
		private ArrayList<String> registrationtype;            
		/**
		 * Amounts stay as text in a column separate from currency; nothing here parses, sums or
		 * pairs them beyond sharing an index.
		 */
		private ArrayList<String> registrationamount;           
		private ArrayList<String> currency; 
		private ArrayList<String> assistantname;     
		 private ArrayList<String> assistantmobile;    
		 private ArrayList<String> assistantemail;     
	  //Arrival Details
		 private ArrayList<String> arrivalfrom;             
		 private ArrayList<String> arrivalflight;           
		 /**
		  * Date and time arrive as one string per row, in whatever format the caller supplies.
		  */
		 private ArrayList<String> arrivaldatetime;        
	  //Departure Details
		 private ArrayList<String> departureflight;      
		 private ArrayList<String> departuredatetime; 
		 //off site country visit
		 private ArrayList<String> memberoffsite;   
		 private ArrayList<String> offsitebookdate1;  
		 private ArrayList<String> spouseoffsite;
		 /**
		  * This list is filled by setOffsitebookdate, whose parameter is named offsitebookdate2.
		  */
		 private ArrayList<String> offsitebookdate;
		//Post_trier city break
		 private ArrayList<String> memberpostrie;       
		 private ArrayList<String> postriebookdate1;     
		 private ArrayList<String> spousepostrie;      
		 private ArrayList<String> postriebookdate2;
		 /**
		  * Booking amounts are stored as text like the registration amounts, with no numeric
		  * check.
		  */
		 private ArrayList<String> postriebookamount;
		//Personal Interest
		 private ArrayList<String> networkinginterest;       
		 private ArrayList<String> talktomeabout;           
		 private ArrayList<String> talktomeabout2;           
		//Bussiness information
		 private ArrayList<String> businessname;         
		 private ArrayList<String> primaryindustry;      
		 private ArrayList<String> secondaryindustries;  
		 /**
		  * This is the last column; the field order above is not the order toString prints in.
		  */
		 private ArrayList<String> searchindustries; 
		
		/**
		 * Every list has to exist before the first setter call, because each setter calls add on
		 * its field, and a field left null would make that setter throw NullPointerException. The
		 * order in which the lists are created makes no difference.
		 */
		public MyActmodel(){
			
				slno = new ArrayList<String>();
				 membername = new ArrayList<String>();
				eologinid = new ArrayList<String>();  
				
				memberemail = new ArrayList<String>();
				membermobile = new ArrayList<String>();
				address = new ArrayList<String>();
				city = new ArrayList<String>();
				pincode = new ArrayList<String>();
				country = new ArrayList<String>();
				altphone = new ArrayList<String>();
				chapter = new ArrayList<String>();
				membermeal = new ArrayList<String>();
				 memberphoto = new ArrayList<String>();
				  memberthumbnail = new ArrayList<String>();
				memberdob = new ArrayList<String>();
				
				kolkatafirstvisit = new ArrayList<String>();
				spousename = new ArrayList<String>();
				spouseregistration = new ArrayList<String>();
				spousemobile = new ArrayList<String>();
				spousemeal = new ArrayList<String>();
				spouseemail = new ArrayList<String>();
				member_interest1 = new ArrayList<String>();
				member_interest2 = new ArrayList<String>();
				spousephoto = new ArrayList<String>();
			
				registrationdate = new ArrayList<String>();           
				registrationtype = new ArrayList<String>();            
				registrationamount = new ArrayList<String>();           
				currency = new ArrayList<String>(); 
				assistantname = new ArrayList<String>();     
				 assistantmobile = new ArrayList<String>();    
				 assistantemail = new ArrayList<String>();     
				//Arrival Details
				arrivalfrom = new ArrayList<String>();             
				 arrivalflight = new ArrayList<String>();           
				 arrivaldatetime = new ArrayList<String>();        
				 //Departure Details
				 departureflight = new ArrayList<String>();      
				 departuredatetime = new ArrayList<String>(); 
				 //off site country visit
				 memberoffsite = new ArrayList<String>();   
				 offsitebookdate1 = new ArrayList<String>();  
				 spouseoffsite = new ArrayList<String>();
				 offsitebookdate = new ArrayList<String>();
				//Post_trier city break
				 memberpostrie = new ArrayList<String>();       
				 postriebookdate1 = new ArrayList<String>();     
				 spousepostrie = new ArrayList<String>();      
				 postriebookdate2 = new ArrayList<String>();
				 postriebookamount = new ArrayList<String>();
				//Personal Interest
				 networkinginterest = new ArrayList<String>();       
				talktomeabout = new ArrayList<String>();           
				 talktomeabout2 = new ArrayList<String>();           
				//Bussiness information
				 businessname = new ArrayList<String>();         
				 primaryindustry = new ArrayList<String>();      
				 secondaryindustries = new ArrayList<String>();  
				 searchindustries = new ArrayList<String>(); 
				
			}
		
		
		
		/**
		 * Returns the live list, not a copy, so a caller that adds to, removes from or clears it
		 * changes this model, along with anything later printed or serialized from it.
		 */
		public ArrayList<String> getMember_interest1() {
			return member_interest1;
		}

		/**
		 * Appends instead of assigning: calling it with "a" and then "b" leaves the list as [a,
		 * b]. A null argument becomes an element, because ArrayList accepts null.
		 */
		public void setMember_interest1(String member_interest1) {
			this.member_interest1.add(member_interest1);
		}
		public ArrayList<String> getMember_interest2() {
			return member_interest2;
		}

		public void setMember_interest2(String member_interest2) {
			this.member_interest2.add(member_interest2);
		}
		public ArrayList<String> getAssistantemail() {
			return assistantemail;
		}

		public void setAssistantemail(String assistantemail) {
			this.assistantemail.add(assistantemail);
		}
		public ArrayList<String> getSpouseemail() {
			return spouseemail;
		}

		public void setSpouseemail(String spouseemail) {
			this.spouseemail.add(spouseemail);
		}


	/**
	 * The same live list that setSlno appends to, so its size equals the number of setSlno calls
	 * made so far.
	 */
	public ArrayList<String> getSlno() {
		return slno;
	}


	/**
	 * When the serial is added first for each row, the n-th call puts its value at index n-1, so
	 * slno.get(2) labels the third row if the other columns were filled in step.
	 */
	public void setSlno(String slno) {
		
		this.slno.add(slno);
	}


	public ArrayList<String> getMembername() {
		
		return membername;
	}


	public void setMembername(String membername) {
		
		this.membername.add(membername);
	}


	public ArrayList<String> getEologinid() {
		
		return eologinid;
	}


	public void setEologinid(String eologinid) {
		
		this.eologinid.add(eologinid);
	}


	
	/**
	 * Returns the list itself; reading index i gives the email column for row i only if every
	 * earlier row also called setMemberemail exactly once.
	 */
	public ArrayList<String> getMemberemail() {
		
		return memberemail;
	}


	public void setMemberemail(String memberemail) {
		
		this.memberemail.add(memberemail);
	}


	public ArrayList<String> getMembermobile() {
		
		return membermobile;
	}


	public void setMembermobile(String membermobile) {
		
		this.membermobile.add(membermobile);
	}


	public ArrayList<String> getAddress() {
		
		return address;
	}


	public void setAddress(String address) {
		
		this.address.add(address);
	}


	public ArrayList<String> getCity() {
		
		return city;
	}


	public void setCity(String city) {
		
		this.city.add(city);
	}


	public ArrayList<String> getPincode() {
		
		return pincode;
	}


	public void setPincode(String pincode) {
		
		this.pincode.add(pincode);
	}


	public ArrayList<String> getCountry() {
		
		return country;
	}


	public void setCountry(String country) {
		
		this.country.add(country);
	}


	public ArrayList<String> getAltphone() {
		
		return altphone;
	}


	public void setAltphone(String altphone) {
		
		this.altphone.add(altphone);
	}


	public ArrayList<String> getChapter() {
		
		return chapter;
	}


	public void setChapter(String chapter) {
		
		this.chapter.add(chapter);
	}


	public ArrayList<String> getMembermeal() {
		
		return membermeal;
	}


	public void setMembermeal(String membermeal) {
		
		this.membermeal.add(membermeal);
	}


	public ArrayList<String> getMemberphoto() {
		
		return memberphoto;
	}


	/**
	 * The photo string is appended unchanged; this class checks neither whether it is empty nor
	 * what it points to.
	 */
	public void setMemberphoto(String memberphoto) {
		
		this.memberphoto.add(memberphoto);
	}


	public ArrayList<String> getMemberthumbnail() {
		
		return memberthumbnail;
	}


	public void setMemberthumbnail(String memberthumbnail) {
		
		this.memberthumbnail.add(memberthumbnail);
	}


	public ArrayList<String> getMemberdob() {
		
		return memberdob;
	}


	public void setMemberdob(String memberdob) {
		
		this.memberdob.add(memberdob);
	}


	public ArrayList<String> getKolkatafirstvisit() {
		
		return kolkatafirstvisit;
	}


	public void setKolkatafirstvisit(String kolkatafirstvisit) {
		
		this.kolkatafirstvisit.add(kolkatafirstvisit);
	}


	public ArrayList<String> getSpousename() {
		
		return spousename;
	}


	public void setSpousename(String spousename) {
		
		this.spousename.add(spousename);
	}


	public ArrayList<String> getSpouseregistration() {
		
		return spouseregistration;
	}


	public void setSpouseregistration(String spouseregistration) {
		
		this.spouseregistration.add(spouseregistration);
	}


	public ArrayList<String> getSpousemobile() {
		
		return spousemobile;
	}


	public void setSpousemobile(String spousemobile) {
		
		this.spousemobile.add(spousemobile);
	}


	public ArrayList<String> getSpousemeal() {
		
		return spousemeal;
	}


	public void setSpousemeal(String spousemeal) {
		
		this.spousemeal.add(spousemeal);
	}


	public ArrayList<String> getSpousephoto() {
		
		return spousephoto;
	}


	public void setSpousephoto(String spousephoto) {
		
		this.spousephoto.add(spousephoto);
	}


	public ArrayList<String> getRegistrationdate() {
		
		return registrationdate;
	}


	/**
	 * Date text is appended as given, with no parsing, so a malformed or empty date is stored just
	 * as it came in.
	 */
	public void setRegistrationdate(String registrationdate) {
		
		this.registrationdate.add(registrationdate);
	}


	public ArrayList<String> getRegistrationtype() {
		
		return registrationtype;
	}


	public void setRegistrationtype(String registrationtype) {
		
		this.registrationtype.add(registrationtype);
	}


	public ArrayList<String> getRegistrationamount() {
		
		return registrationamount;
	}


	/**
	 * Any text is accepted, including non-numeric text, so a consumer that needs a number has to
	 * parse each entry itself.
	 */
	public void setRegistrationamount(String registrationamount) {
		
		this.registrationamount.add(registrationamount);
	}


	public ArrayList<String> getCurrency() {
		
		return currency;
	}


	public void setCurrency(String currency) {
		
		this.currency.add(currency);
	}


	public ArrayList<String> getAssistantname() {
		
		return assistantname;
	}


	public void setAssistantname(String assistantname) {
		
		this.assistantname.add(assistantname);
	}


	public ArrayList<String> getAssistantmobile() {
		
		return assistantmobile;
	}


	public void setAssistantmobile(String assistantmobile) {
		
		this.assistantmobile.add(assistantmobile);
	}


	

	public ArrayList<String> getArrivalfrom() {
		
		return arrivalfrom;
	}


	public void setArrivalfrom(String arrivalfrom) {
		
		this.arrivalfrom.add(arrivalfrom);
	}


	public ArrayList<String> getArrivalflight() {
		
		return arrivalflight;
	}


	public void setArrivalflight(String arrivalflight) {
		
		this.arrivalflight.add(arrivalflight);
	}


	public ArrayList<String> getArrivaldatetime() {
		
		return arrivaldatetime;
	}


	/**
	 * Appends one date-time string per call; the list grows by one element each time, whatever the
	 * content.
	 */
	public void setArrivaldatetime(String arrivaldatetime) {
		
		this.arrivaldatetime.add(arrivaldatetime);
	}


	public ArrayList<String> getDepartureflight() {
		
		return departureflight;
	}


	public void setDepartureflight(String departureflight) {
		
		this.departureflight.add(departureflight);
	}


	public ArrayList<String> getDeparturedatetime() {
		
		return departuredatetime;
	}


	public void setDeparturedatetime(String departuredatetime) {
		
		this.departuredatetime.add(departuredatetime);
	}


	

	public ArrayList<String> getMemberoffsite() {
		
		return memberoffsite;
	}


	public void setMemberoffsite(String memberoffsite) {
		
		this.memberoffsite.add(memberoffsite);
	}


	public ArrayList<String> getOffsitebookdate1() {
		
		return offsitebookdate1;
	}


	public void setOffsitebookdate1(String offsitebookdate1) {
		
		this.offsitebookdate1.add(offsitebookdate1);
	}


	public ArrayList<String> getSpouseoffsite() {
		
		return spouseoffsite;
	}


	public void setSpouseoffsite(String spouseoffsite) {
		
		this.spouseoffsite.add(spouseoffsite);
	}


	

	public ArrayList<String> getOffsitebookdate() {
		
		return offsitebookdate;
	}


	/**
	 * The parameter is named offsitebookdate2, but the value goes into the offsitebookdate list,
	 * which is the one getOffsitebookdate returns.
	 */
	public void setOffsitebookdate(String offsitebookdate2) {
		
		this.offsitebookdate.add(offsitebookdate2);
	}


	

	public ArrayList<String> getMemberpostrie() {
		
		return memberpostrie;
	}


	public void setMemberpostrie(String memberpostrie) {
		
		this.memberpostrie.add(memberpostrie);
	}


	public ArrayList<String> getPostriebookdate1() {
		
		return postriebookdate1;
	}


	public void setPostriebookdate1(String postriebookdate1) {
		
		this.postriebookdate1.add(postriebookdate1);
	}


	public ArrayList<String> getSpousepostrie() {
		
		return spousepostrie;
	}


	public void setSpousepostrie(String spousepostrie) {
		
		this.spousepostrie.add(spousepostrie);
	}


	public ArrayList<String> getPostriebookdate2() {
		
		return postriebookdate2;
	}


	public void setPostriebookdate2(String postriebookdate2) {
		
		this.postriebookdate2.add(postriebookdate2);
	}


	public ArrayList<String> getPostriebookamount() {
		
		return postriebookamount;
	}


	public void setPostriebookamount(String postriebookamount) {
		
		// Appends the amount text; repeating a call for the same row adds a second element and
		// moves every later row's amount one index along.
		this.postriebookamount.add(postriebookamount);
	}


	public ArrayList<String> getNetworkinginterest() {
		
		return networkinginterest;
	}


	public void setNetworkinginterest(String networkinginterest) {
		
		this.networkinginterest.add(networkinginterest);
	}


	public ArrayList<String> getTalktomeabout() {
		
		return talktomeabout;
	}


	public void setTalktomeabout(String talktomeabout) {
		
		this.talktomeabout.add(talktomeabout);
	}


	public ArrayList<String> getTalktomeabout2() {
		
		return talktomeabout2;
	}


	public void setTalktomeabout2(String talktomeabout2) {
		
		this.talktomeabout2.add(talktomeabout2);
	}


	public ArrayList<String> getBusinessname() {
		
		return businessname;
	}


	public void setBusinessname(String businessname) {
		
		this.businessname.add(businessname);
	}


	public ArrayList<String> getPrimaryindustry() {
		
		return primaryindustry;
	}


	public void setPrimaryindustry(String primaryindustry) {
		
		this.primaryindustry.add(primaryindustry);
	}


	public ArrayList<String> getSecondaryindustries() {
		
		return secondaryindustries;
	}


	public void setSecondaryindustries(String secondaryindustries) {
		
		this.secondaryindustries.add(secondaryindustries);
	}


	public ArrayList<String> getSearchindustries() {
		
		return searchindustries;
	}


	public void setSearchindustries(String searchindustries) {
		
		// Appends to the last column declared; like every other setter, it leaves the lengths of
		// the other lists untouched.
		this.searchindustries.add(searchindustries);
	}


	/**
	 * Joins lists with newlines in a fixed order that differs from the declaration order, printing
	 * each list through ArrayList.toString. For example, with slno holding "1" and "2" and
	 * searchindustries holding "IT" and "Retail", the output starts "[1, 2]\n[IT, Retail]\n". An
	 * empty list prints as [] and a null element prints as null.
	 */
	@Override
	public String toString() {
		return slno + "\n" + searchindustries + "\n" + secondaryindustries
				+ "\n" + address + "\n" + altphone + "\n" + arrivaldatetime
				+ "\n" + arrivalflight + "\n" + arrivalfrom + "\n"
				+ assistantmobile + "\n" + assistantname + "\n" + businessname
				+ "\n" + chapter + "\n" + city + "\n" + country + "\n"
				+ currency + "\n" + departuredatetime + "\n" + departureflight
				+ "\n" + eologinid + "\n" + kolkatafirstvisit + "\n"
				+ memberdob + "\n" + memberemail + "\n" + membermeal + "\n"
				+ membermobile + "\n" + membername + "\n" + memberoffsite
				+ "\n" + memberphoto + "\n" + memberpostrie + "\n"
				+ memberthumbnail + "\n" + networkinginterest + "\n"
				+ offsitebookdate1 + "\n" + offsitebookdate + "\n"
				+ spouseemail + "\n" + pincode + "\n" + postriebookamount
				+ "\n" + postriebookdate1 + "\n" + postriebookdate2 + "\n"
				+ primaryindustry + "\n" + registrationamount + "\n"
				+ registrationdate + "\n" + registrationtype;
	}

	
}
