/*
 * Shows committee members in an expandable list, reading them from the local database when rows
 * exist and otherwise downloading them, storing them, and then showing the stored rows. The
 * database count decides the path in onCreate; the download's success callback hands the text to
 * parseJson, which inserts the rows and reloads the adapter from the database, so the adapter is
 * always filled from stored data. Buttons open the message screen or close this one, both with the
 * same slide animation.
 */
package com.prirenia.csc;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirenia.adapter.CommitteeAdapter;
import com.prirenia.database.DbHelper;
import com.prirenia.task.SampleAsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommitteeActivity extends Activity {
	Button back;
	ImageView callMsg;
	ExpandableListView exp_list_committee;
	CommitteeAdapter adapter;
	TextView header;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eo_committee);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

		header = (TextView) findViewById(R.id.textViewHeaderCommittee);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeue.ttf");
		header.setTypeface(tf);
		
		callMsg = (ImageView) findViewById(R.id.imageViewCommitteeMsg);
		callMsg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent msgIntent = new Intent(CommitteeActivity.this, MessageActivity.class);
				startActivity(msgIntent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		
		exp_list_committee = (ExpandableListView) findViewById(R.id.expListViewCommittee);
		adapter = new CommitteeAdapter(this);
		exp_list_committee.setAdapter(adapter);

		// count stays 0 if opening or querying the database throws, which sends the screen down
		// the download path.
		int count=0;
		DbHelper helper = null;
		try{
            helper = new DbHelper(this);
            count = helper.getCommitteeCount();
        }catch(Exception e){
            e.printStackTrace();
        }
        finally{
            // The helper is closed in every case, including when the constructor succeeded but the
            // count query failed.
            if(helper != null)
                helper.close();
        }
		// Nothing cached locally yet: pull the committee list from the server
		if(count <= 0){
			SampleAsyncTask task = new SampleAsyncTask(this, "http://csclub-events.example/event/dataPull.php?spread-sheet-name=CSCLUB&sheet-name=COMMITTEE&column-names=name,designation,phone,email,committee", null, "Receiving data...");
            task.setOnTaskListener(new SampleAsyncTask.TaskListener() {
                @Override
                public void onSuccess(String json) {
                    parseJson(json);
                }
                @Override
                public void onFailure(String error) {}
            });
            // A failed download leaves the list empty, since onFailure does nothing.
            task.execute();
		}else{
            helper = null;
            try{
                helper = new DbHelper(this);
                // getCommitteeGroup is queried twice: once to fetch the member data for those
                // groups, once as the adapter's group list.
                adapter.add(helper.getCommitteeData(helper.getCommitteeGroup()), helper.getCommitteeGroup());
            }catch(SQLException ex){
                ex.printStackTrace();
            }
            finally{
                if(helper != null)
                    helper.close();
            }
            // Tells the expandable list to redraw after the adapter was filled; without it the
            // loaded rows would not appear.
            adapter.notifyDataSetChanged();
        }
		back = (Button) findViewById(R.id.backofcommittee);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
	}
	/**
	 * Expects a JSON array of objects, each holding one column as an array of strings under name,
	 * designation, phone, email or committee; the else-if chain means an object carrying several
	 * of these keys contributes only the first in that order.
	 */
	void parseJson(String str){
		JSONObject t_obj;
		JSONArray array_name, array_desig, array_phone, array_email, array_group;
		ArrayList<String> committeeName = new ArrayList<String>();
		ArrayList<String> desig = new ArrayList<String>();
		ArrayList<String> phone = new ArrayList<String>();
		ArrayList<String> email = new ArrayList<String>();
		ArrayList<String> group = new ArrayList<String>();

		try {
			JSONArray arr = new JSONArray(str);
			for(int i = 0; i < arr.length(); i++){
				t_obj = arr.getJSONObject(i);
				if(!t_obj.isNull("name")){
					array_name = t_obj.getJSONArray("name");
					for(int j = 0; j < array_name.length(); j++){
						committeeName.add(array_name.getString(j));
					}
				}else if(!t_obj.isNull("designation")){
					array_desig = t_obj.getJSONArray("designation");
					for(int j = 0; j < array_desig.length(); j++){
						desig.add(array_desig.getString(j));
					}
				}
				else if(!t_obj.isNull("phone")){
					array_phone = t_obj.getJSONArray("phone");
					for(int j = 0; j < array_phone.length(); j++){
						phone.add(array_phone.getString(j));
					}
				}
				else if(!t_obj.isNull("email")){
					array_email = t_obj.getJSONArray("email");
					for(int j = 0; j < array_email.length(); j++){
						email.add(array_email.getString(j));
					}
				}
				else if(!t_obj.isNull("committee")){
					array_group = t_obj.getJSONArray("committee");
					for(int j = 0; j < array_group.length(); j++){
						group.add(array_group.getString(j));
					}
				}
			}
	        DbHelper helper = null;
			try{
	            helper = new DbHelper(this);
	            // The five lists are read in parallel by index, so
	            // [{"name":["A","B"]},{"designation":["X","Y"]},...] inserts a row for A with X
	            // and one for B with Y; every other list must hold at least as many entries as the
	            // name list.
	            for(int i = 0; i < committeeName.size(); i++){
	                helper.insertCommittee(committeeName.get(i), desig.get(i), phone.get(i), email.get(i), group.get(i));
	            }
	            adapter.add(helper.getCommitteeData(helper.getCommitteeGroup()), helper.getCommitteeGroup());
	        }catch(SQLException ex){
	            ex.printStackTrace();
	        }finally{
	            if(helper != null)
	                helper.close();
	        }
	        // Runs after the helper is closed, refreshing the list with whatever the adapter now
	        // holds, even when an SQLException stopped the inserts.
	        adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
