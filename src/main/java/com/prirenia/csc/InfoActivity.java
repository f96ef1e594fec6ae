/*
 * Shows a list of information entries and opens the committee screen for an entry reading
 * Committee, or a detail screen for any other entry tapped. Entries come from the local info table
 * when it holds any rows. Otherwise they are pulled from the remote INFO sheet, written to the
 * table through DbHelper and read back into the InfoAdapter, so later launches skip the download.
 * Each DbHelper is opened for one step and closed in a finally block.
 */
package com.prirenia.csc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirenia.adapter.InfoAdapter;
import com.prirenia.database.DbHelper;
import com.prirenia.task.SampleAsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class InfoActivity extends Activity {
	ImageView callMsg;
	TextView header;
	Button back;
	ListView infoList;
	DbHelper dbhelper;
	InfoAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eo_info);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		
		header = (TextView)findViewById(R.id.textViewHeaderInfo);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeue.ttf");
		header.setTypeface(tf);
		
		//CALLING THE NEW SCREEN
		callMsg =(ImageView)findViewById(R.id.imageViewInfoMsg);
		callMsg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent msgIntent = new Intent(InfoActivity.this,MessageActivity.class);
				startActivity(msgIntent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		
		// Back Button
		back = (Button) findViewById(R.id.backofInfo);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				finish();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		
		infoList = (ListView)findViewById(R.id.infoTextlist);
		adapter = new InfoAdapter(this);
		infoList.setAdapter(adapter);
		
		DbHelper dbHelper = null;
		// Stays 0 if the count query throws, which sends the screen down the download path.
		int infoCount = 0;
		try {
			dbHelper = new DbHelper(this);
			infoCount = dbHelper.getInfoCount();
		} catch (SQLException sqe) {
			sqe.printStackTrace();
		} finally {
			if (dbHelper != null) {
				dbHelper.close();
			}
		}
		
		// Stored entries are shown directly; otherwise they are downloaded
		if(infoCount>0){
			// A second helper is opened for the read, separate from the one already closed after
			// the count query.
			dbHelper = null;
			try{
				ArrayList<String> buttonTextList = new ArrayList<String>();
				dbHelper = new DbHelper(this);
				buttonTextList.addAll(dbHelper.getButtonText());
				adapter.add(buttonTextList);
				adapter.notifyDataSetChanged();
			}catch(SQLException sqe){
				sqe.printStackTrace();
			}finally{
				if(dbHelper != null){
					dbHelper.close();
				}
			}
		}else{
			// Asks for the serial number, button text, information and type columns; onSuccess
			// passes the raw string to parseJson.
			final SampleAsyncTask task = new SampleAsyncTask(this, "http://data-host.example/event/dataPull.php?spread-sheet-name=CSCLUB&sheet-name=INFO&column-names=sr.no.,buttontext,information,type", null, "Receiving data...");
			
			task.setOnTaskListener(new SampleAsyncTask.TaskListener() {	
				@Override
				public void onSuccess(String success) {
					parseJson(success);
				}
				@Override
				public void onFailure(String error) {
					// After a failed download the list stays empty until the screen is created
					// again.
					Toast.makeText(InfoActivity.this, "Data Can't be downloaded properly", Toast.LENGTH_LONG).show();
				}
			});
			task.execute();
		}
		
		infoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The committee entry is matched on its text, ignoring case; every other row
				// passes the adapter's item for that position as the INFO_SR_NO extra.
				if(adapter.getItem(position).equalsIgnoreCase("Committee")){
					Intent committeeIntent = new Intent(getBaseContext(), CommitteeActivity.class);
					startActivity(committeeIntent);
				}else{
					Intent intent = new Intent(getBaseContext(), InfoDetailsAcitivity.class);
					intent.putExtra("INFO_SR_NO", adapter.getItem(position));
					startActivity(intent);
				}				
			}
		});		
	}
	
	/**
	 * Each response object carries one column as an array, and keys are checked in the order
	 * sr.no., buttontext, information, type, so an object with several keys adds only the first.
	 * The four lists are parallel, so index 2 of each describes the third sheet row.
	 */
	protected void parseJson(final String success) {
		try {
			JSONArray arr = new JSONArray(success);
			ArrayList<String> sr_no = new ArrayList<String>(); 
			ArrayList<String> buttonText = new ArrayList<String>(); 
			ArrayList<String> information = new ArrayList<String>(); 
			ArrayList<String> type = new ArrayList<String>(); 
			for(int index = 0; index < arr.length(); index++){
				JSONObject t_obj = arr.getJSONObject(index);					
				if(!t_obj.isNull("sr.no.")){
				JSONArray array_srno = t_obj.getJSONArray("sr.no.");
					for(int i=0; i< array_srno.length();i++){						
						sr_no.add(array_srno.getString(i));
	            		}
					}else if(!t_obj.isNull("buttontext")){
					JSONArray array_text = t_obj.getJSONArray("buttontext");
						for(int i=0; i< array_text.length();i++){						
	            			buttonText.add(array_text.getString(i));
	            			}
						}else if(!t_obj.isNull("information")){
						JSONArray array_info = t_obj.getJSONArray("information");
							for(int i=0; i< array_info.length();i++){						
	        					information.add(array_info.getString(i));
	        					}
							}else if(!t_obj.isNull("type")){
							JSONArray array_type = t_obj.getJSONArray("type");
								for(int i=0; i< array_type.length();i++){						
		        					type.add(array_type.getString(i));
		        					}
								}
				}
				
			DbHelper dbHelper = null;
			try {
				dbHelper = new DbHelper(this);
				ArrayList<String> buttonTextList = new ArrayList<String>();
				// Rows are inserted by index across the four lists, so buttonText, information and
				// type each need at least as many entries as sr_no. No delete runs first, because
				// this path is reached only when the stored count was zero.
				for (int cnt = 0; cnt < sr_no.size(); cnt++) {							
					dbHelper.insertInfoDetails(sr_no.get(cnt), buttonText.get(cnt), information.get(cnt), type.get(cnt));
				}
				// The adapter is filled from the table read back, matching the stored-data branch
				// in onCreate.
				buttonTextList.addAll(dbHelper.getButtonText());
				adapter.add(buttonTextList);
			} catch (SQLException sqe) {
				sqe.printStackTrace();
			} finally {
				if (dbHelper != null) {
					dbHelper.close();
				}
			}			
			// Runs even after a database error, redrawing with whatever the adapter holds.
			adapter.notifyDataSetChanged();
			}catch (JSONException e1) {
			e1.printStackTrace();
			}
	}

	// METHOD TO MAKE CALL TO NUMBER
	private void callTheNumber(final String number) {
		// Asks for confirmation before dialing. Yes starts ACTION_CALL with a tel: URI built from
		// the number, which requires the CALL_PHONE permission, and No only closes the dialog.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(R.string.app_name);
		alert.setMessage("Do you want to call\n" + number + " ?");
		alert.setPositiveButton("Yes",	
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
													Intent callIntent = new Intent(Intent.ACTION_CALL);
													callIntent.setData(Uri.parse("tel:"	+ number));
													getApplicationContext().startActivity(callIntent);
												}
											});
		alert.setNegativeButton("No", 
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
													}
												});
		alert.show();
	}
	
}
