/*
 * Downloads a table of member registration data over HTTP on a background thread and reports the
 * outcome to a listener set by the caller. onPreExecute shows a progress dialog on the UI thread.
 * doInBackground then fetches the response and parses it as a JSON array of single-column objects,
 * feeding every value into one MyActmodel. It then walks the rows by position, reading value t of
 * every column and opening and closing a DbHelper for each row. Any exception along the way
 * becomes the error string, which onPostExecute reads after dismissing the dialog to choose
 * between onFaild and onSuccess.
 */
package com.prirenia.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.prirenia.database.DbHelper;
import com.prirenia.model.MyActmodel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Takes no input and has no progress or result values; the outcome travels only through the error
 * field and the listener callbacks, and as an AsyncTask an instance can be executed only once.
 */
public class Async_myact extends AsyncTask<Void, Void, Void> {

	
	/**
	 * Set only in the catch of doInBackground and read in onPostExecute; null or empty there means
	 * the fetch, the parse and the row walk finished without an exception.
	 */
	private String error;
	/**
	 * Created in onPreExecute and dismissed in onPostExecute, so it stays up for the whole
	 * background run.
	 */
	private ProgressDialog pd;
	/**
	 * Used both to host the progress dialog and to build a DbHelper for each row, so it must be a
	 * context that can show a dialog, such as an Activity.
	 */
	private Context context;

	/**
	 * Outcome callbacks, called on the UI thread from onPostExecute, one of the two per completed
	 * run.
	 */
	public interface MyActlistener {
		public void onSuccess();

		public void onFaild(String errorMessage);
	}

	/**
	 * onPostExecute calls this directly, so setOnMyActListener must be called before the task
	 * finishes.
	 */
	private MyActlistener listener;

	/**
	 * Replaces any earlier listener; whichever one is set when onPostExecute runs receives the
	 * outcome.
	 */
	public void setOnMyActListener(MyActlistener listener) {
		this.listener = listener;
	}
	
	/**
	 * Only stores the context; the dialog and the request start later, when the task is executed.
	 */
	public Async_myact(Context context){
		this.context=context;
	}


	@Override
	protected void onPreExecute() {
		// Runs on the UI thread before doInBackground; the dialog has an empty title and stays
		// until onPostExecute dismisses it.
		pd = ProgressDialog.show(context, "", "Loading...");
		super.onPreExecute();
	}

	/**
	 * Runs on a worker thread: fetch, buffer, parse into the model, then one pass per slno value.
	 * Any Exception, including a JSONException from a value that is not an array, is caught at the
	 * end, so control returns normally and onPostExecute sees error set.
	 */
	@Override
	protected Void doInBackground(Void... params) {
		
      String contentAsString;
      // One client per run; the outer finally shuts down its connection manager whether or not the
      // request succeeded.
      DefaultHttpClient httpclient = new DefaultHttpClient();
      // The column-names parameter lists the requested columns in the same order in which the
      // else-if chain below checks them.
      String url="http://events.example/event/eventEO.php?sheet-name=myact&column-names=slno,membername,eologinid,memberemail,membermobile,address,city,pincode,country,altphone,chapter,membermeal,memberphoto,memberthumbnail,memberdob,kolkatafirstvisit,spouseregistration,spousename,spouseemail,spousemobile,spousemeal,spousephoto,registrationdate,registrationtype,registrationamount,currency,assistantname,assistantemail,assistantmobile,arrivalfrom,arrivalflight,arrivaldatetime,departureflight,departuredatetime,memberoffsite,offsitebookdate1,spouseoffsite,offsitebookdate2,memberpostrie,postriebookdate1,spousepostrie,postriebookdate2,postriebookamount,networkinginterest,talktomeabout,talktomeabout2,businessname,primaryindustry,secondaryindustries,searchindustries,member_interest_1,member_interest_2";
      try {
        HttpGet httpget = new HttpGet(url);
        // Blocking call; a network failure throws here and jumps to the outer catch before any
        // parsing starts.
        HttpResponse httpResponse = httpclient.execute(httpget);
        InputStream is = httpResponse.getEntity().getContent();

        ByteArrayOutputStream sb = new ByteArrayOutputStream();
        byte[] buff = new byte[2400];
        while (true) {
            // Collects the whole body in memory before decoding; read returns -1 only at the end
            // of the stream. For a 5000-byte body the loop writes 2400, 2400 and 200 bytes, then
            // stops.
            int n = is.read(buff);
            if (n == -1)
                break;
            sb.write(buff, 0, n);
        }
        // Closed only on the normal path; if a read throws, the open connection is left to the
        // connection manager shutdown in the outer finally.
        is.close();
        // decoded once, so a character split between two reads stays whole
        contentAsString = sb.toString("UTF-8");

        // One model receives the values of every column through its setters; the row loop below
        // reads them back by position t from each getter.
        MyActmodel model=new MyActmodel();
        // The body must be a JSON array at top level; otherwise this throws and the outer catch
        // records the message.
        final JSONArray arr = new JSONArray(contentAsString);
            // Each object in the response carries the values of one column
            for (int t = 0; t < arr.length(); t++) {
                // For each object, only the first key in the chain below that is present and not
                // JSON null is handled. For {"city":["A"],"slno":["3"]} the slno branch runs and
                // city is ignored. An object whose keys are all absent or null matches no branch
                // and is skipped without error.
                final JSONObject t_obj = arr.getJSONObject(t);
                
       if (!t_obj.isNull("slno")) {
       // getJSONArray throws if the value is not an array, which ends the whole parse through the
       // outer catch. For {"slno":["1","2"]} setSlno receives "1" and then "2".
       JSONArray array =   t_obj.getJSONArray("slno");
           for(int k = 0; k < array.length(); k++)
           {
          model.setSlno(array.getString(k));
           }           

       }
       
       else if (!t_obj.isNull("membername")) {
       JSONArray array_member =   t_obj.getJSONArray("membername");
           for(int k = 0; k < array_member.length(); k++)
           {
          // Same pattern as slno: one setter call per element, in array order. Each following
          // branch repeats it for its own column.
          model.setMembername(array_member.getString(k));
           }
       }
       
       else if (!t_obj.isNull("eologinid")) {
       JSONArray array_eologin =   t_obj.getJSONArray("eologinid");
           for(int k = 0; k < array_eologin.length(); k++)
           {
          model.setEologinid(array_eologin.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("memberemail")) {
       JSONArray array_memberemail =   t_obj.getJSONArray("memberemail");
           for(int k = 0; k < array_memberemail.length(); k++)
           {
          model.setMemberemail(array_memberemail.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("membermobile")) {
       JSONArray array_membermobile =   t_obj.getJSONArray("membermobile");
           for(int k = 0; k < array_membermobile.length(); k++)
           {
          model.setMembermobile(array_membermobile.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("address")) {
       JSONArray array_address =   t_obj.getJSONArray("address");
           for(int k = 0; k < array_address.length(); k++)
           {
          model.setAddress(array_address.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("city")) {
       JSONArray array_city =   t_obj.getJSONArray("city");
           for(int k = 0; k < array_city.length(); k++)
           {
          model.setCity(array_city.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("pincode")) {
       JSONArray array_pincode =   t_obj.getJSONArray("pincode");
           for(int k = 0; k < array_pincode.length(); k++)
           {
          model.setPincode(array_pincode.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("country")) {
       JSONArray array_country =   t_obj.getJSONArray("country");
           for(int k = 0; k < array_country.length(); k++)
           {
          model.setCountry(array_country.getString(k));
           }	
                              
       }

       else if (!t_obj.isNull("altphone")) {
       JSONArray array_altphone =   t_obj.getJSONArray("altphone");
           for(int k = 0; k < array_altphone.length(); k++)
           {
          model.setAltphone(array_altphone.getString(k));
           }	
                              
       }

       else if (!t_obj.isNull("chapter")) {
       JSONArray array_chapter =   t_obj.getJSONArray("chapter");
           for(int k = 0; k < array_chapter.length(); k++)
           {
          model.setChapter(array_chapter.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("membermeal")) {
       JSONArray array_membermeal =   t_obj.getJSONArray("membermeal");
           for(int k = 0; k < array_membermeal.length(); k++)
           {
          model.setMembermeal(array_membermeal.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("memberphoto")) {
       JSONArray array_memberphoto =   t_obj.getJSONArray("memberphoto");
           for(int k = 0; k < array_memberphoto.length(); k++)
           {
          model.setMemberphoto(array_memberphoto.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("memberthumbnail")) {
       JSONArray array_memberthumbnail =   t_obj.getJSONArray("memberthumbnail");
           for(int k = 0; k < array_memberthumbnail.length(); k++)
           {
          model.setMemberthumbnail(array_memberthumbnail.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("memberdob")) {
       JSONArray array_memberdob =   t_obj.getJSONArray("memberdob");
           for(int k = 0; k < array_memberdob.length(); k++)
           {
          model.setMemberdob(array_memberdob.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("kolkatafirstvisit")) {
       JSONArray array_kfv =   t_obj.getJSONArray("kolkatafirstvisit");
           for(int k = 0; k < array_kfv.length(); k++)
           {
          model.setKolkatafirstvisit(array_kfv.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("spouseregistration")) {
       JSONArray array_spouseregs =   t_obj.getJSONArray("spouseregistration");
           for(int k = 0; k < array_spouseregs.length(); k++)
           {
          model.setSpouseregistration(array_spouseregs.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("spousename")) {
       JSONArray array_spousename =   t_obj.getJSONArray("spousename");
           for(int k = 0; k < array_spousename.length(); k++)
           {
          model.setSpousename(array_spousename.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("spouseemail")) {
       JSONArray array_spousemail =   t_obj.getJSONArray("spouseemail");
           for(int k = 0; k < array_spousemail.length(); k++)
           {
          model.setSpouseemail(array_spousemail.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("spousemobile")) {
       JSONArray array_spousemobile =   t_obj.getJSONArray("spousemobile");
           for(int k = 0; k < array_spousemobile.length(); k++)
           {
          model.setSpousemobile(array_spousemobile.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("spousemeal")) {
       JSONArray array_spousemeal =   t_obj.getJSONArray("spousemeal");
           for(int k = 0; k < array_spousemeal.length(); k++)
           {
          model.setSpousemeal(array_spousemeal.getString(k));
           }	
                              
       }

       else if (!t_obj.isNull("spousephoto")) {
       JSONArray array_spousephoto =   t_obj.getJSONArray("spousephoto");
           for(int k = 0; k < array_spousephoto.length(); k++)
           {
          model.setSpousephoto(array_spousephoto.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("registrationdate")) {
       JSONArray array_regstrdate =   t_obj.getJSONArray("registrationdate");
           for(int k = 0; k < array_regstrdate.length(); k++)
           {
          model.setRegistrationdate(array_regstrdate.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("registrationtype")) {
       JSONArray arrayregstype =   t_obj.getJSONArray("registrationtype");
           for(int k = 0; k < arrayregstype.length(); k++)
           {
          model.setRegistrationtype(arrayregstype.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("registrationamount")) {
       JSONArray array_regsamount =   t_obj.getJSONArray("registrationamount");
           for(int k = 0; k < array_regsamount.length(); k++)
           {
          model.setRegistrationamount(array_regsamount.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("currency")) {
       JSONArray array_currency =   t_obj.getJSONArray("currency");
           for(int k = 0; k < array_currency.length(); k++)
           {
          model.setCurrency(array_currency.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("assistantname")) {
       JSONArray array_assissname =   t_obj.getJSONArray("assistantname");
           for(int k = 0; k < array_assissname.length(); k++)
           {
          model.setAssistantname(array_assissname.getString(k));
           }				                               
       
       
       }
       
       else if (!t_obj.isNull("assistantemail")) {
       JSONArray array_assisstantmail =   t_obj.getJSONArray("assistantemail");
           for(int k = 0; k < array_assisstantmail.length(); k++)
           {
          model.setAssistantemail(array_assisstantmail.getString(k));
           }	
                              
       }
       else if (!t_obj.isNull("assistantmobile")) {
       JSONArray array_assistmobile =   t_obj.getJSONArray("assistantmobile");
           for(int k = 0; k < array_assistmobile.length(); k++)
           {
          model.setAssistantmobile(array_assistmobile.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("arrivalfrom")) {
       JSONArray array_arrivalfrom =   t_obj.getJSONArray("arrivalfrom");
           for(int k = 0; k < array_arrivalfrom.length(); k++)
           {
          model.setArrivalfrom(array_arrivalfrom.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("arrivalflight")) {
       JSONArray array_arrivalflight =   t_obj.getJSONArray("arrivalflight");
           for(int k = 0; k < array_arrivalflight.length(); k++)
           {
          model.setArrivalflight(array_arrivalflight.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("arrivaldatetime")) {
       JSONArray array_arrivaldatetime =   t_obj.getJSONArray("arrivaldatetime");
           for(int k = 0; k < array_arrivaldatetime.length(); k++)
           {
          model.setArrivaldatetime(array_arrivaldatetime.getString(k));
           }	
                              
       }
       
       
       else if (!t_obj.isNull("departureflight")) {
       JSONArray array_departflight =   t_obj.getJSONArray("departureflight");
           for(int k = 0; k < array_departflight.length(); k++)
           {
          model.setDepartureflight(array_departflight.getString(k));
           }	
                              
       }
       
       
       else if (!t_obj.isNull("departuredatetime")) {
       JSONArray array_departdatetime =   t_obj.getJSONArray("departuredatetime");
           for(int k = 0; k < array_departdatetime.length(); k++)
           {
          model.setDeparturedatetime(array_departdatetime.getString(k));
           }	
                              
       }
       
       
       else if (!t_obj.isNull("memberoffsite")) {
       JSONArray array_membroffsite =   t_obj.getJSONArray("memberoffsite");
           for(int k = 0; k < array_membroffsite.length(); k++)
           {
          model.setMemberoffsite(array_membroffsite.getString(k));
           }	
                              
       }
       
       
       else if (!t_obj.isNull("offsitebookdate1")) {
       JSONArray array_offsitebookdate1 =   t_obj.getJSONArray("offsitebookdate1");
           for(int k = 0; k < array_offsitebookdate1.length(); k++)
           {
          model.setOffsitebookdate1(array_offsitebookdate1.getString(k));
           }	
                              
       }
       
       
       else if (!t_obj.isNull("spouseoffsite")) {
       JSONArray array_spouseoffsite =   t_obj.getJSONArray("spouseoffsite");
           for(int k = 0; k < array_spouseoffsite.length(); k++)
           {
          model.setSpouseoffsite(array_spouseoffsite.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("offsitebookdate2")) {
       JSONArray array_offsitebookdate2 =   t_obj.getJSONArray("offsitebookdate2");
           for(int j = 0; j < array_offsitebookdate2.length(); j++)
           {
          // Values under the key offsitebookdate2 go to setOffsitebookdate, and the row loop reads
          // them back through getOffsitebookdate.
          model.setOffsitebookdate(array_offsitebookdate2.getString(j));
           }	
                              
       }
       
       else if (!t_obj.isNull("memberpostrie")) {
       JSONArray array_memberpostrie =   t_obj.getJSONArray("memberpostrie");
           for(int k = 0; k < array_memberpostrie.length(); k++)
           {
          model.setMemberpostrie(array_memberpostrie.getString(k));
           }	
                              
       }
       
       
       else if (!t_obj.isNull("postriebookdate1")) {
       JSONArray array_postriebookdate1 =   t_obj.getJSONArray("postriebookdate1");
           for(int k = 0; k < array_postriebookdate1.length(); k++)
           {
          model.setPostriebookdate1(array_postriebookdate1.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("spousepostrie")) {
       JSONArray array_spousestrie =   t_obj.getJSONArray("spousepostrie");
           for(int k = 0; k < array_spousestrie.length(); k++)
           {
          model.setSpousepostrie(array_spousestrie.getString(k));
           }	
                              
       }
       
       
       else if (!t_obj.isNull("postriebookdate2")) {
       JSONArray array_postriebookdate2 =   t_obj.getJSONArray("postriebookdate2");
           for(int k = 0; k < array_postriebookdate2.length(); k++)
           {
          model.setPostriebookdate2(array_postriebookdate2.getString(k));
           }	
                              
       }
       
       
       else if (!t_obj.isNull("postriebookamount")) {
       JSONArray array_postriebookamount =   t_obj.getJSONArray("postriebookamount");
           for(int k = 0; k < array_postriebookamount.length(); k++)
           {
          model.setPostriebookamount(array_postriebookamount.getString(k));
           }	
                              
       }
       
       
       else if (!t_obj.isNull("networkinginterest")) {
       JSONArray array_network =   t_obj.getJSONArray("networkinginterest");
           for(int k = 0; k < array_network.length(); k++)
           {
          model.setNetworkinginterest(array_network.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("talktomeabout")) {
       JSONArray array_talktomeabout =   t_obj.getJSONArray("talktomeabout");
           for(int k = 0; k < array_talktomeabout.length(); k++)
           {
          model.setTalktomeabout(array_talktomeabout.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("talktomeabout2")) {
       JSONArray array_talktomeabout2 =   t_obj.getJSONArray("talktomeabout2");
           for(int k = 0; k < array_talktomeabout2.length(); k++)
           {
          model.setTalktomeabout2(array_talktomeabout2.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("businessname")) {
       JSONArray array_businessname =   t_obj.getJSONArray("businessname");
           for(int k = 0; k < array_businessname.length(); k++)
           {
          model.setBusinessname(array_businessname.getString(k));
           }	
                              
       }
       else if (!t_obj.isNull("primaryindustry")) {
       JSONArray array_primaryindustry =   t_obj.getJSONArray("primaryindustry");
           for(int k = 0; k < array_primaryindustry.length(); k++)
           {
          model.setPrimaryindustry(array_primaryindustry.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("secondaryindustries")) {
       JSONArray array_secndryindustry =   t_obj.getJSONArray("secondaryindustries");
           for(int k = 0; k < array_secndryindustry.length(); k++)
           {
          model.setSecondaryindustries(array_secndryindustry.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("searchindustries")) {
       JSONArray array_searchindustry =   t_obj.getJSONArray("searchindustries");
           for(int k = 0; k < array_searchindustry.length(); k++)
           {
          model.setSearchindustries(array_searchindustry.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("member_interest_1")) {
       JSONArray array_member_interest =   t_obj.getJSONArray("member_interest_1");
           for(int k = 0; k < array_member_interest.length(); k++)
           {
          // The key member_interest_1 feeds setMember_interest1; the next branch likewise maps
          // member_interest_2 to setMember_interest2.
          model.setMember_interest1(array_member_interest.getString(k));
           }	
                              
       }
       
       else if (!t_obj.isNull("member_interest_2")) {
       JSONArray array_member_interest =   t_obj.getJSONArray("member_interest_2");
           for(int i = 0; i < array_member_interest.length(); i++)
           {
          model.setMember_interest2(array_member_interest.getString(i));
           }	
                              
       }
       
        
        } 
            // Declared outside the loop but reassigned and closed in every iteration, so at most
            // one helper is open at a time.
            DbHelper dh=null;
            // slno sets the row count. With three slno values, t runs from 0 to 2 and reads
            // position t of every other column, so each column is expected to hold at least as
            // many values as slno. Values beyond that length are never read.
            for (int t = 0; t <model.getSlno().size(); t++) {
            	String slno=model.getSlno().get(t);
            	Log.e("Value of slno",slno);
            	String membername=model.getMembername().get(t);
            	String eologinid=model.getEologinid().get(t);
            	String memberemail=model.getMemberemail().get(t);
            	String membermobile=model.getMembermobile().get(t);
            	String address=model.getAddress().get(t);
            	String city=model.getCity().get(t);
            	String pincode=model.getPincode().get(t);
            	String country=model.getCountry().get(t);
                String altphone=model.getAltphone().get(t);
            	String chapter=model.getChapter().get(t);
                String membermeal=model.getMembermeal().get(t);
            	String memberphoto=model.getMemberphoto().get(t);
                String memberthumbnail=model.getMemberthumbnail().get(t);
                String memberdob=model.getMemberdob().get(t);
                String kolkatafirstvisit=model.getKolkatafirstvisit().get(t);
                String spouseregistration=model.getSpouseregistration().get(t);
                String spousename=model.getSpousename().get(t);
                String spouseemail=model.getSpouseemail().get(t);
                String spousemobile=model.getSpousemobile().get(t);
                String spousemeal=model.getSpousemeal().get(t);
                String spousephoto=model.getSpousephoto().get(t);
                String registrationdate=model.getRegistrationdate().get(t);
                String registrationtype=model.getRegistrationtype().get(t);
                String registrationamount=model.getRegistrationamount().get(t);
                String currency=model.getCurrency().get(t);
                String assistantname=model.getAssistantname().get(t);
                String assistantemail=model.getAssistantemail().get(t);
                String assistantmobile=model.getAssistantmobile().get(t);
                // Logs the length of the member photo string, despite the assi tag.
                Log.e("assi",String.valueOf(memberphoto.length()));
                String arrivalfrom=model.getArrivalfrom().get(t);
                String arrivalflight=model.getArrivalflight().get(t);
                String arrivaldatetime=model.getArrivaldatetime().get(t);
                String departureflight=model.getDepartureflight().get(t);
                String departuredatetime=model.getDeparturedatetime().get(t);
                String memberoffsite=model.getMemberoffsite().get(t);
                String offsitebookdate1=model.getOffsitebookdate1().get(t);
                String spouseoffsite=model.getSpouseoffsite().get(t);
                String offsitebookdate=model.getOffsitebookdate().get(t);
                String memberpostrie=model.getMemberpostrie().get(t);
                String postriebookdate1=model.getPostriebookdate1().get(t);
                String spousepostrie=model.getSpousepostrie().get(t);
                String postriebookdate2=model.getPostriebookdate2().get(t);
                String postriebookamount=model.getPostriebookamount().get(t);
                String networkinginterest=model.getNetworkinginterest().get(t);
                String talktomeabout=model.getTalktomeabout().get(t);
                String talktomeabout2=model.getTalktomeabout2().get(t);
                String businessname=model.getBusinessname().get(t);
                String primaryindustry=model.getPrimaryindustry().get(t);
                String secondaryindustry=model.getSecondaryindustries().get(t);
               // Traces each row's secondary industry value at verbose level.
               Log.v("secondaryindustry",secondaryindustry);
                String searchindustries=model.getSearchindustries().get(t);
                String member_interest1=model.getMember_interest1().get(t);
                String member_interest2=model.getMember_interest2().get(t);
            
            	
            	try {
					// A new helper per row, built from the same context. An exception from the
					// constructor is rethrown after the finally block runs, and it reaches the
					// outer catch, which ends the row walk.
					dh=new DbHelper(context);
					
				} catch (Exception e) {
					throw e;
				}
					finally {
					// Remember to close the DbHelper instance
					if (dh != null) {
						// Runs at the end of every iteration whether or not the constructor threw,
						// so a helper never outlives its row.
						dh.close();
					}
				}
            
            	
            	
            	
            }
          
		} catch (Exception e) {
			// Prints the trace; the method then goes through the outer finally and returns
			// normally, so onPostExecute still runs.
			e.printStackTrace();
			// Falls back to toString when the exception has no message, so error is non-null after
			// any caught failure. A NullPointerException without a message, for example, yields
			// its class name.
			error = e.getMessage() != null ? e.getMessage() : e.toString();
		} finally {
			// Releases the client's connections on every path out of the try, success or failure.
			httpclient.getConnectionManager().shutdown();
		}

		
	// The Void result carries nothing; onPostExecute decides the outcome from error alone.
	return null;	

	}

	@Override
	protected void onPostExecute(Void result) {
		// Dismissed before notifying, so the listener runs with the dialog already gone.
		pd.dismiss();
		// A null or empty error counts as success; only a non-empty string from the catch in
		// doInBackground reports failure.
		if (error != null && error.length() > 0) {
			// Receives the message or class-name text built in the catch of doInBackground.
			listener.onFaild(error);
		} else {
			// Reached whenever doInBackground finished without a caught exception that set error.
			listener.onSuccess();
		}
		super.onPostExecute(result);
	}

}
