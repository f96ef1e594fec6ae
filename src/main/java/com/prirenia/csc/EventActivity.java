/*
 * Shows club events in an expandable list grouped by category, built from the local database
 * through DbHelper and EventAdapter. When the database holds no event categories on start, or when
 * the message icon is tapped, the event sheet is downloaded as JSON by SampleAsyncTask and handed
 * to parseJson. parseJson rebuilds the event table from the download, then reads it back into the
 * adapter using datestr, today's date. The adapter and datestr are set in onCreate, and the click
 * listeners and task callbacks that use them run only after onCreate returns. Tapping an event
 * opens its details, the search icon opens the search screen, and back closes this screen.
 */
package com.prirenia.csc;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirenia.adapter.EventAdapter;
import com.prirenia.database.DbHelper;
import com.prirenia.model.DayPlanner;
import com.prirenia.model.DayPlannerDetails;
import com.prirenia.model.Detailforplan;
import com.prirenia.model.Event;
import com.prirenia.task.SampleAsyncTask;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventActivity extends Activity{

	TextView headertext;
	ImageView callMsg,search;
	/**
	 * Shared by onCreate, the click listeners and parseJson; every refill goes through add
	 * followed by notifyDataSetChanged.
	 */
	EventAdapter adapter;
	Map<String, List<String>> eo_plan_list;
	/**
	 * Today's date as yyyy/MM/dd, the same pattern parseJson uses when it stores dates, and passed
	 * with the categories to getEventData.
	 */
	String datestr;
	Button back;
	ArrayList<Detailforplan> detailofplan = new ArrayList<Detailforplan>();
	ArrayList<DayPlanner> datereciever;
	ArrayList<DayPlannerDetails> child_List = new ArrayList<DayPlannerDetails>();
	ArrayList<DayPlanner> group_eo_List;
	HashMap<String, ArrayList<DayPlannerDetails>> child_eo_List;
	ExpandableListView exp_eolist;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eo_event);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		
		callMsg = (ImageView) findViewById(R.id.imageViewEventMsg);
		callMsg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The list is cleared before the fetch, so nothing from the old table stays
				// visible while the request runs.
				adapter.clear();
				// Redraws the list right away so the cleared adapter shows as empty while the
				// download runs.
				adapter.notifyDataSetChanged();
				
				
				// parseJson replaces the stored events once the download has been read, so a
				// failed request keeps them.
				
				//	fetch event data from the web and refill the event table
				
				SampleAsyncTask task = new SampleAsyncTask(
						EventActivity.this,
						"http://data.example/event/dataPull.php?spread-sheet-name=CSCLUB&sheet-name=Event&column-names=eventid,eventcategory,eventname,date,starttime,endtime,venue,description,fees,contactpersonsname,contactpersonsno.,contactpersonsemail,eventimage",
						null, "Receiving data...");
				// On success the raw response goes to parseJson; on failure nothing happens, so
				// the cleared list is left as it is until the next tap.
				task.setOnTaskListener(new SampleAsyncTask.TaskListener() {

					@Override
					public void onSuccess(String result) {
						parseJson(result);
					}

					@Override
					public void onFailure(String message) {
						// Failed 
						
					}
				});
				task.execute();
			}
		});
		
		// Uses the default locale, while parseJson reads incoming dates with Locale.ENGLISH before
		// writing them in this same pattern.
		SimpleDateFormat cdate = new SimpleDateFormat("yyyy/MM/dd");
	     Date objDt= new Date();
	     datestr = cdate.format(objDt);
		
		
		search = (ImageView)findViewById(R.id.imageviewEvntSearch);
		search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent eventSrchIntent = new Intent(EventActivity.this,EventSearchActivity.class);
				startActivity(eventSrchIntent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});

		headertext = (TextView) findViewById(R.id.textViewHeaderEvnt);
		
		Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/HelveticaNeue.ttf");
		headertext.setTypeface(tf);

		// Stays 0 if opening the database or reading categories throws, which is then handled
		// exactly like an empty table and starts a download.
		int count = 0;
		adapter = new EventAdapter(EventActivity.this);
		
		exp_eolist = (ExpandableListView) findViewById(R.id.expListViewEvent);
		exp_eolist.setAdapter(adapter);
		
		DbHelper helper = null;
		try {

			helper = new DbHelper(EventActivity.this);
			count = helper.getEventCategory().size();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (helper != null)
				helper.close();
		}

	    // No stored categories means nothing to show yet, so the data comes from the web;
	    // otherwise the list is built from the database without any network call.
	    if (count <= 0) {
			SampleAsyncTask task = new SampleAsyncTask(
					EventActivity.this,
					"http://data.example/event/dataPull.php?spread-sheet-name=CSCLUB&sheet-name=Event&column-names=eventid,eventcategory,eventname,date,starttime,endtime,venue,description,fees,contactpersonsname,contactpersonsno.,contactpersonsemail,eventimage",
					null, "Receiving data...");
			task.setOnTaskListener(new SampleAsyncTask.TaskListener() {
				@Override
				public void onSuccess(String result) {
					parseJson(result);
					
				}

				@Override
				public void onFailure(String message) {
				}
			});
			task.execute();
		}
		
	    else {
			try {
				helper = new DbHelper(EventActivity.this);
				// getEventCategory runs twice: one result goes with datestr into getEventData and
				// the other becomes the group list. An SQLException here is swallowed, leaving the
				// list empty.
				adapter.add(helper.getEventData(helper.getEventCategory(), datestr), helper.getEventCategory());
				
			} catch (SQLException e) {
			} finally {
				if (helper != null)
					helper.close();
			}
			Log.e("SIZE", "" + adapter.getGroupCount() );
			adapter.notifyDataSetChanged();
		}
			
		exp_eolist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,int childPosition, long id) {
				
				Intent detailsIntent = new Intent(getApplicationContext(),EventDetailsActivity.class);
				// The adapter's child value is passed under the key EVENT_ID; returning false
				// reports the click as not handled.
				detailsIntent.putExtra("EVENT_ID", adapter.getChild(groupPosition, childPosition));
				startActivity(detailsIntent);
				
				return false;
			}
		});
		
		back = (Button) findViewById(R.id.backofplan);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EventActivity.this.finish();
				// Called after finish so the slide animation applies to leaving this screen.
				EventActivity.this.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);

			}
		});
	}
	
	/**
	 * Expects a JSON array in which each object maps one column name to an array of that column's
	 * values in row order, e.g. [{"eventid":["1","2"]},{"eventname":["A","B"]}, ...] describes two
	 * events. The else-if chain tests keys in a fixed order, so an object holding several keys
	 * contributes only the first non-null one. All values are gathered into one Event, and the
	 * table is rewritten only after the whole array has been read.
	 */
	void parseJson(String result){
		Event event = new Event();
		try {
			// Malformed text throws here and jumps to the outer catch, skipping the delete, so the
			// stored events are kept and the adapter is not notified.
			JSONArray obj = new JSONArray(result);
			
			// each object carries one column as an array of values
			for (int i = 0; i < obj.length(); i++) {

				JSONObject t_obj = obj.getJSONObject(i);
				
				// isNull is true both for a missing key and for a JSON null, so such an object
				// falls through to the next key.
				if (!t_obj.isNull("eventid")) {
					JSONArray array = t_obj.getJSONArray("eventid");
					
					for (int j = 0; j < array.length(); j++) {
						event.setEventid(array.getString(j));
					}

				}
				
				else if (!t_obj.isNull("eventcategory")) {
					JSONArray array_category = t_obj.getJSONArray("eventcategory");
					
					for (int j = 0; j < array_category.length(); j++) {
						event.setEventcategory(array_category.getString(j));
					}
				}
				
				else if (!t_obj.isNull("eventname")) {
					JSONArray array_name = t_obj.getJSONArray("eventname");
					
					for (int j = 0; j < array_name.length(); j++) {
						event.setEventname(array_name.getString(j));
					}
				}
				
				else if (!t_obj.isNull("date")) {
					JSONArray array_date = t_obj.getJSONArray("date"); 
					
					for (int j = 0; j < array_date.length(); j++) {
						String dateStr = array_date.getString(j);
						
						// Converts dd/MM/yyyy to yyyy/MM/dd, the same pattern as datestr, e.g.
						// "05/03/2024" becomes "2024/03/05". A value that fails to parse is kept
						// as it came, so every column keeps its row.
						DateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
						try {
							Date date = format.parse(dateStr);
							SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
							String formattedDate = formatter.format(date);
							event.setDate(formattedDate);
						} catch (ParseException e) {
							e.printStackTrace();
							event.setDate(dateStr);
						} 
						
					}
				}
				
				else if (!t_obj.isNull("starttime")) {
					JSONArray array_time = t_obj.getJSONArray("starttime");
					
					for (int j = 0; j < array_time.length(); j++) {
						event.setStarttime(array_time.getString(j));
					}
				}
				else if (!t_obj.isNull("endtime")) {
					JSONArray array_endtime = t_obj.getJSONArray("endtime");
					
					for (int j = 0; j < array_endtime.length(); j++) {
						event.setEndtime(array_endtime.getString(j));
					}
				}
				
				else if (!t_obj.isNull("venue")) {
					JSONArray array_venue = t_obj.getJSONArray("venue");
					
					for (int j = 0; j < array_venue.length(); j++) {
						event.setVenue(array_venue.getString(j));
					}
				}
				
				else if (!t_obj.isNull("description")) {
					JSONArray array_desc = t_obj.getJSONArray("description");
					
					for (int j = 0; j < array_desc.length(); j++) {
						event.setDescription(array_desc.getString(j));
					}
				}
				
				else if (!t_obj.isNull("fees")) {
					JSONArray array_fees = t_obj.getJSONArray("fees");
					
					for (int j = 0; j < array_fees.length(); j++) {
						event.setFees(array_fees.getString(j));
					}
				}
				
				else if (!t_obj.isNull("contactpersonsname")) {
					JSONArray array_cntctName = t_obj.getJSONArray("contactpersonsname");
					
					for (int j = 0; j < array_cntctName.length(); j++) {
						event.setContactpersonsname(array_cntctName.getString(j));
					}
				}
				
				else if (!t_obj.isNull("contactpersonsno.")) {
					JSONArray array_cntctNo = t_obj.getJSONArray("contactpersonsno.");
					
					for (int j = 0; j < array_cntctNo.length(); j++) {
						event.setContactpersonsno(array_cntctNo.getString(j));
					}
				}
				
				else if (!t_obj.isNull("contactpersonsemail")) {
					JSONArray array_cntctMail = t_obj.getJSONArray("contactpersonsemail");
					
					for (int j = 0; j < array_cntctMail.length(); j++) {
						event.setContactpersonsemail(array_cntctMail.getString(j));
					}
				}
				
				else if (!t_obj.isNull("eventimage")) {
					JSONArray array_image = t_obj.getJSONArray("eventimage");
					
					for (int j = 0; j < array_image.length(); j++) {
						event.setEventimage(array_image.getString(j));
					}
				}

				 }
			
				
				// deleteEvent empties the table first, so after a full run it holds only rows from
				// this download.
				DbHelper helper = null;

				try {

					helper = new DbHelper(EventActivity.this);
					helper.deleteEvent();

					// The row count comes from the eventid column alone, so every other column
					// must hold at least as many values; index i of each column together forms one
					// row.
					for (int i = 0; i < event.getEventid().size(); i++) {

						// Arguments follow insertEvent's parameter order, not the order of the
						// columns in the download.
						helper.insertEvent(
								event.getEventname().get(i),
								event.getDate().get(i),
								event.getFees().get(i),
								event.getEventcategory().get(i),
								event.getEventid().get(i),
								event.getStarttime().get(i),
								event.getEndtime().get(i),
								event.getVenue().get(i),
								event.getDescription().get(i),
								event.getContactpersonsname().get(i),
								event.getContactpersonsno().get(i),
								event.getContactpersonsemail().get(i),
								event.getEventimage().get(i)
									);
					}
					// The adapter is refilled from what was just stored, not from the parsed
					// Event. If anything in this try block throws, this line is skipped and the
					// catch only logs the error.
					adapter.add(helper.getEventData(helper.getEventCategory(),datestr), helper.getEventCategory());
					
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (helper != null)
						helper.close();
				}
		
			// Runs after the finally even when the database step failed, so the list always
			// redraws with whatever the adapter holds.
			adapter.notifyDataSetChanged();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		
	}

	
}
