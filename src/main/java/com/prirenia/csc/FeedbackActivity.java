/*
 * Collects a feedback message and a chosen category, then posts them with the stored user's name
 * and chapter as a row of a remote spreadsheet. On start it downloads the category list and
 * replaces the locally stored categories with it through DbHelper. It then fills the
 * FacilityAdapter behind a drop-down list, and picking a row sets selectedCategory. Submit reads
 * the user record from the database, builds form parameters and sends them with a SampleAsyncTask.
 * The screen closes after the success dialog is acknowledged.
 */
package com.prirenia.csc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirenia.adapter.FacilityAdapter;
import com.prirenia.database.DbHelper;
import com.prirenia.model.Speaker_Profile;
import com.prirenia.model.UserInfo;
import com.prirenia.task.SampleAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends Activity {
	ImageView callMsg;
	Button back,submit;
	ImageButton drop_down_click;
	ListView categoryList;
	TextView categoryName;
	FacilityAdapter adapter;
	EditText question_to_ask;
	/**
	 * Rebuilt from DbHelper on every submit tap, so rows from an earlier tap are never counted
	 * twice.
	 */
	ArrayList<UserInfo> user;
	ArrayList<Speaker_Profile> speaker = new ArrayList<Speaker_Profile>();
	/**
	 * Set from the user rows on submit, and they end up holding the values of the last row read.
	 */
	String name , chapter;
	UserInfo user_info;
	/**
	 * Text of the last category row tapped; it is assigned only by the list click handler and
	 * stays null until then.
	 */
	private String selectedCategory;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eo_feedback);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		
		//CALLING THE NEW SCREEN
		callMsg =(ImageView)findViewById(R.id.imageViewFeedMsg);
		callMsg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent msgIntent = new Intent(FeedbackActivity.this,MessageActivity.class);
				startActivity(msgIntent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		
		categoryName = (TextView)findViewById(R.id.chaptertxt);
		// Back Button
		back = (Button) findViewById(R.id.backofask);
		
		//	******************************JSON PARSING*************************************************		
		final SampleAsyncTask task = new SampleAsyncTask(this, "http://data-host.example/event/dataPull.php?spread-sheet-name=CSCLUB&sheet-name=FEEDBACK-CATEGORY&column-names=category,email", null, "Receiving data...");
		
		task.setOnTaskListener(new SampleAsyncTask.TaskListener() {	
			@Override
			public void onSuccess(String success) {
				parseJson(success);
			}
			
			// A failed download is ignored, so the drop-down keeps whatever the adapter already
			// holds.
			@Override
			public void onFailure(String error) {
				
			}
		});
		task.execute();
		//**************************JSON PARSING ENDS HERE*****************************************************
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		
		// Shows or hides the list of feedback categories
		drop_down_click = (ImageButton) findViewById(R.id.dropdown);
		drop_down_click.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// GONE, unlike INVISIBLE, also frees the list's space in the layout, so the form
				// below moves up while the list is closed.
				if (categoryList.getVisibility() == View.VISIBLE) {
					categoryList.setVisibility(View.GONE);
				} else {
					categoryList.setVisibility(View.VISIBLE);
				}
			}

		});

		// Assigned after the drop-down listener above is set; that listener reads the field only
		// when clicked, by which time it holds the list.
		categoryList = (ListView) findViewById(R.id.listofeochaptersforask);
		categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// Copies the tapped row's category into the header text, reads it back into
				// selectedCategory, then closes the list.
				categoryName.setText(adapter.getItem(position).getCategory());
				Log.e("NAME", categoryName.toString());
				selectedCategory = categoryName.getText().toString();
				Log.e("value", selectedCategory);
				categoryList.setVisibility(View.GONE);
			}
		
		});
		adapter = new FacilityAdapter(this);
		categoryList.setAdapter(adapter);

		question_to_ask = (EditText) findViewById(R.id.editTextQuestion);

		question_to_ask.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// Only the Done action is consumed: the keyboard is hidden and true is returned.
				// Other actions return false so the default editor handling still runs.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					handled = true;
				}
				return handled;
			}
		});

		submit = (Button) findViewById(R.id.submitforask);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			 public void onClick(View v) {	
				final String question = question_to_ask.getText().toString();
				try{					
					user_info = new UserInfo();
					DbHelper dh = new DbHelper(FeedbackActivity.this);
					user = new ArrayList<UserInfo>();
					user.addAll(dh.getUserInfo());
					dh.close();
					// Each pass overwrites name and chapter, so with several stored users the last
					// row wins; with no rows they keep their previous values.
					for (int i = 0; i < user.size(); i++) {
						name = user.get(i).getName();	
						chapter = user.get(i).getChapter();
					}
					
				//******************************SENDING FEEDBACK DATA*****************************************************									
					List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
					param.add(new BasicNameValuePair("sheet-name", "FEEDBACK"));
					param.add(new BasicNameValuePair("name", name));
					param.add(new BasicNameValuePair("feedback", question));
					param.add(new BasicNameValuePair("eo-chapter", chapter));
					param.add(new BasicNameValuePair("speaker-name", selectedCategory));
					param.add(new BasicNameValuePair("spread-sheet-name","CSCLUB"));
					 
					final SampleAsyncTask task = new SampleAsyncTask(FeedbackActivity.this, "http://data-host.example/event/dataPush.php", param, "Sending data...");
									
					task.setOnTaskListener(new SampleAsyncTask.TaskListener() {	
						@Override
						public void onSuccess(String success) {
							// Shown only after a successful post; its OK button closes the screen
							// with the same slide animation as the back button.
							AlertDialog alertDialog = new AlertDialog.Builder(FeedbackActivity.this).create();
				    		alertDialog.setMessage("Your Feedback has been successfully submitted");
				    		alertDialog.setButton("OK", new DialogInterface.OnClickListener() { 
				    	      public void onClick(DialogInterface dialog, int which) { 
				    	        finish();
				    	        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				    	        } 
				    	     }); 
			    	         
			    	        alertDialog.show();
						}
						
						@Override
						public void onFailure(String error) {
						}
					});
					// The task is built either way but executed only for non-empty text; an empty
					// message gets a dialog whose OK just dismisses it.
					if (question.length() == 0) {
						final AlertDialog alertDialog = new AlertDialog.Builder(FeedbackActivity.this).create();
						alertDialog.setMessage("Please provide us some feedback");
						alertDialog.setButton("OK", new DialogInterface.OnClickListener() { 
							      public void onClick(DialogInterface dialog, int which) { 
							        alertDialog.dismiss();
							        } 
							     });
						
						 alertDialog.show();
					} else {
						task.execute();
					}
				}catch(Exception e){
					// Any exception from the database read or request setup is only printed, so
					// the tap has no visible effect.
					e.printStackTrace();
				}
			}	
		});
	}
	
 //****************************METHOD TO PARSE JSON DATA************************************************************	
	void parseJson(String success) {
		// Each element of the response array is an object holding one column as an array. For
		// example, [{"category":["A","B"]},{"email":["x","y"]}] yields category [A,B] and email
		// [x,y], parallel by index. An object carrying both keys contributes only its category.
		ArrayList<String> category=new ArrayList<String>();
		ArrayList<String> email=new ArrayList<String>();
		try {
			JSONArray arr = new JSONArray(success);
			for(int index=0;index<arr.length();index++){	
				JSONObject t_obj = arr.getJSONObject(index);
				if (!t_obj.isNull("category")) {
					JSONArray array_category = t_obj.getJSONArray("category");						
            		for (int i = 0; i < array_category.length(); i++) {						
						category.add(array_category.getString(i));
					}
				} else if (!t_obj.isNull("email")) {						
            		JSONArray array_email = t_obj.getJSONArray("email");
            		for (int i = 0; i < array_email.length(); i++) {						
						email.add(array_email.getString(i));
					}
				}
			}
			DbHelper dbHelper = null;
			try {
				dbHelper = new DbHelper(this);
				// Stored categories are deleted first so a reload replaces rather than appends; a
				// negative result skips the inserts and leaves the adapter unchanged.
				long id = dbHelper.deleteFeedbackCategory();
				if (id >= 0) {
					for (int i = 0; i < category.size(); i++) {							
						// Pairs the lists by index, so email must hold at least as many entries as
						// category.
						dbHelper.insertFeedbackCategory(category.get(i), email.get(i));
					}
					// The adapter gets the rows read back from the table, not the parsed lists, so
					// it shows what was actually stored.
					adapter.add(dbHelper.getFeedbackCategory());
				}
			} catch (SQLException sqe) {
				// a failed database update leaves the list as it is
			} finally {
				if (dbHelper != null) {
					dbHelper.close();
				}
			}			
			Log.e("ADAPTER ER DATA", String.valueOf(adapter.getCount()));
			// Runs even after a database error, redrawing the list with whatever the adapter
			// holds.
			adapter.notifyDataSetChanged();
			} catch (JSONException e) {
				// A malformed response is only printed; parsing fails before the database is
				// opened, so stored categories stay as they were.
				e.printStackTrace();
			}			
	}
}
