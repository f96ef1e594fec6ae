/*
 * Live event search: each edit clears the list, then a non-empty query is passed to
 * DbHelper.getEventByName and the result is added to the adapter. Tapping a row opens
 * EventDetailsActivity with that row's event ID as the "EVENT_ID" extra. The message icon opens
 * MessageActivity, and back finishes the screen.
 */
package com.prirenia.csc;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.prirenia.adapter.EventSearchAdapter;
import com.prirenia.database.DbHelper;
import com.prirenia.model.DayPlanner;

import java.util.ArrayList;

public class EventSearchActivity extends Activity{


	EventSearchAdapter adapter;
	ImageView callMsg;
	Button back;
	EditText searchText;
	ListView eventListView;
	ArrayList<DayPlanner> datereciever;
	protected void onCreate(Bundle save)
	{
		super.onCreate(save);
		setContentView(R.layout.eo_event_search);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

		eventListView=(ListView)findViewById(R.id.ListViewEvent);

		eventListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent detailsIntent = new Intent(getApplicationContext(),EventDetailsActivity.class);
				// The adapter is read at tap time, so the position maps to the current search
				// results.
				detailsIntent.putExtra("EVENT_ID", adapter.getItem(position).getEventid());
				startActivity(detailsIntent);

			}
		});

		callMsg=(ImageView)findViewById(R.id.imageViewEventMsgSrch);
		callMsg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent msgIntent = new Intent(EventSearchActivity.this, MessageActivity.class);
				startActivity(msgIntent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});


		searchText=(EditText)findViewById(R.id.editTextEvntSerch);
		adapter=new EventSearchAdapter(this);
		// The list starts empty, and rows appear only once the user types.
		adapter.clear();
		eventListView=(ListView)findViewById(R.id.ListViewEvent);
		eventListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		back=(Button)findViewById(R.id.backofEvntSerch);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});


		searchText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

				// Because the list is cleared before every change, deleting all text leaves it
				// empty, since afterTextChanged adds nothing for an empty query.
				adapter.clear();
			}

			@Override
			public void afterTextChanged(Editable s) {

				if(s.toString().length()>0)
				{

					DbHelper dbHelper=null;
					try
					{
						// A new helper is made per edit and closed in finally whether or not the
						// query throws; an SQLException leaves the list cleared.
						dbHelper=new DbHelper(EventSearchActivity.this);
						adapter.add(dbHelper.getEventByName(s.toString()));
					}
					catch(SQLException e)
					{

					}
					finally
					{
						if(dbHelper!=null)
							dbHelper.close();
					}

					// Redraws the list only after a query; an empty query leaves the cleared
					// adapter without a notify here.
					adapter.notifyDataSetChanged();
				}




			}
		});

	}
}
